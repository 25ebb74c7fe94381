/*
 * Fills tree rows whose value is a BranchNode, using the same layout that BranchNode reports, and
 * shows the node's name in tv_problem_type_name.
 */
package com.quavovik.newzhukeyunfu.bean.treeview;

import android.widget.TextView;

import com.quavovik.newzhukeyunfu.R;
import com.sjl.libtreeview.bean.TreeNode;
import com.sjl.libtreeview.bean.TreeViewBinder;

/**
 * Binds rows of types that have children (with the arrow).
 */
public class BranchViewBinder extends TreeViewBinder {

    @Override
    public int getLayoutId() {
        return R.layout.item_problem_type_branch;
    }

    @Override
    public void bindView(ViewHolder holder, int position, TreeNode treeNode) {
        TextView tv_problem_type_name = holder.findViewById(R.id.tv_problem_type_name);
        // The cast throws ClassCastException if this binder gets a node whose value is not a
        // BranchNode.
        tv_problem_type_name.setText(((BranchNode) treeNode.getValue()).getName());
    }
}
