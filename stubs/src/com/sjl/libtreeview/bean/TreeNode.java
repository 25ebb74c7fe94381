/*
 * Stand-in for the com.sjl.libtreeview library (the variant this app calls), which no registry here
 * serves: a tree node with its value, the server's id and has-children flag, its children and
 * whether it is expanded.
 */
package com.sjl.libtreeview.bean;

import java.util.ArrayList;
import java.util.List;

public class TreeNode<T extends LayoutItem> {

    private final T value;
    private final int id;
    private final int hassChildren;
    private final List<TreeNode> childList = new ArrayList<>();
    private TreeNode parent;
    private boolean expand;

    public TreeNode(T value, int id, int hassChildren) {
        this.value = value;
        this.id = id;
        this.hassChildren = hassChildren;
    }

    public T getValue() {
        return value;
    }

    public int getId() {
        return id;
    }

    public int getHassChildren() {
        return hassChildren;
    }

    public void addChild(TreeNode child) {
        child.parent = this;
        childList.add(child);
    }

    public List<TreeNode> getChildList() {
        return childList;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /** 0 for a root, 1 for its children, and so on. */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
