/*
 * Builds the rows of a filter list inside a popup, picking each row's view from a TreeItem type: a
 * start/end time row, a fixed status tree, a searchable store tree, a category tree, or one of
 * three tag grids. The tree rows turn ChildList hierarchies into TreeNode lists and hand them to a
 * SimpleTreeRecyclerAdapter. When a box is ticked, a tree row reduces its root nodes to a 0/1/2
 * code and writes it into the popup's checkStates array, slot 0 for stores and slot 1 for
 * categories. The last store and category holders created are kept in fields, so setChecked only
 * works after onCreateViewHolder has run for that row type.
 */
package com.telnobex.sq.sh.adapter.find;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.reportcates.ChildList;
import com.telnobex.sq.sh.PopWin.TreeCommonWin;
import com.telnobex.sq.sh.PopWin.TreeDataWin;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.adapter.SimpleTreeRecyclerAdapter;
import com.telnobex.sq.shop.logic.Holder_UNKnown;
import com.telnobex.sq.sh.viewholder.commonTagGrid.CommonTagGridViewHolder;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.telnobex.sq.view.treestyle.treelist.TreeRecyclerAdapter;
import app.upload.TreeFilter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// 树的适配器
public class TreeDataRecycleAdapt extends RecyclerView.Adapter {

    /**
     * When true the list reports exactly one row and that row is a store tree, whatever Items
     * holds; the store row then sends check events to clickListener instead of handling them
     * itself.
     */
    public boolean emptyMode = false;
    /**
     * Store hierarchy that ShopHolder flattens into tree nodes on every bind; null or empty gives
     * an empty tree.
     */
    List<ChildList> storeChildren;
    /**
     * Category hierarchy read by CateHolder; only the first constructor sets it.
     */
    List<ChildList> cateChildren;
    /**
     * Most recent ShopHolder made by onCreateViewHolder; setChecked forwards store-row calls to
     * it.
     */
    public ShopHolder shopHolder;
    /**
     * Most recent CateHolder made by onCreateViewHolder; setChecked forwards category-row calls to
     * it.
     */
    public CateHolder cateHolder;
    /**
     * Minimum height in pixels given to a store or category row when it is the last entry of
     * Items, outside empty mode.
     */
    public int minHeight = 100;
    /** Width in pixels given to the store tree row by popups of a fixed width; 0 keeps the layout's. */
    public int itemWidth;
    /**
     * Consulted only when selectedStoreIds is null, both when building nodes and when counting
     * selected leaves.
     */
    private List<String> selectedCateIds;  // 品类ID列表

    /**
     * When not null this list wins over selectedCateIds; nodes whose id it contains start out
     * checked.
     */
    private List<String> selectedStoreIds;  // 门店ID列表

    /**
     * Passed to the grid only when its holder is created in onCreateViewHolder, so it must be set
     * before that row first appears.
     */
    private List<CommonTagGridViewHolder.TagItem> tags5;
    private List<CommonTagGridViewHolder.TagItem> tags6;
    /**
     * Click callbacks for each grid; a null listener makes taps on that grid do nothing here.
     */
    private TagClickListener listener5;
    private TagClickListener listener6;
    /**
     * Handed to the matching grid's bind each time that row is bound.
     */
    private Integer selected5;
    private Integer selected6;
    private List<CommonTagGridViewHolder.TagItem> tags7;
    private TagClickListener listener7;
    private Integer selected7;
    /**
     * Receives the tag item the user tapped in one of the three grids.
     */
    public interface TagClickListener {
        void onTagClick(CommonTagGridViewHolder.TagItem tag);
    }

    public Integer getSelectedTags5() {
        return selected5;
    }
    public Integer getSelectedTags7() {
        return selected7;
    }
    public Integer getSelectedTags6() {
        return selected6;
    }
    /**
     * Setting a selection does not redraw anything; the grid sees the new value the next time
     * onBindViewHolder runs for its row.
     */
    public void setSelectedTags5(Integer tags) {
        selected5 = tags;
    }
    public void setSelectedTags7(Integer tags) {
        selected7 = tags;
    }
    public void setSelectedTags6(Integer tags) {
        selected6 = tags;
    }

