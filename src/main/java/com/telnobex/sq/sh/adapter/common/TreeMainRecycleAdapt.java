/*
 * Builds the rows of a filter panel as a RecyclerView adapter: each title in the list given to the
 * constructor picks one row type, and onCreateViewHolder inflates the matching holder while
 * keeping the newest holder of each kind in a public field. The time and contrast-time rows show
 * dates read from the TreeControlsWin and lay them out according to its dateMode. The shop row and
 * the three category rows build a checkable tree from ChildList data, pre-checked from
 * comma-separated id strings; the goods and supplier rows each hold a code entry box. Whenever a
 * node's check changes, the tree holders write a summary check state into controlsWin.checkStates,
 * and checkItem later reads that state to toggle all nodes of a row.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.upload.TreeFilter;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.bean.respone.reportcates.ChildList;
import com.telnobex.sq.sh.PopWin.TreeControlsWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.adapter.SimpleTreeRecyclerAdapter;
import com.telnobex.sq.shop.logic.Holder_UNKnown;
import com.telnobex.sq.shop.logic.NameValue;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.telnobex.sq.view.treestyle.treelist.TreeRecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Row types are plain int codes; each non-default code differs from the others, so every
 * recognised title maps to exactly one holder class.
 */
public class TreeMainRecycleAdapt extends RecyclerView.Adapter {
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and checkItem;
     * their values only need to differ from each other and from 100.
     */
    private int fastFilterType = 1;
    private int timeType = 2;
    private int contrastTimeType = 22;//对比日期
    private int shopType = 3;
    private int cateType = 4;
    private int keyCateType = 44;
    private int purchaseCateType = 444;
    private int goodsType = 5;
    private int suppType = 6;
    /**
     * Same value as the literal 100 that getItemViewType returns for out-of-range positions and
     * unknown titles, which onCreateViewHolder turns into an empty placeholder row.
     */
    public int defaultViewType = 100;

    /**
     * Row titles in display order; getItemCount is its size, and getItemViewType maps each entry
     * to a row type.
     */
    List<String> itemTitles = new LinkedList<>();
    public List<String> tabs = new LinkedList<>();

    /**
     * Source of the current dates, dateMode, initialDateRange, goods and supplier values, and the
     * checkStates array that the tree holders write to.
     */
    TreeControlsWin controlsWin;

    /**
     * Comma-separated selected shop ids, passed to ShopHolder.bindData on each bind and replaced
     * by setShopIds.
     */
    private String shopIds;

    /**
     * Comma-separated selected ids for the category, key-category and purchase-category rows, read
     * by CateHolder.loadSelectedIds at bind time.
     */
    private String cateIds, keyCateIds, purchaseCateIds;

    List<ChildList> shopList,cateList,keyCateList,purchaseCateList;

    List<Xapplistparam> fastFilterParams;

    private AdapterView.OnItemClickListener itemClickListener;

    View.OnClickListener clickListener;

    /**
     * Each field holds the holder most recently created for its row type by onCreateViewHolder;
     * checkItem uses these to reach the live tree rows.
     */
    public ShopHolder shopHolder;
    public TimtHolder timeHolder;
    public FastHolder fastHolder;
    public GoodsHolder goodsHolder;
    public SuppHolder suppHolder;
    public ContrastTimtHolder contrastTimeHolder;
    public CateHolder cateHolder;
    public CateHolder keyCateHolder;
    public CateHolder purchaseCateHolder;
    /**
     * Selection map handed to each new FilterAdapter in the quick-filter row.
     */
    Map<String, NameValue> fastFilterMap;

    /**
     * Notified by checkItem with 1 for the goods row and 2 for the supplier row.
     */
    protected TypeSelectListener typeSelectListener;

    public TreeMainRecycleAdapt(List<ChildList> nodes,
                                List<ChildList> cateList,
                                List<ChildList> keyCateList,
                                List<ChildList> purchaseCateList,
                                AdapterView.OnItemClickListener listener,
                                List<Xapplistparam> fastFilterParams,
                                View.OnClickListener clickListener,
                                TreeControlsWin controlsWin,
                                Map<String, NameValue> fastFilterMap,
                                List<String> titles,
                                String cateIds,String keyCateIds,String purchaseCateIds,String shopIds) {
        this.shopList = nodes;//门店列表
        this.fastFilterParams = fastFilterParams;//快速筛选参数
        this.clickListener = clickListener;
        this.cateIds = cateIds;
        this.keyCateIds = keyCateIds;
        this.purchaseCateIds = purchaseCateIds;

        this.shopIds = shopIds;
        this.itemClickListener = listener;
        this.controlsWin = controlsWin;
        this.cateList = cateList;
        this.keyCateList = keyCateList;
        this.purchaseCateList = purchaseCateList;
        this.fastFilterMap = fastFilterMap;

        // addAll copies the titles, so later changes to the caller's list do not add or remove
        // rows here.
        this.itemTitles.addAll(titles);
    }


    /**
     * Maps a row position to its type by exact comparison of the title text; a title not in the
     * chain, or a position past the end of itemTitles, yields 100 and so an empty row. Example:
     * titles ["时间", "门店"] give type 2 at position 0 and type 3 at position 1.
     */
    @Override
    public int getItemViewType(int position) {
        // getItemCount keeps adapter positions in range, but checkItem can pass any position, so
        // an out-of-range position is caught here before get() is called.
        if (position > itemTitles.size() - 1) {
            return 100;
        }
        String title = itemTitles.get(position);
        if (title.equals("快速筛选")) {
            return fastFilterType;
        } else if (title.equals("时间")) {
            return timeType;
        } else if (title.equals("对比时间")) {
            return contrastTimeType;
        } else if (title.equals("门店")) {
            return shopType;
        } else if (title.equals("类别")) {
            return cateType;
        } else if (title.equals("重点类别")) {
            return keyCateType;
        } else if (title.equals("采购类别")) {
            return purchaseCateType;
        } else if (title.equals("商品")) {
            return goodsType;
        } else if (title.equals("供应商")) {
            return suppType;
        }

        return 100;
    }

