/*
 * Shows a store's goods analysis as five tabs, a whole-shop view and four category views, each
 * with its own RecyclerView inside a root layout that is visible only while its button is
 * selected. The fragment is the view of a GoodsAnalysisPresenter. Tab clicks, the first global
 * layout and date/store confirmation pick a class id from the selected button and ask the
 * presenter to load. The presenter's callbacks then fill the adapter of whichever tab is selected
 * when they arrive. The selected button and queryParams, which holds the store and date sent with
 * each analysis request, are the state these methods share. Those three triggers need userData;
 * until it is set they request user info instead, and showUserData replays the load for the
 * current tab.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.GoodsAnalysisByTypeResponseBean;
import com.telnobex.sq.bean.respone.goodsanalysisbytype_detail.GoodsAnalysisByType_DetailResponeBean;
import com.telnobex.sq.bean.respone.goodsanalysisinfo.GoodsAnalysisInfoResponseBean;
import com.telnobex.sq.bean.respone.overviewincanddec.IncDecList;
import com.telnobex.sq.bean.respone.overviewincanddec.OverViewIncAndDecResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.CommondityAnalysisByTypeAdapter;
import com.telnobex.sq.sh.adapter.common.WholeShopCommondityAnalysisAdapter;
import com.telnobex.sq.shop.logic.DateRange;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.sh.presenter.ComfixPresenterContract;
import com.telnobex.sq.sh.presenter.GoodsAnalysisPresenter;
import com.telnobex.sq.sh.view.GoodsAnalysisView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import app.config2.AppConfig;

import callback.ErrorInfo;

import failure.PageRequest;
import failure.ActivityCallback;

import java.util.List;

/**
 * Implements the listener interfaces of both adapter kinds, the date picker's confirm callback and
 * the waiting dialog's back press, so each of them reports straight back to this instance; adapter
 * clicks become PageRequest objects handed to the hosting activity.
 */
