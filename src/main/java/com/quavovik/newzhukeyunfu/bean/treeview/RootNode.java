package com.quavovik.newzhukeyunfu.bean.treeview;

import com.quavovik.newzhukeyunfu.R;
import com.sjl.libtreeview.bean.LayoutItem;

/**
 * A problem type as the server sends it ({id, name, parentId, hasChildren}); as a tree value it is
 * a top-level row (parentId 0).
 */
public class RootNode implements LayoutItem {

    private int id;
    private String name;
    private int parentId;
    private int hasChildren;

    public RootNode() {
    }

    public RootNode(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    /** 0 when the type has no children. */
    public int getHasChildren() {
        return hasChildren;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_problem_type;
    }
}
