/*
 * Shows a pull-to-refresh list of daily to-do cards that a presenter loads, and routes taps on
 * those cards to other screens. init reads name, code and an optional id from the intent, sets the
 * title, may push a detail fragment through navigate, and asks the presenter for card items.
 * Results come back through the MainView callbacks: showCardDirData fills cardDataList and creates
 * or updates the adapter, while the error callbacks only stop the refresh indicators and show a
 * toast. navigate, showOrAddFragment and popFragment keep fragmentStack and currentFragment in
 * step, and setContentVisibility hides or shows the title bar and list under those fragments.
 * onBackPressed unwinds the same stack before the activity finishes.
 */
package com.telnobex.sq.sh.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.AppConfig;
import app.event.CategorySelectedEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.google.gson.Gson;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.collect.reporttree.ReportCollectResponeBean;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicFence;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.logout.LogoutResponeBean;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.Data;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportAppListBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportData;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.find.DaibanAdapter;
import com.telnobex.sq.sh.fragment.AssistantFragment;
import com.telnobex.sq.sh.fragment.find.dataanalysis.DataAnalysisDscFragment;
import com.telnobex.sq.shop.logic.BaseParam2;
import com.telnobex.sq.shop.logic.NameValue;
import com.telnobex.sq.shop.logic.ReportQuery;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.view.DialogHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import util.StringUtils2;

/**
 * Acts as the presenter's view and as the click, refresh and load-more listener for its own
 * widgets; most MainView callbacks have empty bodies, so those results have no effect here.
 */
