/*
 * Shows the inventory counts not yet submitted and lets the user open one, delete one or start a
 * new one. initViews binds the views, creates the presenter and calls loadData, which shows a
 * waiting dialog and requests the list. The presenter replies through the FreshAssistantDetailView
 * callbacks, of which only showDetailList, showDetailTip and showError do work here. A successful
 * delete posts a RefreshEvent and reloads, and EventBus RefreshEvents tagged 114, 115 or 5 also
 * reload. Row clicks and the new button go to the host activity as PageRequest code 14.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.event.RefreshEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.adapter.find.FreshInventoryAdapter;
import com.telnobex.sq.sh.presenter.FreshAssistantContract;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.view.FreshAssistantDetailView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import callback.ErrorInfo;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class StarteInventoryFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, FreshAssistantDetailView, AdapterView.OnItemClickListener {
    public final static String TAG = StarteInventoryFragment.class.getName();
    /**
     * Inflated once per fragment instance; later onCreateView calls return it as is, so binding
     * and the first load are not repeated.
     */
    private View rootView;
    private Context context;
    private FreshAssistantContract presenter;
    private FreshInventoryAdapter adapter;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.good_lv)
    ListView good_lv;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;


    private void initViews(View view) {
        ButterKnife.bind(this, view);
        presenter = new FreshAssistantPresenter(this);
        rltBackRoot.setOnClickListener(this);
        loadData();
    }

    /**
     * 加载数据
     */
    void loadData() {
        txtvTitle.setText("开始盘点");
        sure_btn.setText("新建");
        // The fragment is the dialog's back-press callback, so pressing back during loading
        // reaches onBackPressRequested, which closes all dialogs.
        DialogHelper.getInstance().showWaitingDialogWithText(context, "", this);
        presenter.loadNotSubmittedInventories();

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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Joins the host's fragmentStack only when hosted by Assistant_FreshActivity; the contains
        // check keeps a repeated onCreate on the same instance from adding it twice.
        if (getActivity() instanceof Assistant_FreshActivity) {
            if (!(((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this))) {
                ((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
            }
        }


        // Guarded because onCreateView registers too, after onDestroyView has unregistered, and
        // EventBus throws if one subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_inventory_start, container, false);
            initViews(rootView);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void onDestroyView() {
        // Removes the cached view from its old container so the next onCreateView can return it;
        // Android refuses to add a view that already has a parent.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (null != presenter)
            presenter.detachView();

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
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onDetach() {

        super.onDetach();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDetailStatus(FreshAssistantRes res) {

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
    public void showDetailTag(FreshAssistantRes res) {

    }

    @Override
    public void showDetailTime(FreshAssistantRes res) {

    }

    @Override
    public void showDetailImage(FreshAssistantRes res) {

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
    public void showDetailAlert(FreshAssistantRes res) {

    }

    @Override
    public void showDetailRecord(FreshAssistantRes res) {

    }

    @Override
    public void showDetailMark(FreshAssistantRes res) {

    }

    /**
     * Receives the not-submitted list. Every response first closes the waiting dialog and attaches
     * the new button's listener, so the button does nothing before the first load ends. A non-zero
     * body code is a failure: its info is toasted and the list on screen stays as it was.
     */
    @Override
    public void showDetailList(FreshAssistantResList detailList) {

        DialogHelper.getInstance().dismissAll();
        sure_btn.setOnClickListener(this);
        if (0 != detailList.getBody().getCode()) {
            AppUtils.showToast(context, detailList.getBody().getInfo());
            return;
        }
        // The adapter gets this fragment as listener; onClick expects its state_tv and delete_tv
        // views to carry the inventory's String tag.
        List starteInventoryList = detailList.getBody().getData();
        adapter = new FreshInventoryAdapter(context, starteInventoryList, this);
        good_lv.setAdapter(adapter);


    }

    @Override
    public void showDetailSummary(FreshAssistantRes res) {

    }

    /**
     * Receives the delete result; its info is toasted on success and failure alike.
     */
    @Override
    public void showDetailTip(FreshAssistantRes res) {

        AppUtils.showToast(context, res.getBody().getInfo());

        if (0 != res.getBody().getCode()) {
            return;
        }


        // Tag 118 tells other subscribers the list changed; this fragment does not reload on it.
        // The reload ends in showDetailList, which closes the waiting dialog opened for the
        // delete.
        EventBus.getDefault().post(new RefreshEvent(118));
        presenter.loadNotSubmittedInventories();
    }

    @Override
    public void showDetailMessage(String message) {

    }

    @Override
    public void showDetailListPage(FreshAssistantResList pageList) {

    }

    @Override
    public void showDetailExtra(FreshAssistantRes res) {

    }

    /**
     * Failure path for any request: restores the new button, closes the waiting dialog and toasts
     * the error message.
     */
    @Override
    public void showError(ErrorInfo error) {
        sure_btn.setOnClickListener(this);
        sure_btn.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getErrorMsg());
    }

    /**
     * One listener serves the header, the new button and the adapter's row views, told apart by
     * id. The navigation branches cast the host to ActivityCallback, which throws
     * ClassCastException if the host does not implement it.
     */
    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.state_tv == v.getId()) {
            PageRequest request = new PageRequest(14);
            request.position = 0;
            // The row's tag names the inventory to open; the new button sends the same page code
            // without a tag.
            request.tag = (String) v.getTag();
            ((ActivityCallback) getActivity()).navigate(request);
        } else if (R.id.delete_tv == v.getId()) {
            // The first callback confirms: it closes the shared confirm dialog, shows the waiting
            // dialog and deletes by the row's tag, answered in showDetailTip. The second only
            // closes the dialog.
            com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(context, "是否删除？", "否", "是", "", inflate -> {
                com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
                DialogHelper.getInstance().showWaitingDialogWithText(context, "", this);
                presenter.deleteInventory((String) v.getTag());
            }, inflate -> {
                com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
            });
        } else if (R.id.sure_btn == v.getId()) {
            PageRequest request = new PageRequest(14);
            request.position = 0;
            ((ActivityCallback) getActivity()).navigate(request);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        // Runs on the main thread, so it can show dialogs directly; other tags, 118 included, are
        // ignored.
        if (114 == event.tag || 115 == event.tag || 5 == event.tag) {
            DialogHelper.getInstance().showWaitingDialogWithText(context, "", this);
            presenter.loadNotSubmittedInventories();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results so EasyPermissions can dispatch them to this fragment's
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


}
