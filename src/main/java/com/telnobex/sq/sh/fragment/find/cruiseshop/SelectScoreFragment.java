/*
 * Shows a pick list of either time ranges (flag 1) or inspection score sheets (flag 0), loaded
 * through a CruiseShopPresenter2 while a waiting dialog is up. flag and selectedId come from saved
 * state or dataHolder in onCreateView, decide initView's request and the adapter's mode, and are
 * written back in onSaveInstanceState. The loading callbacks close the dialogs, then either set a
 * CruiseShopAdapter2 on score_list or toast the reply's info. Clicks on item views post an
 * EventMessage with the chosen id and go back, or open a score detail page. The fragment stays on
 * EventBus from onCreate to onDestroy and keeps one inflated root view for its whole life.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.appraise.AppraiseBeanRes_n;
import com.telnobex.sq.bean.respone.appraise.BaseRespone;
import com.telnobex.sq.bean.respone.appraise.ScoreBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData_New;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.bean.respone.sign.SignListBeanRes;
import com.telnobex.sq.bean.respone.sign.SignListBody;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.adapter.find.CruiseShopAdapter2;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter2;
import com.telnobex.sq.sh.view.CruiseShopView;
import com.telnobex.sq.sh.view.DataManageView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import failure.ActivityCallback;
import failure.PageRequest;

import callback.ErrorInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, the waiting dialog's back-press callback and the click listener
 * handed to the list adapter, so all those paths end in this one object.
 */
