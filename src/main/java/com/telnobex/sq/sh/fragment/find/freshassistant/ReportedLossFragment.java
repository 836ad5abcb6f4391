/*
 * Shows the same two-row loss-reporting menu under another title and chooses the page for creating
 * a report according to whether cached report-loss entries exist. initData fills the list and asks
 * the presenter for the cache list; showDetailStatus reads the reply into pendingAction, and
 * onItemClick builds a PageRequest from it. The rows only become clickable after showDetailStatus
 * or showError has run. An EventBus subscription reloads the cache list behind a waiting dialog
 * whenever certain refresh codes arrive, so pendingAction is recomputed after those events.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.event.RefreshEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.ReportLossCacheList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.adapter.find.ClaimantAdapter;
import com.telnobex.sq.sh.presenter.FreshAssistantContract;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.view.FreshAssistantDetailView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback.ErrorInfo;
import failure.ActivityCallback;
import failure.PageRequest;

public class ReportedLossFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantDetailView {

    public static final String TAG = ReportedLossFragment.class.getName();
    private View rootView;
    /**
     * Set in onAttach; used for the toast in showError and for the waiting dialog in refresh.
     */
    private Context context;
    @BindView(R.id.rltBackRoot) RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle) TextView txtvTitle;
    @BindView(R.id.fresh_lv)
    ListView fresh_lv;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    private FreshAssistantContract presenter;
    private ClaimantAdapter adapter;

    /**
     * Written to the saved state and read back in onCreateView, only when the layout is inflated
     * for the first time.
     */
    public int flag = 0;
    /**
     * Page code used for the '创建报损' row: 17 until a reply says otherwise, 117 once a successful
     * reply holds at least one cache entry, and back to 17 when a successful reply's list is empty
     * or null.
     */
    private int pendingAction = 17;

    /**
     * Runs once per cached root view; binding must come before the presenter call in initData
     * because that flow ends in callbacks that touch the bound views.
     */
    private void initViews(View view) {
        ButterKnife.bind(this, view);

        presenter = new FreshAssistantPresenter(this);

        // 返回
        rltBackRoot.setOnClickListener(this::onClick);

        initData();

    }

    void initData() {
        txtvTitle.setText("库存报损调整");

        LinkedList<String> fruits =new LinkedList<>();
        fruits.add("创建报损");
        fruits.add("报损记录");
        ((ConstraintLayout.LayoutParams)smart_refresh.getLayoutParams()).setMargins(0,(int)getResources().getDimension(R.dimen.dp_10),0,0);
        adapter = new ClaimantAdapter(getContext(),fruits);
        fresh_lv.setAdapter(adapter);

        // Requests the cache list right away; no item listener is set in this method, so the rows
        // stay inert until showDetailStatus or showError runs.
        presenter.loadReportLossCacheList();
    }


    /**
     * Dismisses dialogs and enables row taps whatever the result. pendingAction changes only for a
     * non-null response whose body code is 0; any other code keeps the previous value. Example: a
     * code-0 reply with two cached entries sets 117, and a code-0 reply with an empty or missing
     * list sets 17.
     */
    @Override
    public void showDetailStatus(FreshAssistantRes res) {
        DialogHelper.getInstance().dismissAll();
        fresh_lv.setOnItemClickListener(this::onItemClick);
        if(res!=null&& res.getBody().getCode() == 0){
            List<ReportLossCacheList> digitalList = res.getBody().getData().getReportLossCacheList();

            if(digitalList!=null && digitalList.size()>0){
                pendingAction =  117;
            }else{
                pendingAction =  17;
            }

        }
    }


    /**
     * A failure still enables taps, so the rows then use whatever pendingAction holds: 17 if no
     * reply has succeeded yet.
     */
    @Override
    public void showError(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        fresh_lv.setOnItemClickListener(this::onItemClick);
        AppUtils.showToast(context, error.getErrorMessage());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rltBackRoot:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Besides joining the activity's fragmentStack once, the fragment registers with EventBus; the
     * isRegistered check matters because EventBus throws when the same subscriber registers twice.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_FreshActivity) {
            if (!((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Returns the same rootView after the first call, so initData, and with it the first
     * cache-list request, runs only once per fragment instance; later reloads come from refresh.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_claimantlist, container, false);

            if (savedInstanceState != null) {
                flag = savedInstanceState.getInt("flag");
            }

            this.initViews(rootView);
        }

        return rootView;
    }


    /**
     * The cached root is taken off its old parent so that onCreateView can hand it to a new
     * container; a view can have only one parent.
     */
    @Override
    public void onDestroyView() {
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);// 保持布局一次加载
        }
        if (presenter != null)
            presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void showDetailHeader(FreshAssistantRes res) {

    }

    @Override
    public void showDetailBody(FreshAssistantRes res) {

    }

    @Override
    public void showDetailFooter(FreshAssistantRes res) {

    }

    @Override
    public void showDetailImage(FreshAssistantRes res) {

    }

    @Override
    public void showDetailTag(FreshAssistantRes res) {

    }

    @Override
    public void showDetailTime(FreshAssistantRes res) {

    }

    @Override
    public void showDetailOwner(FreshAssistantRes res) {

    }

    @Override
    public void showDetailLink(FreshAssistantRes res) {

    }

    @Override
    public void showDetailNote(FreshAssistantRes res) {

    }

    @Override
    public void showDetailMark(FreshAssistantRes res) {

    }

    @Override
    public void showDetailList(FreshAssistantResList res) {

    }

    @Override
    public void showDetailAlert(FreshAssistantRes res) {

    }

    @Override
    public void showDetailSummary(FreshAssistantRes res) {

    }

    @Override
    public void showDetailTip(FreshAssistantRes res) {

    }

    @Override
    public void showDetailMessage(String message) {

    }

    @Override
    public void showDetailExtra(FreshAssistantRes res) {

    }

    @Override
    public void showDetailRecord(FreshAssistantRes res) {

    }

    @Override
    public void showDetailListPage(FreshAssistantResList res) {

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }
    /**
     * Unregistering here pairs with the registration in onCreate, so refresh events keep arriving
     * between onDestroyView and onDestroy as well.
     */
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
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Back press on the waiting dialog shown by refresh only dismisses dialogs; it does not cancel
     * the pending reload.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Handles taps on fresh_lv only, and the host activity must implement ActivityCallback.
     * Example: with at least one cached entry, tapping '创建报损' sends PageRequest(117); tapping
     * '报损记录' always sends PageRequest(17) with mode set to 1.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        switch (adapterView.getId()) {
            case R.id.fresh_lv:
                String itemtext = (String) adapterView.getAdapter().getItem(i);
                if(itemtext.equals("创建报损")){
                    PageRequest pageRequest = new PageRequest(pendingAction);
                    ((ActivityCallback) getActivity()).navigate(pageRequest);
                }else if(itemtext.equals("报损记录")){
                    PageRequest pageRequest = new PageRequest(17);
                    pageRequest.mode = 1;
                    ((ActivityCallback) getActivity()).navigate(pageRequest);
                }
                break;
        }
    }
    /**
     * Stores flag under the key that onCreateView reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", flag);
    }
    /**
     * Delivered on the main thread because it shows a dialog. Only codes 116, 7, 119 and 117
     * trigger a reload, and other codes are ignored. The waiting dialog opened here is closed by
     * showDetailStatus or showError, and back on it calls onBackPressRequested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event){
        if (event.code == 116||event.code == 7||event.code == 119||event.code == 117) {
            DialogHelper.getInstance().showWaitingDialogWithText(context, "", this::onBackPressRequested);
            presenter.loadReportLossCacheList();
        }
    }

}
