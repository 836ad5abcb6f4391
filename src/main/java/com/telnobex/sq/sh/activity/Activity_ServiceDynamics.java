/*
 * Shows a paged list of service updates that can be refreshed and extended by loading more, backed
 * by AnalysisPresenter. initView binds the views and sets up the refresh layout, then requests
 * page 1. Every later request comes from the refresh listener (back to page 1) or the load-more
 * listener (next page). Results arrive in showVersionList, which replaces the list or appends to
 * it, and failures arrive in onRequestError or showError, which roll the page counter back.
 * onClick sends taps on list items to three actions: toggling the selected entry, opening a
 * problem report that is prefilled with the entry, and previewing an image.
 */
package com.telnobex.sq.sh.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.telnobex.sq.bean.respone.version.Actionlist;
import com.telnobex.sq.bean.respone.version.Data;
import com.telnobex.sq.bean.respone.version.VersionList;
import com.telnobex.sq.common.CommonUtils;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.ServiceDynamicsAdapter;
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

import lib.mvp.core.config.ApiConstants;
import lib.mvp.core.event.ErrorEvent;

import java.util.LinkedList;
import java.util.List;

public class Activity_ServiceDynamics extends BaseActivity implements View.OnClickListener, ServiceDataView, ConfirmDialog.ConfirmListener {

    TextView txtvTitle;
    RelativeLayout rltBackRoot;
    /**
     * Holds one item view per entry of dataList, stacked vertically by the LinearLayoutManager set
     * in initView.
     */
    RecyclerView data_service_rv;
    SmartRefreshLayout refresh_smart;
    private Context context;
    private ServiceDynamicsAdapter adapter;
    private AnalysisPresenter presenter;
    /**
     * Set from the first page's result and extended by later pages; it stays null if no page has
     * arrived yet, and the empty-state checks below allow for that.
     */
    private List<VersionList> dataList;
    /**
     * Bound by the view binding but not used anywhere in this class.
     */
    LinearLayout content_ll;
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
     * Built once in createEmptyView and attached as the adapter footer when a later page comes
     * back empty.
     */
    private TextView emptyView = null;

    // 页码
    private int page = 1;
    // 每页显示条数
    private int pageSize = 15;
    private ImgShowWin imgShowWin;
    /**
     * Holds the actionId of the entry the user has selected, or "" when none is selected; it is
     * passed to each new adapter, so the selection survives a refresh.
     */
    private String selectedActionId="";

    /**
     * Must run before any page after the first can return, because showVersionList then attaches
     * emptyView without checking it for null; initView calls it before the first load.
     */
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

