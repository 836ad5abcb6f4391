package com.telnobex.sq.view.treestyle.treelist;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a tree list. Callers hand a flat list of nodes to TreeRecyclerAdapter, which links
 * each node to the node whose id equals its pId and works out levels, icons and what is shown.
 *
 * @param <B> the bean the node stands for, kept in data
 */
public class TreeNode<B> {

    private String id;
    private String pId;
    private CharSequence name;
    /** The bean the node was built from (a ChildList, a UserTree, or a plain value). */
    public B data;
    /** A node that is not selectable is drawn grey and its box cannot be checked. */
    public boolean selectable = true;

    private TreeNode parent;
    private final List<TreeNode> children = new ArrayList<>();
    private int level;
    private int icon = -1;
    private boolean expanded;
    /**
     * A picker's mark beside the ticks, not the row's expansion: a node that has it cleared and is
     * not ticked is still taken (a store picker's or a people picker's fixed entries).
     */
    private boolean partial = true;
    /** The task and share people picker's mark beside the ticks, not the row's expansion. */
    private boolean expand;

    private boolean checked;
    /** The whole subtree is checked; the discussion pickers call it full checked. */
    private boolean selected;
    /** Some of the node is checked: set with checked for a whole check, alone or with it for a part. */
    private boolean halfChecked;
    private boolean checkable = true;
    private boolean enabled = true;

    public TreeNode(String id, String pId, CharSequence name) {
        this(id, pId, name, null);
    }

    public TreeNode(String id, String pId, CharSequence name, B data) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pId;
    }

    public void setPid(String pId) {
        this.pId = pId;
    }

    public CharSequence getName() {
        return name;
    }

    public void setName(CharSequence name) {
        this.name = name;
    }

    public TreeNode getParent() {
        return parent;
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /** Depth in the tree: 0 for a root. */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isPartial() {
        return partial;
    }

    public void setPartial(boolean partial) {
        this.partial = partial;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /** True when every ancestor is expanded, so the node shows in the list. */
    public boolean isParentExpanded() {
        return parent == null || (parent.isExpanded() && parent.isParentExpanded());
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHalfChecked() {
        return halfChecked;
    }

    public void setHalfChecked(boolean halfChecked) {
        this.halfChecked = halfChecked;
    }

    public boolean isFullChecked() {
        return selected;
    }

    public void setFullChecked(boolean fullChecked) {
        this.selected = fullChecked;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
