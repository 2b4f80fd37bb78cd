/*
 * A full-screen dialog that shows the sort layout and slides in and out using the right-side
 * window animation; it adds no behaviour beyond setting its layout and window size.
 */
package com.kotlin.love.shopping.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Window;
import android.view.WindowManager;

import com.kotlin.love.shopping.R;

public class SortDialog extends Dialog {
    public SortDialog(@NonNull Context context) {
        // Without an explicit theme, the LodingDialog style is used.
        this(context, R.style.LodingDialog);
    }

    public SortDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sort);
        setWindowParamener();
    }

    private void setWindowParamener() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.RightInRightOutAnim);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Both dimensions match the parent, so the dialog covers the whole window.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }


}
