/*
 * Shows the list of configuration sets loaded through DataManagePresenterImpl and opens a child
 * page for the row the user taps. On first view creation initView shows a waiting dialog and calls
 * loadConfigSets. The presenter answers through the DataManageView callbacks: showConfigSetList
 * installs a new DataListAdapter, and the error callbacks close the dialog and show a toast. The
 * fragment registers with EventBus in onCreate and unregisters in onDestroy. While registered,
 * events of type 3 or 4 repeat the same load.
 */
package com.telnobex.sq.sh.fragment.find;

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

import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataList;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_DataManageActivity;
import com.telnobex.sq.sh.adapter.find.DataListAdapter;
import com.telnobex.sq.sh.presenter.DataManagePresenterImpl;
import com.telnobex.sq.sh.presenter.TaskPresenter2;
import com.telnobex.sq.sh.view.DataManageView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import callback.ErrorInfo;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataSetFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, DataManageView {
    public static final String TAG = "DataSetFragment";

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.dataset_lv)
    ListView dataset_lv;

    /**
     * Created in initView, so it is null until the view has been built once.
     */
    private TaskPresenter2 presenter;

    private View rootView;
    private Context context;

    /**
     * Replaced as a whole on each successful load, together with a new adapter.
     */
    private List<DataList> dataList;

    private DataListAdapter adapter;

    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // The presenter is created before loadConfigSets, and its results come back to this fragment
        // through the DataManageView callbacks.
        presenter = new DataManagePresenterImpl(this);
        txtvTitle.setText("通用设置");
        rltBackRoot.setOnClickListener(this);
        dataset_lv.setOnItemClickListener(this);
        // This waiting dialog is dismissed by showConfigSetList, showConfigSetListError or showError, or by a
        // back press through onBackPressRequested.
        DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", () -> onBackPressRequested());
        presenter.loadConfigSets();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped row's DataList supplies the name and id for a type 2 PageRequest. The host
        // activity must implement ActivityCallback, or the cast throws.
        if (adapterView.getId() == R.id.dataset_lv) {
            DataList dataListTemp = (DataList) adapterView.getAdapter().getItem(i);
            // 子项操作
            PageRequest pageRequest = new PageRequest();
            pageRequest.type = 2;
            pageRequest.name = dataListTemp.getName();
            pageRequest.id = dataListTemp.getId();
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to fragmentStack only when Assistant_DataManageActivity hosts it, and
        // only if it is not there yet.
        if (getActivity() instanceof Assistant_DataManageActivity) {
            if (!((Assistant_DataManageActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_DataManageActivity) getActivity()).fragmentStack.add(this);
            }
        }
        // The isRegistered check keeps a repeated onCreate from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // initView, and with it the first loadConfigSets, runs only when no root view is cached.
        // Later reloads come from refresh.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dataset, container, false);
            initView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (rootView.getParent() != null) {
            ViewGroup vp = (ViewGroup) rootView.getParent();
            vp.removeView(rootView);
        }
        super.onDestroyView();

    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate, so the bus stops delivering to this fragment once
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage eventMessage) {
        // Only types 3 and 4 reload the list. Every other event type is ignored. Delivery happens
        // on the main thread, so the dialog and presenter calls run there.
        switch (eventMessage.type) {
            case 3:
            case 4:
                DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", () -> onBackPressRequested());
                presenter.loadConfigSets();
                break;
        }
    }

    /**
     * The remaining DataManageView callbacks are left empty, because this screen acts only on the
     * config-set list results.
     */
    @Override
    public void showDataAttrSetInserted(DataBody dataBody) {

    }

    @Override
    public void showConfigChildSetList(DataManaData dataManaData) {

    }

    @Override
    public void showDataAttrSetDetailError(String msg) {

    }

    @Override
    public void showDataAttrSetUpdateError(String msg) {

    }

    @Override
    public void showDataAttrSetUpdated(DataBody dataBody) {

    }

    @Override
    public void showDataAttrSetDeleted(DataBody dataBody) {

    }

    @Override
    public void showDataAttrSetDeleteError(String str) {

    }

    @Override
    public void showConfigChildSetListError(String str) {

    }

    @Override
    public void showDataAttrSetDetail(DataManaData dataManaData) {

    }

    @Override
    public void showConfigSetList(DataManaData dataManaData) {
        // Takes the list straight from the response. An empty list gives an empty ListView.
        dataList = dataManaData.getList();
        adapter = new DataListAdapter(context, dataList);
        dataset_lv.setAdapter(adapter);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showConfigSetListError(String str) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, str);

    }

    @Override
    public void showDataAttrSetInsertError(String str) {

    }

    @Override
    public void onRequestError(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), error.getMessage());
    }
}
