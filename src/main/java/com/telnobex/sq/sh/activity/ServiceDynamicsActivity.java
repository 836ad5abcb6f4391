/*
 * Lists service-activity entries page by page, 15 per page, inside a pull-to-refresh layout. init
 * builds the refresh header and ball footer, shows a waiting dialog and asks SqApiPresenter for
 * page 1 of AppConfig.loginOrgId. Pulling down resets to page 1, and pulling up advances the page
 * before asking again. The presenter answers through showVersionData, showVersionMessage or
 * showVersionFailure; each dismisses the dialog, ends the refresh animations and switches between
 * the list and the empty view. Tapping an item toggles a highlight, opens a feedback screen
 * prefilled with the entry, or shows a single photo in a popup.
 */
package com.telnobex.sq.sh.activity;

import android.content.Context;
import android.content.Intent;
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

import callback.ErrorInfo;
import failure.PageRequest;

import app.config2.AppConfig;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.bean.respone.version.Actionlist;
import com.telnobex.sq.bean.respone.version.Data;
import com.telnobex.sq.bean.respone.version.VersionList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.AcitivityServiceRecycleAdapt;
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

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class ServiceDynamicsActivity extends BaseActivity implements View.OnClickListener, VersionView, WaitingDialog.BackPressCallback {
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.data_service_rv)
    RecyclerView data_service_rv;
    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refresh_smart;
    @BindView(R.id.content_ll)
    LinearLayout content_ll;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    private Context context;
    /**
     * Rows loaded so far: replaced on page 1, appended to on later pages, and checked by every
     * reply path to decide whether the empty view shows.
     */
    private List<VersionList> versionList;
    private SettingsView presenter;
    private AcitivityServiceRecycleAdapt adapter;

    private ImgShowWin imgShowWin;
    private TextView emptyFooter = null;

    /**
     * Page number of the most recent request, starting at 1; onLoadMore increments it before
     * requesting and showVersionFailure steps it back.
     */
    private int page = 1;
    private int pageSize = 15;

    /**
     * actionId of the highlighted row, or "" when no row is highlighted; each new adapter receives
     * it, so a refresh keeps the highlight.
     */
    private String selectedActionId = "";

    private void init() {

        ButterKnife.bind(this);

        presenter = new SqApiPresenter(this, 1);

        txtvTitle.setText("云帆服务动态");
        rltBackRoot.setOnClickListener(this::onClick);

        MaterialHeader header = new MaterialHeader(this);
        // Color.alpha(0) yields 0, and 0 as a color value is fully transparent.
        header.setPrimaryColors(Color.alpha(0));
        refresh_smart.setRefreshHeader(header);

        BallPulseFooter classicsFooter2 = new BallPulseFooter(this);
        classicsFooter2.setPrimaryColors(Color.rgb(33, 129, 210));
        classicsFooter2.setBackgroundColor(Color.alpha(0));

        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setAccentColor(Color.rgb(255, 255, 255));
        footer.setBackgroundColor(Color.alpha(0));

        refresh_smart.setRefreshFooter(classicsFooter2);

        // The no-more footer view is built once here and attached only when a later page comes
        // back empty.
        initFooter();

        DialogHelper.getInstance().showWaitingDialog(this, this::onBackPressRequested);

        presenter.loadServiceActionList(page, pageSize, AppConfig.loginOrgId);

        refresh_smart.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

        refresh_smart.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        data_service_rv.setLayoutManager(linearLayoutManager2);
    }

    /**
     * Resetting to page 1 makes showVersionData replace the list. Load more is switched back on
     * because showVersionData turns it off after an empty later page.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        refresh_smart.setEnableLoadMore(true);
        presenter.loadServiceActionList(page, pageSize, AppConfig.loginOrgId);
    }

    /**
     * Example: with pages 1 and 2 shown, page becomes 3 before the request; if that request fails,
     * showVersionFailure returns it to 2, so the next pull asks for 3 again.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        ++page;
        presenter.loadServiceActionList(page, pageSize, AppConfig.loginOrgId);
    }

    @Override
    public void showVersionInfo(Data data) {

    }

    @Override
    public void showVersionDetail(Data data) {

    }

    @Override
    public void showVersionMessage(String message) {
        DialogHelper.getInstance().dismissAll();
        // The empty view replaces the list only when nothing has been loaded yet; otherwise the
        // rows already shown stay and only the toast appears.
        if(versionList == null || versionList.size()< 1){
            emp_ll.setVisibility(View.VISIBLE);
            refresh_smart.setVisibility(View.GONE);
        }
        AppUtils.showToast(ServiceDynamicsActivity.this, message);
        refresh_smart.finishRefresh();
        refresh_smart.finishLoadMore(500);
    }

    @Override
    public void showVersionTip(String tip) {

    }

    @Override
    public void showVersionWarning(String notice) {

    }

    @Override
    public void showVersionFailure(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        if(versionList == null || versionList.size()< 1){
            emp_ll.setVisibility(View.VISIBLE);
            refresh_smart.setVisibility(View.GONE);
        }
        AppUtils.showToast(ServiceDynamicsActivity.this, error.getErrorMessage());
        // Undoes the step taken by onLoadMore, so a failed page 3 leaves page at 2 and the next
        // pull-up requests 3 again; page 1 is never lowered.
        if (page > 1) {
            --page;
        }
        refresh_smart.finishRefresh();
        // finishLoadMore(500) ends the load-more animation after a 500 ms delay.
        refresh_smart.finishLoadMore(500);
    }

    @Override
    public void showVersionRetry(ErrorInfo errorInfo) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {
    }

    @Override
    public void showVersionAbort(ErrorInfo errorInfo) {

    }

    void initFooter() {
        emptyFooter = new TextView(context);
        emptyFooter.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        emptyFooter.setPadding(0, (int) this.getResources().getDimension(R.dimen.dp_10), 0, (int) this.getResources().getDimension(R.dimen.dp_10));
        emptyFooter.setGravity(Gravity.CENTER);
        emptyFooter.setText("没有更多啦~");
        emptyFooter.setTextColor(Color.parseColor("#333333"));
        emptyFooter.setBackgroundColor(Color.parseColor("#F7F7F7"));
        emptyFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    @Override
    public void showVersionData(Data data) {

        DialogHelper.getInstance().dismissAll();

        // Page 1, on first load or refresh, replaces the list with a new adapter that carries the
        // current highlight and has no no-more footer.
        if (page <= 1) {
            versionList = data.getList();
            adapter = new AcitivityServiceRecycleAdapt(versionList, this::onClick,selectedActionId);

            adapter.setFooterView(null);
            data_service_rv.setAdapter(adapter);
        } else {
            if (data.getList() != null && data.getList().size() > 0) {
                versionList.addAll(data.getList());
                adapter.setFooterView(null);
                adapter.notifyDataSetChanged();
            } else if (page > 1) {
                adapter.setFooterView(emptyFooter);
                refresh_smart.setEnableLoadMore(false);
                adapter.notifyDataSetChanged();
            }
        }

        // After any page, an empty or null list swaps the list area for emp_ll, and a later
        // refresh that returns rows brings the list back.
        if(versionList == null || versionList.size()< 1){
            emp_ll.setVisibility(View.VISIBLE);
            refresh_smart.setVisibility(View.GONE);
        }else{
            emp_ll.setVisibility(View.GONE);
            refresh_smart.setVisibility(View.VISIBLE);
        }
        refresh_smart.finishRefresh();
        refresh_smart.finishLoadMore(500);
    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onHandleMessage(Message msg){

    }

    void showImages(List<String> imgs, int position) {
        imgShowWin = new ImgShowWin(context, imgs, position, false);
        imgShowWin.showAtLocation(txtvTitle, Gravity.TOP, 0, 0);
    }

    @Override
    public void onClick(View view) {
        if (R.id.rltBackRoot == view.getId()) {
            finish();
        } else if (R.id.ritem_service_ll == view.getId()) {

              Actionlist action = (Actionlist) view.getTag();

              // Tapping the highlighted row again clears the highlight, and tapping another row
              // moves it there. Objects.equals also handles a null actionId without throwing.
              if(Objects.equals(selectedActionId, action.getActionId())){
                  selectedActionId = "";
              }else {
                  selectedActionId = action.getActionId();
              }

              adapter.setHighlightId(selectedActionId);
              adapter.notifyDataSetChanged();

        }else if(R.id.feedback_img == view.getId()){

            // 问题反馈
            Actionlist action = (Actionlist) view.getTag();

            Intent intent = new Intent(this, ProblemRemindActivity.class);

            Bundle bundle = new Bundle();

            // The prefilled text is the entry's date and content run together, followed by a
            // dashed line and a prompt label for the user's description. The images go under
            // imgData, and both values travel in a bundle under the extra key "data".
            bundle.putString("inputRecord", action.getDate()+action.getContent()+"\n- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - \n问题描述：\n");

            bundle.putString("imgData", action.getImgsUrl());

            intent.putExtra("data", bundle);

            startActivity(intent);

        }else if (R.id.photo_thr_img == view.getId() || R.id.photo_fst_img == view.getId() || R.id.photo_sed_img == view.getId()) {
            // Only the tapped photo, read from tag1, goes into the list, so the popup shows one
            // image.
            List<String> imgs = new LinkedList<>();
            String imgId = (String) view.getTag(R.id.tag1);
            imgs.add(imgId);
            showImages(imgs, -1);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_servicedynamic);
        context = this;
        init();
    }

    @Override
    public void onDestroy() {

        // Closes the popup before the activity goes, so its window does not outlive it.
        if (null != imgShowWin && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }

        if (presenter != null) {
            presenter.detachView();
        }
        DialogHelper.getInstance().dismissAll();
        super.onDestroy();
    }
}