public class Daiban_DataAnalysisActivity extends BaseActivity
        implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, MainView {
    @BindView(R.id.base_title_rl)
    RelativeLayout base_title_rl;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smrfReport;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.twvReport)
    RecyclerView rv_daiban;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.report_error_img)
    ImageView report_error_img;


    /**
     * Holds this activity and is set in onCreate before init; onClick casts it back to Activity
     * and to ActivityCallback.
     */
    private Context context;
    /**
     * Stays 0 until showCardDirData first succeeds; refreshIfStale treats 0 as never loaded and
     * does not refresh.
     */
    private long lastRefreshTime = 0;

    /**
     * Created in init with this activity as its view and detached in onDestroy.
     */
    SqApiPresenter presenter;
    /**
     * Stays null until the first showCardDirData call, which creates it around cardDataList.
     */
    DaibanAdapter adapter;

    List<Data> dataList = new LinkedList<>();

    /**
     * Collects the cards across pages and backs the adapter; it is cleared whenever a result
     * arrives while pageIndex is 1.
     */
    List<com.telnobex.sq.bean.respone.carddir.Data> cardDataList = new LinkedList<>();

    /**
     * Both values are restored from saved state in onCreate, but init then assigns them again from
     * the intent extras, so the intent values replace the restored ones.
     */
    private String code;
    private String name;
    private Calendar calendar;
    /**
     * Fragments pushed by navigate, in push order, with the top at the last index; it is a new
     * empty list after recreation even when the FragmentManager restores fragments.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();
    /**
     * Fragment on top of the list; when it is null, onBackPressed finishes the activity and
     * popFragment makes the title bar and list visible.
     */
    private BaseFragment currentFragment;

    /**
     * Page 1 means a fresh load, so showCardDirData clears the list before adding to it.
     */
    private int pageIndex = 1;
    private int pageSize = 15;

    private String type = "1";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, which is why it comes
        // first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_daiban);
        context = this;
        // Registering the same subscriber twice makes EventBus throw, so the registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        if (savedInstanceState != null) {
            //重构时重新修改name
            name = savedInstanceState.getString("name");
            code = savedInstanceState.getString("code");

            // After recreation the restored fragments are not in fragmentStack, so the last
            // fragment the manager holds is taken as the current one; with none restored, get(-1)
            // throws, the exception is printed, and currentFragment stays null.
            try {
                currentFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        init();
    }

    /**
     * 出栈
     */
    private void popFragment() {
        // Removes the top fragment and shows the one under it. With stack [A, B] and current B, B
        // is removed, the stack becomes [A] and A is shown. With [A] and current A, A is removed,
        // current becomes null, and the title bar and list reappear.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.remove(currentFragment);
            if (fragmentStack.size() > 1) {
                fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
            } else {
                if (fragmentStack.size() > 0) {
                    fragmentStack.remove(fragmentStack.size() - 1);
                }
                currentFragment = null;
            }
        } else {
            // With no current fragment but a non-empty stack, the top entry is removed and the new
            // top, if any, becomes current.
            if (fragmentStack.size() > 0) {
                transaction.remove(fragmentStack.get(fragmentStack.size() - 1));
                fragmentStack.remove(fragmentStack.size() - 1);
                if (fragmentStack.size() > 0)
                    transaction.show(currentFragment = fragmentStack.get(fragmentStack.size() - 1));
            }
        }

        if (currentFragment != null)
            transaction.show(currentFragment);

        // Nothing covers the list any more, so the title bar and list have to be made visible
        // again.
        if (currentFragment == null)
            setContentVisibility(View.VISIBLE);


        transaction.commit();
    }

    private void init() {
        // Binding has to come first, because every @BindView field used below is null until it
        // runs.
        ButterKnife.bind(this);

        presenter = new SqApiPresenter(this);
        name = getIntent().getStringExtra("name");
        code = getIntent().getStringExtra("code");
        MaterialHeader mHeader = new MaterialHeader(this);
        // Color.alpha(0) evaluates to 0, so the header's primary colour is fully transparent.
        mHeader.setPrimaryColors(Color.alpha(0));
        smrfReport.setRefreshHeader(mHeader);
        smrfReport.setOnRefreshListener(this);
        report_error_img.setImageResource(R.drawable.search_none);

        // With no name in the intent, the title falls back to the fixed daily to-do caption.
        if (StringUtils2.isEmpty(name))
            textTitle.setText("每日待办");
        else
            textTitle.setText(name);

        // The stack is still empty at this point in onCreate, so the list starts out visible.
        if (fragmentStack.size() < 1) {
            setContentVisibility(View.VISIBLE);
        }

        hasInitialReport = false;
        // An id extra opens the screen straight onto a detail fragment. The id becomes the payload
        // and code the rptId, and a type-1 request pushes the fragment and hides the list.
        // hasInitialReport then makes back close the whole activity from that fragment.
        String paramStr = getIntent().getStringExtra("id");
        if (getIntent() != null && !TextUtils.isEmpty(paramStr)) {
            hasInitialReport = true;
            PageRequest pageRequest = new PageRequest(1);
            pageRequest.fragmentTag = DataAnalysisDscFragment.TAG;
            pageRequest.payload = paramStr;
            pageRequest.rptId = code;
            pageRequest.name = name;
            navigate(pageRequest);
        }

        initLayoutManager();
        rltBackRoot.setOnClickListener(this);
        // Starts the first card load; the result arrives through showCardDirData or one of the
        // error callbacks.
        presenter.loadCardItemList(AppConfig.apiKeyC, "");

    }

    @Override
    public void navigate(PageRequest pageRequest) {
        FragmentManager manager = getSupportFragmentManager();

        // Type 1 covers the header and list with a new fragment, type 105 with the web page of
        // data titled param. Type 88 removes every stacked fragment and shows the list again.
        // Types 24, 32 and 100 start other activities. Any other type pops one fragment.
        if (pageRequest.type == 1 || pageRequest.type == 105)
            setContentVisibility(View.INVISIBLE);
        // A default label inside a Java switch matches only types that no case names, so its
        // position among the cases does not change routing.
        switch (pageRequest.type) {
            case 1:

                FragmentTransaction transaction = manager.beginTransaction();
                // showFragment always builds a new instance by passing the tag to Class.forName,
                // so fragmentTag has to be a fully qualified class name that has a no-argument
                // constructor.
                BaseFragment shownFragment = showFragment(transaction, manager, pageRequest.fragmentTag);
                // Hands the whole request, including payload, rptId and name, to the new fragment
                // before the transaction commits.
                shownFragment.dataHolder = pageRequest;
                fragmentStack.add(shownFragment);
                transaction.commit();
                break;
            case 88:
                FragmentTransaction transaction1 = manager.beginTransaction();
                // Every stacked fragment is removed in one transaction; the list is made visible
                // before the commit and currentFragment is cleared after it.
                for (Fragment fragment : fragmentStack) {
                    transaction1.remove(fragment);
                }
                fragmentStack.clear();
                setContentVisibility(View.VISIBLE);
                transaction1.commit();
                currentFragment = null;
                break;
            default:
                popFragment();
                break;
            case 24:
                Intent intent = new Intent(Daiban_DataAnalysisActivity.this, DiscussActivity.class);
                Bundle bundle = new Bundle();
                // The data is serialised with Gson so that it can travel as a string extra, and
                // param is cast to String, so any other param type throws ClassCastException.
                bundle.putString("ReleaseDiscussDetailData", new Gson().toJson(pageRequest.data));
                if (pageRequest.param != null)
                    bundle.putString("paramStr", (String) pageRequest.param);
                bundle.putInt("flag", pageRequest.flag);
                bundle.putInt("type", 1);
                intent.putExtra("data", bundle);
                startActivity(intent);
                break;
            case 32:
                Intent intent2 = new Intent(this, DiscussActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("shopData", new Gson().toJson(pageRequest.data));
                if (pageRequest.param != null) {
                    bundle2.putString("paramStr", (String) pageRequest.param);
                }
                bundle2.putInt("type", 2);
                intent2.putExtra("data", bundle2);
                startActivity(intent2);
                break;
            case 100:
                // The query travels to ReportActivity through the static HomeActivity.instance
                // rather than through the intent; the cast requires data to be a BaseParam2.
                HomeActivity.instance.reportInfo = (BaseParam2) pageRequest.data;
                startActivity(new Intent(this, ReportActivity.class));
                break;
            case 105:
                FragmentTransaction transaction2 = manager.beginTransaction();
                // The class name serves as both the tag and the reflection target, and the cast
                // requires that class to be AssistantFragment; the URL and title come from data
                // and param.
                AssistantFragment assistantFragment = (AssistantFragment) showFragment(transaction2, manager, AssistantFragment.class.getName());
                assistantFragment.url = (String) pageRequest.data;
                assistantFragment.name = (String) pageRequest.param;
                fragmentStack.add(assistantFragment);
                transaction2.commit();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Items already held by the adapter are revealed five at a time before any new request is
        // sent. For example, with 12 items and itemCount 5 the count goes to 10, then to 12, and
        // only the next call reloads.
        pageIndex += 1;
        if (adapter.itemCount < adapter.items.size()) {
            if (adapter.items.size() - adapter.itemCount > 5) {
                adapter.itemCount += 5;
                smrfReport.finishLoadMore();
                // The indicator is closed first and the full rebind runs 200 ms later on the
                // handler.
                handler.postDelayed(() -> notifyAdapterFromTop(), 200);
            } else if (adapter.itemCount < adapter.items.size()) {
                // Sets itemCount equal to items.size(), showing the last few remaining items.
                adapter.itemCount += adapter.items.size() - adapter.itemCount;
                smrfReport.finishLoadMore();
                handler.postDelayed(() -> notifyAdapter(), 200);
            }
        } else {
            pageIndex += 1;
            // Reached only when every held item is already visible, so another request is sent.
            presenter.loadCardItemList(AppConfig.apiKeyC, "");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes showCardDirData replace the list instead of appending to it;
        // load-more is switched off while the refresh runs.
        pageIndex = 1;
        smrfReport.setEnableLoadMore(false);
        presenter.loadCardItemList(AppConfig.apiKeyC, "");
    }

    @Override
    public void showEmptyError(ErrorInfo error) {
        // The indicators close after a 500 ms delay, any open dialogs are dismissed, and the error
        // message is shown as a toast.
        smrfReport.finishLoadMore(500);
        smrfReport.finishRefresh(500);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getMessage());
    }

    @Override
    public void showRetryError(ErrorInfo error) {
        smrfReport.finishLoadMore(500);
        smrfReport.finishRefresh(500);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getMessage());
    }

    @Override
    public void showIoError(ErrorInfo error) {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showError(ErrorInfo error) {

    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> data) {

    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> data) {

    }

    BaseFragment showFragment(FragmentTransaction transaction, FragmentManager manager, String tag) {
        // Passing false means a new fragment is always created and added, even if one with this
        // tag already exists.
        return showOrAddFragment(transaction, manager, tag, false);
    }

    @Override
    public void showStatus(String status, boolean isSuccess) {

    }

    @Override
    public void showRequestFailed(ErrorInfo error) {
    }

    /**
     * data boolean 要打开的fragment实例是否存在的标记
     * 如果不存在则默认new
     */
    BaseFragment showOrAddFragment(FragmentTransaction transaction, FragmentManager manager, String tag, boolean data) {
        // With data false, a new instance is made by reflection and added to frmContent under the
        // tag. With true, the fragment found by tag is reused, a new instance is made only when
        // none exists, and the fragment is just shown. If reflection fails, the exception is
        // printed and fragment keeps whatever was found by tag, which may be null.
        BaseFragment fragment = (BaseFragment) manager.findFragmentByTag(tag);
        if (fragment == null || !data) {
            try {
                fragment = (BaseFragment) Class.forName(tag).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (data) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.frmContent, fragment, tag);
        }

        // The previous top is hidden, not removed, so popFragment can show it again later.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        return currentFragment = fragment;
    }

    /*UI更新*/
    private void initLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rv_daiban.setLayoutManager(linearLayoutManager);
    }

    /*UI更新*/
    @SuppressLint("NewApi")
    void setContentVisibility(int type) {
        // Moves the title bar and refresh list together; navigate passes INVISIBLE, which keeps
        // their layout space while a fragment covers them.
        base_title_rl.setVisibility(type);
        smrfReport.setVisibility(type);
    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean responeBean) {

    }

    @Override
    public void showUserInfoData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void showLoginResult(LoginResponeBean responeBean) {

    }

    @Override
    public void showAuthError(ErrorInfo error) {

    }

    @Override
    public void showLoginDetail(LoginResponeBean responeBean) {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean responeBean) {

    }

    @Override
    public void showReportAppList(List<SelectReportData> data) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean cardItem) {
        // This callback ends the indicators and toasts the body's info text; it leaves the list
        // unchanged.
        smrfReport.finishLoadMore(500);
        smrfReport.finishRefresh(500);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, cardItem.getBody().getInfo());
    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> carData) {

    }

    @Override
    public void showTimeoutPrompt() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showCardDirData(List<com.telnobex.sq.bean.respone.carddir.Data> dataList) {
        // The parameter shadows the dataList field, and only the parameter is read here.
        smrfReport.finishRefresh(true);
        smrfReport.finishLoadMore(500);
        // Records the load time for refreshIfStale.
        lastRefreshTime = System.currentTimeMillis();

        // Page 1 replaces the list. A later page appends its items, and an empty page marks the
        // layout as having no more data. For example, a refresh that returns 3 items leaves
        // cardDataList holding exactly those 3.
        if (pageIndex == 1) {
            cardDataList.clear();
        }
        if (dataList.size() > 0) {
            smrfReport.resetNoMoreData();
            cardDataList.addAll(dataList);
        } else {
            smrfReport.finishLoadMoreWithNoMoreData();
        }

        // The first result creates the adapter around cardDataList; later results pass the list
        // along with a flag that is true on page 1.
        if (adapter != null) {
            adapter.updateData(pageIndex == 1, cardDataList);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new DaibanAdapter(this, cardDataList, this);
            rv_daiban.setAdapter(adapter);
        }
    }

    @Override
    public void showBarCode(BarCodeResponeBean barCodeResponeBean) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList responeBean) {

    }

    @Override
    public void showTaskListPage(TaskpeopleResponList responeBean) {

    }

    @Override
    public void showPasswordResult(UpdatePwdResponeBean responeBean) {

    }

    @Override
    public void showCodeResult(CodeBody responeBean) {

    }

    @Override
    public void showLogoutResult(LogoutResponeBean responeBean) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showInActivity(Activity activity) {

    }

    @Override
    public void showTip(String tip) {

    }

    @Override
    public void showLoadingEnd() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CategorySelectedEvent event) {
        int tag = event.index;
    }


    @Override
    public void showPhoneResult(PhoneBody phoneBody) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean isSaas) {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void showCodeBody(CodeBody codeBody) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean tabBean) {

    }

    @Override
    public void showQuickReportList(List<Data> body) {

    }

    @Override
    public void showCollectResult(ReportCollectResponeBean collectResponeBean) {

    }

    @Override
    public void showPhoneDetail(PhoneBody phoneBody) {

    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes res) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean treeResponeBean) {

    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean tabBean) {

    }

    @Override
    public void showFenceResult(ElectronicFence fence) {

    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean collectResponeBean) {

    }

    @Override
    public void showReportNode(com.telnobex.sq.bean.respone.reporttree.Data data) {

    }

    @Override
    public void showStoreResult(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> data) {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> urlData) {

    }

    @Override
    public void showUserManage(UserManageBean data) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl urlBean) {

    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data data) {

    }

    @Override
    public void showRefreshDone() {

    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void showEmptyReport() {

    }

    @Override
    public void showEmptyHint() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showLogoutLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showConnectError(ErrorInfo error) {

    }

    @Override
    public void showOtherError(ErrorInfo error) {

    }

    @Override
    public void showFailure(ErrorInfo error) {

    }

    @Override
    public void showRequestError(ErrorInfo error) {

    }

    @Override
    public void showDataError(ErrorInfo error) {

    }

    @Override
    public void showFormatError(ErrorInfo error) {

    }

    @Override
    public void showAbortError(ErrorInfo error) {

    }

    @Override
    public void showTimeoutError(ErrorInfo error) {

    }

    @Override
    public void dismissAll() {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void showInvalidError(ErrorInfo error) {

    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void showErrorWithFlag(ErrorInfo error, boolean isSaas) {

    }

    @Override
    public void onBackPressed() {
        // With no fragment on top, back closes the activity directly.
        if (currentFragment == null) {
            finish();
            return;
        }
        // A fragment that returns false from allowBackPress absorbs the back press, and nothing
        // else happens.
        if (currentFragment.allowBackPress()) {
            // When the screen was opened onto a report by init, back from that report closes the
            // activity instead of revealing the list. These transactions add nothing to the
            // fragment back stack, so the default handling finishes the activity.
            if (hasInitialReport && currentFragment instanceof DataAnalysisDscFragment) {
                if (!isFinishing()) {
                    super.onBackPressed();
                }
                return;
            }
            // Otherwise one fragment is popped per back press until the stack is empty.
            if (fragmentStack.size() > 0) {
                popFragment();
                return;
            }
            if (!isFinishing()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The toolbar back area behaves like the system back key; the two card views carry their
        // card object in the view tag.
        if (view.getId() == R.id.rltBackRoot) {
            onBackPressed();
        } else if (view.getId() == R.id.countLayout) {
            com.telnobex.sq.bean.respone.carddir.Data msgData = (com.telnobex.sq.bean.respone.carddir.Data) view.getTag();
            Intent intent = new Intent(context, TaskSelectActivity.class);
            // String concatenation turns a null id into the text "null" rather than failing.
            intent.putExtra("obj", msgData.getRptUID() + "");
            intent.putExtra("obj2", "0");
            startActivity(intent);
        } else if (view.getId() == R.id.quick_card_item) {
            com.telnobex.sq.bean.respone.carddir.Data cardDirData = (com.telnobex.sq.bean.respone.carddir.Data) view.getTag();
            String CardType = !StringUtils2.isEmpty(cardDirData.getCardType() + "") ? cardDirData.getCardType() + "" : "no data";
            String TypeName = !StringUtils2.isEmpty(cardDirData.getCardName()) ? cardDirData.getCardName() : "no data";
            String TabloidName = !StringUtils2.isEmpty(cardDirData.getTabloidName()) ? cardDirData.getTabloidName() : "no data";
            String RptUID = !StringUtils2.isEmpty(cardDirData.getRptUID()) ? cardDirData.getRptUID() : "no data";
            String RptUrl = !StringUtils2.isEmpty(cardDirData.getRptUrl()) ? cardDirData.getRptUrl() : "no data";
            String RpTName = !StringUtils2.isEmpty(cardDirData.getRptName()) ? cardDirData.getRptName() : "no data";
            if (!StringUtils2.isEmpty(cardDirData.getMarks())) {
                String s = cardDirData.getMarks().replaceAll(" ", "");
            }
            String FeedID = !StringUtils2.isEmpty(cardDirData.getFeedID()) ? cardDirData.getFeedID().replaceAll(" ", "") : "no data";

            // Records an analytics event for the tapped card, using "no data" for each missing
            // field so that the map never holds empty values.
            Map<String, String> map = new HashMap<>();
            map.put("CardType", CardType);
            map.put("TypeName", TypeName);
            map.put("TabloidName", TabloidName);
            map.put("RptUID", RptUID);
            map.put("RptUrl", RptUrl);
            map.put("RpTName", RpTName);
            map.put("user_id", AppConfig.userId);
            map.put("event_name", "home_daily_task_card_click");
            map.put("orgId", AppConfig.loginOrgId);
            map.put("FeedID", FeedID);
            MobclickAgent.onEvent(context, "c_home_dailycard_info", map);
            Intent intent = null;
            // The report URL is matched first against exact codes, then against anything
            // containing "AskApp", and last against any other non-empty value, which opens as a
            // web page. A null URL opens nothing.
            if (cardDirData.getRptUrl() == null) {
                // A card without a report URL opens nothing.
            } else if (cardDirData.getRptUrl().equals("APPSJXY")) {
                intent = new Intent(context, Assistant_DataCollegeActivity.class);
                intent.putExtra("title", TextUtils.isEmpty(cardDirData.getRptName()) ? "商擎学院" : cardDirData.getRptName());
                intent.putExtra("id", cardDirData.getRptUID());
                startActivity(intent);
            } else if (cardDirData.getRptUrl().equals("APPBG")) {
                intent = new Intent(context, Assistant_DataAnalysisActivity.class);
                intent.putExtra("id", cardDirData.getRptUID());
                intent.putExtra("name", TextUtils.isEmpty(cardDirData.getRptName()) ? "分析报告" : cardDirData.getRptName());
                startActivity(intent);
            } else if (cardDirData.getRptUrl().equals("APPXDXZS_ADD")) {
                intent = new Intent(context, Assistant_CruiseShopActivity.class);
                intent.putExtra("id", cardDirData.getRptUID());
                // Each code for the same target activity differs only in the tag extra and the
                // default title passed along.
                intent.putExtra("tag", 11);
                intent.putExtra("name", TextUtils.isEmpty(cardDirData.getRptName()) ? "门店巡检" : cardDirData.getRptName());
                startActivity(intent);
            } else if (cardDirData.getRptUrl().equals("APPXDXZS_LIST")) {
                intent = new Intent(context, Assistant_CruiseShopActivity.class);
                intent.putExtra("id", cardDirData.getRptUID());
                intent.putExtra("tag", 1);
                intent.putExtra("name", TextUtils.isEmpty(cardDirData.getRptName()) ? "门店巡检" : cardDirData.getRptName());
                startActivity(intent);
            } else if (cardDirData.getRptUrl().equals("APPXDXZS_SPECIAL")) {
                intent = new Intent(context, Assistant_CruiseShopActivity.class);
                intent.putExtra("id", cardDirData.getRptUID());
                intent.putExtra("tag", 6);
                intent.putExtra("name", TextUtils.isEmpty(cardDirData.getRptName()) ? "门店巡检" : cardDirData.getRptName());
                startActivity(intent);
            } else if (cardDirData.getRptUrl().equals("APPXDXZS_RECORD")) {
                intent = new Intent(context, Assistant_CruiseShopActivity.class);
                intent.putExtra("id", cardDirData.getRptUID());
                intent.putExtra("tag", 7);
                intent.putExtra("name", TextUtils.isEmpty(cardDirData.getRptName()) ? "门店巡检" : cardDirData.getRptName());
                startActivity(intent);
            } else if (cardDirData.getRptUrl().equals("APPJYRFP_ADD")) {
                intent = new Intent(context, Assistant_DailyCheckActivity.class);
                intent.putExtra("id", cardDirData.getRptUID());
                intent.putExtra("tag", 1);
                intent.putExtra("name", TextUtils.isEmpty(cardDirData.getRptName()) ? "经营复盘" : cardDirData.getRptName());
                startActivity(intent);
            } else if (cardDirData.getRptUrl().equals("APPJYRFP_MY")) {
                intent = new Intent(context, Assistant_DailyCheckActivity.class);
                intent.putExtra("id", cardDirData.getRptUID());
                intent.putExtra("tag", 1);
                intent.putExtra("name", TextUtils.isEmpty(cardDirData.getRptName()) ? "经营复盘" : cardDirData.getRptName());
                startActivity(intent);
            } else if (cardDirData.getRptUrl().equals("APPRWXZS_ADD")) {
                intent = new Intent(context, Assistant_TaskActivity.class);
                intent.putExtra("id", cardDirData.getRptUID());
                intent.putExtra("tag", 1);
                intent.putExtra("name", TextUtils.isEmpty(cardDirData.getRptName()) ? "任务助手" : cardDirData.getRptName());
                startActivity(intent);
            } else if (cardDirData.getRptUrl().equals("APPRWXZS_LIST")) {
                intent = new Intent(context, Assistant_TaskActivity.class);
                intent.putExtra("id", cardDirData.getRptUID());
                intent.putExtra("tag", 2);
                intent.putExtra("name", TextUtils.isEmpty(cardDirData.getRptName()) ? "任务助手" : cardDirData.getRptName());
                startActivity(intent);
            } else if (cardDirData.getRptUrl().equals("APPSXGJ")) {
                intent = new Intent(context, Assistant_FreshActivity.class);
                intent.putExtra("tag", 2);
                intent.putExtra("name", TextUtils.isEmpty(cardDirData.getRptName()) ? "生鲜管家" : cardDirData.getRptName());
                startActivity(intent);
            } else if (cardDirData.getRptUrl().equals("APPSPSD_ADD")) {
                intent = new Intent(context, Assistant_MarketSurveyActivity.class);
                intent.putExtra("tag", 1);
                intent.putExtra("name", TextUtils.isEmpty(cardDirData.getRptName()) ? "商品市调" : cardDirData.getRptName());
                startActivity(intent);
            } else if (cardDirData.getRptUrl().equals("APPSPSD_LIST")) {
                intent = new Intent(context, Assistant_MarketSurveyActivity.class);
                intent.putExtra("tag", 3);
                intent.putExtra("name", TextUtils.isEmpty(cardDirData.getRptName()) ? "商品市调" : cardDirData.getRptName());
                startActivity(intent);
            } else if (cardDirData.getRptUrl().equals("APPMRBK")) {
                // context holds this activity, so the cast always succeeds.
                Activity activity1 = (Activity) context;
                intent = new Intent(activity1, Assistant_MustDailyActivity.class);
                intent.putExtra("name", TextUtils.isEmpty(cardDirData.getRptName()) ? "每日必看" : cardDirData.getRptName());
                startActivity(intent);
            } else if (cardDirData.getRptUrl().contains("AskApp")) {
                ReportQuery reportQuery = new ReportQuery();
                reportQuery.MainName = cardDirData.getRptName();
                reportQuery.RptUrl = cardDirData.getRptUrl();
                reportQuery.RptUID = cardDirData.getRptUID();
                reportQuery.rptid = cardDirData.getRptUID();
                reportQuery.paramMaps.clear();
                // Without a parameter string, the query carries no parameters.
                if (cardDirData.getRptParam() == null || cardDirData.getRptParam().equals("")) {

                } else if (cardDirData.getRptParam().contains(",")) {
                    // each parameter looks like "?key=...[value]"
                    String[] strings = cardDirData.getRptParam().split(",");
                    for (int i = 0; i < strings.length; i++) {
                        NameValue nameValue = new NameValue();
                        // For a part such as "?Store=a[12]", the key is the text from index 1 up
                        // to "=", which is "Store", and the value is the text between the
                        // brackets, which is "12". A part with no "=" or brackets makes substring
                        // throw StringIndexOutOfBoundsException, and a comma inside a value splits
                        // that value.
                        String key = strings[i].substring(1, strings[i].indexOf("="));
                        nameValue.Name = key;
                        // Only the name sent with the query changes to SDate2; the map key stays
                        // SDate.
                        if (nameValue.Name.equals("SDate")) {
                            nameValue.Name = "SDate2";
                        }
                        String value = strings[i].substring(strings[i].indexOf("[") + 1, strings[i].indexOf("]"));
                        nameValue.Value = value;
                        reportQuery.paramMaps.put(key, nameValue);
                    }
                } else {
                    // A parameter string with no comma is parsed the same way, as a single key and
                    // value.
                    String ss = cardDirData.getRptParam();
                    NameValue nameValue = new NameValue();
                    String key = ss.substring(1, ss.indexOf("="));
                    nameValue.Name = key;
                    if (nameValue.Name.equals("SDate")) {
                        nameValue.Name = "SDate2";
                    }
                    String value = ss.substring(ss.indexOf("[") + 1, ss.indexOf("]"));
                    nameValue.Value = value;
                    reportQuery.paramMaps.put(key, nameValue);
                }

                PageRequest pageRequest = new PageRequest();
                pageRequest.type = 100;
                pageRequest.data = reportQuery;
                ((ActivityCallback) context).navigate(pageRequest);
            } else if (cardDirData.getRptUrl() != null && !cardDirData.getRptUrl().isEmpty()) {
                Activity activity = (Activity) context;
                if (activity != null && activity instanceof ActivityCallback) {
                    ActivityCallback callback = (ActivityCallback) activity;
                    // Any other URL opens in AssistantFragment through navigate type 105, with the
                    // report name as its title.
                    PageRequest pageRequest = new PageRequest(105);
                    pageRequest.data = cardDirData.getRptUrl();
                    pageRequest.param = cardDirData.getRptName();
                    callback.navigate(pageRequest);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's view and undoes the EventBus registration made in onCreate,
        // before the superclass teardown.
        if (presenter != null) {
            presenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showInfo(String info) {

    }

    /**
     * Public accessors for the code and name that init took from the intent.
     */
    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Set only in init, when the intent carries a non-empty id; onBackPressed reads it.
     */
    private boolean hasInitialReport = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to EasyPermissions, with this activity receiving its callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Both notify helpers rebind the whole list; onLoadMore posts them 200 ms after closing the
     * load-more indicator.
     */
    private void notifyAdapterFromTop() {
        adapter.notifyDataSetChanged();
    }

    private void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    void refreshIfStale() {
        long curTimemills = System.currentTimeMillis();
        // A refresh runs only when a load has already happened and more than 300000 ms (5 minutes)
        // have passed since it. For example, a last load 301 seconds ago triggers a refresh, while
        // a lastRefreshTime of 0 never does.
        if (curTimemills - lastRefreshTime > 5 * 60 * 1000&&lastRefreshTime!=0) {
            //该刷新啦
            smrfReport.finishRefresh(true);
            onRefresh(smrfReport);
        }
    }
}