    public void setListener5(TagClickListener listener) {
        this.listener5 = listener;
    }
    public void setListener6(TagClickListener listener) {
        this.listener6 = listener;
    }
    public void setListener7(TagClickListener listener) {
        this.listener7 = listener;
    }

    /**
     * Read by onCreateViewHolder, so a list set after the grid row exists does not reach that
     * holder.
     */
    public void setTags5(List<CommonTagGridViewHolder.TagItem> tags) {
        this.tags5=tags;
    }
    public void setTags6(List<CommonTagGridViewHolder.TagItem> tags) {
        this.tags6=tags;
    }
    public void setTags7(List<CommonTagGridViewHolder.TagItem> tags) {
        this.tags7=tags;
    }

    /**
     * One row description: type chooses the holder in onCreateViewHolder; title is stored but this
     * adapter never reads it.
     */
    public static class TreeItem {
        public static final int TYPE_TIME = 1; // 选择时间
        public static final int TYPE_STATE = 2; // 选择状态
        public static final int TYPE_STORE = 3; // 选择门店
        public static final int TYPE_CATEGORY = 4; // 选择商品类别
        /**
         * Three tag-grid rows, each paired with the tags, listener and selection fields that carry
         * the same number.
         */
        public static final int TYPE_TAGS_5 = 5;
        public static final int TYPE_TAGS_6 = 6;
        public static final int TYPE_TAGS_7 = 7;
        public int type;
        public String title;

        public TreeItem(int type, String title) {
            this.type = type;
            this.title = title;
        }
    }

    /**
     * Set only by the second constructor, 0 otherwise; a value of 2 puts the store tree adapter
     * into setMode(1) and lets only leaf nodes be checkable.
     */
    private int mode;

    /**
     * Attached to the start and end time views; in empty mode it is also cast to
     * SimpleTreeRecyclerAdapter.OnCheckListener for the store tree, so it must implement that
     * interface then.
     */
    View.OnClickListener clickListener;


    /**
     * Takes explicit rows and both hierarchies but no selected ids, so applyCheckStates finds no
     * matches and the store tree binds with nothing checked.
     */
    public TreeDataRecycleAdapt(List<ChildList> storeChildren, List<ChildList> cateChildren, List<TreeItem> treeItems, View.OnClickListener clickListener, PopupWindow popupWindow) {
        this.storeChildren = storeChildren;
        this.clickListener = clickListener;
        this.cateChildren = cateChildren;
        this.Items = treeItems;
        this.popup = popupWindow;
    }


    /**
     * Takes preselected ids and a mode but no rows or categories; getItemCount and getItemViewType
     * read Items only when emptyMode is false.
     */
    public TreeDataRecycleAdapt(View.OnClickListener clickListener, List<ChildList> storeChildren, List<String> selectedStoreIds, List<String> selectedCateIds, PopupWindow popupWindow, int type) {
        this.clickListener = clickListener;
        this.storeChildren = storeChildren;
        this.mode = type;
        this.selectedStoreIds = selectedStoreIds;
        this.selectedCateIds = selectedCateIds;
        this.popup = popupWindow;
    }

    @Override
    public int getItemCount() {
        // Empty mode always shows a single row, regardless of the item list.
        return emptyMode ? 1 : Items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The lone empty-mode row is a store tree, so onCreateViewHolder builds a ShopHolder for
        // it.
        return emptyMode ? TreeItem.TYPE_STORE : Items.get(position).type;
    }

