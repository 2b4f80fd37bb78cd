/* Stand-in for com.bigkoo.convenientbanner.view.CBLoopViewPager (not served here): the banner's pager. */
package com.bigkoo.convenientbanner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class CBLoopViewPager extends ViewPager {
    public CBLoopViewPager(Context context) {
        super(context);
    }
}