public class SelectScoreFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, DataManageView, TreeDatatreeWin.SelectionCallback,
        CruiseShopView {

    /**
     * Fully qualified class name, the kind of value used as a PageRequest tag, as onClick does
     * with ScoreDetailFragment.TAG.
     */
    public static final String TAG = SelectScoreFragment.class.getName();
    /**
     * Inflated once and reused, so onCreateView binds views and starts a load only on its first
     * call.
     */
    private View rootView;

    @BindView(R.id.txtv_title)
    TextView txtvTitle;

    @BindView(R.id.value_tvs)
    TextView value_tvs;

    /**
     * 1 loads time ranges and 0 loads score sheets; any other value leaves the titles unset and
     * loads nothing.
     */
    public int flag = 0;

    /**
     * Handed to the adapter with the loaded list; it stays empty unless dataHolder or saved state
     * supplies a value.
     */
    public String selectedId = "";

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.score_list)
    ListView score_list;

    private Context context;
    /**
     * Replaced by a new adapter on each successful load.
     */
    CruiseShopAdapter2 adapter;
    private List<CruiseShopData_New> dataList;
    private CruiseShopPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contains check keeps this instance from being pushed onto the activity's
        // fragmentStack twice.
        if (getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this))

                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
        }

        // EventBus rejects registering a subscriber that is already registered, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_select_score, container, false);
            // Restored state takes precedence over dataHolder; when dataHolder.data is non-null,
            // the cast requires it to be a String.
            if (savedInstanceState != null) {
                flag = savedInstanceState.getInt("flag");
                selectedId = savedInstanceState.getString("selectedId");
            } else {
                flag = dataHolder.flag;

                if (dataHolder.data != null) {
                    selectedId = (String) dataHolder.data;
                }
            }

            initView(rootView);
        }

        return rootView;
    }

    private PopupHelper dialog;

    /**
     * Relies on the rootView field being set, since binding uses that field rather than the
     * parameter.
     */
    private void initView(View savedInstanceState) {
        ButterKnife.bind(this, rootView);

        // Results of the loads below come back through the CruiseShopView methods of this class.
        presenter = new CruiseShopPresenter2(this);

        rltBackRoot.setOnClickListener(this);

        // Example: with flag 1 both titles are set and loadTimeRanges runs; the dialog stays until
        // a callback calls dismissAll or the back press closes it.
        if (flag == 1) {
            this.txtvTitle.setText("选择时段");
            value_tvs.setText("选择时段");

            // Passing this makes onBackPressRequested run when back is pressed while the dialog
            // shows.
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this);

            presenter.loadTimeRanges();


        } else if (flag == 0) {
            this.txtvTitle.setText("选择评分表");

            value_tvs.setText("选择巡检评分表");
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this);

            presenter.loadSheetItemsNew();

        }
    }

    /**
     * Builds a one-button notice from the dialog_input layout by hiding the input, the centre line
     * and the cancel button. Only the confirm button stays visible, and it closes the popup. The
     * popup is kept in the dialog field, so a later call replaces the one dismissDialog closes.
     */
    void showTipDialog(String title, String content) {

        View view = View.inflate(getContext(), R.layout.dialog_input, null);
        EditText editText = (EditText) view.findViewById(R.id.input_et);
        TextView title_tv = (TextView) view.findViewById(R.id.title);
        TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
        View line = view.findViewById(R.id.center_line);
        TextView queding_tv = (TextView) view.findViewById(R.id.positiveButton);
        TextView cancel_tv = (TextView) view.findViewById(R.id.negativeButton);

        editText.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        content_tv.setVisibility(View.VISIBLE);
        content_tv.setText(content);
        cancel_tv.setVisibility(View.GONE);
        // The cancel button is hidden, and its listener does nothing.
        cancel_tv.setOnClickListener(SelectScoreFragment::onNegativeClick);
        queding_tv.setText("我知道了");
        queding_tv.setOnClickListener(this::dismissDialog);
        title_tv.setText(title);
        dialog = new PopupHelper.Builder(getContext()).setCustomView(view).create();
        dialog.show();
    }

    /**
     * Closes the popup most recently built by showTipDialog; the dialog field is null until that
     * method has run.
     */
    private void dismissDialog(View view) {
        dialog.dismiss();
    }

    private static void onNegativeClick(View view) {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void onRequestError(ErrorInfo errorInfo) {
        // Closes the waiting dialog first, so a failed load does not leave it on screen.
        DialogHelper.getInstance().dismissAll();

        AppUtils.showToast(context, errorInfo.getErrorMsg());
    }

    @Override
    public void showDataAttrSetUpdateError(String errMsg) {

    }

    @Override
    public void showDataAttrSetDetailError(String errMsg) {
        DialogHelper.getInstance().dismissAll();

        AppUtils.showToast(context, errMsg);
    }

    @Override
    public void showConfigSetListError(String errMsg) {
        DialogHelper.getInstance().dismissAll();

        AppUtils.showToast(context, errMsg);
    }

    @Override
    public void showStoreBody(Body bodyList) {

    }

    @Override
    public void showStoreList(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showBaseResult(BaseRespone baseRespone) {

    }

    /**
     * Called on the main thread for every EventMessage posted while registered, including the ones
     * this fragment posts itself in onClick and showDataAttrSetUpdated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage event) {
        int type = event.type;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are the ones onCreateView reads back when savedInstanceState is not null.
        outState.putInt("flag", this.flag);
        outState.putString("selectedId", this.selectedId);
    }

    @Override
    public void onDestroyView() {

        // Because rootView is reused, it must leave its old parent first; Android throws when a
        // view that still has a parent is added to another.
        if (rootView.getParent() != null) {

            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Matches the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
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
    public void onFragmentMessage(Message message) {
    }

    @Override
    public void onClick(View view) {
        // The adapter received this fragment as its listener, so clicks on its item views arrive
        // here and are told apart by view id.
        if (R.id.rltBackRoot == view.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.dsc_tv == view.getId()) {
            // The clicked view's plain tag holds the id passed as data, and its tag1 slot holds
            // the title for the detail page.
            PageRequest pageRequest = new PageRequest();
            pageRequest.type = 13;
            pageRequest.tag = ScoreDetailFragment.TAG;
            pageRequest.data = (String) view.getTag();
            pageRequest.title = view.getTag(R.id.tag1);

            ((ActivityCallback) getActivity()).navigate(pageRequest);

        } else if (R.id.name_tv == view.getId() || R.id.select_img == view.getId()) {
            // Name and image clicks carry a CruiseShopData_New tag; its id and name go out as an
            // EventMessage of type 6 before the fragment goes back.
            CruiseShopData_New data = (CruiseShopData_New) view.getTag();
            EventBus.getDefault().post(new EventMessage(6, data.getId(), data.getName()));
            getActivity().onBackPressed();

        } else if (R.id.select_area_ll == view.getId()) {
            // Area rows keep a CruiseShopData under the R.id.decode tag key; its id and range go
            // out as type 7.
            CruiseShopData data = (CruiseShopData) view.getTag(R.id.decode);
            EventBus.getDefault().post(new EventMessage(7, data.getId(), data.getRange()));
            getActivity().onBackPressed();
        }


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onBackPressRequested() {
        // Closing every dialog is the only action on back while loading; any pending request is
        // not cancelled here.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public WeekDatePopup createItemView(View.OnClickListener itemsOnClick, String selectedParaName) {
        return null;
    }

    @Override
    public void showDataAttrSetUpdated(DataBody o) {
        // Posts a type 3 message with no payload, then leaves this page.
        EventBus.getDefault().post(new EventMessage(3));
        getActivity().onBackPressed();

    }

    @Override
    public void showTaskList(TaskpeopleResponList taskpeopleRespon) {

    }

    @Override
    public void showTask(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showTaskDetail(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showSignList(SignListBeanRes signListBean) {

    }

    @Override
    public void showSignBody(SignListBody signListBody) {

    }


    @Override
    public void showCorrectStatsFirst(CruiseShopBeanResList resList) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList resList) {

    }

    @Override
    public void showCachedInspectionsFailed(CruiseShopBeanResList resList) {

    }


    @Override
    public void showInspectionUpdated(CruiseShopBeanRes bean) {

    }

    @Override
    public void showTempInspectionDetailFailed(CruiseShopBeanRes bean) {

    }

    @Override
    public void showCorrectRecordDeleted(CruiseShopBeanRes bean) {

    }

    @Override
    public void showShopNew(CruiseShopBean_New bean) {
        // The dialogs close before the reply is checked, so they close on success, on a null list
        // and on a non-zero code.
        DialogHelper.getInstance().dismissAll();
        // Only code 0 counts as success; any other code shows the body's info text.
        if (bean.getBody().getCode() == 0) {
            dataList = bean.getBody().getData();
            // Code 0 with no data list is shown as a message instead of an empty list.
            if (dataList == null) {

                AppUtils.showToast(context, bean.getBody().getInfo());
                return;
            }


            // This constructor takes the list before the listener, while showTimeRanges uses the
            // order with the listener first.
            adapter = new CruiseShopAdapter2(context, dataList, this, flag, this.selectedId);
            score_list.setAdapter(adapter);
        } else {
            AppUtils.showToast(context, bean.getBody().getInfo());
            return;
        }

    }

    @Override
    public void showInspectionScoreSheet(CruiseShopBeanRes_n bean) {

    }

    @Override
    public void showInspectionDetail(CruiseShopBeanRes_n bean) {

    }

    @Override
    public void showTimeRangesFailed(CruiseShopBeanResList resList) {
        // This and showSheetListFailed treat the result as a message only: close dialogs and toast the
        // body info.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, resList.getBody().getInfo());
    }

    @Override
    public void showScore(ScoreBeanRes_n bean) {

    }

    @Override
    public void showShopMessage(String msg) {

    }

    @Override
    public void showDataAttrSetDeleteError(String msg) {

    }

    @Override
    public void showConfigChildSetListError(String msg) {

    }

    @Override
    public void showAppraise(AppraiseBeanRes_n bean) {

    }

    /**
     * Reads the info from the result body, so the body must be present.
     */
    @Override
    public void showSheetListFailed(CruiseShopBeanResList resList) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, resList.getBody().getInfo());
    }

    /**
     * Unlike showShopNew, no result code is checked; any non-null data list is shown.
     */
    @Override
    public void showTimeRanges(CruiseShopBodyList body) {
        // With null data this closes the dialogs and returns early.
        if (body.getData() == null) {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(context, body.getInfo());
            return;
        }
        // The dialogs close only after the adapter is set, so an exception while building the list
        // would leave them open.
        adapter = new CruiseShopAdapter2(context, this, body.getData(), flag, this.selectedId);
        score_list.setAdapter(adapter);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDataAttrSetInsertError(String errMsg) {
        // Insert errors are reported like the load errors: close the dialogs, then toast the
        // message.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errMsg);
    }

    @Override
    public void showTempInspectionDeleteFailed(CruiseShopBeanRes bean) {

    }

    @Override
    public void showCorrectRecordSaved(CruiseShopBeanRes bean) {

    }

    @Override
    public void showProblemRecordList(CruiseShopBeanRes bean) {

    }

    @Override
    public void showTrendChart(CruiseShopBeanRes bean) {

    }

    @Override
    public void showTempInspectionDeleted(CruiseShopBody bean) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes bean) {

    }

    @Override
    public void showDeductionHistogram(CruiseShopBeanRes bean) {

    }

    @Override
    public void showTempInspectionDetail(CruiseShopBody bean) {

    }

    @Override
    public void showInspectionList(CruiseShopBody bean) {

    }

    @Override
    public void showInspectionScoresSaved(CruiseShopBeanRes bean) {

    }

    @Override
    public void showCachedInspections(CruiseShopBodyList body) {

    }

    @Override
    public void showSpecialCheckSaved(CruiseShopBeanRes bean) {

    }

    @Override
    public void showSheetList(CruiseShopBodyList body) {

    }

    @Override
    public void showSpecialCheck(CruiseShopBeanRes bean) {

    }

    @Override
    public void showTempInspectionUpdateFailed(CruiseShopBeanRes bean) {

    }

    @Override
    public void showCorrectStatsSecond(CruiseShopBeanResList resList) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes bean) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes bean) {

    }

    @Override
    public void showCorrectStatsThird(CruiseShopBeanRes bean) {

    }

    @Override
    public void showProblemSaved(CruiseShopBeanRes bean) {

    }

    @Override
    public void showTempInspectionInsertFailed(CruiseShopBeanRes bean) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes bean) {

    }

    @Override
    public void showCategoryChart(CruiseShopBeanRes bean) {

    }

    @Override
    public void showShopError(String msg) {

    }

    @Override
    public void showInspectionListFailed(CruiseShopBeanRes bean) {

    }

    @Override
    public void showRecordDeleted(CruiseShopBeanRes bean) {

    }

    @Override
    public void showInspectionCreated(CruiseShopBeanRes bean) {

    }

    @Override
    public void showTempInspectionInserted(CruiseShopBody bean) {

    }

    @Override
    public void showTempInspectionUpdated(CruiseShopBody bean) {

    }

    @Override
    public void showDeductionItemList(CruiseShopBeanRes bean) {

    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes bean) {

    }

    @Override
    public void showCachedCounts(CruiseShopBeanRes bean) {

    }

    @Override
    public void onSelectionConfirmed(String selectedIds, String selectedNames, List<String> selectedRoles, List<String> selectedListp, List<String> selectedRolessub) {

    }

    @Override
    public void showConfigSetList(DataManaData o) {

    }

    @Override
    public void showDataAttrSetDetail(DataManaData o) {

    }

    @Override
    public void showDataAttrSetInserted(DataBody o) {

    }

    @Override
    public void showConfigChildSetList(DataManaData o) {

    }

    @Override
    public void showDataAttrSetDeleted(DataBody o) {

    }

}
