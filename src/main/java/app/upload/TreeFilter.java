/*
 * Filters a flat list of tree nodes by a name keyword, rebuilding the parent and child links from
 * id and pId on each call. Each match pulls in its subtree through keepDescendants and its chain
 * of ancestors, which are opened; the result keeps the input order.
 */
package app.upload;

import com.telnobex.sq.view.treestyle.treelist.TreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Search in a flat tree list: keeps the nodes whose name holds the keyword, with their ancestors
 * (opened, so the match shows) and their descendants, in the order of the given list. Ancestry is
 * read from id and pId, not from the links of an earlier search.
 */
public final class TreeFilter {

    private TreeFilter() {
    }

    public static List<TreeNode> filterNodes(List<TreeNode> nodes, String keyword) {
        List<TreeNode> result = new ArrayList<>();
        if (nodes == null) {
            return result;
        }
        // A null list gives an empty list. A null or blank keyword gives a new list holding every
        // node.
        if (keyword == null || keyword.trim().isEmpty()) {
            result.addAll(nodes);
            return result;
        }
        String key = keyword.trim();
        Map<String, TreeNode> byId = new HashMap<>();
        Map<String, List<TreeNode>> byPid = new HashMap<>();
        for (TreeNode node : nodes) {
            // When ids repeat, the first node with that id is the one looked up as a parent.
            // Children are grouped by pId, and a null pId is a group too.
            if (node.getId() != null && !byId.containsKey(node.getId())) {
                byId.put(node.getId(), node);
            }
            List<TreeNode> siblings = byPid.get(node.getPid());
            if (siblings == null) {
                siblings = new ArrayList<>();
                byPid.put(node.getPid(), siblings);
            }
            siblings.add(node);
        }
        Set<TreeNode> kept = new LinkedHashSet<>();
        for (TreeNode node : nodes) {
            CharSequence name = node.getName();
            // The match is case-sensitive against the trimmed keyword, and a node without a name
            // never matches.
            if (name == null || !name.toString().contains(key)) {
                continue;
            }
            keepDescendants(node, byPid, kept);
            Set<TreeNode> walked = new HashSet<>();
            walked.add(node);
            TreeNode parent = node.getPid() == null ? null : byId.get(node.getPid());
            // The walked set ends the climb if the pIds form a loop. Example: with A(1), B(2, pId
            // 1) and C(3, pId 2), the keyword "C" keeps C, then B and A, and sets B and A
            // expanded.
            while (parent != null && walked.add(parent)) {
                kept.add(parent);
                parent.setExpanded(true);
                parent = parent.getPid() == null ? null : byId.get(parent.getPid());
            }
        }
        // kept is in discovery order (C, B, A above), so this pass puts the result back in input
        // order: A, B, C.
        for (TreeNode node : nodes) {
            if (kept.contains(node)) {
                result.add(node);
            }
        }
        return result;
    }

    private static void keepDescendants(TreeNode node, Map<String, List<TreeNode>> byPid, Set<TreeNode> kept) {
        // Returns on a node that is already kept, which also ends recursion on loops. A node
        // without an id is still kept, but its children are not looked up.
        if (!kept.add(node) || node.getId() == null) {
            return;
        }
        List<TreeNode> children = byPid.get(node.getId());
        if (children != null) {
            for (TreeNode child : children) {
                if (child != node) {
                    keepDescendants(child, byPid, kept);
                }
            }
        }
    }
}