public class CommondityAnalysisFragment extends BaseFragment implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener,
        DatePickerFragment_Commondity.OnConfirmListener, GoodsAnalysisView, WaitingDialog.BackPressCallback, WholeShopCommondityAnalysisAdapter.AnalysisListener, CommondityAnalysisByTypeAdapter.CommodityAnalysisListener {

    public static final String TAG = "CommondityAnalysisFragment";
    /**
     * Created in initView and detached both in onDestroy and in onBackPressRequested.
     */
    ComfixPresenterContract presenter;
    /**
     * Created at once in initView, unlike the category adapters, so the whole-shop branches can
     * use it without a null check.
     */
    WholeShopCommondityAnalysisAdapter wholeShopAdapter;
    /**
     * The four category adapters start null. Each is created by the first result callback that
     * arrives while its tab is selected, and is tagged with that tab's class id.
     */
    CommondityAnalysisByTypeAdapter freshAdapter;
    CommondityAnalysisByTypeAdapter foodAdapter;
    CommondityAnalysisByTypeAdapter departmentStoreAdapter;
    CommondityAnalysisByTypeAdapter repastAdapter;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvUpdateTime)
    TextView txtvUpdateTime;
    @BindView(R.id.btnWholeShop)
    Button btnWholeShop;
    @BindView(R.id.btnFresh)
    Button btnFresh;
    @BindView(R.id.btnFood)
    Button btnFood;
    @BindView(R.id.btnDepartmentStore)
    Button btnDepartmentStore;
    @BindView(R.id.btnRepast)
    Button btnRepast;
    @BindView(R.id.rccvWholeShop)
    RecyclerView rccvWholeShop;
    @BindView(R.id.rccvFresh)
    RecyclerView rccvFresh;
    @BindView(R.id.rccvFood)
    RecyclerView rccvFood;
    @BindView(R.id.rccvDepartmentStore)
    RecyclerView rccvDepartmentStore;
    @BindView(R.id.rccvRepast)
    RecyclerView rccvRepast;

    @BindView(R.id.rltUpdateTimeRoot)
    RelativeLayout rltUpdateTimeRoot;

    @BindView(R.id.rltWholeShopRoot)
    RelativeLayout rltWholeShopRoot;

    @BindView(R.id.rltFreshRoot)
    RelativeLayout rltFreshRoot;
    @BindView(R.id.rltFoodRoot)
    RelativeLayout rltFoodRoot;
    @BindView(R.id.rltDepartmentStoreRoot)
    RelativeLayout rltDepartmentStoreRoot;
    @BindView(R.id.rltRepastRoot)
    RelativeLayout rltRepastRoot;

    /**
     * Store and date sent with each analysis request. onConfirm overwrites them, and the same
     * object, not a copy, is passed to pages 113, 114 and 115, so a change made to it there is
     * visible here.
     */
    GoodsParams queryParams = new GoodsParams();
    /**
     * Public and never assigned in this class; it is only forwarded as the extra of page 108
     * requests.
     */
    public String selectedTime;

    /**
     * Null until showUserData sets it. Tab clicks, onGlobalLayout and onConfirm check it and call
     * loadUserInfo when it is missing.
     */
    Data userData;

    /**
     * 界面初始化
     */
    private void initView(View rootView) {
        // Binding must come first, because every @BindView field used below is null until it runs.
        ButterKnife.bind(this, rootView);
        //事件绑定
        rltBackRoot.setOnClickListener(this);
        rltUpdateTimeRoot.setOnClickListener(this);
        btnWholeShop.setOnClickListener(this);
        btnFresh.setOnClickListener(this);
        btnFood.setOnClickListener(this);
        btnDepartmentStore.setOnClickListener(this);
        btnRepast.setOnClickListener(this);
        // All five roots start hidden; onGlobalLayout reveals the whole-shop root on the first
        // layout pass.
        rltWholeShopRoot.setVisibility(View.GONE);
        rltFreshRoot.setVisibility(View.GONE);
        rltFoodRoot.setVisibility(View.GONE);
        rltDepartmentStoreRoot.setVisibility(View.GONE);
        rltRepastRoot.setVisibility(View.GONE);

        // The presenter receives this fragment as its view, and its results come back through the
        // GoodsAnalysisView callbacks below.
        presenter = new GoodsAnalysisPresenter(this);
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rccvWholeShop.setLayoutManager(linearLayoutManager);
        wholeShopAdapter = new WholeShopCommondityAnalysisAdapter(this);
        rccvWholeShop.setAdapter(wholeShopAdapter);

        // Only the layout managers are set for the category lists; their adapters are attached
        // later, by the first result callback for that tab.
        LinearLayoutManager freshLayoutManager = new LinearLayoutManager(getActivity());
        freshLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rccvFresh.setLayoutManager(freshLayoutManager);

        LinearLayoutManager departmentStoreLayoutManager = new LinearLayoutManager(getActivity());
        departmentStoreLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rccvDepartmentStore.setLayoutManager(departmentStoreLayoutManager);

        LinearLayoutManager foodLayoutManager = new LinearLayoutManager(getActivity());
        foodLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rccvFood.setLayoutManager(foodLayoutManager);

        LinearLayoutManager repastLayoutManager = new LinearLayoutManager(getActivity());
        repastLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rccvRepast.setLayoutManager(repastLayoutManager);

        // Defers the initial whole-shop load until the view is laid out. onGlobalLayout removes
        // this listener, so the load runs once for each created view.
        rltBackRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Shows the default date held by queryParams before the user picks one.
        txtvUpdateTime.setText(queryParams.getDate());
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            FragmentActivity activity = getActivity();
            // Navigation happens only when the host activity implements ActivityCallback;
            // otherwise the click does nothing.
            if (null != activity && (activity instanceof ActivityCallback)) {
                PageRequest pageRequest = new PageRequest(101);
                ((ActivityCallback) activity).navigate(pageRequest);
            }
        } else if (R.id.rltUpdateTimeRoot == v.getId()) {
            FragmentActivity activity = getActivity();
            if (null != activity && (activity instanceof ActivityCallback)) {
                // The picker gets a new GoodsParams as its payload and, as its extra, this
                // fragment, which implements DatePickerFragment_Commondity.OnConfirmListener.
                PageRequest pageRequest = new PageRequest(111);
                pageRequest.payload = new GoodsParams();
                pageRequest.extra = this;
                ((ActivityCallback) activity).navigate(pageRequest);
            }
        } else if (R.id.btnWholeShop == v.getId()) {
            // Clicking the tab that is already selected returns early, so it neither reloads nor
            // shows the waiting dialog.
            if (v.isSelected()) return;
            // After this block exactly one button is selected. The result callbacks read these
            // flags to decide which tab a result belongs to.
            v.setSelected(true);
            btnFresh.setSelected(false);
            btnFood.setSelected(false);
            btnDepartmentStore.setSelected(false);
            btnRepast.setSelected(false);

            rltWholeShopRoot.setVisibility(View.VISIBLE);
            rltFreshRoot.setVisibility(View.GONE);
            rltFoodRoot.setVisibility(View.GONE);
            rltDepartmentStoreRoot.setVisibility(View.GONE);
            rltRepastRoot.setVisibility(View.GONE);
            // The dialog takes this fragment as its BackPressCallback. showOverviewItem,
            // showOverview, showUserInfo, hideAnalysisLoading and getUserInfoCompleted (when
            // userData is null) close it.
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);

            if (userData != null) {
                // The whole-shop tab calls loadGoodsAnalysisAll with no class id. The category tabs
                // call loadGoodsAnalysisByType with a class id.
                presenter.loadGoodsAnalysisAll(userData.getId(), queryParams.getStore().getStoreId(), queryParams.getDate());
            } else {
                // The load is deferred here; showUserData reruns it for whichever button is
                // selected when the user data arrives.
                presenter.loadUserInfo(AppConfig.accessToken);
            }

        } else if (R.id.btnFresh == v.getId()) {
            if (v.isSelected()) return;
            v.setSelected(true);
            btnWholeShop.setSelected(false);
            btnFood.setSelected(false);
            btnDepartmentStore.setSelected(false);
            btnRepast.setSelected(false);

            rltFreshRoot.setVisibility(View.VISIBLE);
            rltWholeShopRoot.setVisibility(View.GONE);
            rltFoodRoot.setVisibility(View.GONE);
            rltDepartmentStoreRoot.setVisibility(View.GONE);
            rltRepastRoot.setVisibility(View.GONE);

            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
            if (userData != null) {
                // Class id per tab: fresh 91, food 92, department store 93, repast 916. The fourth
                // argument is always passed as "0".
                presenter.loadGoodsAnalysisByType(userData.getId(), queryParams.getStore().getStoreId(), queryParams.getDate(), "0", "91");
            } else {
                presenter.loadUserInfo(AppConfig.accessToken);
            }
        } else if (R.id.btnFood == v.getId()) {
            if (v.isSelected()) return;
            v.setSelected(true);
            btnFresh.setSelected(false);
            btnWholeShop.setSelected(false);
            btnDepartmentStore.setSelected(false);
            btnRepast.setSelected(false);

            rltFoodRoot.setVisibility(View.VISIBLE);
            rltFreshRoot.setVisibility(View.GONE);
            rltWholeShopRoot.setVisibility(View.GONE);
            rltDepartmentStoreRoot.setVisibility(View.GONE);
            rltRepastRoot.setVisibility(View.GONE);

            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
            if (userData != null) {
                presenter.loadGoodsAnalysisByType(userData.getId(), queryParams.getStore().getStoreId(), queryParams.getDate(), "0", "92");
            } else {
                presenter.loadUserInfo(AppConfig.accessToken);
            }
        } else if (R.id.btnDepartmentStore == v.getId()) {
            if (v.isSelected()) return;
            v.setSelected(true);
            btnFresh.setSelected(false);
            btnFood.setSelected(false);
            btnWholeShop.setSelected(false);
            btnRepast.setSelected(false);

            rltDepartmentStoreRoot.setVisibility(View.VISIBLE);
            rltFreshRoot.setVisibility(View.GONE);
            rltFoodRoot.setVisibility(View.GONE);
            rltWholeShopRoot.setVisibility(View.GONE);
            rltRepastRoot.setVisibility(View.GONE);

            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
            if (userData != null) {
                presenter.loadGoodsAnalysisByType(userData.getId(), queryParams.getStore().getStoreId(), queryParams.getDate(), "0", "93");
            } else {
                presenter.loadUserInfo(AppConfig.accessToken);
            }

        } else if (R.id.btnRepast == v.getId()) {
            if (v.isSelected()) return;
            v.setSelected(true);
            btnFresh.setSelected(false);
            btnFood.setSelected(false);
            btnDepartmentStore.setSelected(false);
            btnWholeShop.setSelected(false);

            rltRepastRoot.setVisibility(View.VISIBLE);
            rltFreshRoot.setVisibility(View.GONE);
            rltFoodRoot.setVisibility(View.GONE);
            rltDepartmentStoreRoot.setVisibility(View.GONE);
            rltWholeShopRoot.setVisibility(View.GONE);
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
            if (userData != null) {
                presenter.loadGoodsAnalysisByType(userData.getId(), queryParams.getStore().getStoreId(), queryParams.getDate(), "0", "916");
            } else {
                presenter.loadUserInfo(AppConfig.accessToken);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        registerFragment(savedInstanceState);
        applyStatusBar();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.commondityanalysis, container, false);

        // initView makes no request itself; the first load waits for the layout listener it
        // registers.
        initView(rootView);

        return rootView;
    }

    /**
     * This and navigate are empty, so messages and navigation requests sent to this fragment have
     * no effect.
     */
    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before initView created the presenter.
        // Dialogs are dismissed after the presenter is detached.
        if (presenter != null) {
            presenter.detachView();
        }
        DialogHelper.getInstance().dismissAll();
        super.onDestroy();
    }

    /**
     * This and the lifecycle overrides that follow only delegate to the superclass.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onDestroyView() {
        super.onDestroyView();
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
    public void onGlobalLayout() {
        // A global layout listener fires on every layout pass. Removing it first keeps a later
        // relayout from resetting the tabs to whole shop and reloading.
        rltBackRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Repeats the whole-shop click branch without its already-selected guard, so it forces the
        // initial whole-shop state.
        btnWholeShop.setSelected(true);
        btnFresh.setSelected(false);
        btnFood.setSelected(false);
        btnDepartmentStore.setSelected(false);
        btnRepast.setSelected(false);
        rltWholeShopRoot.setVisibility(View.VISIBLE);
        rltFreshRoot.setVisibility(View.GONE);
        rltFoodRoot.setVisibility(View.GONE);
        rltDepartmentStoreRoot.setVisibility(View.GONE);
        rltRepastRoot.setVisibility(View.GONE);
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
        if (userData != null) {
            presenter.loadGoodsAnalysisAll(userData.getId(), queryParams.getStore().getStoreId(), queryParams.getDate());
        } else {
            presenter.loadUserInfo(AppConfig.accessToken);
        }
    }

    @Override
    public void onConfirm(String time, com.telnobex.sq.bean.respone.userbelongstores.Data store) {
        // Store and date are saved before any request, because the loads below and a deferred
        // showUserData read them back from queryParams.
        queryParams.setStore(store);
        queryParams.setDate(time);
        txtvUpdateTime.setText(time);
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);

        if (userData != null) {
            // Only the selected tab reloads. For example, with food selected the chain below ends
            // with classId 92, which goes to loadGoodsAnalysisByType.
            if (btnWholeShop.isSelected()) {
                presenter.loadGoodsAnalysisAll(userData.getId(), queryParams.getStore().getStoreId(), queryParams.getDate());
            } else if (btnFresh.isSelected() || btnFood.isSelected() || btnDepartmentStore.isSelected() || btnRepast.isSelected()) {
                // The initial 91 is always overwritten. Inside this branch one of the four
                // category buttons is selected, so the final else means repast, 916.
                String classId = "91";
                if (btnFresh.isSelected()) {
                    classId = "91";
                } else if (btnFood.isSelected()) {
                    classId = "92";
                } else if (btnDepartmentStore.isSelected()) {
                    classId = "93";
                } else {
                    classId = "916";
                }
                presenter.loadGoodsAnalysisByType(userData.getId(), queryParams.getStore().getStoreId(), queryParams.getDate(), "0", classId);
            }
        } else {
            presenter.loadUserInfo(AppConfig.accessToken);
        }

    }

    @Override
    public void showAnalysisProgress() {
        // Requests the by-type detail for the selected tab's class id, using the same chain as
        // onConfirm. userData must already be set, because it is dereferenced without a check.
        String classId = "91";
        if (btnFresh.isSelected()) {
            classId = "91";
        } else if (btnFood.isSelected()) {
            classId = "92";
        } else if (btnDepartmentStore.isSelected()) {
            classId = "93";
        } else {
            classId = "916";
        }
        presenter.loadGoodsAnalysisByTypeDetail(userData.getId(), queryParams.getStore().getStoreId(), queryParams.getDate(), "0", classId);
    }

    @Override
    public void showAnalysisInfoList(GoodsAnalysisInfoResponseBean goodsAnalysisResponseBean) {
        // Shows the response body's info text as a long toast; this callback leaves the waiting
        // dialog open.
        Toast.makeText(getContext(), goodsAnalysisResponseBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAnalysisByType(com.telnobex.sq.bean.respone.goodsanalysisbytype.Data analysisByTypeData) {
        // The result is routed by the button selected when it arrives, not by the request that
        // produced it. For a tab switched to in between, the data goes to the new tab's adapter.
        if (btnFresh.isSelected()) {
            // The adapter is attached to its list only once; later results reuse it and replace
            // only its data.
            if (freshAdapter == null) {
                freshAdapter = new CommondityAnalysisByTypeAdapter(this, "91");
                rccvFresh.setAdapter(freshAdapter);
            }
            // Sets the attributes and the four-week series, then notifyDataSetChanged redraws the
            // whole list.
            freshAdapter.setGoodAttri(analysisByTypeData.getGoodAttriByType());
            freshAdapter.setFourWeekList(analysisByTypeData.getMapDataByType());
            freshAdapter.notifyDataSetChanged();
            //鲜品
        } else if (btnFood.isSelected()) {
            if (foodAdapter == null) {
                foodAdapter = new CommondityAnalysisByTypeAdapter(this,"92");
                rccvFood.setAdapter(foodAdapter);
            }
            foodAdapter.setGoodAttri(analysisByTypeData.getGoodAttriByType());
            foodAdapter.setFourWeekList(analysisByTypeData.getMapDataByType());
            foodAdapter.notifyDataSetChanged();
            //食品
        } else if (btnDepartmentStore.isSelected()) {
            if (departmentStoreAdapter == null) {
                departmentStoreAdapter = new CommondityAnalysisByTypeAdapter(this,"93");
                rccvDepartmentStore.setAdapter(departmentStoreAdapter);
            }
            departmentStoreAdapter.setGoodAttri(analysisByTypeData.getGoodAttriByType());
            departmentStoreAdapter.setFourWeekList(analysisByTypeData.getMapDataByType());
            departmentStoreAdapter.notifyDataSetChanged();
            //百货
        } else {
            if (repastAdapter == null) {
                repastAdapter = new CommondityAnalysisByTypeAdapter(this,"916");
                rccvRepast.setAdapter(repastAdapter);
            }
            repastAdapter.setGoodAttri(analysisByTypeData.getGoodAttriByType());
            repastAdapter.setFourWeekList(analysisByTypeData.getMapDataByType());
            repastAdapter.notifyDataSetChanged();
            //餐饮
        }
    }

    @Override
    public void showOverviewItem(com.telnobex.sq.bean.respone.overviewincanddec.Data data) {
        // Unlike showAnalysisByType and showAnalysisDetailItem, this method has an explicit
        // whole-shop branch and closes the waiting dialog itself.
        if (btnFresh.isSelected()) {
            if (freshAdapter == null) {
                freshAdapter = new CommondityAnalysisByTypeAdapter(this, "91");
                rccvFresh.setAdapter(freshAdapter);
            }
            freshAdapter.setIncList(data.getIncreaseList());
            freshAdapter.setDecList(data.getDecreaseList());
            freshAdapter.notifyDataSetChanged();
            //鲜品
        } else if (btnFood.isSelected()) {
            if (foodAdapter == null) {
                foodAdapter = new CommondityAnalysisByTypeAdapter(this, "92");
                rccvFood.setAdapter(foodAdapter);
            }
            foodAdapter.setIncList(data.getIncreaseList());
            foodAdapter.setDecList(data.getDecreaseList());
            foodAdapter.notifyDataSetChanged();
            //食品
        } else if (btnDepartmentStore.isSelected()) {
            if (departmentStoreAdapter == null) {
                departmentStoreAdapter = new CommondityAnalysisByTypeAdapter(this, "93");
                rccvDepartmentStore.setAdapter(departmentStoreAdapter);
            }
            departmentStoreAdapter.setIncList(data.getIncreaseList());
            departmentStoreAdapter.setDecList(data.getDecreaseList());
            departmentStoreAdapter.notifyDataSetChanged();
            //百货
        } else if (btnRepast.isSelected()) {
            if (repastAdapter == null) {
                repastAdapter = new CommondityAnalysisByTypeAdapter(this, "916");
                rccvRepast.setAdapter(repastAdapter);
            }
            repastAdapter.setIncList(data.getIncreaseList());
            repastAdapter.setDecList(data.getDecreaseList());
            repastAdapter.notifyDataSetChanged();
            //餐饮
        } else if (btnWholeShop.isSelected()) {
            // No null check is needed because initView always creates wholeShopAdapter.
            wholeShopAdapter.setIncList(data.getIncreaseList());
            wholeShopAdapter.setDecList(data.getDecreaseList());
            wholeShopAdapter.notifyDataSetChanged();
            //全部
        }
        // Runs even when no button is selected, in which case no adapter is updated.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showAnalysisByTypeDetail(GoodsAnalysisByType_DetailResponeBean goodsAnalysis_detailResponseBean) {
        // Like showAnalysisByTypeList below, it only shows the body's info text and does not close
        // the waiting dialog.
        Toast.makeText(getContext(), goodsAnalysis_detailResponseBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAnalysisByTypeList(GoodsAnalysisByTypeResponseBean goodsAnalysis_detailResponseBean) {
        Toast.makeText(getContext(), goodsAnalysis_detailResponseBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUserData(Data data) {
        // With userData cached, later tab clicks load directly instead of going through
        // loadUserInfo.
        userData = data;
        // Resumes the deferred load for the current tab without reopening the waiting dialog,
        // which the deferring trigger already showed. If no button is selected yet, nothing loads.
        if (btnWholeShop.isSelected()) {
            presenter.loadGoodsAnalysisAll(userData.getId(), queryParams.getStore().getStoreId(), queryParams.getDate());
        } else if (btnFresh.isSelected() || btnFood.isSelected() || btnDepartmentStore.isSelected() || btnRepast.isSelected()) {
            String classId = "91";
            if (btnFresh.isSelected()) {
                classId = "91";
            } else if (btnFood.isSelected()) {
                classId = "92";
            } else if (btnDepartmentStore.isSelected()) {
                classId = "93";
            } else {
                classId = "916";
            }
            presenter.loadGoodsAnalysisByType(userData.getId(), queryParams.getStore().getStoreId(), queryParams.getDate(), "0", classId);
        }

    }

    @Override
    public void showOverview(OverViewIncAndDecResponeBean overviewIncAndDecResponseBean) {
        // Closes the waiting dialog before showing the body's info text; showUserInfo below does
        // the same.
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), overviewIncAndDecResponseBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponseBean) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), userInfoResponseBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideAnalysisLoading() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showAnalysisInfo(com.telnobex.sq.bean.respone.goodsanalysisinfo.Data data) {
        // This method calls no notify itself. showOverviewItem calls notifyDataSetChanged on this
        // same adapter when the whole-shop tab is selected.
        wholeShopAdapter.setGoodAttri(data.getGoodAttri());
        wholeShopAdapter.setMapDataList(data.getMapData());
    }

    @Override
    public void showAnalysisDetailItem(com.telnobex.sq.bean.respone.goodsanalysisbytype_detail.Data detailData) {
        // Same routing and one-time adapter creation as showAnalysisByType, but only the category
        // list is replaced.
        if (btnFresh.isSelected()) {
            if (freshAdapter == null) {
                freshAdapter = new CommondityAnalysisByTypeAdapter(this,"91");
                rccvFresh.setAdapter(freshAdapter);
            }
            freshAdapter.setCategoryList(detailData.getMapDataByTypeExtend());
            freshAdapter.notifyDataSetChanged();
            //鲜品
        } else if (btnFood.isSelected()) {
            if (foodAdapter == null) {
                foodAdapter = new CommondityAnalysisByTypeAdapter(this,"92");
                rccvFood.setAdapter(foodAdapter);
            }
            foodAdapter.setCategoryList(detailData.getMapDataByTypeExtend());
            foodAdapter.notifyDataSetChanged();
            //食品
        } else if (btnDepartmentStore.isSelected()) {
            if (departmentStoreAdapter == null) {
                departmentStoreAdapter = new CommondityAnalysisByTypeAdapter(this,"93");
                rccvDepartmentStore.setAdapter(departmentStoreAdapter);
            }
            departmentStoreAdapter.setCategoryList(detailData.getMapDataByTypeExtend());
            departmentStoreAdapter.notifyDataSetChanged();
            //百货
        } else {
            if (repastAdapter == null) {
                repastAdapter = new CommondityAnalysisByTypeAdapter(this,"916");
                rccvRepast.setAdapter(repastAdapter);
            }
            repastAdapter.setCategoryList(detailData.getMapDataByTypeExtend());
            repastAdapter.notifyDataSetChanged();
            //餐饮
        }
    }

    @Override
    public void showAnalysisRetry() {
        // Requests loadOverviewIncAndDec with a class id chosen by the same chain as onConfirm;
        // userData must already be set.
        String classId = "91";
        if (btnFresh.isSelected()) {
            classId = "91";
        } else if (btnFood.isSelected()) {
            classId = "92";
        } else if (btnDepartmentStore.isSelected()) {
            classId = "93";
        } else {
            classId = "916";
        }
        presenter.loadOverviewIncAndDec(userData.getId(), queryParams.getStore().getStoreId(), queryParams.getDate(), classId);
    }

    @Override
    public void showAnalysisEmpty() {
        // Requests the same overview as showAnalysisRetry, but with class id "0" instead of the
        // selected tab's id.
        presenter.loadOverviewIncAndDec(userData.getId(), queryParams.getStore().getStoreId(), queryParams.getDate(), "0");
    }

    @Override
    public void onAnalysisTimeout(ErrorInfo error) {
        // The four analysis error callbacks and onUserInfoError only log the message. None of them
        // dismisses the waiting dialog.
        Logs.log(error.getMessage());
    }

    @Override
    public void onAnalysisServerError(ErrorInfo error) {
        Logs.log(error.getMessage());
    }

    @Override
    public void onAnalysisFailure(ErrorInfo error) {
        Logs.log(error.getMessage());
    }

    @Override
    public void onAnalysisError(ErrorInfo error) {
        Logs.log(error.getMessage());
    }

    @Override
    public void onUserInfoError(ErrorInfo error) {
        Logs.log(error.getMessage());
    }

    @Override
    public void getUserInfoCompleted() {
        // Closes the dialog only when no user data was set. If userData is present, the dialog is
        // left for the analysis callbacks to close.
        if (userData == null) {
            DialogHelper.getInstance().dismissAll();
        }
    }

    @Override
    public void onBackPressRequested() {
        // Detaches the presenter and then closes dialogs, the same order as onDestroy.
        presenter.detachView();
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onGoodsClick(String filter, String startDate, String endDate) {
        // Builds a new GoodsParams for page 108 instead of passing queryParams. It copies in the
        // filter, the given start date and the current store and date.
        FragmentActivity activity = getActivity();
        if (null != activity && (activity instanceof ActivityCallback)) {
            PageRequest pageRequest = new PageRequest(108);
            GoodsParams goodsParams = new GoodsParams();
            goodsParams.setFilter(filter);
            goodsParams.setStore(queryParams.getStore());
            goodsParams.setStartDate(startDate);
            goodsParams.setDate(queryParams.getDate());
            pageRequest.payload = goodsParams;
            // selectedTime is forwarded as it is, and stays null unless other code sets this
            // public field.
            pageRequest.extra = selectedTime;
            ((ActivityCallback) activity).navigate(pageRequest);
        }

    }

    /**
     * + - 点击事件
     *
     * @param filter
     * @param startDate
     */
    @Override
    public void onGoodsClick(String filter, String startDate) {
        // Builds the same page 108 request as the three-argument overload above.
        FragmentActivity activity = getActivity();
        if (null != activity && (activity instanceof ActivityCallback)) {
            PageRequest pageRequest = new PageRequest(108);
            GoodsParams goodsParams = new GoodsParams();
            goodsParams.setFilter(filter);
            goodsParams.setStore(queryParams.getStore());
            goodsParams.setStartDate(startDate);
            goodsParams.setDate(queryParams.getDate());
            pageRequest.payload = goodsParams;
            pageRequest.extra = selectedTime;
            ((ActivityCallback) activity).navigate(pageRequest);
        }
    }

    /**
     * 进入到某个分类
     *
     * @param categoryId
     * @param categoryName
     * @param changeType
     */
    @Override
    public void onCategoryClick(String categoryId, String categoryName, String changeType) {
        FragmentActivity activity = getActivity();
        // Page 114 receives the shared queryParams object itself as payload, with a DateRange as
        // extra.
        if (null != activity && (activity instanceof ActivityCallback)) {
            DateRange dateRange = new DateRange();
            // The category id and name travel in the DateRange's end-date and start-date fields
            // respectively.
            dateRange.setEndDate(categoryId);
            dateRange.setStartDate(categoryName);
            PageRequest pageRequest = new PageRequest(114);
            pageRequest.payload = queryParams;
            pageRequest.extra = dateRange;
            ((ActivityCallback) activity).navigate(pageRequest);
        }
    }

    /**
     * 更多 的 点击事件
     *
     * @param isInc
     * @param first
     */
    @Override
    public void onMoreIncDecClick(boolean isInc, List<IncDecList> first, String recordCount) {
        FragmentActivity activity = getActivity();
        if (null != activity && (activity instanceof ActivityCallback)) {
            PageRequest pageRequest = new PageRequest(115);
            // Page 115 gets the list as payload and queryParams as extra, the reverse of pages 113
            // and 114, where queryParams is the payload.
            pageRequest.payload = first;
            pageRequest.extra = queryParams;
            // flag is 1 for the increase list and 0 for the decrease list, the same values
            // onIncInfoClick and onDecInfoClick set.
            if (isInc) {
                pageRequest.flag = 1;
            } else {
                pageRequest.flag = 0;
            }
            ((ActivityCallback) activity).navigate(pageRequest);
        }
    }

    /**
     * 跳转到更多分类界面
     *
     * @param changeType
     */
    @Override
    public void onMoreCategoryClick(String changeType) {
        // The class id comes from the selected button. For example, with department store
        // selected, page 113 receives "93" as its extra.
        String classId = "91";
        if (btnFresh.isSelected()) {
            classId = "91";
        } else if (btnFood.isSelected()) {
            classId = "92";
        } else if (btnDepartmentStore.isSelected()) {
            classId = "93";
        } else {
            classId = "916";
        }
        FragmentActivity activity = getActivity();
        if (null != activity && (activity instanceof ActivityCallback)) {
            PageRequest pageRequest = new PageRequest(113);
            pageRequest.payload = queryParams;
            pageRequest.extra = classId;
            ((ActivityCallback) activity).navigate(pageRequest);
        }
    }

    /**
     * 跳转到飘红才涨的更多界面
     *
     * @param requestIncAndDecList
     */
    @Override
    public void onIncInfoClick(List<IncDecList> requestIncAndDecList) {
        // Same page 115 request as onMoreIncDecClick with isInc true, so flag is 1.
        FragmentActivity activity = getActivity();
        if (null != activity && (activity instanceof ActivityCallback)) {
            PageRequest pageRequest = new PageRequest(115);
            pageRequest.payload = requestIncAndDecList;
            pageRequest.extra = queryParams;
            pageRequest.flag = 1;
            ((ActivityCallback) activity).navigate(pageRequest);
        }
    }

    /**
     * 飘绿的更多点击事件
     *
     * @param requestIncAndDecList
     */
    @Override
    public void onDecInfoClick(List<IncDecList> requestIncAndDecList) {
        // Same page 115 request as onMoreIncDecClick with isInc false, so flag is 0.
        FragmentActivity activity = getActivity();
        if (null != activity && (activity instanceof ActivityCallback)) {
            PageRequest pageRequest = new PageRequest(115);
            pageRequest.payload = requestIncAndDecList;
            pageRequest.extra = queryParams;
            pageRequest.flag = 0;
            ((ActivityCallback) activity).navigate(pageRequest);
        }
    }
}
