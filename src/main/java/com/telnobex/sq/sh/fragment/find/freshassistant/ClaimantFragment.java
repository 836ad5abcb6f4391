/*
 * Shows the entry menu of the purchase claim feature, whose items depend on whether the current
 * user is a purchasing person. initViews binds the views, creates a FreshAssistantPresenter and
 * calls initData, which shows a waiting dialog and asks the presenter to check the user. The
 * answer arrives in showAssistantSummary, which fills the list, or in showError. Tapping an item
 * maps its label to a PageRequest page number and hands it to the host activity's navigate. Most
 * other FreshAssistantView callbacks have empty bodies here.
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
import com.telnobex.sq.sh.view.FreshAssistantView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.LinkedList;

public class ClaimantFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantView {
    public static final String TAG = ClaimantFragment.class.getName();
    private View rootView;
    private Context context;
    @BindView(R.id.fresh_lv)
    ListView fresh_lv;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    private ClaimantAdapter adapter;
    private FreshAssistantContract presenter;

    /**
     * This flag survives recreation: onSaveInstanceState writes it under the "flag" key and
     * onCreateView reads it back.
     */
    public int currentFlag = 0;

    private void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        presenter = new FreshAssistantPresenter(this);
        rltBackRoot.setOnClickListener(this);
        initData();
    }

    void initData() {
        txtvTitle.setText("采购申偿");
        // The cast requires the refresh layout's parent to be a ConstraintLayout. The top margin
        // is the dp_10 dimension converted to pixels.
        ConstraintLayout.LayoutParams smartParams = (ConstraintLayout.LayoutParams) smart_refresh.getLayoutParams();
        smartParams.setMargins(0, (int) ClaimantFragment.this.getResources().getDimension(R.dimen.dp_10), 0, 0);
        fresh_lv.setOnItemClickListener(this);
        // Stays open until showAssistantSummary or showError dismisses it, or the user presses
        // back.
        DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中", this);
        presenter.checkPurchasingPerson();
    }

    @Override
    public void showAssistantSummary(FreshAssistantRes res) {
        // Any code other than 0 stops here with the server's info message, and the list stays
        // empty.
        if (res.getBody().getCode() != 0) {
            AppUtils.showToast(getContext(), res.getBody().getInfo());
            DialogHelper.getInstance().dismissAll();
            return;
        }
        // The labels added below must match the strings tested in onItemClick exactly, because
        // items are dispatched by label. Any value other than "1" gives the claim menu.
        LinkedList<String> names = new LinkedList<>();

        // Purchasing staff see the review menu, everyone else the claim menu
        if (res.getBody().getData().getIsPurchasingPerson().equals("1")) {
            names.add("查看申偿单");
            names.add("我的采购类别");
            names.add("我的供应商");
        } else {
            names.add("创建申偿");
            names.add("我的申偿单");
        }
        // A new adapter is created for each reply instead of updating the old one.
        adapter = new ClaimantAdapter(getContext(), names);
        fresh_lv.setAdapter(adapter);
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void showAssistantList(FreshAssistantResList res) {

    }
    @Override
    public void showAssistantStatus(FreshAssistantRes res) {

    }
    @Override
    public void showAssistantAlert(FreshAssistantRes res) {

    }
    @Override
    public void showAssistantTip(FreshAssistantRes res) {

    }
    @Override
    public void showAssistantNote(FreshAssistantRes res) {

    }
    @Override
    public void showAssistantMessage(String code) {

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
    public void showAssistantPage(FreshAssistantResList res) {

    }

    @Override
    public void showAssistantCheck(FreshAssistantRes res) {

    }

    @Override
    public void showError(ErrorInfo err) {
        // Closes the waiting dialog opened in initData before showing the error message.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(this.context, err.getErrorMessage());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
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
        // When hosted by Assistant_FreshActivity, the fragment adds itself to the host's
        // fragmentStack once.
        if (getActivity() instanceof Assistant_FreshActivity) {
            if (!((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflation and initialisation run only once, so savedInstanceState is read only on the
        // first creation of the view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_claimantlist, container, false);
            if (savedInstanceState != null) {
                currentFlag = savedInstanceState.getInt("flag");
            }
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaching the cached view from its old parent lets onCreateView return it into a new
        // container.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.fresh_lv) {
            // Rows are matched by label text. For example, the review entry opens page 6 with
            // listType 0, and the user's own claims open the same page 6 with listType 1.
            String item = (String) parent.getAdapter().getItem(position);
            if (item.equals("创建申偿")) {
                // Each branch casts the host activity, so the host must implement
                // ActivityCallback.
                PageRequest request = new PageRequest(5);
                ((ActivityCallback) getActivity()).navigate(request);
            } else if (item.equals("查看申偿单")) {
                PageRequest request = new PageRequest(6);
                request.listType = 0;
                ((ActivityCallback) getActivity()).navigate(request);
            } else if (item.equals("我的申偿单")) {
                PageRequest request = new PageRequest(6);
                request.listType = 1;
                ((ActivityCallback) getActivity()).navigate(request);
            } else if (item.equals("我的采购类别")) {
                PageRequest request = new PageRequest(7);
                ((ActivityCallback) getActivity()).navigate(request);
            } else if (item.equals("我的供应商")) {
                PageRequest request = new PageRequest(9);
                ((ActivityCallback) getActivity()).navigate(request);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreateView reads.
        outState.putInt("flag", currentFlag);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressRequested() {
        // Pressing back while the waiting dialog is shown only closes the dialogs here.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void showAssistantDetail(FreshAssistantRes detail) {

    }

    @Override
    public void showAssistantHistory(FreshAssistantResList history) {

    }

    @Override
    public void showAssistantFlag(FreshAssistantRes flag) {
    }


    @Override
    public void showAssistantNotice(FreshAssistantRes res) {
    }

    @Override
    public void showAssistantBatch(FreshAssistantResList res) {
    }
}
