/*
 * Shows a two-tab screen. One tab lists daily must-read reports; the other shows a paged, sortable
 * ranking list with pull-to-refresh and a praise button on each row. init wires the listeners and
 * starts the first loadMustList call. Presenter results come back through the MustView callbacks,
 * which fill the shared lists and adapters and dismiss the waiting dialog. pageIndex, sortIndex
 * and clickedPosition are shared between the listeners and those callbacks, so each must be set
 * before its request is sent. A detail page opens as a fragment, and back presses may pop
 * fragmentStack entries before the activity closes.
 */
package com.telnobex.sq.sh.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.must.MustData;
import com.telnobex.sq.bean.respone.must.MustList;
import com.telnobex.sq.bean.respone.must.MustResponse;
import com.telnobex.sq.bean.respone.must.Myself;
import com.telnobex.sq.bean.respone.must.RanKings;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.sh.PopWin.WeekListWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.RankingAdapter;
import com.telnobex.sq.sh.adapter.common.MustListAdapter;
import com.telnobex.sq.sh.fragment.find.TaskDscFragment;
import com.telnobex.sq.sh.fragment.find.TaskListFragment;
import com.telnobex.sq.sh.fragment.find.TaskNewFragment;
import com.telnobex.sq.sh.presenter.MustPresenter;
import com.telnobex.sq.sh.presenter.ReportPresenter3;
import com.telnobex.sq.sh.view.MustView;
import com.telnobex.sq.utils.LogUtils;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.umeng.analytics.MobclickAgent;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import failure.PageRequest;

import callback.ErrorInfo;

import app.config2.AppConfig;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's MustView and as the waiting dialog's back-press callback, so presenter
 * results and dialog back presses both arrive here.
 */
