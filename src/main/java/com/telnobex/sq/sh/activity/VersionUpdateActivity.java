/*
 * Shows a paged list of app version records in a pull-to-refresh list, loading pages through a
 * SqApiPresenter and receiving the results through the VersionView callbacks. init binds the
 * views, sets up the refresh header and footer, registers the refresh and load-more listeners,
 * shows a waiting dialog and asks for the first page. showVersionData either replaces the list or
 * appends to it. showVersionMessage and showVersionFailure show a toast and step the page back.
 * The field pageIndex is shared by the request methods and the callbacks: refresh resets it,
 * load-more raises it before asking, and a failure lowers it again.
 */
package com.telnobex.sq.sh.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.bean.respone.version.Data;
import com.telnobex.sq.bean.respone.version.VersionList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.AcitivityVersionRecycleAdapt;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.view.VersionView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import callback.ErrorInfo;
import failure.PageRequest;

import java.util.List;

public class VersionUpdateActivity extends BaseActivity implements View.OnClickListener, VersionView, WaitingDialog.BackPressCallback {

    private Context context;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.data_service_rv)
    RecyclerView data_service_rv;

    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refresh_smart;

    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    private SettingsView presenter;

    private List<VersionList> versionList;

    private AcitivityVersionRecycleAdapt adapter;

    /**
     * Footer row that is attached when a later page comes back empty; createEmptyView builds it
     * once during init.
     */
    private TextView emptyView=null;
    /**
     * One-based page number of the last request. showVersionData reads it to decide between
     * replacing the list and appending to it.
     */
    private int pageIndex = 1;
    private int pageSize = 15;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title window feature is requested before setContentView, as Android requires.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_servicedynamic);
        context = this;
        // init runs after setContentView and after context is assigned, because ButterKnife.bind
        // and createEmptyView both need them.
        init();
    }


    @Override
    public void onHandleMessage(Message msg) {

    }

    /**
     * The reset to 1 comes before the request, so the reply takes the pageIndex <= 1 branch of
     * showVersionData and replaces the list instead of appending to it.
     */
    private void onRefreshData(final RefreshLayout refreshlayout) {
        pageIndex = 1;
        presenter.loadVersionAppPage(1, pageSize);
    }

    /**
     * The pre-increment asks for the next page, for example 2 when pageIndex is 1. The failure
     * callbacks undo the step so the same page is asked for again.
     */
    private void onLoadMore(final RefreshLayout refreshLayout) {
        presenter.loadVersionAppPage(++pageIndex, pageSize);
    }

    private void init() {

        ButterKnife.bind(this);

        presenter = new SqApiPresenter(this, 1);

        this.txtvTitle.setText("版本更新日志");

        this.rltBackRoot.setOnClickListener(this::onClick);

        MaterialHeader materialHeader = new MaterialHeader(this);
        // Color.alpha(0) evaluates to 0, so the header's primary color is fully transparent.
        materialHeader.setPrimaryColors(Color.alpha(0));
        refresh_smart.setRefreshHeader(materialHeader);

        BallPulseFooter classicsFooter2 = new BallPulseFooter(this);
        classicsFooter2.setPrimaryColors(Color.rgb(0x21, 0x81, 0xd2));
        classicsFooter2.setBackgroundColor(Color.alpha(0));

        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        classicsFooter.setAccentColor(Color.rgb(0xff, 0xff, 0xff));
        classicsFooter.setBackgroundColor(Color.alpha(0));

        // The ball-pulse footer is the one installed as the load-more indicator.
        refresh_smart.setRefreshFooter(classicsFooter2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        data_service_rv.setLayoutManager(layoutManager);

        createEmptyView();

        refresh_smart.setOnRefreshListener(this::onRefreshData);
        refresh_smart.setOnLoadMoreListener(this::onLoadMore);

        DialogHelper.getInstance().showWaitingDialog(this, this);

        // The first page is requested after the waiting dialog is shown. showVersionData,
        // showVersionMessage and showVersionFailure each dismiss it.
        presenter.loadVersionAppPage(pageIndex, pageSize);

    }

    /**
     * Builds the centered "no more" footer label, padded by dp_10 above and below, with 12sp dark
     * text on a light gray background.
     */
    void createEmptyView(){
        emptyView=new TextView(context);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(layoutParams);
        emptyView.setPadding(0,(int)getResources().getDimension(R.dimen.dp_10),0,(int)getResources().getDimension(R.dimen.dp_10));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("没有更多啦~");
        emptyView.setTextColor(Color.parseColor("#333333"));
        emptyView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }


    @Override
    public void onClick(View v) {

        if (R.id.rltBackRoot == v.getId()) {
            finish();
        }
    }


    @Override
    public void showVersionInfo(Data data) {

    }

    @Override
    public void showVersionData(Data data) {

        DialogHelper.getInstance().dismissAll();

        // The first page or a refresh builds a new adapter over the returned list and turns
        // load-more back on, since it may have been turned off after an earlier empty page.
        if (pageIndex <= 1) {

            this.versionList = data.getList();
            adapter = new AcitivityVersionRecycleAdapt(this.versionList, this);
            data_service_rv.setAdapter(adapter);
            refresh_smart.setEnableLoadMore(true);
        } else {
            // A non-empty later page is added to the same list object the adapter holds, so
            // notifyDataSetChanged is enough to show it.
            if (data.getList() != null && data.getList().size() > 0) {
                this.versionList.addAll(data.getList());
                this.adapter.notifyDataSetChanged();
            } else if (pageIndex > 1) {
                adapter.setFooterView(emptyView);
                refresh_smart.setEnableLoadMore(false);
                this.adapter.notifyDataSetChanged();
            }

        }

        // The empty layout replaces the list whenever nothing is held, including when the first
        // page returns a null list.
        if (this.versionList == null || this.versionList.size() < 1) {
            emp_ll.setVisibility(View.VISIBLE);
            refresh_smart.setVisibility(View.GONE);
        } else {
            emp_ll.setVisibility(View.GONE);
            refresh_smart.setVisibility(View.VISIBLE);
        }

        // Both indicators are finished with a 500 ms delay, because this callback does not know
        // whether a refresh or a load-more started it.
        refresh_smart.finishLoadMore(500);
        refresh_smart.finishRefresh(500);
    }

    @Override
    public void showVersionTip(String message) {

    }

    @Override
    public void showVersionDetail(Data data) {

    }

    @Override
    public void showVersionWarning(String waring) {

    }

    @Override
    public void showVersionMessage(String message) {
        DialogHelper.getInstance().dismissAll();

        // Rows already loaded stay visible after a failure. The empty layout shows only if nothing
        // was loaded before.
        if (this.versionList == null || this.versionList.size() < 1) {
            emp_ll.setVisibility(View.VISIBLE);
            refresh_smart.setVisibility(View.GONE);
        }

        AppUtils.showToast(this, message);

        // A failed load-more from page 2 to page 3 drops pageIndex back to 2, so the next
        // load-more asks for page 3 again. The page never goes below 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        refresh_smart.finishLoadMore(500);
        refresh_smart.finishRefresh(500);

    }


    /**
     * Does the same as showVersionMessage but takes its toast text from the ErrorInfo.
     */
    @Override
    public void showVersionFailure(ErrorInfo errorinfo) {
        DialogHelper.getInstance().dismissAll();
        if (this.versionList == null || this.versionList.size() < 1) {
            emp_ll.setVisibility(View.VISIBLE);
            refresh_smart.setVisibility(View.GONE);
        }

        AppUtils.showToast(VersionUpdateActivity.this, errorinfo.getErrorMessage());
        if (pageIndex > 1) {
            pageIndex--;
        }
        refresh_smart.finishLoadMore(500);
        refresh_smart.finishRefresh(500);
    }

    @Override
    public void navigate(PageRequest request) {
    }

    @Override
    public void showVersionRetry(ErrorInfo errorInfo) {
    }

    @Override
    public void showVersionAbort(ErrorInfo error) {
    }

    @Override
    public void onDestroy() {

        // The presenter is detached and the dialogs are closed before super.onDestroy.
        if(presenter!=null){
            presenter.detachView();
        }

        DialogHelper.getInstance().dismissAll();

        super.onDestroy();
    }

    @Override
    public void onBackPressRequested() {

        // Only the dialogs are closed here. The pending page request is not cancelled, and its
        // callback dismisses the dialogs again.
        DialogHelper.getInstance().dismissAll();
    }

}
