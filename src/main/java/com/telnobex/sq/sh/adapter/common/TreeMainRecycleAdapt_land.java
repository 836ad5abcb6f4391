/*
 * Drives a landscape filter panel as a RecyclerView whose rows come from an ordered list of
 * section labels. Each label maps to a view type, and each view type gets its own holder: quick
 * filters, a main or comparison date range, a shop tree, three category trees, or a goods or
 * supplier code search. Holders read current values from the TreeControlsWin_land passed in
 * (dates, dateMode, goods and supplier values). The tree holders write a summary of their
 * selection back into its checkStates array, one slot per tree. The adapter keeps the most
 * recently created holder of each type in a public field, and setItemChecked uses those fields to
 * select or clear a whole tree, or to report a goods or supplier selection through
 * OnTypeSelectListener. Tree rows are rebuilt on every bind from their source lists and
 * comma-separated selected id strings.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.bean.respone.reportcates.ChildList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.TreeControlsWin_land;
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
 * Rows are keyed by itemTypes: both getItemCount and the position lookups come from that list,
 * while the other lists are kept by reference and read at bind time.
 */
public class TreeMainRecycleAdapt_land extends RecyclerView.Adapter {

    private AdapterView.OnItemClickListener itemClickListener;

    private View.OnTouchListener touchListener;

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * setItemChecked. Both methods use equality chains, so two equal codes would send both
     * sections to the first matching branch, and none may equal the fallback 100.
     */
    private int fastType = 1;
    private int timeType = 2;
    private int contrastType = 22;
    private int shopType = 3;
    private int cateType = 4;
    private int keyCateType = 44;
    private int purchaseCateType = 444;
    private int goodsType = 5;
    private int suppType = 6;

    /**
     * Minimum height in pixels that ShopHolder and CateHolder give to the item view when their row
     * is the last one in the list.
     */
    public int minItemHeight = 100;

    //筛选
    public FastHolder fastHolder;

    //时间
    public TimtHolder timeHolder;

    //对比时间选择
    public ContrastTimtHolder contrastTimeHolder;

    //门店
    public ShopHolder shopHolder;
    /**
     * Section labels in display order; a label's index is its row position, and a label that
     * getItemViewType does not recognise still takes a row, rendered with the empty layout.
     */
    List<String> itemTypes = new LinkedList<>();
    List<ChildList> shopList;
    List<Xapplistparam> filterParams;

    //分类数据
    public CateHolder cateHolder;
    public CateHolder keyCateHolder;
    public CateHolder purchaseCateHolder;

    View.OnClickListener clickListener;

    //商品
    public GoodsHolder goodsHolder;
    //供应商
    public SuppHolder suppHolder;

    TreeControlsWin_land controlsWin;

    List<ChildList> cateList;
    List<ChildList> keyCateList;
    List<ChildList> purchaseCateList;

    /**
     * Comma-separated selected ids per tree; CateHolder receives its string once when it is
     * created, while ShopHolder receives shopSelectedIds on each bind.
     */
    private String cateSelectedIds;
    private String keyCateSelectedIds;
    private String purchaseCateSelectedIds;
    private String shopSelectedIds;

    protected OnTypeSelectListener selectListener;

    /**
     * Handed to every ChooseParamAdapter that FastHolder creates.
     */
    Map<String, NameValue> filterStates;

    /**
     * Keeps every list and string by reference except types, whose elements are copied into
     * itemTypes, so later changes to the caller's list do not change the row count.
     */
    public TreeMainRecycleAdapt_land(List<ChildList> shopList, List<ChildList> cateList, List<ChildList> keyCateList, List<ChildList> purchaseCateList, AdapterView.OnItemClickListener itemClickListener, List<Xapplistparam> filterParams, View.OnClickListener clickListener, TreeControlsWin_land controlsWin, Map<String, NameValue> filterStates, List<String> types, String cateSelectedIds, String keyCateSelectedIds, String purchaseCateSelectedIds, String shopSelectedIds) {
        this.shopList = shopList;
        this.filterParams = filterParams;
        this.clickListener = clickListener;
        this.itemClickListener = itemClickListener;
        this.controlsWin = controlsWin;
        this.cateSelectedIds = cateSelectedIds;
        this.keyCateSelectedIds = keyCateSelectedIds;
        this.purchaseCateSelectedIds = purchaseCateSelectedIds;
        this.shopSelectedIds = shopSelectedIds;
        this.cateList = cateList;
        this.keyCateList = keyCateList;
        this.purchaseCateList = purchaseCateList;
        this.filterStates = filterStates;

        itemTypes.addAll(types);
    }

