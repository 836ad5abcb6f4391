/*
 * Runs a weekly-review screen: a grid of four menu entries, plus a content area where one page at
 * a time is shown. Grid taps, the launching intent's extras and calls from the pages all become a
 * PageRequest, which navigate maps to a fragment while hiding the grid. showFragment reuses or
 * creates that fragment and tracks it in currentFragment. Back handling lets the current page
 * veto, then pops fragmentStack or leaves the activity, and shows the grid again once no page is
 * current. The activity also keeps an isOpen flag across recreation and reports time on screen to
 * analytics on each pause.
 */
package com.telnobex.sq.sh.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.AnalysisParam.Data;
import com.telnobex.sq.bean.respone.checking.CheckingResBean;
import com.telnobex.sq.bean.respone.checking.CheckingResBeanList;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.find.CheckingMenuAdapter;
import com.telnobex.sq.sh.fragment.find.AssignedDscFragment;
import com.telnobex.sq.sh.fragment.find.AssignedFragment;
import com.telnobex.sq.sh.fragment.find.CheckDebriefFragment;
import com.telnobex.sq.sh.fragment.find.CreatCheckingFragment;
import com.telnobex.sq.sh.fragment.find.TaskProgressFragment;
import com.telnobex.sq.sh.presenter.CheckingPresenter;
import com.telnobex.sq.sh.presenter.CheckingReportPresenter;
import com.telnobex.sq.sh.view.CheckingView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import app.config2.AppConfig;

