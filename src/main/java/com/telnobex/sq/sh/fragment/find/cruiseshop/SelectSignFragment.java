/*
 * Shows the sign-in records for one date in a list and hands the tapped record back to the
 * previous screen. When the view is first created, initViews binds the views and builds the
 * presenter with this fragment as its view. It then sets signInDate to today's date, shows a
 * waiting dialog and asks the presenter for the list. The presenter answers through the view
 * callbacks: showSignBody fills the adapter, while the message and error callbacks dismiss dialogs
 * and show the server info. Tapping the date label opens a date picker, and picking a date
 * rewrites signInDate and reloads. Tapping a row posts an EventMessage with code 9 on EventBus and
 * goes back.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.appraise.AppraiseBeanRes_n;
import com.telnobex.sq.bean.respone.appraise.BaseRespone;
import com.telnobex.sq.bean.respone.appraise.ScoreBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData_New;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.bean.respone.sign.SignListBeanRes;
import com.telnobex.sq.bean.respone.sign.SignListBody;
import com.telnobex.sq.bean.respone.sign.SignListData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.RecycleViewDivider;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.adapter.find.SelectSignLvItemAdapter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter2;
import com.telnobex.sq.sh.view.CruiseShopView;
import com.telnobex.sq.sh.view.DataManageView;
import com.telnobex.sq.utils.MyDecoration;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import callback.ErrorInfo;
import failure.PageRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择签到
 */
