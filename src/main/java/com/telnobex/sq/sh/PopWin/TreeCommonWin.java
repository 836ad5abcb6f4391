/*
 * Builds a drop-down filter panel with two parts: a left list of section titles and a right
 * RecyclerView of sections that TreeDataRecycleAdapt renders from treeItems (time, shop, category
 * and state holders plus three tag groups). Construction builds the adapter and asks the presenter
 * for stores. showReportStoreList fills the store list and, when a category section exists,
 * requests categories, which showCategoryTree adds. After a picker closes, DateSetHandler writes
 * the chosen dates into this window's date fields. The noScroll and pendingScroll flags coordinate
 * left-list clicks with the RecyclerView's scroll listener. Confirm gathers every selection and
 * hands it to SelectionListener.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.Chart.ChartListData;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.bean.respone.commonreport.excel.ExcelBody;
import com.telnobex.sq.bean.respone.excelform.ExcelFormResposeBean;
import com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsBean;
import com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsData;
import com.telnobex.sq.bean.respone.reportcates.CatesBody;
import com.telnobex.sq.bean.respone.reportcates.CatesResponeBean;
import com.telnobex.sq.bean.respone.reportcates.ChildList;
import com.telnobex.sq.bean.respone.userbelongstores.Data;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.adapter.StickyRecyclerHeadersTouchListener;
import com.telnobex.sq.sh.adapter.common.WeekListAdapter;
import com.telnobex.sq.sh.adapter.find.TreeDataRecycleAdapt;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.presenter.ReportPresenter2;
import com.telnobex.sq.sh.view.ReportView;
import com.telnobex.sq.sh.viewholder.commonTagGrid.CommonTagGridViewHolder;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.PageViewProvider;
import com.telnobex.sq.view.SectionDecoration;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;

import app.config2.AppConfig;
import callback.ErrorInfo;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Serves as the presenter's ReportView, but only the store and category callbacks and the two
 * result-info callbacks do any work; the rest are empty. It is also the click, touch, list-item,
 * alert-button and sticky-header listener for its own views, and it tells the sources apart by
 * view id.
 */
public class TreeCommonWin extends BasePopupWindow implements ReportView, View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener, DialogInterface.OnClickListener, WaitingDialog.BackPressCallback, StickyRecyclerHeadersTouchListener.OnHeaderClickListener {
    @BindView(R.id.tree_scroll_rv)
    RecyclerView tree_scroll_rv;


    @BindView(R.id.lv_tree)
    ListView mLv_tree;

    @BindView(R.id.sure_selected)
    Button sure_selected;

    @BindView(R.id.reset_selected)
    Button reset_selected;


    private ReportPresenter presenter;

    private boolean withRoot;
    /**
     * Store tree entries. The list object is handed to the adapter and afterwards only cleared and
     * refilled, never replaced.
     */
    List<ChildList> storeChildren = new LinkedList<>();
    /**
     * Category tree entries, filled by showCategoryTree. When withRoot is set, the first entry is
     * a copy of the root category itself.
     */
    List<ChildList> cateChildren = new LinkedList<>();
    /**
     * Tag id restored on reset for both the rectify and the review group. Both groups start on an
     * "all" tag whose id is null.
     */
    private Integer defaultRectifyFilter;
    /**
     * Tag id restored on reset for the check-type group: null, the id of its "all" tag.
     */
    private Integer defaultCheckFilter;
    /**
     * Date range given at construction in yyyy-MM-dd form. Reset copies these back into the
     * working text and Date fields.
     */
    public String defaultStartDate = "", defaultEndDate = "";
    /**
     * Working range, shown and reported on confirm. DateSetHandler rewrites one of the two after
     * each accepted pick.
     */
    private String startDateText = "", endDateText = "";
    /**
     * Parsed forms of the working range, used only for the start-before-end check. Each is null
     * when its text did not parse, which turns that side of the check off.
     */
    private Date startDate, endDate;
    /**
     * Set when scrollToItem had to scroll to an off-screen target. The scroll listener then calls
     * scrollToItem again with pendingPosition once scrolling stops, to bring the target to the
     * top.
     */
    private boolean pendingScroll;
    private int pendingPosition;
    private WeekListAdapter listAdapter;
    /**
     * True while a scroll started from the left title list is running, so onScrolled does not move
     * the list's highlight. Any touch on the section RecyclerView sets it back to false.
     */
    private boolean noScroll;
    public TreeDataRecycleAdapt adapter;
    /**
     * Header check state per section: index 0 is for type 3 sections, index 1 for type 4. A value
     * of 0 shows the image unselected and disabled, 1 selected and enabled, 2 selected but
     * disabled. Clicks set entry tag minus 2 to 1.
     */
    public Integer[] checkStates = {0, 0};
    /**
     * Header check images last inflated for type 3 and type 4 sections, in the same index order as
     * checkStates.
     */
    public ImageView[] checkImages = new ImageView[2];
    private Context context;
    /**
     * Read only when withRoot is set: 0 requests loadMyCategories, any other value requests
     * loadCategories.
     */
    private int mode = 0;