import failure.PageRequest;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Assistant_DailyCheckActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CheckingView {
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtv_title)
    TextView txtvTitle;
    @BindView(R.id.daily_cheked_gv)
    GridView daily_gv;
    CheckingMenuAdapter adapter;
    /**
     * Starts true, and only a status result of "0" sets it false. It is saved in
     * onSaveInstanceState and read back in onCreate.
     */
    public boolean isOpen = true;
    /**
     * The page last returned by showFragment. It is hidden when the next page is shown, and
     * onBackPressed and popFragment read it first.
     */
    private BaseFragment currentFragment;
    /**
     * Page stack read by onBackPressed and popFragment, with the top at the last index; code in
     * this class only removes entries from it.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();
    /**
     * False only when the activity is launched with an "id" extra; then back from a single stacked
     * page closes the activity instead of returning to the grid.
     */
    public boolean fromTag = true;

    private CheckingReportPresenter presenter;
    /**
     * Set in onResume and subtracted from the pause time in onPause to get the dwell time.
     */
    private long resumeTime;
    private long pauseTime;

    private void init() {

        // Must run after setContentView, because ButterKnife.bind fills the @BindView fields from
        // the layout and every later line here uses them.
        ButterKnife.bind(this);

        // The presenter gets this activity as its CheckingView, so its results arrive in the
        // callbacks below; onDestroy detaches it.
        presenter = new CheckingPresenter(this);
        presenter.loadFpCalendarDateData();

        // Order matters: onItemClick maps grid positions 0 to 3 onto these four entries.
        List<String> dataList = new LinkedList<>();
        dataList.add("创建周复盘");
        dataList.add("查看复盘周报");
        dataList.add("我的复盘周报");
        dataList.add("给我的周复盘");

        txtvTitle.setText(getIntent().getStringExtra("name") + "");
        daily_gv.setVisibility(View.VISIBLE);

        adapter = new CheckingMenuAdapter(this, dataList, this);
        daily_gv.setAdapter(adapter);
        daily_gv.setOnItemClickListener(this);
        rltBackRoot.setOnClickListener(this);
    }

    /**
     * Maps the request's code to a page: 1 create, 2 and 3 debrief list, 5 assigned, 6 assigned
     * description, 8 task progress. Any other value acts as a back press. Each field block sits in
     * a try, so a cast or unboxing failure only skips the remaining fields.
     */
    @Override
    public void navigate(PageRequest request) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction;
        BaseFragment fragment;
        // The pages send the code in action, page or pageId, the first argument in mode or type
        // and the data in itemId or list.
        int what = request.what != 0 ? request.what : request.action != 0 ? request.action : request.page != 0 ? request.page : request.pageId;
        int arg1 = request.arg1 != 0 ? request.arg1 : request.mode != 0 ? request.mode : request.type;
        Object data = request.data != null ? request.data : request.itemId != null ? request.itemId : request.list;

        // The grid is hidden for every code, including the default; popFragment makes it visible
        // again only when no page is left current.
        if (daily_gv != null) {
            daily_gv.setVisibility(View.GONE);
        }
        switch (what) {
            case 1:
                transaction = fm.beginTransaction();
                // Fragments are reused by tag, so a field not set below keeps its value from the
                // last visit. Here reporterName keeps its old value when neither extraData nor
                // realName is given.
                fragment = showFragment(transaction, fm, "CreatCheckingFragment");
                // viewerMode comes from extra or else type, reporterName from extraData or else
                // realName.
                try {
                    ((CreatCheckingFragment) fragment).pageStyle = arg1;
                    ((CreatCheckingFragment) fragment).scrollToTopFlag = request.arg2;
                    ((CreatCheckingFragment) fragment).reportId = (String) data;
                    ((CreatCheckingFragment) fragment).viewerMode = request.extra != null ? (Integer) request.extra : request.type;
                    if (request.extraData != null || request.realName != null)
                        ((CreatCheckingFragment) fragment).reporterName = (String) (request.extraData != null ? request.extraData : request.realName);

                } catch (Exception e) {
                }
                transaction.commit();
                break;
            case 2:
                transaction = fm.beginTransaction();
                fragment = showFragment(transaction, fm, "CheckDebriefFragment");
                try {
                    ((CheckDebriefFragment) fragment).isOwn = false;
                    ((CheckDebriefFragment) fragment).type = arg1;
                } catch (Exception e) {
                }
                transaction.commit();
                break;
            case 3:
                transaction = fm.beginTransaction();
                fragment = showFragment(transaction, fm, "CheckDebriefFragment");
                // Only isOwn is set, so type keeps whatever an earlier code 2 request left.
                try {
                    ((CheckDebriefFragment) fragment).isOwn = true;
                } catch (Exception e) {
                }
                transaction.commit();
                break;
            case 5:
                transaction = fm.beginTransaction();
                fragment = showFragment(transaction, fm, "AssignedFragment");
                // pageType is set before the cast, so a data value that is not a List still
                // updates pageType but leaves the previous selectedRenderList.
                try {
                    ((AssignedFragment) fragment).pageType = arg1;
                    ((AssignedFragment) fragment).selectedRenderList = (List) data;
                } catch (Exception e) {
                }
                transaction.commit();
                break;
            case 6:
                transaction = fm.beginTransaction();
                fragment = showFragment(transaction, fm, "AssignedDscFragment");
                try {
                    ((AssignedDscFragment) fragment).type = arg1;
                    ((AssignedDscFragment) fragment).selectedIds = (List) data;
                } catch (Exception e) {
                }
                transaction.commit();
                break;
            case 8:
                transaction = fm.beginTransaction();
                fragment = showFragment(transaction, fm, "TaskProgressFragment");
                try {
                    ((TaskProgressFragment) fragment).roleType = arg1;
                    ((TaskProgressFragment) fragment).renderLists = (List) data;
                } catch (Exception e) {
                }
                transaction.commit();
                break;
            default:
                // The grid was already hidden above; back handling may pop a page or leave the
                // activity.
                onBackPressed();
                break;
        }
    }

    /**
     * Returns the fragment for a tag and creates it by reflection when the manager has none. For
     * that, the tag must be the simple name of a class in the fragment.find package that has a
     * no-argument constructor. A new fragment is added to frmContent under that tag. The previous
     * current page is hidden and the returned fragment becomes currentFragment. The caller must
     * commit the transaction.
     */
    BaseFragment showFragment(FragmentTransaction transaction, FragmentManager fm, String fragmentTag) {
        BaseFragment fragment = (BaseFragment) fm.findFragmentByTag(fragmentTag);

        if (fragment == null) {
            try {
                fragment = (BaseFragment) Class.forName("com.telnobex.sq.sh.fragment.find." + fragmentTag).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            transaction.add(R.id.frmContent, fragment, fragmentTag);
        }

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        currentFragment = fragment;

        return fragment;
    }

    /**
     * Removes the top page and shows the one below it, or the grid if none is left, all in one
     * transaction. For example, stack [A, B] with B current removes B, leaves [A] and shows A;
     * with [A] alone and A current, the stack empties and the grid returns.
     */
    void popFragment() {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // 出栈,移除栈顶的Fragment
        if (currentFragment != null) {
            transaction.remove(currentFragment);
            currentFragment = null;

            // 重现之前显示过的Fragment
            if (fragmentStack.size() > 1) {
                fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
            } else {
                if (fragmentStack.size() > 0) {
                    fragmentStack.remove(fragmentStack.size() - 1);
                }
                currentFragment = null;
            }
        } else if (fragmentStack.size() > 0) {
            transaction.remove(fragmentStack.get(fragmentStack.size() - 1));
            fragmentStack.remove(fragmentStack.size() - 1);

            if (fragmentStack.size() > 0) {

                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                transaction.show(currentFragment);
            }
        }
        if (currentFragment != null) {
            transaction.show(currentFragment);
        } else {
            daily_gv.setVisibility(View.VISIBLE);
        }

        transaction.commit();

    }


    /**
     * This and the other CheckingView callbacks down to onHandleMessage have empty bodies, so
     * their results are dropped; showCheckingItemStatus is the only one that acts.
     */
    @Override
    public void showCheckingItem(CheckingResBean checkingResBean) {

    }

    @Override
    public void showCheckingList(CheckingResBeanList checkingResBeanList) {

    }

    @Override
    public void showAnalysisParam(Data data) {

    }

    @Override
    public void showCheckingListPage(CheckingResBeanList checkingResBeanList) {

    }

    @Override
    public void showCheckingListSummary(CheckingResBeanList checkingResBeanList) {

    }

    @Override
    public void showCheckingListDetail(CheckingResBeanList checkingResBeanList) {

    }

    @Override
    public void showCheckingItemDetail(CheckingResBean checkingResBean) {

    }

    @Override
    public void showCheckingItemSummary(CheckingResBean checkingResBean) {

    }

    @Override
    public void showCheckingResultAgain(CheckingResBean checkingResBean) {

    }

    @Override
    public void showCheckingResult(CheckingResBean checkingResBean) {

    }

    // 表明检查中心可用
    @Override
    public void showCheckingItemStatus(CheckingResBean checkingResBean) {
        // Only the exact value "0" clears isOpen; any other value leaves it unchanged, and nothing
        // here sets it back to true.
        if (checkingResBean.getBody().getData().getIsOpen().equals("0"))
            isOpen = false;
    }

    @Override
    public void showCheckingItemUpdate(CheckingResBean checkingResBean) {

    }

    @Override
    public void showCheckingItemRemoval(CheckingResBean checkingResBean) {

    }

    @Override
    public void showCheckSuccess(String text) {

    }

    @Override
    public void showCheckingItems(CheckingResBeanList checkingResBeanList) {

    }

    @Override
    public void showEmptyResult(String text) {

    }

    @Override
    public void showTip(String text) {

    }

    @Override
    public void showStatus(String text) {

    }

    @Override
    public void onError(ErrorInfo error) {

    }

    @Override
    public void showQueryFailure(String text) {

    }

    @Override
    public void showSaveFailure(String text) {

    }

    @Override
    public void showSubmitFailure(String text) {

    }

    @Override
    public void showWarning(String text) {

    }

    @Override
    public void showHint(String text) {

    }

    @Override
    public void showDeleteFailure(String text) {

    }

    @Override
    public void showUpdateFailure(String text) {

    }

    @Override
    public void showLoadFailure(String text) {

    }

    @Override
    public void onHandleMessage(Message message) {

    }

    @Override
    public void onBackPressed() {

        // Open dialogs are dismissed before anything else. The current page may refuse the back
        // press by returning false from allowBackPress.
        DialogHelper.getInstance().dismissAll();

        if (currentFragment != null) {
            if (!currentFragment.allowBackPress()) {
                return;
            }
        }
        // With pages on the stack, one is popped, except that when fromTag is false and a single
        // page remains, the activity itself goes back. With an empty stack, the activity goes back
        // even while a page is shown.
        if (fragmentStack.size() > 0) {
            if (!fromTag && fragmentStack.size() == 1) {

                if (!isFinishing()) {
                    super.onBackPressed();
                }
            } else {

                popFragment();
            }
        } else {

            if (!isFinishing()) {
                super.onBackPressed();
            }
        }

    }

    @Override
    public void onClick(View v) {

        // Only the back area is handled; any other view id does nothing.
        switch (v.getId()) {
            case R.id.rltBackRoot:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_dailycheck);

        // isOpen comes from the saved state when the activity is recreated; init then runs and
        // asks the presenter for data again either way.
        if (savedInstanceState != null) {

            isOpen = savedInstanceState.getBoolean("isOpen");
        }
        this.init();
        // A non-zero "tag" extra takes priority over "id". Tag 1 opens the create page with arg1
        // 1, tag 3 opens the debrief list with isOwn true, and any other non-zero tag leaves the
        // grid showing.
        if (getIntent() != null && getIntent().getIntExtra("tag", 0) != 0) {

            fromTag = true;
            PageRequest pageRequest = null;
            switch (getIntent().getIntExtra("tag", 0)) {
                // 创建复盘周报
                case 1:
                    pageRequest = new PageRequest(1);
                    pageRequest.arg1 = 1;
                    navigate(pageRequest);

                    break;
                case 3:
                    pageRequest = new PageRequest(3);
                    navigate(pageRequest);
                    break;
            }
        } else if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("id"))) {

            // Opening a report by id: code 1 with arg1 3 sets the create page's pageStyle to 3 and
            // its reportId to the id. fromTag false makes a single back press leave the activity.
            fromTag = false;
            PageRequest pageRequestCheck = new PageRequest(1);
            pageRequestCheck.arg1 = 3;
            pageRequestCheck.data = getIntent().getStringExtra("id");
            navigate(pageRequestCheck);
        }

    }

    @Override
    protected void onDestroy() {
        // presenter is null only if onCreate ended before init ran.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.daily_cheked_gv:

                // Positions follow the list order in init: 0 sends code 1 with arg1 1, 1 sends
                // code 2 with arg1 1, 2 sends code 3, and 3 sends code 2 with arg1 2. For code 2,
                // arg1 reaches CheckDebriefFragment as type.
                if (position == 0) {
                    // 创建周复盘

                    PageRequest pageRequestCheck = new PageRequest(1);
                    pageRequestCheck.arg1 = 1;
                    navigate(pageRequestCheck);
                } else if (position == 1) {
                    // 查看复盘周报

                    PageRequest pageRequestDebrief = new PageRequest(2);
                    pageRequestDebrief.arg1 = 1;
                    navigate(pageRequestDebrief);
                } else if (position == 2) {
                    // 我的复盘周报

                    PageRequest request = new PageRequest(3);
                    navigate(request);
                } else if (position == 3) {
                    // 给我的周复盘

                    PageRequest pageRequestDebrief = new PageRequest(2);
                    pageRequestDebrief.arg1 = 2;
                    navigate(pageRequestDebrief);
                }
                break;
        }
    }

    @Override
    public void onBackPressRequested() {

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Reports only when AppSession holds an app id and then clears it, so a later pause
        // without a new id logs instead of reporting.
        if (AppSession.hasAppId()) {
            pauseTime = System.currentTimeMillis();
            // Time since onResume. TimeUnit truncates it to whole seconds, so 65,400 ms is sent as
            // 65.
            long time = pauseTime - resumeTime;
            LogUtils.log("应用退出：" + AppSession.getAppName());

            Map<String, Object> map = new HashMap<>();
            map.put("ym_id", AppSession.getAppId());
            map.put("name", AppSession.getAppName());
            map.put("orgid", AppConfig.loginOrgId);
            map.put("time", TimeUnit.MILLISECONDS.toSeconds(time));
            // Sent to Umeng as a custom event carrying the app id, name, organisation id and
            // seconds.
            MobclickAgent.onEventObject(this, "apply_dwell_time", map);
            AppSession.clearAppInfo();
        } else {
            LogUtils.log("其他页面进入 不上报友盟");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start of the interval that onPause measures.
        resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the same "isOpen" key that onCreate reads on recreation.
        outState.putBoolean("isOpen", isOpen);
        super.onSaveInstanceState(outState);
    }
}
