/*
 * A tree node linked only upward through its parent, carrying a name, code, checked flag, depth
 * and position. Depth and position start at -1, parent at null, name and code empty, and checked
 * false. The setters store values as given without checking them against the parent, so callers
 * keep depth and position consistent themselves.
 */
package com.telnobex.sq.shop.logic;

public class TreeNode {
    private TreeNode parent;
    private String name = "";
    private String code = "";
    private int depth = -1;
    private int position = -1;

    public TreeNode getParent() {
        return parent;
    }

    public int getPosition() {
        return position;
    }

    public int getDepth() {
        return depth;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isChecked() {
        return checked;
    }

    private boolean checked = false;
    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
