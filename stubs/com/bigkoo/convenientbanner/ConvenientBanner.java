/*
 * Stand-in for com.bigkoo.convenientbanner's ConvenientBanner (not served here), written from the app's calls:
 * a pager of pictures, one page per data item made by the given holder creator, with a "page/pages" indicator.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

public class ConvenientBanner<T> extends LinearLayout {
    private final CBLoopViewPager viewPager;
    private final TextView pointView;
    private List<T> datas;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new CBLoopViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        pointView = new TextView(context);
        pointView.setGravity(Gravity.CENTER);
        pointView.setVisibility(GONE);
        addView(pointView);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPoint(position);
            }
        });
    }

    public ConvenientBanner setPages(final CBViewHolderCreator holderCreator, final List<T> datas) {
        this.datas = datas;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Pages never wrap around, since the count is just the data size, unlike the
                // library, whose loop pager repeats its pages while looping is on.
                return datas == null ? 0 : datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Holder<T> holder = (Holder<T>) holderCreator.createHolder();
                View view = holder.createView(getContext());
                container.addView(view);
                holder.UpdateUI(getContext(), position, datas.get(position));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showPoint(0);
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        pointView.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public CBLoopViewPager getViewPager() {
        return viewPager;
    }

    private void showPoint(int position) {
        pointView.setText(datas == null || datas.isEmpty() ? "" : (position + 1) + "/" + datas.size());
    }
}
