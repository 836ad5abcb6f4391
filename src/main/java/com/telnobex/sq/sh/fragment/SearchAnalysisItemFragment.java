/*
 * Implements a report search screen: the user types a keyword, the presenter loads matching report
 * entries into a list, and tapping an entry records it in local history and asks the hosting
 * activity to open the matching report page. Past keywords come from ItemQueryHelper and are drawn
 * as tappable chips, plus a trailing chip that switches the chip area between two and ten lines.
 * Results from the presenter arrive through the MainView callbacks showReportAppList and
 * showReportAppListResult, which replace the shared results list in place and refresh the adapter.
 * Navigation always goes through a PageRequest handed to the activity, which must implement
 * ActivityCallback or nothing happens. A static AsyncTask also filters a report tree by name off
 * the main thread and posts the matches to a WeakHandler.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.base.WeakHandler;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataBean;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.carddir.Data;
import com.telnobex.sq.bean.respone.collect.reporttree.ReportCollectResponeBean;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicFence;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.logout.LogoutResponeBean;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportAppListBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportData;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.RecycleViewDivider;
import com.telnobex.sq.sh.adapter.common.SerchAnalysisItemAdapter;
import com.telnobex.sq.shop.logic.CategoryDayQuery;
import com.telnobex.sq.shop.logic.CategoryRangeQuery;
import com.telnobex.sq.shop.logic.CatesCompParam;
import com.telnobex.sq.shop.logic.CatesDateParam;
import com.telnobex.sq.shop.logic.CatesDayParam;
import com.telnobex.sq.shop.logic.DateRangeParam;
import com.telnobex.sq.shop.logic.GoodsDateQuery;
import com.telnobex.sq.shop.logic.ItemRecord;
import com.telnobex.sq.shop.logic.ReportQuery;
import com.telnobex.sq.shop.logic.TopCountParam;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.view.LineLinearLayout;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import app.api.ApiClient;
import app.config2.AppConfig;
import callback.ErrorInfo;
import db.ItemQueryHelper;
import failure.ActivityCallback;
import failure.PageRequest;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as the MainView for its own SqApiPresenter, as the click and editor-action listener for its
 * views, and as the back-press callback for the waiting dialog shown during a search.
 */
public class SearchAnalysisItemFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener, MainView, WaitingDialog.BackPressCallback {

    @BindView(R.id.seach_back)
    RelativeLayout seach_back;

    @BindView(R.id.edtSearch)
    EditText edtSearch;

    @BindView(R.id.rlt_cancel_root)
    RelativeLayout rlt_cancel_root;

    @BindView(R.id.rv_search_result)
    RecyclerView rv_search_result;

    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;

    @BindView(R.id.history_rl)
    RelativeLayout history_rl;

    @BindView(R.id.search_record_ll)
    LineLinearLayout search_record_ll;

    @BindView(R.id.history_delete_img)
    ImageView history_delete_img;


    /**
     * Tag string exposed for callers that identify this fragment.
     */
    public static final String TAG = "SearchAnalysisItemFragment";

    /**
     * Set from getActivity() in onCreateView and used for the divider, layout manager and
     * analytics events.
     */
    private Context context;
    /**
     * Wraps the results list below, so every change to that list must be followed by a notify call
     * on this adapter.
     */
    private SerchAnalysisItemAdapter adapter;
    private InputMethodManager inputMethodManager;
    /**
     * Last list loaded by refreshHistory, or null when the query returned null.
     */
    private List<ItemRecord> historyList;
    /**
     * Created in initViews; refreshHistory, onEditorAction and the item click all use it with
     * AppConfig.loginUserId.
     */
    private ItemQueryHelper historyDao;
    /**
     * Each popup is kept so that a second tap while it is showing returns early instead of
     * stacking another one.
     */
    private PopupHelper deleteDialog, tagDialog;


    View rootView;
    /**
     * Typed as SettingsView, but the item click casts it to SqApiPresenter to reach dataStore, so
     * it must stay an SqApiPresenter.
     */
    public SettingsView presenter;


    //汇报数据
    List<SelectReportData> results = new ArrayList<SelectReportData>();


    /**
     * Most MainView callbacks below have empty bodies; only the request error, the report list
     * results, the waiting-dialog back press and the view lifecycle do work here.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void showAbortError(ErrorInfo errorInfo) {

    }

    @Override
    public void showAuthError(ErrorInfo errorInfo) {

    }

    @Override
    public void showErrorWithFlag(ErrorInfo errorInfo, boolean b) {

    }

    /**
     * A failed search restores the history chips and closes the waiting dialog opened in
     * onEditorAction.
     */
    @Override
    public void showRequestError(ErrorInfo errorInfo) {

        refreshHistory();
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showConnectError(ErrorInfo errorInfo) {

    }

    @Override
    public void showDataError(ErrorInfo errorInfo) {

    }

    @Override
    public void showEmptyError(ErrorInfo errorInfo) {

    }

    @Override
    public void showError(ErrorInfo errorInfo) {

    }

    @Override
    public void showFailure(ErrorInfo errorInfo) {

    }

    @Override
    public void showFormatError(ErrorInfo errorInfo) {

    }

    @Override
    public void showInvalidError(ErrorInfo errorInfo) {

    }

    @Override
    public void showIoError(ErrorInfo errorInfo) {

    }

    @Override
    public void showOtherError(ErrorInfo errorInfo) {

    }

    @Override
    public void showRequestFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void showRetryError(ErrorInfo errorInfo) {

    }

    @Override
    public void showTimeoutError(ErrorInfo errorInfo) {

    }

    @Override
    public void showCardDirList(List<Data> list) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean cardItemDataResponeBean) {

    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean cardItemDataResponeBean) {

    }

    @Override
    public void showCardDirData(List<Data> list) {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean reportTreeResponeBean) {

    }

    @Override
    public void showInfo(String s) {

    }

    @Override
    public void showEmptyReport() {

    }

