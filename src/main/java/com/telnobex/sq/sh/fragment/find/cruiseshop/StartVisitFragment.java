/*
 * Runs the screen for starting, viewing or editing a store inspection record. The value of mode is
 * restored from saved state or read from dataHolder, and it picks the layout: 1 is a read-only
 * detail view, 2 is an edit form, and any other value starts a new visit. In modes 1 and 2 the
 * presenter loads the record for pId, and showInspectionDetail fills the fields and the shared
 * state (storeId, sheetId, timeRange, signId, categories). Picker pages send their choices back
 * through EventBus to refresh, and the shop and category pickers call back through onTreeItemClick
 * and onSelectionConfirmed. Submitting checks that a store and a score sheet are chosen, sends the
 * insert request, and showInspectionCreated moves on to the scoring page.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import util.StringUtils2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.cruiseshop.SqToolXjMain;
import com.telnobex.sq.bean.respone.appraise.AppraiseBeanRes_n;
import com.telnobex.sq.bean.respone.appraise.BaseRespone;
import com.telnobex.sq.bean.respone.appraise.ScoreBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop_new.Detail;
import com.telnobex.sq.bean.respone.datamanage.CategoryList;
import com.telnobex.sq.bean.respone.sign.SignListBeanRes;
import com.telnobex.sq.bean.respone.sign.SignListBody;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MarketViewModel;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter2;
import com.telnobex.sq.sh.view.CruiseShopView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeItemClickListener;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the CruiseShopView for CruiseShopPresenter2. Most presenter callbacks below have empty
 * bodies. The ones with logic are showInspectionDetail, showInspectionCreated and onRequestError.
 */