    void showImages(List<String> imgList, int nIndx) {
        // Every caller passes -1 as the index and a list holding a single URL.
        imgShowWin = new ImgShowWin(this, imgList, nIndx, false);
        imgShowWin.showAtLocation(txtvTitle, Gravity.TOP, 0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The title feature is requested before setContentView, which the framework requires.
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

        txtvTitle.setText("商擎服务动态");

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
        createEmptyView();
        // Shows the shared loading dialog for the first request; each result and error callback
        // dismisses the same instance from getInstance.
        LoadingDialog.getInstance().show(this, () -> hideLoading());
        presenter.loadPage(page, pageSize, ApiConstants.DEFAULT_TYPE);
        // Refresh resets to page 1, so the reply replaces the list rather than being appended to
        // it.
        refresh_smart.a((com.scwang.smartrefresh.layout.e.c_2) refreshLayout -> {
            page = 1;
            presenter.loadPage(page, pageSize, ApiConstants.DEFAULT_TYPE);
        });
        refresh_smart.a((com.scwang.smartrefresh.layout.e.a_2) refreshLayout -> {
            // Load-more advances the counter before requesting, for example from 1 to 2. If that
            // request fails, the error handlers step it back to 1, so the next load-more asks for
            // page 2 again.
            page += 1;
            presenter.loadPage(page, pageSize, ApiConstants.DEFAULT_TYPE);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        data_service_rv.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View view) {
        // Item views are expected to carry their Actionlist as the view tag, set by the adapter;
        // the casts below rely on this.
        if (R.id.rlt_back_root == view.getId()) {
            finish();
        }else if(2131232456 ==view.getId()){
            Actionlist actionlist = (Actionlist) view.getTag();
            // Tapping the selected entry again clears the selection to "", and tapping any other
            // entry moves the selection to that entry.
            if(TextUtils.equals(selectedActionId, actionlist.getActionId())){
                selectedActionId="";
            }else{
                selectedActionId=actionlist.getActionId();
            }
            adapter.setSelectedId(selectedActionId);
            adapter.notifyDataChanged();
        }
        else if(2131231488 ==view.getId()){
            Actionlist actionlist = (Actionlist) view.getTag();
            Intent objIntent = new Intent(this, ProblemRemindActivity.class);
            Bundle data = new Bundle();
            // Prefills the report with the entry's date and content, then a dashed separator and a
            // problem-description label for the user to complete.
            data.putString("inputRecord", actionlist.getDate()+actionlist.getContent() + "\n- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - \n问题描述：\n");
            data.putString("imgData", actionlist.getImgsUrl());
            objIntent.putExtra("data", data);
            startActivity(objIntent);
        }else if(2131232232 ==view.getId()){
            // All three image branches read the URL from the R.id.tag_imgUrl tag and preview it as
            // a one-element list.
            List<String> imgList = new LinkedList<>();
            imgList.add((String)view.getTag(R.id.tag_imgUrl));

            showImages(imgList,-1);
        }else if(2131232221 ==view.getId()){
            List<String> imgList = new LinkedList<>();
            imgList.add((String)view.getTag(R.id.tag_imgUrl));

            showImages(imgList,-1);
        }else if(2131232227 ==view.getId()){
            List<String> imgList = new LinkedList<>();
            imgList.add((String)view.getTag(R.id.tag_imgUrl));

            showImages(imgList,-1);
        }
    }

    @Override
    public void onDestroy() {
        if (null != imgShowWin && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        if (null != presenter) {
            // Detaching stops the presenter from calling back into this destroyed activity.
            presenter.detachView();
        }

        // The loading dialog is a single shared instance, so it is dismissed here in case a
        // request is still pending.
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
        // The empty state appears only when nothing has loaded yet, and a failed load-more leaves
        // the rows that are already shown in place.
        if (null == dataList || dataList.size() < 1) {
            emp_ll.setVisibility(View.VISIBLE);
            refresh_smart.setVisibility(View.GONE);
        }
        CommonUtils.showToast(this, event.getMessage());
        // Called with 500 at the end of both error handlers and of showVersionList.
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
        // A first page (initial load or refresh) creates a new adapter with no footer and calls
        // refresh_smart.j(true).
        if (page <= 1) {
            dataList = data.getList();
            adapter = new ServiceDynamicsAdapter(dataList, this::onClick, selectedActionId);
            adapter.setFooterView(null);
            refresh_smart.j(true);
            data_service_rv.setAdapter(adapter);
        } else {
            // A later page that comes back empty or null adds the "没有更多啦~" footer and calls
            // refresh_smart.j(false). The page counter is left at the empty page's number.
            if (null == data.getList() || data.getList().size() <= 0) {
                if (page > 1) {
                    adapter.setFooterView(emptyView);
                    refresh_smart.j(false);
                    adapter.notifyDataChanged();
                }
            } else {
                // A later page with rows is appended to dataList, and any footer is removed.
                dataList.addAll(data.getList());
                adapter.setFooterView(null);
                adapter.notifyDataChanged();
            }
        }
        // Chooses between the list and the empty state from the final contents of dataList, so a
        // first page that is null or empty shows emp_ll.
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