    /**
     * Applies a row-level action. For a tree row it forwards to that row's setAllChecked, where a
     * null checked value means toggle from the stored check state. For the goods or supplier row
     * it reports type 1 or 2 to typeSelectListener. Tree rows whose holder has not been created
     * yet are ignored.
     */
    public void checkItem(int position, Boolean checked) {
        int checkType = getItemViewType(position);
        // The holder fields point at the newest holder of each type, so this acts on whichever
        // view was last created for that row type.
        if (checkType == shopType && shopHolder != null) {
            shopHolder.setAllChecked(position, checked);
        } else if (checkType == cateType && cateHolder != null) {
            cateHolder.setAllChecked(position, checked);

        } else if (checkType == keyCateType && keyCateHolder != null) {
            keyCateHolder.setAllChecked(position, checked);

        } else if (checkType == purchaseCateType && purchaseCateHolder != null) {

            purchaseCateHolder.setAllChecked(position, checked);

        } else if (checkType == goodsType) {
            if (typeSelectListener != null) {
                typeSelectListener.onTypeSelected(1);
            }
        } else if (checkType == suppType) {
            if (typeSelectListener != null) {
                typeSelectListener.onTypeSelected(2);
            }
        }
    }

    /**
     * Dispatches by holder class; the three category rows share CateHolder, which picks its own
     * data by its cateType. A Holder_UNKnown row falls through every branch and binds nothing.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FastHolder) {

            ((FastHolder) holder).bind(fastFilterParams, fastFilterMap);

        } else if (holder instanceof TimtHolder) {

            ((TimtHolder) holder).bind(clickListener);

        } else if (holder instanceof CateHolder) {

                ((CateHolder) holder).bindData(position);

        } else if (holder instanceof ShopHolder) {
            ((ShopHolder) holder).bindData(position, shopIds);
        } else if (holder instanceof GoodsHolder) {

            ((GoodsHolder) holder).bind(controlsWin.getGoodsValue(),controlsWin.getGoodsName());

        } else if (holder instanceof SuppHolder) {

            ((SuppHolder) holder).bind(controlsWin.getSuppValue(),controlsWin.getSuppName());

        } else if (holder instanceof ContrastTimtHolder) {

            ((ContrastTimtHolder) holder).bind(clickListener);

        }
    }

    /**
     * Inflates the layout for the view type and records the new holder in the matching public
     * field before returning it. The shop and category rows share one tree layout, the goods and
     * supplier rows share another, and both time rows share a third. Each category holder is given
     * index 0, 1 or 2, which selects its id string, node list and checkStates slot.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == fastFilterType) {

            return fastHolder = new FastHolder(inflater.inflate(R.layout.ritem_tree_fst, parent, false));

        } else if (viewType == timeType) {

            return timeHolder = new TimtHolder(inflater.inflate(R.layout.ritem_tree_sed, parent, false));

        }  else if (viewType == shopType) {

            return shopHolder = new ShopHolder(inflater.inflate(R.layout.ritem_tree_thr, parent, false));

        }  else if (viewType == cateType) {

            return cateHolder = new CateHolder(inflater.inflate(R.layout.ritem_tree_thr, parent, false),cateIds,0);

        } else if (viewType == keyCateType) {

            return keyCateHolder = new CateHolder(inflater.inflate(R.layout.ritem_tree_thr, parent, false),keyCateIds,1);

        } else if (viewType == purchaseCateType) {

            return purchaseCateHolder = new CateHolder(inflater.inflate(R.layout.ritem_tree_thr, parent, false),purchaseCateIds,2);

        } else if (viewType == goodsType) {

            return goodsHolder = new GoodsHolder(inflater.inflate(R.layout.ritem_tree_five, parent, false));

        } else if (viewType == suppType) {

            return suppHolder = new SuppHolder(inflater.inflate(R.layout.ritem_tree_five, parent, false));

        } else if (viewType == contrastTimeType) {

            return contrastTimeHolder = new ContrastTimtHolder(inflater.inflate(R.layout.ritem_tree_sed, parent, false));

        }

        // Any unmatched view type, including 100, gets an empty layout.
        return new Holder_UNKnown(inflater.inflate(R.layout.empty, parent, false));
    }

    /**
     * Must be set before checkItem is used on the goods or supplier row; while it is null those
     * rows do nothing.
     */
    public void setTypeSelectListener(TypeSelectListener typeSelectListener) {
        this.typeSelectListener = typeSelectListener;
    }

    /**
     * Quick-filter row: a grid of filter options.
     */
    public class FastHolder extends RecyclerView.ViewHolder {
        public GridView filterGrid;
        public FilterAdapter filterAdapter;

        public FastHolder(@NonNull View itemView) {
            super(itemView);

            filterGrid = itemView.findViewById(R.id.tree_gv);
        }

        /**
         * Builds a new FilterAdapter on every bind, so the grid follows the current parameter list
         * and selection map; the adapter-wide clickListener is passed along with them.
         */
        public void bind(List<Xapplistparam> mDatas, Map<String, NameValue> selectedFastMap) {
            filterAdapter = new FilterAdapter(itemView.getContext(), mDatas, clickListener, selectedFastMap);
            filterGrid.setAdapter(filterAdapter);
        }
    }

    public class TimtHolder extends RecyclerView.ViewHolder {
        public TextView endTimeView;
        public TextView startTimeView;

        public TextView centerLine;

        public TimtHolder(View itemView) {
            super(itemView);

            endTimeView = itemView.findViewById(R.id.end_time);
            startTimeView = itemView.findViewById(R.id.start_time);
            centerLine = itemView.findViewById(R.id.center_line);
        }

