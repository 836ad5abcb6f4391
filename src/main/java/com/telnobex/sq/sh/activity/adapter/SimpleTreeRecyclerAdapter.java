/*
 * Draws TreeNode rows for a tree list built on TreeRecyclerAdapter, choosing a portrait or
 * landscape row layout and one of two checkbox behaviors. Each bind sets the highlight, the
 * checkbox look and enabled state, the row background, the checked and selected flags, and the
 * icon. Tapping the icon expands or collapses the node. Checkbox taps go to onCheckBoxClick in
 * mode 1 and to onSelectClick otherwise. Both call the base setChecked and report to the optional
 * OnCheckListener. The setters change how later binds behave, not rows already drawn.
 */
package com.telnobex.sq.sh.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.telnobex.sq.view.treestyle.treelist.TreeRecyclerAdapter;

import java.util.List;

/**
 * 说明: RecyclerTreeview适配器
 */


public class SimpleTreeRecyclerAdapter extends TreeRecyclerAdapter {
    private OnCheckListener listener = null;
    /**
     * Cleared by disableCheckBox. This hides the checkbox outside mode 1 only.
     */
    private boolean checkEnabled = true;
    /**
     * A value of 1 gives checkboxes to leaf nodes only. Any other value uses the select behavior
     * with the check_bg drawable.
     */
    private int mode = 0;
    private boolean landscape = false;
    /**
     * Compared against each node's getId in portrait binds to choose the highlighted row, so a
     * node's id must be non-null there.
     */
    private String selectedLabel = "";

    public SimpleTreeRecyclerAdapter(RecyclerView mTree, Context context, List<TreeNode> datas, int defaultExpandLevel, int pStartIcon, int pStartClose) {
        super(mTree, context, datas, defaultExpandLevel, pStartIcon, pStartClose);
    }

    public SimpleTreeRecyclerAdapter(RecyclerView mTree, Context context, List<TreeNode> datas, int defaultExpandLevel) {
        super(mTree, context, datas, defaultExpandLevel);
    }



