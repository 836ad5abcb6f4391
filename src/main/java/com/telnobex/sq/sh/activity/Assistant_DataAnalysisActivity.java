/*
 * Shows a paged list of data-analysis entries for the shop name and item code passed in the
 * intent, filtered by a date range that starts as the past year. Loading goes through the
 * presenter, which answers through the view callbacks. pageIndex moves forward on load-more,
 * resets to 1 on refresh or a new range, and steps back when a request fails. Tapping an entry, or
 * an "id" extra, puts a detail fragment over the list. Back and navigate() walk the fragments list
 * and currentFragment. Two chained date dialogs share one listener and use dateType and
 * pickerState to tell the start pick from the end pick.
 */
package com.telnobex.sq.sh.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.dataanalysis.DataAnalysisList;
import com.telnobex.sq.bean.respone.dataanalysis.DataAnalysisRes;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.find.DataAnalysisAdapter;
import com.telnobex.sq.sh.fragment.find.dataanalysis.DataAnalysisDscFragment;
import com.telnobex.sq.sh.presenter.DataAnalysisPresenter;
import com.telnobex.sq.sh.view.DataAnalysisView;
import com.telnobex.sq.utils.LogUtils;
import com.telnobex.sq.view.DialogHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import callback.ErrorInfo;
import app.config2.AppConfig;
import app.event.CategorySelectedEvent;
import failure.PageRequest;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The presenter is built with this activity as its view, so list results and failures come back
 * through showAnalysisList, showAnalysisListFailed and onRequestError.
 */
