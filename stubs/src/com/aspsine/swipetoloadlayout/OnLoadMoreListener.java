/*
 * Stand-in for the com.aspsine.swipetoloadlayout library, which no registry here serves:
 * called by SwipeToLoadLayout when the user pulls up at the end of the list.
 */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
