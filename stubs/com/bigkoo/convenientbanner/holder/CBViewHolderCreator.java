/*
 * Stand-in for com.bigkoo.convenientbanner's holder.CBViewHolderCreator (not served here), written from the app's
 * calls: makes one Holder per banner page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
