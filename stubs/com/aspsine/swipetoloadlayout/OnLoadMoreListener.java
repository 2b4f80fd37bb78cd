/*
 * Stand-in for com.aspsine.swipetoloadlayout (not served here); only what the app calls.
 */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