public class SelectSignFragment extends BaseFragment implements WaitingDialog.BackPressCallback
        , View.OnClickListener, AdapterView.OnItemClickListener, DataManageView, TreeDatatreeWin.SelectionCallback
        , CruiseShopView {

    public static final String TAG = SelectSignFragment.class.getName();

    /**
     * Set by SelectSignFragment_ViewBinding when ButterKnife.bind runs in initViews, like the
     * other bound fields below.
     */
    @BindView(2131299612)
    TextView txtvTitle;

    @BindView(R.id.start_time)
    TextView start_time;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.sign_list)
    RecyclerView sign_list;


    /**
     * Inflated once and kept, so onCreateView returns the same view tree, with its loaded list,
     * each time the fragment's view is recreated.
     */
    private View rootView;
    /**
     * Created in initViews as a CruiseShopPresenter2 that reports back to this fragment through
     * its view callbacks.
     */
    private CruiseShopPresenter presenter;
    /**
     * Stored in onAttach, which runs before onCreateView, so it is set by the time initViews uses
     * it for the waiting dialog, toasts and the date picker.
     */
    private Context context;

    private String pendingTitle;
    /**
     * The popup built by showSignDialog; onPositiveClick dismisses it, so it only works after
     * showSignDialog has run.
     */
    private PopupHelper dialog;

    public String keyword = "";
    /**
     * Date sent to loadSignList as yyyy-MM-dd with zero-padded month and day.
     */
    public String signInDate;
    private List<CruiseShopData_New> cruiseShopDataList;
    /**
     * Starts empty and is handed to the adapter; showSignBody replaces it with the server's list.
     */
    private List<SignListData> signListData = new ArrayList<>();
    private SelectSignLvItemAdapter signAdapter;

    /**
     * Runs once per inflated rootView: binds views, wires clicks, sets up the list and fires the
     * first load for today.
     */
    private void initViews(View rootView) {
        ButterKnife.bind(this, rootView);

        rltBackRoot.setOnClickListener(this);
        start_time.setOnClickListener(this);

        // Must exist before the load at the end of this method and before any date is picked.
        presenter = new CruiseShopPresenter2(this);

        sign_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        MyDecoration decoration = new MyDecoration();
        // Divider colour, 15 dp side padding and 1 dp height are converted to pixels for the
        // current screen density.
        decoration.setColor(ContextCompat.getColor(getContext(), R.color.gray_808)).setDividerPadding(DensityUtil.dp2px(15.0F)).setDividerHeight(DensityUtil.dp2px(1.0F));
        sign_list.addItemDecoration(decoration);
        // Both decorations are applied to the list, in the order they are added.
        sign_list.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL));
        signAdapter = new SelectSignLvItemAdapter(signListData);
        sign_list.setAdapter(signAdapter);
        signAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Reads from the adapter's current data, so the row matches whatever showSignBody
                // last set.
                SignListData bean = (SignListData) baseQuickAdapter.getData().get(i);
                // Code 9 carries the record id and its sign-in address; the event is posted before
                // going back so the previous screen's subscribers get the choice.
                EventBus.getDefault().post(new EventMessage(9, bean.getId(), bean.getSignInAddr()));

                getActivity().onBackPressed();
            }
        });
        txtvTitle.setText("选择签到");


        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get the calendar month.
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DATE);
        String monthStr = "" + month;

        // Pads single digits so signInDate is always two-digit month and day; for example, month 3
        // becomes "03" and day 9 becomes "09".
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }
        String dayStr = "" + day;

        if (dayStr.length() == 1) {
            dayStr = "0" + dayStr;
        }
        signInDate = year + "-" + monthStr + "-" + dayStr;

        // The label uses unpadded numbers in the 年月日 form; onClick parses this text back with the
        // matching pattern, so both formats must change together.
        start_time.setText(year + "年" + month + "月" + day + "日");
        // The waiting dialog is closed by whichever callback answers first: showSignBody,
        // showSignList, the message callbacks, onRequestError or a back press.
        DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this::onBackPressRequested);
        presenter.loadSignList(0, signInDate);

    }


    /**
     * Posts an EventMessage with code 3 and leaves this screen.
     */
    @Override
    public void showDataAttrSetUpdated(DataBody dataBody) {

        EventBus.getDefault().post(new EventMessage(3));
        getActivity().onBackPressed();
    }

    @Override
    public void showTaskDetail(TaskpeopleRespon respon) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList list) {

    }

    @Override
    public void showStoreList(StoreResponeBean bean) {

    }

    @Override
    public void showStoreBody(Body body) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void showTimeRangesFailed(CruiseShopBeanResList list) {

    }

    @Override
    public void showCachedInspectionsFailed(CruiseShopBeanResList list) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList list) {

    }

    @Override
    public void showSheetListFailed(CruiseShopBeanResList list) {
        // Clears the waiting dialog before showing the server's info message.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, list.getBody().getInfo());
    }

    @Override
    public void showCorrectStatsFirst(CruiseShopBeanResList list) {

    }

    @Override
    public void showCorrectStatsSecond(CruiseShopBeanResList list) {

    }

    @Override
    public void showCachedCounts(CruiseShopBeanRes res) {

    }

    @Override
    public void showTempInspectionUpdateFailed(CruiseShopBeanRes res) {

    }

    @Override
    public void showCategoryChart(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectionUpdated(CruiseShopBeanRes res) {

    }

    @Override
    public void showRecordDeleted(CruiseShopBeanRes res) {

    }

    @Override
    public void showSpecialCheckSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void showTempInspectionInserted(CruiseShopBody res) {

    }

    /**
     * Error callbacks dismiss the waiting dialog and show the server's message text.
     */
    @Override
    public void showDataAttrSetInsertError(String info) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, info);
    }

    @Override
    public void showDataAttrSetDeleteError(String info) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, info);
    }

    @Override
    public void showDataAttrSetDeleted(DataBody body) {

    }

    @Override
    public void showDataAttrSetUpdateError(String info) {

    }

    @Override
    public void showDataAttrSetDetailError(String info) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, info);
    }

    @Override
    public void showConfigChildSetListError(String info) {

    }

    @Override
    public void showConfigSetListError(String info) {

    }

    @Override
    public void showBaseResult(BaseRespone baseRespone) {

    }

    @Override
    public void showTempInspectionDetail(CruiseShopBody body) {

    }

    @Override
    public void showDataAttrSetInserted(DataBody body) {

    }

    @Override
    public void showDataAttrSetDetail(DataManaData body) {

    }

    @Override
    public void showConfigSetList(DataManaData data) {

    }

    @Override
    public void showConfigChildSetList(DataManaData bean) {

    }

    /**
     * Dismisses the waiting dialog and shows the body's info as a toast; the rows themselves
     * arrive through showSignBody.
     */
    @Override
    public void showSignList(SignListBeanRes signListBeanRes) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, signListBeanRes.getBody().getInfo());
    }

    /**
     * Always dismisses first. A null body only dismisses, a body without data shows its info, and
     * otherwise the rows replace the list.
     */
    @Override
    public void showSignBody(SignListBody data) {
        DialogHelper.getInstance().dismissAll();
        if (data == null || data.getData() == null) {

            if (data != null)
                AppUtils.showToast(context, data.getInfo());
        } else {
            // The field is replaced as well as the adapter data, so signListData and the adapter
            // refer to the same list.
            signListData = data.getData();
            signAdapter.setNewData(signListData);
        }

    }

    /**
     * Builds a one-button notice from the dialog_input layout: the input field, centre line and
     * negative button are hidden, and only the title, content and "我知道了" button show.
     */
    void showSignDialog(String title, String content) {
        View item_edit = View.inflate(getContext(), R.layout.dialog_input, null);
        EditText input_et = (EditText) item_edit.findViewById(R.id.input_et);
        TextView title_t = (TextView) item_edit.findViewById(R.id.title);
        TextView content_tv = (TextView) item_edit.findViewById(R.id.content_tv);
        View center_line = item_edit.findViewById(R.id.center_line);
        TextView positiveButton = (TextView) item_edit.findViewById(R.id.positiveButton);
        TextView negativeButton = item_edit.findViewById(R.id.negativeButton);

        input_et.setVisibility(View.GONE);
        center_line.setVisibility(View.GONE);
        content_tv.setVisibility(View.VISIBLE);
        content_tv.setText(content);
        negativeButton.setVisibility(View.GONE);
        // The listener is attached even though the button is hidden.
        negativeButton.setOnClickListener(v -> onNegativeClick(v));
        positiveButton.setText("我知道了");
        positiveButton.setOnClickListener(v -> onPositiveClick(v));
        title_t.setText(title);
        PopupHelper.Builder builder_c = new PopupHelper.Builder(getContext()).setCustomView(item_edit);
        // Kept in the field so that onPositiveClick can dismiss this popup.
        dialog = builder_c.create();
        dialog.show();
    }

    private static void onNegativeClick(View v) {

    }

    private void onPositiveClick(View v) {

        dialog.dismiss();
    }


    @Override
    public void showScore(ScoreBeanRes_n info) {

    }

    @Override
    public void showAppraise(AppraiseBeanRes_n info_n) {

    }

    @Override
    public void showShopMessage(String messgae) {

    }

    @Override
    public void showTempInspectionDeleted(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes res) {

    }

    @Override
    public void showCachedInspections(CruiseShopBodyList list) {

    }

    @Override
    public void showTempInspectionUpdated(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showProblemSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void showTrendChart(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectionCreated(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectionScoresSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectionListFailed(CruiseShopBeanRes res) {

    }

    @Override
    public void showTempInspectionInsertFailed(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes res) {

    }

    @Override
    public void showTempInspectionDeleteFailed(CruiseShopBeanRes res) {

    }

    @Override
    public void showCorrectRecordSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void showCorrectStatsThird(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes res) {

    }

    @Override
    public void showDeductionItemList(CruiseShopBeanRes res) {

    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes res) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes res) {

    }

    @Override
    public void showDeductionHistogram(CruiseShopBeanRes res) {

    }

    @Override
    public void showTempInspectionDetailFailed(CruiseShopBeanRes res) {

    }

    @Override
    public void showSpecialCheck(CruiseShopBeanRes csRes) {

    }

    @Override
    public void showCorrectRecordDeleted(CruiseShopBeanRes res) {

    }

    @Override
    public void showProblemRecordList(CruiseShopBeanRes res) {

    }

    @Override
    public void showShopNew(CruiseShopBean_New cruiseShopBeanRes_n) {

    }

    @Override
    public void showInspectionList(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showInspectionDetail(CruiseShopBeanRes_n res_n) {

    }

    @Override
    public void showInspectionScoreSheet(CruiseShopBeanRes_n res_n) {

    }

    @Override
    public void showSheetList(CruiseShopBodyList list) {

    }

    @Override
    public void showTimeRanges(CruiseShopBodyList list) {

    }

    @Override
    public void showShopError(String info) {

    }

    @Override
    public void showTask(TaskpeopleRespon respon) {

    }

    /**
     * Returns no popup.
     */
    @Override
    public WeekDatePopup createItemView(View.OnClickListener itemsOnClick, String cus_se_re) {
        return null;
    }

    /**
     * Keeps the attached context for the dialog, toast and picker calls made later.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The back bar leaves the screen, and the date label opens the picker.
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.start_time == v.getId()) {
            DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DatePicker months are zero-based, so the month is incremented before it is
                    // formatted and displayed.
                    month++;
                    String monthStr = "" + month;

                    // Same padding as initViews, so signInDate keeps the yyyy-MM-dd form.
                    if (monthStr.length() == 1) {
                        monthStr = "0" + monthStr;
                    }
                    String dayStr = "" + dayOfMonth;

                    if (dayStr.length() == 1) {
                        dayStr = "0" + dayStr;
                    }

                    signInDate = year + "-" + monthStr + "-" + dayStr;
                    start_time.setText(year + "年" + month + "月" + dayOfMonth + "日");
                    // Reloads for the new date; unlike the first load in initViews, no waiting
                    // dialog is shown here.
                    presenter.loadSignList(0, signInDate);

                }
            };


            // Parse the date shown on the button so the picker opens on it
            String dateStr = ((TextView) v).getText().toString();
            // Single-letter M and d accept the unpadded month and day that the label holds.
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy年M月d日");
            Date dateNow = null;
            // If parsing fails, dateNow stays null and the picker opens on the current date.
            try {
                dateNow = sdf.parse(dateStr);
            } catch (Exception e) {
            }

            Calendar today = Calendar.getInstance();
            if (dateNow != null)
                today.setTime(dateNow);

            // Passing 0 as the theme leaves the dialog on the context's default theme.
            DatePickerDialog dialog = new DatePickerDialog(context, 0, listener, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));

            dialog.show();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Adds itself to the host activity's fragmentStack only once, even if onCreate runs again
        // for the same instance.
        if (getActivity() instanceof Assistant_CruiseShopActivity) {

            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
            }
        }

        // EventBus refuses a second registration of the same subscriber, so it is checked first;
        // onDestroy undoes this registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void onDetach() {
        super.onDetach();


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Only the first call inflates and runs initViews; later calls return the cached tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_select_sign, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        // The cached rootView must be detached from its old container so it can be added again by
        // the next onCreateView, because a view can have only one parent.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate so the bus stops delivering to a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void navigate(PageRequest request) {

    }

    /**
     * A failed request only clears the waiting dialog.
     */
    @Override
    public void onRequestError(ErrorInfo mErrorInfo) {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onBackPressRequested() {
        // Called by the waiting dialog when back is pressed while it is showing; it closes every
        // dialog.
        DialogHelper.getInstance().dismissAll();
    }


    /**************************************event message************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage message) {
        // Runs on the main thread for every EventMessage, including the code 9 message this
        // fragment posts, because it is still registered when it posts it.
        int op = message.code;
    }

    @Override
    public void onSelectionConfirmed(String userid, String selectedTag, List<String> selectTreeId, List<String> parentPriIdLists, List<String> priNamesList) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current yyyy-MM-dd date under the key "signInTime".
        outState.putString("signInTime", signInDate);
    }
}
