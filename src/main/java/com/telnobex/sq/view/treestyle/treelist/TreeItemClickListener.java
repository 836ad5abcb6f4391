package com.telnobex.sq.view.treestyle.treelist;

/**
 * Told when a row of a tree list is tapped, with the node and its position in the shown rows.
 */
public interface TreeItemClickListener {
    void onTreeItemClick(TreeNode node, int position);
}
