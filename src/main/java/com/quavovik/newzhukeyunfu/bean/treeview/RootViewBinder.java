/*
 * Fills top-level tree rows holding a RootNode: it shows the node's name and hides the arrow
 * ivNode when the tree node reports no children.
 */
package com.quavovik.newzhukeyunfu.bean.treeview;

import android.view.View;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.R;
import com.sjl.libtreeview.bean.TreeNode;
import com.sjl.libtreeview.bean.TreeViewBinder;

/**
 * Binds top-level rows. A root without children shows no arrow.
 */
public class RootViewBinder extends TreeViewBinder {

    @Override
    public int getLayoutId() {
        return R.layout.item_problem_type;
    }

    @Override
    public void bindView(ViewHolder holder, int position, TreeNode treeNode) {
        TextView tv_problem_type_name = holder.findViewById(R.id.tv_problem_type_name);
        tv_problem_type_name.setText(((RootNode) treeNode.getValue()).getName());
        View ivNode = holder.findViewById(R.id.ivNode);
        // The count is read from the library's TreeNode, not from RootNode.getHasChildren;
        // INVISIBLE rather than GONE keeps the arrow's space in the row.
        ivNode.setVisibility(treeNode.getHassChildren() == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
