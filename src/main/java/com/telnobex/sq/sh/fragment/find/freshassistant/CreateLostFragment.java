/*
 * Shows one screen for loss reports in two modes picked by mode: mode 1 lists loss-report records,
 * filtered by date range, store, categories and goods, with paged pull-to-refresh; any other mode
 * creates or edits one loss adjustment sheet identified by inventoryId. User actions call
 * FreshAssistantPresenter, which answers through the view callbacks: showDetailTag fills the
 * sheet, showDetailMark fills a list page, showDetailLink reports the submit result and showError
 * rolls back. The fields storeId, inventoryId, goodsId, selectedCategories and pageNum are shared
 * by the click handlers, popups, date pickers and EventBus events that feed each request.
 * Navigation to other pages goes through the host activity as PageRequest objects with numeric
 * codes.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.bean.respone.freshassistant.ReportLossGoodsList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.CommunicateViewModel;
import com.telnobex.sq.sh.adapter.find.InventoryDetailAdapter;
import com.telnobex.sq.sh.presenter.FreshAssistantContract;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.view.FreshAssistantDetailView;
import com.telnobex.sq.sh.viewbyself.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeItemClickListener;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import callback.ErrorInfo;

import app.event.RefreshEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import failure.ActivityCallback;
import failure.PageRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CreateLostFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantDetailView, TreeItemClickListener, EasyPermissions.PermissionCallbacks, TreeDatatreeWin.SelectionCallback {
    public static final String TAG = CreateLostFragment.class.getName();
    /**
     * setupViews reads this only once, when the view is first inflated, so it must be set before
     * then; it is saved and restored under the bundle key "flag".
     */
    public int mode = 0;//1为报损记录列表，否则为创建或编辑报损调整单

    @BindView(R.id.report_error_img)
    ImageView report_error_img;
    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;

    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.claiman_img)
    ImageView claiman_img;

    @BindView(R.id.sure_tv)
    TextView sure_tv;

    @BindView(R.id.good_lv)
    ListView good_lv;
    @BindView(R.id.claiman_code)
    TextView claiman_code;
    @BindView(R.id.claiman_code_rl)
    RelativeLayout claiman_code_rl;
    @BindView(R.id.claiman_type)
    TextView claiman_type;

    @BindView(R.id.shop_type)
    TextView shop_type;
    @BindView(R.id.claiman_code_show)
    TextView claiman_code_show;
    @BindView(R.id.claiman_type_show)
    TextView claiman_type_show;
    @BindView(R.id.claiman_shop_show)
    TextView claiman_shop_show;
    @BindView(R.id.claiman_good_show)
    TextView claiman_good_show;
    @BindView(R.id.claiman_good)
    TextView claiman_good;
    @BindView(R.id.sure_area_ll)
    RelativeLayout sure_area_ll;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    /**
     * Empty means a new sheet. It is set by a RefreshEvent with code 7, saved in the instance
     * state, and must be non-empty before the confirm button will submit.
     */
    public String inventoryId = "";//盘点单id，需要储存
    private View rootView;
    /**
     * Replaced in onSelectionConfirmed. It is used as the list query filter, as the preselection
     * of the category popup, and is handed to the goods page as PageRequest.extra.
     */
    private List<String> selectedCategories = new LinkedList<>();
    /**
     * Created lazily on the first store click and reused afterwards, so it keeps its selected id
     * between openings.
     */
    private TreeUserManageWin shopTreePopup;
    private CommunicateViewModel communicateViewModel;
    /**
     * Goods filter for the record list. It is set by event code 6 and cleared when the categories
     * change in mode 1.
     */
    private String goodsId = "";
    /**
     * Required before picking goods, categories or scanning in edit mode. It comes from the store
     * tree, from a loaded sheet, or from the first record of a list page.
     */
    private String storeId = "";
    private FreshAssistantContract presenter;
    private InventoryDetailAdapter goodsAdapter;
    /**
     * Page numbers start at 1. loadNextPage increments this before sending the request, and
     * showError rolls it back if the request fails.
     */
    private int pageNum = 1;
    private int pageSize = 15;
    private String startDate = "";
    private String endDate = "";
    private final int requestCode = 111;
    private Context context;
    /**
     * Backing list that the list-mode adapter holds directly, so changing it and calling
     * notifyDataSetChanged redraws the rows.
     */
    private List<FreshClaimantList> claimantList = new LinkedList<>();
    /**
     * Stops the list from jumping to the last row on the first sheet load; every later reload, for
     * example after goods are added, scrolls to the end.
     */
    private boolean firstLoad = true;
    @Override
    public WeekDatePopup createItemView(View.OnClickListener itemsOnClick, String titleString) {
        return null;
    }

    @Override
    public void showDetailTag(FreshAssistantRes freshAssistantRes) {
        // Closes the waiting dialog that was opened before loadReportLossById.
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
        // A body code of 0 means success; any other code shows the server's info text as a toast.
        if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 0) {
            storeId = freshAssistantRes.getBody().getData().getReportLoss().getStoreId();
            shop_type.setText(freshAssistantRes.getBody().getData().getReportLoss().getStoreName());
            List<ReportLossGoodsList> goodList = freshAssistantRes.getBody().getData().getReportLossGoodsList();
            // A new adapter is built on every load, replacing any earlier adapter and its rows.
            goodsAdapter = new InventoryDetailAdapter(goodList, context);
            good_lv.setAdapter(goodsAdapter);
            // The span runs from index 1 to length - 2, which covers just the count digits. For 12
            // goods the text "共12商品" has length 5, so the span covers indexes 1 and 2, that is
            // "12".
            SpannableString spannableString = new SpannableString("共" + goodList.size() + "商品");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ffF33513"));
            spannableString.setSpan(foregroundColorSpan, 1, spannableString.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sure_tv.setText(spannableString);
            if (!firstLoad) {
                good_lv.setSelection(goodsAdapter.getCount() - 1);
            }
            firstLoad = false;

        } else {
            AppUtils.showToast(context, freshAssistantRes.getBody().getInfo());

        }
    }

    @Override
    public void showDetailHeader(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showDetailLink(FreshAssistantRes freshAssistantRes) {
        // The server's info text is shown on both success and failure.
        AppUtils.showToast(context, freshAssistantRes.getBody().getInfo());
        // On success, row clicks are removed, RefreshEvent 117 is posted for other subscribers,
        // and the activity navigates to page 445.
        if (freshAssistantRes.getBody().getCode() == 0) {//保存成功
            good_lv.setOnItemClickListener(null);
            EventBus.getDefault().post(new RefreshEvent(117));
            PageRequest pageRequest = new PageRequest(445);
            com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else {
            // On failure, re-enables the controls that the confirm click disabled.
            com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
            setControlsEnabled(true);
        }
    }


    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void showDetailBody(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showDetailFooter(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showDetailImage(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showDetailStatus(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showDetailTime(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showDetailOwner(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showDetailNote(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showDetailMessage(String msg) {

    }

    @Override
    public void showDetailSummary(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showDetailTip(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showDetailList(FreshAssistantResList freshAssistantResList) {

    }

    @Override
    public void showDetailListPage(FreshAssistantResList freshAssistantResList) {

    }

    @Override
    public void showDetailMark(FreshAssistantRes freshAssistantRes) {
        // Both the refresh and the load-more animations are ended after 500 ms, whatever the
        // result.
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadMore(500);
        if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 0) {
            // Page 1 replaces the rows and later pages append to them. With pageSize 15, two
            // loaded pages give up to 30 rows.
            if (pageNum == 1) {
                claimantList.clear();
            }
            claimantList.addAll(freshAssistantRes.getBody().getData().getList());
            // The adapter is created once over claimantList; after that only a redraw is needed.
            if (goodsAdapter == null) {
                goodsAdapter = new InventoryDetailAdapter(context, claimantList);
                good_lv.setAdapter(goodsAdapter);
            } else {
                goodsAdapter.notifyDataSetChanged();
            }

            // The shown store is taken from the first record of the list.
            if (claimantList.size() > 0) {
                storeId = claimantList.get(0).getStoreId();
                shop_type.setText(claimantList.get(0).getStoreName());
            }
            report_error_txtv.setText("暂无记录");
            // With no rows, the refreshable list is hidden and the empty panel with "暂无记录" is
            // shown.
            if (goodsAdapter.getCount() < 1) {

                smart_refresh.setVisibility(View.GONE);
                emp_ll.setVisibility(View.VISIBLE);
            } else {
                smart_refresh.setVisibility(View.VISIBLE);
                emp_ll.setVisibility(View.GONE);
            }


        } else {

            // A failed or missing response shows the empty panel; the panel text is not set in
            // this branch.
            smart_refresh.setVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDetailRecord(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showError(ErrorInfo errorInfo) {
        setControlsEnabled(true);
        // If loading page 3 fails, pageNum goes back to 2, so the next load-more asks for page 3
        // again. Page 1 is never decremented.
        if (pageNum > 1) {
            pageNum--;
        }
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadMore(500);
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorInfo.getMessage());
    }

    /**
     * Set by saveDraft while an update request is running, so enableControlsDelayed leaves the
     * controls disabled until showDetailLink or showError handles the result.
     */
    private boolean submitInProgress = false;

    @Override
    public void onBackPressRequested() {
        // Back pressed while the waiting dialog is up only closes the dialogs.
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDetailAlert(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showDetailExtra(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void onTreeItemClick(TreeNode treeNode, int position) {
        // Childless nodes that are selected, expanded or leaves pick a store; nodes with children
        // return early and only expand.
        if (treeNode.isSelected() || treeNode.isExpanded() || treeNode.isLeaf()) {
            if (treeNode.getChildren() != null && treeNode.getChildren().size() > 0) {
                return;
            }
            if (shopTreePopup != null) {
                shopTreePopup.dismiss();
            }
            storeId = treeNode.getId();
            shopTreePopup.setSelectedId(storeId);
            shop_type.setText(treeNode.getName());
            // In list mode, a store change reloads the records at once.
            updateListVisibility();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, adapters and dialogs used by the callbacks.
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.shop_type == v.getId()) {
            // In create or edit mode, the store is locked once the sheet has at least one goods
            // row.
            if (goodsAdapter != null && goodsAdapter.getCount() > 0 && mode == 0) {
                return;
            }
            if (shopTreePopup == null) {
                // The popup receives this fragment's click and tree-click handlers, so a store
                // choice comes back through onTreeItemClick.
                shopTreePopup = new TreeUserManageWin(context, null, this::onClick, this::onTreeItemClick, 2);
                shopTreePopup.setSelectedId(storeId);
            }
            shopTreePopup.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (R.id.claiman_good == v.getId()) {
            // The count value is the number of current rows plus one, for example 5 when 4 goods
            // are listed, or 1 when there is no adapter yet. It is shared with other screens
            // through the activity-scoped view model.
            if (goodsAdapter == null) {
                communicateViewModel.setCountValue(1);
            } else {
                communicateViewModel.setCountValue(goodsAdapter.getCount() + 1);
            }
            communicateViewModel.setFooterText(inventoryId);
            // Mode 1 may open the goods page without a store; the other modes need one first.
            if (TextUtils.isEmpty(storeId) && mode != 1) {
                AppUtils.showToast(context, "请选择门店");
                return;
            }
            PageRequest pageRequest = new PageRequest(16);
            pageRequest.shopName = shop_type.getText().toString();
            pageRequest.extra = selectedCategories;
            pageRequest.storeId = storeId;
            pageRequest.id = inventoryId;
            // The goods page gets mode 1 in list mode and mode 2 otherwise.
            pageRequest.mode = mode == 1 ? 1 : 2;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.claiman_type == v.getId()) {
            if (TextUtils.isEmpty(storeId)&&mode!=1) {
                AppUtils.showToast(context, "请选择门店");
                return;
            }
            int viewTop = AppUtils.getStatusBarHeight(context);
            // The popup spans from the status bar height down to the fragment's bottom, starts
            // from the current selectedCategories, and reports back through onSelectionConfirmed.
            TreeDatatreeWin treeDatatreeWin = new TreeDatatreeWin(context, viewTop, viewTop + getView().getBottom(), null, selectedCategories, false, 1);
            treeDatatreeWin.setSelectionCallback(this);
            treeDatatreeWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (R.id.claiman_code_rl == v.getId()) {
            // In list mode this row opens the date range pickers; in the other modes it goes
            // through the camera permission check in getRoot.
            if (mode == 1) {
                showStartDatePicker();
            } else if (TextUtils.isEmpty(storeId)) {
                AppUtils.showToast(context, "请选择门店");
                return;
            } else {
                if (goodsAdapter == null) {
                    communicateViewModel.setCountValue(1);
                } else {
                    communicateViewModel.setCountValue(goodsAdapter.getCount() + 1);
                }
                getRoot();
            }
        } else if (R.id.sure_btn == v.getId()) {
            // Controls are disabled first so a second tap cannot start another submit, and every
            // early return turns them back on.
            setControlsEnabled(false);
            if (TextUtils.isEmpty(storeId)) {
                AppUtils.showToast(context, "请选择门店");
                setControlsEnabled(true);
                return;
            }
            if (TextUtils.isEmpty(inventoryId)) {
                AppUtils.showToast(context, "请选择商品");
                setControlsEnabled(true);
                return;
            }

            // saveDraft sends the update request; onSaveSuccess only shows a toast and closes the
            // dialog. Cancelling the dialog re-enables the controls through onDialogCancel.
            DialogHelper.showConfirmDialog(context, "提示", "存草稿", "提交", "提交后将变更库存，确定提交？",
                    this::saveDraft, this::onSaveSuccess);
            DialogHelper.dialog.setOnCancelListener(this::onDialogCancel);
        }
    }

    private void onDialogCancel(DialogInterface dialog) {
        enableControlsDelayed();
    }

    /**
     * Makes no presenter call; it closes the confirm dialog locally and re-enables the controls
     * after a delay.
     */
    private void onSaveSuccess(View v) {
        AppUtils.showToast(context, "保存成功");
        DialogHelper.dialog.hide();
        DialogHelper.dismissDialog();
        enableControlsDelayed();
    }

    /**
     * Re-enables the controls after 500 ms unless a submit is running. The flag is reset either
     * way, so it blocks only one call.
     */
    void enableControlsDelayed() {
        if (!submitInProgress)
            handler.postDelayed(() -> {
                setControlsEnabled(true);
            }, 500);
        submitInProgress = false;
    }


    /**
     * Sets the flag first so no delayed re-enable happens while the request runs. The request
     * result then arrives in showDetailLink or showError.
     */
    private void saveDraft(View v) {
        submitInProgress = true;
        DialogHelper.dismissDialog();
        DialogHelper.dialog = null;
        com.telnobex.sq.view.DialogHelper.getInstance().showWaitingDialogWithText(context, "", this);
        // The sheet update is sent with inventoryId and the argument "2".
        presenter.updateReportLossById(inventoryId, "2");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contains check keeps this fragment from being added twice to the activity's fragment
        // stack.
        if (getActivity() instanceof Assistant_FreshActivity && !((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
        }
        // Registration lasts from onCreate until onDestroy, so events are also received while the
        // view is torn down.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and reused later; saved state is read only during that
        // first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_inventory_create, container, false);
            if (savedInstanceState != null) {
                mode = savedInstanceState.getInt("flag");
                inventoryId = savedInstanceState.getString("inventoryId");
            }
            initView(rootView);

        }
        return rootView;
    }

    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        presenter = new FreshAssistantPresenter(this);
        rltBackRoot.setOnClickListener(this);
        MaterialHeader materialHeader = new MaterialHeader(getContext());
        // Color.alpha(0) is 0, so the header's primary color is fully transparent.
        materialHeader.setPrimaryColors(Color.alpha(0));
        smart_refresh.setRefreshHeader(materialHeader);
        // Scoped to the activity, so the count and footer values set here are visible to the other
        // fragments of that activity.
        communicateViewModel = ViewModelProviders.of(getActivity()).get(CommunicateViewModel.class);
        setupViews();
    }

    void setupViews() {
        // The default range is today and the six days before it, seven days in all, shown with
        // dots such as start.end. autoRefresh triggers loadFirstPage once the listener is set.
        if (mode == 1) {
            smart_refresh.autoRefresh();
            txtvTitle.setText("商品报损记录");
            claiman_good_show.setText("商品");
            claiman_good_show.setTextColor(Color.parseColor("#ff333333"));
            claiman_type_show.setTextColor(Color.parseColor("#ff333333"));
            claiman_code_show.setTextColor(Color.parseColor("#ff333333"));
            claiman_shop_show.setTextColor(Color.parseColor("#ff333333"));
            claiman_code_show.setText("报损时间");
            claiman_img.setVisibility(View.GONE);
            claiman_code.setVisibility(View.VISIBLE);
            sure_area_ll.setVisibility(View.GONE);
            Calendar calendar = Calendar.getInstance();
            endDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_YEAR, -6);
            startDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            claiman_code.setText(startDate.replace("-", ".") + "-" + endDate.replace("-", "."));
            smart_refresh.setOnRefreshListener(this::loadFirstPage);
            smart_refresh.setOnLoadMoreListener(this::loadNextPage);


        } else {
            // Create and edit modes turn off the pull gestures. An existing inventoryId loads that
            // sheet; otherwise a zero goods count is shown.
            smart_refresh.setEnableLoadMore(false);
            smart_refresh.setEnableRefresh(false);
            if (!TextUtils.isEmpty(inventoryId)) {
                txtvTitle.setText("编辑报损调整单");
                //初始化列表
                com.telnobex.sq.view.DialogHelper.getInstance().showWaitingDialogWithText(context, "", this);
                presenter.loadReportLossById(inventoryId);
            } else {
                txtvTitle.setText("创建报损调整单");
                SpannableString spannableString = new SpannableString("共0商品");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ffF33513"));
                spannableString.setSpan(foregroundColorSpan, 1, spannableString.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                sure_tv.setText(spannableString);

            }

        }
        report_error_img.setVisibility(View.GONE);
        // These listeners are attached in both modes.
        good_lv.setOnItemClickListener(this);
        claiman_type.setOnClickListener(this);
        claiman_good.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        shop_type.setOnClickListener(this);
        claiman_code_rl.setOnClickListener(this);
    }

    /**
     * The back button is not in this group, so it stays usable while a submit is running.
     */
    void setControlsEnabled(boolean newValue) {
        sure_btn.setEnabled(newValue);
        good_lv.setEnabled(newValue);
        claiman_type.setEnabled(newValue);
        claiman_good.setEnabled(newValue);
        shop_type.setEnabled(newValue);
        claiman_code_rl.setEnabled(newValue);
    }

    @Override
    public void onDestroyView() {
        // The cached rootView is removed from its parent so the next onCreateView can attach it
        // again. The shared footer text is also cleared and the presenter detached.
        DialogHelper.dismissDialog();
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        communicateViewModel.setFooterText("");
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are ReportLossGoodsList in edit mode and FreshClaimantList in list mode, depending
        // on which adapter constructor built the list; anything that is not the first type is cast
        // to the second.
        if (parent.getId() == R.id.good_lv) {
            ReportLossGoodsList reportLossGoodsList = null;
            FreshClaimantList freshClaimantList = null;
            if (parent.getAdapter().getItem(position) instanceof ReportLossGoodsList) {
                reportLossGoodsList = (ReportLossGoodsList) parent.getAdapter().getItem(position);
            } else {
                freshClaimantList = (FreshClaimantList) parent.getAdapter().getItem(position);
            }
            PageRequest pageRequest = new PageRequest(19);
            // The detail page gets mode 2 when mode is 0 and mode 1 otherwise.
            pageRequest.mode = mode == 0 ? 2 : 1;
            if (reportLossGoodsList != null) {
                pageRequest.id = reportLossGoodsList.getId();
                pageRequest.storeId = reportLossGoodsList.getStoreId();
                pageRequest.goodsId = reportLossGoodsList.getGoodsId();
            } else {
                pageRequest.id = freshClaimantList.getId();
                pageRequest.storeId = freshClaimantList.getStoreId();
                pageRequest.goodsId = freshClaimantList.getGoodsId();
            }
            pageRequest.shopName = shop_type.getText().toString();
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Runs on the main thread. Code 7 adopts a new sheet id and loads it; code 6 sets the goods
     * filter and reloads in list mode; code 116 reloads the current sheet only if one exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        if (event.code == 7) {
            inventoryId = event.id;
            com.telnobex.sq.view.DialogHelper.getInstance().showWaitingDialogWithText(context, "", this);
            presenter.loadReportLossById(inventoryId);
        } else if (event.code == 6) {
            goodsId = event.id;
            claiman_good.setText(event.name);
            updateListVisibility();
        } else if (event.code == 116) {
            if (TextUtils.isEmpty(inventoryId)) {
                return;
            }
            com.telnobex.sq.view.DialogHelper.getInstance().showWaitingDialogWithText(context, "", this);
            presenter.loadReportLossById(inventoryId);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys that onCreateView reads back.
        outState.putInt("flag", mode);
        outState.putString("inventoryId", inventoryId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied
        // and, on a grant, to the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onSelectionConfirmed(String typeText, String value, List<String> names, List<String> values, List<String> categories) {
        // The new categories replace the old ones rather than adding to them.
        selectedCategories.clear();
        selectedCategories.addAll(categories);
        // In list mode, the goods filter is cleared so the next query filters only by the new
        // categories.
        if (mode == 1) {
            goodsId = "";
            claiman_good.setText("");
        }
        String selectedTxtv = "";
        // With three names and three categories, the label reads "A、B等3类别". The number is the
        // count of selectedCategories, not the count of names.
        if (names.size() > 2) {
            selectedTxtv = names.get(0) + "、" + names.get(1) + "等" + selectedCategories.size() + "类别";
        } else if (names.size() > 1) {
            selectedTxtv = names.get(0) + "、" + names.get(1);
        } else if (names.size() > 0) {
            selectedTxtv = names.get(0);
        }
        claiman_type.setText(selectedTxtv);
        updateListVisibility();
    }

    @AfterPermissionGranted(111)
    private void getRoot() {
        // Runtime permissions apply above API 22. A note is shown and closed by a Timer after 3.5
        // s, then the camera permission is requested; after a grant, getRoot runs again through
        // requestCode 111.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            AlertDialog dialog = new AlertDialog.Builder(getContext()).setMessage("相机权限使用说明：\r\n用于拍照、扫码等场景\r\n").show();
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    dialog.dismiss();
                    timer.cancel();
                }
            }, 3500);
            EasyPermissions.requestPermissions(this, "授予相机权限", requestCode, Manifest.permission.CAMERA);
        } else {
            if (!TextUtils.isEmpty(inventoryId)) {
                communicateViewModel.setFooterText(inventoryId);
            }
            // Opens page 116 in mode 2 with the current sheet id, store id and store name.
            PageRequest pageRequest = new PageRequest(116);
            pageRequest.mode = 2;
            pageRequest.id = inventoryId;
            pageRequest.storeId = storeId;
            pageRequest.shopName = shop_type.getText().toString();
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        AppUtils.showToast(context, "未授予权限");
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * First of two chained pickers. The start date cannot be later than today. The dialog gets no
     * date listener, so the custom positive button reads the picker directly.
     */
    void showStartDatePicker() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDlg = new DatePickerDialog(context, 0, null, year, month
                , day);
        datePickerDlg.getDatePicker().setMaxDate(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        datePickerDlg.setTitle("设置开始时间");
        datePickerDlg.setButton(DialogInterface.BUTTON_POSITIVE, "确定", (DialogInterface.OnClickListener) (dialog, which) -> onStartDateSet(datePickerDlg, c, sdf, dialog, which));

        datePickerDlg.show();
    }


    private String tempStartDate;

    /**
     * The start date is held in tempStartDate until the end date is confirmed; closing the second
     * dialog without confirming leaves startDate and endDate unchanged.
     */
    private void onStartDateSet(DatePickerDialog datePickerDlg, Calendar c, SimpleDateFormat sdf, DialogInterface dialog, int which) {
        DatePicker datePicker1 = datePickerDlg.getDatePicker();
        int emYear = datePicker1.getYear();
        int emMonth = datePicker1.getMonth();
        int emDay = datePicker1.getDayOfMonth();
        c.set(emYear, emMonth, emDay);
        tempStartDate = sdf.format(c.getTime());
        DatePickerDialog datePickerDlg1 = new DatePickerDialog(context, 0, null, emYear, emMonth
                , emDay);
        datePickerDlg1.setTitle("设置结束时间");
        datePickerDlg1.setButton(DialogInterface.BUTTON_POSITIVE, "确定", (DialogInterface.OnClickListener) (dialog1, which1) -> {
            onEndDateSet(datePickerDlg1, c, sdf, dialog1, which1);
        });
        // The shared Calendar c holds the chosen start date at this point, so the end date cannot
        // be earlier than the start date.
        datePickerDlg1.getDatePicker().setMinDate(c.getTimeInMillis());
        datePickerDlg1.show();
    }

    private void onEndDateSet(DatePickerDialog datePickerDlg1, Calendar c, SimpleDateFormat sdf, DialogInterface dialog1, int which1) {
        DatePicker datePicker2 = datePickerDlg1.getDatePicker();
        startDate = tempStartDate;
        // The same Calendar is reused. Only its date changes; the time of day stays from
        // Calendar.getInstance.
        c.set(datePicker2.getYear(), datePicker2.getMonth(), datePicker2.getDayOfMonth());
        endDate = sdf.format(c.getTime());
        // This label puts spaces around the dash, unlike the default label set in setupViews.
        claiman_code.setText(startDate.replace("-", ".") + " - " + endDate.replace("-", "."));
        updateListVisibility();
    }

    /**
     * Resets pageNum so that showDetailMark replaces the rows instead of appending to them.
     */
    private void loadFirstPage(RefreshLayout refreshLayout) {
        pageNum = 1;
        presenter.loadReportLossList(1, pageSize, startDate, endDate, goodsId, storeId, selectedCategories);
    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        // The pre-increment sends the next page, for example page 2 after page 1; showError undoes
        // it if the request fails.
        presenter.loadReportLossList(++pageNum, pageSize, startDate, endDate, goodsId, storeId, selectedCategories);
    }

    /**
     * Does something only in list mode: it shows the list and calls autoRefresh, which runs
     * loadFirstPage with the current filters. In the other modes, calls here have no effect.
     */
    void updateListVisibility() {
        if (mode == 1) {
            smart_refresh.setVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
            smart_refresh.autoRefresh();
        }
    }
}