        public void bind(View.OnClickListener clickListener) {
            startTimeView.setTag("0");//0表示时间点击
            endTimeView.setTag("0");

            // Both fields share the adapter-wide clickListener, which can tell this row from the
            // contrast row by the tag set above.
            startTimeView.setOnClickListener(clickListener);
            endTimeView.setOnClickListener(clickListener);

            // The texts are set before updateTimeViews because its placeholder branches only fill
            // views that are still empty.
            startTimeView.setText(controlsWin.getStartDate());
            endTimeView.setText(controlsWin.getEndDate());

            updateTimeViews(startTimeView,endTimeView,centerLine);
        }

        /**
         * Adjusts visibility and placeholder text by controlsWin.dateMode. Modes 22 and 33 show
         * only the end field, 2 and 3 show both, 11 shows only the end as a month, and 1 shows
         * both as months; any other mode falls back to the length of initialDateRange. Only mode 1
         * sets a view back to VISIBLE, so a view hidden by an earlier bind stays hidden under the
         * other modes.
         */
        void updateTimeViews(TextView startTimeView, TextView endTimeView, View centerLine) {

            if (controlsWin.dateMode == 22) {

                startTimeView.setVisibility(View.INVISIBLE);
                centerLine.setVisibility(View.INVISIBLE);

                // The prompt is written only if bind left the field empty, so an existing date is
                // kept.
                if (TextUtils.isEmpty(endTimeView.getText().toString())) {
                    endTimeView.setText("选择周");
                }

            } else if (controlsWin.dateMode == 2) {

                if (TextUtils.isEmpty(startTimeView.getText().toString())) {
                    startTimeView.setText("选择周");
                }
                if (TextUtils.isEmpty(endTimeView.getText().toString())) {
                    endTimeView.setText("选择周");
                }

            } else if (controlsWin.dateMode == 3) {

                if (TextUtils.isEmpty(startTimeView.getText().toString())) {
                    startTimeView.setText("选择年");
                }
                if (TextUtils.isEmpty(endTimeView.getText().toString())) {
                    endTimeView.setText("选择年");
                }

            } else if (controlsWin.dateMode == 33) {

                startTimeView.setVisibility(View.INVISIBLE);
                centerLine.setVisibility(View.INVISIBLE);

                if (TextUtils.isEmpty(endTimeView.getText().toString())) {
                    endTimeView.setText("选择年");
                }

            } else if (controlsWin.dateMode == 11 || controlsWin.dateMode == 1) {

                // The month modes read the dates from controlsWin rather than from the text
                // already in the views.
                if (controlsWin.dateMode == 11) {
                    startTimeView.setVisibility(View.INVISIBLE);
                    centerLine.setVisibility(View.INVISIBLE);

                } else {

                    startTimeView.setVisibility(View.VISIBLE);

                    try {

                        if (TextUtils.isEmpty(controlsWin.getStartDate())) {

                            startTimeView.setText("选择月");
                        } else {

                            // Keeps the first seven characters, so a date stored as yyyy-MM-dd
                            // shows as yyyy-MM. A date shorter than seven characters throws
                            // StringIndexOutOfBoundsException, which is caught and ignored,
                            // leaving the full text that bind already set.
                            startTimeView.setText(controlsWin.getStartDate().substring(0, 7));

                        }
                    } catch (Exception e) {

                    }
                }

                try {

                    if (TextUtils.isEmpty(controlsWin.getEndDate())) {
                        endTimeView.setText("选择月");
                    } else {
                        endTimeView.setText(controlsWin.getEndDate().substring(0, 7));
                    }
                } catch (Exception e) {

                }
            } else {
                // Fallback for other modes. A range string under 5 characters hides both fields
                // and the separator with GONE; one of 5 to 14 characters hides only the start
                // field and the separator; 15 or more leaves everything visible. Example: length
                // 10 hides the start field and keeps the end.
                if (controlsWin.initialDateRange.length() < 5) {

                    startTimeView.setVisibility(View.GONE);
                    endTimeView.setVisibility(View.GONE);
                    centerLine.setVisibility(View.GONE);
                } else if (controlsWin.initialDateRange.length() < 15) {

                    startTimeView.setVisibility(View.INVISIBLE);
                    centerLine.setVisibility(View.INVISIBLE);

                }
            }
        }
    }

    /**
     * Contrast date-range row: same layout and rules as TimtHolder, but fed from the second date
     * pair of controlsWin.
     */
    public class ContrastTimtHolder extends RecyclerView.ViewHolder {
        public TextView endTimeView;
        public TextView startTimeView;

        public View centerLine;

        public ContrastTimtHolder(View itemView) {
            super(itemView);

            endTimeView = itemView.findViewById(R.id.end_time);
            startTimeView = itemView.findViewById(R.id.start_time);
            centerLine = itemView.findViewById(R.id.center_line);

        }

        public void bind(View.OnClickListener clickListener) {

            startTimeView.setTag("1");//1标志对比时间点击
            endTimeView.setTag("1");

            // Shares the clickListener with the time row; the tag "1" distinguishes it.
            startTimeView.setOnClickListener(clickListener);
            endTimeView.setOnClickListener(clickListener);
            startTimeView.setText(controlsWin.getStartDate2());
            endTimeView.setText(controlsWin.getEndDate2());

            // dateMode is passed in as a parameter, but the month and fallback branches still read
            // controlsWin directly.
            updateTimeViews(controlsWin.dateMode, startTimeView, endTimeView, centerLine);


        }