    /**
     * The view type is ignored. The layout is chosen only by the landscape flag and is inflated
     * without a parent.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup pViewGroup, final int pI) {
        final TreeViewHolder treeViewHolder;
        if (landscape)
            treeViewHolder = new TreeViewHolder(View.inflate(context, R.layout.list_item_land, null));
        else
            treeViewHolder = new TreeViewHolder(View.inflate(context, R.layout.list_item, null));
        return treeViewHolder;
    }

    @Override
    public void bindNode(final TreeNode pNode, RecyclerView.ViewHolder pViewHolder, final int pI) {
        final TreeViewHolder treeViewHolder = (TreeViewHolder) pViewHolder;
        // The position captured at bind time is what is passed to expandOrCollapse.
        treeViewHolder.iconView.setOnClickListener(pVoid -> onItemClick(pI, pVoid));

        if (!landscape) {
            // Portrait only: the node whose id equals selectedLabel shows the selection image and
            // blue text, and the others get gray text.
            if (pNode.getId().equals(selectedLabel)) {
                treeViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                treeViewHolder.labelView.setTextColor(Color.parseColor("#2181d2"));
            } else {
                treeViewHolder.selectedIcon.setVisibility(View.GONE);
                treeViewHolder.labelView.setTextColor(Color.parseColor("#666666"));
            }
        }

        if (mode == 1) {
            treeViewHolder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.check_bg_mk));
            // In mode 1, only a leaf (children null or empty) is made checkable and gets a
            // visible, clickable box. Parents are marked non-checkable, so the next check disables
            // their box.
            if (pNode.getChildren() == null || pNode.getChildren().size() < 1) {
                pNode.setCheckable(true);
                treeViewHolder.checkBox.setVisibility(View.VISIBLE);
                treeViewHolder.checkBox.setOnClickListener(pVoid -> onCheckBoxClick(pNode, treeViewHolder, pVoid));
            }else {
                pNode.setCheckable(false);
            }

            if (!pNode.isCheckable()) {
                treeViewHolder.checkBox.setEnabled(false);
            } else {
                treeViewHolder.checkBox.setEnabled(true);
            }
        }else {
            treeViewHolder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.check_bg));
            if (!checkEnabled) {
                treeViewHolder.checkBox.setVisibility(View.GONE);
            } else {
                treeViewHolder.checkBox.setVisibility(View.VISIBLE);

                treeViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View pVoid) {

                        onSelectClick(pNode, treeViewHolder, pVoid);
                    }
                });
            }

            // The box is disabled only when the node is at once non-checkable, unselected and
            // unchecked, so a node that is already checked or selected can still be toggled.
            if (!pNode.isCheckable() && !pNode.isSelected() && !pNode.isChecked()) {
                treeViewHolder.checkBox.setEnabled(false);
            }  else {
                treeViewHolder.checkBox.setEnabled(true);
            }
        }

        // Non-selectable nodes get a translucent gray row background, and their box taps are
        // undone in both click handlers.
        if (pNode.selectable)
            treeViewHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        else
            treeViewHolder.itemView.setBackgroundColor(Color.parseColor("#88e1e1e1"));

        if (pNode.isChecked())
            treeViewHolder.checkBox.setChecked(true);
        else
            treeViewHolder.checkBox.setChecked(false);

        if (pNode.isSelected())
            treeViewHolder.checkBox.setSelected(true);
        else
            treeViewHolder.checkBox.setSelected(false);

        // An icon of -1 means no icon. INVISIBLE keeps its space, so labels stay aligned with rows
        // that do have one.
        if (pNode.getIcon() == -1) {
            treeViewHolder.iconView.setVisibility(View.INVISIBLE);
        } else {
            treeViewHolder.iconView.setVisibility(View.VISIBLE);
            treeViewHolder.iconView.setImageResource(pNode.getIcon());
        }
        // Outside mode 1, every bind reports false to the listener, and the return value is
        // ignored.
        if (null != listener && mode != 1) {
            listener.onCheckChanged(false);
        }

        treeViewHolder.labelView.setText(pNode.getName());
    }

    private void onItemClick(int pPosition, View pView) {
        expandOrCollapse(pPosition);
    }

    /**
     * A listener returning true vetoes the check: the box is cleared and unselected, and the node
     * is left unchanged. Otherwise the node takes the box's new checked state. Boxes that are not
     * focusable are ignored.
     */
    private void onCheckBoxClick(TreeNode node, TreeViewHolder treeViewHolder, View pView) {
        if (!node.selectable) {
            treeViewHolder.checkBox.setChecked(false);
        } else {
            if (!treeViewHolder.checkBox.isFocusable()) {
                return;
            }
            if (null != listener && listener.onCheckChanged(node.isChecked())) {
                treeViewHolder.checkBox.setChecked(false);
                treeViewHolder.checkBox.setSelected(false);
            } else {
                setChecked(node, treeViewHolder.checkBox.isChecked());
            }
        }
    }

    /**
     * Unlike onCheckBoxClick, there is no veto here. The node is updated first, and then the
     * listener is told true.
     */
    private void onSelectClick(TreeNode node, TreeViewHolder treeViewHolder, View pView) {
        if (!node.selectable) {
            treeViewHolder.checkBox.setChecked(false);
        } else {
            if (!treeViewHolder.checkBox.isFocusable()) {
                return;
            }
            setChecked(node, treeViewHolder.checkBox.isChecked());
            if (null != listener)
                listener.onCheckChanged(true);
        }
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void setSelectedLabel(String selectedLabel) {
        this.selectedLabel = selectedLabel;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void disableCheckBox() {
        checkEnabled = false;
    }

    public void setListener(OnCheckListener listener) {
        this.listener = listener;
    }

    /**
     * The boolean result matters only in onCheckBoxClick, where true cancels the check.
     * onNodeSelected defaults to doing nothing.
     */
    public interface OnCheckListener {
        boolean onCheckChanged(boolean bool);
        default void onNodeSelected(TreeNode node) {
        }
    }

    /**
     * Caches the checkbox, label, icon and selection image of a row so binds avoid repeated
     * lookups.
     */
    class TreeViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public CheckBox checkBox;
        public TextView labelView;
        public ImageView iconView;
        public ImageView selectedIcon;

        public TreeViewHolder(View pItemView) {
            super(pItemView);
            itemView = pItemView;
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_select_tree);
            labelView = (TextView) itemView.findViewById(R.id.id_treenode_label);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            selectedIcon = (ImageView) itemView.findViewById(R.id.tree_sel_img);
        }
    }
}