    /**
     * Popup hosting this list; holders read its date texts and read or write its checkStates after
     * testing which of the three window classes it is.
     */
    private PopupWindow popup;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder class; tag grids still need the view type below because all
        // three share one holder class.
        if (holder instanceof StateHolder) {

            ((StateHolder) holder).c();

        } else if (holder instanceof TimtHolder) {

            ((TimtHolder) holder).c(clickListener);

        } else if (holder instanceof CateHolder) {
            ((CateHolder)holder).c(position);
        } else if (holder instanceof ShopHolder) {
            ((ShopHolder)holder).c(position);
        } else if (holder instanceof CommonTagGridViewHolder){
            CommonTagGridViewHolder commonTagGridViewHolder=(CommonTagGridViewHolder)holder;

            // Chooses which stored selection to pass, since the grid holder itself does not say
            // which of the three rows it is.
            switch (getItemViewType(position)){
                case TreeItem.TYPE_TAGS_5:
                    commonTagGridViewHolder.bind(selected5);
                    break;
                case TreeItem.TYPE_TAGS_6:
                    commonTagGridViewHolder.bind(selected6);
                    break;
                case TreeItem.TYPE_TAGS_7:
                    commonTagGridViewHolder.bind(selected7);
                    break;
                default:
                    break;

            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Status and category rows inflate the same layout and differ only in their holder class.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Each tree holder is saved in a field as it is made; if several rows share a type, only
        // the last one created stays reachable.
        if (viewType == TreeItem.TYPE_STATE) {
            return stateHolder = new StateHolder(layoutInflater.inflate(R.layout.ritem_tree_thr, parent, false));
        } else if (viewType == TreeItem.TYPE_TIME) {
            return timeHolder = new TimtHolder(layoutInflater.inflate(R.layout.ritem_tree_sed, parent, false));
        } else if (viewType == TreeItem.TYPE_STORE) {
            return shopHolder = new ShopHolder(layoutInflater.inflate(R.layout.item_patrol_filter_select_store, parent, false));
        } else if (viewType == TreeItem.TYPE_CATEGORY) {
            return cateHolder = new CateHolder(layoutInflater.inflate(R.layout.ritem_tree_thr, parent, false));
        } else if (viewType == TreeItem.TYPE_TAGS_5) {

             // The callback reads listener5 at tap time, so a listener set after the row was
             // created still receives taps.
             return CommonTagGridViewHolder.Companion.create(tags5, layoutInflater, parent, new Function1<CommonTagGridViewHolder.TagItem, Unit>() {
                 @Override
                 public Unit invoke(CommonTagGridViewHolder.TagItem tag) {
                     if (TreeDataRecycleAdapt.this.listener5 != null) {
                         listener5.onTagClick(tag);
                     }
                     return Unit.INSTANCE;
                 }
             });
        } else if (viewType == TreeItem.TYPE_TAGS_7) {
             // Same wiring as the first grid, but for tags7 and listener7.
             return CommonTagGridViewHolder.Companion.create(tags7, layoutInflater, parent, new Function1<CommonTagGridViewHolder.TagItem, Unit>() {
                 @Override
                 public Unit invoke(CommonTagGridViewHolder.TagItem itemBean) {

                     if (TreeDataRecycleAdapt.this.listener7 != null) {
                         listener7.onTagClick(itemBean);
                     }
                     return Unit.INSTANCE;

                 }
             });
        } else if (viewType == TreeItem.TYPE_TAGS_6) {
             // Same wiring for tags6 and listener6.
             return CommonTagGridViewHolder.Companion.create(tags6, layoutInflater, parent, new Function1<CommonTagGridViewHolder.TagItem, Unit>() {
                 @Override
                 public Unit invoke(CommonTagGridViewHolder.TagItem t) {

                     if (TreeDataRecycleAdapt.this.listener6 != null) {
                         listener6.onTagClick(t);
                     }
                     return Unit.INSTANCE;
                 }
             });
        }else{
            // Any other type gets an empty placeholder view.
            return new Holder_UNKnown(layoutInflater.inflate(R.layout.empty, parent, false));
        }


    }

    /**
     * Only store and category rows respond; other positions are ignored and the position is used
     * solely to look up the row type.
     */
    public void setChecked(int position, Boolean check) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TreeItem.TYPE_STORE) {
            shopHolder.setChecked(position, check);
        } else if (itemViewType == TreeItem.TYPE_CATEGORY) {
            cateHolder.setChecked(position, check);
        }
    }


    public StateHolder stateHolder;

    /**
     * Status row: a fixed tree of four states shown in a nested list.
     */
    public class StateHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        public RecyclerView recyclerView;

        public List<TreeNode> nodes = new ArrayList<>();
        public TreeRecyclerAdapter adapter;

        private int state = 0;

        public StateHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            this.recyclerView = itemView.findViewById(R.id.rv_tree_shop);
            // Vertical scrolling is turned off so drags scroll the outer list rather than the
            // nested tree.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(layoutManager);
        }


        /**
         * Clearing first keeps a rebind from adding the four states twice; a new tree adapter is
         * made on each bind.
         */
        public void c() {
            nodes.clear();

            buildStates();

            adapter = new SimpleTreeRecyclerAdapter(this.recyclerView, itemView.getContext(), nodes, 1, R.drawable.tree_open, R.drawable.tree_close);

            recyclerView.setAdapter(adapter);

        }

        void buildStates() {
            // All four nodes share parent id "-1" and carry their status code as both id and data.
            nodes.add(new TreeNode<>("-1", "0", "已禁用", "0"));
            nodes.add(new TreeNode<>("-1", "1", "已生效", "1"));
            nodes.add(new TreeNode<>("-1", "2", "未启用", "2"));
            nodes.add(new TreeNode<>("-1", "3", "已过期", "3"));
        }

        /**
         * Click handling is a no-op.
         */
        @Override
        public void onClick(View v) {

        }

    }


    public TimtHolder timeHolder;

    /**
     * Time-range row showing the popup's start and end date texts, or placeholder labels when they
     * are missing.
     */
    public class TimtHolder extends RecyclerView.ViewHolder {

        public TextView startTime;

        public TextView endTime;

        public View centerLine;

        public TimtHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            this.endTime = itemView.findViewById(R.id.end_time);
            this.startTime = itemView.findViewById(R.id.start_time);
            centerLine = itemView.findViewById(R.id.center_line);
        }


        /**
         * The listener is attached again on every bind, so the popup receives taps on both date
         * views.
         */
        public void c(View.OnClickListener clickListener) {
            startTime.setOnClickListener(clickListener);
            endTime.setOnClickListener(clickListener);

            String start="";
            String end="";

            // Dates come only from a TreeDataWin or TreeCommonWin popup; with any other popup both
            // stay empty and the placeholders show.
            if(popup instanceof  TreeDataWin){
                start=((TreeDataWin) popup).getStartDateText();
                end=((TreeDataWin) popup).getEndDateText();
            }else if(popup instanceof TreeCommonWin){
                start=((TreeCommonWin) popup).getStartDateText();
                end=((TreeCommonWin) popup).getEndDateText();
            }

            // TextUtils.isEmpty treats null and "" alike, so a null date text also shows the
            // placeholder.
            if (TextUtils.isEmpty(start)) {
                startTime.setText("开始时间");
            } else {
                startTime.setText(start);
            }

            if (TextUtils.isEmpty(end)) {
                endTime.setText("结束时间");
            } else {
                endTime.setText(end);
            }

        }

    }


    /**
     * Category row: a check tree whose summary state is written to slot 1 of the popup's
     * checkStates.
     */
    public class CateHolder extends RecyclerView.ViewHolder implements SimpleTreeRecyclerAdapter.OnCheckListener {

        public RecyclerView recyclerView;

        protected List<TreeNode> nodes = new ArrayList<>();
        public TreeRecyclerAdapter adapter;

        private int state = 0;

        public CateHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            this.recyclerView = itemView.findViewById(R.id.rv_tree_shop);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(layoutManager);
        }

        /**
         * Rebuilds the node list and adapter on every bind from cateChildren.
         */
        public void c(int position) {

            // Example: with 3 items, position 2 is the last row and gets minHeight; in empty mode
            // this step is skipped.
            if (!emptyMode && Items.size() - 1 == position) {
                itemView.setMinimumHeight(minHeight);
            }

            nodes.clear();

            if (cateChildren != null && cateChildren.size() > 0) {
                buildNodes(cateChildren);
            }

            // Nodes are not pre-checked here, unlike the store row, so a category tree always
            // binds with nothing ticked.
            adapter = new SimpleTreeRecyclerAdapter(this.recyclerView, itemView.getContext(), nodes, 0, R.drawable.tree_open, R.drawable.tree_close);

            recyclerView.setAdapter(adapter);
            ((SimpleTreeRecyclerAdapter) adapter).setListener(this);
        }

        // 0: none of the root nodes checked, 1: all checked, 2: partly checked
        public int computeCheckState() {
            // Only root nodes are counted. Example: roots A fully checked and B unchecked give
            // checkedItem 1 and itemCount 2, so the result is 2; both full give 1; neither gives
            // 0.
            List<TreeNode> nodes = adapter.getAllNodes();
            int state = 0;
            int checkedItem = 0;
            int itemCount = 0;
            for (int i = 0; i < nodes.size(); i++) {
                if (nodes.get(i).getParent() == null) {
                    if (nodes.get(i).isChecked() && nodes.get(i).isFullChecked()) {
                        checkedItem++;
                    } else if (nodes.get(i).isChecked()) {
                        // One root that is checked but not fully checked makes the result 2,
                        // whatever the other roots are.
                        state = 1;
                    } else {
                        checkedItem += 0;
                    }

                    itemCount++;
                }
            }
            if (state != 1) {
                int newMode;
                // With no roots both counts are 0, so an empty tree reports 1.
                if (checkedItem == itemCount) {
                    newMode = 1;
                } else if (checkedItem == 0) {
                    newMode = checkedItem;
                } else {
                    newMode = 2;
                }

                return newMode;

            } else {
                return 2;
            }
        }

        @Override
        public boolean onCheckChanged(boolean check) {
            // A popup that is neither TreeDataWin nor TreeCommonWin is cast to TreeDatatreeWin
            // before slot 1 is written.
            int mode = computeCheckState();
            if(popup instanceof TreeDataWin) {
                ((TreeDataWin) popup).checkStates[1] = mode;
            }else if(popup instanceof TreeCommonWin) {
                ((TreeCommonWin) popup).checkStates[1] = mode;
            }else {
                ((TreeDatatreeWin)popup).checkStates[1] = mode;
            }
            return false;
        }

        @Override
        public void onNodeSelected(TreeNode node) {

        }

        /**
         * Adds each item before its descendants, so the flat list is in preorder and the nesting
         * survives only through each node's id and pid.
         */
        void buildNodes(List<ChildList> cateChildList) {
            for (ChildList childList : cateChildList) {
                nodes.add(new TreeNode<>(childList.getId(), childList.getPid(), childList.getName(), childList));
                if (childList.getChildList() != null && childList.getChildList().size() > 0) {
                    buildNodes(childList.getChildList());
                }
            }
        }

        /**
         * A null check toggles the tree: if slot 1 holds 1 (all checked) everything is unchecked,
         * otherwise everything is checked; e.g. slot 1 = 2 gives true.
         */
        public void setChecked(int mPosition, Boolean check) {
            if (check == null) {
                int mode = 0;
                if(popup instanceof TreeDataWin) {
                    mode = ((TreeDataWin) popup).checkStates[1];
                }else if(popup instanceof TreeCommonWin) {
                    mode = ((TreeCommonWin) popup).checkStates[1];
                }else {
                    mode = ((TreeDatatreeWin)popup).checkStates[1];
                }

                if (mode != 1) {
                    check = true;
                } else {
                    check = false;
                }
            }

            // Sets both flags on every node, parents and leaves alike, then redraws the whole
            // tree.
            List<TreeNode> nodes = adapter.getAllNodes();
            for (int i = 0; i < nodes.size(); i++) {
                nodes.get(i).setFullChecked(check);
                nodes.get(i).setChecked(check);
            }
            adapter.notifyDataSetChanged();

        }
    }


    /**
     * Store row: a searchable check tree whose summary state goes to slot 0 of the popup's
     * checkStates.
     */
    public class ShopHolder extends RecyclerView.ViewHolder implements SimpleTreeRecyclerAdapter.OnCheckListener {


        public RecyclerView recyclerView;

        public EditText searchEdit;
        public ImageView clearButton;

        /**
         * Full, unfiltered node list; each search filters from it, so clearing the text brings
         * every node back.
         */
        protected List<TreeNode> nodes = new LinkedList<>();
        public TreeRecyclerAdapter adapter;

        public ShopHolder(@NonNull @NotNull View view) {
            super(view);
            this.recyclerView = view.findViewById(R.id.rv_tree_shop);
            searchEdit = view.findViewById(R.id.searchEt);
            clearButton = view.findViewById(R.id.clearSearchIv);

            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(layoutManager);

            // Filters the tree on every edit of the search box.
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    List<TreeNode> filteredNodes;
                    // Empty text hands the full list back to the adapter instead of filtering.
                    if (TextUtils.isEmpty(editable.toString())) {
                        filteredNodes = nodes;
                    } else {
                        filteredNodes = TreeFilter.filterNodes(nodes, editable.toString());
                    }
                    adapter.setNodes(filteredNodes, 1);

                    // The clear button is visible only while there is text to clear.
                    if (TextUtils.isEmpty(editable)) {
                        clearButton.setVisibility(View.GONE);
                    } else {
                        clearButton.setVisibility(View.VISIBLE);
                    }

                }

            });

            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting null text fires afterTextChanged with empty text, which restores the
                    // full tree and hides the button.
                    searchEdit.setText(null);
                }
            });

        }


        /**
         * Rebuilds nodes and adapter from storeChildren on every bind, then recomputes check flags
         * from the selected id lists.
         */
        public void c(int position) {
            if (!emptyMode && Items.size() - 1 == position) {
                itemView.setMinimumHeight(minHeight);
            }

            // A positive itemWidth overrides the row's layout width; 0 or less leaves it alone.
            if (itemWidth > 0) {
                itemView.getLayoutParams().width = itemWidth;
            }

            nodes.clear();
            if (storeChildren != null && storeChildren.size() > 0) {
                buildNodes(storeChildren);
            }


            {
                adapter = new SimpleTreeRecyclerAdapter(this.recyclerView, itemView.getContext(), nodes, 1, R.drawable.tree_open, R.drawable.tree_close);
            }
            if (mode == 2) {
                ((SimpleTreeRecyclerAdapter) adapter).setMode(1);
            }


            // Recomputes every node's flags from the selected ids, replacing the ones buildNodes
            // set; it reads node children, so it runs on the adapter's nodes.
            applyCheckStates(adapter.getAllNodes());

            recyclerView.setAdapter(adapter);

            // In empty mode check events go to clickListener, so this holder does not update the
            // popup's checkStates then.
            if (emptyMode) {
                ((SimpleTreeRecyclerAdapter) adapter).setListener((SimpleTreeRecyclerAdapter.OnCheckListener) TreeDataRecycleAdapt.this.clickListener);
            } else {
                ((SimpleTreeRecyclerAdapter) adapter).setListener(this);
            }

        }

        /**
         * Works like the category version but reads slot 0, and a TreeDatatreeWin is tested by
         * class here rather than assumed.
         */
        public void setChecked(int mPosition, Boolean check) {
            if (check == null) {
                if(popup instanceof TreeDataWin) {
                    if (((TreeDataWin) popup).checkStates[0] != 1) {
                        check = true;
                    } else {
                        check = false;
                    }
                }else if(popup instanceof TreeDatatreeWin) {
                    if (((TreeDatatreeWin) popup).checkStates[0] != 1) {
                        check = true;
                    } else {
                        check = false;
                    }
                }else if(popup instanceof TreeCommonWin) {
                    if (((TreeCommonWin) popup).checkStates[0] != 1) {
                        check = true;
                    } else {
                        check = false;
                    }
                }
            }

            List<TreeNode> nodes = adapter.getAllNodes();
            for (int i = 0; i < nodes.size(); i++) {
                nodes.get(i).setFullChecked(check);
                nodes.get(i).setChecked(check);
            }
            adapter.notifyDataSetChanged();

        }

        /**
         * Per node: a parent counts its leaf descendants and how many are selected; a leaf counts
         * only itself, with totalCount left at 0.
         */
        void applyCheckStates(List<TreeNode> nodes) {
            for (TreeNode node : nodes) {
                // The counters are shared fields that countItems adds to through its recursion, so
                // they are reset for every node.
                checkedCount = 0;
                totalCount = 0;
                if (node.getChildren() != null && node.getChildren().size() > 0) {
                    countItems(node.getChildren());
                } else {
                    if (selectedStoreIds != null) {
                        if (selectedStoreIds.contains(node.getId())) {
                            checkedCount++;
                        }
                    } else if (selectedCateIds != null) {
                        if (selectedCateIds.contains(node.getId())) {
                            checkedCount++;
                        }
                    }
                }

                // Example: a parent with 3 leaves, 2 selected, gives 2 < 3, so it is checked but
                // not full; all 3 make it full. A selected leaf gives 1 >= 0 and becomes full.
                if (checkedCount != 0 && checkedCount >= totalCount) {
                    node.setChecked(true);
                    node.setFullChecked(true);
                } else if (checkedCount != 0 && checkedCount < totalCount) {
                    node.setChecked(true);
                    node.setFullChecked(false);
                } else {
                    node.setChecked(false);
                    node.setFullChecked(false);
                }

                // In mode 2 only leaves can be ticked, so parents show derived state only.
                if (mode == 2) {
                    node.setCheckable(node.isLeaf());
                }
            }
        }

        /**
         * Scratch counters written by countItems and read by applyCheckStates.
         */
        int checkedCount = 0;
        int totalCount = 0;

        // counts the leaves below the given nodes and how many of them are selected
        void countItems(List<TreeNode> nodes) {
            for (TreeNode node : nodes) {
                if (node.getChildren() != null && node.getChildren().size() > 0) {
                    countItems(node.getChildren());
                } else {
                    totalCount++;
                    if (selectedStoreIds != null) {
                        if (selectedStoreIds.contains(node.getId())) {
                            checkedCount++;
                        }
                    } else if (selectedCateIds != null) {
                        if (selectedCateIds.contains(node.getId())) {
                            checkedCount++;
                        }
                    }
                }
            }
        }


        @Override
        public boolean onCheckChanged(boolean check) {
            // Writes the summary to slot 0 of whichever of the three popup classes is present;
            // other popups are left untouched.
            int mode = computeCheckState();
            if(popup instanceof TreeDataWin){
                ((TreeDataWin) popup).checkStates[0] = mode;
            }else if(popup instanceof TreeDatatreeWin) {
                ((TreeDatatreeWin) popup).checkStates[0] = mode;
            }else if(popup instanceof TreeCommonWin) {
                ((TreeCommonWin) popup).checkStates[0] = mode;
            }
            return false;
        }

        @Override
        public void onNodeSelected(TreeNode node) {

        }


        // 0: none of the root nodes checked, 1: all checked, 2: partly checked
        public int computeCheckState() {
            // Same root-node summary as the category row, run over the store tree; an empty tree
            // also gives 1 here.
            List<TreeNode> nodes = adapter.getAllNodes();
            int state = 0;
            int checkedItem = 0;
            int itemCount = 0;
            for (int i = 0; i < nodes.size(); i++) {
                if (nodes.get(i).getParent() == null) {
                    if (nodes.get(i).isChecked() && nodes.get(i).isFullChecked()) {
                        checkedItem++;
                    } else if (nodes.get(i).isChecked()) {
                        state = 1;
                    } else {
                        checkedItem += 0;
                    }

                    itemCount++;
                }
            }
            if (state != 1) {
                int newMode;
                if (checkedItem == itemCount) {
                    newMode = 1;
                } else if (checkedItem == 0) {
                    newMode = checkedItem;
                } else {
                    newMode = 2;
                }

                return newMode;

            } else {
                return 2;
            }
        }

        /**
         * Marks only nodes whose own id is selected as fully checked; parent states are worked out
         * later in applyCheckStates.
         */
        void buildNodes(List<ChildList> storeChildren) {
            for (ChildList childList : storeChildren) {
                TreeNode<ChildList> childListTreeNode = new TreeNode<>(childList.getId(), childList.getPid(), childList.getName(), childList);
                if (selectedStoreIds != null) {
                    if (selectedStoreIds.contains(childList.getId())) {
                        childListTreeNode.setChecked(true);
                        childListTreeNode.setFullChecked(true);
                    }
                } else if (selectedCateIds != null) {
                    if (selectedCateIds.contains(childList.getId())) {
                        childListTreeNode.setChecked(true);
                        childListTreeNode.setFullChecked(true);
                    }
                }

                nodes.add(childListTreeNode);
                if (childList.getChildList() != null && childList.getChildList().size() > 0) {
                    buildNodes(childList.getChildList());
                }
            }
        }

    }

    /**
     * Row descriptions from the first constructor; read by getItemCount, getItemViewType and the
     * last-row height check.
     */
    private List<TreeItem> Items;


}