    @Override
    public void showReportNode(com.telnobex.sq.bean.respone.reporttree.Data data) {

    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean reportCollectResponeBean) {

    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> list) {

    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> list) {

    }

    @Override
    public void showPasswordResult(UpdatePwdResponeBean updatePwdResponeBean) {

    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showCodeResult(CodeBody codeBody) {

    }

    @Override
    public void showCodeBody(CodeBody codeBody) {

    }

    @Override
    public void showPhoneResult(PhoneBody phoneBody) {

    }

    @Override
    public void showUserManage(UserManageBean userManageBean) {

    }

    @Override
    public void showLogoutResult(LogoutResponeBean logoutResponeBean) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean b) {

    }

    @Override
    public void showStoreResult(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> list) {

    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes res) {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> list) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl url) {

    }

    @Override
    public void showCollectResult(ReportCollectResponeBean reportCollectResponeBean) {

    }

    @Override
    public void showUserInfoData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data data) {

    }

    @Override
    public void showPhoneDetail(PhoneBody phoneBody) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showFenceResult(ElectronicFence electronicFence) {

    }

    @Override
    public void showBarCode(BarCodeResponeBean barCodeResponeBean) {

    }

    @Override
    public void showLoginResult(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void showLoginDetail(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> list) {

    }

    @Override
    public void showTaskListPage(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {

    }

    /**
     * Refills results in place instead of swapping the list, because the adapter was built on this
     * exact list instance; history is hidden while results or the empty view are shown.
     */
    @Override
    public void showReportAppList(List<SelectReportData> list) {
        results.clear();
        history_rl.setVisibility(View.GONE);
        // A null list is treated as no results, so the empty view with the no-data text appears.
        if (list != null) {
            results.addAll(list);
        }

        // Even when empty, the adapter is notified so rows from a previous search disappear.
        if (results.size() <= 0) {
            if (adapter != null) adapter.notifyDataSetChanged();
            emp_ll.setVisibility(View.VISIBLE);
            report_error_txtv.setText(getString(R.string.no_data_analysis));
        } else {

            // The adapter is normally created in initViews; this branch covers the case where it
            // is still null.
            if (adapter == null) {
                emp_ll.setVisibility(View.GONE);
                adapter = new SerchAnalysisItemAdapter(results, this::onClick);
                rv_search_result.setAdapter(adapter);
            } else {
                emp_ll.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }

        }
        // Closes the waiting dialog, which onEditorAction opened before asking the presenter for
        // results.
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Handles this callback as a search with no results: clears the list, refreshes the adapter
     * and shows the empty view instead of history.
     */
    @Override
    public void showReportAppListResult(SelectReportAppListBean selectReportAppListBean) {
        results.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        history_rl.setVisibility(View.GONE);
        emp_ll.setVisibility(View.VISIBLE);
        report_error_txtv.setText(getString(R.string.no_data_analysis));
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Returns no dialog to the caller of this MainView method.
     */
    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void showStatus(String s, boolean b) {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showRefreshDone() {

    }

    @Override
    public void showEmptyHint() {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void showTimeoutPrompt() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void showInActivity(Activity activity) {

    }


    @Override
    public void showLogoutLoading() {

    }

    @Override
    public void showLoadingEnd() {

    }

    @Override
    public void showTip(String tip) {

    }

    @Override
    public void dismissAll() {

    }

    /**
     * Shows the tags in a popup with one small gray outlined TextView per string and a button that
     * closes it; the list comes from the clicked item's R.id.tag1 tag.
     */
    private void showTagDialog(List<String> tags) {
        // Returns early while the popup is already up, so repeated taps open only one.
        if (tagDialog != null && tagDialog.isShowing()) return;
        //对话框布局
        View tagDialogLayout = View.inflate(requireActivity(), R.layout.dialog_tag, null);

        //控件
        LineLinearLayout dialog_tag_ll = (LineLinearLayout) tagDialogLayout.findViewById(R.id.dialog_tag_ll);
        TextView positiveButton = (TextView) tagDialogLayout.findViewById(R.id.positiveButton);


        //初始化数据
        dialog_tag_ll.removeAllViews();

        // An empty tag list still opens the popup, just with no tag views.
        for (int i = 0; i < tags.size(); i++) {
            TextView tagTxtv = new TextView(requireContext());

            tagTxtv.setText(tags.get(i));
            tagTxtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tagTxtv.setTextColor(getResources().getColor(R.color.gray_8E9));
            tagTxtv.setBackground(getResources().getDrawable(R.drawable.rect_stoke_gray));
            tagTxtv.setPadding(DensityUtil.dp2px(4), 0, DensityUtil.dp2px(4), 0);
            dialog_tag_ll.addView(tagTxtv);
        }


        //设置监听器
        positiveButton.setOnClickListener(this::onTagDialogDismissed);

        // The popup is rebuilt on every call, so the layout and tag views are always fresh.
        tagDialog = new PopupHelper.Builder(requireActivity()).create();
        tagDialog.setContentView(tagDialogLayout);

        tagDialog.show();

    }

    /**
     * Builds the confirm popup for wiping all search history; the title view is hidden and only
     * the question text is shown.
     */
    private void showDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) return;
        //对话框布局
        View deleteDialogLayout = View.inflate(requireActivity(), R.layout.dialog_private, null);

        //控件
        TextView dialog_title = (TextView) deleteDialogLayout.findViewById(R.id.title);
        TextView dialog_message = (TextView) deleteDialogLayout.findViewById(R.id.message);
        TextView positiveButton = (TextView) deleteDialogLayout.findViewById(R.id.positiveButton);
        TextView negativeButton = (TextView) deleteDialogLayout.findViewById(R.id.negativeButton);

        //初始化数据
        dialog_title.setVisibility(View.GONE);

        dialog_message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        dialog_message.setText("确认删除全部历史记录？");

        positiveButton.setTextColor(getResources().getColor(R.color.pickerview_wheelview_textcolor_center));

        //设置监听器
        negativeButton.setOnClickListener(this::onDeleteCancelled);
        // Confirm runs onDeleteConfirmed, which purges and redraws the chips; cancel only closes
        // the popup.
        positiveButton.setOnClickListener(this::onDeleteConfirmed);

        deleteDialog = new PopupHelper.Builder(requireActivity()).create();
        deleteDialog.setContentView(deleteDialogLayout);

        deleteDialog.show();

    }

    /**
     * Toggles the empty view and, when showing it, resets its text to the no-data message.
     */
    private void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            emp_ll.setVisibility(View.VISIBLE);
            report_error_txtv.setText(getString(R.string.no_data_analysis));
        } else {
            emp_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the history chip area from scratch: removes all chips, adds up to 21 keyword chips
     * newest-index-first, appends the expand toggle chip, then purges stored records past the age
     * cutoff.
     */
    private void refreshHistory() {
        // A null result from queryHistory hides the whole history block; an empty list still shows
        // the block with only the toggle chip.
        if ((historyList = historyDao.queryHistory(AppConfig.loginUserId)) == null) {
            history_rl.setVisibility(View.GONE);
        } else {
            history_rl.setVisibility(View.VISIBLE);
            search_record_ll.removeAllViews();
            int count = 0;
            // Walks the list from its last index down to 0, so later entries are drawn first.
            for (int i = historyList.size() - 1; i >= 0; i--) {
                ItemRecord s = historyList.get(i);

                // count is checked before it is incremented, so rows are added for counts 0
                // through 20, which is 21 chips, and the 22nd qualifying entry stops the loop.
                if (count > 20) break;
                // entries older than the retention window are skipped
                if (System.currentTimeMillis() - s.getTime() > 5253120000L)
                    continue;

                // Skipped stale entries do not raise count, so they don't use up chip slots.
                count++;
                View rowView = View.inflate(getContext(), R.layout.item_choose, null);

                TextView choose_detail_btn = rowView.findViewById(R.id.choose_detail_btn);
                choose_detail_btn.setBackground(getResources().getDrawable(R.drawable.cornor_all_bg_gray));    //设置背景颜色
                ImageView choose_img = rowView.findViewById(R.id.choose_img);
                choose_img.setVisibility(View.GONE);
                choose_detail_btn.setOnClickListener(this::onClick);
                choose_detail_btn.setText(s.getCode());
                // The tag holds the keyword text and never equals "-1", which is how onClick tells
                // a keyword chip from the toggle chip.
                choose_detail_btn.setTag(choose_detail_btn.getText().toString());

                search_record_ll.addView(rowView);
            }


            // Trailing toggle chip, built like a keyword chip but with an arrow drawable on its
            // right and a gray text color.
            View rowView = View.inflate(getContext(), R.layout.item_choose, null);

            TextView choose_detail_btn = rowView.findViewById(R.id.choose_detail_btn);
            choose_detail_btn.setBackground(getResources().getDrawable(R.drawable.cornor_all_bg_gray));    //设置背景颜色
            ImageView choose_img = rowView.findViewById(R.id.choose_img);
            choose_img.setVisibility(View.GONE);
            choose_detail_btn.setOnClickListener(this::onClick);

            Drawable drawable = getResources().getDrawable(R.drawable.tree_on_off);
            drawable.setBounds(DensityUtil.dp2px(5), 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            choose_detail_btn.setCompoundDrawables(null, null, drawable, null);
            choose_detail_btn.setTextColor(getResources().getColor(R.color.gray_5B6));
            // Label and selected state follow the current line limit: more than 2 lines shows the
            // collapse label, otherwise the expand label; onClick flips the limit and calls
            // refreshHistory so this chip is redrawn.
            choose_detail_btn.setText(search_record_ll.getLine() > 2 ? " 收起 " : " 更多 ");
            choose_detail_btn.setSelected(search_record_ll.getLine() > 2 ? true : false);
            // Both the chip and its row carry "-1", the marker onClick checks to run toggling
            // instead of a search.
            choose_detail_btn.setTag("-1");
            rowView.setTag("-1");

            search_record_ll.addView(rowView);

            // Purges stored records older than the same cutoff used to hide them above, after the
            // chips have been drawn.
            historyDao.deleteExpired(System.currentTimeMillis() - 5253120000L, AppConfig.loginUserId);

        }
    }

    /**
     * Binds views, creates the history helper and presenter, sets up the results list, and wires
     * every click, editor and item listener; onCreateView calls it on each view creation.
     */
    private void initViews(View view) {

        // Binding must come first, because every later step uses the bound views.
        ButterKnife.bind(this, view);

        historyDao = new ItemQueryHelper();
        // Passing this makes the fragment the view that the presenter calls back with results and
        // errors.
        presenter = new SqApiPresenter(this);

        // Thin 0.5dp translucent gray divider between result rows.
        rv_search_result.addItemDecoration(new RecycleViewDivider(context, -1, DensityUtil.dp2px(0.5f), Color.parseColor("#99e5e5e5")));
        rv_search_result.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built on the shared results list, which later code refills in place.
        adapter = new SerchAnalysisItemAdapter(results, this::onClick);
        rv_search_result.setAdapter(adapter);


        seach_back.setOnClickListener(this::onClick);
        rlt_cancel_root.setOnClickListener(this::onClick);
        history_delete_img.setOnClickListener(this::onClick);
        // The keyboard search action starts a query; see onEditorAction.
        edtSearch.setOnEditorActionListener(this::onEditorAction);

        // Used by onEditorAction to hide the keyboard after a search is sent.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // On tap, records the report in history, works out a default date range, then picks the
        // page to open from the report's redirect URL and sends the activity a PageRequest.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<Data> reportPathList = new ArrayList<>();

                // Visit timestamp stored with the history record in yyyy/MM/dd HH:mm:ss form.
                String createTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis()));

                // type acts as a visit counter: a first visit stores 1, and a repeat visit stores
                // the first stored record's value plus 1.
                int type = 0;

                List<ItemRecord> itemRecordList;
                // Looks the report up by id; null means it has never been recorded, so a new row
                // is inserted, otherwise the existing one is updated.
                if ((itemRecordList = historyDao.findHistory(results.get(position).getId())) == null) {
                    type++;
                    historyDao.insert(results.get(position).getParentId(), results.get(position).getId(), createTime, type, results.get(position).getName());
                } else {
                    type = itemRecordList.get(0).getType();
                    type++;
                    historyDao.update(results.get(position).getParentId(), results.get(position).getId(), createTime, type, results.get(position).getName());

                }

                // Taken after the history write; every branch below reads from this entry.
                SelectReportData selectReportData = results.get(position);

                // Refreshes the list right after recording the visit.
                SearchAnalysisItemFragment.this.adapter.notifyDataSetChanged();

                // Stays empty unless a matching card entry sets it.
                String needQueryShop = "";
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

// 获取当前时间
                Date currentDate = new Date();

// 设置往前推一天
                java.util.Calendar calendarEndDate = java.util.Calendar.getInstance();
                calendarEndDate.setTime(currentDate);
                // Default end date is yesterday, formatted yyyy-MM-dd.
                calendarEndDate.add(java.util.Calendar.DATE, -1);


                Date endDate = calendarEndDate.getTime();
                String endStr = simpleDateFormat.format(endDate);

// 获取endDate所在月的1号
                java.util.Calendar calendarStartTime = java.util.Calendar.getInstance();
                calendarStartTime.setTime(endDate);
                // Default start date is the 1st of the end date's month; when today is the 1st,
                // yesterday is the last day of the previous month, so the range covers that entire
                // previous month.
                calendarStartTime.set(java.util.Calendar.DAY_OF_MONTH, 1);

                Date startDate = calendarStartTime.getTime();
                String startStr = simpleDateFormat.format(startDate);


                // An empty or null redirect URL opens a date-range report named after the entry
                // using the default month-to-yesterday range.
                if (TextUtils.isEmpty(selectReportData.getRedirectUrl())) {
                    String MainName = selectReportData.getName();
                    DateRangeParam dateRangeParam = new DateRangeParam();
                    dateRangeParam.MainName = MainName;
                    dateRangeParam.name = MainName;
                    dateRangeParam.askKey = AppConfig.apiKeyN;
                    dateRangeParam.fromDate = startStr;
                    dateRangeParam.toDate = endStr;
                    final FragmentActivity activity = getActivity();
                    // Each branch builds a PageRequest only when the activity exists and
                    // implements ActivityCallback; otherwise the tap does nothing beyond the
                    // history update.
                    if (activity != null && activity instanceof ActivityCallback) {
                        PageRequest request = new PageRequest();
                        // Request type values such as 100, 104, 105 and 2 are interpreted by the
                        // activity's navigate method.
                        request.type = 100;
                        request.data = dateRangeParam;
                        ((ActivityCallback) activity).navigate(request);
                    }
                } else {

                    // Suffix checks run in this fixed order, and the first one that matches wins;
                    // a URL that contains "AskApp" but also ends in topCountAnalysisPath goes to
                    // the AskApp branch because that check comes earlier.
                    if (selectReportData.getRedirectUrl().endsWith(AppConfig.yjzbAnalysisPath)) {


                        // Several branches read cached card directories and the report tree from
                        // the presenter's data store, which is why presenter must be an
                        // SqApiPresenter.
                        ApiClient apiClient = (ApiClient) ((SqApiPresenter) presenter).dataStore;
                        // Without a loaded report tree that has at least one child, the tap stops
                        // here: history was already written but no page opens.
                        if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1)
                            return;

                        String MainName = selectReportData.getName();
                        // Default card name used when no matching card directory entry is found.
                        String cardName = "所有门店";
                        if (apiClient.getCardDirs() != null && apiClient.getCardDirs().size() > 0) {
                            Data data;
                            CardItemDataBean cardItemDataBean1;

                            boolean isFind = false;
                            for (int i = 0; i < apiClient.getCardDirs().size(); i++) {
                                data = apiClient.getCardDirs().get(i);

                                // Only the first directory with card id 1 and mode id 1 is used;
                                // the break at the end of this block stops the outer loop.
                                if (data.getCardID() == 1 && data.getCardModeID() == 1) {
                                    if (data.getCardList() != null && data.getCardList().size() > 0) {
                                        for (int j = 0; j < data.getCardList().size(); j++) {
                                            cardItemDataBean1 = data.getCardList().get(j);
                                            // Prefers the card item whose D_2 equals "9999"; if
                                            // none matches, the first item supplies the name and
                                            // shop id.
                                            if ("9999".equals(cardItemDataBean1.getD_2())) {
                                                isFind = true;
                                                cardName = cardItemDataBean1.getD_4();
                                                needQueryShop = cardItemDataBean1.getD_2();
                                                break;
                                            }
                                        }
                                        if (!isFind) {
                                            cardItemDataBean1 = data.getCardList().get(0);
                                            cardName = cardItemDataBean1.getD_4();
                                            needQueryShop = cardItemDataBean1.getD_2();
                                        }

                                    }

                                    //解析时间
                                    if (data.getParamChar() != null && data.getParamChar().contains(",")) {
                                        // paramChar is split on commas; only fields 1 and 2 are
                                        // read, so at least three fields are needed or the default
                                        // dates stay.
                                        String[] paramChars = data.getParamChar().split(",");
                                        // split never returns null, so only the length check
                                        // matters here.
                                        if (paramChars == null || paramChars.length <= 2) {

                                        } else {
                                            // A field in key=value form contributes only its
                                            // value, run through AppUtils.extractBetweenBrackets;
                                            // for paramChar "a,b=x,c=y" start comes from "x" and
                                            // end from "y", while a field without "=" is used as
                                            // it is.
                                            startStr = paramChars[1];
                                            if (startStr.contains("=")) {
                                                String[] t = startStr.split("=");
                                                if (t.length > 1) {
                                                    startStr = AppUtils.extractBetweenBrackets(t[1]);
                                                }
                                            }
                                            endStr = paramChars[2];
                                            if (endStr.contains("=")) {
                                                String[] t = endStr.split("=");
                                                if (t.length > 1) {
                                                    endStr = AppUtils.extractBetweenBrackets(t[1]);
                                                }
                                            }
                                        }
                                    }
                                    // Stops after the first matching directory, whether or not it
                                    // supplied dates.
                                    break;
                                }
                            }


                        }


                        // Carries the report name, chosen card name, shop id and date range, with
                        // vtype fixed at "1".
                        CatesDateParam catesDateParam = new CatesDateParam();
                        catesDateParam.MainName = MainName;
                        catesDateParam.name = cardName;
                        catesDateParam.askKey = AppConfig.apiKeyH;
                        catesDateParam.ShopID = needQueryShop;
                        catesDateParam.fromDate = startStr;
                        catesDateParam.toDate = endStr;
                        catesDateParam.vtype = "1";

                        final FragmentActivity activity22222 = getActivity();
                        if (activity22222 != null && activity22222 instanceof ActivityCallback) {
                            PageRequest request = new PageRequest();
                            request.type = 100;
                            request.data = catesDateParam;
                            ((ActivityCallback) activity22222).navigate(request);
                        }


                    } else if (selectReportData.getRedirectUrl() != null && selectReportData.getRedirectUrl().endsWith(AppConfig.pxAnalysisPath)) {
                        // This suffix opens request type 104 with data 1; the next branch uses the
                        // same type with data 0.
                        final FragmentActivity activityzzz = getActivity();
                        if (activityzzz != null && activityzzz instanceof ActivityCallback) {
                            PageRequest request = new PageRequest();
                            request.type = 104;
                            request.data = 1;
                            ((ActivityCallback) activityzzz).navigate(request);
                        }
                    } else if (selectReportData.getRedirectUrl() != null && selectReportData.getRedirectUrl().endsWith(AppConfig.yicAnalysisPath)) {
                        final FragmentActivity activityzzz = getActivity();
                        if (activityzzz != null && activityzzz instanceof ActivityCallback) {
                            PageRequest request = new PageRequest();
                            request.type = 104;
                            request.data = 0;
                            ((ActivityCallback) activityzzz).navigate(request);
                        }

                    } else if (selectReportData.getRedirectUrl().endsWith(AppConfig.spycAnalysisPath)) {
                        // Same report-tree guard as the first branch; an empty tree ends the tap
                        // without navigating.
                        ApiClient apiClient = (ApiClient) ((SqApiPresenter) presenter).dataStore;
                        if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1)
                            return;

                        String MainName = selectReportData.getName();

                        //默认昨天时间
                        String date = endStr;

                        Data data;
                        if (apiClient.getCardDirs() != null && apiClient.getCardDirs().size() > 0) {

                            for (int i = 0; i < apiClient.getCardDirs().size(); i++) {
                                data = apiClient.getCardDirs().get(i);

                                // Uses the first directory with mode id 3; its paramChar field 1
                                // replaces the default date of yesterday.
                                if (data.getCardModeID() == 3) {


                                    //解析时间
                                    if (data.getParamChar() != null && data.getParamChar().contains(",")) {
                                        String[] paramChars = data.getParamChar().split(",");
                                        // Needs at least two comma-separated fields, because only
                                        // index 1 is read.
                                        if (paramChars == null || paramChars.length <= 1) {

                                        } else {

                                            // For "a,d=x" the date is taken from
                                            // extractBetweenBrackets("x"); without "=" the whole
                                            // field is used.
                                            date = paramChars[1];

                                            if (date.contains("=")) {
                                                String[] t = date.split("=");
                                                if (t.length > 1) {
                                                    date = AppUtils.extractBetweenBrackets(t[1]);
                                                }
                                            }
                                        }
                                    }
                                    // Ends the search at the first mode-3 directory.
                                    break;
                                }
                            }


                        }


                        // Single-day query; the start date is not used here.
                        CatesDayParam catesDayParam = new CatesDayParam();
                        catesDayParam.MainName = MainName;
                        catesDayParam.name = MainName;
                        catesDayParam.askKey = AppConfig.apiKeyL;
                        catesDayParam.Date = date;

                        final FragmentActivity activity22222 = getActivity();
                        if (activity22222 != null && activity22222 instanceof ActivityCallback) {
                            PageRequest request = new PageRequest();
                            request.type = 100;
                            request.data = catesDayParam;
                            ((ActivityCallback) activity22222).navigate(request);
                        }

                    } else if (selectReportData.getRedirectUrl().endsWith(AppConfig.ssspxsAnalysisPath)) {

                        // Only the end date is taken from the card directory here; the card name
                        // stays at its default.
                        ApiClient apiClient = (ApiClient) ((SqApiPresenter) presenter).dataStore;
                        if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1)
                            return;

                        String MainName = selectReportData.getName();
                        // Unlike the first branch, the card list is not searched, so this name is
                        // always the default.
                        String cardName = "所有门店";

                        //解析时间
                        if (apiClient.getCardDirs() != null && apiClient.getCardDirs().size() > 0) {
                            Data data;
                            for (int i = 0; i < apiClient.getCardDirs().size(); i++) {
                                data = apiClient.getCardDirs().get(i);

                                // Same first-match rule on card id 1 and mode id 1 as the first
                                // branch, but only field 2 of paramChar is read.
                                if (data.getCardID() == 1 && data.getCardModeID() == 1) {

                                    //解析时间
                                    if (data.getParamChar() != null && data.getParamChar().contains(",")) {
                                        String[] paramChars = data.getParamChar().split(",");
                                        if (paramChars == null || paramChars.length <= 2) {

                                        } else {
                                            // Field 2 becomes the single query date, so the
                                            // default start of month is ignored here.
                                            endStr = paramChars[2];
                                            if (endStr.contains("=")) {
                                                String[] t = endStr.split("=");
                                                if (t.length > 1) {
                                                    endStr = AppUtils.extractBetweenBrackets(t[1]);
                                                }
                                            }
                                        }
                                    }
                                    break;
                                }
                            }


                        }

                        // Built with the default card name and the single end date.
                        GoodsDateQuery goodsDateQuery = new GoodsDateQuery();
                        goodsDateQuery.MainName = MainName;
                        goodsDateQuery.name = cardName;
                        goodsDateQuery.askKey = AppConfig.apiKeyM;
                        goodsDateQuery.Date = endStr;

                        final FragmentActivity activity22222 = getActivity();
                        if (activity22222 != null && activity22222 instanceof ActivityCallback) {
                            PageRequest request = new PageRequest();
                            request.type = 100;
                            request.data = goodsDateQuery;
                            ((ActivityCallback) activity22222).navigate(request);
                        }

                    } else if (selectReportData.getRedirectUrl().endsWith(AppConfig.sxsdxsAnalysisPath)) {
                        // Looks up the card name like the first branch but keeps no shop id; the
                        // date comes from field 2.
                        ApiClient apiClient = (ApiClient) ((SqApiPresenter) presenter).dataStore;
                        if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1)
                            return;

                        String MainName = selectReportData.getName();
                        String cardName = "所有门店";

                        //解析时间
                        if (apiClient.getCardDirs() != null && apiClient.getCardDirs().size() > 0) {
                            Data data;
                            CardItemDataBean cardItemDataBean1;

                            boolean isFind = false;
                            for (int i = 0; i < apiClient.getCardDirs().size(); i++) {
                                data = apiClient.getCardDirs().get(i);

                                // Same "9999" preference and first-item fallback as the first
                                // branch, applied only to the card name.
                                if (data.getCardID() == 1 && data.getCardModeID() == 1) {
                                    if (data.getCardList() != null && data.getCardList().size() > 0) {
                                        for (int j = 0; j < data.getCardList().size(); j++) {
                                            cardItemDataBean1 = data.getCardList().get(j);
                                            if ("9999".equals(cardItemDataBean1.getD_2())) {
                                                isFind = true;
                                                cardName = cardItemDataBean1.getD_4();
                                                break;
                                            }
                                        }
                                        if (!isFind) {
                                            cardItemDataBean1 = data.getCardList().get(0);
                                            cardName = cardItemDataBean1.getD_4();
                                        }

                                    }


                                    if (data.getParamChar() != null && data.getParamChar().contains(",")) {
                                        String[] paramChars = data.getParamChar().split(",");
                                        if (paramChars == null || paramChars.length <= 2) {

                                        } else {
                                            endStr = paramChars[2];
                                            if (endStr.contains("=")) {
                                                String[] t = endStr.split("=");
                                                if (t.length > 1) {
                                                    endStr = AppUtils.extractBetweenBrackets(t[1]);
                                                }
                                            }

                                        }
                                    }
                                    break;
                                }
                            }


                        }

                        // Built with the chosen card name and the single end date.
                        CategoryDayQuery categoryDayQuery = new CategoryDayQuery();
                        categoryDayQuery.MainName = MainName;
                        categoryDayQuery.name = cardName;
                        categoryDayQuery.askKey = AppConfig.apiKeyJ;
                        categoryDayQuery.Date = endStr;

                        final FragmentActivity activityxxxxx = getActivity();
                        if (activityxxxxx != null && activityxxxxx instanceof ActivityCallback) {
                            PageRequest request = new PageRequest();
                            request.type = 100;
                            request.data = categoryDayQuery;
                            ((ActivityCallback) activityxxxxx).navigate(request);
                        }


                    } else if (selectReportData.getRedirectUrl().endsWith(AppConfig.sxpdAnalysisPath)) {
                        // Sends a comparison query with no dates, CompType "1" and the default
                        // card name; no directory lookup is done.
                        ApiClient apiClient = (ApiClient) ((SqApiPresenter) presenter).dataStore;
                        if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1)
                            return;

                        String MainName = selectReportData.getName();
                        String cardName = "所有门店";

                        // fromDate and toDate are not set on this parameter object.
                        CatesCompParam catesCompParam = new CatesCompParam();

                        catesCompParam.MainName = MainName;
                        catesCompParam.CompType = "1";
                        catesCompParam.name = cardName;
                        catesCompParam.askKey = AppConfig.apiKeyK;


                        final FragmentActivity activityxx06A = getActivity();
                        if (activityxx06A != null && activityxx06A instanceof ActivityCallback) {
                            PageRequest request = new PageRequest();
                            request.type = 100;
                            request.data = catesCompParam;
                            ((ActivityCallback) activityxx06A).navigate(request);
                        }


                    } else if (selectReportData.getRedirectUrl().endsWith(AppConfig.topspxsAnalysisPath)) {
                        // Card name and both dates come from the first directory with mode id 2.
                        ApiClient apiClient = (ApiClient) ((SqApiPresenter) presenter).dataStore;
                        if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1)
                            return;

                        String MainName = selectReportData.getName();
                        // Fallback name used when no mode-2 directory exists.
                        String cardName = "生鲜盘点状态";


                        if (apiClient.getCardDirs() != null && apiClient.getCardDirs().size() > 0) {
                            Data data;
                            for (int i = 0; i < apiClient.getCardDirs().size(); i++) {
                                data = apiClient.getCardDirs().get(i);

                                // Matches on mode id only, and takes the directory's own card
                                // name, not a card list item.
                                if (data.getCardModeID() == 2) {
                                    cardName = data.getCardName();


                                    if (data.getParamChar() != null && data.getParamChar().contains(",")) {
                                        String[] paramChars = data.getParamChar().split(",");
                                        if (paramChars == null || paramChars.length <= 2) {

                                        } else {
                                            //解析时间
                                            startStr = paramChars[1];
                                            if (startStr.contains("=")) {
                                                String[] t = startStr.split("=");
                                                if (t.length > 1) {
                                                    startStr = AppUtils.extractBetweenBrackets(t[1]);
                                                }
                                            }
                                            endStr = paramChars[2];
                                            if (endStr.contains("=")) {
                                                String[] t = endStr.split("=");
                                                if (t.length > 1) {
                                                    endStr = AppUtils.extractBetweenBrackets(t[1]);
                                                }
                                            }
                                        }
                                    }

                                    break;

                                }
                            }


                        }


                        // Built from the chosen name and the date range, either from the directory
                        // or the defaults.
                        CategoryRangeQuery categoryRangeQuery = new CategoryRangeQuery();

                        categoryRangeQuery.MainName = MainName;
                        categoryRangeQuery.name = cardName;
                        categoryRangeQuery.askKey = AppConfig.apiKeyI;
                        categoryRangeQuery.fromDate = startStr;
                        categoryRangeQuery.toDate = endStr;

                        final FragmentActivity activity22222 = getActivity();
                        if (activity22222 != null && activity22222 instanceof ActivityCallback) {
                            PageRequest request = new PageRequest();
                            request.type = 100;
                            request.data = categoryRangeQuery;
                            ((ActivityCallback) activity22222).navigate(request);
                        }

                    } else if (selectReportData.getRedirectUrl().contains("AskApp")) {
                        // The ask key is the second path segment of the redirect URL: "a/b/c"
                        // gives "b"; a URL without "/" is used whole.
                        String suffix = selectReportData.getRedirectUrl();
                        if (suffix.contains("/")) {
                            String[] str = suffix.split("/");
                            if (str != null && str.length > 1) {
                                suffix = str[1];
                            }
                        }
                        // Passes the entry's id, URL and redirect code with the name, so the
                        // target page can find the report.
                        ReportQuery reportQuery = new ReportQuery();
                        reportQuery.askKey = suffix;
                        reportQuery.MainName = selectReportData.getName();
                        reportQuery.RptUrl = selectReportData.getRedirectUrl();
                        reportQuery.rptid = selectReportData.getId();
                        reportQuery.RptUID = selectReportData.getRedirectCode();

                        final FragmentActivity activityxx = getActivity();
                        if (activityxx != null && activityxx instanceof ActivityCallback) {
                            PageRequest request = new PageRequest();
                            request.type = 100;
                            request.data = reportQuery;
                            ((ActivityCallback) activityxx).navigate(request);
                        }

                    } else if (selectReportData.getRedirectUrl().endsWith(AppConfig.topCountAnalysisPath)) {
                        // Uses the default month-to-yesterday range with no card directory lookup,
                        // but still requires a loaded report tree.
                        ApiClient apiClient = (ApiClient) ((SqApiPresenter) presenter).dataStore;
                        if (apiClient == null || apiClient.getReportTree() == null || apiClient.getReportTree().getChildren() == null || apiClient.getReportTree().getChildren().size() < 1)
                            return;

                        String MainName = selectReportData.getName();
                        TopCountParam topCountParam = new TopCountParam();
                        topCountParam.MainName = MainName;
                        topCountParam.name = MainName;
                        topCountParam.askKey = AppConfig.apiKeyN;
                        topCountParam.fromDate = startStr;
                        topCountParam.toDate = endStr;

                        final FragmentActivity activityyjzd = getActivity();
                        if (activityyjzd != null && activityyjzd instanceof ActivityCallback) {
                            PageRequest request = new PageRequest();
                            request.type = 100;
                            request.data = topCountParam;
                            ((ActivityCallback) activityyjzd).navigate(request);
                        }


                    } else {
                        // Any other redirect URL is opened as type 105 with the entry name as
                        // title and the URL as data.
                        final FragmentActivity activitooo = getActivity();
                        if (activitooo != null && activitooo instanceof ActivityCallback) {
                            PageRequest request = new PageRequest();
                            request.type = 105;
                            request.title = selectReportData.getName();
                            request.data = selectReportData.getRedirectUrl();
                            ((ActivityCallback) activitooo).navigate(request);
                        }
                    }
                }

            }
        });

    }


    /**
     * Routes every click by view id: history chips, the toggle chip, the delete icon, the cancel
     * button, the back button and result item clicks.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();

        if (R.id.choose_detail_btn == vId) {
            // String concatenation turns a null tag into "null", so a chip without a tag falls
            // through to the keyword branch rather than throwing.
            if ("-1".equals(v.getTag() + "")) {
                // The limit switches between 2 and 10 lines; any value other than 10 counts as
                // collapsed, so the tap expands to 10 and logs the see-more analytics event.
                if (search_record_ll.getLine() == 10) {
                    v.setSelected(false);
                    search_record_ll.setLine(2);
                } else {
                    MobclickAgent.onEvent(context, "c_See-more-tabs");
                    v.setSelected(true);
                    search_record_ll.setLine(10);
                }
                // Redraws the chips so the toggle label and state match the new line limit.
                refreshHistory();
            } else {
                // A keyword chip searches again with its own text; unlike onEditorAction, no
                // waiting dialog is shown and nothing new is saved to history.
                presenter.loadReportAppList(((TextView) v).getText().toString());
            }

        } else if (R.id.history_delete_img == vId) {
            showDeleteDialog();
        } else if (R.id.rlt_cancel_root == vId) {
            // Cancel clears results, hides the empty view and shows history again, keeping the
            // shared list and adapter in step.
            refreshHistory();

            results.clear();
            showEmptyView(false);
            history_rl.setVisibility(View.VISIBLE);
            if (adapter != null) adapter.notifyDataSetChanged();
        } else if (R.id.seach_back == vId) {
            // Back asks the activity for request type 2; requireActivity throws rather than
            // returning null if the fragment is not attached.
            final FragmentActivity activity = requireActivity();
            if (activity != null && activity instanceof ActivityCallback) {
                PageRequest request = new PageRequest();
                request.type = 2;
                ((ActivityCallback) activity).navigate(request);
            }
        } else if (R.id.item_click == vId) {
            // The clicked item must carry a List<String> under R.id.tag1; the cast is unchecked.
            showTagDialog((List<String>) v.getTag(R.id.tag1));
        }


    }

    /**
     * Dismisses first, then calls deleteExpired with the current time as cutoff for this user, not
     * the age cutoff used in refreshHistory, then redraws the chips.
     */
    private void onDeleteConfirmed(View view) {
        deleteDialog.dismiss();
        // Uses a new helper instance rather than historyDao; both are called with the same user
        // id.
        new ItemQueryHelper().deleteExpired(System.currentTimeMillis(), AppConfig.loginUserId);

        refreshHistory();

    }

    /**
     * Guarded dismiss, so a stray second tap after the popup has closed does nothing.
     */
    private void onDeleteCancelled(View view) {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    /**
     * Closes the tag popup opened by showTagDialog, which sets tagDialog before the button can be
     * tapped.
     */
    private void onTagDialogDismissed(View view) {
        tagDialog.dismiss();
    }

    /**
     * Inflates the layout only once and reuses rootView afterwards, but still reruns initViews
     * each time, so views are rebound and a new adapter and presenter are created.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.applyStatusBar();
        super.registerFragment(savedInstanceState);
        context = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_analysis, container, false);
        }
        // initViews must run before setLine and refreshHistory, because both use the bound chip
        // layout and historyDao.
        initViews(rootView);
        // Starts the chip area collapsed at two lines, so the toggle chip first shows the expand
        // label.
        search_record_ll.setLine(2);
        refreshHistory();

        return rootView;
    }

    /**
     * Detaches the presenter before the view goes away, so results that arrive later do not reach
     * views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    /**
     * Handles only the keyboard search action; returning false in every case lets the default
     * editor handling run as well.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // An empty box returns at once, so nothing is searched or saved and the text is not
            // cleared.
            if (TextUtils.isEmpty(v.getText())) {
                return false;
            } else {
                // This waiting dialog is closed by showReportAppList, showReportAppListResult,
                // showRequestError, or a back press through onBackPressRequested.
                DialogHelper.getInstance().showWaitingDialog(requireContext(), this);
                String key = v.getText().toString().trim();
                if (historyList == null || !historyList.contains(key)) {
                    // Keywords are stored under AppConfig.loginUserId, the same path
                    // refreshHistory reads and purges.
                    historyDao.saveKeyword(key, AppConfig.loginUserId);
                }
                // Results arrive later through the MainView callbacks above.
                presenter.loadReportAppList(key);
                // Hides the keyboard once the search has been sent.
                inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);

            }
        }
        // Reached for every action except an empty search, so any other editor action also clears
        // the box.
        edtSearch.setText("");
        return false;
    }


    @Override
    public void onFragmentMessage(Message msg) {

    }

    /**
     * Filters a report tree in the background by name substring and hands the matches to a
     * WeakHandler on the main thread as a message with what set to 1.
     */
    public static class SearchReportTask extends AsyncTask<String, Void, List<com.telnobex.sq.bean.respone.reporttree.Data>> {
        /**
         * Held weakly so a running task does not keep the handler alive; if it has been collected
         * the result is dropped.
         */
        private WeakReference<WeakHandler> callbackRef;
        /**
         * Top-level report nodes to search; each node's children are matched, not the nodes
         * themselves.
         */
        public List<com.telnobex.sq.bean.respone.reporttree.Data> reportTrees;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<com.telnobex.sq.bean.respone.reporttree.Data> doInBackground(String... strings) {
            // Only the first argument is used, as the substring to look for.
            String params = strings[0];
            // 返回处理后的数据
            List<com.telnobex.sq.bean.respone.reporttree.Data> subData = new LinkedList<>();
            // A null or empty tree or a null or empty keyword returns an empty list, never null.
            if (reportTrees != null && reportTrees.size() > 0 && params != null && !"".equals(params)) {
                int i = 0;
                // When the first top node has code "APPCY", the scan starts at index 1 and skips
                // that node's children.
                if (reportTrees.get(0).getCode().equals("APPCY")) {
                    i = 1;
                }
                for (; i < reportTrees.size(); i++) {
                    com.telnobex.sq.bean.respone.reporttree.Data reportTree = reportTrees.get(i);
                    if (reportTree.getChildren() != null) {
                        for (int j = 0; j < reportTree.getChildren().size(); j++) {
                            com.telnobex.sq.bean.respone.reporttree.Data reportChildTree = reportTree.getChildren().get(j);
                            // Children whose names contain the keyword are added once; contains
                            // relies on the Data class's equals to drop repeats reached through
                            // different parents.
                            if (reportChildTree.getName().contains(params) && !subData.contains(reportChildTree)) {
                                subData.add(reportChildTree);
                            }
                        }
                    }
                }
            }
            // LinkedList keeps matches in tree order, parent by parent and then child by child.
            return subData;
        }

        /**
         * Runs on the main thread after doInBackground and posts the match list as the message
         * obj.
         */
        @Override
        protected void onPostExecute(List<com.telnobex.sq.bean.respone.reporttree.Data> s) {
            super.onPostExecute(s);
            // get() returns null once the handler has been collected, and then no message is sent.
            WeakHandler callback = callbackRef.get();
            if (callback != null) {
                Message msg = callback.obtainMessage();
                msg.what = 1; // 设置消息的what字段
                msg.obj = s; // 将处理后的数据作为消息的obj字段
                callback.sendMessage(msg);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onCancelled(List<com.telnobex.sq.bean.respone.reporttree.Data> datas) {
            super.onCancelled(datas);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Stores the tree reference as given and wraps the handler in a weak reference.
         */
        public SearchReportTask(List<com.telnobex.sq.bean.respone.reporttree.Data> reportTrees, WeakHandler callback) {
            this.reportTrees = reportTrees;
            this.callbackRef = new WeakReference<>(callback);
        }

    }

    /**
     * Reads the message code but takes no action on it.
     */
    @Override
    public void onMessage(Message msg) {
        int what = msg.what;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Back pressed while the waiting dialog is up closes all dialogs, the same call the result
     * callbacks make.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }


}