        /**
         * Same mode table as TimtHolder.updateTimeViews, using getStartDate2 and getEndDate2 for
         * the month formats; a change to one table needs the same change in the other to keep both
         * rows alike.
         */
        void updateTimeViews(int dateMode, TextView startTimeView, TextView endTimeView, View centerLine) {
            if (dateMode == 22) {

                startTimeView.setVisibility(View.INVISIBLE);
                centerLine.setVisibility(View.INVISIBLE);

                if (TextUtils.isEmpty(endTimeView.getText().toString())) {
                    endTimeView.setText("选择周");
                }

            } else if (dateMode == 2) {

                if (TextUtils.isEmpty(startTimeView.getText().toString())) {
                    startTimeView.setText("选择周");
                }
                if (TextUtils.isEmpty(endTimeView.getText().toString())) {
                    endTimeView.setText("选择周");
                }

            } else if (dateMode == 3) {

                if (TextUtils.isEmpty(startTimeView.getText().toString())) {
                    startTimeView.setText("选择年");
                }
                if (TextUtils.isEmpty(endTimeView.getText().toString())) {
                    endTimeView.setText("选择年");
                }

            } else if (dateMode == 33) {

                startTimeView.setVisibility(View.INVISIBLE);
                centerLine.setVisibility(View.INVISIBLE);

                if (TextUtils.isEmpty(endTimeView.getText().toString())) {
                    endTimeView.setText("选择年");
                }

            } else if (dateMode == 11 || dateMode == 1) {
                if (dateMode == 11) {
                    startTimeView.setVisibility(View.INVISIBLE);
                    centerLine.setVisibility(View.INVISIBLE);

                } else {

                    startTimeView.setVisibility(View.VISIBLE);

                    try {

                        if (TextUtils.isEmpty(controlsWin.getStartDate2())) {

                            startTimeView.setText("选择月");
                        } else {

                            // Seven-character month prefix, as in the primary row; a date that is
                            // too short is silently left as bind set it.
                            startTimeView.setText(controlsWin.getStartDate2().substring(0, 7));

                        }
                    } catch (Exception e) {

                    }
                }

                try {

                    if (TextUtils.isEmpty(controlsWin.getEndDate2())) {
                        endTimeView.setText("选择月");
                    } else {
                        endTimeView.setText(controlsWin.getEndDate2().substring(0, 7));
                    }
                } catch (Exception e) {

                }

            } else {
                // Uses the same initialDateRange thresholds as the primary row: under 5 hides
                // everything, under 15 hides the start field and the separator.
                if (controlsWin.initialDateRange.length() < 5) {

                    startTimeView.setVisibility(View.GONE);
                    endTimeView.setVisibility(View.GONE);
                    centerLine.setVisibility(View.GONE);
                } else if (controlsWin.initialDateRange.length() < 15) {

                    startTimeView.setVisibility(View.INVISIBLE);
                    centerLine.setVisibility(View.INVISIBLE);

                }

            }
        }
    }

    /**
     * Shop tree row: a flat list of TreeNode built from shopList and shown in a tree adapter with
     * a search box. Selected shop ids pre-check the nodes, and each check change is summarised
     * into checkStates[0].
     */
    public class ShopHolder extends RecyclerView.ViewHolder implements SimpleTreeRecyclerAdapter.OnCheckListener {

        public RecyclerView recyclerView;
        public EditText searchEdit;
        public ImageView clearIcon;

        /**
         * Every node of the tree in pre-order, each parent before its descendants, rebuilt on each
         * bind.
         */
        protected List<TreeNode> nodes = new LinkedList<>();

        public TreeRecyclerAdapter treeAdapter;

        /**
         * Ids to pre-check; the list must stay mutable because buildNodes appends descendant ids
         * to it while walking.
         */
        private List<String> selectedIds = new LinkedList<>();
        /**
         * Last shop id string given to bindData, consulted by buildNodes when no ids were parsed.
         */
        private String searchText = "";
        /**
         * True while a non-empty search filter is shown; it keeps countCheckState from reporting
         * the all-checked state.
         */
        private boolean searchActive = false;

        public ShopHolder(@NonNull View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.rv_tree_shop);
            searchEdit = itemView.findViewById(R.id.searchEt);
            clearIcon = itemView.findViewById(R.id.clearSearchIv);

// Layout Manager
            LinearLayoutManager llm = new LinearLayoutManager(itemView.getContext()) {
                // Returning false keeps this nested list from scrolling on its own, so vertical
                // scrolling is left to the enclosing list.
                @Override
                public boolean canScrollVertically() {

                    return false;
                }
            };

            recyclerView.setLayoutManager(llm);

            searchEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // On every edit, swaps the adapter's nodes between the full list and the filtered
                // result and records whether a filter is active; the clear icon is shown only
                // while there is text.
                @Override
                public void afterTextChanged(Editable s) {

                    List<TreeNode> resultNodes;

                    //在这里实现过滤效果
                    if (TextUtils.isEmpty(s.toString())) {

                        resultNodes = nodes;
                        searchActive = false;

                    } else {

                        // Filtering always starts from the full node list, so both narrowing and
                        // widening a query search all shops.
                        resultNodes = TreeFilter.filterNodes(nodes, s.toString());
                        searchActive = true;

                    }

                    treeAdapter.setNodes(resultNodes, 1);

                    if (TextUtils.isEmpty(s)) {

                        clearIcon.setVisibility(View.GONE);

                    } else {

                        clearIcon.setVisibility(View.VISIBLE);

                    }

                }
            });

            // Clearing the text fires afterTextChanged with an empty value, which restores the
            // full list and hides this icon.
            clearIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    searchEdit.setText(null);
                }
            });
        }

        // 1: all top-level nodes checked, 0: none checked, 2: partly checked
        public int countCheckState() {

            // Only nodes with no parent count. A root that is checked but not full-checked makes
            // the result 2 at once. Otherwise, all roots full-checked gives 1 when no search is
            // active; during a search the same case gives 2, or 0 when there are no roots.
            // Example: three roots, two full-checked and one unchecked, give checked=2 and
            // total=3, so the result is 2. An empty list with no search gives 1, since 0 equals 0.
            List<TreeNode> searchedNodes = treeAdapter.getAllNodes();

            int total = 0;

            int checked = 0;

            boolean partIndeterminate = false;

            for (int i = 0; i < searchedNodes.size(); i++) {

                if (searchedNodes.get(i).getParent() == null) {

                    if (searchedNodes.get(i).isChecked() && searchedNodes.get(i).isFullChecked()) {

                        checked++;
                    } else if (searchedNodes.get(i).isChecked()) {

                        partIndeterminate = true;
                    } else {

                        checked += 0;
                    }

                    total++;
                }
            }

            if (partIndeterminate) {

                return 2;
            } else if (checked == total && !searchActive) {

                if (searchActive) {

                    return -1;
                }

                return 1;

            } else {

                return checked == 0 ? 0 : 2;
            }

        }

        /**
         * Leaf counter shared with countNodes: each call adds the number of leaves it visits, and
         * applyCheckState resets it to 0 after using it for one parent.
         */
        int checkedCount = 0;

        /**
         * Walks down to the leaves and returns {fully checked leaves, fully unchecked leaves}.
         * Leaves that are checked but not full, or half-checked, land in neither slot but still
         * raise checkedCount. A node with a null or empty child list counts as a leaf.
         */
        int[] countNodes(List<TreeNode> nodes) {

            int[] c = new int[]{0, 0};

            for (TreeNode node : nodes) {

                if (node.getChildren() == null || node.getChildren().size() <= 0) {

                    if (node.isChecked() && node.isFullChecked()) {

                        c[0]++;
                    } else if (!node.isChecked() && !node.isFullChecked() && !node.isHalfChecked()) {

                        c[1]++;
                    }

                    checkedCount++;

                } else {

                    int[] cc = countNodes(node.getChildren());
                    c[0] += cc[0];
                    c[1] += cc[1];
                }

            }

            return c;
        }

        /**
         * Derives each parent's check from its leaves. A collapsed parent that is itself
         * full-checked first pushes the check down to all its leaves. Then all leaves full-checked
         * makes it full-checked, all leaves unchecked clears it, and any mix marks it checked but
         * not full. Example: leaf A checked and leaf B unchecked give c = {1,1} with checkedCount
         * 2, so the parent becomes checked but not full.
         */
        void applyCheckState() {

            for (TreeNode node : nodes) {

                // getChildren is dereferenced here without a null check, so every node in the list
                // needs a non-null child list.
                if (node.getChildren().size() > 0) {

                    if (node.isFullChecked() && node.isChecked() && !node.isExpanded()) {

                        checkAll(node.getChildren());
                    }

                    int[] c = countNodes(node.getChildren());
                    if (c[0] == checkedCount) {

                        node.setChecked(true);
                        node.setFullChecked(true);

                    } else if (c[1] == checkedCount) {
                        node.setChecked(false);
                        node.setFullChecked(false);
                        node.setHalfChecked(false);

                    } else if (c[0] > 0 || c[1] > 0) {

                        node.setChecked(true);
                        node.setFullChecked(false);

                    } else {

                        // Reached when every leaf is in a partial state, so neither full count
                        // matches and both are 0; the parent is left unchecked.
                        node.setChecked(false);
                        node.setFullChecked(false);
                    }

                    // Reset so the next parent's count starts from zero; without it the leaf
                    // totals of earlier parents would add up.
                    checkedCount = 0;
                }
            }

        }

        /**
         * Flattens the ChildList tree into nodes in pre-order and pre-checks each node against
         * selectedIds. A node is checked when the first id is blank, when its own id is listed, or
         * when its parent id is listed; in the last case its id is appended so its own children
         * match too. Example: with ids ["A"], child B with pid A is checked and "B" is added, so C
         * with pid B is then checked as well.
         */
        void buildNodes(List<ChildList> children) {

            for (ChildList child : children
            ) {
                TreeNode treeNode = new TreeNode<>(child.getId(), child.getPid(), child.getName(), child);

                if (selectedIds != null && selectedIds.size() > 0) {

                    boolean search = selectedIds.contains(child.getPid());

                    if (selectedIds.get(0).equals("") || selectedIds.contains(child.getId()) || search) {

                        treeNode.setChecked(true);
                        treeNode.setFullChecked(true);

                        if (search) {

                            selectedIds.add(child.getId());
                        }
                    } else if (selectedIds.contains(child.getShopId())) {

                        // A node whose shop id is listed is also checked, and its id is added so
                        // that its children follow.
                        treeNode.setChecked(true);
                        treeNode.setFullChecked(true);

                        selectedIds.add(child.getId());
                    }

                } else {

                    // With no parsed ids, a shop string of exactly "," checks every node;
                    // split(",") on that string yields no elements, so it reaches this branch
                    // rather than the id list above.
                    if (",".equals(searchText)) {

                        treeNode.setChecked(true);
                        treeNode.setFullChecked(true);
                    }
                }

                nodes.add(treeNode);

                // Children are visited right after their parent, which keeps parents before their
                // descendants in nodes and lets ids appended for a parent reach its children.
                if (child.getChildList() != null && child.getChildList().size() > 0) {

                    buildNodes(child.getChildList());
                }
            }

        }

        /**
         * Marks every leaf under the given nodes checked and full-checked; inner nodes are left
         * for applyCheckState to derive.
         */
        void checkAll(List<TreeNode> nodes) {

            for (TreeNode node : nodes) {

                if (node.getChildren() != null && node.getChildren().size() > 0) {

                    checkAll(node.getChildren());
                } else {

                    node.setFullChecked(true);
                    node.setChecked(true);
                }

            }
        }

        /**
         * Rebuilds the whole row from the shop id string. It parses the ids, rebuilds the nodes,
         * and creates a fresh tree adapter. It then derives the parent checks, attaches the
         * adapter, and registers this holder for check changes.
         */
        public void bindData(int position, String searchText) {

            this.searchText = searchText;

            if (!TextUtils.isEmpty(searchText)) {

                String[] temp = searchText.split(",");
                // Arrays.asList is fixed-size, so the ids are copied into a LinkedList that
                // buildNodes can append to. A string that starts with a comma gives a blank first
                // element, which buildNodes treats as select-all.
                selectedIds = new LinkedList<>(Arrays.asList(temp));

            } else {
                if (selectedIds != null) {
                    selectedIds.clear();
                }

            }

            // Cleared before building, since buildNodes only appends.
            nodes.clear();

            if (shopList != null && shopList.size() > 0) {

                buildNodes(shopList);
            }

            searchEdit.setHint("请输入门店名称");

            treeAdapter = new SimpleTreeRecyclerAdapter(recyclerView, itemView.getContext(), nodes, 0,
                    R.drawable.tree_open, R.drawable.tree_close);

            // Runs after the adapter is constructed from nodes and before it is attached;
            // buildNodes sets only ids and pids, while this step reads getChildren.
            applyCheckState();

            recyclerView.setAdapter(treeAdapter);

            ((SimpleTreeRecyclerAdapter) treeAdapter).setListener(this);

        }

        /**
         * Listener callback registered on the tree adapter in bindData. It stores
         * countCheckState's summary in checkStates[0], from which setAllChecked later decides how
         * to toggle, and it always returns false.
         */
        @Override
        public boolean onCheckChanged(boolean checked) {

            int state = countCheckState();

            controlsWin.checkStates[0] = state;

            return false;
        }

        @Override
        public void onNodeSelected(TreeNode node) {

        }

        /**
         * A null checked flag toggles: a stored state of 1 or -1 unchecks every node, and any
         * other state checks them all. The chosen flag is written to every node the adapter
         * returns, parents and leaves alike, followed by a full redraw; this method does not
         * update checkStates.
         */
        public void setAllChecked(int position, Boolean checked) {

            if (checked == null) {
                if (controlsWin.checkStates[0] == 1 || controlsWin.checkStates[0] == -1) {

                    checked = false;

                } else {
                    // 选中
                    checked = true;
                }
            }

            List<TreeNode> nodes = treeAdapter.getAllNodes();

            for (int i = 0; i < nodes.size(); i++) {

                nodes.get(i).setFullChecked(checked);
                nodes.get(i).setChecked(checked);
            }

            treeAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Category tree row used for three lists. cateType 0, 1 or 2 selects the id string, the
     * ChildList source and the checkStates slot (1, 2 or 3). It works like ShopHolder, except that
     * ids are loaded from the adapter fields and there is no shop-id match.
     */
    public class CateHolder extends RecyclerView.ViewHolder implements SimpleTreeRecyclerAdapter.OnCheckListener {

        public RecyclerView recyclerView;
        public EditText searchEdit;
        public ImageView clearIcon;

        protected List<TreeNode> nodes = new ArrayList<>();

        public TreeRecyclerAdapter treeAdapter;

        /**
         * Replaced by a LinkedList in loadSelectedIds; buildNodes appends descendant ids to it.
         */
        private List<String> selectedIds = new ArrayList<>();

        private boolean searchActive = false;

        /**
         * 0 for categories, 1 for key categories, 2 for purchase categories; fixed at
         * construction.
         */
        private int cateType = 0;

        public CateHolder(@NonNull View itemView,String cateIds,int cateType) {
            super(itemView);

            this.cateType = cateType;

            recyclerView = itemView.findViewById(R.id.rv_tree_shop);
            searchEdit = itemView.findViewById(R.id.searchEt);
            clearIcon = itemView.findViewById(R.id.clearSearchIv);

// Layout Manager
            LinearLayoutManager llm = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {

                    return false;
                }
            };

            recyclerView.setLayoutManager(llm);

            searchEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Same filtering as the shop row: empty text restores the full list, and anything
                // else shows TreeFilter's result and blocks the all-checked state.
                @Override
                public void afterTextChanged(Editable s) {

                    List<TreeNode> resultNodes;

                    //在这里实现过滤效果
                    if (TextUtils.isEmpty(s.toString())) {

                        resultNodes = nodes;
                        searchActive = false;

                    } else {

                        resultNodes = TreeFilter.filterNodes(nodes, s.toString());
                        searchActive = true;
                    }

                    treeAdapter.setNodes(resultNodes, 1);

                    if (TextUtils.isEmpty(s)) {

                        clearIcon.setVisibility(View.GONE);

                    } else {

                        clearIcon.setVisibility(View.VISIBLE);

                    }

                }
            });

            // Setting null text triggers the watcher above, which restores the full list and hides
            // the icon.
            clearIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    searchEdit.setText(null);
                }
            });
        }

        // 1: all top-level nodes checked, 0: none checked, 2: partly checked
        public int countCheckState() {

            // Same rules as ShopHolder.countCheckState. Any partially checked root gives 2, and
            // all roots full-checked with no search gives 1. Otherwise the result is 0 when no
            // root is checked and 2 when some are.
            List<TreeNode> searchedNodes = treeAdapter.getAllNodes();

            int total = 0;

            int checked = 0;

            boolean partIndeterminate = false;

            for (int i = 0; i < searchedNodes.size(); i++) {

                if (searchedNodes.get(i).getParent() == null) {

                    if (searchedNodes.get(i).isChecked() && searchedNodes.get(i).isFullChecked()) {

                        checked++;
                    } else if (searchedNodes.get(i).isChecked()) {

                        partIndeterminate = true;
                    } else {

                        checked += 0;
                    }

                    total++;
                }
            }

            if (partIndeterminate) {

                return 2;
            } else if (checked == total && !searchActive) {

                if (searchActive) {

                    return -1;
                }

                return 1;

            } else {

                return checked == 0 ? 0 : 2;
            }

        }

        /**
         * Leaf tally filled by countNodes and reset by applyCheckState after each parent.
         */
        int checkedCount = 0;

        /**
         * Returns {full-checked leaves, unchecked leaves} under the given nodes and adds every
         * leaf visited to checkedCount.
         */
        int[] countNodes(List<TreeNode> nodes) {

            int[] c = new int[]{0, 0};

            for (TreeNode node : nodes) {

                if (node.getChildren() == null || node.getChildren().size() <= 0) {

                    if (node.isChecked() && node.isFullChecked()) {

                        c[0]++;
                    } else if (!node.isChecked() && !node.isFullChecked() && !node.isHalfChecked()) {

                        c[1]++;
                    }

                    checkedCount++;

                } else {

                    int[] cc = countNodes(node.getChildren());
                    c[0] += cc[0];
                    c[1] += cc[1];
                }

            }

            return c;
        }

        /**
         * Unlike the shop row, a collapsed full-checked parent does not push its check down first,
         * so a parent's state comes only from its leaves as built. Each node must return a
         * non-null child list.
         */
        void applyCheckState() {

            for (TreeNode node : nodes) {

                if (node.getChildren().size() > 0) {

                    int[] c = countNodes(node.getChildren());
                    if (c[0] == checkedCount) {

                        node.setChecked(true);
                        node.setFullChecked(true);

                    } else if (c[1] == checkedCount) {
                        node.setChecked(false);
                        node.setFullChecked(false);
                        node.setHalfChecked(false);

                    } else if (c[0] > 0 || c[1] > 0) {

                        node.setChecked(true);
                        node.setFullChecked(false);

                    } else {

                        node.setChecked(false);
                        node.setFullChecked(false);

                    }

                    checkedCount = 0;
                }
            }

        }

        /**
         * Picks the id string for the given type and turns it into the mutable selectedIds list;
         * otherwise the existing list is emptied, so ids from a previous bind cannot pre-check
         * nodes.
         */
        private void loadSelectedIds(int cateType) {

            String ids = null;

            if(cateType == 0) {

                ids =cateIds;
            } else if(cateType == 1) {

                ids =keyCateIds;

            } else if(cateType == 2) {

                ids =purchaseCateIds;
            }

            if (cateIds != null && !TextUtils.isEmpty(ids)) {

                String[] temp = ids.split(",");
                // Copied into a LinkedList because buildNodes appends to it.
                selectedIds = new LinkedList<>(Arrays.asList(temp));

            } else {
                if (selectedIds != null) {
                    selectedIds.clear();
                }

            }

        }

        /**
         * Same pre-order flattening and pre-check rules as the shop row, without the shop-id
         * match. A blank first id checks all nodes, a listed id or listed parent id checks the
         * node, and a parent match appends the node's id so its children follow.
         */
        void buildNodes(List<ChildList> children) {

            for (ChildList child : children
            ) {
                TreeNode treeNode = new TreeNode<>(child.getId(), child.getPid(), child.getName(), child);

                if (selectedIds != null && selectedIds.size() > 0) {

                    boolean search = selectedIds.contains(child.getPid());

                    if (selectedIds.get(0).equals("") || selectedIds.contains(child.getId()) || search) {

                        treeNode.setChecked(true);
                        treeNode.setFullChecked(true);

                        if (search) {

                            selectedIds.add(child.getId());
                        }
                    }

                } else {

                    // With no parsed ids, a cateIds value of exactly "," marks every node; that
                    // string splits into no elements.
                    if (",".equals(cateIds)) {

                        treeNode.setChecked(true);
                        treeNode.setFullChecked(true);
                    }
                }

                nodes.add(treeNode);

                if (child.getChildList() != null && child.getChildList().size() > 0) {

                    buildNodes(child.getChildList());
                }
            }

        }

        /**
         * Loads the ids for this row's type and rebuilds the node list from the matching ChildList
         * source. It then creates the tree adapter, derives the parent checks before attaching it,
         * and registers this holder for check changes.
         */
        public void bindData(int position) {

            loadSelectedIds(cateType);

            nodes.clear();

            // A missing or empty source list leaves nodes empty, and the row shows no tree.
            if(cateType == 0) {
                if (cateList != null && cateList.size() > 0) {

                    buildNodes(cateList);
                }

            } else if(cateType == 1) {

                if (keyCateList != null && keyCateList.size() > 0) {

                    buildNodes(keyCateList);
                }

            } else if(cateType == 2) {

                if (purchaseCateList != null && purchaseCateList.size() > 0) {

                    buildNodes(purchaseCateList);
                }
            }

            searchEdit.setHint("请输入类别名称");

            treeAdapter = new SimpleTreeRecyclerAdapter(recyclerView, itemView.getContext(), nodes, 0,
                    R.drawable.tree_open, R.drawable.tree_close);

            applyCheckState();

            recyclerView.setAdapter(treeAdapter);

            ((SimpleTreeRecyclerAdapter) treeAdapter).setListener(this);

        }

        /**
         * Stores the summary in checkStates at index cateType + 1, keeping slot 0 for shops.
         */
        @Override
        public boolean onCheckChanged(boolean checked) {

            int state = countCheckState();

            if(cateType == 0) {

                controlsWin.checkStates[1] = state;

            } else if(cateType == 1) {

                controlsWin.checkStates[2] = state;

            } else if(cateType == 2) {

                controlsWin.checkStates[3] = state;
            }

            return false;
        }

        @Override
        public void onNodeSelected(TreeNode node) {

        }

        /**
         * Toggle rules match ShopHolder.setAllChecked but read the checkStates slot of this
         * category type: a stored 1 or -1 means uncheck, and anything else means check.
         */
        public void setAllChecked(int position, Boolean checked) {

            if (checked == null) {

                if(cateType == 0) {

                    if (controlsWin.checkStates[1] == 1 || controlsWin.checkStates[1] == -1) {

                        checked = false;

                    } else {
                        // 选中
                        checked = true;
                    }

                } else if(cateType == 1) {

                    if (controlsWin.checkStates[2] == 1 || controlsWin.checkStates[2] == -1) {

                        checked = false;

                    } else {
                        // 选中
                        checked = true;
                    }

                } else if(cateType == 2) {

                    if (controlsWin.checkStates[3] == 1 || controlsWin.checkStates[3] == -1) {

                        checked = false;

                    } else {
                        // 选中
                        checked = true;
                    }
                }

            }

            // Applied to every node the adapter returns, followed by a redraw; checkStates keeps
            // its old value until the next onCheckChanged.
            List<TreeNode> nodes = treeAdapter.getAllNodes();

            for (int i = 0; i < nodes.size(); i++) {

                nodes.get(i).setFullChecked(checked);
                nodes.get(i).setChecked(checked);
            }

            treeAdapter.notifyDataSetChanged();

        }

    }

    /**
     * These setters change only the stored strings. A category row picks them up the next time it
     * is bound, and the shop string is passed on the next onBindViewHolder.
     */
    public void setCateIds(String cateIds){

        this.cateIds = cateIds;
    }

    public void setKeyCateIds(String keyCateIds){

        this.keyCateIds = keyCateIds;
    }

    public void setPurchaseCateIds(String purchaseCateIds){

        this.purchaseCateIds = purchaseCateIds;
    }

    public void setShopIds(String shopIds){
        this.shopIds = shopIds;

    }

    /**
     * Goods row: a code entry field and a text view that shows the goods name from controlsWin
     * and, when tapped, focuses the field and raises the keyboard.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {

        public EditText searchEdit;
        public TextView searchButton;
        InputMethodManager inputMethodManager;

        public GoodsHolder(View itemView) {
            super(itemView);

            searchEdit = itemView.findViewById(R.id.edit_search);
            searchButton = itemView.findViewById(R.id.tv_search);
            inputMethodManager=(InputMethodManager) itemView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            // Tapping the label focuses the field rather than starting a search.
            searchButton.setOnClickListener(this::showKeyboard);

            searchEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Any edit blanks the label, so a name shown for an earlier code never stays
                // beside a changed code; an empty field gets its hint back.
                @Override
                public void afterTextChanged(Editable s) {

                    searchButton.setText("");
                    if (s.length() < 1) {

                        searchEdit.setHint("请输入商品编码/条码");
                    }

                }
            });
        }

        /**
         * Makes the field focusable by touch, focuses it, puts the cursor at the end and asks the
         * input method to show the soft keyboard.
         */
        private void showKeyboard(View v) {

            searchEdit.setFocusableInTouchMode(true);
            searchEdit.requestFocus();
            searchEdit.setSelection(searchEdit.getText().length());
            inputMethodManager.showSoftInput(searchEdit,0);

        }

        /**
         * searchKey fills the field and searchValue fills the label. Setting the field text fires
         * the watcher, which blanks the label, so the label is written only afterwards; a blank
         * searchValue leaves the label empty.
         */
        public void bind(String searchKey,String searchValue) {
            if (TextUtils.isEmpty(searchKey)) {

                searchEdit.setText("");
                searchEdit.setHint("请输入商品编码/条码");

            }else{

                searchEdit.setHint("");
                // The same trimmed string sets both the text and the cursor, so the cursor lands
                // at the end of the text set here.
                searchEdit.setText(searchKey.trim());
                searchEdit.setSelection(searchKey.trim().length());
            }

            if (!TextUtils.isEmpty(searchValue)) {

                searchButton.setText(searchValue);
            }
        }
    }

    /**
     * Supplier row with the same behaviour as the goods row, reading the supplier code and name
     * from controlsWin and using its own hint.
     */
    public class SuppHolder extends RecyclerView.ViewHolder {
        public EditText searchEdit;
        public TextView searchButton;
        InputMethodManager inputMethodManager;

        public SuppHolder(View itemView) {
            super(itemView);

            searchEdit = itemView.findViewById(R.id.edit_search);
            searchButton = itemView.findViewById(R.id.tv_search);

            inputMethodManager=(InputMethodManager) itemView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            searchButton.setOnClickListener(this::showKeyboard);
            searchEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Editing blanks the supplier name label and restores the hint when the field is
                // empty.
                @Override
                public void afterTextChanged(Editable s) {

                    searchButton.setText("");
                    if (s.length() < 1) {

                        searchEdit.setHint("请输入供应商编码");
                    }

                }
            });
        }

        private void showKeyboard(View v) {

            searchEdit.setFocusableInTouchMode(true);
            searchEdit.requestFocus();
            searchEdit.setSelection(searchEdit.getText().length());
            inputMethodManager.showSoftInput(searchEdit,0);

        }

        /**
         * Order matters as in GoodsHolder.bind: the text change clears the label before a
         * non-empty searchValue is written.
         */
        public void bind(String searchKey,String searchValue) {
            if (TextUtils.isEmpty(searchKey)) {

                searchEdit.setText("");
                searchEdit.setHint("请输入供应商编码");


            } else {
                searchEdit.setHint("");
                searchEdit.setText(searchKey.trim());
                searchEdit.setSelection(searchKey.trim().length());
            }

            if (!TextUtils.isEmpty(searchValue)) {

                searchButton.setText(searchValue);
            }

        }
    }

    /**
     * One row per title, including titles that map to the empty row type.
     */
    @Override
    public int getItemCount() {
        return itemTitles.size();
    }

    /**
     * Callback used by checkItem: 1 for the goods row, 2 for the supplier row.
     */
    public interface TypeSelectListener {

        public void onTypeSelected(int type);
    }
}
