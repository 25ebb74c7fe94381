/*
 * Stand-in for the com.sjl.libtreeview library (the variant this app calls), which no registry here
 * serves: the value of a tree node names the layout of its row; the TreeViewBinder with the same
 * layout id binds it.
 */
package com.sjl.libtreeview.bean;

public interface LayoutItem {

    int getLayoutId();
}
