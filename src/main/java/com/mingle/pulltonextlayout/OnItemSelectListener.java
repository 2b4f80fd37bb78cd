/*
 * Callback contract reporting which position and view became selected.
 */
package com.mingle.pulltonextlayout;

import android.view.View;

public interface OnItemSelectListener {
    void onSelectItem(int position, View selectedView);
}
