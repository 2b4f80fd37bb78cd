/*
 * Stand-in for com.mingle.pulltonextlayout's PullToNextModel (not served here), written from the app's calls:
 * one page of a PullToNextLayout; the adapter gives it its context, its view to bind and a call each time it is shown.
 */
package com.mingle.pulltonextlayout.model;

import android.content.Context;
import android.view.View;

import com.mingle.pulltonextlayout.PullToNextView;

public abstract class PullToNextModel {
    protected Context mContext;

    public abstract int getLayoutViewId();

    public abstract void onBindView(int position, View view, PullToNextView pullToNextView);

    public void onResumeView(int position, View view, PullToNextView pullToNextView) {
    }

    public final void onCreate(Context context) {
        mContext = context;
    }
}
