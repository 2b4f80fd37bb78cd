/*
 * Stand-in for co.lujun.androidtagview's TagView (not served here), written from the app's calls:
 * one tag of a TagContainerLayout; a chosen tag is shown selected, one that can't be chosen is greyed
 * and still reports its clicks.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class TagView extends TextView {

    public interface OnClickListener {
        void onTagClick(int position, String text);
    }

    TagView(Context context, final TagContainerLayout container, final int position, final String text,
            boolean clickable, boolean clicked) {
        super(context);
        setText(text);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setSelected(clicked);
        setTextColor(clicked ? Color.RED : clickable ? Color.DKGRAY : Color.LTGRAY);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (container.clickListener != null) {
                    container.clickListener.onTagClick(position, text);
                }
            }
        });
    }
}