public class Assistant_MustDailyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, MustView, WaitingDialog.BackPressCallback {
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.score_lv)
    ListView score_lv;
    @BindView(R.id.score_lv_ref)
    SmartRefreshLayout score_lv_ref;
    @BindView(R.id.radiogroup_integral)
    RadioGroup radiogroup_integral;
    @BindView(R.id.card_fst)
    RadioButton card_fst;
    @BindView(R.id.card_thr)
    RadioButton card_thr;
    @BindView(R.id.score_fl)
    FrameLayout score_fl;
    @BindView(R.id.must_frame)
    FrameLayout must_frame;
    @BindView(R.id.score_ll)
    LinearLayout score_ll;
    @BindView(R.id.check_detail_tv)
    TextView check_detail_tv;

    @BindView(R.id.do_task_tv)
    TextView do_task_tv;
    @BindView(R.id.score_tv)
    TextView score_tv;
    @BindView(R.id.must_lv)
    ListView must_lv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.credit_score_tv)
    TextView credit_score_tv;
    @BindView(R.id.rank_list_tv)
    TextView rank_list_tv;

    @BindView(R.id.re_count_tv)
    TextView re_count_tv;
    @BindView(R.id.frmContent_ll)
    LinearLayout frmContent_ll;

    /**
     * Created on the first ranking result and reused afterwards; later pages only call
     * notifyDataSetChanged on the same rankList.
     */
    RankingAdapter rankAdapter;
    MustListAdapter mustAdapter;
    /**
     * The fragment currently shown in the content area. switchFragment sets it, and popFragment
     * removes it and picks its successor from fragmentStack.
     */
    private BaseFragment currentFragment;
    private WeekListWin weekWin;

    /**
     * Kept so onDestroy can tell that a delayed back press was posted and clear the handler.
     */
    private Runnable delayedBackTask;

    /**
     * Created in init before any listener can fire, because every load, praise and mark-read
     * request goes through it.
     */
    private MustPresenter presenter;
    /**
     * Row index in rankList of the last praise button pressed; showMustItem reads it back once the
     * praise succeeds.
     */
    private int clickedPosition;
    /**
     * While true, onBackPressed skips both single-fragment branches and pops the fragment instead
     * of leaving the activity.
     */
    private boolean rootEntry = true;
    /**
     * Back stack of shown fragments, with the top at the last index; popFragment and onBackPressed
     * read and shrink it from the end.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<BaseFragment>();
    private List<MustList> mustList = new LinkedList<MustList>();
    /**
     * One-based ranking page sent to loadRankings. It resets to 1 on refresh or a sort change,
     * goes up by one on load more, and goes back down if a load-more request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    //1为积分降序 2为积分升序 3为只看本部门
    private int sortIndex = 1;
    private List<RanKings> rankList = new LinkedList<RanKings>();
    /**
     * Sort labels in the same order as the sortIndex values 1, 2 and 3.
     */
    List<String> sortNames = new LinkedList<String>();

    /**
     * User summary from the last must-list response; onItemClick takes its record date when
     * marking a report read.
     */
    private Myself myself;

    /**
     * Must run after setContentView, because ButterKnife.bind looks up the layout's views. It
     * opens the waiting dialog, starts the first must-list load, then wires the listeners and
     * tabs.
     */
    private void init() {
        ButterKnife.bind(this);
        presenter = new ReportPresenter3(this);
        txtvTitle.setText("每日必看");
        // Passing this makes onBackPressRequested the dialog's back handler; showMustList or an
        // error callback dismisses the dialog.
        DialogHelper.getInstance().showWaitingDialogWithText(this, "正在加载...", this);
        presenter.loadMustList();

        ((GradientDrawable) check_detail_tv.getBackground()).setColor(Color.parseColor("#eeeeee"));

        //点击事件
        check_detail_tv.setOnClickListener(this);
        // Item clicks go to onItemClick, which also serves the sort popup's list and tells the two
        // apart by parent id.
        must_lv.setOnItemClickListener(this);

        // Refreshing restarts at page 1, so showMustAdd clears rankList before adding the new
        // rows.
        score_lv_ref.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                presenter.loadRankings(sortIndex, pageIndex, pageSize);
            }
        });
        // Requests the next page. With pages 1 and 2 loaded at size 15, pageIndex becomes 3 and
        // rows 31–45 are appended; onRequestError undoes the increment if the request fails.
        score_lv_ref.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                presenter.loadRankings(sortIndex, pageIndex, pageSize);

            }
        });

        sortNames.add("积分降序");
        sortNames.add("积分升序");
        sortNames.add("只看本部门");

        // Starts at label index 0, which matches the default sortIndex of 1.
        re_count_tv.setText(sortNames.get(0));

        re_count_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any popup still open is dismissed before a new one is built, so only one is on
                // screen.
                if (weekWin != null && weekWin.isShowing()) {
                    weekWin.dismiss();
                }
                // Passes the label for the current sort, sortNames.get(sortIndex - 1), along with
                // the full list; with sortIndex 3 that label is "只看本部门".
                weekWin = new WeekListWin(Assistant_MustDailyActivity.this, Assistant_MustDailyActivity.this, null, sortNames, sortNames.get(sortIndex - 1));
                weekWin.showAsDropDown(re_count_tv);
            }
        });

        rltBackRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so the dialog and fragment handling there applies to
                // the back arrow too.
                Assistant_MustDailyActivity.this.onBackPressed();
            }
        });

        setupTabs();
    }

    /**
     * Redraws a single ranking row in place instead of notifying the whole adapter. Rows outside
     * the visible range are skipped because they bind fresh data when scrolled in. With rows 10–18
     * visible, position 12 maps to child 2, which getView reuses as its convertView.
     */
    private void refreshItemView(int position) {
        int firstVisiblePosition = score_lv.getFirstVisiblePosition();
        int lastVisiblePosition = score_lv.getLastVisiblePosition();
        if (position < firstVisiblePosition || position > lastVisiblePosition) {
            return;
        }
        View view = score_lv.getChildAt(position - firstVisiblePosition);
        rankAdapter.getView(position, view, score_lv);
    }

    //显示明细
    @Override
    public void navigate(PageRequest request) {

        // Type 1 opens the fragment tagged MustDetailFragment through switchFragment and commits.
        // Any other type pops the top fragment. The content layout is hidden in both cases.
        FragmentManager fragmentManager = getSupportFragmentManager();
        frmContent_ll.setVisibility(View.GONE);
        FragmentTransaction transaction = null;
        switch (request.type) {
            case 1:
                transaction = fragmentManager.beginTransaction();
                switchFragment(transaction, fragmentManager, "MustDetailFragment");
                transaction.commit();
                break;

            default:
                frmContent_ll.setVisibility(View.GONE);
                popFragment();
                break;
        }
    }

    /**
     * Runs on the main thread and depends on the registration in onCreate. Message type 4 reloads
     * the must list; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage msg) {
        switch (msg.type) {
            case 4:
                presenter.loadMustList();
                break;
        }
    }

    @Override
    public void showMustMessage(String message) {
        // Shows the presenter's message and closes any waiting dialog.
        AppUtils.showToast(this, message);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showMustAdd(MustData data) {
        if (data == null) {
            AppUtils.showToast(this, "暂无数据");
        } else {
            name_tv.setText(data.getMyself().getRealName());
            credit_score_tv.setText("信用分：" + data.getMyself().getScore());
            rank_list_tv.setText("第" + data.getMyself().getNum() + "名");

            if (data.getRanKings() != null) {

                if (pageIndex == 1) {
                    rankList.clear();
                }

                rankList.addAll(data.getRanKings());
            }

            // The adapter holds a reference to rankList, so notifyDataSetChanged shows the rows
            // changed in place above.
            if (rankAdapter == null) {
                rankAdapter = new RankingAdapter(this, rankList, this);
                score_lv.setAdapter(rankAdapter);
            } else {
                rankAdapter.notifyDataSetChanged();
            }
        }
        score_lv_ref.finishLoadMore(500);
        score_lv_ref.finishRefresh(500);
    }

    @Override
    public void showMustWarning(String message) {
        AppUtils.showToast(this, message);
        score_lv_ref.finishLoadMore(500);
        score_lv_ref.finishRefresh(500);
    }

    @Override
    public void showMustItem(MustData data) {
        RanKings chk = rankList.get(clickedPosition);
        chk.setIsPraise(1);
        chk.setPraiseNum(chk.getPraiseNum() + 1);
        refreshItemView(clickedPosition);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onRequestError(ErrorInfo error) {
        // Rolls pageIndex back only for a failed load-more beyond page 1, so the next pull retries
        // the same page: a failed page 3 drops pageIndex to 2, and the next pull asks for 3 again.
        if (score_lv_ref.isLoading() && pageIndex > 1) {
            pageIndex--;
        }
        score_lv_ref.finishLoadMore(500);
        score_lv_ref.finishRefresh(500);
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * 切换Fragment
     *
     * @param transaction
     * @param fragmentManager
     * @param fmName
     */
    BaseFragment switchFragment(FragmentTransaction transaction, FragmentManager fragmentManager, String fmName) {
        // 需要显示的fragment
        BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(fmName);
        // 为空，创建并添加
        if (fragment == null) {
            try {
                // Instances are built by name from com.telnobex.sq.sh.fragment.find, so fmName must
                // be a simple class name there with a public no-argument constructor. The tag is
                // fmName, so a later call finds and reuses the same instance.
                fragment = (BaseFragment) Class.forName("com.telnobex.sq.sh.fragment.find." + fmName).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            transaction.add(R.id.frmContent, fragment, fmName);
        }
        // 若当前显示的页面不为空，隐藏
        if (currentFragment != null) {
            // The previous fragment is hidden rather than removed, so it keeps its state. The
            // caller must commit the transaction.
            transaction.hide(currentFragment);
        }
        // Only currentFragment records the fragment; fragmentStack is not changed here.
        currentFragment = fragment;

        return currentFragment;
    }

    /**
     * Removes the top fragment and shows the one beneath in a single transaction. With more than
     * one entry, popping a TaskListFragment that uncovers a TaskNewFragment removes that one too,
     * so [A, TaskNew, TaskList] ends showing A. With one entry or none, the stack is emptied and
     * nothing is shown. With no currentFragment, the top stack entry is removed and the next is
     * shown.
     */
    void popFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            fragmentTransaction.remove(currentFragment);
            if (fragmentStack.size() > 1) {
                boolean isNewRecord = false;
                if (fragmentStack.get(fragmentStack.size() - 1) instanceof TaskListFragment)
                    isNewRecord = true;

                fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);

                if (currentFragment instanceof TaskNewFragment && isNewRecord && fragmentStack.size() > 0) {
                    fragmentTransaction.remove(currentFragment);
                    fragmentStack.remove(fragmentStack.size() - 1);
                    if (fragmentStack.size() > 0) {
                        currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                    } else {
                        currentFragment = null;
                    }
                }
            } else {
                if (fragmentStack.size() > 0) {
                    fragmentStack.remove(fragmentStack.size() - 1);
                }
                currentFragment = null;
            }
        } else {
            if (fragmentStack.size() > 0) {
                fragmentTransaction.remove(fragmentStack.get(fragmentStack.size() - 1));
                fragmentStack.remove(fragmentStack.size() - 1);
                if (fragmentStack.size() > 0) {
                    currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                    fragmentTransaction.show(currentFragment);
                }
            }
        }
        // The removal and the show of the surviving fragment go out in the same commit.
        if (currentFragment != null)
            fragmentTransaction.show(currentFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void showMustList(MustResponse response) {
        // When the body code is 3, the dialog is closed, the info text is toasted, and the
        // activity backs out after 1000 ms through handleDelayedBack. Any other code fills the
        // page: a finishCount of 3 and totalCount of 5 shows "3/5".
        if (response.getBody().getCode() == 3) {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(this, response.getBody().getInfo());
            // Stored so onDestroy knows to clear the pending handler callbacks.
            delayedBackTask = () -> handleDelayedBack();
            handler.postDelayed(delayedBackTask, 1000);
        } else {
            MustData data = response.getBody().getData();
            myself = data.getMyself();

            do_task_tv.setText(myself.getFinishCount() + "/" + myself.getTotalCount());
            score_tv.setText(myself.getScore() + "");

            // Cleared before refilling, so a reload replaces the list instead of appending to it;
            // a null list leaves it empty.
            mustList.clear();
            if (data.getList() != null) {
                mustList.addAll(data.getList());
            }

            if (mustAdapter == null) {
                mustAdapter = new MustListAdapter(this, mustList);
                must_lv.setAdapter(mustAdapter);
            } else {
                mustAdapter.notifyDataSetChanged();
            }

            DialogHelper.getInstance().dismissAll();
        }
    }

    /**
     * Both panels share one outline provider, so each casts a rectangular shadow at alpha 0.2
     * sized from must_frame's measured size. The tab listener switches which panel, list and title
     * are visible.
     */
    void setupTabs() {

        ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The size is read each time the outline is requested, so it follows the frame's
                // latest measurement.
                outline.setRect(0, 0, must_frame.getMeasuredWidth(), must_frame.getMeasuredHeight());
                outline.setAlpha(0.2f);
            }
        };

        must_frame.setOutlineProvider(viewOutlineProvider);
        score_ll.setOutlineProvider(viewOutlineProvider);

        radiogroup_integral.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.card_fst) {
                    card_fst.setChecked(true);
                    card_thr.setChecked(false);
                    score_ll.setVisibility(View.GONE);
                    score_fl.setVisibility(View.GONE);
                    must_frame.setVisibility(View.VISIBLE);
                    txtvTitle.setText("每日必看");
                    must_lv.setVisibility(View.VISIBLE);
                    score_lv_ref.setVisibility(View.GONE);
                    // Returning to the must tab reuses the loaded adapter and only requests a load
                    // if no list has arrived yet.
                    if (mustAdapter != null)
                        must_lv.setAdapter(mustAdapter);
                    else {
                        DialogHelper.getInstance().showWaitingDialogWithText(Assistant_MustDailyActivity.this, "正在加载...", Assistant_MustDailyActivity.this);
                        presenter.loadMustList();
                    }
                } else if (checkedId == R.id.card_thr) {
                    card_fst.setChecked(false);
                    card_thr.setChecked(true);
                    score_ll.setVisibility(View.VISIBLE);
                    score_fl.setVisibility(View.VISIBLE);
                    must_frame.setVisibility(View.GONE);
                    txtvTitle.setText("数据应用先锋榜");
                    must_lv.setVisibility(View.GONE);
                    score_lv_ref.setVisibility(View.VISIBLE);
                    // autoRefresh triggers the refresh listener, so each time this tab is chosen,
                    // pageIndex resets to 1 and the rankings reload.
                    score_lv_ref.autoRefresh();
                }
            }
        });
    }


    @Override
    public void onBackPressed() {

        if (DialogHelper.getInstance().getWaitingDialog() != null && DialogHelper.getInstance().getWaitingDialog().isShowing()) {
            DialogHelper.getInstance().dismissAll();
            return;
        }

        if (fragmentStack.size() > 0) {
            if (currentFragment instanceof TaskNewFragment) {
                TaskNewFragment frg = (TaskNewFragment) currentFragment;
                frg.saveDraft();
            }

            // Only when a single fragment remains and rootEntry is false does the activity's own
            // back handling run.
            if (fragmentStack.size() == 1 && !rootEntry) {
                if (!isFinishing()) {
                    super.onBackPressed();
                }
            } else if (fragmentStack.size() == 1 && fragmentStack.get(0) instanceof TaskDscFragment && !rootEntry) {
                if (!isFinishing()) {
                    super.onBackPressed();
                }
            } else {
                // The content layout is made visible again before the top fragment is popped.
                frmContent_ll.setVisibility(View.VISIBLE);
                popFragment();
                return;
            }
        }
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rltBackRoot) {
            onBackPressed();
        } else if (R.id.check_detail_tv == view.getId()) {
            navigate(new PageRequest(1));
        } else if (R.id.good_tv == view.getId()) {          //点赞
            // The button carries its RanKings row as its plain tag and the row position under
            // R.id.decode. The position is saved for showMustItem, and a back press during the
            // wait goes to onBackPressed.
            RanKings chk = (RanKings) view.getTag();
            clickedPosition = (int) view.getTag(R.id.decode);
            DialogHelper.getInstance().showWaitingDialogWithText(this, "正在加载...", this::onBackPressed);
            // Sends the row id, AppConfig.realName and the row's rank number as a string.
            presenter.praise(chk.getId(), AppConfig.realName, chk.getNum() + "");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        //锁定竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_mustdaily);

        // 注册
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
        }
        init();

        MaterialHeader header = new MaterialHeader(this);
        // Color.alpha(0) evaluates to 0, which as a colour is fully transparent.
        header.setPrimaryColors(Color.alpha(0));
        score_lv_ref.setRefreshHeader(header);

        BallPulseFooter footer = new BallPulseFooter(this);
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(0));
        score_lv_ref.setRefreshFooter(footer);
    }

    @Override
    protected void onDestroy() {
        // Clears every pending callback and message, but only if a delayed back was scheduled, so
        // that onBackPressed cannot run after destruction.
        if (delayedBackTask != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            // Removes all sticky events on the default bus, not just those aimed at this
            // subscriber.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.must_lv) {
            if (parent.getAdapter().getItem(position) instanceof MustList) {
                MustList must = (MustList) parent.getAdapter().getItem(position);

                // Relies on myself having been set by showMustList, which also supplied the list
                // items being clicked.
                if (must.getIsRead() == 0)
                    presenter.markRead(must.getScore(), myself.getRecordDate(), must.getReportId());

                Intent intent = new Intent(this, ReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("RptUID", must.getReportId());
                bundle.putString("RptUrl", must.getRedirectUrl());
                bundle.putString("RptName", must.getRptName());
                intent.putExtra("data", bundle);
                startActivity(intent);
            }
        } else if (parent.getId() == R.id.week_lv) {
            //切换不同时间段数据
            pageIndex = 1;

            if (weekWin != null && weekWin.isShowing()) {
                weekWin.dismiss();
            }

            sortIndex = position + 1;
            re_count_tv.setText(sortNames.get(position) + "");
            score_lv_ref.autoRefresh();
        }
    }

    //公共统计参数
    private long pauseTime;
    /**
     * Set in onResume; onPause subtracts it from the pause time to get the visit duration.
     */
    private long resumeTime;

    @Override
    protected void onPause() {
        super.onPause();
        if (AppSession.hasAppId()) {
            LogUtils.log("应用退出：" + AppSession.getAppName());
            pauseTime = System.currentTimeMillis();
            long visitDuration = pauseTime - resumeTime;
            Map<String, Object> map = new HashMap<>();
            map.put("ym_id", AppSession.getAppId());
            map.put("name", AppSession.getAppName());
            map.put("orgid", AppConfig.loginOrgId);
            map.put("time", TimeUnit.MILLISECONDS.toSeconds(visitDuration));
            MobclickAgent.onEventObject(this, "apply_dwell_time", map);
            AppSession.clearAppInfo();
        } else {
            LogUtils.log("其他页面进入 不上报友盟");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Marks the start of each visit for the duration measured in onPause.
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void showMustNotice(String message) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(this, message);
    }

    @Override
    public void showMustDetail(MustData data) {
    }

    @Override
    public void showMustUpdate(MustData data) {

    }

    @Override
    public void showMustError(String message) {
    }

    @Override
    public void showMustFailure(String message) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(this, message);
    }

    /**
     * Goes through onBackPressed, so an open dialog or fragment is handled just as a user's back
     * press would be; with neither open, the activity closes.
     */
    private void handleDelayedBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

}
