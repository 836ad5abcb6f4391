/*
 * Lets the user pick one entry from an expandable list, sends the choice out over EventBus, then
 * leaves the screen. onCreateView reads posId and mode from saved state or from dataHolder, and
 * initView starts one presenter load chosen by mode. The presenter reports back through the view
 * callbacks below, and only the list, error and update ones do any work. showTopics and
 * showSheetList each build a CruiseCategoryAdapter that marks posId as selected, and each attaches
 * either a group-click or a child-click listener. A click posts an EventMessage of type 8 with an
 * id and a display name, then presses back.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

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
import com.telnobex.sq.sh.adapter.find.CruiseCategoryAdapter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter2;
import com.telnobex.sq.sh.view.CruiseShopView;
import com.telnobex.sq.sh.view.DataManageView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import failure.PageRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements several view interfaces, but most of their callbacks have empty bodies, so only the
 * methods with code react to presenter results.
 */
public class SelectCateFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, DataManageView, TreeDatatreeWin.SelectionCallback, ExpandableListView.OnChildClickListener, CruiseShopView, ExpandableListView.OnGroupClickListener {

    public static final String TAG = SelectCateFragment.class.getName();
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.value_tvs)
    TextView value_tvs;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.select_elv)
    ExpandableListView select_elv;
    private View rootView;
    private Context context;
    private PopupHelper dialog;
    private CruiseCategoryAdapter adapter;
    /**
     * Id of the entry currently chosen, handed to each new adapter as selectedId. It is set in
     * onCreateView and saved under the key posID.
     */
    public String posId = "";
    /**
     * Picks which list is shown: 1 loads topics and any other value loads sheet categories. It is
     * saved under the key flag.
     */
    public int mode = 0;

    /**
     * Created in initView with this fragment passed as its view.
     */
    private CruiseShopPresenter presenter;

    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        presenter = new CruiseShopPresenter2(this);

        rltBackRoot.setOnClickListener(this::onClick);
        select_elv.setGroupIndicator(null);
        // The topic branch also sets a subtitle and opens no waiting dialog.
        if (mode == 1) {// 提报：选择专题
            txtvTitle.setText("选择专题");
            value_tvs.setText("选择提报专题");
            presenter.loadTopics();
        } else {// 巡店：选择分类
            txtvTitle.setText("选择分类");
            // onBackPressRequested is passed as the dialog's back callback, and it closes all
            // dialogs.
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", SelectCateFragment.this::onBackPressRequested);
            presenter.loadSheetItems();
        }
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void showDataAttrSetDetailError(String msg) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, msg);
    }

    @Override
    public void showDataAttrSetUpdated(DataBody dataBody) {
        // Type 3 is posted before the back press so that subscribers elsewhere see it before this
        // screen is left.
        EventBus.getDefault().post(new EventMessage(3));
        getActivity().onBackPressed();
    }

    @Override
    public void showDataAttrSetDeleted(DataBody dataBody) {

    }

    @Override
    public void showDataAttrSetDeleteError(String msg) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, msg);
    }

    @Override
    public void showDataAttrSetInsertError(String msg) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, msg);
    }

    @Override
    public void showConfigChildSetList(DataManaData dataManaData) {

    }

    @Override
    public void showDataAttrSetDetail(DataManaData dataManaData) {

    }

    @Override
    public void showSignList(SignListBeanRes signListBeanRes) {

    }

    @Override
    public void showSignBody(SignListBody signListBody) {

    }

    @Override
    public void showDataAttrSetUpdateError(String msg) {

    }

    @Override
    public void showTask(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showConfigSetList(DataManaData dataManaData) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showTaskDetail(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showConfigSetListError(String msg) {

    }

    @Override
    public void showStoreList(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showStoreBody(Body body) {

    }

    @Override
    public void showDataAttrSetInserted(DataBody dataBody) {

    }

    @Override
    public void showConfigChildSetListError(String msg) {

    }

    @Override
    public void showCorrectStatsFirst(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList res) {
        // The result is accepted only when the body code is 0 and data is present; otherwise the
        // body's info text is shown as a toast.
        if (res.getBody().getCode() == 0 && res.getBody().getData() != null) {

            // Topic data go into the third constructor argument with the second left null, which
            // is the reverse of showSheetList.
            adapter = new CruiseCategoryAdapter(context, null, res.getBody().getData());
            adapter.selectedId=posId;

            select_elv.setAdapter(adapter);

            // Topics are chosen by tapping a group row, so only a group-click listener is
            // registered here.
            select_elv.setOnGroupClickListener(this);
            DialogHelper.getInstance().dismissAll();
        } else {
            AppUtils.showToast(context, res.getBody().getInfo());
        }
    }

    @Override
    public void showCorrectStatsSecond(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showTimeRangesFailed(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showSheetListFailed(CruiseShopBeanResList res) {
        // Closes the waiting dialog first so the failure toast is not left behind a spinner.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, res.getBody().getInfo());
    }

    @Override
    public void showInspectionScoreSheet(CruiseShopBeanRes_n cruiseShopBeanRes) {

    }

    @Override
    public void showShopError(String msg) {

    }

    @Override
    public void showShopMessage(String msg) {

    }

    @Override
    public void showRecordDeleted(CruiseShopBeanRes res) {

    }

    @Override
    public void showTempInspectionDetail(CruiseShopBody res) {

    }

    @Override
    public void showInspectionList(CruiseShopBody res) {

    }

    @Override
    public void showBaseResult(BaseRespone res) {

    }

    @Override
    public void showShopNew(CruiseShopBean_New res) {

    }

    @Override
    public void showInspectionListFailed(CruiseShopBeanRes res) {

    }

    @Override
    public void showCategoryChart(CruiseShopBeanRes res) {

    }

    @Override
    public void showTempInspectionInserted(CruiseShopBody res) {

    }

    @Override
    public void showTempInspectionInsertFailed(CruiseShopBeanRes res) {

    }

    @Override
    public void showTempInspectionUpdateFailed(CruiseShopBeanRes res) {

    }

    @Override
    public void showTempInspectionDeleted(CruiseShopBody res) {

    }

    @Override
    public void showTempInspectionUpdated(CruiseShopBody res) {

    }

    @Override
    public void showSpecialCheckSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void showScore(ScoreBeanRes_n res) {

    }

    @Override
    public void showAppraise(AppraiseBeanRes_n res) {

    }

    @Override
    public void showTimeRanges(CruiseShopBodyList res) {

    }

    @Override
    public void showCachedInspections(CruiseShopBodyList res) {

    }

    @Override
    public void showSheetList(CruiseShopBodyList res) {
        // A null data list ends the load early: the waiting dialog closes and the info text is
        // shown instead of a list.
        if (res.getData() == null) {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(context, res.getInfo());
            return;
        }
        // Sheet data go into the second constructor argument. Its groups hold child items, which
        // is why a child-click listener is attached below.
        adapter = new CruiseCategoryAdapter(context, res.getData(), null);
        adapter.selectedId=posId;
        select_elv.setAdapter(adapter);

        select_elv.setOnChildClickListener(this);

        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void showProblemSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void showDeductionItemList(CruiseShopBeanRes res) {

    }

    @Override
    public void showTrendChart(CruiseShopBeanRes res) {

    }

    @Override
    public void showDeductionHistogram(CruiseShopBeanRes res) {

    }

    @Override
    public void showTempInspectionDeleteFailed(CruiseShopBeanRes res) {

    }

    @Override
    public void showProblemRecordList(CruiseShopBeanRes res) {

    }

    @Override
    public void showTempInspectionDetailFailed(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectionDetail(CruiseShopBeanRes_n cruiseShopBeanRes) {

    }

    @Override
    public void showCorrectRecordDeleted(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes res) {

    }

    @Override
    public void showCorrectRecordSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes res) {

    }

    @Override
    public void showCorrectStatsThird(CruiseShopBeanRes res) {

    }

    @Override
    public void showSpecialCheck(CruiseShopBeanRes res) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectionCreated(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectionScoresSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes res) {

    }

    @Override
    public void showCachedInspectionsFailed(CruiseShopBeanResList res) {

    }

    @Override
    public void showCachedCounts(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectionUpdated(CruiseShopBeanRes res) {

    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes res) {

    }

    @Override
    public WeekDatePopup createItemView(View.OnClickListener itemsOnClick, String tbType) {
        return null;
    }

    /**
     * Shows a one-button notice using the shared dialog_input layout. The input box, divider and
     * negative button are hidden, so only the title, the message and the confirm button remain.
     */
    void showDialog(String title, String msg) {

        final View entryView = View.inflate(getContext(), R.layout.dialog_input, null);

        final EditText input_et = (EditText) entryView.findViewById(R.id.input_et);
        final TextView title_tv = (TextView) entryView.findViewById(R.id.title);
        final TextView content_tv = (TextView) entryView.findViewById(R.id.content_tv);
        View center_line = entryView.findViewById(R.id.center_line);
        TextView positiveButton = (TextView) entryView.findViewById(R.id.positiveButton);
        TextView negativeButton = (TextView) entryView.findViewById(R.id.negativeButton);

        input_et.setVisibility(View.GONE);
        center_line.setVisibility(View.GONE);
        content_tv.setVisibility(View.VISIBLE);
        content_tv.setText(msg);

        negativeButton.setVisibility(View.GONE);
        negativeButton.setOnClickListener(v -> {
        });

        positiveButton.setText("我知道了");
        // Confirming closes the popup held in the dialog field.
        positiveButton.setOnClickListener(v -> {
            dismissDialog(v);
        });

        title_tv.setText(title);

        // The field is overwritten on each call, so dismissDialog always acts on the most recently
        // created popup.
        dialog = new PopupHelper.Builder(getContext()).setCustomView(entryView).create();

        dialog.show();

    }

    private void dismissDialog(View view) {
        dialog.dismiss();
    }

    /**
     * Any request failure closes every dialog, including the loading one, and shows the error text
     * as a toast.
     */
    @Override
    public void onRequestError(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getMessage());
    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    /**
     * Keeps the attach context for toasts, dialogs and adapters, so those calls expect the
     * fragment to be attached.
     */
    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);

        this.context = mContext;

    }

    /**
     * Reads the group at groupPosition, then its child at childPosition from the group's item
     * list, so childPosition must lie within that list.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        CruiseShopData item = (CruiseShopData) parent.getExpandableListAdapter().getGroup(groupPosition);
        // The label joins the group name and the child text with a hyphen; for example, group A
        // and child B give A-B.
        String name = item.getName() + "-" + item.getItemsList().get(childPosition).getItems();
        // Type 8 carries the child's id and the label. This class's own refresh handles no types,
        // so the event is meant for other subscribers.
        EventBus.getDefault().post(new EventMessage(8, item.getItemsList().get(childPosition).getId(), name));

        getActivity().onBackPressed();
        // Returns false, so the click is not reported as consumed even though a back press has
        // already been requested.
        return false;
    }

    /**
     * Passed to the waiting dialog so that a back press during loading just closes all dialogs.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.rltBackRoot == id) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds this fragment to the host activity's fragmentStack only when the host is
        // Assistant_CruiseShopActivity. The contains check keeps a repeated onCreate from adding a
        // duplicate.
        if (getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
        }

        // EventBus throws when an object is registered twice, hence the isRegistered check.
        // Registration also needs at least one @Subscribe method, which refresh supplies.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached. A later onCreateView returns the same view and does not
        // read posId or mode again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_selectcate,
                    container, false);

            // Saved state wins over dataHolder. Missing keys fall back to an empty posId and to
            // mode 0.
            if (savedInstanceState != null) {
                posId = savedInstanceState.getString("posID", "");
                mode = savedInstanceState.getInt("flag", 0);
            } else {
                // dataHolder comes from the base class. Its posId is cast to String, so any other
                // type stored there throws ClassCastException.
                posId = (String) dataHolder.posId;
                mode = dataHolder.mode;
            }

            initView(rootView);

        }

        return rootView;
    }

    /**
     * The switch has no cases, so every event delivered here is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage msg) {
        switch (msg.type) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy(); // call the superclass method first
        // Unregisters without a check, as the counterpart of the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 当前fragment从activity重脱离时调用。
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Removes the cached view from its old parent, because a view that still has a parent
        // cannot be added to the next container in onCreateView.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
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
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // These keys must match the ones read in onCreateView: posID for posId and flag for mode.
        savedInstanceState.putString("posID", posId);
        savedInstanceState.putInt("flag", mode);
    }

    @Override
    public void onSelectionConfirmed(String position, String posName, List<String> depth, List<String> storeId, List<String> storePos) {

    }


    /**
     * A group tap selects a whole topic. The group's own id is posted with its name plus a
     * trailing space, for example A becomes "A ", and then the screen goes back.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        CruiseShopData item = (CruiseShopData) parent.getExpandableListAdapter().getGroup(groupPosition);
        EventBus.getDefault().post(new EventMessage(8, item.getId(), item.getName() + " "));

        getActivity().onBackPressed();
        // Returning false leaves the list's default group handling, such as expanding or
        // collapsing, in place.
        return false;
    }
}
