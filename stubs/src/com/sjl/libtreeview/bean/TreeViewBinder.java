/*
 * Stand-in for the com.sjl.libtreeview library (the variant this app calls), which no registry here
 * serves: binds the rows of one layout (the layout id of the node values it binds).
 */
package com.sjl.libtreeview.bean;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class TreeViewBinder {

    /** The row layout; TreeViewAdapter uses this binder for nodes whose value has this layout id. */
    public abstract int getLayoutId();

    public abstract void bindView(ViewHolder holder, int position, TreeNode treeNode);

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final int basePaddingLeft;

        public ViewHolder(View itemView) {
            super(itemView);
            basePaddingLeft = itemView.getPaddingLeft();
        }

        /** The row's left padding from its layout; TreeViewAdapter indents from it. */
        public int getBasePaddingLeft() {
            return basePaddingLeft;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findViewById(int id) {
            return (V) itemView.findViewById(id);
        }
    }
}
