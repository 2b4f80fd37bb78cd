/*
 * Stand-in for com.mingle.pulltonextlayout's PullToNextModelAdapter (not served here), written from the app's calls:
 * the pages of a PullToNextLayout, one PullToNextModel each, inflated from the model's layout and bound once.
 */
package com.mingle.pulltonextlayout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mingle.pulltonextlayout.PullToNextView;
import com.mingle.pulltonextlayout.model.PullToNextModel;

import java.util.List;

public class PullToNextModelAdapter {
    private final Context context;
    private final List<PullToNextModel> list;

    public PullToNextModelAdapter(Context context, List<PullToNextModel> list) {
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public void bindView(int position, PullToNextView page) {
        PullToNextModel model = list.get(position);
        model.onCreate(context);
        View view = LayoutInflater.from(context).inflate(model.getLayoutViewId(), page, false);
        page.addView(view);
        model.onBindView(position, view, page);
    }

    public void resumeView(int position, PullToNextView page) {
        list.get(position).onResumeView(position, page.getChildAt(0), page);
    }
}
