/*
 * Shows a fixed three-entry menu for stock taking and turns a tap on an entry into a PageRequest
 * that the host activity navigates to. On first view creation, initView binds the views and builds
 * the presenter, then initData fills the list and asks the presenter for not-submitted
 * inventories. showDetailList records in listType whether any came back, and that field decides
 * which page the first entry opens. RefreshEvent codes 114, 115, 5 and 118 repeat the load behind
 * a waiting dialog, which showDetailList or showError then close. List taps are ignored until one
 * of those two callbacks has installed the item listener.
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

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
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

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockTakingFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantDetailView {
    public static final String TAG = StockTakingFragment.class.getName();
    /**
     * Within this class it is only written to the saved state and read back when the view is first
     * inflated.
     */
    public int flag= 0;

    /**
     * Inflated once and kept, so a later onCreateView returns the same tree and initView does not
     * run again.
     */
    private View rootView;
    /**
     * Set in onAttach and used for the error toast and the waiting dialog.
     */
    private Context context;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.fresh_lv)
    ListView fresh_lv;
    private ClaimantAdapter adapter;
    /**
     * Page code the first menu entry opens: it starts at 14 and becomes 114 once a load reports at
     * least one not-submitted inventory.
     */
    private int listType = 14;
    private FreshAssistantContract presenter;

    private void initView(View v) {
        // Binding must come first, because the click listener and initData below dereference the
        // bound fields.
        ButterKnife.bind(this, v);
        // The fragment passes itself as the view, so the presenter can report through the
        // FreshAssistantDetailView methods below; only showDetailList and showError act on what
        // they receive.
        presenter = new FreshAssistantPresenter(this);

        rltBackRoot.setOnClickListener(this);
        initData();
    }

    void initData() {
        txtvTitle.setText("库存盘点调整");
        // The list order here is the display order, and onItemClick compares the tapped item with
        // these same literals, so a label changed here must also be changed there.
        List<String> str = new LinkedList<>();
        str.add("开始盘点");
        str.add("盘点记录");
        str.add("导出");

        // The cast assumes the refresh layout sits in a ConstraintLayout; the top margin is the
        // dp_10 dimension in pixels, truncated from float to int.
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) smart_refresh.getLayoutParams();
        clp.setMargins(0, (int) getResources().getDimension(R.dimen.dp_10), 0, 0);

        adapter= new ClaimantAdapter(getContext(),str);
        fresh_lv.setAdapter(adapter);
        // No item listener is set yet, so taps on the menu do nothing until this load answers.
        presenter.loadNotSubmittedInventories();
    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void showDetailHeader(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showDetailStatus(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showDetailBody(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showDetailFooter(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showDetailLink(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showDetailRecord(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showDetailExtra(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showDetailNote(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showDetailMark(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showDetailAlert(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showDetailImage(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showDetailOwner(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showDetailSummary(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showDetailTip(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showDetailTag(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showDetailTime(FreshAssistantRes freshAssitantRes) {

    }

    @Override
    public void showDetailListPage(FreshAssistantResList freshAssitantRes) {

    }

    @Override
    public void onFragmentMessage(Message msg) {
    }

    @Override
    public void showDetailMessage(String info) {

    }

    @Override
    public void showDetailList(FreshAssistantResList freshAssitantRes) {
        // Closes the waiting dialog that refresh() may have opened before reloading.
        DialogHelper.getInstance().dismissAll();
        // The menu becomes tappable only here or in showError.
        fresh_lv.setOnItemClickListener(this);
        // A null response or a non-zero code leaves listType unchanged. Example: a load returning
        // 3 items sets 114, and a later reload returning 0 items sets it back to 14.
        if (freshAssitantRes != null && freshAssitantRes.getBody().getCode() == 0) {
            if (freshAssitantRes.getBody().getData().size() > 0) {
                listType = 114;
            }else {
                listType = 14;
            }
        }
    }

    @Override
    public void showError(ErrorInfo error) {

        //如果加载中
        DialogHelper.getInstance().dismissAll();

        // The listener is installed on failure too, so the menu still works; listType then keeps
        // its previous value.
        fresh_lv.setOnItemClickListener(this);

        AppUtils.showToast(context, error.getMessage());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onBackPressRequested() {
        // Backing out only closes the dialog; the load that refresh started keeps going.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds this fragment to the host's fragmentStack at most once, and only when the host is
        // an Assistant_FreshActivity.
        if (getActivity() instanceof Assistant_FreshActivity && !((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
        }

        // The check avoids a second register call, which EventBus rejects with an exception; the
        // matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(StockTakingFragment.this)) {
            EventBus.getDefault().register(StockTakingFragment.this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A cached rootView is returned as is, so the saved flag and initView only matter on the
        // first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_claimantlist, container, false);
            if (savedInstanceState != null) {
                flag = savedInstanceState.getInt(
                        "flag");
            }
            initView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {

        // The kept view is removed from its old container, because a View that already has a
        // parent cannot be added to another one; the next onCreateView hands it back.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        if (presenter != null) presenter.detachView();
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(StockTakingFragment.this);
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only fresh_lv is handled; taps from any other AdapterView are ignored.
        switch (parent.getId()) {
            case R.id.fresh_lv:
                // Items are the label strings set up in initData.
                String str = (String) parent.getAdapter().getItem(position);
                if (str.equals("开始盘点")){
                    // Uses listType as left by the last load. The host activity must implement
                    // ActivityCallback, or the cast throws ClassCastException.
                    PageRequest pageRequest = new PageRequest(listType);
                    ((ActivityCallback) getActivity()).navigate(pageRequest);

                }else if (str.equals("盘点记录")){
                    // Always page 14 in mode 1, whatever listType holds.
                    PageRequest pageRequest = new PageRequest(14);
                    pageRequest.mode = 1;
                    ((ActivityCallback) getActivity()).navigate(pageRequest);

                }else if (str.equals("导出")){
                    // Page 555 with the default mode.
                    PageRequest pageRequest = new PageRequest(555);
                    ((ActivityCallback) getActivity()).navigate(pageRequest);

                }
                break;
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", flag);
    }

    /**
     * Runs on the main thread because it opens a dialog; codes other than these four are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        switch (event.code) {
            case 114:
            case 115:
            case 5:
            case 118:
                DialogHelper.getInstance().showWaitingDialogWithText(context, "", this);
                presenter.loadNotSubmittedInventories();
                break;
        }
    }
}
