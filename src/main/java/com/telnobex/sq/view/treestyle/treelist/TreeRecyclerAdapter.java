package com.telnobex.sq.view.treestyle.treelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a flat list of TreeNode as a tree. The nodes are linked by id and pId, ordered depth
 * first (each parent before its children, roots in the order given) and only the nodes whose
 * ancestors are all expanded are shown. Subclasses create the holders and draw a node in
 * bindNode; this class indents the row by level and handles taps and check states.
 */
public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Indent of one level, in dp. */
    private static final int LEVEL_INDENT_DP = 20;

    protected Context context;
    protected RecyclerView mTree;
    protected LayoutInflater mInflater;
    /** Every node, ordered parent before children. */
    protected List<TreeNode> mAllNodes = new ArrayList<>();
    /** The nodes shown now. */
    protected List<TreeNode> mNodes = new ArrayList<>();

    private int iconExpand = -1;
    private int iconNoExpand = -1;
    private TreeItemClickListener onTreeNodeClickListener;

    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<TreeNode> datas, int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        this.mTree = mTree;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        buildTree(datas, defaultExpandLevel);
    }

    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<TreeNode> datas, int defaultExpandLevel) {
        this(mTree, context, datas, defaultExpandLevel, -1, -1);
    }

    /**
     * Replaces the nodes (for example with a search result) and redraws. Parents above
     * defaultExpandLevel start expanded; nodes already expanded stay so.
     */
    public void setNodes(List<TreeNode> datas, int defaultExpandLevel) {
        buildTree(datas, defaultExpandLevel);
        notifyDataSetChanged();
    }

    public List<TreeNode> getAllNodes() {
        return mAllNodes;
    }

    public void setOnTreeNodeClickListener(TreeItemClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final TreeNode node = mNodes.get(position);
        int indent = (int) (LEVEL_INDENT_DP * context.getResources().getDisplayMetrics().density);
        holder.itemView.setPadding(node.getLevel() * indent, holder.itemView.getPaddingTop(),
                holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int shown = holder.getAdapterPosition();
                if (shown == RecyclerView.NO_POSITION) {
                    return;
                }
                TreeNode tapped = mNodes.get(shown);
                expandOrCollapse(shown);
                if (onTreeNodeClickListener != null) {
                    // A tap picks the row: the pickers' listeners take a node that is selected
                    // (a disabled one stays as it is, so their checks still turn it away).
                    if (tapped.isEnabled()) {
                        tapped.setSelected(true);
                    }
                    onTreeNodeClickListener.onTreeItemClick(tapped, shown);
                }
            }
        });
        bindNode(node, holder, position);
    }

    /** Draws one node into its holder. */
    public abstract void bindNode(TreeNode node, RecyclerView.ViewHolder holder, int position);

    /** Opens a closed node or closes an open one; a leaf stays as it is. */
    public void expandOrCollapse(int position) {
        if (position < 0 || position >= mNodes.size()) {
            return;
        }
        TreeNode node = mNodes.get(position);
        if (!node.isLeaf()) {
            node.setExpanded(!node.isExpanded());
            refreshIcons();
            mNodes = filterVisible(mAllNodes);
            notifyDataSetChanged();
        }
    }

    /**
     * Checks or clears a node and everything below it (a leaf that is not checkable keeps its
     * state), then works out its ancestors: all checkable children whole makes a parent whole,
     * none makes it clear, anything else makes it half checked.
     */
    public void setChecked(TreeNode node, boolean checked) {
        setSubtreeChecked(node, checked);
        TreeNode parent = node.getParent();
        while (parent != null) {
            updateFromChildren(parent);
            parent = parent.getParent();
        }
        notifyDataSetChanged();
    }

    private void setSubtreeChecked(TreeNode node, boolean checked) {
        if (node.isLeaf() && !node.isCheckable()) {
            return;
        }
        setState(node, checked, checked);
        for (Object child : node.getChildren()) {
            setSubtreeChecked((TreeNode) child, checked);
        }
    }

    private void updateFromChildren(TreeNode parent) {
        int whole = 0;
        int clear = 0;
        int counted = 0;
        for (Object o : parent.getChildren()) {
            TreeNode child = (TreeNode) o;
            if (child.isLeaf() && !child.isCheckable()) {
                continue;
            }
            counted++;
            if (child.isChecked() && child.isSelected()) {
                whole++;
            } else if (!child.isChecked() && !child.isSelected() && !child.isHalfChecked()) {
                clear++;
            }
        }
        if (counted == 0) {
            return;
        }
        if (whole == counted) {
            setState(parent, true, true);
        } else if (clear == counted) {
            setState(parent, false, false);
        } else {
            setState(parent, true, false);
        }
    }

    private static void setState(TreeNode node, boolean some, boolean whole) {
        node.setChecked(some);
        node.setHalfChecked(some);
        node.setSelected(whole);
        node.setFullChecked(whole);
    }

    private void buildTree(List<TreeNode> datas, int defaultExpandLevel) {
        mAllNodes = BasePopupWindow.link(datas);
        for (TreeNode node : mAllNodes) {
            if (!node.isLeaf() && node.getLevel() < defaultExpandLevel) {
                node.setExpanded(true);
            }
        }
        refreshIcons();
        mNodes = filterVisible(mAllNodes);
    }

    private void refreshIcons() {
        for (TreeNode node : mAllNodes) {
            if (node.isLeaf()) {
                node.setIcon(-1);
            } else {
                node.setIcon(node.isExpanded() ? iconExpand : iconNoExpand);
            }
        }
    }

    private static List<TreeNode> filterVisible(List<TreeNode> nodes) {
        List<TreeNode> visible = new ArrayList<>();
        for (TreeNode node : nodes) {
            if (node.isParentExpanded()) {
                visible.add(node);
            }
        }
        return visible;
    }
}