    /**
     * Sections in display order. Index i is row i in the left list, adapter section i and header
     * i, so the three stay aligned.
     */
    List<TreeDataRecycleAdapt.TreeItem> treeItems;
    SelectionListener listener;

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Top-most checked shop nodes from the last confirm, rebuilt by collectSelectedShops.
     * isAncestorSelected reads it, and it stays null until the first confirm.
     */
    private List<TreeNode> selectedNodes;


    public TreeCommonWin(Context con, List<TreeDataRecycleAdapt.TreeItem> items, String start, String end) {
        // Defaults to no root category entry and mode 0.
        this(con, items, start, end, false, 0);
    }

    public TreeCommonWin(Context con, List<TreeDataRecycleAdapt.TreeItem> items, String start, String end, boolean withRoot, int mode) {
        super(con);
        this.context = con;
        this.mode = mode;
        treeItems = items;
        defaultStartDate = start;
        defaultEndDate = end;
        startDateText = defaultStartDate;
        this.withRoot = withRoot;
        // A start date that fails to parse is logged and leaves startDate null, while
        // startDateText still holds the raw string.
        try {
            startDate = new SimpleDateFormat("yyyy-MM-dd").parse(startDateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        endDateText = defaultEndDate;
        try {
            endDate = new SimpleDateFormat("yyyy-MM-dd").parse(endDateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);

        initView();
    }

    /**
     * Scrolls the section list so targetItem ends at the top, choosing a method by where the
     * target sits against the visible rows. Example with rows 5 to 9 visible: target 3 is at or
     * above the first row, so smoothScrollToPosition brings it in at the top. Target 7 is visible,
     * so movePos is 2 and the list scrolls by child 2's top offset. Target 15 lies below, and
     * smoothScrollToPosition only brings it in at the bottom. pendingScroll therefore makes the
     * scroll listener call this again once idle, which hits the visible case.
     */
    private void scrollToItem(RecyclerView recyclerView, int targetItem) {
        int firstVisibleItemPos = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastVisibleItemPos = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        // 判断是否在第一个之前
        if (targetItem <= firstVisibleItemPos) {
            recyclerView.smoothScrollToPosition(targetItem);
        }
        // 目标在可见范围内，滚动到其顶部
        else if (targetItem <= lastVisibleItemPos) {
            int movePos = targetItem - firstVisibleItemPos;
            // Keeps movePos within the attached children before getChildAt is used.
            if (movePos >= 0 && movePos < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePos).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        }
        // 跳转到未显示区域
        else {
            recyclerView.smoothScrollToPosition(targetItem);
            pendingPosition = targetItem;
            pendingScroll = true;
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tree_scroll_rv.setLayoutManager(layoutManager);
        sure_selected.setOnClickListener(this);
        reset_selected.setOnClickListener(this);
        // The presenter reports back through this class's ReportView methods.
        presenter = new ReportPresenter2(this);

        // Left-list titles come from treeItems in the same order, so clicking row i can scroll to
        // section i.
        List<String> listTitles = new ArrayList<>();
        if (!treeItems.isEmpty()) {
            for (int i = 0; i < treeItems.size(); i++) {
                listTitles.add(treeItems.get(i).title);
            }
        }
        listAdapter = new WeekListAdapter(context, listTitles);
        // The first section starts highlighted.
        listAdapter.setSelectedPosition(0);

        mLv_tree.setDividerHeight(0);
        mLv_tree.setOnItemClickListener(this);
        mLv_tree.setAdapter(listAdapter);


        // The adapter is built before stores arrive, with empty store and category lists that the
        // callbacks fill later.
        setupAdapter();

        // Starts the load chain: stores arrive in showReportStoreList, which then asks for
        // categories.
        presenter.loadStores(AppConfig.accessToken);

        initDecoration();
    }

    private void setupAdapter() {
        adapter = new TreeDataRecycleAdapt(storeChildren, cateChildren, treeItems, this::onClick, this);

        // Minimum section height is the popup height less 90dp. It is recomputed whenever store or
        // category data arrives.
        adapter.minHeight = (int) (getHeight() - context.getResources().getDimension(R.dimen.dp_90));

        // Check-type tags: all, patrol inspection and self-inspection. The "all" tag has a null
        // id, which is what a confirm reports when no type is chosen.
        List<CommonTagGridViewHolder.TagItem> checkTags = new ArrayList<>();
        checkTags.add(new CommonTagGridViewHolder.TagItem(null, "  全部  "));
        checkTags.add(new CommonTagGridViewHolder.TagItem(0, "  巡检  "));
        checkTags.add(new CommonTagGridViewHolder.TagItem(1, "  自检  "));

        defaultCheckFilter = checkTags.get(0).getTagId();
        adapter.setSelectedTags5(defaultCheckFilter);

        adapter.setTags5(checkTags);

        // Rectify tags: all (null), 3 for no rectification needed, 1 for pending and 2 for
        // rectified. The ids are reported as they stand, not by list position.
        List<CommonTagGridViewHolder.TagItem> rectifyTags = new ArrayList<>();
        rectifyTags.add(new CommonTagGridViewHolder.TagItem(null, "  全部  "));
        rectifyTags.add(new CommonTagGridViewHolder.TagItem(3, "无需整改"));
        rectifyTags.add(new CommonTagGridViewHolder.TagItem(1, " 待整改 "));
        rectifyTags.add(new CommonTagGridViewHolder.TagItem(2, " 已整改 "));

        defaultRectifyFilter = rectifyTags.get(0).getTagId();
        adapter.setSelectedTags6(defaultRectifyFilter);

        adapter.setTags6(rectifyTags);

        // Review tags: all (null), 1 for reviewed and 0 for not reviewed.
        List<CommonTagGridViewHolder.TagItem> reviewTags = new ArrayList<>();
        reviewTags.add(new CommonTagGridViewHolder.TagItem(null, "  全部  "));
        reviewTags.add(new CommonTagGridViewHolder.TagItem(1, "  已评  "));
        reviewTags.add(new CommonTagGridViewHolder.TagItem(0, "  未评  "));

        // Reassigns the shared default. Both first tags have null ids, so the field stays null
        // either way.
        defaultRectifyFilter = reviewTags.get(0).getTagId();
        adapter.setSelectedTags7(defaultRectifyFilter);

        adapter.setTags7(reviewTags);


        // Each tag group keeps a single selection: a click replaces the group's selected id with
        // the clicked tag's id.
        adapter.setListener5(new TreeDataRecycleAdapt.TagClickListener() {
            @Override
            public void onTagClick(CommonTagGridViewHolder.TagItem item) {
                adapter.setSelectedTags5(item.getTagId());
            }
        });
        adapter.setListener6(new TreeDataRecycleAdapt.TagClickListener() {
            @Override
            public void onTagClick(CommonTagGridViewHolder.TagItem item) {
                adapter.setSelectedTags6(item.getTagId());
            }
        });
        adapter.setListener7(new TreeDataRecycleAdapt.TagClickListener() {
            @Override
            public void onTagClick(CommonTagGridViewHolder.TagItem item) {
                adapter.setSelectedTags7(item.getTagId());
            }
        });

        tree_scroll_rv.setAdapter(adapter);
    }

    public String getStartDateText() {
        return startDateText;
    }

    public String getEndDateText() {
        return endDateText;
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_tree_old);
    }

    /**
     * Only the first entry's children become the store tree, and an empty or null answer keeps the
     * previous entries. If a section titled "类别" (category) exists, a category request follows and
     * the waiting dialog stays open until its answer arrives. Otherwise the dialogs close here.
     */
    @Override
    public void showReportStoreList(List<Data> storeResponeBean) {
        if (storeResponeBean != null && storeResponeBean.size() > 0) {
            storeChildren.clear();
            storeChildren.addAll(storeResponeBean.get(0).getChildList());
        }
        // initView normally has set adapter already. The null branch rebuilds it with its tags and
        // listeners.
        if (adapter == null) {
            setupAdapter();
        } else {
            adapter.notifyDataSetChanged();
            adapter.minHeight = (int) (getHeight() - context.getResources().getDimension(R.dimen.dp_90));
        }

        if (hasCategorySection()) {
            // withRoot and mode choose which category request the presenter makes. Its answer
            // arrives in showCategoryTree.
            if (withRoot) {
                if (mode == 0) {
                    presenter.loadMyCategories();
                } else {
                    presenter.loadCategories();
                }
            } else {
                presenter.loadCategoriesByType(AppConfig.accessToken, null);
            }
        } else {
            DialogHelper.getInstance().dismissAll();
        }
    }

    /**
     * Uses only the first root in resp. With withRoot, a copy of that root (code, id, level, name
     * and pid, without its children) goes first so the root itself can be picked, followed by its
     * children. Any exception, such as an empty data list, is swallowed after cateChildren was
     * cleared, which can leave the tree empty or holding only the root copy. Dialogs are dismissed
     * in every case.
     */
    @Override
    public void showCategoryTree(String title, CatesBody resp) {
        try {
            cateChildren.clear();
            if (withRoot) {
                ChildList first = new ChildList();
                first.setCode(resp.getData().get(0).getCode());
                first.setId(resp.getData().get(0).getId());
                first.setLevel(resp.getData().get(0).getLevel());
                first.setName(resp.getData().get(0).getName());
                first.setPid(resp.getData().get(0).getPid());
                cateChildren.add(first);
            }
            cateChildren.addAll(resp.getData().get(0).getChildList());
            // This branch attaches an adapter without the tag groups and tag listeners that
            // setupAdapter adds.
            if (adapter == null) {
                adapter = new TreeDataRecycleAdapt(storeChildren, cateChildren, treeItems, this::onClick, this);

                adapter.minHeight = (int) (getHeight() - context.getResources().getDimension(R.dimen.dp_90));
                tree_scroll_rv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
                adapter.minHeight = (int) (getHeight() - context.getResources().getDimension(R.dimen.dp_90));
            }
        }catch (Exception ignored){

        }
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showCategoryList(CategoryListResponeBean response) {

    }

    @Override
    public void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> categories) {

    }

    @Override
    public void showChart(ChartListData response) {

    }

    @Override
    public void showChartItem(com.telnobex.sq.bean.respone.commonreport.Chart.Data Chartitem) {

    }

    /**
     * No dialog is exposed to the presenter.
     */
    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void showIndicatorList(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> result) {
    }

    @Override
    public void showIndicatorResult(IndicatorAnalysisResponBean response) {

    }

    @Override
    public void showMoreBarcodes(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> indicators) {

    }

    @Override
    public void showSubGoods(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> indicators) {

    }

    @Override
    public void showTrendList(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> result) {

    }

    @Override
    public void showTrend(TrendResponeBean response) {

    }

    @Override
    public void showSmartParam(SmartReportParamResponBean response) {

    }

    @Override
    public void showReportParam(com.telnobex.sq.bean.respone.AnalysisParam.Data response) {

    }

    @Override
    public void onSmartParamFailed(ErrorInfo result) {

    }

    @Override
    public void onReportPartFailed(ErrorInfo result) {

    }

    @Override
    public void showSaveCollectResult(int flag) {

    }

    @Override
    public void onExcelFormLoaded() {

    }

    @Override
    public void onIndicatorsLoaded() {

    }

    @Override
    public void onExcelSaved(String title) {

    }

    /**
     * Returns true if node or any ancestor is in selectedNodes, walking parent links up to the
     * root. Example: for a chain A > B > C with only A listed, C returns true after two steps up.
     * selectedNodes must be non-null, so this is only called from collectSelectedShops after that
     * list is created.
     */
    boolean isAncestorSelected(TreeNode node) {
        if (selectedNodes.contains(node))
            return true;
        else if (node.getParent() != null)
            return isAncestorSelected(node.getParent());
        return false;
    }

    /**
     * Shows the server's info message and closes dialogs. It then requests the category tree by
     * type when a category section exists, and otherwise closes dialogs again.
     */
    @Override
    public void showStoreResult(StoreResponeBean response) {
        AppUtils.showToast(context, response.getBody().getInfo());
        DialogHelper.getInstance().dismissAll();
        if (hasCategorySection()) {
            presenter.loadCategoriesByType(AppConfig.accessToken, null);
        } else {
            DialogHelper.getInstance().dismissAll();
        }
    }

    /**
     * Only shows the server's info message and closes dialogs; the category tree is left as it is.
     */
    @Override
    public void showCatesResult(CatesResponeBean response) {
        AppUtils.showToast(context, response.getBody().getInfo());
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showExcelForm(ExcelFormResposeBean response) {

    }

    @Override
    public void showExcelBody(ExcelBody response) {

    }

    @Override
    public void showExcelFormItems(List<com.telnobex.sq.bean.respone.excelform.Data> result) {

    }

    @Override
    public void onSmartParamLoaded() {

    }

    @Override
    public void showCancelAttentionInfo(String msg) {

    }

    @Override
    public void showAddAttentionInfo(String msg) {

    }

    @Override
    public void onBaseDataLoaded() {

    }

    @Override
    public void showAttentionAdded(AddCommondityAttentionResponeBean response) {

    }

    @Override
    public void showAttentionCancelled(CancelCommondityAttentionResponeBean response) {

    }

    @Override
    public void showGoodsComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> list) {

    }

    @Override
    public void showAllComfixResult(ComfixListResponeBean response) {

    }

    @Override
    public void showAllComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> list) {

    }

    @Override
    public void showComfixResult(ComfixListResponeBean response) {

    }

    @Override
    public void showGoodsFieldsBean(GoodsFieldsBean response) {

    }

    @Override
    public void showGoodsFields(List<GoodsFieldsData> data) {

    }

    @Override
    public void onListLoaded() {

    }

    @Override
    public void onReportPartLoaded() {

    }

    @Override
    public void showCancelCollectResult(int reportType) {

    }

    @Override
    public void onExcelFormFailed(ErrorInfo result) {

    }

    @Override
    public void onIndicatorsFailed(ErrorInfo result) {

    }

    @Override
    public void onCategoryItemsFailed(ErrorInfo result) {

    }

    @Override
    public void onBaseDataFailed(ErrorInfo result) {

    }

    @Override
    public void onComfixListFailed(ErrorInfo result) {

    }

    @Override
    public void onCancelAttentionFailed(ErrorInfo result) {

    }

    @Override
    public void onAddAttentionFailed(ErrorInfo result) {

    }

    /**
     * Dispatches by view id among the header check text, the start and end date fields, confirm
     * and reset.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.check_state_txtv) {
            // The view's tag holds the section position. Positions 2 and 3 map to checkStates 0
            // and 1; any other value is outside the array.
            int position = (int) view.getTag();
            checkStates[position - 2] = 1;
        } else if (R.id.start_time == view.getId()) {

            // The clicked view is the date text itself. Its yyyy-MM-dd text seeds the picker, and
            // a text that does not parse falls back to today.
            TextView start_time = (TextView) view;
            String dateStr = start_time.getText().toString();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = simpleDateFormat.parse(dateStr);
            } catch (Exception e) {
            }

// 取得当前日期
            Calendar calendar = null;
// 如果有保存好的先前已选的日期，则转成日期并显示，否则为系统预设日期
            if (date != null) {
                calendar = Calendar.getInstance();
                calendar.setTime(date);
            } else {
                calendar = Calendar.getInstance();
            }
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DateSetHandler dateSetHandler = new DateSetHandler(TreeCommonWin.this);
            // dateType 1 makes the handler update the start date, and 2 (below) the end date.
            dateSetHandler.dateType = "1";
            // Calendar months are zero-based, matching what DatePickerDialog expects, so month is
            // passed unchanged.
            new DatePickerDialog(context, 0, dateSetHandler, year, month, day).show();

        } else if (R.id.end_time == view.getId()) {
            TextView end_time = (TextView) view;

            String dateStr = end_time.getText().toString();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = simpleDateFormat.parse(dateStr);
            } catch (Exception e) {
            }

// 取得当前日期
            Calendar calendar = null;
// 如果有保存好的先前已选的日期，则转成日期并显示，否则为系统预设日期
            if (date != null) {
                calendar = Calendar.getInstance();
                calendar.setTime(date);
            } else {
                calendar = Calendar.getInstance();
            }
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DateSetHandler dateSetHandler = new DateSetHandler(TreeCommonWin.this);
            dateSetHandler.dateType = "2";
            new DatePickerDialog(context, 0, dateSetHandler, year, month, day).show();
        } else if (R.id.sure_selected == view.getId()) {
            // Confirm collects checked ids from each section holder that exists and skips absent
            // sections. It passes them, the date texts and the three tag ids to listener, which
            // must have been set through setListener, and then closes the popup.
            List<String> shopIds = new LinkedList<>();
            List<String> cateIds = new LinkedList<>();
            List<String> stateIds = new LinkedList<>();
            StringBuffer shopNames = new StringBuffer();
            // 获取当前所有选中的店铺
            if (adapter.shopHolder != null)
                collectSelectedShops(shopIds, shopNames, adapter.shopHolder.adapter.getAllNodes());

            // 获取当前所有选中的类别
            if (adapter.cateHolder != null)
                collectSelectedCates(cateIds, adapter.cateHolder.adapter.getAllNodes());

            if (adapter.stateHolder != null) {
                for (TreeNode node : adapter.stateHolder.nodes) {
                    if (node.isSelectable() && node.isChecked()) {
                        // State nodes carry their id as a String in data, whereas shop and
                        // category nodes carry a ChildList.
                        stateIds.add(((String) node.data));
                    }
                }
            }
            listener.onSelectionConfirmed(startDateText, endDateText, stateIds, shopIds, cateIds, shopNames.toString(), adapter.getSelectedTags5(), adapter.getSelectedTags6(), adapter.getSelectedTags7());
            dismiss();

        } else if (R.id.reset_selected == view.getId()) {
            // Reset unchecks every category and shop node and clears its half-checked mark. It
            // then restores the construction dates and the default tag ids before redrawing.
            if (adapter != null && adapter.cateHolder != null) {
                for (TreeNode node : adapter.cateHolder.adapter.getAllNodes()) {
                    node.setChecked(false);
                    node.setHalfChecked(false);
                }
            }
            if (adapter != null && adapter.shopHolder != null) {
                for (TreeNode node : adapter.shopHolder.adapter.getAllNodes()) {
                    node.setChecked(false);
                    node.setHalfChecked(false);
                }
            }
            startDateText = defaultStartDate;
            endDateText = defaultEndDate;
            try {
                // Here a parse failure sets the Date to null explicitly, which turns off the range
                // check on that side.
                startDate = new SimpleDateFormat("yyyy-MM-dd").parse(startDateText);
            } catch (ParseException e) {
                startDate = null;
            }
            try {
                endDate = new SimpleDateFormat("yyyy-MM-dd").parse(endDateText);
            } catch (ParseException e) {
                endDate = null;
            }

            if (adapter != null) {
                adapter.setSelectedTags7(defaultRectifyFilter);
                adapter.setSelectedTags6(defaultRectifyFilter);
                adapter.setSelectedTags5(defaultCheckFilter);
                adapter.notifyDataSetChanged();
            }
            Toast.makeText(context, "重置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * shopIds gets every checked, selectable node, so a checked parent and its checked children
     * are all listed. selectedNodes and shopNames get only the top-most ones: a root, or a node
     * with no ancestor already in selectedNodes. That test only sees nodes visited earlier, so a
     * parent must precede its children in roots. Example: A checked with checked children B and C
     * gives ids A, B, C and names "A," with a trailing comma.
     */
    void collectSelectedShops(List<String> shopIds, StringBuffer shopNames, List<TreeNode> roots) {
        selectedNodes = new LinkedList<>();
        for (TreeNode node : roots) {
            if (node.isChecked() && node.isSelectable()) {
                shopIds.add(((ChildList) node.data).getId());
            }
            if (node.getParent() == null && node.isChecked() && node.isSelectable()) {
                selectedNodes.add(node);
                if (shopNames != null)
                    shopNames.append(node.getName() + ",");
            } else if (node.getParent() != null && !isAncestorSelected(node) && node.isChecked() && node.isSelectable()) {
                selectedNodes.add(node);
                if (shopNames != null)
                    shopNames.append(node.getName() + ",");
            }
        }
    }

    /**
     * Lists every checked, selectable category node, whether or not its parent is also checked.
     */
    void collectSelectedCates(List<String> cateIds, List<TreeNode> nodes) {
        for (TreeNode node : nodes) {
            if (node.isChecked() && node.isSelectable())
                cateIds.add(((ChildList) node.data).getId());
        }
    }

    /**
     * Looks for a section titled "类别" (category). The result decides whether categories are
     * requested at all.
     */
    private boolean hasCategorySection() {
        for (TreeDataRecycleAdapt.TreeItem item : treeItems) {
            if ("类别".equals(item.title))
                return true;
        }
        return false;
    }

    /**
     * A left-list click scrolls the sections to that position and highlights the clicked row.
     * noScroll is set so the scroll this starts does not move the highlight to the rows it passes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (parent.getId() == R.id.lv_tree) {
            scrollToItem(tree_scroll_rv, position);
            listAdapter.setSelectedPosition(position);
            listAdapter.notifyDataSetChanged();
            noScroll = true;
        }

    }


    /**
     * Marks the header check state the same way onClick does. Returning false lets the touch go on
     * to normal click handling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (view.getId() == R.id.check_state_txtv) {
            int position = (int) view.getTag();
            checkStates[position - 2] = 1;
        }
        return false;
    }

    /**
     * Forwards a sticky-header tap, by section position, to the adapter.
     */
    @Override
    public void onHeaderClick(int position) {
        if (adapter != null) {
            adapter.setChecked(position, null);
        }
    }

    /**
     * Receives a confirmed selection. The three filter arguments are tag ids and are null when an
     * "all" tag is chosen.
     */
    public interface SelectionListener {
        void onSelectionConfirmed(String start, String end, List<String> stateIds, List<String> shopIds, List<String> cateIds, String shopNames, Integer checkFilter, Integer rectifyFilter, Integer reviewFilter);

        WeekDatePopup createWeekPopup(View.OnClickListener listener, String attentionText);
    }

    /**
     * Adds sticky section headers 40dp high, header tap handling, and the scroll listener that
     * keeps the left list in step with the sections.
     */
    void initDecoration() {
        //使用该装饰类 SectionDecoration ，必须实现 PageViewProvider 接口，传入头指定位置的组名
        final SectionDecoration decoration = SectionDecoration.Builder.create(new PageViewProvider() {
            @Override
            public View getPageView(final int position) {
                // Positions past the end of treeItems get no header view.
                if (treeItems.size() > position) {
                    View v = (((Activity) context).getLayoutInflater()).inflate(R.layout.ritem_tree_head, null, false);
                    TreeDataRecycleAdapt.TreeItem newItem = treeItems.get(position);

                    String title = newItem.title;
                    // Title width is the list's measured width minus 70dp.
                    int width = (int) (tree_scroll_rv.getMeasuredWidth() - context.getResources().getDimension(R.dimen.dp_70));
                    TextView title_name_txtv = v.findViewById(R.id.title_name_txtv);
                    RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) title_name_txtv.getLayoutParams();
                    if (relParams != null) {
                        relParams.width = width;
                        title_name_txtv.setLayoutParams(relParams);
                    }

                    title_name_txtv.setText(title);
                    // Type 3 and type 4 sections show a check image whose look follows
                    // checkStates[0] and checkStates[1]. Other sections hide both the check text
                    // and the image.
                    if (newItem.type == 3) {

                        ImageView check_state_img = v.findViewById(R.id.check_state_img);
                        checkImages[0] = check_state_img;
                        if (checkStates[0] == 1) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(true);
                        } else if (checkStates[0] == 2) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(false);
                        } else {
                            check_state_img.setSelected(false);
                            check_state_img.setEnabled(false);
                        }
                    } else if (newItem.type == 4) {

                        ImageView check_state_img = v.findViewById(R.id.check_state_img);
                        checkImages[1] = check_state_img;
                        if (checkStates[1] == 1) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(true);
                        } else if (checkStates[1] == 2) {
                            check_state_img.setSelected(true);
                            check_state_img.setEnabled(false);
                        } else {
                            check_state_img.setSelected(false);
                            check_state_img.setEnabled(false);
                        }
                    } else {
                        v.findViewById(R.id.check_state_txtv).setVisibility(View.GONE);
                        v.findViewById(R.id.check_state_img).setVisibility(View.GONE);
                    }
                    return v;
                }
                return null;
            }

            @Override
            public String getLabel(int position) {
                // The label falls back to an empty string for a position out of range.
                String label = "";
                try {
                    label = treeItems.get(position).title;
                } catch (Exception ee) {

                }

                return label;
            }

        }, true).setHeaderHeight(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(40.0F)).build();

        tree_scroll_rv.addItemDecoration(decoration);

        // A one-element array lets the anonymous listener update the first visible position.
        final int[] firstPosition = {0};
        tree_scroll_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any user touch hands highlight control back to scrolling.
                noScroll = false;
                return false;
            }
        });

        tree_scroll_rv.addOnItemTouchListener(new StickyRecyclerHeadersTouchListener(tree_scroll_rv, decoration, context, this));

        tree_scroll_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Second stage of scrollToItem's far-target case. Once the first scroll settles
                // the target is on screen, so the call lands in the visible branch and scrolls it
                // to the top.
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScroll = false;
                    scrollToItem(tree_scroll_rv, pendingPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                try {
                    firstPosition[0] = tree_scroll_rv.getChildLayoutPosition(tree_scroll_rv.getChildAt(0));
                } catch (Exception e) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(" e : ").append(e.getMessage());
                }
                StringBuilder fsb = new StringBuilder();
                fsb.append(" w : ").append(firstPosition[0]).append(" noScroll: ").append(noScroll);

                // During user scrolls the left list highlights the section at the top. This is
                // skipped while a list click has set noScroll.
                if (listAdapter != null && !noScroll) {

                    listAdapter.setSelectedPosition(firstPosition[0]);

                    listAdapter.notifyDataSetChanged();

                }

                if (recyclerView.getChildAt(0) != null) {
                    recyclerView.getChildAt(0).isShown();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * A back press on the waiting dialog closes all dialogs that DialogHelper manages.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }


    /**
     * Picker callback that holds the window through a WeakReference, so an open picker does not
     * keep the window reachable. If the window is gone, the pick is ignored. The reference is
     * cleared once a pick is applied, so the handler acts at most once.
     */
    public static class DateSetHandler implements DatePickerDialog.OnDateSetListener {
        public WeakReference<TreeCommonWin> windowRef;
        public String dateType = null;

        public DateSetHandler(TreeCommonWin window) {
            windowRef = new WeakReference<>(window);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            TreeCommonWin window = windowRef.get();
            if (window != null) {
                Calendar calendar = Calendar.getInstance();
                // The calendar keeps the current time of day, while the stored dates, parsed from
                // yyyy-MM-dd text, fall at midnight. The day-string comparisons below therefore
                // let a pick on the same day as the other bound pass. Example: an end at midnight
                // and a start picked for that same day at 15:00 compare as later, but the equal
                // day strings let the pick through.
                calendar.set(year, month, dayOfMonth);
                Date date = calendar.getTime();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                if ("1".equals(dateType)) {
                    if (window.endDate != null) {
                        String curDay = "" + simpleDateFormat.format(date);
                        String endDay = simpleDateFormat.format(window.endDate);
                        // A start day after the end day is rejected with an alert. The window is
                        // the alert button's listener and dismisses it.
                        if (window.endDate.compareTo(date) <= 0 && !curDay.equals(endDay)) {
                            new AlertDialog.Builder(window.context).setMessage("您选择的开始日期不能晚于结束日期，请重新选择").setPositiveButton("确定", window).show();
                            return;
                        }
                    }
                    window.startDate = date;
                    window.startDateText = simpleDateFormat.format(date);

                    window.adapter.timeHolder.c(window);
                } else if ("2".equals(dateType)) {
                    if (window.startDate != null) {
                        String curDay = "" + simpleDateFormat.format(date);
                        String startDay = simpleDateFormat.format(window.startDate);
                        // An end day before the start day is rejected the same way.
                        if (date.getTime() < window.startDate.getTime() && !curDay.equals(startDay)) {
                            new AlertDialog.Builder(window.context).setMessage("您选择的结束日期不能早于开始日期，请重新选择").setPositiveButton("确定", window).show();
                            return;
                        }
                    }
                    window.endDate = date;
                    window.endDateText = "" + simpleDateFormat.format(date);
                    window.adapter.timeHolder.c(window);
                }

            }
            windowRef.clear();
        }
    }

    /**
     * Closes the date-range alert shown by DateSetHandler.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * This override and dismiss below only delegate to the base popup.
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
