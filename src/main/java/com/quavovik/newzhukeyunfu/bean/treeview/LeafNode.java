package com.quavovik.newzhukeyunfu.bean.treeview;

import com.quavovik.newzhukeyunfu.R;
import com.sjl.libtreeview.bean.LayoutItem;

/**
 * A problem type below the top level without children; it is the one that can be picked.
 */
public class LeafNode implements LayoutItem {

    private String name;

    public LeafNode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_problem_type_leaf;
    }
}
