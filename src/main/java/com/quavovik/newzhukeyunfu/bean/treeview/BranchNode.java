package com.quavovik.newzhukeyunfu.bean.treeview;

import com.quavovik.newzhukeyunfu.R;
import com.sjl.libtreeview.bean.LayoutItem;

/**
 * A problem type below the top level that has children of its own.
 */
public class BranchNode implements LayoutItem {

    private String name;

    public BranchNode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_problem_type_branch;
    }
}
