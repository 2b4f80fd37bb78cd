/*
 * A right-anchored dialog for goods filtering: onCreate sets its layout, then sizes the window to
 * about four-fifths of the screen width at full height, with a right-side slide animation. It
 * looks up a service grid, a selection list and reset and confirm labels, which are held as
 * fields.
 */
package com.kotlin.love.shopping.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.ScreenTool;

public class FilterDialog extends Dialog {
    private TextView filterReset;
    private TextView filterSure;
    private Context context;
    private GridView serviceGrid;
    private ListView selectionList;
    private String[] serviceStr = new String[]{"dell", "ThinkPad", "弘基", "西门子"};

    public FilterDialog(@NonNull Context context) {
        // The one-argument form falls back to the dimmed LodingDialog_Dim theme.
        this(context, R.style.LodingDialog_Dim);
        this.context = context;
    }

    public FilterDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_goods_details);

        // Runs after setContentView so that the window attributes apply to the created dialog
        // window.
        setWindowParamener();

        serviceGrid = (GridView) findViewById(R.id.yuguo_service);
        selectionList = (ListView) findViewById(R.id.selection_list);
        filterReset = (TextView) findViewById(R.id.filter_reset);
        filterSure = (TextView) findViewById(R.id.filter_sure);

    }

    private void setWindowParamener() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.RightInRightOutAnim);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Example: on a 1080-pixel-wide screen, 1080 * 3.15 / 4.0 = 850.5, and the int cast
        // truncates this to 850.
        wl.width = (int) (ScreenTool.getScreenWidth() * 3.15 / 4.0);
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.RIGHT;
        window.setAttributes(wl);
    }


}
