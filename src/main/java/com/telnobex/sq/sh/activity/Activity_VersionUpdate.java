/*
 * Shows a paged version-history list from AnalysisPresenter that can be refreshed and extended by
 * loading more, and has no item actions. initView binds the views, sets up the refresh layout and
 * list, registers the refresh and load-more listeners and then requests page 1. showVersionList
 * either replaces the list (page 1) or appends to it (later pages), and onRequestError and
 * showError roll back a failed page. The page counter is the only state shared between the
 * listeners and these callbacks.
 */
package com.telnobex.sq.sh.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.bean.respone.version.Data;
import com.telnobex.sq.bean.respone.version.VersionList;
import com.telnobex.sq.common.CommonUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.VersionUpdateAdapter;
import com.telnobex.sq.sh.fragmentop.ActionEvent;
import com.telnobex.sq.sh.presenter.AnalysisPresenter;
import com.telnobex.sq.sh.presenter.AnalysisPresenterImpl;
import com.telnobex.sq.sh.view.ServiceDataView;
import com.telnobex.sq.view.ConfirmDialog;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.footer.a_2;

import lib.mvp.core.event.ErrorEvent;

import java.util.List;

public class Activity_VersionUpdate extends BaseActivity implements View.OnClickListener, ServiceDataView, ConfirmDialog.ConfirmListener {

    TextView txtvTitle;
    RelativeLayout rltBackRoot;
    RecyclerView data_service_rv;
    SmartRefreshLayout refresh_smart;
    private Context context;
    private VersionUpdateAdapter adapter;
    private AnalysisPresenter presenter;
    private List<VersionList> dataList;
    /**
     * Shown in place of refresh_smart whenever dataList is null or empty.
     */
    LinearLayout emp_ll;

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onEvent(ActionEvent event) {

    }

    /**
     * Created by createEmptyView in initView before any request is sent, so it is already set when
     * a later page comes back empty.
     */
    private TextView emptyView = null;

    // 页码
    private int page = 1;
    // 每页显示条数
    private int pageSize = 15;

    void createEmptyView() {

        emptyView = new TextView(context);
        // 设置控件的布局
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(layoutParams);
        // 设置距离上下左右的距离
        emptyView.setPadding(0, (int) getResources().getDimension(R.dimen.xlarge), 0, (int) getResources().getDimension(R.dimen.xlarge));
        // 设置显示的内容居中
        emptyView.setGravity(Gravity.CENTER);
        // 设置显示的内容
        emptyView.setText("没有更多啦~");
        // 设置字体的颜色
        emptyView.setTextColor(Color.parseColor("#333333"));
        emptyView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setScreenMode(1);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        setContentView(R.layout.activity_version_update);
        context = this;
        initView();
    }

    private void initView() {
        // ButterKnife绑定Activity
        ButterKnife.bind(this);
        // The presenter reports back through this activity's ServiceDataView methods.
        presenter = new AnalysisPresenterImpl(this, 1);

        txtvTitle.setText("版本更新日志");

        rltBackRoot.setOnClickListener(this::onClick);

        MaterialHeader materialHeader = new MaterialHeader(this);

        materialHeader.setPrimaryColors(Color.alpha(0));
        // Only the a_2 footer is installed on refresh_smart; the ClassicsFooter built below is
        // never added to it.
        refresh_smart.a(materialHeader);

        a_2 refreshFooter = new a_2(this);
        refreshFooter.setPrimaryColors(Color.rgb(33, 129, 210));
        refreshFooter.setBackgroundColor(Color.alpha(0));
        ClassicsFooter footer = new ClassicsFooter(this);
        footer.b(Color.rgb(255, 255, 255));
        footer.setBackgroundColor(Color.alpha(0));
        refresh_smart.a(refreshFooter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        data_service_rv.setLayoutManager(layoutManager);
        createEmptyView();
        refresh_smart.a((com.scwang.smartrefresh.layout.e.c_2) refreshLayout -> {
            page = 1;
            // Unlike the service-dynamics screen, this screen calls refresh_smart.j(true) at the
            // start of each refresh rather than when the first page arrives.
            refresh_smart.j(true);
            presenter.loadPage(page, pageSize);
        });
        refresh_smart.a((com.scwang.smartrefresh.layout.e.a_2) refreshLayout -> {
            // For example, load-more moves page from 1 to 2. If that request fails, the error
            // handlers step it back to 1, so the next load-more requests page 2 again.
            page += 1;
            presenter.loadPage(page, pageSize);
        });
        // The listeners, layout manager and empty view are all set up before the first request is
        // sent, so every callback finds them in place.
        LoadingDialog.getInstance().show(this, this);
        presenter.loadPage(page, pageSize);
    }

    @Override
    public void onClick(View view) {
        if (R.id.rlt_back_root == view.getId()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (null != presenter) {
            presenter.detachView();
        }

        LoadingDialog.getInstance().dismiss();
        super.onDestroy();
    }


    @Override
    public void onTimeout(ErrorEvent event) {

    }

    @Override
    public void onRequestError(ErrorEvent event) {
        LoadingDialog.getInstance().dismiss();
        // Page 1 is never decremented; only a failed load-more gives its page number back.
        if (page > 1) {
            page -= 1;
        }
        // The empty state appears only when nothing has loaded yet, and rows that are already
        // shown stay in place.
        if (null == dataList || dataList.size() < 1) {
            emp_ll.setVisibility(View.VISIBLE);
            refresh_smart.setVisibility(View.GONE);
        }
        CommonUtils.showToast(this, event.getMessage());
        refresh_smart.b(500);
    }

    @Override
    public void onNetworkError(ErrorEvent event) {

    }

    @Override
    public void showInfo(String statusInfo) {

    }

    @Override
    public void showWarning(String statusInfo) {

    }

    @Override
    public void showError(String message) {
        LoadingDialog.getInstance().dismiss();
        if (page > 1) {
            page -= 1;
        }
        if (null == dataList || dataList.size() < 1) {
            emp_ll.setVisibility(View.VISIBLE);
            refresh_smart.setVisibility(View.GONE);
        }
        CommonUtils.showToast(this, message);
        refresh_smart.b(500);
    }


    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void showDetail(Data data) {
    }

    @Override
    public void showNotice(Data data) {

    }

    @Override
    public void showVersionList(Data data) {
        LoadingDialog.getInstance().dismiss();
        // A first page replaces dataList and creates a new adapter; the footer is not reset here.
        if (page <= 1) {
            dataList = data.getList();
            adapter = new VersionUpdateAdapter(dataList, this);
            data_service_rv.setAdapter(adapter);
        } else {
            // An empty or null later page adds the "没有更多啦~" footer and calls
            // refresh_smart.j(false), and page keeps that page's number.
            if (null == data.getList() || data.getList().size() <= 0) {
                if (page > 1) {
                    adapter.setFooterView(emptyView);
                    refresh_smart.j(false);
                    adapter.notifyDataChanged();
                }
            } else {
                dataList.addAll(data.getList());
                adapter.notifyDataChanged();
            }
        }
        // A first page that is null or empty ends up here and shows emp_ll instead of the list.
        if (null != dataList && dataList.size() >= 1) {
            emp_ll.setVisibility(View.GONE);
            refresh_smart.setVisibility(View.VISIBLE);
        } else {
            emp_ll.setVisibility(View.VISIBLE);
            refresh_smart.setVisibility(View.GONE);
        }
        refresh_smart.b(500);
    }


}
