/*
 * Builds a filter panel of up to four stacked rows: a quick-pick grid, a date range row, a shop
 * tree and a category tree. A row appears only when its data exists, and the category row fills
 * whatever slot comes next. getItemViewType picks the section for each position from the list
 * sizes and checkWin.hasDateParam. onCreateViewHolder inflates the matching holder and keeps the
 * latest one in a public field, and onBindViewHolder fills it. The shop and category holders each
 * flatten a ChildList tree into TreeNodes for a nested tree list and report a 0/1/2 check state
 * into checkWin.checkStates[0] and [1].
 */
package com.telnobex.sq.sh.adapter.find;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.bean.respone.reportcates.ChildList;
import com.telnobex.sq.sh.PopWin.TreeCheckWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.adapter.SimpleTreeRecyclerAdapter;
import com.telnobex.sq.sh.adapter.common.FilterAdapter;
import com.telnobex.sq.shop.logic.Holder_UNKnown;
import com.telnobex.sq.shop.logic.NameValue;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.telnobex.sq.view.treestyle.treelist.TreeRecyclerAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TreeCheckRecycleAdapt extends RecyclerView.Adapter {

    List<ChildList> shopTreeList;
    List<Xapplistparam> fastItemList;
    View.OnClickListener gridClickListener;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * View type ids are fast 1, time 2, shop 3 and category 4. Past position 2, getItemViewType
     * returns position + 1, so position 3 maps to 4 and is bound as the category row.
     */
    private int cateViewType = 4;
    private int shopViewType = 3;
    private int fastViewType = 1;
    private int timeViewType = 2;
    TreeCheckWin checkWin;
    List<ChildList> cateTreeList;
    /**
     * Each field holds the holder most recently made by onCreateViewHolder. setItemChecked reads
     * shopHolder and cateHolder, which stay null until a row of that type has been created.
     */
    public ShopHolder shopHolder;
    public CateHolder cateHolder;
    public TimtHolder timeHolder;
    public FastHolder fastHolder;
    private View.OnTouchListener touchListener;
    /**
     * Minimum height in pixels, set on a tree row only when it is the last row of the list.
     */
    public int minItemHeight = 100;

    /**
     * The map reference itself is stored, so the fast row and the caller work on the same map
     * object.
     */
    Map<String, NameValue> selectionMap;

    /**
     * Lists and map are kept by reference. fastItemList must be non-null because getItemViewType
     * calls size() on it unchecked; shopTreeList and cateTreeList may be null.
     */
    public TreeCheckRecycleAdapt(List<ChildList> shopTreeList, List<ChildList> cateTreeList, AdapterView.OnItemClickListener itemClickListener, List<Xapplistparam> fastItemList, View.OnClickListener gridClickListener, TreeCheckWin checkWin, Map<String, NameValue> selectionMap) {

        this.shopTreeList = shopTreeList;
        this.fastItemList = fastItemList;
        this.gridClickListener = gridClickListener;
        this.itemClickListener = itemClickListener;
        this.checkWin = checkWin;
        this.cateTreeList = cateTreeList;
        this.selectionMap = selectionMap;


    }


    /**
     * Sets every node of a tree row checked or unchecked, and a null isChecked lets the holder
     * toggle from its stored state. The position only selects the section, and the work goes to
     * whichever holder is stored in shopHolder or cateHolder.
     */
    public void setItemChecked(int pos, Boolean isChecked) {
        int currentpos = getItemViewType(pos);
        if (currentpos == shopViewType) {
            shopHolder.setAllChecked(pos, isChecked);
        } else if (currentpos == cateViewType) {
            cateHolder.setAllChecked(pos, isChecked);
        }
    }

    /**
     * Sections keep the fixed order fast, time, shop, category, and each is skipped when absent.
     * Fast needs a non-empty fastItemList, time needs hasDateParam, and shop needs a non-empty
     * shopTreeList. Example: no fast items, hasDateParam true and shops present give time at 0,
     * shop at 1 and category at 2.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0 && fastItemList.size() > 0) {

            return fastViewType;
        } else if (checkWin.hasDateParam && position == 0) {

            return timeViewType;
        } else if (position == 0 && shopTreeList != null && shopTreeList.size() > 0) {

            return shopViewType;
        } else if (position == 0) {

            return cateViewType;
        } else if (position == 1 && checkWin.hasDateParam && fastItemList.size() > 0) {

            return timeViewType;
        } else if (position == 1 && shopTreeList != null && shopTreeList.size() > 0 && (checkWin.hasDateParam || fastItemList.size() > 0)) {

            return shopViewType;
        } else if (position == 1) {
            return cateViewType;
        } else if (position == 2 && shopTreeList != null && shopTreeList.size() > 0 && checkWin.hasDateParam && fastItemList.size() > 0) {
            return shopViewType;
        } else if (position == 2) {
            return cateViewType;
        } else {
            // Position 3 gives 4, the category id. Position 4 or more gives an id that
            // onCreateViewHolder sends to Holder_UNKnown.
            return position + 1;
        }


    }

    /**
     * Dispatches on the holder class. Tree holders get the position only to detect the last row,
     * and Holder_UNKnown is left unbound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof FastHolder) {

            ((FastHolder) holder).bindData(this.fastItemList, selectionMap);

        } else if (holder instanceof TimtHolder) {

            ((TimtHolder) holder).bindData(gridClickListener);
        } else if (holder instanceof CateHolder) {
            ((CateHolder) holder).bindData(position);

        } else if (holder instanceof ShopHolder) {
            ((ShopHolder) holder).bindData(position);

        }


    }

    /**
     * Each new holder also replaces the public field for its type. Shop and category share one
     * layout and differ only in the list they read and the checkStates slot they write.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());

        if (viewType == fastViewType) {

            fastHolder = new FastHolder(
                    mInflater.inflate(R.layout.ritem_tree_fst, parent, false));

            return fastHolder;

        } else if (viewType == timeViewType) {

            timeHolder = new TimtHolder(
                    mInflater.inflate(R.layout.ritem_tree_sed, parent, false));

            return timeHolder;
        } else if (viewType == shopViewType) {

            shopHolder = new ShopHolder(
                    mInflater.inflate(R.layout.ritem_tree_thr, parent, false));

            return shopHolder;
        } else if (viewType == cateViewType) {

            cateHolder = new CateHolder(
                    mInflater.inflate(R.layout.ritem_tree_thr, parent, false));

            return cateHolder;
        } else {
            return new Holder_UNKnown(mInflater.inflate(R.layout.empty, parent, false));
        }

    }

    /**
     * The count comes from TreeCheckWin and must agree with the sections getItemViewType yields;
     * extra positions render the empty layout.
     */
    @Override
    public int getItemCount() {

        return checkWin.filterCount;
    }

    /**
     * Category tree row. It rebuilds its nested tree on each bind and writes its check state to
     * checkWin.checkStates[1].
     */
    public class CateHolder extends RecyclerView.ViewHolder implements SimpleTreeRecyclerAdapter.OnCheckListener {
        public RecyclerView recyclerView;
        public TreeRecyclerAdapter treeAdapter;
        protected List<TreeNode> nodes = new ArrayList<>();

        public CateHolder(@NonNull View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.rv_tree_shop);
            // Vertical scrolling is turned off so the nested tree does not scroll on its own
            // inside the outer list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            recyclerView.setLayoutManager(layoutManager);

        }

        @Override
        public void onNodeSelected(TreeNode node) {

        }

        /**
         * Runs after a check change in the tree: recounts the roots and stores the state for
         * TreeCheckWin. Returns false in every case.
         */
        @Override
        public boolean onCheckChanged(boolean hasChecked) {
            int count = countCheckState();
            checkWin.checkStates[1] = count;
            return false;
        }

        public void bindData(int position) {

            if (checkWin.filterCount - 1 == position) {
                itemView.setMinimumHeight(minItemHeight);
            }

            // Each bind clears the nodes, rebuilds them from cateTreeList and sets a new tree
            // adapter, so each bind starts from fresh TreeNode objects. A null or empty list gives
            // an empty tree.
            nodes.clear();
            if (cateTreeList != null && cateTreeList.size() > 0) {
                addChildNodes(cateTreeList);
            }

            treeAdapter = new SimpleTreeRecyclerAdapter(recyclerView, itemView.getContext(), nodes, 0, R.drawable.tree_open, R.drawable.tree_close);
            recyclerView.setAdapter(treeAdapter);
            ((SimpleTreeRecyclerAdapter) treeAdapter).setListener(this);

        }


        // State of the root nodes: 0 none checked, 1 all checked, 2 partly checked
        public int countCheckState() {

            List<TreeNode> treeNodes = this.treeAdapter.getAllNodes();

            int counthalf = 0;

            int countleaf = 0;

            int countchecked = 0;

            for (int i = 0; i < treeNodes.size(); i++) {

                // Only roots count. A checked, full-checked root adds to both counters, while a
                // checked but not full root forces state 2. Example: three roots with one full and
                // two unchecked give 1 of 3, so 2. All three full give 1, and no roots give 0 ==
                // 0, so 1.
                if (treeNodes.get(i).getParent() == null) {

                    if (treeNodes.get(i).isChecked() && treeNodes.get(i).isFullChecked()) {

                        countleaf++;
                        countchecked++;

                    } else if (treeNodes.get(i).isChecked()) {
                        counthalf = 1;
                        countleaf++;
                    } else {
                        countleaf++;
                    }

                }

            }

            int resultstate = 0;

            if (counthalf == 1) {

                resultstate = 2;

            } else {

                if (countchecked == countleaf) {

                    resultstate = 1;

                } else if (countchecked == 0) {

                    resultstate = 0;

                } else {

                    resultstate = 2;

                }
            }

            return resultstate;

        }

        void addChildNodes(List<ChildList> childLists) {

            // Flattens the tree depth first, each parent before its children, keeping id, pid and
            // the source ChildList on every TreeNode. Recursion depth follows tree depth.
            for (ChildList info : childLists) {

                nodes.add(new TreeNode(info.getId(), info.getPid(), info.getName(), info));

                if (info.getChildList() != null && info.getChildList().size() > 0) {
                    addChildNodes(info.getChildList());
                }
            }
        }

        public void setAllChecked(int position, Boolean isChecked) {
            // A null value toggles: unless the stored state is 1 every node gets checked,
            // otherwise every node is cleared. checkStates is not written here.
            if (isChecked == null) {
                if (checkWin.checkStates[1] != 1) {
                    isChecked = true;
                } else {
                    isChecked = false;
                }
            }

            // treeAdapter is assigned in bindData, so the holder must have been bound first. Both
            // flags are set on roots and children alike before the redraw.
            List<TreeNode> treeNodes = treeAdapter.getAllNodes();
            for (int i = 0; i < treeNodes.size(); i++) {
                treeNodes.get(i).setChecked(isChecked);
                treeNodes.get(i).setFullChecked(isChecked);
            }
            treeAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Shop tree row, built like the category row but fed from shopTreeList, with its nodes in a
     * LinkedList and its check state in checkStates[0].
     */
    public class ShopHolder extends RecyclerView.ViewHolder implements SimpleTreeRecyclerAdapter.OnCheckListener {
        public RecyclerView recyclerView;
        protected List<TreeNode> nodes = new LinkedList<>();
        public TreeRecyclerAdapter treeAdapter;

        public ShopHolder(@NonNull View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.rv_tree_shop);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            recyclerView.setLayoutManager(layoutManager);

        }

        @Override
        public void onNodeSelected(TreeNode node) {

        }

        @Override
        public boolean onCheckChanged(boolean hasChecked) {
            int count = countCheckState();
            // Slot 0 holds the shop state and slot 1 the category state.
            checkWin.checkStates[0] = count;
            return false;
        }

        public void bindData(int position) {

            if (checkWin.filterCount - 1 == position) {
                itemView.setMinimumHeight(minItemHeight);
            }

            nodes.clear();
            // Same rebuild as the category row; a null or empty shopTreeList leaves the tree
            // empty.
            if (shopTreeList != null && shopTreeList.size() > 0) {
                addChildNodes(shopTreeList);
            }

            treeAdapter = new SimpleTreeRecyclerAdapter(recyclerView, itemView.getContext(), nodes, 0, R.drawable.tree_open, R.drawable.tree_close);
            recyclerView.setAdapter(treeAdapter);
            ((SimpleTreeRecyclerAdapter) treeAdapter).setListener(this);


        }


        // State of the root nodes: 0 none checked, 1 all checked, 2 partly checked
        public int countCheckState() {

            List<TreeNode> treeNodes = treeAdapter.getAllNodes();

            int counthalf = 0;

            int countleaf = 0;

            int countchecked = 0;

            for (int i = 0; i < treeNodes.size(); i++) {

                // Same root count as the category row: any half-checked root gives 2, all full
                // gives 1, none checked gives 0, and zero roots give 1.
                if (treeNodes.get(i).getParent() == null) {

                    if (treeNodes.get(i).isChecked() && treeNodes.get(i).isFullChecked()) {

                        countleaf++;
                        countchecked++;

                    } else if (treeNodes.get(i).isChecked()) {
                        counthalf = 1;
                        countleaf++;
                    } else {
                        countleaf++;
                    }

                }

            }

            int resultstate = 0;

            if (counthalf == 1) {

                resultstate = 2;

            } else {

                if (countchecked == countleaf) {

                    resultstate = 1;

                } else if (countchecked == 0) {

                    resultstate = 0;

                } else {

                    resultstate = 2;

                }
            }

            return resultstate;

        }

        void addChildNodes(List<ChildList> childLists) {

            for (ChildList info : childLists) {

                nodes.add(new TreeNode(info.getId(), info.getPid(), info.getName(), info));

                if (info.getChildList() != null && info.getChildList().size() > 0) {
                    addChildNodes(info.getChildList());
                }
            }
        }

        public void setAllChecked(int position, Boolean isChecked) {
            if (isChecked == null) {
                // Toggles from slot 0, so a state of 1 clears all nodes and 0 or 2 checks all.
                if (checkWin.checkStates[0] != 1) {
                    isChecked = true;
                } else {
                    isChecked = false;
                }
            }

            List<TreeNode> treeNodes = treeAdapter.getAllNodes();
            for (int i = 0; i < treeNodes.size(); i++) {
                treeNodes.get(i).setChecked(isChecked);
                treeNodes.get(i).setFullChecked(isChecked);
            }
            treeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Date range row. Both fields forward clicks to gridClickListener and start with checkWin's
     * dates, then dateType decides which parts show and what placeholder fills an empty field.
     */
    public class TimtHolder extends RecyclerView.ViewHolder {

        public TextView startTimeView;
        public TextView endTimeView;
        public View centerLineView;

        public TimtHolder(@NonNull View itemView) {
            super(itemView);
            endTimeView = itemView.findViewById(R.id.end_time);
            startTimeView = itemView.findViewById(R.id.start_time);
            centerLineView = itemView.findViewById(R.id.center_line);

        }

        public void bindData(final View.OnClickListener gridClickListener) {
            startTimeView.setOnClickListener(gridClickListener);
            endTimeView.setOnClickListener(gridClickListener);
            startTimeView.setText(checkWin.getStartDate());
            endTimeView.setText(checkWin.getEndDate());
            // dateType 22 shows only the end field and gives it the week placeholder when empty.
            if (checkWin.dateType == 22) {
                startTimeView.setVisibility(View.INVISIBLE);
                centerLineView.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(endTimeView.getText().toString())) {
                    endTimeView.setText("选择周");
                }
            } else if (checkWin.dateType == 2) {


                // dateType 2 keeps both fields and gives each empty one the week placeholder.
                if (TextUtils.isEmpty(startTimeView.getText().toString())) {

                    startTimeView.setText("选择周");
                }

                if (TextUtils.isEmpty(endTimeView.getText().toString())) {
                    endTimeView.setText("选择周");
                }
            } else if (checkWin.dateType == 11 || checkWin.dateType == 1) {

                // dateType 11 shows only the end field, and 1 shows both. Month values are cut to
                // their first seven characters, so a yyyy-MM-dd string shows as yyyy-MM.
                if (checkWin.dateType == 11) {
                    startTimeView.setVisibility(View.INVISIBLE);
                    centerLineView.setVisibility(View.INVISIBLE);
                } else {
                    startTimeView.setVisibility(View.VISIBLE);
                    try {
                        // An empty start date shows the month placeholder.
                        if (TextUtils.isEmpty(checkWin.getStartDate())) {

                            startTimeView.setText("选择月");
                        } else {
                            // A start date shorter than seven characters throws in substring. The
                            // empty catch then leaves the full text set at the top of bindData.
                            startTimeView.setText(checkWin.getStartDate().substring(0, 7));
                        }
                    } catch (Exception err) {

                    }

                }
                try {
                    if (TextUtils.isEmpty(checkWin.getEndDate())) {
                        endTimeView.setText("选择月");
                    } else {
                        // The same cut and fallback apply to the end date.
                        endTimeView.setText(checkWin.getEndDate().substring(0, 7));
                    }

                } catch (Exception err) {

                }

            } else {

                // Any other dateType uses startParam and endParam. Both empty hides all three
                // views, and one empty hides start and the line but keeps end. Both set shows all
                // three.
                if (TextUtils.isEmpty(checkWin.startParam) || TextUtils.isEmpty(checkWin.endParam)) {
                    if (TextUtils.isEmpty(checkWin.startParam) && TextUtils.isEmpty(checkWin.endParam)) {
                        startTimeView.setVisibility(View.GONE);
                        endTimeView.setVisibility(View.GONE);
                        centerLineView.setVisibility(View.GONE);
                    } else {
                        startTimeView.setVisibility(View.GONE);
                        centerLineView.setVisibility(View.GONE);

                    }

                } else {

                    startTimeView.setVisibility(View.VISIBLE);
                    endTimeView.setVisibility(View.VISIBLE);
                    centerLineView.setVisibility(View.VISIBLE);

                }

            }
        }
    }

    /**
     * Quick-pick row holding a GridView.
     */
    public class FastHolder extends RecyclerView.ViewHolder {
        public GridView gridView;
        public FilterAdapter gridAdapter;

        public FastHolder(@NonNull View itemView) {
            super(itemView);

            gridView = itemView.findViewById(R.id.tree_gv);
        }

        public void bindData(List<Xapplistparam> fastItemList, Map<String, NameValue> selectionMap) {
            // Each bind builds a new FilterAdapter from the list, the outer gridClickListener and
            // the shared selection map.
            gridAdapter = new FilterAdapter(itemView.getContext(), fastItemList, gridClickListener, selectionMap);
            gridView.setAdapter(gridAdapter);

        }
    }

}
