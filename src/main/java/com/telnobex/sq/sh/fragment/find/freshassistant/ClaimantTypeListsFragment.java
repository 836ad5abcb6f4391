/*
 * A one-screen picker with no paging. Depending on listType, it loads a compensation type list or
 * a list of purchase persons. Results arrive in showAssistantCheck or showAssistantRecord, which
 * build a new FreshClaimantAdapter2 in mode 0 or mode 1 and close the waiting dialog that initData
 * opened. Tapping a row posts a RefreshEvent with the chosen id and name, then goes back to the
 * previous screen.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.RefreshEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.adapter.SimpleTreeRecyclerAdapter;
import com.telnobex.sq.sh.adapter.find.FreshClaimantAdapter2;
import com.telnobex.sq.sh.presenter.FreshAssistantContract;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.view.FreshAssistantView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import callback.ErrorInfo;

import failure.PageRequest;

import org.greenrobot.eventbus.EventBus;

public class ClaimantTypeListsFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantView, SimpleTreeRecyclerAdapter.OnCheckListener {

    private View rootView;
    private Context context;
    public static final String TAG = ClaimantTypeListsFragment.class.getName();
    @BindView(R.id.fresh_lv)
    ListView fresh_lv;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.rltShopPerformHeadRoot)
    RelativeLayout rltShopPerformHeadRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refresh_smart;
    private FreshAssistantContract presenter;
    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;
    //0是申偿类型，2是补偿方式，其他是采购负责人
    public int listType = 0;
    /**
     * These public fields are read when the view is first built, so a caller must set them before
     * onCreateView runs.
     */
    public String shopId = "";
    public String categoryId = "";
    public String selectedIds = "";
    public String userId = "";
    private FreshClaimantAdapter2 adapter;
    /**
     * Used as the request argument for listType 0. The listType 2 branch changes it to "2".
     */
    private String defaultType = "1";

    private void initView(View rootview) {

        ButterKnife.bind(this, rootview);
        // Hides the filter header, since this screen has no filter.
        rltShopPerformHeadRoot.setVisibility(View.GONE);
        presenter = new FreshAssistantPresenter(this);
        rltBackRoot.setOnClickListener(this);

        // Refresh and load-more are both switched off because the list is loaded once, in
        // initData.
        refresh_smart.setEnableRefresh(false);
        refresh_smart.setEnableLoadMore(false);
        initData();
    }

    void initData() {

        // The waiting dialog opens before the request. Both branches of showAssistantCheck
        // close it, and so does showError.
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this::onBackPressRequested);

        // Any listType other than 0 or 2 loads purchase persons for the given shop, category and
        // user.
        if (listType == 0) {
            txtvTitle.setText("选择申偿类型");
            presenter.loadCompensateTypeList(defaultType);
        } else if (listType == 2) {
            txtvTitle.setText("选择补偿方式");
            defaultType = "2";
            presenter.loadCompensateTypeList("2");
        } else {
            txtvTitle.setText("选择采购负责人");
            presenter.loadChargePersonList("APPSXGJ", shopId, categoryId, userId);
        }
        fresh_lv.setOnItemClickListener(this);

        // The cast only works when fresh_lv's layout params are SmartRefreshLayout.LayoutParams.
        SmartRefreshLayout.LayoutParams margin = (SmartRefreshLayout.LayoutParams) fresh_lv.getLayoutParams();
        margin.setMargins(0, 0, 0, 0);
    }

    @Override
    public void showAssistantCheck(FreshAssistantRes assistantRes) {

        // A non-zero code closes the dialog and shows the response's info text as a toast. The
        // list is left unchanged.
        if (assistantRes.getBody().getCode() != 0) {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(getContext(), assistantRes.getBody().getInfo());
        } else {
            // A new adapter is built for each response. selectedIds is passed through to it
            // unchanged.
            adapter = new FreshClaimantAdapter2(getContext(), assistantRes.getBody().getData().getList(), 0, selectedIds);
            fresh_lv.setAdapter(adapter);

            if (adapter.getCount() < 1) {
                refresh_smart.setVisibility(View.GONE);
            } else {
                refresh_smart.setVisibility(View.VISIBLE);
            }

            fresh_lv.setEmptyView(emp_ll);
            // Sets the empty-state text for the type list. showAssistantRecord sets a different
            // text for an empty person list.
            report_error_txtv.setText("暂无选项");
            DialogHelper.getInstance().dismissAll();
        }

    }

    @Override
    public void showAssistantNote(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantMessage(String msg) {


    }

    @Override
    public void showAssistantReply(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantResult(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantNext(FreshAssistantResList assistantRes) {


    }

    @Override
    public void showAssistantAction(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantList(FreshAssistantResList assistantRes) {


    }

    @Override
    public void showAssistantDetail(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantPage(FreshAssistantResList assistantRes) {


    }

    @Override
    public void showAssistantHistory(FreshAssistantResList assistantRes) {


    }

    @Override
    public void showAssistantNotice(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantStatus(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantAlert(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantLog(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantCard(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantTip(FreshAssistantRes assistantRes) {


    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    /**
     * There is no page counter to roll back here, so an error only closes the dialog and shows a
     * toast.
     */
    @Override
    public void showError(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getMessage());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View view) {

        if (R.id.rltBackRoot == view.getId()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers in the host's fragmentStack the same way as the list screen. This class only
        // posts events, so it does not register with EventBus.
        if ((getActivity() instanceof Assistant_FreshActivity) && !((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Caches the root view as ClaimantListFragment does, and restores listType from "flag"
        // before initView uses it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_claimantlists, container, false);
            if (savedInstanceState != null) {
                listType = savedInstanceState.getInt("flag");
            }
            initView(rootView);

        }
        return rootView;
    }

    @Override
    public void onDestroyView() {

        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (null != presenter) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onBackPressRequested() {

        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (parent.getId() == R.id.fresh_lv) {

            FreshClaimantList freshClaimant = (FreshClaimantList) parent.getAdapter().getItem(position);
            // Type and compensation lists post event type 2 with the row's id and content; the
            // person list posts type 4 with the purchase user id and name. A person row whose
            // getIsUserAuth() is 2 is ignored: nothing is posted and the screen stays open.
            if (listType == 0 || listType == 2) {
                EventBus.getDefault().post(new RefreshEvent(2, freshClaimant.getId(), freshClaimant.getContent()));
            } else {
                if (freshClaimant.getIsUserAuth() == 2) {
                    return;
                }
                EventBus.getDefault().post(new RefreshEvent(4, freshClaimant.getPurchaseUserId(), freshClaimant.getPurchaseUserName()));
            }
            // Goes back only after the event is posted, so the receiving screen gets the choice.
            getActivity().onBackPressed();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", listType);
    }

    @Override
    public void showAssistantRecord(FreshAssistantRes assistantRes) {

        // Handles the person list in the same way as showAssistantCheck, but builds the adapter in
        // mode 1 and sets its own empty-state text.
        if (assistantRes.getBody().getCode() != 0) {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(getContext(), assistantRes.getBody().getInfo());
        } else {
            adapter = new FreshClaimantAdapter2(getContext(), assistantRes.getBody().getData().getList(), 1, selectedIds);
            fresh_lv.setAdapter(adapter);
            fresh_lv.setEmptyView(emp_ll);
            if (adapter.getCount() < 1) {
                refresh_smart.setVisibility(View.GONE);
            } else {
                refresh_smart.setVisibility(View.VISIBLE);
            }
            report_error_txtv.setText("该商品暂无负责采购，请联系管理员");
            DialogHelper.getInstance().dismissAll();
        }

    }

    @Override
    public void showAssistantSummary(FreshAssistantRes assistantRes) {


    }

    @Override
    public void showAssistantBatch(FreshAssistantResList resultRes) {


    }

    @Override
    public void showAssistantFlag(FreshAssistantRes assistantRes) {


    }

    /**
     * The tree-check callbacks do nothing here: onCheckChanged always returns false and
     * onNodeSelected is empty.
     */
    @Override
    public boolean onCheckChanged(boolean checked) {
        return false;
    }

    @Override
    public void onNodeSelected(TreeNode node) {

    }

    @Override
    public void onFragmentMessage(Message msg) {


    }
}
