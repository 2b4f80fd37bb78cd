/* Stand-in for com.bigkoo.convenientbanner.holder.Holder (not served here), written from the app's calls. */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
