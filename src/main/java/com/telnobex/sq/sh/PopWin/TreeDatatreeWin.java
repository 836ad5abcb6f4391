/*
 * Popup window for picking stores or categories from a tree. The constructors store the
 * preselected names, the mode and the width, then call initView, which shows a waiting dialog and
 * asks a ReportPresenter2 for data. showReportStoreList and showCategoryTree fill the shared
 * childList, create or refresh the TreeDataRecycleAdapt, and switch between the tree and the empty
 * view. The other result and failure callbacks that have bodies show the empty view. Checkbox
 * changes come back through onCheckChanged to update the count. The confirm button collects ids
 * and names from all nodes, passes them to the SelectionCallback and dismisses the popup, which
 * detaches the presenter.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.adapter.SimpleTreeRecyclerAdapter;
import com.telnobex.sq.sh.adapter.find.TreeDataRecycleAdapt;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.presenter.ReportPresenter2;
import com.telnobex.sq.sh.view.ReportView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;

import app.config2.AppConfig;
import callback.ErrorInfo;

import java.util.LinkedList;
import java.util.List;

public class TreeDatatreeWin extends BasePopupWindow implements ReportView, View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener, DialogInterface.OnClickListener, WaitingDialog.BackPressCallback, SimpleTreeRecyclerAdapter.OnCheckListener {

    @BindView(R.id.sel_people_ll)
    LinearLayout sel_people_ll;
    @BindView(R.id.tree_scroll_rv)
    RecyclerView tree_scroll_rv;
    @BindView(R.id.tree_scroll_ll)
    LinearLayout tree_scroll_ll;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.selected_people_tv)
    TextView selected_people_tv;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;


    /**
     * Never reassigned. Each later load clears and refills this same list, then either builds the
     * adapter on it or only calls notifyDataSetChanged.
     */
    List<ChildList> childList = new LinkedList<>();
    public TreeDataRecycleAdapt adapter;
    /**
     * Number of checked leaves shown in selected_people_tv. initView seeds it from the size of the
     * preselected names, and onCheckChanged recomputes it.
     */
    private int selectedCount;
    /**
     * Two flags indexed by a view's tag minus 2, so tags 2 and 3 map to slots 0 and 1. They are
     * set to 1 by onTouch or onClick on check_state_txtv.
     */
    public Integer[] checkStates = {0, 0};
    public ImageView[] checkViews = new ImageView[2];
    /**
     * Used only for categories: 1 loads categories and adds the root as its own node, 2 loads
     * category types and caps the selection at 10, and any other value loads categories by type.
     */
    public int mode = 0;

    private ReportPresenter presenter;

    /**
     * True picks stores, false picks categories. It chooses the loader, the title, the count
     * suffix, and which callback argument receives the ids.
     */
    private boolean storeMode;

    // 目标项在可见范围之后时记录待滚动的位置
    private boolean pendingScroll;
    /**
     * Written together with pendingScroll when scrollToPosition's target lies below the last
     * visible row.
     */
    private int scrollTarget;

    /**
     * Same as the seven-argument constructor, but mode stays 0, so category loading goes through
     * loadCategoriesByType.
     */
    public TreeDatatreeWin(Context context, int d, int popupWidth, List<String> storeNames, List<String> categoryNames, boolean storeMode) {
        super(context);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setContentView(getContentView());
        this.storeNames = storeNames;
        this.categoryNames = categoryNames;
        this.storeMode = storeMode;
        this.popupWidth = popupWidth;

        // Must come after the assignments above, because initView reads storeMode, mode and both
        // name lists.
        initView();
    }

    public TreeDatatreeWin(Context context, int d, int popupWidth, List<String> storeNames, List<String> categoryNames, boolean storeMode, int mode) {
        super(context);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setContentView(getContentView());
        this.storeNames = storeNames;
        this.categoryNames = categoryNames;
        this.storeMode = storeMode;
        this.mode = mode;
        this.popupWidth = popupWidth;
        initView();
    }

    /**
     * Later reduced by the dp_123 dimension to give the adapter's item width. For example, a
     * 1080px popup with dp_123 resolving to 369px gives 711px items.
     */
    private int popupWidth;                             //弹出菜单的宽

    @Override
    View createContentView() {
        return inflateView(R.layout.win_data_tree);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        tree_scroll_rv.setLayoutManager(layoutManager);

        sure_btn.setOnClickListener(this::onClick);
        rltBackRoot.setOnClickListener(this::onClick);

        presenter = new ReportPresenter2(this);
        // 加载门店
        if (storeMode) {
            // Every result and failure callback that has a body closes this dialog through
            // dismissAll. A back press closes it through onBackPressRequested.
            DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "", this::onBackPressRequested);
            presenter.loadStores(AppConfig.accessToken);
            txtvTitle.setText("选择门店");

            // When no names were passed in, the count stays 0 and the label keeps its layout text.
            // With three preselected stores the label reads "3 家门店".
            if (this.storeNames != null) {
                selectedCount = storeNames.size();
                selected_people_tv.setText(selectedCount + " 家门店");
            }
        } else {

            DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "", this::onBackPressRequested);
            if (mode == 1) {
                presenter.loadCategories();
            } else if (mode == 2) {
                presenter.loadCategoryTypes();
            } else {
                // The null second argument is sent as is; only the token identifies the request.
                presenter.loadCategoriesByType(AppConfig.accessToken, null);
            }
            txtvTitle.setText("选择类别");

            if (this.categoryNames != null) {
                selectedCount = categoryNames.size();
                selected_people_tv.setText(selectedCount + " 个类别");
            }
        }
    }

    /**
     * 滚动RecyclerView到指定位置
     *
     * @param recyclerView
     * @param position
     */
    private void scrollToPosition(RecyclerView recyclerView, int position) {//第一个可见的view的位置
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));//最后一个可见的view的位置
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));//判断targetItem是否在最先和最后可见view的位置范围内（itemView可见），如果在，则使用scrollBy滚动到指定位置

        if (position <= firstItem) {//情况一：当要置顶的项在当前显示的第一个项的前面时
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {//如果要置顶的项已经在屏幕上显示
            // Example: the first visible row is 4 and the target is 7, so movePosition is 3. The
            // fourth attached child's top is the distance that scrolls it to the top.
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();//itemView在屏幕中的top值
                recyclerView.smoothScrollBy(0, top);
            }
        } else    // 情况二：如果要置顶的项在当前显示的最后一项的后面时
        {
            // This scroll only brings the item into view, usually at the bottom edge. The target
            // is recorded so it can still be aligned later.
            recyclerView.smoothScrollToPosition(position);

            scrollTarget = position;
            pendingScroll = true;
        }
    }


    /**
     * Returns true only when mode 2 refuses the change at the limit. Example: 10 categories
     * selected and b false shows the toast and leaves the count unchanged, while 9 proceeds.
     */
    @Override
    public boolean onCheckChanged(boolean b) {
        if (mode == 2 && !b && selectedCount > 9) {
            AppUtils.showToast(getActivity(), "选择类别不能超过10个哦");
            return true;
        }
        selectedCount = 0;
        // Counts only enabled, checked nodes without children, so a checked parent never adds to
        // the total by itself.
        for (TreeNode treeNode : adapter.shopHolder.adapter.getAllNodes()) {
            if (treeNode.isChecked() && treeNode.isEnabled()) {
                if (treeNode.getChildren() == null || treeNode.getChildren().size() < 1) {
                    selectedCount++;
                }
            }
        }
        // In mode 2 the recount is shifted by one for the change being made: plus one when b is
        // false, minus one when it is true.
        if (mode == 2) {
            if (!b) {
                selectedCount++;
            } else {
                selectedCount--;
            }
        }

        if (storeMode) {
            selected_people_tv.setText(selectedCount + " 家门店");
        } else {
            selected_people_tv.setText(selectedCount + " 个类别");
        }
        return false;
    }


    /**
     * Receives the names of the chosen items. In onClick exactly one of storeIds and categoryIds
     * is non-null, chosen by storeMode.
     */
    public interface SelectionCallback {
        /**
         * 选择确认
         *
         * @param filterPlaceName 选中项的名称列表
         * @param storeIds        选中的门店ID列表
         * @param categoryIds     选中的类别ID列表
         */
        void onSelectionConfirmed(String filterType, String filterTagList, List<String> filterPlaceName, List<String> storeIds, List<String> categoryIds);

        WeekDatePopup createItemView(View.OnClickListener listener, String text);
    }

    SelectionCallback listener;

    /**
     * Must be called before the confirm button is pressed, because onClick calls the listener
     * without checking it.
     */
    public void setSelectionCallback(SelectionCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.check_state_txtv) {
            // The tag must be an Integer of 2 or 3, or the array index falls outside checkStates.
            // Returning false leaves the touch unconsumed.
            int in = (int) v.getTag();
            checkStates[in - 2] = 1;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.check_state_txtv) {
            int in = (int) v.getTag();
            checkStates[in - 2] = 1;

        } else if (R.id.rltBackRoot == v.getId()) {
            dismiss();
        } else if (R.id.sure_btn == v.getId()) {
            List<String> ids = new LinkedList<>();
            List<String> names = new LinkedList<>();

            // If confirm is pressed before any data has loaded, the loop is skipped and the
            // callback receives empty lists.
            if (adapter.shopHolder != null && adapter.shopHolder.adapter != null)
                for (TreeNode treeNode : adapter.shopHolder.adapter.getAllNodes()) {
                    if (treeNode.isChecked() && treeNode.isEnabled()) {
                        if (treeNode.getChildren() == null || treeNode.getChildren().size() < 1) {
                            // Every checked, enabled leaf contributes its id. Parents never
                            // contribute ids.
                            ids.add(((ChildList) treeNode.data).getId());
                            // A leaf adds its own name when it has no parent or its parent is not
                            // both checked and active.
                            if ((treeNode.getParent() == null || !treeNode.getParent().isEnabled() || !treeNode.getParent().isChecked()) && !storeMode) {
                                names.add(((ChildList) treeNode.data).getName());
                            } else if (storeMode) {
                                names.add(((ChildList) treeNode.data).getName());
                            }
                        } else {
                            // Example in category mode: parent A is checked with children a1 and
                            // a2 checked. names gets only "A", while ids gets the ids of a1 and
                            // a2.
                            if ((treeNode.getParent() == null || !treeNode.getParent().isEnabled() || !treeNode.getParent().isChecked()) && !storeMode) {
                                names.add(((ChildList) treeNode.data).getName());
                            }
                        }
                    }
                }
            // The first two arguments are always empty strings here. The ids fill the store slot
            // or the category slot depending on storeMode.
            if (storeMode) {
                listener.onSelectionConfirmed("", "", names, ids, null);
            } else {
                listener.onSelectionConfirmed("", "", names, null, ids);
            }

            dismiss();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks from the lv_tree list scroll the tree, using the clicked row's position.
        if (parent.getId() == R.id.lv_tree) {
            scrollToPosition(tree_scroll_rv, position);

        }

    }

    @Override
    public void onNodeSelected(TreeNode node) {
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button on such a dialog simply closes it.
        dialog.dismiss();
    }


    @Override
    public void showMoreBarcodes(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> data) {

    }

    @Override
    public void showSubGoods(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> datas6) {

    }

    @Override
    public void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> datas) {

    }

    /**
     * A category list response arriving here does not build a tree. It shows the empty view and
     * toasts the body's info text.
     */
    @Override
    public void showCategoryList(CategoryListResponeBean categoryListResponeBean) {
        sel_people_ll.setVisibility(View.GONE);
        emp_ll.setVisibility(View.VISIBLE);
        tree_scroll_ll.setVisibility(View.GONE);
        AppUtils.showToast(getActivity(), categoryListResponeBean.getBody().getInfo());
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void showComfixResult(ComfixListResponeBean comfixListResponeBean) {

    }

    @Override
    public void showAllComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> datas) {

    }


    @Override
    public void showGoodsComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> datas) {

    }

    @Override
    public void showAllComfixResult(ComfixListResponeBean comfixListResponeBean) {

    }

    @Override
    public void showTrend(TrendResponeBean trendResponeBean) {

    }

    @Override
    public void showTrendList(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> data) {

    }

    @Override
    public void showExcelForm(ExcelFormResposeBean excelFormResposeBean) {
    }

    @Override
    public void showExcelFormItems(List<com.telnobex.sq.bean.respone.excelform.Data> datas) {

    }

    @Override
    public void showExcelBody(ExcelBody excelBody) {

    }

    @Override
    public void showChart(ChartListData chartListData) {

    }

    @Override
    public void showChartItem(com.telnobex.sq.bean.respone.commonreport.Chart.Data data) {

    }

    @Override
    public void showIndicatorResult(IndicatorAnalysisResponBean indicatorAnalysisResponBean) {

    }

    @Override
    public void showIndicatorList(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> indicatorDatas) {

    }


    @Override
    public void showGoodsFieldsBean(GoodsFieldsBean goodsFieldsBean) {

    }

    @Override
    public void showGoodsFields(List<GoodsFieldsData> goodsFieldsDatas) {

    }

    @Override
    public void showSmartParam(SmartReportParamResponBean smartReportParamResponBean) {

    }

    @Override
    public void showReportParam(com.telnobex.sq.bean.respone.AnalysisParam.Data data) {

    }


    @Override
    public void onExcelFormLoaded() {

    }

    @Override
    public void onExcelSaved(String data) {

    }

    @Override
    public void onIndicatorsLoaded() {

    }

    @Override
    public void showCancelAttentionInfo(String msg) {

    }

    @Override
    public void onReportPartLoaded() {

    }

    @Override
    public void showAddAttentionInfo(String msg) {

    }

    @Override
    public void showSaveCollectResult(int siteCount) {

    }

    @Override
    public void onSmartParamLoaded() {

    }


    @Override
    public void onBaseDataLoaded() {

    }

    @Override
    public void onListLoaded() {

    }

    @Override
    public void showCancelCollectResult(int siteCount) {

    }

    @Override
    public void onIndicatorsFailed(ErrorInfo err) {

    }

    /**
     * Handled like showCategoryList: empty view, the body's info as a toast, and the waiting
     * dialog closed.
     */
    @Override
    public void showStoreResult(StoreResponeBean storeResponeBean) {

        sel_people_ll.setVisibility(View.GONE);
        emp_ll.setVisibility(View.VISIBLE);
        tree_scroll_ll.setVisibility(View.GONE);
        AppUtils.showToast(getActivity(), storeResponeBean.getBody().getInfo());
        DialogHelper.getInstance().dismissAll();
    }

    private List<String> storeNames;
    private List<String> categoryNames;

    @Override
    public void showReportStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> data) {

        // Only the first entry's children are used. With null or empty data, childList keeps its
        // previous contents.
        if (data != null && data.size() > 0) {
            childList.clear();
            childList.addAll(data.get(0).getChildList());
        }

        if (adapter == null) {
            // Built once with the preselected store names and mode 0. Later loads only notify it.
            adapter = new TreeDataRecycleAdapt(TreeDatatreeWin.this, childList, storeNames, null, this, 0);
            adapter.emptyMode = true;
            adapter.itemWidth = (int) ((float) popupWidth - getActivity().getResources().getDimension(R.dimen.dp_123));
            tree_scroll_rv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Chooses between the tree with its selection bar and the empty view, based on the
        // adapter's item count.
        if (adapter.getItemCount() < 1) {
            sel_people_ll.setVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
            tree_scroll_ll.setVisibility(View.GONE);
        } else {
            sel_people_ll.setVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
            tree_scroll_ll.setVisibility(View.VISIBLE);
        }
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onSmartParamFailed(ErrorInfo err) {

    }

    @Override
    public void onReportPartFailed(ErrorInfo err) {

    }

    @Override
    public void onCategoryItemsFailed(ErrorInfo err) {

    }

    @Override
    public void onExcelFormFailed(ErrorInfo err) {

    }

    @Override
    public void onComfixListFailed(ErrorInfo err) {

        // Shows the empty view without a toast and closes the waiting dialog.
        sel_people_ll.setVisibility(View.GONE);
        emp_ll.setVisibility(View.VISIBLE);
        tree_scroll_ll.setVisibility(View.GONE);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onCancelAttentionFailed(ErrorInfo err) {

    }

    @Override
    public void onAddAttentionFailed(ErrorInfo err) {

    }

    /**
     * Same empty-view handling as onComfixListFailed.
     */
    @Override
    public void onBaseDataFailed(ErrorInfo err) {

        sel_people_ll.setVisibility(View.GONE);
        emp_ll.setVisibility(View.VISIBLE);
        tree_scroll_ll.setVisibility(View.GONE);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showAttentionAdded(AddCommondityAttentionResponeBean addCommondityAttentionResponeBean) {

    }

    @Override
    public void showAttentionCancelled(CancelCommondityAttentionResponeBean cancelCommondityAttentionResponeBean) {

    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void onBackPressRequested() {
        // Closes the waiting dialogs but leaves the popup itself open.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void dismiss() {
        // presenter is assigned in initView, so this check covers a dismiss that happens before
        // that.
        if (presenter != null) {
            presenter.detachView();
        }
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    /**
     * Handled like showStoreResult: empty view, the body's info as a toast, and the waiting dialog
     * closed.
     */
    @Override
    public void showCatesResult(CatesResponeBean storeResponeBean) {

        sel_people_ll.setVisibility(View.GONE);
        emp_ll.setVisibility(View.VISIBLE);
        tree_scroll_ll.setVisibility(View.GONE);
        AppUtils.showToast(getActivity(), storeResponeBean.getBody().getInfo());
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showCategoryTree(String filterType, CatesBody catesBody) {
        try {

            childList.clear();
            // In mode 1 a copy of the first entry, without its children, is added as a node ahead
            // of its children, so the root itself can be selected.
            if (mode == 1) {
                ChildList childList1 = new ChildList();
                childList1.setCode(catesBody.getData().get(0).getCode());
                childList1.setId(catesBody.getData().get(0).getId());
                childList1.setLevel(catesBody.getData().get(0).getLevel());

                childList1.setName(catesBody.getData().get(0).getName());
                childList1.setPid(catesBody.getData().get(0).getPid());
                childList.add(childList1);
            }
            // Only the first data entry's children are shown. Any exception while reading
            // catesBody is swallowed, and control falls through to the visibility check.
            childList.addAll(catesBody.getData().get(0).getChildList());

            if (adapter == null) {
                adapter = new TreeDataRecycleAdapt(TreeDatatreeWin.this, childList, null, categoryNames, this, mode);
                adapter.emptyMode = true;
                adapter.itemWidth = (int) (((float) popupWidth) - getActivity().getResources().getDimension(R.dimen.dp_123));
                tree_scroll_rv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
        // The null check covers a first load that threw before the adapter was built; that case
        // shows the empty view.
        if (adapter == null || adapter.getItemCount() < 1) {
            sel_people_ll.setVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
            tree_scroll_ll.setVisibility(View.GONE);
        } else {
            sel_people_ll.setVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
            tree_scroll_ll.setVisibility(View.VISIBLE);
        }
        DialogHelper.getInstance().dismissAll();
    }

}
