/*
 * Shows a list of Marquee titles one at a time, fading between them. startWithList rebuilds all
 * children from scratch: one single-line, end-ellipsized TextView per item, with a message icon on
 * the left when the image flag is set, each one reporting its own index and view to the click
 * listener.
 */
package com.kotlin.love.shopping.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.entity.Marquee;

import java.util.List;

/**首页消息滚动条：逐条翻动显示消息标题，点击某条回调其位置*/
public class MarqueeView extends ViewFlipper {

    private boolean image;
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3000 ms between flips; the fade animations are the platform's built-in ones.
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    /**每条标题前是否显示消息图标*/
    public void setImage(boolean image) {
        this.image = image;
    }

    public void startWithList(List<Marquee> list) {
        // Stopping and clearing first makes a repeated call replace the old titles instead of
        // appending; a null list leaves the view empty and still.
        stopFlipping();
        removeAllViews();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // A final copy per pass gives each click listener its own index, e.g. the third title
            // reports 2.
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(list.get(i).getTitle());
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // The flag is read while the views are built, so setImage must come before
            // startWithList to change the icons.
            if (image) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_message, 0, 0, 0);
            }
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, v);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single title has nothing to flip to, so flipping starts only with two or more.
        if (list.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View textView);
    }
}
