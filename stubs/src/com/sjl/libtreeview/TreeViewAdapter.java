/*
 * Stand-in for the com.sjl.libtreeview library (the variant this app calls), which no registry here
 * serves: a RecyclerView adapter over the visible nodes of a tree (roots, and the children of
 * expanded nodes, indented by level). A click on a row calls itemClick and, for a node that has
 * children, toggleClick with the state it would change to; the toggle happens when the app calls
 * lastToggleClickToggle, which then calls toggled.
 */
package com.sjl.libtreeview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sjl.libtreeview.bean.TreeNode;
import com.sjl.libtreeview.bean.TreeViewBinder;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeViewAdapter extends RecyclerView.Adapter<TreeViewBinder.ViewHolder> {

    private final List<TreeViewBinder> binders;
    private final List<TreeNode> visible = new ArrayList<>();
    private TreeViewBinder.ViewHolder lastHolder;
    private View lastView;
    private TreeNode lastNode;

    public TreeViewAdapter(List<TreeNode> roots, List<? extends TreeViewBinder> binders) {
        this.binders = new ArrayList<>(binders);
        setRoots(roots);
    }

    public abstract void toggleClick(TreeViewBinder.ViewHolder viewHolder, View view, boolean isExpand, TreeNode treeNode);

    public abstract void toggled(TreeViewBinder.ViewHolder viewHolder, View view, boolean isExpand, TreeNode treeNode);

    public abstract void checked(TreeViewBinder.ViewHolder viewHolder, View view, boolean isChecked, TreeNode treeNode);

    public abstract void itemClick(TreeViewBinder.ViewHolder viewHolder, View view, TreeNode treeNode);

    /** Replaces the roots and shows them. */
    public void notifyData(List<TreeNode> roots) {
        setRoots(roots);
        notifyDataSetChanged();
    }

    /** Expands or collapses the node of the last toggleClick. */
    public void lastToggleClickToggle() {
        TreeNode node = lastNode;
        if (node == null) {
            return;
        }
        lastNode = null;
        boolean expand = !node.isExpand();
        int position = visible.indexOf(node);
        if (position >= 0 && !expand) {
            int end = position + 1;
            while (end < visible.size() && visible.get(end).getLevel() > node.getLevel()) {
                end++;
            }
            visible.subList(position + 1, end).clear();
            notifyItemRangeRemoved(position + 1, end - position - 1);
        }
        node.setExpand(expand);
        if (position >= 0 && expand) {
            List<TreeNode> shown = new ArrayList<>();
            addVisibleChildren(shown, node);
            visible.addAll(position + 1, shown);
            notifyItemRangeInserted(position + 1, shown.size());
        }
        toggled(lastHolder, lastView, expand, node);
    }

    private void setRoots(List<TreeNode> roots) {
        visible.clear();
        for (TreeNode root : roots) {
            visible.add(root);
            if (root.isExpand()) {
                addVisibleChildren(visible, root);
            }
        }
    }

    private static void addVisibleChildren(List<TreeNode> out, TreeNode node) {
        for (Object o : node.getChildList()) {
            TreeNode child = (TreeNode) o;
            out.add(child);
            if (child.isExpand()) {
                addVisibleChildren(out, child);
            }
        }
    }

    private TreeViewBinder binderFor(int layoutId) {
        for (TreeViewBinder binder : binders) {
            if (binder.getLayoutId() == layoutId) {
                return binder;
            }
        }
        throw new IllegalStateException("No TreeViewBinder for layout " + layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        return visible.get(position).getValue().getLayoutId();
    }

    @Override
    public TreeViewBinder.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TreeViewBinder.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(final TreeViewBinder.ViewHolder holder, int position) {
        final TreeNode node = visible.get(position);
        View item = holder.itemView;
        int indent = (int) (20 * item.getResources().getDisplayMetrics().density) * node.getLevel();
        item.setPadding(holder.getBasePaddingLeft() + indent, item.getPaddingTop(), item.getPaddingRight(), item.getPaddingBottom());
        binderFor(getItemViewType(position)).bindView(holder, position, node);
        if (node.getHassChildren() != 0) {
            toggled(holder, item, node.isExpand(), node);
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(holder, v, node);
                if (node.getHassChildren() != 0) {
                    lastHolder = holder;
                    lastView = v;
                    lastNode = node;
                    toggleClick(holder, v, !node.isExpand(), node);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return visible.size();
    }
}
