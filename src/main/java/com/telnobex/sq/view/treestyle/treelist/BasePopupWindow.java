package com.telnobex.sq.view.treestyle.treelist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tree helpers for a flat TreeNode list that is used without an adapter (or before one is
 * built): links each node to the node whose id equals its pId.
 */
public final class BasePopupWindow {

    private BasePopupWindow() {
    }

    /**
     * Links the nodes into a tree and opens every node from the given level down, so that
     * getParent and getChildren can be walked at once.
     */
    public static void expandAll(List<TreeNode> nodes, int fromLevel) {
        for (TreeNode node : link(nodes)) {
            if (!node.isLeaf() && node.getLevel() >= fromLevel) {
                node.setExpanded(true);
            }
        }
    }

    /**
     * Clears old links, links each node under the first node with its pId as id (a node never
     * becomes its own ancestor) and returns the nodes depth first, roots in the given order.
     */
    static List<TreeNode> link(List<TreeNode> nodes) {
        List<TreeNode> given = nodes == null ? new ArrayList<TreeNode>() : nodes;
        Map<String, TreeNode> byId = new HashMap<>();
        for (TreeNode node : given) {
            node.setParent(null);
            node.getChildren().clear();
            if (node.getId() != null && !byId.containsKey(node.getId())) {
                byId.put(node.getId(), node);
            }
        }
        for (TreeNode node : given) {
            TreeNode parent = node.getPid() == null ? null : byId.get(node.getPid());
            if (parent != null && !isAncestor(node, parent)) {
                node.setParent(parent);
                parent.getChildren().add(node);
            }
        }
        List<TreeNode> ordered = new ArrayList<>();
        for (TreeNode node : given) {
            if (node.getParent() == null) {
                addDepthFirst(node, ordered);
            }
        }
        return ordered;
    }

    /** True when node is parent itself or one of parent's ancestors. */
    private static boolean isAncestor(TreeNode node, TreeNode parent) {
        for (TreeNode p = parent; p != null; p = p.getParent()) {
            if (p == node) {
                return true;
            }
        }
        return false;
    }

    private static void addDepthFirst(TreeNode node, List<TreeNode> ordered) {
        ordered.add(node);
        for (Object child : node.getChildren()) {
            addDepthFirst((TreeNode) child, ordered);
        }
    }
}
