/*
 * Stand-in for com.bigkoo.convenientbanner's CBLoopViewPager (not served here), written from the app's calls:
 * the ViewPager inside a ConvenientBanner (no looping).
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class CBLoopViewPager extends ViewPager {
    public CBLoopViewPager(Context context) {
        super(context);
    }
}
