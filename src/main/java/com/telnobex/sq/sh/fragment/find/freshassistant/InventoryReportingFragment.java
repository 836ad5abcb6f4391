/*
 * Shows a two-row menu for inventory loss reporting and sends the host activity to another page
 * when a row is tapped. onCreateView inflates the layout once and caches it, and initViews binds
 * the views, creates a FreshAssistantPresenter and fills the list through ClaimantAdapter. A row
 * tap is matched by its label text and turned into a PageRequest that is handed to the activity's
 * navigate method. Of the view callbacks, only showError does any work here: it closes open
 * dialogs and shows the error message as a toast.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.adapter.find.ClaimantAdapter;
import com.telnobex.sq.sh.presenter.FreshAssistantContract;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.view.FreshAssistantView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;

import callback.ErrorInfo;
import failure.ActivityCallback;
import failure.PageRequest;

public class InventoryReportingFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantView {

    public static final String TAG = InventoryReportingFragment.class.getName();
    private View rootView;
    /**
     * Set in onAttach and used as the context for toasts in showError.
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
     * Written to the saved state in onSaveInstanceState and read back in onCreateView, but only
     * when the layout is inflated for the first time.
     */
    public int flag = 0;


    /**
     * Runs once per cached root view. ButterKnife.bind has to come first because the listener and
     * adapter set up afterwards use the bound fields.
     */
    private void initViews(View view) {
        ButterKnife.bind(this, view);

        // The presenter receives this fragment as its view; onDestroyView later calls detachView
        // on it.
        presenter = new FreshAssistantPresenter(this);

        // 返回
        rltBackRoot.setOnClickListener(this::onClick);

        initData();

    }

    void initData() {
        txtvTitle.setText("库存报损");
        fresh_lv.setOnItemClickListener(this::onItemClick);

        // The row labels double as navigation keys: onItemClick compares them with literal
        // strings, so renaming one here without changing onItemClick leaves that row doing nothing
        // when tapped.
        LinkedList<String> fruits =new LinkedList<>();
        fruits.add("创建报损");
        fruits.add("报损记录");
        adapter = new ClaimantAdapter(getContext(),fruits);
        fresh_lv.setAdapter(adapter);
    }


    @Override
    public void showAssistantList(FreshAssistantResList res) {

    }

    @Override
    public void showError(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getErrorMessage());
    }

    /**
     * Keeps the attaching context for showError, which needs a context for its toast.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Only the back row is given this listener; a tap hands control to the activity's own back
     * handling.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rltBackRoot:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * When hosted by Assistant_FreshActivity, the fragment adds itself to that activity's
     * fragmentStack; the contains check keeps the same instance from being listed twice if
     * onCreate runs again.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_FreshActivity) {
            if (!((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
        }
    }

    /**
     * Returns the same rootView on every call after the first, so the views, listeners and
     * presenter set up in initViews are kept when the fragment's view is torn down and later
     * recreated. Example: the first call inflates the layout and runs initViews; a later call
     * skips straight to the return.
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
     * The cached root has to be removed from its old parent here, because a view can have only one
     * parent and returning it from onCreateView again would otherwise fail when it is added to the
     * new container.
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
    public void showAssistantDetail(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantPage(FreshAssistantResList res) {

    }

    @Override
    public void showAssistantHistory(FreshAssistantResList res) {

    }

    @Override
    public void showAssistantStatus(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantAlert(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantSummary(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantTip(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantNote(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantMessage(String message) {

    }

    @Override
    public void showAssistantReply(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantResult(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantNext(FreshAssistantResList res) {

    }

    @Override
    public void showAssistantAction(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantRecord(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantLog(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantCard(FreshAssistantRes res) {

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }
    @Override
    public void onDestroy() {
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
    public void showAssistantNotice(FreshAssistantRes res) {

    }

    /**
     * Back press on the waiting dialog only dismisses the open dialogs; it does not leave the
     * page.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showAssistantFlag(FreshAssistantRes res) {

    }

    @Override
    public void showAssistantBatch(FreshAssistantResList res) {

    }

    @Override
    public void showAssistantCheck(FreshAssistantRes res) {

    }

    /**
     * Handles taps on fresh_lv only, and relies on the adapter's getItem returning the label
     * strings passed in initData. The host activity must implement ActivityCallback, or the cast
     * throws. Example: tapping '创建报损' sends PageRequest(14), and tapping '报损记录' sends
     * PageRequest(15) with type set to 0.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        switch (adapterView.getId()) {
            case R.id.fresh_lv:
                String itemtext = (String) adapterView.getAdapter().getItem(i);
                if(itemtext.equals("创建报损")){
                    PageRequest pageRequest = new PageRequest(14);
                    ((ActivityCallback) getActivity()).navigate(pageRequest);
                }else if(itemtext.equals("报损记录")){
                    PageRequest pageRequest = new PageRequest(15);
                    pageRequest.type = 0;
                    ((ActivityCallback) getActivity()).navigate(pageRequest);
                }
                break;
        }
    }
    /**
     * Stores flag under the key that onCreateView reads back on a fresh inflate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", flag);
    }


}