public class Assistant_DataAnalysisActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener, DataAnalysisView {

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txtvShopPerformTitle)
    TextView txtvShopPerformTitle;
    @BindView(R.id.txtvUpdateTime)
    TextView txtvUpdateTime;
    @BindView(R.id.debrief_lv)
    ListView debrief_lv;
    @BindView(R.id.rltShopPerformHeadRoot)
    RelativeLayout rltShopPerformHeadRoot;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.base_title_rl)
    RelativeLayout base_title_rl;
    @BindView(R.id.report_error_img)
    ImageView report_error_img;
    DataAnalysisPresenter presenter;
    DataAnalysisAdapter adapter;
    /**
     * popFragment treats the last element as the top of a back stack, and navigate action 88
     * removes every element from the fragment manager.
     */
    public List<BaseFragment> fragments = new LinkedList<>();
    /**
     * The fragment now shown over the list. Null means the list content is showing.
     */
    private BaseFragment currentFragment;
    private Calendar calendar;
    private Context context;
    /**
     * pauseTime and resumeTime bracket a visit, and onPause reports their difference.
     */
    private long pauseTime;
    private long resumeTime;
    /**
     * One-based page number sent with every list request.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Set to "2" by the start-date pick. It gates the end-date dialog and goes back to "1" when
     * that dialog opens.
     */
    private String dateType = "1";
    /**
     * 详情模式
     * **/
    private boolean detailMode = false;
    private String shopName;
    private String itemCode;
    /**
     * Both dates are "yyyy-MM-dd" strings. init overwrites these empty defaults before the first
     * load.
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * The adapter shares this list. It is changed in place, so notifyDataSetChanged sees new
     * pages.
     */
    private List<DataAnalysisList> dataList = new LinkedList<>();

    /***
     * 选择结束日期
     * @param picker
     * @param dialog
     */
    private void showEndDatePicker(DatePickerListener picker, DialogInterface dialog) {
        // The end picker opens only once a start date has been picked, because onDateSet sets
        // dateType to "2" then. dateType goes back to "1" once this picker opens, so a start
        // dialog closed without a new start date does not open this one.
        if (dateType.equals("2")) {
            dateType = "1";
            // The listener is shared with the start dialog, so switching its state makes the next
            // onDateSet store an end date.
            picker.pickerState = "2";
            try {
                // If endDate does not parse, the exception is swallowed and the calendar keeps the
                // start date that onClick set.
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(endDate));
            } catch (Exception e) {
            }

            DatePickerDialog endDialog = new DatePickerDialog(context, 0, picker, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            endDialog.show();

        }
    }

    private void init() {
        // Must run before any view field below is touched.
        ButterKnife.bind(this);
        presenter = new DataAnalysisPresenter(this);

        shopName = getIntent().getStringExtra("name");
        itemCode = getIntent().getStringExtra("code");
        MaterialHeader materialHeader = new MaterialHeader(this);
        // Color.alpha(0) evaluates to 0, so the header gets the single primary color 0, which is
        // fully transparent.
        materialHeader.setPrimaryColors(Color.alpha(0));
        smart_refresh.setRefreshHeader(materialHeader);
        smart_refresh.setOnRefreshListener(this);
        smart_refresh.setOnLoadMoreListener(this);
        report_error_img.setImageResource(R.drawable.search_none);
        textTitle.setText(shopName);
        // With no fragment in the list, the list header and refresh layout are shown and the
        // status bar is recolored.
        if (fragments.size() < 1) {
            setContentVisibility(View.VISIBLE);
        }
        detailMode = false;
        String id = getIntent().getStringExtra("id");
        //进入详情
        if (getIntent() != null && !TextUtils.isEmpty(id)) {
            detailMode = true;
            PageRequest request = new PageRequest(1);
            request.fragmentName = DataAnalysisDscFragment.TAG;
            request.payload = id;
            request.rptId = itemCode;
            request.name = shopName;
            // Skips adding a second detail fragment when the fragment manager already holds one
            // under that tag, for example after the activity is recreated.
            if (getSupportFragmentManager().findFragmentByTag(DataAnalysisDscFragment.TAG) == null) {
                navigate(request);
            }

        }
        //计算日期范围
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The end date is today. The start date is the same calendar day one year earlier, so the
        // default range covers the past year.
        endDate = simpleDateFormat.format(cal.getTime());
        cal.add(Calendar.YEAR, -1);
        startDate = simpleDateFormat.format(cal.getTime());
        //赋值
        txtvUpdateTime.setText(startDate.replace("-", ".") + "-" + endDate.replace("-", "."));
        // Cancelling the waiting dialog calls onBackPressRequested, which dismisses every dialog.
        DialogHelper.getInstance().showWaitingDialog(context, () -> onBackPressRequested());
        // The first load uses pageIndex 1 and the default range.
        loadData();

        debrief_lv.setOnItemClickListener(this);

        rltBackRoot.setOnClickListener(this);
        rltShopPerformHeadRoot.setOnClickListener(this);
    }

    /***
     * 页面跳转
     * @param request
     */
    @Override
    public void navigate(PageRequest request) {
        FragmentManager fm = getSupportFragmentManager();
        // Action 1 hides the list views before the new fragment covers frmContent.
        if (request.action == 1) {
            setContentVisibility(View.GONE);
        }
        switch (request.action) {
            case 1:
                FragmentTransaction ft = fm.beginTransaction();
                // addFragment always creates a fresh instance. dataHolder is set before commit so
                // the fragment can read the request once attached.
                BaseFragment fragment = addFragment(ft, fm, request.fragmentName);
                fragment.dataHolder = request;
                ft.commit();
                break;
            // Action 88 removes every fragment in the list, restores the list views and clears
            // currentFragment.
            case 88:
                FragmentTransaction ft2 = fm.beginTransaction();
                for (Fragment frg : fragments) {
                    ft2.remove(frg);
                }
                fragments.clear();
                setContentVisibility(View.VISIBLE);
                ft2.commit();
                currentFragment = null;
                break;
            // Actions 24 and 32 both open DiscussActivity with a bundle under "data" that holds
            // request.data as Gson JSON. Action 24 uses key "ReleaseDiscussDetailData" plus flag
            // and type 1. Action 32 uses key "shopData" and type 2.
            case 24: {
                Intent intent = new Intent(this, DiscussActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ReleaseDiscussDetailData", new Gson().toJson(request.data));
                if (request.param != null)
                    bundle.putString("paramStr", (String) request.param);
                bundle.putInt("flag", request.flag);
                bundle.putInt("type", 1);
                intent.putExtra("data", bundle);
                startActivity(intent);
            }
            break;
            case 32: {
                Intent intent = new Intent(this, DiscussActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("shopData", new Gson().toJson(request.data));
                if (request.param != null)
                    bundle.putString("paramStr", (String) request.param);
                bundle.putInt("type", 2);
                intent.putExtra("data", bundle);
                startActivity(intent);
            }
            break;
            // Any other action pops the top fragment.
            default:
                popFragment();
                break;
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The failure handlers undo this increment, so a failed page is asked for again on the
        // next load-more.
        pageIndex += 1;
        loadData();
    }

    /**
     * 查看数据上报分析
     * @param
     */
    @Override
    public void showAnalysisList(DataAnalysisRes res) {
        // Reads body, then data, then list, with no null checks on the outer objects.
        List<DataAnalysisList> respList = res.getBody().getData().getList();
        // Page 1 replaces the list and later pages append to it.
        if (pageIndex == 1) {
            dataList.clear();
        }

        // A null or empty page leaves the list as it is, so a short final page simply adds no
        // rows.
        if (respList != null && respList.size() > 0) {

            dataList.addAll(respList);
        }

        // The adapter is created once over dataList. Later pages only need a notify.
        if (adapter == null) {

            adapter = new DataAnalysisAdapter(context, dataList);
            debrief_lv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // emp_ll appears whenever the adapter holds no rows.
        debrief_lv.setEmptyView(emp_ll);
        // Both indicators are finished after 500 ms, whichever one started this request.
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadMore(500);
        DialogHelper.getInstance().dismissAll();
    }

    /***
     * 列表数据上报加载失败
     */
    @Override
    public void onRequestError(ErrorInfo errormsg) {
        // Example: a load-more from page 2 to page 3 fails, so pageIndex goes back to 2 and the
        // next load-more asks for page 3 again. Page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex -= 1;
        }
        smart_refresh.finishLoadMore(500);
        smart_refresh.finishRefresh(500);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errormsg.getMessage());
    }

    BaseFragment addFragment(FragmentTransaction ft, FragmentManager fm, String tag) {

        return showFragment(ft, fm, tag, false);
    }

    /**
     * If show is false, or no fragment carries the tag, the tag is loaded as a class name and a
     * new instance is made. The tag must therefore be a class name with a public no-argument
     * constructor. If that fails, the exception is printed and frg keeps the tag lookup's result.
     */
    BaseFragment showFragment(FragmentTransaction ft, FragmentManager fm, String tag, boolean show) {
        BaseFragment frg = ((BaseFragment) fm.findFragmentByTag(tag));
        if (frg == null || !show) {
            try {
                frg = (BaseFragment) (Class.forName(tag).newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (show) {
            ft.show(frg);
        } else {
            // The fragment is added with the tag so that findFragmentByTag can find it later.
            ft.add(R.id.frmContent, frg, tag);
        }

        if (currentFragment != null) {
            // The previous top fragment is hidden, not removed, so its state survives until it is
            // popped.
            ft.hide(currentFragment);
        }

        currentFragment = frg;

        return frg;
    }

    void popFragment() {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Removes the current fragment and drops the last list entry. If an entry is left, the new
        // last one becomes current.
        if (currentFragment != null) {
            ft.remove(currentFragment);
            if (fragments.size() > 1) {
                fragments.remove(fragments.size() - 1);
                currentFragment = fragments.get(fragments.size() - 1);
            } else {
                if (fragments.size() > 0) {
                    fragments.remove(fragments.size() - 1);
                }
                currentFragment = null;
            }
        } else {

            // With no current fragment, the last list entry is removed instead, and the one before
            // it, if any, is shown.
            if (fragments.size() > 0) {
                ft.remove(fragments.get(fragments.size() - 1));
                fragments.remove(fragments.size() - 1);
                if (fragments.size() > 0) {
                    currentFragment = fragments.get(fragments.size() - 1);
                    ft.show(currentFragment);
                }
            }
        }
        if (currentFragment != null) {
            ft.show(currentFragment);
        }

        // Once no fragment is left on top, the list views come back.
        if (currentFragment == null) {
            setContentVisibility(View.VISIBLE);
        }

        ft.commit();
    }

    /**
     * setStatusBarColor needs API 21, which is why NewApi is suppressed.
     */
    @SuppressLint("NewApi")
    void setContentVisibility(int visible) {

        // The status bar is restyled only when the list is shown. Hiding the list leaves it as it
        // is.
        if (visible == View.VISIBLE) {
            AppUtils.initStatusBar(getWindow(), this, false, false);
            getWindow().setStatusBarColor(getResources().getColor(R.color.main_color));
        }

        base_title_rl.setVisibility(visible);
        rltShopPerformHeadRoot.setVisibility(visible);
        smart_refresh.setVisibility(visible);
    }

    /***
     *下拉刷新
     * @param
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always restarts from page 1, so showAnalysisList clears the old rows.
        pageIndex = 1;
        loadData();
    }

    /***
     * 重写backPress
     */
    @Override
    public void onBackPressed() {
        // With no fragment on top, back closes the activity.
        if (currentFragment == null) {
            finish();
        } else if (currentFragment.allowBackPress()) {
            // A detail fragment opened from the intent is not popped. The superclass handles back
            // instead.
            if (detailMode && currentFragment instanceof DataAnalysisDscFragment) {
                if (!isFinishing())
                    super.onBackPressed();
            } else {
                if (fragments.size() > 0) {
                    popFragment();
                } else {
                    if (!isFinishing())
                        super.onBackPressed();
                }
            }

        }

    }

    /***
     * 重写onClick
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rltBackRoot) {
            onBackPressed();
        } else if (v.getId() == R.id.rltShopPerformHeadRoot) {
            // Marks the date header as selected while the dialogs are in use.
            rltShopPerformHeadRoot.setSelected(true);
            // The calendar is seeded with the current start date. If parsing fails, it stays at
            // now.
            calendar = Calendar.getInstance();
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(startDate));
            } catch (Exception e) {
            }
            // One listener serves both dialogs, and its pickerState tells them apart.
            DatePickerListener picker = new DatePickerListener(this);
            picker.pickerState = "1";
            DatePickerDialog startDialog = new DatePickerDialog(context, 0, picker, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // The end dialog hangs off the start dialog's dismiss. It opens only if a start date
            // was actually set.
            startDialog.setOnDismissListener(dialog -> showEndDatePicker(picker, dialog));
            startDialog.show();
        }
    }

    /**
     * Holds the activity through a WeakReference. If the activity has been collected, a picked
     * date is ignored.
     */
    public static class DatePickerListener implements DatePickerDialog.OnDateSetListener {
        public WeakReference<Assistant_DataAnalysisActivity> activityRef;
        public String pickerState = null;

        public DatePickerListener(final Assistant_DataAnalysisActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            Assistant_DataAnalysisActivity activity = activityRef.get();
            if (activity != null) {
                Calendar calendar = Calendar.getInstance();
                // The picker gives a zero-based month, the same base Calendar.set expects.
                calendar.set(year, month, dayOfMonth);
                Date date = calendar.getTime();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                //选择开始日期
                if ("1".equals(pickerState)) {
                    // dateType "2" lets the start dialog's dismiss listener open the end dialog.
                    activity.dateType = "2";
                    activity.startDate = simpleDateFormat.format(date);
                }
                //选择结束日期
                else if ("2".equals(pickerState)) {
                    // Reset so that a later pick is again read as a start date.
                    pickerState = "1";
                    // Removing the dashes from "yyyy-MM-dd" gives a yyyyMMdd number. Year digits
                    // sit above month digits and month digits above day digits, so comparing the
                    // numbers matches calendar order.
                    int end = Integer.parseInt(simpleDateFormat.format(date).replace("-", ""));
                    // If there is no start date, the end pick is dropped.
                    if (!TextUtils.isEmpty(activity.startDate)) {
                        int start = Integer.parseInt(activity.startDate.replace("-", ""));
                        // An end date before the start brings up an alert and leaves the range and
                        // list unchanged. An equal date is accepted.
                        if (end < start) {
                            new AlertDialog.Builder(activity.context).setMessage("您选择的结束日期不能早于开始日期，请重新选择").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        } else {
                            activity.endDate = simpleDateFormat.format(date) + "";
                            activity.txtvUpdateTime.setText(activity.startDate.replace("-", ".") + "-" + activity.endDate.replace("-", "."));
                            // The activity itself is passed as the waiting dialog's callback. The
                            // list then restarts from page 1 with the new range.
                            DialogHelper.getInstance().showWaitingDialog(activity.context, activity);
                            activity.pageIndex = 1;
                            activity.loadData();
                        }

                    }
                }
            }
        }
    }

    /***
     * 对象创建
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);//设置竖屏
        setContentView(R.layout.activity_dataanalysis);

        context = this;

        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // init later overwrites name and code from the intent extras.
        if (savedInstanceState != null) {
            shopName = savedInstanceState.getString("name");
            itemCode = savedInstanceState.getString("code");
            try {
                // The last fragment the manager holds becomes current. If there are none, the
                // index exception is caught and currentFragment stays null.
                currentFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        init();
    }

    @Override
    public void onHandleMessage(Message msg) {
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter from this view before the activity goes away.
        if (presenter != null) {
            presenter.detachView();
        }


        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }


    /**
     * 查看汇报分析
     * @param adapterView、view、i、l
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        switch (adapterView.getId()) {
            case R.id.debrief_lv:
                // Opens the detail fragment with the tapped entry's id as payload, together with
                // the item code and shop name.
                DataAnalysisList brief = (DataAnalysisList) adapterView.getAdapter().getItem(i);
                PageRequest request = new PageRequest(1);
                request.fragmentName = DataAnalysisDscFragment.TAG;
                request.rptId = itemCode;
                request.name = shopName;
                request.payload = brief.getId();
                navigate(request);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports only when the session carries an app id. The session info is cleared after the
        // report.
        if (AppSession.hasAppId()) {
            pauseTime = System.currentTimeMillis();
            // Milliseconds since the last onResume. toSeconds truncates, so 125400 ms is sent as
            // 125.
            long outTime = pauseTime - resumeTime;

            LogUtils.log("应用退出：" + AppSession.getAppName());

            //应用停留时间上报
            Map<String, Object> reportDataMap = new HashMap<>();

            reportDataMap.put("ym_id", AppSession.getAppId());
            reportDataMap.put("name", AppSession.getAppName());
            reportDataMap.put("orgid", AppConfig.loginOrgId);
            reportDataMap.put("time", TimeUnit.MILLISECONDS.toSeconds(outTime));

            // The dwell time goes to MobclickAgent under "apply_dwell_time" with app id, name and
            // login org id.
            MobclickAgent.onEventObject(this, "apply_dwell_time", reportDataMap);

            AppSession.clearAppInfo();
        } else {
            LogUtils.log("其他页面进入 不上报友盟");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back into this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start point for the dwell time reported in onPause.
        resumeTime = System.currentTimeMillis();
    }

    /***
     * 保存实例值（保存名字和编码）
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys are read back in onCreate when there is saved state.
        outState.putString("name", shopName);
        outState.putString("code", itemCode);
    }

    @Override
    public void onBackPressRequested() {
        // Serves as the waiting dialog's cancel callback set in init.
        DialogHelper.getInstance().dismissAll();
    }


    /**
     * Runs on the main thread, and only while registered, which is from onCreate to onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CategorySelectedEvent event) {

        int subCate = event.subCategory;

    }

    @Override
    public void showAnalysisDetail(DataAnalysisRes res) {

    }

    @Override
    public void showAnalysisDetailFailed(DataAnalysisRes res) {
    }

    @Override
    public void showAnalysisListFailed(DataAnalysisRes res) {
        // Same page rollback as onRequestError, but the toast text comes from the response body's
        // info.
        if (pageIndex > 1) {
            pageIndex -= 1;
        }
        DialogHelper.getInstance().dismissAll();
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadMore(500);
        AppUtils.showToast(context, res.getBody().getInfo());
    }

    public String getShopName() {
        return shopName;
    }

    public String getItemCode() {
        return itemCode;
    }

    /**
     * Sends the current range, page size 15 and pageIndex. The result comes back through
     * showAnalysisList or one of the failure callbacks.
     */
    void loadData() {
        presenter.loadAnalysisList(startDate, endDate, pageSize, pageIndex);
    }
}
