/*
 * Drives one screen in two modes chosen by flag: with flag 1 it pages through past inventory-count
 * rows filtered by store, category, goods and a date range and can export them, and with any other
 * value it builds or edits a single adjustment sheet whose items are loaded by inventoryId and
 * then submitted. User actions in onClick and the popup callbacks update the shared filter fields
 * (storeId, selectedCategories, goodsId, startDate, endDate) and then either reload through
 * updateListState or navigate to other pages through the hosting ActivityCallback. Presenter
 * results come back through the showDetail* callbacks and showError, which fill the ListView
 * adapter, toggle the empty state and re-enable controls. EventBus events from other pages feed
 * back an inventory id, a goods filter or a finished export, and a RefreshEvent is posted on view
 * teardown when anything was changed.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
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

import app.event.NamePair;
import app.event.RefreshEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.bean.respone.toexcelinvent.Data;
import com.telnobex.sq.bean.respone.toexcelinvent.ToexcelInvent;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.DeleteReplyWin;
import com.telnobex.sq.sh.PopWin.ShareExcelWin;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.CommunicateViewModel;
import com.telnobex.sq.sh.adapter.find.InventoryDetailAdapter;
import com.telnobex.sq.sh.presenter.FreshAssistantContract;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.presenter.ReportPresenter2;
import com.telnobex.sq.sh.view.FreshAssistantDetailView;
import com.telnobex.sq.sh.view.ToExcelView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeItemClickListener;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import callback.ErrorInfo;

import failure.ActivityCallback;
import failure.PageRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as view for both presenters, as click and list-item listener, as tree and category popup
 * callback, and as permission callback, so most UI paths route back into this single object.
 */
public class CreateInventoryFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantDetailView, TreeItemClickListener, EasyPermissions.PermissionCallbacks, TreeDatatreeWin.SelectionCallback, AdapterView.OnItemLongClickListener, ToExcelView {

    public static final String TAG = CreateInventoryFragment.class.getName();

    /**
     * Inflated once and kept across view recreation; onCreateView hands back this same instance
     * and onDestroyView detaches it from its old parent so it can be attached again.
     */
    private View rootView;