public class StartVisitFragment extends BaseFragment
        implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, TreeDatatreeWin.SelectionCallback, TreeItemClickListener, CruiseShopView {
    /**
     * Holds the class's full name, in the same form as the TAG fields of the other fragments that
     * navigation requests use.
     */
    public static final String TAG = StartVisitFragment.class.getName();
    @BindView(R.id.sign_area_rl)
    RelativeLayout sign_area_rl;
    @BindView(R.id.sign_tv)
    TextView sign_tv;
    @BindView(R.id.state_tv)
    ImageView state_tv;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.shop_rl)
    RelativeLayout shop_rl;
    @BindView(R.id.shop_tv)
    TextView shop_tv;
    @BindView(R.id.score_tv)
    TextView score_tv;
    @BindView(R.id.score_area_rl)
    RelativeLayout score_area_rl;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.time_area_rl)
    RelativeLayout time_area_rl;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    @BindView(R.id.location_show_rl)
    RelativeLayout location_show_rl;
    @BindView(R.id.location_show_tv)
    TextView location_show_tv;
    @BindView(R.id.user_show_tv)
    TextView user_show_tv;
    @BindView(R.id.cate_tv)
    TextView cate_tv;
    @BindView(R.id.kind_area_rl)
    RelativeLayout kind_area_rl;
    private View rootView;
    private Context context;
    private PopupHelper popupDialog;
    /**
     * A value of 0 makes setTitle use the first title of each pair, and it is sent as the
     * self-check value on submit. It is saved under the key "flags".
     */
    public int flags;
    private String storeId;
    private TreeUserManageWin treeUserWin;
    InputMethodManager inputMethodManager;
    /**
     * An empty value means no sign-in point is chosen. It is set from the loaded detail or from
     * EventBus type 9, and cleared by tapping the right-hand icon.
     */
    private String signId = "";
    /**
     * Must be non-empty before submit is allowed. It comes from the loaded detail or from EventBus
     * type 6.
     */
    private String sheetId = "";
    private CruiseShopPresenter presenter;
    /**
     * 1 means read-only detail, 2 means edit, and any other value means a new visit. It is saved
     * under the key "flag", not "mode".
     */
    public int mode = 0;
    /**
     * Id of an existing record, passed to loadInspectionDetail. It stays empty when
     * dataHolder.data is null.
     */
    public String pId = "";
    @BindView(R.id.cate_area_rl)
    RelativeLayout cate_area_rl;
    /**
     * The ids are sent with the insert and preselect the category tree. The CategoryList items
     * feed the read-only category list page.
     */
    private List<String> categoryIds = new LinkedList<>();
    private LinkedList<CategoryList> categoryItems = new LinkedList<>();
    private Detail detail;
    @BindView(R.id.location_show_tvs)
    TextView location_show_tvs;
    /**
     * Sent as-is on submit. It is filled from the detail or from the text of EventBus type 7.
     */
    private String timeRange = "";
    /**
     * Submit sends the insert request only while this is empty.
     */
    private String pendingState = "";
    private List<String> nameList;
    /**
     * Activity-scoped and fetched in onCreate, so its location label is shared with the other
     * fragments of the same activity.
     */
    MarketViewModel marketViewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a recreated fragment view gets the same rootView back
        // and initViews does not run again. onDestroyView detaches it from its old parent so it
        // can be added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_startvisit, container, false);
            // Saved state wins over dataHolder. The keys must match those written in
            // onSaveInstanceState.
            if (savedInstanceState != null) {
                mode = savedInstanceState.getInt("flag");
                flags = savedInstanceState.getInt("flags");
                pId = savedInstanceState.getString("pID");
            } else {
                mode = dataHolder.mode;
                flags = dataHolder.flags;
                if (null != dataHolder.data) {
                    pId = (String) dataHolder.data;
                }
            }
            initViews(rootView);
        }

        return rootView;
    }

    private void initViews(View rootView) {
        // Binding must come before any view field is touched, including in updateUiForMode.
        ButterKnife.bind(this, rootView);
        // The presenter must exist before updateUiForMode, which calls loadInspectionDetail at
        // once in modes 1 and 2.
        presenter = new CruiseShopPresenter2(this);
        // The back, category and sign-in listeners are set in every mode, read-only mode 1
        // included. The shop, time, score and submit listeners are added per mode in
        // updateUiForMode.
        rltBackRoot.setOnClickListener(this::onClick);


        cate_area_rl.setOnClickListener(this::onClick);

        sign_area_rl.setOnClickListener(this::onClick);
        sign_tv.setOnClickListener(this::onClick);
        // Handles ACTION_DOWN itself and returns true, so the picker opens or the sign-in is
        // cleared at press time. Every other action returns false.
        sign_tv.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, in left, top, right,
                // bottom order. Without one, the touch is not handled here.
                Drawable drawable = sign_tv.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                // A touch on the right-hand drawable clears the selected sign-in point
                if (event.getX() > sign_tv.getWidth() - sign_tv.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    sign_tv.setText("请选择");
                    // Puts the more_set arrow back in place of the delete_label icon that refresh
                    // sets. setBounds is needed because setCompoundDrawables uses the bounds
                    // exactly as given.
                    Drawable drawable1 = context.getResources().getDrawable(R.drawable.more_set);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    sign_tv.setCompoundDrawables(null, null, drawable1, null);
                    signId = "";

                } else {
                    openSignPicker();
                }
                return true;
            }
        });

        // context was stored in onAttach, which runs before onCreateView.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Reads marketViewModel, which onCreate must already have set.
        updateUiForMode();
    }

    private void showLocation(String location) {
        // A null or empty location is shown as the failure text instead of a blank.
        if (TextUtils.isEmpty(location)) {
            location = "定位失败";
        }
        location_show_tv.setText(location);
    }

    private void openSignPicker() {
        // Navigates only when StringUtils2.check accepts the current signId. The chosen point
        // comes back as EventBus type 9 in refresh.
        if (StringUtils2.check(signId)) {
            PageRequest pageRequest = new PageRequest();
            // The host activity routes on action 13 and mode 1 to open the sign-in selection page.
            pageRequest.action = 13;
            pageRequest.tag = SelectSignFragment.TAG;
            pageRequest.mode = 1;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }
    }

    private void updateUiForMode() {
        // In read-only mode the right-hand arrows and the submit button are removed, and the shop,
        // time and score rows get no listeners. The loading dialog closes in showInspectionDetail,
        // in onRequestError, or on a back press.
        if (mode == 1) {
            setTitle("巡检详情", "自检详情");
            shop_tv.setCompoundDrawables(null, null, null, null);
            time_tv.setCompoundDrawables(null, null, null, null);
            score_tv.setCompoundDrawables(null, null, null, null);
            location_show_rl.setVisibility(View.GONE);
            user_show_tv.setVisibility(View.VISIBLE);
            location_show_tv.setVisibility(View.VISIBLE);
            sure_btn.setVisibility(View.GONE);
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);
            presenter.loadInspectionDetail(pId);
        } else if (mode == 2) {
            // Edit mode loads the same detail as mode 1 but leaves every row clickable. It shows
            // the location row instead of the plain location text.
            setTitle("巡检修改", "自检修改");
            location_show_rl.setVisibility(View.VISIBLE);
            location_show_tv.setVisibility(View.GONE);
            user_show_tv.setVisibility(View.GONE);
            score_area_rl.setOnClickListener(this);
            shop_rl.setOnClickListener(this);
            time_area_rl.setOnClickListener(this);
            sign_area_rl.setOnClickListener(this);
            sign_tv.setOnClickListener(this);
            sure_btn.setOnClickListener(this);
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);
            presenter.loadInspectionDetail(pId);
        } else {
            // A new visit makes no load request. The button reads "下一步", and its insert then leads
            // on to the scoring page.
            setTitle("开始巡检", "开始自检");
            location_show_tv.setVisibility(View.VISIBLE);
            location_show_rl.setVisibility(View.GONE);
            user_show_tv.setVisibility(View.GONE);
            score_area_rl.setOnClickListener(this);
            shop_rl.setOnClickListener(this);
            time_area_rl.setOnClickListener(this);
            sure_btn.setOnClickListener(this);
            // In new-visit mode the location comes from the shared label. If there is none yet,
            // the view observes it with this fragment as lifecycle owner and fills the text on
            // arrival.
            if (!TextUtils.isEmpty(marketViewModel.getLabel().getValue())) {
                location_show_tv.setText(marketViewModel.getLabel().getValue());
            } else {
                // Uses this fragment as the lifecycle owner, so the observer lives until the
                // fragment is destroyed. showLocation puts the failure text in place of an empty
                // value.
                marketViewModel.getLabel().observe(this, data -> {
                    showLocation(data);
                });
            }
            sure_btn.setText("下一步");
        }
    }

    @Override
    public void showTask(TaskpeopleRespon xj_task) {

    }

    /**
     * flags 0 shows the first title and any other value shows the second. For example, ("开始巡检",
     * "开始自检") with flags 1 shows 开始自检.
     */
    void setTitle(String dl_t, String zc_t) {
        if (flags == 0) {
            txtvTitle.setText(dl_t);
        } else {
            txtvTitle.setText(zc_t);
        }
    }

    @Override
    public void showTaskList(TaskpeopleResponList taskList) {

    }

    @Override
    public void showTaskDetail(TaskpeopleRespon taskDetail) {

    }

    @Override
    public void showTrendChart(CruiseShopBeanRes xjDetail) {

    }

    @Override
    public void showCorrectRecordSaved(CruiseShopBeanRes ztXjData) {

    }

    @Override
    public void showDeductionHistogram(CruiseShopBeanRes approveRes) {

    }

    @Override
    public void showBaseResult(BaseRespone baseRespone) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes sheetZc) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes xjDelete) {

    }

    @Override
    public void showInspectionDetail(CruiseShopBeanRes_n bean_new) {
        // On a non-zero code the loading dialog is closed and the server info is shown as a toast.
        // No field is changed.
        if (bean_new.getBody().getCode() != 0) {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(context, bean_new.getBody().getInfo());
            return;
        }
        // The detail is kept in a field, and its values also seed the shared state used on submit.
        detail = bean_new.getBody().getData().getDetail();
        // storeId is taken only when a shop name is present. Otherwise the earlier storeId stays.
        if (!TextUtils.isEmpty(detail.getShopName())) {
            storeId = detail.getStoreId();
            shop_tv.setText(detail.getShopName());
        }
        if (!TextUtils.isEmpty(detail.getSheetId())) {
            sheetId = detail.getSheetId();
            score_tv.setText(detail.getSheetName());
        }
        // This branch is keyed on the shop name, not on the time range. With a shop name but an
        // empty range, the row shows "不限" and timeRange becomes the empty value.
        if (!TextUtils.isEmpty(detail.getShopName())) {
            timeRange = detail.getTimeRange();
            if (!TextUtils.isEmpty(detail.getTimeRange())) {
                time_tv.setText(detail.getTimeRange());
            } else {
                time_tv.setText("不限");
            }
        }
        // The sign-in row is enabled and filled only when a sign id exists. Otherwise it shows "无"
        // and signId is reset to empty.
        if (!TextUtils.isEmpty(detail.getSignId())) {
            sign_area_rl.setEnabled(true);
            sign_tv.setText(detail.getSignInAddr());
            signId = detail.getSignId();
        } else {
            sign_tv.setText("无");
            signId = "";
        }
        if (!TextUtils.isEmpty(detail.getLocation())) {
            location_show_tvs.setText(detail.getLocation());
        }
        if (!TextUtils.isEmpty(detail.getRoleName())) {
            // For example, creator A, role B and modified time T give "A (B) T". Without a role
            // the text is "A T".
            user_show_tv.setText(detail.getCreaterName() + " (" + detail.getRoleName() + ") " + detail.getGmtModified());
        } else {
            user_show_tv.setText(detail.getCreaterName() + " " + detail.getGmtModified());
        }

        // The location text is shown only when the record has a location, which overrides the
        // visibility set in updateUiForMode.
        if (!TextUtils.isEmpty(detail.getLocation())) {
            location_show_tv.setVisibility(View.VISIBLE);
            location_show_tv.setText(detail.getLocation());
        } else {
            location_show_tv.setVisibility(View.GONE);
        }
        // The self-check row is shown only in read-only mode. isSelfCheck 0 shows the gray icon
        // and any other value shows the blue one.
        if (mode == 1) {
            kind_area_rl.setVisibility(View.VISIBLE);
            if (detail.getIsSelfCheck() == 0) {
                state_tv.setImageResource(R.drawable.gray_not);
            } else {
                state_tv.setImageResource(R.drawable.blue_yes);
            }
        } else {
            kind_area_rl.setVisibility(View.GONE);
        }
        // Each server category of the cruiseshop_new type is copied into the local CategoryList
        // type. Both lists are appended to, not replaced.
        for (com.telnobex.sq.bean.respone.cruiseshop_new.CategoryList categoryList : bean_new.getBody().getData().getCategoryList()) {
            CategoryList category = new CategoryList();
            category.setCateName(categoryList.getCategoryName());
            category.setCateId(categoryList.getCategoryId());
            categoryItems.add(category);
            categoryIds.add(categoryList.getCategoryId());
        }
        // For example, name X with count 3 gives "X等3类别". A count of 2 or less shows the name
        // alone, and an empty name shows "不限".
        if (detail.getCategoryCount() > 2) {
            String cateText = detail.getCategoryName() + "等" + detail.getCategoryCount() + "类别";
            cate_tv.setText(cateText);
        } else if (!TextUtils.isEmpty(detail.getCategoryName())) {
            cate_tv.setText(detail.getCategoryName());
        } else {
            cate_tv.setText("不限");
        }
        // The dialog closes only after every field is filled, so the user does not see a
        // half-filled form.
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Builds a PopupHelper dialog from the dialogdesign layout with the given message and button
     * labels. The dialog is kept in popupDialog and shown at once.
     */
    void showDialog(String message, String negative, String positive) {
        View contentView = View.inflate(getContext(), R.layout.dialogdesign, null);
        TextView content = contentView.findViewById(R.id.message);
        FrameLayout contentFram = contentView.findViewById(R.id.content_fram);
        TextView btn_pos = contentView.findViewById(R.id.positiveButton);
        TextView btn_neg = contentView.findViewById(R.id.negativeButton);
        // Padding on the content frame is removed so the custom layout fills the dialog edge to
        // edge.
        contentFram.setPadding(0, 0, 0, 0);
        btn_pos.setText(positive);
        btn_pos.setOnClickListener(StartVisitFragment::onDialogPositive);
        btn_neg.setText(negative);
        btn_neg.setOnClickListener(StartVisitFragment::onDialogNegative);
        content.setText(message);
        popupDialog = new PopupHelper.Builder(getContext()).create();
        popupDialog.setContentView(contentView);
        popupDialog.show();
    }

    private static void onDialogPositive(View view) {
    }

    private static void onDialogNegative(View view) {
    }

    @Override
    public void onRequestError(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorInfo.getErrorMessage());
        sure_btn.setEnabled(true);
    }

    @Override
    public void onTreeItemClick(TreeNode item, int layer) {
        // Only leaf nodes can be chosen. Tapping a node with children returns at once and leaves
        // the popup open.
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            return;
        }
        if (treeUserWin != null) {
            treeUserWin.dismiss();
        }


        // The node id becomes storeId and is remembered as the tree's selection for the next time
        // it opens. Submit rejects an empty id or "-1".
        storeId = item.getId();
        treeUserWin.setSelectedId(storeId);
        shop_tv.setText(item.getName());

    }

    @Override
    public void showInspectionCreated(CruiseShopBeanRes res) {
        // EventMessage 10 is posted before the result code is checked, so subscribers get it on
        // both success and failure.
        DialogHelper.getInstance().dismissAll();
        EventBus.getDefault().post(new EventMessage(10));
        // On success, action 18 opens InspectionScoreFragment with the new record's id and the
        // current flags. On failure the server info is shown and the button is enabled again.
        if (res.getBody().getCode() == 0) {
            PageRequest request = new PageRequest();
            request.action = 18;
            request.tag = InspectionScoreFragment.TAG;
            request.flags = flags;
            request.data = res.getBody().getData().getId();
            ((ActivityCallback) getActivity()).navigate(request);
        } else {
            AppUtils.showToast(context, res.getBody().getInfo());
            sure_btn.setEnabled(true);
        }
    }

    @Override
    public void showProblemRecordList(CruiseShopBeanRes res) {

    }

    @Override
    public void showProblemSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void showTempInspectionUpdateFailed(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes res) {

    }

    @Override
    public void showSignList(SignListBeanRes res) {

    }


    @Override
    public void showRecordDeleted(CruiseShopBeanRes res) {

    }

    @Override
    public void showStoreList(StoreResponeBean data) {

    }

    @Override
    public void showStoreBody(Body data) {

    }


    @Override
    public void showCategoryChart(CruiseShopBeanRes res) {

    }

    @Override
    public void showSpecialCheckSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectionScoresSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void showTempInspectionDetailFailed(CruiseShopBeanRes res) {

    }

    @Override
    public void showCorrectRecordDeleted(CruiseShopBeanRes res) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes res) {

    }

    @Override
    public void showSheetListFailed(CruiseShopBeanResList res) {

    }

    @Override
    public void showTempInspectionInsertFailed(CruiseShopBeanRes res) {

    }

    @Override
    public void showCorrectStatsThird(CruiseShopBeanRes res) {

    }

    @Override
    public void showDeductionItemList(CruiseShopBeanRes res) {

    }

    @Override
    public void showCorrectStatsFirst(CruiseShopBeanResList res) {

    }

    @Override
    public void showCorrectStatsSecond(CruiseShopBeanResList res) {

    }

    @Override
    public void showTempInspectionDeleteFailed(CruiseShopBeanRes res) {

    }

    @Override
    public void showCachedCounts(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectionList(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showInspectionListFailed(CruiseShopBeanRes res) {

    }


    @Override
    public void showProblemCorrect(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectionUpdated(CruiseShopBeanRes res) {

    }

    @Override
    public void showSheetList(CruiseShopBodyList res) {

    }

    @Override
    public void showCachedInspectionsFailed(CruiseShopBeanResList res) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList res) {

    }

    @Override
    public void showTimeRangesFailed(CruiseShopBeanResList res) {

    }

    @Override
    public void showSpecialCheck(CruiseShopBeanRes res) {

    }

    @Override
    public void showScore(ScoreBeanRes_n res) {

    }

    @Override
    public void showSignBody(SignListBody bodyRes) {

    }

    @Override
    public void showTempInspectionDeleted(CruiseShopBody res) {

    }

    @Override
    public void showInspectionScoreSheet(CruiseShopBeanRes_n res) {

    }

    @Override
    public void showAppraise(AppraiseBeanRes_n res) {

    }

    @Override
    public void showTempInspectionDetail(CruiseShopBody res) {

    }

    @Override
    public void showShopNew(CruiseShopBean_New res) {

    }

    @Override
    public void showShopMessage(String message) {

    }

    @Override
    public void showShopError(String message) {

    }

    @Override
    public void showTempInspectionUpdated(CruiseShopBody res) {

    }

    @Override
    public void showTempInspectionInserted(CruiseShopBody res) {

    }

    @Override
    public void showCachedInspections(CruiseShopBodyList res) {

    }

    @Override
    public void showTimeRanges(CruiseShopBodyList res) {
    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public WeekDatePopup createItemView(View.OnClickListener listener, String text) {
        return null;
    }

    @Override
    public void onFragmentMessage(Message message) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The stored context serves initViews, toasts, dialogs and the popups, so every later step
        // relies on this running first.
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Each row opens its own picker and sure_btn submits.
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();

        } else if (R.id.score_area_rl == v.getId()) {
            // The score and time rows both open SelectScoreFragment with action 12. flag 0 asks
            // for a score sheet with the current sheetId, flag 1 asks for a time range with the
            // current timeRange, and the results return as EventBus types 6 and 7.
            PageRequest pageRequest = new PageRequest();
            pageRequest.action = 12;
            pageRequest.tag = SelectScoreFragment.TAG;
            pageRequest.flag = 0;
            pageRequest.data = sheetId;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.time_area_rl == v.getId()) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.action = 12;
            pageRequest.tag = SelectScoreFragment.TAG;
            pageRequest.flag = 1;
            pageRequest.data = timeRange;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.sign_area_rl == v.getId() || R.id.sign_tv == v.getId()) {
            openSignPicker();
        } else if (R.id.shop_rl == v.getId()) {
            // The shop tree popup is built once, on first use, with the current storeId
            // preselected. Later taps reuse it, and onTreeItemClick updates its selection.
            if (treeUserWin == null) {
                treeUserWin = new TreeUserManageWin(context, null, this, this, 2);
                treeUserWin.setSelectedId(storeId);
            }
            treeUserWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (R.id.cate_area_rl == v.getId()) {
            // In read-only mode, action 16 opens a plain list of categoryItems. The other modes
            // open TreeDatatreeWin preselected with categoryIds, and its result arrives in
            // onSelectionConfirmed.
            if (mode == 1) {
                PageRequest pageRequest = new PageRequest();
                pageRequest.action = 16;
                pageRequest.list = categoryItems;
                pageRequest.title = "类别";
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            } else {
                int statusBarHeight = AppUtils.getStatusBarHeight(context);
                // headHeight is the status bar height plus the bottom edge of this fragment's root
                // view. For example, 60 plus 1800 gives 1860.
                int headHeight = statusBarHeight + StartVisitFragment.this.getView().getBottom();
                TreeDatatreeWin treePopWin = new TreeDatatreeWin(context, statusBarHeight, headHeight, null, categoryIds, false);
                treePopWin.setSelectionCallback(this);
                treePopWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
            }
        } else if (R.id.sure_btn == v.getId()) {
            // The button is disabled first to block a second submit while a request is running.
            // Each validation return, a failed create and onRequestError enable it again.
            sure_btn.setEnabled(false);
            SqToolXjMain xjMain = new SqToolXjMain();
            // flags is sent as text, for example 0 becomes "0".
            xjMain.setIsSelfCheck(flags + "");
            xjMain.setSheetId(sheetId);
            xjMain.setStoreId(storeId);
            xjMain.setTimeRange(timeRange);
            xjMain.setSignId(signId);
            // A store id of "-1" counts as no store chosen, the same as an empty id.
            if (TextUtils.isEmpty(storeId) || storeId.equals("-1")) {
                AppUtils.showToast(context, "请选择门店");
                sure_btn.setEnabled(true);
                return;
            }
            if (TextUtils.isEmpty(sheetId)) {
                AppUtils.showToast(context, "请选择评分表");
                sure_btn.setEnabled(true);
                return;
            }
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);
            // The request goes out only while pendingState is empty. It carries operation state 1,
            // the displayed location text and the current categoryIds.
            if (TextUtils.isEmpty(pendingState)) {
                xjMain.setOperationState(1);
                xjMain.setLocation(location_show_tv.getText().toString());
                presenter.insertMainInspection(xjMain, categoryIds);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment once to the host's fragmentStack, and the contains check prevents
        // duplicates.
        if (getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
        }
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Scoped to the activity, so the label is shared with sibling fragments. It must be set
        // before onCreateView reaches updateUiForMode.
        marketViewModel = ViewModelProviders.of(getActivity()).get(MarketViewModel.class);
    }

    @Override
    public void onBackPressRequested() {
        // A back press while the loading dialog is showing only closes the dialogs through
        // DialogHelper.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy rather than onDestroyView lets refresh keep receiving picker
        // results while the fragment's view is off screen. The cached rootView keeps the bound
        // views in place.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Detaches the cached view from its old container, because adding a view that still has a
        // parent throws IllegalStateException when onCreateView returns it again.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys ("flag", "flags", "pID") are read back in onCreateView, so the screen reopens
        // in the same mode for the same record.
        outState.putInt("flag", mode);
        outState.putInt("flags", flags);
        outState.putString("pID", pId);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSelectionConfirmed(String id, String pId, List<String> name, List<String> pidList, List<String> ids) {
        // categoryIds is replaced by the picker's ids, while categoryItems is appended with the
        // chosen names.
        categoryIds.clear();
        categoryIds.addAll(ids);
        String cate = "";
        // For example, names A, B, C with three ids give "A、B等3类别". Two names give "A、B", and none
        // gives "请选择". The count comes from categoryIds, not from the names.
        if (name.size() > 2) {
            cate = name.get(0) + "、" + name.get(1) + "等" + categoryIds.size() + "类别";
        } else if (name.size() > 1) {
            cate = name.get(0) + "、" + name.get(1);
        } else if (name.size() > 0) {
            cate = name.get(0);
        } else {
            cate = "请选择";
        }
        for (String category : name) {
            CategoryList cateItem = new CategoryList();
            cateItem.setCateName(category);
            categoryItems.add(cateItem);
        }
        cate_tv.setText(cate);

    }

    /**
     * Runs on the main thread, so picker results can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage msg) {
        // Type 6 stores a score sheet id and its name. Type 7 stores the text as timeRange. Type 9
        // stores a sign-in id and swaps in the delete_label icon, so a tap on the right edge
        // clears it. Any event with a null id is ignored.
        if (msg.type == 6) {
            if (null != msg.id) {
                score_tv.setText(msg.text);
                sheetId = msg.id;
            }
        } else if (msg.type == 7) {
            if (null != msg.id) {
                time_tv.setText(msg.text);
                timeRange = msg.text;
            }
        } else if (msg.type == 9) {
            if (null != msg.id) {
                sign_tv.setText(msg.text);
                Drawable drawable3 = getResources().getDrawable(R.drawable.delete_label);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                sign_tv.setCompoundDrawables(null, null, drawable3, null);
                signId = msg.id;
            }
        }
    }
}