    /**
     * Applies a header action to the row at position. Tree rows go to the holder field of that
     * type, with check passed through (null means toggle, see setAllChecked). Goods rows report 1
     * and supplier rows report 2 to selectListener, and other rows are ignored. The holder fields
     * are set only in onCreateViewHolder, so this must be called for a tree row only after a
     * holder of that type exists.
     */
    public void setItemChecked(int position, Boolean check) {
        int viewType = getItemViewType(position);
        if (viewType == shopType) {
            shopHolder.setAllChecked(position, check);
        } else if (viewType == cateType) {
            cateHolder.setAllChecked(position, check);
        } else if (viewType == keyCateType) {
            keyCateHolder.setAllChecked(position, check);
        } else if (viewType == purchaseCateType) {
            purchaseCateHolder.setAllChecked(position, check);
        } else if (viewType == goodsType) {
            if (selectListener != null) {
                selectListener.onTypeSelected(1);
            }
        } else if (viewType == suppType) {
            if (selectListener != null) {
                selectListener.onTypeSelected(2);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Exact string match on the label; for example 重点类别 yields 44 and gets a CateHolder with
        // type index 1, and any unlisted label yields 100.
        String itemType = itemTypes.get(position);
        if (itemType.equals("快速筛选")) {
            return fastType;
        } else if (itemType.equals("时间")) {
            return timeType;
        } else if (itemType.equals("对比时间")) {
            return contrastType;
        } else if (itemType.equals("门店")) {
            return shopType;
        } else if (itemType.equals("类别")) {
            return cateType;
        } else if (itemType.equals("重点类别")) {
            return keyCateType;
        } else if (itemType.equals("采购类别")) {
            return purchaseCateType;
        } else if (itemType.equals("商品")) {
            return goodsType;
        } else if (itemType.equals("供应商")) {
            return suppType;
        }
        // 100 has no branch in onCreateViewHolder, so such rows fall to Holder_UNKnown with the
        // empty layout.
        return 100;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatches on holder class rather than on view type. CateHolder serves all three
        // category sections, and its source list is picked by the type index fixed when it was
        // created. Goods and supplier rows are refilled from controlsWin on each bind.
        if (holder instanceof FastHolder) {
            ((FastHolder) holder).setFilters(filterParams);
        } else if (holder instanceof TimtHolder) {
            ((TimtHolder) holder).bindListener(clickListener);
        } else if (holder instanceof CateHolder) {
            ((CateHolder) holder).bindData(position);
        } else if (holder instanceof ShopHolder) {
            ((ShopHolder) holder).bindData(position, shopSelectedIds);
        } else if (holder instanceof GoodsHolder) {
            ((GoodsHolder) holder).bind(controlsWin.getGoodsValue(), controlsWin.getGoodsName());
        } else if (holder instanceof SuppHolder) {
            ((SuppHolder) holder).bind(controlsWin.getSupplierValue(), controlsWin.getSupplierName());
        } else if (holder instanceof ContrastTimtHolder) {
            ((ContrastTimtHolder) holder).bindListener(clickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Each branch both returns the new holder and stores it in the matching public field. If
        // RecyclerView creates a second holder of one type, the field then points to the newest
        // one, and that is the holder setItemChecked acts on.
        if (viewType == fastType) {
            return fastHolder = new FastHolder(inflater.inflate(R.layout.ritem_tree_fst_land, parent, false));
        } else if (viewType == timeType) {
            return timeHolder = new TimtHolder(inflater.inflate(R.layout.ritem_tree_sed_land, parent, false));
        } else if (viewType == shopType) {
            return shopHolder = new ShopHolder(inflater.inflate(R.layout.ritem_tree_thr_land, parent, false));
        } else if (viewType == cateType) {
            // The last argument is the type index that later picks the source list and the
            // checkStates slot: 0 for main categories, 1 for key categories, 2 for purchase
            // categories.
            return cateHolder = new CateHolder(inflater.inflate(R.layout.ritem_tree_thr_land, parent, false), cateSelectedIds, 0);
        } else if (viewType == keyCateType) {
            // Key and purchase category rows use ritem_tree_thr rather than the landscape layout.
            // All four tree holders look up rv_tree_shop, so each of these layouts must contain
            // that id.
            return keyCateHolder = new CateHolder(inflater.inflate(R.layout.ritem_tree_thr, parent, false), keyCateSelectedIds, 1);
        } else if (viewType == purchaseCateType) {
            return purchaseCateHolder = new CateHolder(inflater.inflate(R.layout.ritem_tree_thr, parent, false), purchaseCateSelectedIds, 2);
        } else if (viewType == goodsType) {
            return goodsHolder = new GoodsHolder(inflater.inflate(R.layout.ritem_tree_five_land, parent, false));
        } else if (viewType == suppType) {
            return suppHolder = new SuppHolder(inflater.inflate(R.layout.ritem_tree_five_land, parent, false));
        } else if (viewType == contrastType) {
            // Time and comparison rows share one layout; the tag each holder puts on its date
            // views tells the shared click listener which range was tapped.
            return contrastTimeHolder = new ContrastTimtHolder(inflater.inflate(R.layout.ritem_tree_sed_land, parent, false));
        } else {
            return new Holder_UNKnown(inflater.inflate(R.layout.empty, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        // One row per label, recognised or not.
        return itemTypes.size();
    }

    public void setSelectListener(OnTypeSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Supplier code search row: an edit box holds the code, and a text view shows the matching
     * supplier name. Clicking the text view moves focus and the soft keyboard to the edit box.
     */
    public class SuppHolder extends RecyclerView.ViewHolder {
        public EditText searchEdit;
        public TextView searchButton;
        InputMethodManager imm;

        public SuppHolder(@NonNull View itemView) {
            super(itemView);
            searchEdit = itemView.findViewById(R.id.edit_search);
            searchButton = itemView.findViewById(R.id.tv_search);
            imm = (InputMethodManager) itemView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            searchButton.setOnClickListener(v -> onSearchClick(v));

            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Any edit clears the shown name because it no longer belongs to the code, and an
                // emptied box gets its hint back.
                @Override
                public void afterTextChanged(Editable s) {
                    searchButton.setText("");
                    if (s.length() < 1) {
                        searchEdit.setHint("请输入供应商编码");
                    }
                }
            });
        }

        /**
         * Focus is requested before the caret move and the keyboard request, because showSoftInput
         * works on the view that currently has focus.
         */
        private void onSearchClick(View v) {

            searchEdit.setFocusableInTouchMode(true);
            searchEdit.requestFocus();
            searchEdit.setSelection(searchEdit.getText().length());

            imm.showSoftInput(searchEdit, 0);
        }

        /**
         * Fills the box with the stored code, trimmed, and puts the caret at its end; for example
         * " 123 " becomes "123" with the caret at 3. Setting the text fires the watcher, which
         * clears searchButton, so the name has to be set afterwards. When searchValue is empty,
         * the button stays cleared.
         */
        public void bind(String suppNum, String searchValue) {
            if (TextUtils.isEmpty(suppNum)) {
                searchEdit.setText("");
                searchEdit.setHint("请输入供应商编码");
            } else {
                searchEdit.setHint("");
                searchEdit.setText(suppNum.trim());
                searchEdit.setSelection(searchEdit.getText().length());
            }

            if (!TextUtils.isEmpty(searchValue)) {
                searchButton.setText(searchValue);
            }
        }
    }


    /**
     * Goods code or barcode search row; same flow as SuppHolder, fed from controlsWin's goods
     * value and name.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public EditText searchEdit;
        public TextView searchButton;
        InputMethodManager imm;

        public GoodsHolder(@NonNull View itemView) {
            super(itemView);
            searchEdit = itemView.findViewById(R.id.edit_search);
            searchButton = itemView.findViewById(R.id.tv_search);
            imm = (InputMethodManager) itemView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            searchButton.setOnClickListener(v -> onSearchClick(v));

            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Same rule as the supplier row: editing the code invalidates the goods name shown
                // on the button.
                @Override
                public void afterTextChanged(Editable s) {
                    searchButton.setText("");
                    if (s.length() < 1) {
                        searchEdit.setHint("请输入商品编码/条码");
                    }
                }
            });
        }

        private void onSearchClick(View v) {

            searchEdit.setFocusableInTouchMode(true);
            searchEdit.requestFocus();
            searchEdit.setSelection(searchEdit.getText().length());

            imm.showSoftInput(searchEdit, 0);
        }

        /**
         * As in SuppHolder.bind, the button text is written last, because filling the box runs the
         * watcher that clears it.
         */
        public void bind(String goodsNum, String searchValue) {
            if (TextUtils.isEmpty(goodsNum)) {
                searchEdit.setText("");
                searchEdit.setHint("请输入商品编码/条码");
            } else {
                searchEdit.setHint("");
                searchEdit.setText(goodsNum.trim());
                searchEdit.setSelection(searchEdit.getText().length());
            }

            if (!TextUtils.isEmpty(searchValue)) {
                searchButton.setText(searchValue);
            }
        }
    }


    public class FastHolder extends RecyclerView.ViewHolder {
        public GridView filterGrid;
        public ChooseParamAdapter filterAdapter;

        public FastHolder(@NonNull View itemView) {
            super(itemView);
            filterGrid = itemView.findViewById(R.id.tree_gv);
        }

        /**
         * A new ChooseParamAdapter is built on every bind from the given params, the outer
         * clickListener and filterStates, so no grid adapter is carried over from a previous bind.
         */
        public void setFilters(List<Xapplistparam> filterParams) {
            filterAdapter = new ChooseParamAdapter(itemView.getContext(), filterParams, clickListener, filterStates);
            filterGrid.setAdapter(filterAdapter);
        }

    }

    /**
     * Comparison date range row. It mirrors TimtHolder, but reads the alternate start and end
     * dates from controlsWin and takes dateMode as an argument.
     */
    public class ContrastTimtHolder extends RecyclerView.ViewHolder {

        public TextView startTimeView;
        public View centerLine;
        public TextView endTimeView;

        public ContrastTimtHolder(@NonNull View itemView) {
            super(itemView);
            endTimeView = itemView.findViewById(R.id.end_time);
            startTimeView = itemView.findViewById(R.id.start_time);
            centerLine = itemView.findViewById(R.id.center_line);
        }

        /**
         * Tag "1" marks these views as the comparison range (TimtHolder uses "0"). The text comes
         * from controlsWin before updateLabels runs, because updateLabels writes a placeholder
         * only where that text came out empty.
         */
        public void bindListener(View.OnClickListener listener) {
            startTimeView.setTag("1");
            endTimeView.setTag("1");

            startTimeView.setOnClickListener(listener);
            endTimeView.setOnClickListener(listener);

            startTimeView.setText(controlsWin.getStartDateAlt());
            endTimeView.setText(controlsWin.getEndDateAlt());

            updateLabels(controlsWin.dateMode);
        }

        /**
         * dateMode decides the row's shape. 22 and 33 show only the end view, for a week or a
         * year. 2 and 3 show a week or year range. 11 shows one month and 1 shows a month range.
         * Empty views get the placeholder 选择周, 选择年 or 选择月 (select week, year or month).
         */
        void updateLabels(int dateMode) {

            if (dateMode == 22) {
                // INVISIBLE hides the start view and the centre line but keeps their space, unlike
                // GONE.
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
                    // Month modes show only the first seven characters of the stored date; for
                    // example a ten-character date string is cut to its first seven. A non-empty
                    // value shorter than seven characters makes substring throw, and the empty
                    // catch keeps the full text set in bindListener.
                    try {
                        if (TextUtils.isEmpty(controlsWin.getStartDateAlt())) {
                            startTimeView.setText("选择月");
                        } else {
                            startTimeView.setText(controlsWin.getStartDateAlt().substring(0, 7));
                        }
                    } catch (Exception e) {
                    }
                }

                try {
                    if (TextUtils.isEmpty(controlsWin.getEndDateAlt())) {
                        endTimeView.setText("选择月");
                    } else {
                        endTimeView.setText(controlsWin.getEndDateAlt().substring(0, 7));
                    }
                } catch (Exception e) {
                }
            } else {
                // For any other mode the shape depends on the length of controlsWin.initialParam.
                // Under 5 characters hides the whole range with GONE, so it takes no space. 5 to
                // 14 shows only the end view. 15 or more leaves both views as they are. For
                // example, a length of 10 hides the start view and the line.
                if (controlsWin.initialParam.length() < 5) {
                    startTimeView.setVisibility(View.GONE);
                    endTimeView.setVisibility(View.GONE);
                    centerLine.setVisibility(View.GONE);
                } else if (controlsWin.initialParam.length() < 15) {
                    startTimeView.setVisibility(View.INVISIBLE);
                    centerLine.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Main date range row; reads controlsWin's start and end dates and its dateMode field
     * directly.
     */
    public class TimtHolder extends RecyclerView.ViewHolder {

        public TextView startTimeView;
        public View centerLine;
        public TextView endTimeView;

        public TimtHolder(@NonNull View itemView) {
            super(itemView);
            endTimeView = itemView.findViewById(R.id.end_time);
            startTimeView = itemView.findViewById(R.id.start_time);
            centerLine = itemView.findViewById(R.id.center_line);
        }

        /**
         * Tag "0" marks these views as the main range for the shared listener.
         */
        public void bindListener(View.OnClickListener listener) {
            startTimeView.setTag("0");
            endTimeView.setTag("0");

            startTimeView.setOnClickListener(listener);
            endTimeView.setOnClickListener(listener);

            startTimeView.setText(controlsWin.getStartDate());
            endTimeView.setText(controlsWin.getEndDate());

            updateLabels();
        }

        /**
         * Same mapping as ContrastTimtHolder.updateLabels but in a different order of checks; the
         * branches test distinct values, so the order does not change the result.
         */
        void updateLabels() {

            if (controlsWin.dateMode == 22) {
                startTimeView.setVisibility(View.INVISIBLE);
                centerLine.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(endTimeView.getText().toString())) {
                    endTimeView.setText("选择周");
                }
            } else if (controlsWin.dateMode == 33) {
                startTimeView.setVisibility(View.INVISIBLE);
                centerLine.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(endTimeView.getText().toString())) {
                    endTimeView.setText("选择年");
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
            } else if (controlsWin.dateMode == 11 || controlsWin.dateMode == 1) {

                if (controlsWin.dateMode == 11) {
                    startTimeView.setVisibility(View.INVISIBLE);
                    centerLine.setVisibility(View.INVISIBLE);
                } else {
                    startTimeView.setVisibility(View.VISIBLE);
                    // As in the comparison row, a failing substring is swallowed and the view
                    // keeps the full date set in bindListener.
                    try {
                        if (TextUtils.isEmpty(controlsWin.getStartDate())) {
                            startTimeView.setText("选择月");
                        } else {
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
                if (controlsWin.initialParam.length() < 5) {
                    startTimeView.setVisibility(View.GONE);
                    endTimeView.setVisibility(View.GONE);
                    centerLine.setVisibility(View.GONE);
                } else if (controlsWin.initialParam.length() < 15) {
                    startTimeView.setVisibility(View.INVISIBLE);
                    centerLine.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Shop tree row. It flattens shopList into TreeNodes, marks the selected shops, derives parent
     * states from their leaves, shows the result through a SimpleTreeRecyclerAdapter, and reports
     * the overall selection into controlsWin.checkStates[0].
     */
    public class ShopHolder extends RecyclerView.ViewHolder implements SimpleTreeRecyclerAdapter.OnCheckListener {
        /**
         * Flat list filled by buildTree in visiting order; cleared at each bind before rebuilding.
         */
        protected List<TreeNode> nodes = new LinkedList<>();
        public TreeRecyclerAdapter treeAdapter;
        public RecyclerView recyclerView;
        /**
         * Ids parsed from the comma-separated selection; buildTree may append ids to it while
         * walking.
         */
        private List<String> checkedIds = new LinkedList<>();
        private int shopIndex = 0;
        /**
         * Scratch counter: countLeaves adds one for each leaf it visits, and applyCheckStates
         * reads it as the leaf total of the node just counted, then resets it to 0.
         */
        int leafCount = 0;

        public ShopHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_tree_shop);
            // Vertical scrolling is disabled so the inner tree does not take vertical scrolling
            // away from the outer list.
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
         * Looks only at root nodes (no parent). Returns 1 when every root is checked and full, 0
         * when no root is, and 2 otherwise. With no roots at all it returns 1, because 0 full
         * roots equals 0 total. For example, roots [full, unchecked, full] give 2 of 3 full, so
         * the result is 2.
         */
        public int countCheckedState() {
            int hadChecked = 0;
            int doubleChecked = 0;
            int totalCt = 0;

            List<TreeNode> tmpNodes = treeAdapter.getAllNodes();
            for (int i = 0; i < tmpNodes.size(); i++) {
                if (tmpNodes.get(i).getParent() == null) {
                    if (tmpNodes.get(i).isChecked() && tmpNodes.get(i).isFullChecked()) {
                        doubleChecked++;
                    } else if (tmpNodes.get(i).isChecked()) {
                        hadChecked = 1;
                    } else {
                        doubleChecked += 0;
                    }

                    totalCt++;
                }
            }

            // hadChecked is tested first, so one root that is checked but not full yields 2 even
            // when all the others are full.
            if (hadChecked == 1) {
                return 2;
            } else if (doubleChecked == totalCt) {
                return 1;
            } else if (doubleChecked == 0) {
                return doubleChecked;
            } else {
                return 2;
            }
        }

        /**
         * 递归计算複选框的状态
         *
         * @return LEAVES[0] 叶子全选數量
         * LEAVES[1] 叶子全不选數量
         */
        int[] countLeaves(List<TreeNode> tmpNodes) {
            // Leaves count in [0] when checked and full, and in [1] when none of checked, full or
            // half is set. Leaves in any other state count in neither, but still raise leafCount.
            // For example, one full leaf plus a subtree holding one clear leaf and one
            // half-checked leaf returns [1, 1] and adds 3 to leafCount.
            int[] LEAVES = new int[2];
            LEAVES[0] = 0;
            LEAVES[1] = 0;
            for (TreeNode node : tmpNodes) {
                // Only childless nodes count as leaves; a parent's own flags are never counted, so
                // parent states follow purely from the leaves.
                if (node.getChildren() != null && node.getChildren().size() > 0) {
                    int[] leaves = countLeaves(node.getChildren());
                    LEAVES[0] += leaves[0];
                    LEAVES[1] += leaves[1];
                } else {
                    if (node.isChecked() && node.isFullChecked()) {
                        LEAVES[0]++;
                    } else if (!node.isChecked() && !node.isFullChecked() && !node.isHalfChecked()) {
                        LEAVES[1]++;
                    }
                    leafCount++;
                }
            }
            return LEAVES;
        }

        /**
         * 生成树结构
         */
        void buildTree(List<ChildList> shopList) {
            // A node matched on its shop id appends its node id to checkedIds. Because a parent is
            // added before its children, that id is already present when the children are tested
            // on their pid.
            TreeNode<ChildList> node = null;
            // Produces a flat pre-order list: each node comes before its descendants, because it
            // is added before recursing. An empty checkedIds matches no node, so nothing is
            // checked from it.
            for (ChildList shop : shopList) {
                //创建treeNode
                node = new TreeNode<>(shop.getId(), shop.getPid(), shop.getName(), shop);
                //如果从外部传进来的shop id在目前的树上的子节点中有对应的节点，那么就选中
                if ((!checkedIds.isEmpty() && checkedIds.get(0).equals("")) || checkedIds.contains(shop.getId()) || checkedIds.contains(shop.getPid())) {
                    // Checked when the first parsed id is blank, or when this node's id or its
                    // parent's id is listed. This branch appends nothing, so a listed id reaches
                    // its direct children only.
                    node.setChecked(true);
                    node.setFullChecked(true);
                } else if (checkedIds.contains(shop.getShopId())) {
                    checkedIds.add(shop.getId());
                    node.setChecked(true);
                    node.setFullChecked(true);
                }
                nodes.add(node);

                if (shop.getChildList() != null && shop.getChildList().size() > 0) {
                    buildTree(shop.getChildList());
                }
            }
        }

        /**
         * Recomputes the flags of each node that has children, from its leaves. All leaves full:
         * checked and full. All leaves clear: all three flags cleared. Neither count above zero:
         * unchecked and not full, with the half flag left as it was. Otherwise the node is
         * partial, checked but not full. For example, 2 full and 1 clear out of 3 leaves gives
         * [2,1] against a leafCount of 3, so partial.
         */
        void applyCheckStates() {
            for (TreeNode node : nodes) {
                // Leaf nodes keep the flags that buildTree gave them.
                if (node.getChildren().size() > 0) {
                    int[] states = countLeaves(node.getChildren());
                    if (states[0] == leafCount) {
                        node.setChecked(true);
                        node.setFullChecked(true);
                    } else if (states[1] == leafCount) {
                        node.setChecked(false);
                        node.setFullChecked(false);
                        node.setHalfChecked(false);
                    } else if (states[0] <= 0 && states[1] <= 0) {
                        node.setChecked(false);
                        node.setFullChecked(false);
                    } else {
                        node.setChecked(true);
                        node.setFullChecked(false);
                    }

                    // The reset happens only inside this branch, which is why leafCount is read
                    // straight after countLeaves and before any other node is counted.
                    leafCount = 0;
                }
            }
        }

        @Override
        public boolean onCheckChanged(boolean isChecked) {
            // Stores the root summary (0 none, 1 all, 2 some) in slot 0 of
            // controlsWin.checkStates, which setAllChecked reads when it has to toggle.
            int totalChecked = countCheckedState();
            controlsWin.checkStates[0] = totalChecked;
            return false;
        }

        /**
         * Rebuilds the tree from scratch on every bind, in this order: parse the selection,
         * rebuild nodes, create a new SimpleTreeRecyclerAdapter over them, fix the parent states,
         * attach the adapter, then register this holder for check changes.
         */
        public void bindData(int position, String selectedShops) {

            if (itemTypes.size() - 1 == position) {
                itemView.setMinimumHeight(minItemHeight);
            }
            //准备门店树/清空树
            if (selectedShops != null) {
                String[] shopIDs = selectedShops.split(",");
                // Copied into a LinkedList so buildTree can append to it; the list from
                // Arrays.asList is fixed-size and would throw on add.
                checkedIds = new LinkedList<>(Arrays.asList(shopIDs));
            } else {
                AppUtils.showToast(itemView.getContext(), "无门店选中");
            }

            shopIndex = position;
            // Cleared so a rebind does not append a second copy of the tree.
            nodes.clear();
            if (shopList != null && shopList.size() > 0) {
                buildTree(shopList);
            }
            treeAdapter = new SimpleTreeRecyclerAdapter(recyclerView, itemView.getContext(), nodes,
                    0, R.drawable.tree_open, R.drawable.tree_close);
            ((SimpleTreeRecyclerAdapter) treeAdapter).setLandscape(true);
            applyCheckStates();
            recyclerView.setAdapter(treeAdapter);
            ((SimpleTreeRecyclerAdapter) treeAdapter).setListener(this);
        }

        /**
         * Sets checked and full on every node the tree adapter holds, then redraws. A null
         * isChecked toggles from the stored summary: everything is selected unless slot 0 holds 1
         * (all selected), in which case everything is cleared. position is not used, and this
         * method does not write checkStates itself.
         */
        public void setAllChecked(int position, Boolean isChecked) {

            if (isChecked == null) {//如果是全选或者取消全选按钮点击引发，则切换checkAll的复选框的checkbox状态
                if (controlsWin.checkStates[0] != 1) {
                    isChecked = true;
                } else {
                    isChecked = false;
                }
            }
            List<TreeNode> tmpNodes = treeAdapter.getAllNodes();
            for (int i = 0; i < tmpNodes.size(); i++) {
                tmpNodes.get(i).setFullChecked(isChecked);
                tmpNodes.get(i).setChecked(isChecked);
            }
            treeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Category tree row used for three sections. cateType (0, 1 or 2) picks cateList, keyCateList
     * or purchaseCateList as the source, and checkStates slot 1, 2 or 3 for the summary. Counting
     * and state rules match ShopHolder.
     */
    public class CateHolder extends RecyclerView.ViewHolder implements SimpleTreeRecyclerAdapter.OnCheckListener {

        public RecyclerView recyclerView;
        public TreeRecyclerAdapter treeAdapter;
        protected List<TreeNode> nodes = new ArrayList<>();
        private List<String> checkedIds = new ArrayList<>();

        /**
         * Type index fixed at creation; inside this class it hides the outer cateType view-type
         * code of the same name.
         */
        private int cateType;
        /**
         * Selection string captured when the holder is created and reused on every later bind.
         */
        private String selectedIds;

        int leafCount = 0;

        public CateHolder(@NonNull View itemView, String selectedCateIds, int type) {
            super(itemView);
            cateType = type;
            selectedIds = selectedCateIds;
            recyclerView = itemView.findViewById(R.id.rv_tree_shop);

            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(layoutManager);
        }


        public int countCheckedState() {
            int hadChecked = 0;
            int doubleChecked = 0;
            int totalCt = 0;

            List<TreeNode> tmpNodes = treeAdapter.getAllNodes();
            for (int i = 0; i < tmpNodes.size(); i++) {
                if (tmpNodes.get(i).getParent() == null) {
                    if (tmpNodes.get(i).isChecked() && tmpNodes.get(i).isFullChecked()) {
                        doubleChecked++;
                    } else if (tmpNodes.get(i).isChecked()) {
                        hadChecked = 1;
                    } else {
                        doubleChecked += 0;
                    }

                    totalCt++;
                }
            }

            if (hadChecked == 1) {
                return 2;
            } else if (doubleChecked == totalCt) {
                return 1;
            } else if (doubleChecked == 0) {
                return doubleChecked;
            } else {
                return 2;
            }
        }

        /**
         * 递归计算複选框的状态
         *
         * @return LEAVES[0] 叶子全选數量
         * LEAVES[1] 叶子全不选數量
         */
        int[] countLeaves(List<TreeNode> tmpNodes) {
            int[] LEAVES = new int[2];
            LEAVES[0] = 0;
            LEAVES[1] = 0;
            for (TreeNode node : tmpNodes) {
                if (node.getChildren() != null && node.getChildren().size() > 0) {
                    int[] leaves = countLeaves(node.getChildren());
                    LEAVES[0] += leaves[0];
                    LEAVES[1] += leaves[1];
                } else {
                    if (node.isChecked() && node.isFullChecked()) {
                        LEAVES[0]++;
                    } else if (!node.isChecked() && !node.isFullChecked() && !node.isHalfChecked()) {
                        LEAVES[1]++;
                    }
                    leafCount++;
                }

            }
            return LEAVES;
        }

        /**
         * 生成树结构
         */
        void buildTree(List<ChildList> cateList) {
            // A node matched through its parent id appends its own id, so a listed id checks its
            // whole subtree. For example, with A listed, child B matches via pid A and adds B, and
            // then grandchild C matches via pid B. This relies on parents being visited before
            // their children.
            TreeNode<ChildList> node;
            for (ChildList typeData : cateList) {
                //创建treeNode
                node = new TreeNode<>(typeData.getId(), typeData.getPid(), typeData.getName(), typeData);
                //如果从外部传进来的的id在目前的树上的子节点中有对应的节点，那么就选中
                if ((!checkedIds.isEmpty() && checkedIds.get(0).equals("")) || checkedIds.contains(typeData.getId()) || checkedIds.contains(typeData.getPid())) {
                    node.setChecked(true);
                    node.setFullChecked(true);

                    if (checkedIds.contains(typeData.getPid())) {
                        checkedIds.add(typeData.getId());
                    }
                }
                nodes.add(node);
                if (typeData.getChildList() != null && typeData.getChildList().size() > 0) {
                    buildTree(typeData.getChildList());
                }
            }
        }

        /**
         * Same leaf-based rules as ShopHolder.applyCheckStates, with the same shared leafCount
         * reset.
         */
        void applyCheckStates() {
            for (TreeNode node : nodes) {
                if (node.getChildren().size() > 0) {
                    int[] states = countLeaves(node.getChildren());
                    if (states[0] == leafCount) {
                        node.setChecked(true);
                        node.setFullChecked(true);
                    } else if (states[1] == leafCount) {
                        node.setChecked(false);
                        node.setFullChecked(false);
                        node.setHalfChecked(false);
                    } else if (states[0] <= 0 && states[1] <= 0) {
                        node.setChecked(false);
                        node.setFullChecked(false);
                    } else {
                        node.setChecked(true);
                        node.setFullChecked(false);
                    }
                    leafCount = 0;
                }
            }
        }

        @Override
        public void onNodeSelected(TreeNode node) {

        }

        /**
         * Writes the summary into slot cateType + 1 of controlsWin.checkStates; for example, the
         * purchase tree (2) writes slot 3.
         */
        @Override
        public boolean onCheckChanged(boolean isChecked) {
            int totalChecked = countCheckedState();
            if (cateType == 0) {
                controlsWin.checkStates[1] = totalChecked;
            } else if (cateType == 1) {
                controlsWin.checkStates[2] = totalChecked;
            } else if (cateType == 2) {
                controlsWin.checkStates[3] = totalChecked;
            }
            return false;
        }

        /**
         * Same rebuild sequence as ShopHolder.bindData, with the source list chosen by cateType; a
         * null or empty source leaves the tree empty.
         */
        public void bindData(int position) {

            if (itemTypes.size() - 1 == position) {
                itemView.setMinimumHeight(minItemHeight);
            }
            //类别树部分
            if (selectedIds != null) {
                String[] typeIds = selectedIds.split(",");
                // A LinkedList again, because buildTree appends ids while it walks.
                checkedIds = new LinkedList<>(Arrays.asList(typeIds));
            } else {
                AppUtils.showToast(itemView.getContext(), "没有类别选中");
            }
            nodes.clear();
            if (cateType == 0) {
                if (cateList != null && cateList.size() > 0) {
                    buildTree(cateList);
                }
            } else if (cateType == 1) {
                if (keyCateList != null && keyCateList.size() > 0) {
                    buildTree(keyCateList);
                }
            } else if (cateType == 2) {
                if (purchaseCateList != null && purchaseCateList.size() > 0) {
                    buildTree(purchaseCateList);
                }
            }
            treeAdapter = new SimpleTreeRecyclerAdapter(recyclerView, itemView.getContext(), nodes,
                    0, R.drawable.tree_open, R.drawable.tree_close);
            ((SimpleTreeRecyclerAdapter) treeAdapter).setLandscape(true);
            applyCheckStates();
            recyclerView.setAdapter(treeAdapter);
            ((SimpleTreeRecyclerAdapter) treeAdapter).setListener(this);

        }

        /**
         * Same toggle as ShopHolder.setAllChecked, but decided from slot cateType + 1 of
         * checkStates. The loop below then applies the result to every node.
         */
        public void setAllChecked(int position, Boolean isChecked) {

            if (isChecked == null) {//如果是全选或者取消全选按钮点击引发，则切换checkAll的复选框的checkbox状态
                if (cateType == 0) {
                    if (controlsWin.checkStates[1] != 1) {
                        isChecked = true;
                    } else {
                        isChecked = false;
                    }
                } else if (cateType == 1) {
                    if (controlsWin.checkStates[2] != 1) {
                        isChecked = true;
                    } else {
                        isChecked = false;
                    }
                } else if (cateType == 2) {
                    if (controlsWin.checkStates[3] != 1) {
                        isChecked = true;
                    } else {
                        isChecked = false;
                    }
                }

            }
            List<TreeNode> tmpNodes = treeAdapter.getAllNodes();
            for (int i = 0; i < tmpNodes.size(); i++) {
                tmpNodes.get(i).setFullChecked(isChecked);
                tmpNodes.get(i).setChecked(isChecked);
            }
            treeAdapter.notifyDataSetChanged();

        }
    }

    /**
     * setItemChecked calls this with 1 for the goods row and 2 for the supplier row.
     */
    public interface OnTypeSelectListener {
        public void onTypeSelected(int type);
    }
}
