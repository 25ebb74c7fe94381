/*
 * Stand-in for the com.aspsine.swipetoloadlayout library, which no registry here serves:
 * called by SwipeToLoadLayout when the user pulls the list down.
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
