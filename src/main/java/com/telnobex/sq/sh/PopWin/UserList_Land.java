/*
 * Shows a full-screen tree of TreeNode people in a RecyclerView, where the user ticks nodes and
 * confirms. Pre-selected nodes are matched by id and marked before the adapter is built, and
 * parents whose children are all ticked are marked as well. Each check change rebuilds
 * selectedItems from the ticked leaf nodes of allItems and shows their count. Confirming hands
 * that list to the OnSelectedListener, and dismiss then empties it.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.adapter.SimpleTreeRecyclerAdapter;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Registers itself with the tree adapter so that check changes refresh the selection.
 */
public class UserList_Land extends PopupWindow implements SimpleTreeRecyclerAdapter.OnCheckListener {
    private LayoutInflater inflater;
    @BindView(R.id.userlist_land_rv)
    RecyclerView userlist_land_rv;
    @BindView(R.id.selected_people_tv)
    TextView selected_people_tv;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    private SimpleTreeRecyclerAdapter treeAdapter;

    private Context context;
    private OnSelectedListener listener;
    View.OnClickListener confirmListener;
    /**
     * The constructor replaces this with the caller's list, so flags set on these nodes change the
     * caller's TreeNode objects.
     */
    List<TreeNode> allItems = new LinkedList<>();
    List<TreeNode> selectedItems = new LinkedList<>();

    /**
     * 选择人员弹窗（横屏），基于树形列表展示人员并提供勾选与确认。
     */
    public UserList_Land(Context context, View.OnClickListener itemsOnClick, OnSelectedListener listener, List<TreeNode> items, List<TreeNode> preSelectedItems) {
        // Casts to Activity, so context must be an Activity.
        inflater = ((Activity) context).getLayoutInflater();
        // 获取自定义布局文件userlist_land.xml的视图
        View customView = inflater.inflate(R.layout.userlist_land, null);
        // 设置自定义布局为弹出框的内容
        setContentView(customView);
        this.context = context;
        if (preSelectedItems != null) {
            // Copies the pre-selected nodes, so later changes to the caller's list do not affect
            // this popup.
            selectedItems.addAll(0, preSelectedItems);
        }
        this.listener = listener;
        this.allItems = items;
        this.confirmListener = itemsOnClick;
        // 获取屏幕的宽度和高度
        DisplayMetrics dm = customView.getResources().getDisplayMetrics();
        /* 设置弹出框的宽度为屏幕的宽度 */
        this.setWidth(dm.widthPixels);
        /* 设置弹出窗口的高度为屏幕的高度 */
        this.setHeight(dm.heightPixels);
        /* 设置弹出窗口可获取焦点 */
        this.setFocusable(true);
        /* 设置弹出窗口可点击 */
        this.setOutsideTouchable(true);
        //背景全透
        this.setBackgroundDrawable(new BitmapDrawable());
        // Runs after allItems and selectedItems are set, because initViews reads both.
        setupViews(customView);
    }

    /**
     * 初始化列表：绑定确认按钮、回显已选节点、设置横屏模式并注册选择回调。
     */
    private void initViews(View customView) {

        // Fills the @BindView fields, which are null before this line.
        ButterKnife.bind(this,customView);
        sure_btn.setOnClickListener(this::onSureClick);

        for (TreeNode treeNode : allItems) {
            if (isPreSelected(treeNode)) {
                treeNode.setChecked(true);
                treeNode.setSelected(true);
            }
        }

        userlist_land_rv.setLayoutManager(new LinearLayoutManager(context));
        treeAdapter = new SimpleTreeRecyclerAdapter(userlist_land_rv, context, allItems, 1,
                R.drawable.tree_open, R.drawable.tree_close);

        treeAdapter.setLandscape(true);

        // Runs on the adapter's node list after the pre-selected leaves have been marked.
        expandCheckedParents(treeAdapter.getAllNodes());

        // From here on, check changes call onCheckChanged.
        treeAdapter.setListener(this);

        userlist_land_rv.setAdapter(treeAdapter);
    }

    /**
     * 判断节点是否在已选列表中（按 id 比较）。
     */
    private boolean isPreSelected(TreeNode node) {
        for (TreeNode selected : selectedItems) {
            // Uses Objects.equals, so two null ids count as a match.
            if (Objects.equals(selected.getId(), node.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 确认按钮点击：回传已选项并关闭弹窗。
     */
    private void onSureClick(View v) {
        // The listener receives the live selectedItems list, which dismiss clears right after; a
        // listener that keeps the list must copy it first.
        listener.onSelected(selectedItems);
        UserList_Land.this.dismiss();
    }

    /**
     * 遍历所有节点：若其全部子节点均已勾选，则自动勾选父节点。
     */
    private void expandCheckedParents(List<TreeNode> allNodes) {
        // Makes a single pass in list order; each parent is judged by its children's flags at the
        // moment it is visited.
        for (TreeNode treeNode : allNodes) {
            if (treeNode.getChildren()==null || treeNode.getChildren().size() <= 0) {
                continue;
            }

            boolean isAllChecked = true;
            for (TreeNode node : (List<TreeNode>) treeNode.getChildren()) {

                // A child counts only if it is both checked and selected; one miss leaves the
                // parent unmarked.
                if (!(node.isChecked() && node.isSelected())) {
                    isAllChecked = false;
                }
            }

            if (isAllChecked) {
                treeNode.setSelected(true);
                treeNode.setChecked(true);
            }
        }
    }

    @Override
    public void onNodeSelected(TreeNode node) {

    }

    @Override
    public boolean onCheckChanged(boolean manulSelect) {

        // Rebuilt from scratch on each change. Only leaves are counted, so ticking a parent with
        // two ticked children shows "2 人". Always returns false.
        selectedItems.clear();
        int selectedCount = 0;
        for (TreeNode treeNode : allItems) {
            if (treeNode.isChecked() && treeNode.isSelected() && treeNode.isLeaf()) {
                selectedCount++;
                selectedItems.add(treeNode);
            }
        }

        selected_people_tv.setText(selectedCount + " 人");

        return false;
    }

    @Override
    public void dismiss() {
        // Every dismissal clears the selection, including outside-touch dismissals.
        selectedItems.clear();
        super.dismiss();
    }

    /**
     * 初始化视图。
     */
    private void setupViews(View customView) {
        initViews(customView);
    }

    /**
     * 选择结果回调接口。
     */
    public interface OnSelectedListener {
        void onSelected(List<TreeNode> selectedItems);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

    }
}
