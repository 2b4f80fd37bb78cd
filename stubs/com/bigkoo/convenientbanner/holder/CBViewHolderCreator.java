/* Stand-in for com.bigkoo.convenientbanner.holder.CBViewHolderCreator (not served here), written from the app's calls. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
