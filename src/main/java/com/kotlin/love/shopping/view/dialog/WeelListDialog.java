/*
 * Bottom-anchored dialog that shows a non-looping wheel of string options, tracks the index the
 * wheel reports as selected, and on confirm passes that index to a caller-supplied
 * AdapterView.OnItemSelectedListener before closing. The options default to three fixed labels set
 * in the theme constructor. setData replaces them, but only if it is called before the dialog is
 * first shown, since onCreate hands the list to the wheel.
 */
package com.kotlin.love.shopping.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.kotlin.love.shopping.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeelListDialog extends Dialog implements View.OnClickListener {

    private LoopView loopView;
    private TextView btCancel;
    private TextView btConfirm;
    private TextView tv_title;
    private List<String> data = new ArrayList<>();
    /**
     * Index last reported by the wheel. It starts at 0, matching the initial setCurrentItem(0), so
     * confirming without scrolling yields the first item.
     */
    private int position;

    private String title;
    private Context context;

    /**
     * Chains to the theme constructor first, so the default labels are in place before title and
     * context are stored.
     */
    public WeelListDialog(Context context, String title) {
        this(context, R.style.dialog);
        this.title = title;
        this.context = context;
    }

    public WeelListDialog(Context context, int themeResId) {
        super(context, themeResId);
        String[] s = {"仅自己可见", "仅关注投资人可见", "所有人可见",};
        data = Arrays.asList(s);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_weel_list);
        // Makes the window full width and content height, and pins it to the bottom of the screen.
        setLocation();
        loopView = (LoopView) findViewById(R.id.loop_view);
        btCancel = (TextView) findViewById(R.id.bt_cancel);
        btConfirm = (TextView) findViewById(R.id.bt_confim);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // The wheel receives whatever list data holds at this moment, so later setData calls do
        // not reach a wheel that already exists.
        loopView.setItems(data);
        loopView.setCurrentItem(0);
        tv_title.setText(title);
        loopView.setNotLoop();
        loopView.setListener(listener);
        btCancel.setOnClickListener(this);
        btConfirm.setOnClickListener(this);

    }

    private void setLocation() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(wl);
    }

    private AdapterView.OnItemSelectedListener confirmListener;

    public void setConfirmListener(AdapterView.OnItemSelectedListener confirmListener) {
        this.confirmListener = confirmListener;
    }



    private LoopView.OnItemSelectedListener listener = new LoopView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            position = index;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.bt_confim:
                if (confirmListener!=null){
                    // Reuses the AdapterView callback shape: only the position is meaningful,
                    // parent and view are null and the id is always 0.
                    confirmListener.onItemSelected(null, null, position, 0);
                }
                dismiss();
                break;

        }
    }

    public void setData(List<String> data) {
        if (data == null){
            try {
                throw new Exception("data can not empty");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.data = data;
    }
}