    /**
     * Store picker popup, created lazily on the first store tap and reused afterwards so it keeps
     * its selected id.
     */
    private TreeUserManageWin shopTreeWin;
    private Context context;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.txtvMore)
    TextView txtvMore;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    /**
     * Selected store id; it is required before most actions in the non-1 mode and is overwritten
     * from server data in showDetailRecord and showDetailHeader.
     */
    private String storeId;

    @BindView(R.id.good_lv)
    ListView good_lv;
    @BindView(R.id.sure_area_ll)
    RelativeLayout sure_area_ll;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.sure_tv)
    TextView sure_tv;
    @BindView(R.id.shop_type)
    TextView shop_type;
    @BindView(R.id.report_error_img)
    ImageView report_error_img;
    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;
    public DeleteReplyWin deleteReplyWin;
    ShareExcelWin shareExcelWin;
    @BindView(R.id.claiman_type)
    TextView claiman_type;
    @BindView(R.id.claiman_type_show)
    TextView claiman_type_show;
    @BindView(R.id.claiman_good)
    TextView claiman_good;
    @BindView(R.id.claiman_good_show)
    TextView claiman_good_show;
    @BindView(R.id.claiman_shop_show)
    TextView claiman_shop_show;
    @BindView(R.id.claiman_code)
    TextView claiman_code;
    @BindView(R.id.claiman_code_show)
    TextView claiman_code_show;
    @BindView(R.id.claiman_code_rl)
    RelativeLayout claiman_code_rl;
    @BindView(R.id.good_show_tv)
    TextView good_show_tv;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.claiman_img)
    ImageView claiman_img;

    /**
     * Besides the create/edit screen, any value other than 1 also selects the editable layout;
     * only exactly 1 enables paging, export and the date-range filter.
     */
    public int flag = 0;//0:创建、1:查看
    /**
     * Empty until a sheet exists; set from a type-5 RefreshEvent or from saved state, and used as
     * the key for detail reloads and submission.
     */
    public String inventoryId = "";
    private FreshAssistantContract presenter;
    ReportPresenter exportPresenter;
    private InventoryDetailAdapter goodsAdapter;

    /**
     * Category ids from the category popup, sent as a filter with list loads and exports and
     * passed on when picking goods; cleared and refilled in place so the same list object is kept.
     */
    private List<String> selectedCategories = new LinkedList<>();
    /**
     * One-based page index; onRefreshList resets it to 1, onLoadMoreList pre-increments it, and
     * showError steps it back after a failed load-more.
     */
    private int pageNo = 1;
    private int pageSize = 15;

    /**
     * Date filter bounds kept as "yyyy-MM-dd" strings; configureViews seeds them in mode 1 and the
     * date pickers replace them.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Goods filter id from a type-6 RefreshEvent; reset to empty when categories change in mode 1.
     */
    private String goodsId;
    private final int requestCode = 111;
    /**
     * Lets showDetailHeader skip scrolling to the last row on the first detail load and scroll
     * there on every later reload.
     */
    private boolean firstLoad = true;
    /**
     * Set after a successful item change or submission; onDestroyView then posts a RefreshEvent so
     * listeners can reload.
     */
    private boolean changed = false;
    private CommunicateViewModel communicateViewModel;
    /**
     * Raw screen Y of the last touch on the list, recorded by the touch listener and used to place
     * the delete popup on long press.
     */
    float touchY = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds itself to the host activity's fragment stack only when hosted by
        // Assistant_FreshActivity and not already present, so onCreate running again adds no
        // duplicate.
        if (getActivity() instanceof Assistant_FreshActivity) {
            if (!((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
            }
        }

        // The guard avoids registering twice, which EventBus rejects with an exception;
        // unregistration happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Building the view only once means saved flag and inventoryId are read back only on the
        // first inflate; later recreations keep the values already in the fields.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_inventory_create, container, false);
            if (null != savedInstanceState) {
                flag = savedInstanceState.getInt("flag");
                inventoryId = savedInstanceState.getString("inventoryId");
            }
            initView(rootView);
        }
        return rootView;
    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Runs both from the scan tap and again from EasyPermissions after a grant whose request code
     * matches 111; on the second run the permission is present and the navigate branch is taken.
     */
    @AfterPermissionGranted(111)
    private void requestCameraPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        // Runtime permissions exist only from API 23, so older devices skip the check and navigate
        // at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
                // Shows a short explanation of the camera use next to the system permission prompt
                // and closes it from a timer after 3500 ms, cancelling the timer so its thread
                // ends.
                AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setMessage("相机权限使用说明：\r\n用于拍照、扫码等场景\r\n").show();
                final Timer t = new Timer();
                t.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        alertDialog.dismiss();
                        t.cancel();
                    }
                }, 3500);

                EasyPermissions.requestPermissions(this, "授予相机权限", requestCode, perms);
            } else {
                // Passes the current sheet id to the shared view model only when one exists;
                // otherwise the footer text keeps its previous value.
                if(!TextUtils.isEmpty(inventoryId)){
                    communicateViewModel.setFooterText(inventoryId);
                }
                // Opens page 116 in mode 1 with the sheet id, store id and shown store name; the
                // same request is built in the pre-API-23 branch below.
                PageRequest pageRequest = new PageRequest(116);
                pageRequest.mode = 1;
                pageRequest.id = inventoryId;
                pageRequest.storeId = this.storeId;
                pageRequest.shopName = shop_type.getText().toString();
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }

        } else {
            if(!TextUtils.isEmpty(inventoryId)){
                communicateViewModel.setFooterText(inventoryId);
            }
            PageRequest pageRequest = new PageRequest(116);
            pageRequest.mode = 1;
            pageRequest.id = inventoryId;
            pageRequest.storeId = this.storeId;
            pageRequest.shopName = shop_type.getText().toString();
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }
    }

    /**
     * Binds views, installs a transparent Material pull header, creates the list and export
     * presenters, obtains the activity-scoped view model shared with sibling pages, and then
     * applies the mode-specific setup.
     */
    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // 设置 Header 为 Material风格
        MaterialHeader header = new MaterialHeader(getContext());
        header.setPrimaryColors(Color.alpha(0));
        smart_refresh.setRefreshHeader(header);
        //初始化presenter
        presenter = new FreshAssistantPresenter(this);
        exportPresenter = new ReportPresenter2(this);
        rltBackRoot.setOnClickListener(this::onClick);
        // Scoped to the activity, so every fragment of that activity reads and writes the same
        // count and footer values.
        communicateViewModel = ViewModelProviders.of(getActivity()).get(CommunicateViewModel.class);
        configureViews();
    }

    /**
     * Mode 1 turns the screen into a read-only record list with pull-to-refresh, load-more, export
     * and a date range; other modes disable both pull gestures, allow long-press deletion, and
     * either load an existing sheet or show an empty total.
     */
    void configureViews() {
        if (flag == 1) {
            smart_refresh.autoRefresh();
            txtvTitle.setText("商品盘点记录");
            good_show_tv.setText("商品列表");
            claiman_good_show.setText("商品");
            txtvMore.setText("导出");
            claiman_shop_show.setTextColor(Color.parseColor("#ff333333"));
            claiman_good_show.setTextColor(Color.parseColor("#ff333333"));
            claiman_type_show.setTextColor(Color.parseColor("#ff333333"));
            claiman_code_show.setTextColor(Color.parseColor("#ff333333"));
            claiman_code_show.setText("盘点时间");
            claiman_img.setVisibility(View.GONE);
            claiman_code.setVisibility(View.VISIBLE);
            sure_area_ll.setVisibility(View.GONE);
            // Default range covers seven calendar days ending today: the end is today and the
            // start is six days earlier, both shown with dots in place of dashes.
            Calendar calendar = Calendar.getInstance();
            endDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_YEAR, -6);
            startDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            claiman_code.setText(startDate.replace("-", ".") + "-" + endDate.replace("-", "."));
            smart_refresh.setOnRefreshListener(refreshLayout -> {
                onRefreshList(refreshLayout);
            });
            smart_refresh.setOnLoadMoreListener(refreshLayout -> {
                onLoadMoreList(refreshLayout);
            });

        } else {
            smart_refresh.setEnableLoadMore(false);
            smart_refresh.setEnableRefresh(false);
            good_show_tv.setText("商品列表(长按删除)");
            // With an id the existing sheet is loaded under a waiting dialog and the result
            // arrives in showDetailHeader; without one the total starts at zero.
            if (!TextUtils.isEmpty(inventoryId)) {
                txtvTitle.setText("编辑盘点调整单");
                DialogHelper.getInstance().showWaitingDialogWithText(context, "", this::onBackPressRequested);
                presenter.loadInventoryDetailById(inventoryId);
            } else {
                txtvTitle.setText("创建盘点调整单");
                // The span runs from index 1 to length−2, which colours just the number: for
                // "共0商品" (length 4) it covers index 1, and for "共12商品" (length 5) it covers
                // indices 1 to 2.
                SpannableString spanString = new SpannableString("共" + 0 + "商品");
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffF33513"));
                spanString.setSpan(span, 1, spanString.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                sure_tv.setText(spanString);
            }
            good_lv.setOnItemLongClickListener(this::onItemLongClick);
        }
        report_error_img.setVisibility(View.GONE);
        good_lv.setOnItemClickListener(this::onItemClick);
        // remember where the list was touched to place the delete popup
        good_lv.setOnTouchListener((v, event) -> {
            touchY = event.getRawY();
            return false;
        });
        claiman_type.setOnClickListener(this::onClick);
        claiman_good.setOnClickListener(this::onClick);
        sure_btn.setOnClickListener(this::onClick);
        shop_type.setOnClickListener(this::onClick);
        claiman_code_rl.setOnClickListener(this::onClick);
    }

    /**
     * Marks that the confirm dialog is closing because of submission, so its dismiss listener
     * leaves controls disabled until the presenter answers.
     */
    private boolean submitting = false;

    private void enableControlsDelayed() {
        setControlsEnabled(true);
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {

            getActivity().onBackPressed();

        } else if (R.id.txtvMore == v.getId()) {

            // The export result does not come back through a callback here; it arrives as a
            // NamePair event in onEvent, which checks whether this waiting dialog is still up.
            DialogHelper.getInstance().showWaitingDialog(context, this);
            // The export title joins the shown store name, a fixed word and the date label with
            // dashes turned into spaces, and the call sends the same filters as the list load.
            exportPresenter.exportInventory(shop_type.getText().toString() + "盘点" + "(" + claiman_code.getText().toString().replace("-", " ") + ")", inventoryId, pageNo, 2, pageSize, storeId, startDate, endDate, selectedCategories, goodsId, context);

        } else if (v.getId() == R.id.delete_sure) {
            // The tag is the map built in onItemLongClick, whose "id" entry holds the row's item
            // id.
            Map<String, String> dataMap = (Map<String, String>) v.getTag();
            String itemID = dataMap.get("id");
            deleteReplyWin.dismiss();

            DialogHelper.getInstance().showWaitingDialog(context, this);
            // A successful answer is handled where the response code is checked, marking the sheet
            // changed and reloading its detail.
            presenter.deleteSingleInventory(itemID);

        } else if (R.id.shop_type == v.getId()) {
            // The store can be changed only before a sheet exists or in mode 1; once an edited
            // sheet has an id its store stays fixed.
            if(TextUtils.isEmpty(inventoryId) || flag==1) {
                if (shopTreeWin == null) {
                    shopTreeWin = new TreeUserManageWin(context, null, this::onClick, this::onTreeItemClick, 2);
                    shopTreeWin.setSelectedId(storeId);
                }
                shopTreeWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
            }

        } else if (R.id.claiman_good == v.getId()) {// 点击商品
            // Publishes one more than the current row count, or 1 when no adapter exists yet; the
            // value is set before the store check, so it is updated even when the tap is refused.
            if(goodsAdapter ==null){
                communicateViewModel.setCountValue(1);
            }else{
                communicateViewModel.setCountValue(goodsAdapter.getCount()+1);
            }
            communicateViewModel.setFooterText(inventoryId);
            // A store is required only outside mode 1, where goods must belong to the sheet's
            // store.
            if (TextUtils.isEmpty(storeId) && flag != 1) {
                AppUtils.showToast(context, "请选择门店");
                return;
            }
            PageRequest pageRequest = new PageRequest(16);
            pageRequest.shopName = shop_type.getText().toString();
            pageRequest.extra = selectedCategories;
            pageRequest.storeId = this.storeId;
            pageRequest.id = inventoryId;
            pageRequest.mode = flag;
            ((ActivityCallback) getActivity()).navigate(pageRequest);

        } else if (R.id.claiman_type == v.getId()) {
            if (TextUtils.isEmpty(storeId) && flag != 1) {
                AppUtils.showToast(context, "请选择门店");
                return;
            }
            // The category popup is sized from the status bar height and the bottom edge of this
            // fragment's view.
            int statusBarHeight = AppUtils.getStatusBarHeight(context);
            int tab_h = getView().getBottom() + statusBarHeight;
            TreeDatatreeWin treeDatatreeWin = new TreeDatatreeWin(context, statusBarHeight, tab_h, null, selectedCategories, false, 1);
            treeDatatreeWin.setSelectionCallback(this);
            treeDatatreeWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (R.id.claiman_code_rl == v.getId()) {
            // The same row opens the date range picker in mode 1 and the camera-based path in
            // other modes.
            if (flag == 1) {
                showStartDatePicker();
            } else {
                if (TextUtils.isEmpty(storeId)) {
                    AppUtils.showToast(context, "请选择门店");
                    return;
                }
                if(goodsAdapter ==null){
                    communicateViewModel.setCountValue(1);
                }else{
                    communicateViewModel.setCountValue(goodsAdapter.getCount()+1);
                }
                requestCameraPermission();
            }

        } else if (R.id.sure_btn == v.getId()) {
            // Controls are disabled first to block repeated taps, and each early return turns them
            // back on; on the submit path they stay off until showDetailSummary or showError
            // enables them.
            setControlsEnabled(false);
            if (TextUtils.isEmpty(storeId)) {
                AppUtils.showToast(context, "请选择门店");
                setControlsEnabled(true);
                return;
            }
            if(TextUtils.isEmpty(inventoryId)){
                AppUtils.showToast(context, "请选择商品");
                setControlsEnabled(true);
                return;
            }

            // The first listener submits the sheet and the second only closes the dialog and shows
            // a saved toast without sending any request.
            com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(context, "提示", "存草稿", "提交", "提交后将变更库存，确定提交？",
                    v2 -> {
                        // Set before the dialog is dismissed so the dismiss listener, which fires
                        // on that dismissal, sees it and does not re-enable controls.
                        submitting = true;
                        DialogHelper.getInstance().showWaitingDialogWithText(context, "", this::onBackPressRequested);
                        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.hide();
                        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
                        presenter.submitFreshInventory(inventoryId);
            }, v3 -> {
                com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.hide();
                com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
                AppUtils.showToast(context, "保存成功");
            });
            // On any close other than submission, controls return after 500 ms; the flag is
            // cleared afterwards so the next dialog starts from false.
            com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.setOnDismissListener(dialog -> {
                if (!submitting) {
                    handler.postDelayed(this::enableControlsDelayed, 500);
                }
                submitting = false;
            });
        }
    }

    /**
     * Turns all user-facing inputs on or off together, used to block input while a submission or
     * request is running.
     */
    void setControlsEnabled(boolean enabled) {
        good_lv.setEnabled(enabled);
        claiman_type.setEnabled(enabled);
        claiman_good.setEnabled(enabled);
        sure_btn.setEnabled(enabled);
        shop_type.setEnabled(enabled);
        claiman_code_rl.setEnabled(enabled);
    }

    /**
     * Chains two pickers: the first picks a start date no later than now, then the second opens at
     * that start with it as its minimum, and only confirming the second commits the range and
     * reloads.
     */
    void showStartDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(context, 0, null, year, month, day);
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        dialog.setTitle("设置开始时间");
        dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "确定", (di, which) -> {
            DatePicker dp = dialog.getDatePicker();
            int myear = dp.getYear();
            int mmonth = dp.getMonth();
            int mday = dp.getDayOfMonth();
            // The shared Calendar keeps the chosen start day, which the second picker later uses
            // as its minimum date.
            calendar.set(myear, mmonth, mday);
            // The start is held here rather than in startDate, so cancelling the second picker
            // keeps the previous range unchanged.
            pickedStartDate = sdf.format(calendar.getTime());

            DatePickerDialog dialog2 = new DatePickerDialog(context, 0, null, myear, mmonth, mday);
            dialog2.setTitle("设置结束时间");
            dialog2.setButton(DatePickerDialog.BUTTON_POSITIVE, "确定", (dialogInterface2, which2) -> {
                DatePicker dp2 = dialog2.getDatePicker();
                startDate = pickedStartDate;
                calendar.set(dp2.getYear(), dp2.getMonth(), dp2.getDayOfMonth());
                endDate = sdf.format(calendar.getTime());
                claiman_code.setText(pickedStartDate.replace("-", ".") + " - " + endDate.replace("-", "."));
                updateListState();
            });
            dialog2.getDatePicker().setMinDate(calendar.getTimeInMillis());
            dialog2.show();

        });
        dialog.show();
    }

    /**
     * Start date chosen in the first picker, carried to the second picker's confirm handler.
     */
    private String pickedStartDate;

    /**
     * Only mode 1 reloads on a filter change: autoRefresh triggers onRefreshList, which restarts
     * at page 1; in other modes the new filter values are just stored.
     */
    void updateListState() {
        if(flag==1) {
            smart_refresh.setVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
            smart_refresh.autoRefresh();
        }
    }

    /**
     * Restarts paging with the current filters; showDetailRecord clears the list when pageNo is 1.
     */
    private void onRefreshList(RefreshLayout refreshLayout) {
        pageNo = 1;
        presenter.loadInventoryItemList(pageNo, pageSize, storeId, startDate, endDate, selectedCategories, goodsId);
    }

    /**
     * Requests the next page; if it fails, showError decrements pageNo so the same page is fetched
     * again.
     */
    private void onLoadMoreList(RefreshLayout refreshLayout) {
        presenter.loadInventoryItemList(++pageNo, pageSize, storeId, startDate, endDate, selectedCategories, goodsId);
    }

    @Override
    public void showDetailTime(FreshAssistantRes res) {
        if (res.getBody().getCode() == 0) {
            changed = true;
            presenter.loadInventoryDetailById(inventoryId);
        } else {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(context, res.getBody().getInfo());
        }

    }

    /**
     * Backing list for the paged record adapter; it is cleared on page 1 and appended on later
     * pages, and the adapter holds this same list object so notifyDataSetChanged shows the new
     * rows.
     */
    private List<FreshClaimantList> goodsList = new LinkedList<>();

    @Override
    public void showDetailRecord(FreshAssistantRes res) {
        // Both finish calls are made because the same callback ends either a refresh or a
        // load-more, each with a 500 ms delay.
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadMore(500);
        // A null response or a non-zero code switches to the empty view without changing the list
        // already held.
        if (res == null || res.getBody().getCode() != 0) {
            //没有数据
            smart_refresh.setVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
            return;
        }
        if (pageNo == 1) {
            goodsList.clear();
        }
        goodsList.addAll(res.getBody().getData().getList());
        if (null == goodsAdapter) {
            goodsAdapter = new InventoryDetailAdapter(context, goodsList);
            good_lv.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }
        // Store id and name are taken from the first row, so they follow the data once any rows
        // exist.
        if (goodsList.size() > 0) {
            storeId = goodsList.get(0).getStoreId();
            shop_type.setText(goodsList.get(0).getStoreName());
        }
        report_error_txtv.setText("暂无记录");
        // Export is offered only when the list has rows, and its click listener is attached here
        // instead of in configureViews.
        if (goodsAdapter.getCount() < 1) {
            txtvMore.setVisibility(View.GONE);
            smart_refresh.setVisibility(View.GONE);
            emp_ll.setVisibility(View.VISIBLE);
        } else {
            txtvMore.setVisibility(View.VISIBLE);
            txtvMore.setOnClickListener(this::onClick);
            smart_refresh.setVisibility(View.VISIBLE);
            emp_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDetailSummary(FreshAssistantRes res) {
        AppUtils.showToast(context, res.getBody().getInfo());
        if (res.getBody().getCode() == 0) {
            changed = true;
            good_lv.setOnItemClickListener(null);
            DialogHelper.getInstance().dismissAll();
            //调整单提交成功
            PageRequest page = new PageRequest(444);
            ((ActivityCallback) getActivity()).navigate(page);
        }else{
            DialogHelper.getInstance().dismissAll();
            setControlsEnabled(true);
        }
    }

    @Override
    public void showDetailExtra(FreshAssistantRes res) {

    }

    @Override
    public void showDetailHeader(FreshAssistantRes res) {
        DialogHelper.getInstance().dismissAll();
        if (res == null || res.getBody().getCode() != 0) {
            if (res != null) AppUtils.showToast(context, res.getBody().getInfo());
            return;
        }
        storeId = res.getBody().getData().getStoreId();
        shop_type.setText(res.getBody().getData().getStoreName());
        List<FreshClaimantList> goodsList = res.getBody().getData().getList();
        goodsAdapter = new InventoryDetailAdapter(context, goodsList);
        good_lv.setAdapter(goodsAdapter);
        SpannableString spanString = new SpannableString("共" + goodsList.size() + "商品");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffF33513"));
        spanString.setSpan(span, 1, spanString.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sure_tv.setText(spanString);

        // After the first load each reload scrolls to the last row, so with 5 rows selection goes
        // to index 4 and a newly added item comes into view.
        if (!firstLoad) {
            good_lv.setSelection(goodsAdapter.getCount() - 1);
        }
        firstLoad = false;
    }

    @Override
    public void showDetailBody(FreshAssistantRes res) {

    }

    @Override
    public void showDetailFooter(FreshAssistantRes res) {

    }

    @Override
    public void showDetailList(FreshAssistantResList res) {

    }

    @Override
    public void showDetailListPage(FreshAssistantResList res) {

    }

    @Override
    public void showDetailMessage(String nonce) {

    }

    @Override
    public void showDetailAlert(FreshAssistantRes res) {

    }

    @Override
    public void showDetailTip(FreshAssistantRes res) {

    }

    @Override
    public void showDetailImage(FreshAssistantRes res) {

    }

    @Override
    public void showDetailTag(FreshAssistantRes res) {

    }

    @Override
    public void showDetailMark(FreshAssistantRes res) {

    }

    @Override
    public void showDetailLink(FreshAssistantRes res) {

    }

    @Override
    public void showDetailNote(FreshAssistantRes res) {

    }

    @Override
    public void showDetailOwner(FreshAssistantRes res) {

    }

    @Override
    public void showDetailStatus(FreshAssistantRes res) {

    }

    @Override
    public void showExcelData(Data res) {

    }

    @Override
    public void showExcelInvent(ToexcelInvent res) {

    }

    @Override
    public void onRequestError(ErrorInfo error) {
        showError(error);
    }

    @Override
    public void showError(ErrorInfo error) {
        setControlsEnabled(true);
        // Only a failed load-more past page 1 rolls back, so a failure while loading page 3
        // returns pageNo to 2.
        if (smart_refresh.getState() == RefreshState.Loading && pageNo > 1) pageNo--;
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadMore(500);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getMessage());
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        AppUtils.showToast(context, "未授予权限");
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onTreeItemClick(TreeNode node, int textViewId) {

        if (node.isSelected() || node.isExpanded() || node.isLeaf()) {

            if (node.getChildren() != null && node.getChildren().size() > 0) {
                return;
            }
        } else {
            return;
        }

        if (shopTreeWin != null) {
            shopTreeWin.dismiss();
        }

        // Adopts the tapped node as the store, shows its name, and reloads the list in mode 1.
        storeId = node.getId();
        shopTreeWin.setSelectedId(storeId);
        shop_type.setText(node.getName());
        updateListState();
    }

    @Override
    public WeekDatePopup createItemView(View.OnClickListener listener, String nonce) {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreateView only when the view is inflated for the first time.
        outState.putInt("flag", flag);
        outState.putString("inventoryId", inventoryId);
    }

    @Override
    public void onDestroyView() {
        // Detaching the cached root view from its old parent lets the next onCreateView return it
        // without a "child already has a parent" failure.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Clears the shared footer so sibling pages no longer see this sheet's id after this view
        // is gone.
        communicateViewModel.setFooterText("");
        // Posts a type-114 refresh only when an item change or submission succeeded while this
        // view was shown.
        if(changed) {
            EventBus.getDefault().post(new RefreshEvent(114));
        }
        if (null != presenter) presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Subscribe
    public void onEvent(NamePair namePair) {

        if (null == DialogHelper.getInstance().getWaitingDialog() || !DialogHelper.getInstance().getWaitingDialog().isShowing()) {
            //下载好了
            AppUtils.showToast(context, "后台下载成功，请前往发现-Excel导出查看！");
        } else {
            if (null == shareExcelWin || !shareExcelWin.isShowing()) {
                shareExcelWin = new ShareExcelWin(getActivity(), null, namePair.name);
                shareExcelWin.showAtLocation(getView(), Gravity.BOTTOM, 0, -300);
            }
        }
        DialogHelper.getInstance().dismissAll();
        // Stops further delivery of this event to other subscribers; this works because the
        // handler runs in EventBus's default posting thread mode.
        EventBus.getDefault().cancelEventDelivery(namePair);
    }

    @Override
    public void onSelectionConfirmed(String txtOrg, String txtStore, List<String> zcnameList, List<String> orgdLists, List<String> storeLists) {

        // Category filter is replaced by the confirmed id list; in mode 1 the goods filter is
        // cleared too, because a single goods choice may not fit the new categories.
        this.selectedCategories.clear();
        this.selectedCategories.addAll(storeLists);
        String txtGoods="";
        if (flag == 1) {
            goodsId = "";
            claiman_good.setText("");
        }
        // The label lists up to two names; with three or more it becomes "A、B等3类别", where the
        // number is the size of the id list and not of the name list.
        if (zcnameList.size() > 2) {
            claiman_type.setText(zcnameList.get(0) + "、" + zcnameList.get(1) + "等" + selectedCategories.size() + "类别");
        } else if (zcnameList.size() > 1) {
            claiman_type.setText(zcnameList.get(0) + "、" + zcnameList.get(1));
        } else if (zcnameList.size() > 0) {
            claiman_type.setText(zcnameList.get(0));
        } else {
            claiman_type.setText(txtGoods);
        }
        updateListState();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.good_lv) {
            if (deleteReplyWin != null && deleteReplyWin.isShowing()) return;
            FreshClaimantList freshClaimantList = (FreshClaimantList) parent.getAdapter().getItem(position);
            int _mode = flag == 0 ? 2 : 1;
            PageRequest page = new PageRequest(15);
            page.mode = _mode;
            page.id = freshClaimantList.getItemId();
            page.storeId = freshClaimantList.getStoreId();
            page.goodsId = freshClaimantList.getGoodsId();
            page.shopName = shop_type.getText().toString();
            ((ActivityCallback) getActivity()).navigate(page);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        FreshClaimantList freshClaimantList = (FreshClaimantList) parent.getAdapter().getItem(position);
        Map<String, String> delMap = new HashMap<>();
        delMap.put("id", freshClaimantList.getItemId());
        deleteReplyWin = new DeleteReplyWin(context, this, delMap);
        // The float Y is cut at its decimal point to an int, so 523.7 becomes 523.
        String touchStr = "" + touchY;
        int touchI = Integer.parseInt(touchStr.substring(0, touchStr.indexOf(".")));
        // Places the popup 80dp above the touch; if its 100dp height would end within 100dp of the
        // screen bottom it moves up another 100dp, so with density 2, a 1920px screen and a touch
        // at 1800 the offset goes from 1640 to 1440.
        int yoffset = touchI - DensityUtil.dp2px(80f);
        int wh = DensityUtil.dp2px(100f);
        if (yoffset + wh > getContext().getResources().getDisplayMetrics().heightPixels - DensityUtil.dp2px(100f)) {
            yoffset = yoffset - wh;
        }
        deleteReplyWin.setOutsideTouchable(true);
        // The offset is measured from the title bar, which is why it is derived from the raw
        // screen Y and not from the list.
        deleteReplyWin.showAsDropDown(rltBackRoot, 0, yoffset);
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        switch (event.type) {
            case 5:
                inventoryId = event.value;
                DialogHelper.getInstance().showWaitingDialogWithText(context, "", this::onBackPressRequested);
                presenter.loadInventoryDetailById(inventoryId);
                break;
            case 6:
                goodsId = event.value;
                claiman_good.setText(event.text);
                updateListState();
                break;
            case 115:
                DialogHelper.getInstance().showWaitingDialogWithText(context, "", this::onBackPressRequested);
                presenter.loadInventoryDetailById(inventoryId);
        }
    }
}
