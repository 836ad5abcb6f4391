/*
 * Shows a paged, pull-to-refresh list of tasks in one of two modes chosen by style: 1 for a task
 * list filtered by role, state and category dropdowns, and 100 for a task square filtered by a
 * date range and a tree-based screen window. Requests go through the presenter, and results come
 * back through the TaskView callbacks showDutyList and showDutyDynamicList, which merge rows into
 * the one taskList behind the adapter. Three shared fields steer that merge: pageNo (the page last
 * asked for), replaceList (build a new adapter) and pendingPosition (a single tapped row to
 * refresh in place). Tapping a row opens its detail, and a later CheckingBundle event reloads only
 * the page holding that row.
 */
package com.telnobex.sq.sh.fragment.find;

import util.StringUtils2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.CheckingBundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.bean.respone.task.FeedbackConfigResponse;
import com.telnobex.sq.bean.respone.task.GroupPersonResponse;
import com.telnobex.sq.bean.respone.task.GroupResponseList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskList;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.InputWin;
import com.telnobex.sq.sh.PopWin.TaskWin;
import com.telnobex.sq.sh.PopWin.TreeTaskScreenWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.find.TaskListAdapter2;
import com.telnobex.sq.sh.presenter.TaskDutyPresenter;
import com.telnobex.sq.sh.presenter.TaskPresenter;
import com.telnobex.sq.sh.view.TaskView;
import com.telnobex.sq.view.DialogHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import failure.ActivityCallback;
import failure.PageRequest;

import callback.ErrorInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most TaskView callbacks here are empty; only the list, dynamic list, user tree and category
 * results and a few error paths change state.
 */
public class TaskListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TaskView,
        TreeTaskScreenWin.TreeTaskScreenCallback {

    /**
     * Set in onAttach and used for the adapters, toasts, popups and refresh header and footer.
     */
    private Context context;
    View rootView;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    @BindView(R.id.task_choose_ll)
    LinearLayout task_choose_ll;

    @BindView(R.id.task_list_lv)
    ListView task_list_lv;

    public static final String TAG = "TaskListFragment";

    /**
     * Moved up by loadMore, reset to 1 by refresh, filter changes and the refresh event, and moved
     * back by one when a load-more fails.
     */
    int pageNo = 1;
    /**
     * Also used by the refresh event to work out which page holds a tapped row.
     */
    int pageSize = 15;

    @BindView(R.id.people_role_tv)
    TextView people_role_tv;

    @BindView(R.id.task_state_tv)
    TextView task_state_tv;

    @BindView(R.id.task_cate_tv)
    TextView task_cate_tv;

    /**
     * Date-only strings in yyyy-MM-dd form; null until a dynamic-list response or submitFilter
     * sets them.
     */
    private String beginDate, endDate;

    /**
     * Role code sent with the plain list: "" for all, or "1" to "3", which match the role dropdown
     * positions.
     */
    private String typeFilter = "";
    private String cateFilter = "";
    /**
     * Starts at "5", which updateFilterText shows as 未完成.
     */
    private String stateFilter = "5";

    /**
     * Null until the first list result, so that result always creates the adapter.
     */
    TaskListAdapter2 adapter;

    /**
     * The adapter is built on this list, and later in-place changes are followed by
     * notifyDataSetChanged.
     */
    List<TaskList> taskList = new LinkedList<>();

    /**
     * When true, the next successful result builds a new adapter instead of notifying the old one;
     * filter changes set it and loadMore clears it.
     */
    private boolean replaceList = false;
    /**
     * Index of the row tapped before opening its detail, or -1 for none; while set, the next
     * result replaces or removes only that row.
     */
    private int pendingPosition = -1;
    /**
     * The last dropdown shown; onItemClick dismisses it before applying the choice.
     */
    TaskWin popupWin;
    /**
     * Built lazily on the first click of the screen bar, then reused.
     */
    TreeTaskScreenWin treeScreenWin;
    com.telnobex.sq.sh.presenter.TaskView presenter;
    /**
     * Filled once, on the first click of the matching dropdown.
     */
    List<String> roleOptions = new LinkedList<>();
    List<String> stateOptions = new LinkedList<>();
    /**
     * Starts with the "全部分类" entry whose id is "", and showDutyCategoryList appends the fetched
     * categories after it.
     */
    List<TaskData> cateList = new LinkedList<>();

    /**
     * Tree data from showUserTree, handed to the screen window when it is built.
     */
    List<TaskData> screenData = new LinkedList<>();
    /**
     * Set only by submitFilter and sent with every dynamic-list request.
     */
    private String personId = "";
    List<String> selectedRoles = new LinkedList<>();
    List<String> selectedStates = new LinkedList<>();
    /**
     * Both are applied only when initState is non-empty, so initType alone has no effect.
     */
    public String initType = "";
    public String initState = "";

    @BindView(R.id.task_refresh)
    SmartRefreshLayout task_refresh;

    @BindView(R.id.txtvUpdateTime)
    TextView txtvUpdateTime;

    @BindView(R.id.task_screen_ll)
    LinearLayout task_screen_ll;


    // 1：任务清单   100：任务广场
    public int style = 1;


    /**
     * Runs on every onCreateView, so the views are rebound and a new presenter is made each time
     * the view is created.
     */
    private void initViews(View v) {
        ButterKnife.bind(this, v);

        presenter = new TaskDutyPresenter(TaskListFragment.this);

        // The category result arrives through showDutyCategoryList and extends cateList.
        presenter.loadDutyCategoryList("");

        // 任务广场
        if (style == 100) {
            task_screen_ll.setVisibility(View.VISIBLE);
            task_screen_ll.setOnClickListener(this);
            task_choose_ll.setVisibility(View.GONE);

        } else {
            task_state_tv.setOnClickListener(TaskListFragment.this);
            people_role_tv.setOnClickListener(TaskListFragment.this);
            task_cate_tv.setOnClickListener(TaskListFragment.this);

        }

        // Overrides both the defaults and any values restored from saved state.
        if (!StringUtils2.isEmpty(initState)) {

            typeFilter = initType;
            stateFilter = initState;

        }

        // stateFilter is cleared for style 100 only after the labels are set, so the first dynamic
        // request sends an empty state.
        updateFilterText(typeFilter, stateFilter);

        if (style == 100) {
            txtvTitle.setText("任务广场");
            stateFilter = "";
        } else {
            txtvTitle.setText("任务清单");
        }



        task_refresh.setOnRefreshListener(refreshLayout -> {
            refreshData(refreshLayout);
        });

        task_refresh.setOnLoadMoreListener(refreshLayout -> {
            loadMore(refreshLayout);
        });

        MaterialHeader header = new MaterialHeader(context);
        header.setPrimaryColors(Color.TRANSPARENT);
        task_refresh.setRefreshHeader(header);

        BallPulseFooter footer = new BallPulseFooter(context);
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.TRANSPARENT);
        task_refresh.setRefreshFooter(footer);

        // Shows the refresh header and fires the refresh listener, so the first page is loaded
        // through refreshData.
        task_refresh.autoRefresh();

        task_list_lv.setOnItemClickListener(this);

        // The "all" entry has id "", so choosing it in the category dropdown sets cateFilter to ""
        // and applies no category filter.
        TaskData allData = new TaskData();
        allData.setName("全部分类");
        allData.setId("");
        cateList.clear();
        cateList.add(allData);
        // The resulting tree is stored in screenData by showUserTree.
        presenter.loadDutyUserTree("APPRWXZS", "", "", "1");
    }

    /**
     * Resets to page 1 and drops any pending row, so showDutyList clears taskList before adding
     * the new page.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        pageNo = 1;
        pendingPosition = -1;
        if (style == 100) {

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date1 = sdf.format(calendar.getTime());


            // A seven-day window counted inclusively: if today is the 10th, date2 is the 4th.
            calendar.add(Calendar.DAY_OF_YEAR, -6);
            String date2 = sdf.format(calendar.getTime());

            txtvUpdateTime.setText(date2 + " " + date1);


            // These dates are only shown and sent. beginDate and endDate, which loadMore and the
            // refresh event use, come from showDutyDynamicList or submitFilter.
            presenter.loadDutyDynamicList(pageNo, pageSize, personId, date2, date1, selectedRoles, stateFilter, selectedStates);

        } else {
            // 1：任务清单   100：任务广场
            presenter.loadDutyList(1, pageSize, stateFilter, typeFilter, cateFilter);
        }
    }

    /**
     * replaceList is cleared so the page is appended to the existing adapter; a result for a
     * failed page is rolled back in the error callbacks.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        pageNo++;
        replaceList = false;
        pendingPosition = -1;
        if (style == 100) {
            presenter.loadDutyDynamicList(pageNo, pageSize, personId, beginDate, endDate, selectedRoles, stateFilter, selectedStates);

        } else {
            // 1：任务清单   100：任务广场
            presenter.loadDutyList(pageNo, pageSize, stateFilter, typeFilter, cateFilter);
        }
    }

    /**
     * Turns the filter codes into label text; a code outside these values leaves the label as it
     * is.
     */
    private void updateFilterText(String type, String state) {
        if (type.equals("")) people_role_tv.setText("全部");
        else if (type.equals("1")) people_role_tv.setText("我发起的");
        else if (type.equals("2")) people_role_tv.setText("指派我的");
        else if (type.equals("3")) people_role_tv.setText("抄送我的");

        // Codes "4" and "5" are 已完成 and 未完成, while the state dropdown lists 未完成 first, so dropdown
        // positions do not match these codes.
        if (state.equals("")) task_state_tv.setText("全部");
        else if (state.equals("1")) task_state_tv.setText("未开始");
        else if (state.equals("2")) task_state_tv.setText("进行中");
        else if (state.equals("3")) task_state_tv.setText("待验收");
        else if (state.equals("4")) task_state_tv.setText("已完成");
        else if (state.equals("5")) task_state_tv.setText("未完成");
        else if (state.equals("0")) task_state_tv.setText("已删除");
    }

    @Override
    public void showGroupResponsesError(String json) {
    }

    @Override
    public void showDutyListError(String json) {
        // Only a failed load-more moves the page back; for example pageNo 3 falls back to 2, and
        // the next load-more asks for page 3 again.
        if (task_refresh.isLoading() && pageNo > 1)
            pageNo--;
        // Both calls are made because it is not tracked whether the header or the footer started
        // the request.
        task_refresh.finishLoadMore(false);
        task_refresh.finishRefresh(false);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDutyDynamicListError(String json) {
        // Same page rollback as in showDutyListError, for the task square.
        if (task_refresh.isLoading() && pageNo > 1)
            pageNo--;
        task_refresh.finishLoadMore(false);
        task_refresh.finishRefresh(false);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDutyHastened(TaskpeopleRespon respon) {

    }

    @Override
    public void showUserTreeError(String json) {
    }

    @Override
    public void showDutyDeleteError(String json) {

    }

    @Override
    public void showDutyTransferError(String json) {

    }

    @Override
    public void showExecutorTransferred(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyDetail(TaskpeopleRespon taskpeopleRespon) {
    }

    @Override
    public void showDutyReceived(TaskpeopleRespon respon) {
    }

    @Override
    public void showFeedbackConfigError(String json) {
    }


    @Override
    public void showDutyTagDeleted(TaskpeopleRespon respon) {
    }

    @Override
    public void showDutyReturned(TaskpeopleRespon respon) {
    }

    @Override
    public void showGroupPersonError(String json) {
    }

    @Override
    public void showDutyReplyError(String json) {
    }

    @Override
    public void showDutyTagListError(String json) {
    }

    @Override
    public void showDutyUserInfoError(String json) {

    }

    @Override
    public void showDutyDetailError(TaskpeopleRespon respon) {
    }

    @Override
    public void showDutyTagInserted(TaskpeopleRespon taskpeopleRespon) {
    }

    @Override
    public void showDutyList(TaskpeopleRespon respon) {
        // With no data the current rows stay as they are, the spinners stop and the server's info
        // message is shown.
        if (respon.getBody().getData() == null) {
            task_refresh.finishLoadMore(true);
            task_refresh.finishRefresh(true);
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(context, respon.getBody().getInfo());
            return;
        }

        List<TaskList> taskLists = respon.getBody().getData().getList();

        if (taskLists != null) {
            // Clears only for a fresh first page: after a refresh, a filter change or a refresh
            // event with no pending row.
            if (pageNo == 1 && pendingPosition < 0) {
                taskList.clear();
            }

            // Looks up the tapped row's id in the returned page and swaps in the new item at the
            // same index; if the id is missing from that page, the row is removed.
            if (pendingPosition >= 0) {
                boolean found = false;
                for (TaskList newItem : taskLists) {
                    if (newItem.getId().equals(taskList.get(pendingPosition).getId())) {
                        taskList.remove(pendingPosition);
                        taskList.add(pendingPosition, newItem);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    taskList.remove(pendingPosition);
                }
                pendingPosition = -1;
            } else {
                // Appends the page after removing items that overlap with rows already shown.
                taskList.addAll(filterNewItems(taskLists));
            }
        }

        // Also covers a filter change, which needs the list view to be given a fresh adapter.
        if (adapter == null || replaceList) {
            replaceList = false;
            adapter = new TaskListAdapter2(context, taskList, style, null);
            task_list_lv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // An empty list hides the refresh layout and leaves the empty view emp_ll showing.
        if (task_list_lv.getAdapter().getCount() < 1) {
            task_refresh.setVisibility(View.GONE);
        } else
            task_refresh.setVisibility(View.VISIBLE);

        task_list_lv.setEmptyView(emp_ll);

        task_refresh.finishLoadMore(true);
        task_refresh.finishRefresh(true);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDutyDynamicList(TaskpeopleRespon taskpeopleRespon) {
        // A response without data or without a begin date is treated as empty: the spinners stop
        // and the info message is shown.
        if (taskpeopleRespon.getBody().getData() != null && !TextUtils.isEmpty(taskpeopleRespon.getBody().getData().getBeginDate())) {


            // The server's window replaces the one computed in refreshData and is reused by
            // loadMore and the refresh event.
            beginDate = formatDate(taskpeopleRespon.getBody().getData().getBeginDate());
            endDate = formatDate(taskpeopleRespon.getBody().getData().getEndDate());

            txtvUpdateTime.setText(beginDate + " " + endDate);

            // Task rows for the task square sit under sqDutyMain, not directly under data.
            List<TaskList> taskLists = taskpeopleRespon.getBody().getData().getSqDutyMain().getList();

            if (taskLists != null) {
                if (pageNo == 1 && pendingPosition < 0) {
                    taskList.clear();
                }

                // Same single-row replacement as in showDutyList, here for the tasks under
                // sqDutyMain.
                if (pendingPosition >= 0) {
                    boolean found = false;
                    for (TaskList newItem : taskLists) {
                        if (newItem.getId().equals(taskList.get(pendingPosition).getId())) {
                            taskList.remove(pendingPosition);
                            taskList.add(pendingPosition, newItem);
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        taskList.remove(pendingPosition);
                    }
                    pendingPosition = -1;
                } else {
                    taskList.addAll(filterNewItems(taskLists));
                }
            }

            if (adapter == null || replaceList) {
                replaceList = false;
                // Unlike showDutyList, this adapter gets cateList.
                adapter = new TaskListAdapter2(context, taskList, style, cateList);
                task_list_lv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            if (task_list_lv.getAdapter().getCount() < 1) {
                task_refresh.setVisibility(View.GONE);
            } else
                task_refresh.setVisibility(View.VISIBLE);

            task_list_lv.setEmptyView(emp_ll);

            task_refresh.finishLoadMore(true);
            task_refresh.finishRefresh(true);
            DialogHelper.getInstance().dismissAll();

        } else {
            task_refresh.finishLoadMore(true);
            task_refresh.finishRefresh(true);
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(context, taskpeopleRespon.getBody().getInfo());
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string and keeps only the date part; text that fails to parse
     * yields "".
     */
    String formatDate(String dateStr) {

        Calendar ca = Calendar.getInstance();

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            ca.setTime(f.parse(dateStr));
            SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd");

            return f2.format(ca.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 过滤重复数据
     */
    List<TaskList> filterNewItems(List<TaskList> newItems) {
        // Removing '-', ' ' and ':' turns "yyyy-MM-dd HH:mm:ss" into a yyyyMMddHHmmss number, so
        // the numbers compare in time order.
        if (taskList.size() > 0) {
            long last = Long.parseLong(taskList.get(taskList.size() - 1).getCreateTime().replace("-", "").replace(" ", "").replace(":", ""));
            // Removes only the leading run of new items that are at or after the last shown row's
            // time, and the loop stops at the first older item, which is kept. For new times T+1,
            // T, T-1 against a last time of T, the first two are dropped and T-1 and everything
            // after it stay.
            Iterator<TaskList> itemIterator = newItems.iterator();
            while (itemIterator.hasNext() && Long.parseLong(itemIterator.next().getCreateTime().replace("-", "").replace(" ", "").replace(":", "")) >= last) {
                itemIterator.remove();
            }
        }
        // Returns the same list it was given, changed in place; with an empty taskList nothing is
        // removed.
        return newItems;
    }

    @Override
    public void showPlanTimeSet(TaskpeopleRespon respon) {
    }

    @Override
    public void showTaskUploadError(String json) {
    }

    @Override
    public void showExecutorTransferError(String json) {
    }

    @Override
    public void showDutyReplied(TaskpeopleRespon respon) {
    }

    @Override
    public void showGroupPerson(GroupPersonResponse taskpeopleRespon) {

    }

    @Override
    public void showGroupResponses(GroupResponseList groupResponseList) {

    }

    @Override
    public void showDutyTagDeleteError(String json) {
    }

    @Override
    public void showTaskI9(String json) {
    }

    @Override
    public void showDutyCompleted(TaskpeopleRespon respon) {
    }

    @Override
    public void showDutyTransferred(TaskpeopleRespon respon) {
    }

    @Override
    public void showDutyInserted(TaskpeopleRespon respon) {
    }

    @Override
    public void showDutyTagInsertError(String json) {
    }

    @Override
    public void showUploadedTaskFiles(TaskpeopleResponList respon) {
    }

    @Override
    public void showDutyTagList(TaskpeopleResponList respon) {
    }

    @Override
    public void showUploadedTaskFilesWithType(TaskpeopleResponList taskpeopleResponLists) {
    }


    @Override
    public void showUserTree(TaskpeopleResponList taskpeopleResponLists) {
        // Replaces the reference only, so a screen window that already exists keeps the list it
        // was given.
        screenData = taskpeopleResponLists.getBody().getData();
    }

    @Override
    public void showFeedbackConfig(FeedbackConfigResponse response) {

    }

    @Override
    public void showDutyCategoryList(TaskpeopleResponList respon) {
        // 获取任务分类列表.
        if (respon.getBody().getData() != null) {
            // Appends after the "all" entry added in initViews, so position 0 of the category
            // dropdown still means no filter.
            cateList.addAll(respon.getBody().getData());
        }

    }

    @Override
    public void showDutyInsertError(String json) {
    }

    @Override
    public void showReplyDeleted(TaskpeopleRespon respon) {
    }

    @Override
    public void showDutyReplies(TaskpeopleRespon respon) {
    }

    @Override
    public void showUserFeedbackList(TaskpeopleRespon respon) {
    }

    @Override
    public void showDutyUserInfo(TaskpeopleRespon respon) {
    }

    @Override
    public void showAttachmentDeleted(TaskpeopleRespon respon) {
    }

    @Override
    public void showDutyDeleted(TaskpeopleRespon respon) {
    }

    @Override
    public void showDutyCompleteError(TaskpeopleRespon respon) {
    }

    @Override
    public void showDutyUpdated(TaskpeopleRespon respon) {
    }

    @Override
    public void showReplyDeleteError(String json) {
    }

    @Override
    public void showDutyRepliesError(String json) {
    }

    @Override
    public void showAttachmentDeleteError(String json) {
    }

    @Override
    public void showDutyCategoryListError(String json) {
        // Only a toast; cateList keeps just its "all" entry.
        AppUtils.showToast(getContext(), json);
    }

    @Override
    public void showDutyReceiveError(String json) {
    }

    @Override
    public void showPlanTimeError(String json) {
    }

    @Override
    public void showDutyUpdateError(String json) {
    }

    @Override
    public void showDutyChecked(TaskpeopleRespon respon) {
    }

    @Override
    public void showDutyCheckError(String json) {
    }

    @Override
    public void showDutyHastenError(String json) {
    }

    @Override
    public void showUserFeedbackListError(String json) {
    }

    @Override
    public void showDutyReturnError(String json) {
    }

    @Override
    public void onRequestError(ErrorInfo error) {
        // Applies the same page rollback as the list error callbacks, and also shows the error
        // message.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getMessage());
        if (task_refresh.isLoading() && pageNo > 1)
            pageNo--;
        task_refresh.finishLoadMore(false);
        task_refresh.finishRefresh(false);
    }

    @Override
    public void onBackPressRequested() {
        // Closes the waiting dialog, which is opened with this fragment as its callback.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void navigate(PageRequest detailPageRequest) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Ignored while a refresh is running, so the window cannot change filters under a pending
        // first-page load.
        if (R.id.task_screen_ll == v.getId()) {

            if (task_refresh.isRefreshing()) return;


            // getLocationInWindow puts the bar's top y into location[1].
            int[] location = new int[2];
            task_screen_ll.getLocationInWindow(location);

            // 获取手机高度
            int windowHeight = context.getResources().getDisplayMetrics().heightPixels;

            // 计算可用高度：屏幕高度 - Y坐标
            int availableHeight = windowHeight - location[1];

            if (treeScreenWin == null) {
                // The window is built once, with the height below the filter bar at that moment
                // and the screenData list current then. A later showUserTree assigns a new list,
                // which does not reach an existing window.
                treeScreenWin = new TreeTaskScreenWin(getContext(), new LinkedList<>(), screenData, availableHeight);
                treeScreenWin.setCallback(this);
            }

            // 设置初始日期
            treeScreenWin.setStartDateText(beginDate);
            treeScreenWin.setEndDateText(endDate);

            // 显示弹窗
            treeScreenWin.showAsDropDown(task_screen_ll);

        } else if (R.id.people_role_tv == v.getId()) {
            // Positions 0 to 3 match typeFilter codes "", "1", "2" and "3", which onItemClick
            // relies on.
            if (roleOptions.size() < 1) {
                roleOptions.add("全部");
                roleOptions.add("我发起的");
                roleOptions.add("指派我的");
                roleOptions.add("抄送我的");
            }
            // Selected state marks the open dropdown; the dismiss listener clears it again.
            people_role_tv.setSelected(true);
            popupWin = new TaskWin(context, TaskListFragment.this, roleOptions, 1, typeFilter, null, null);
            popupWin.setOnDismissListener(this::resetRoleArrow);
            popupWin.showAsDropDown(people_role_tv);
        } else if (R.id.task_state_tv == v.getId()) {
            // The order here differs from the code order, so onItemClick maps a state choice by
            // its label, not by its position.
            if (stateOptions.size() <= 0) {
                stateOptions.add("全部");
                stateOptions.add("未开始");
                stateOptions.add("进行中");
                stateOptions.add("待验收");
                stateOptions.add("未完成");
                stateOptions.add("已完成");
                stateOptions.add("已删除");
            }
            task_state_tv.setSelected(true);
            popupWin = new TaskWin(context, TaskListFragment.this, stateOptions, 2, stateFilter, null, null);
            popupWin.setOnDismissListener(this::resetStateArrow);
            popupWin.showAsDropDown(task_state_tv);
        } else if (R.id.task_cate_tv == v.getId()) {

            task_cate_tv.setSelected(true);
            // The category dropdown is given the TaskData objects instead of strings, and
            // onItemClick reads the id and name from the chosen one.
            popupWin = new TaskWin(context, TaskListFragment.this, null, 3, cateFilter, cateList, null);
            popupWin.setOnDismissListener(this::resetCateArrow);
            popupWin.showAsDropDown(task_cate_tv);
        }
    }

    private void resetRoleArrow() {
        people_role_tv.setSelected(false);
    }

    private void resetStateArrow() {
        task_state_tv.setSelected(false);
    }

    private void resetCateArrow() {
        task_cate_tv.setSelected(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is created again, while initViews
        // still runs every time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task_list, container, false);
        }
        // Restores the filters and the style before initViews, so the restored mode and filters
        // shape the first request.
        if (savedInstanceState != null) {
            typeFilter = savedInstanceState.getString("type");
            stateFilter = savedInstanceState.getString("state");
            cateFilter = savedInstanceState.getString("cate");
            style = savedInstanceState.getInt("style");
        }
        // Guarded because onCreate registers first; onDestroyView unregisters, so a recreated view
        // registers again here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter before unregistering, so later events and results no longer reach
        // this view.
        if (presenter != null) presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // lv_task_list is the dropdown's list; task_list_lv is the task list itself.
        if (parent.getId() == R.id.lv_task_list) {
            if (popupWin != null) popupWin.dismiss();
            // A list tagged 1 is treated as roles, 3 as categories, and any other tag as states.
            if ((Integer) parent.getTag() == 1) {
                // 选择角色
                if (position == 0) {
                    typeFilter = "";
                } else {
                    if (typeFilter.equals(position + "")) return;
                    typeFilter = position + "";
                }
                people_role_tv.setText(parent.getAdapter().getItem(position) + "");
            } else if ((Integer) parent.getTag() == 3) {
                // 分类
                TaskData item = (TaskData) parent.getAdapter().getItem(position);
                // Choosing the category already in use returns without a request.
                if (cateFilter.equals(item.getId())) return;
                cateFilter = item.getId();
                task_cate_tv.setText(item.getName());
            } else {
                // 状态
                String item = (String) parent.getAdapter().getItem(position);
                // Label to code: 未完成, at position 4, becomes "5", matching updateFilterText.
                if (item.equals("全部")) {
                    item = "";
                } else if (item.equals("未开始")) {
                    item = "1";
                } else if (item.equals("进行中")) {
                    item = "2";
                } else if (item.equals("待验收")) {
                    item = "3";
                } else if (item.equals("未完成")) {
                    item = "5";
                } else if (item.equals("已完成")) {
                    item = "4";
                } else if (item.equals("已删除")) {
                    item = "0";
                }
                if (stateFilter.equals(item)) return;
                stateFilter = item;
                task_state_tv.setText(parent.getAdapter().getItem(position) + "");
            }
            // A new filter restarts at page 1 with a new adapter; these dropdowns are wired only
            // in style 1, so the plain list request is used.
            pageNo = 1;
            replaceList = true;
            pendingPosition = -1;
            DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载...", this);
            presenter.loadDutyList(pageNo, pageSize, stateFilter, typeFilter, cateFilter);
        } else if (R.id.task_list_lv == parent.getId()) {
            // Remembered so the refresh event after returning from the detail reloads only this
            // row's page and updates this row.
            this.pendingPosition = position;
            TaskList data = (TaskList) parent.getAdapter().getItem(position);
            PageRequest request = new PageRequest(4);
            request.id = data.getId();
            request.stat = data.getStat();
            ((ActivityCallback) getActivity()).navigate(request);
        }
    }

    @Override
    public void onFragmentMessage(Message msg) {
    }

    /**
     * Keys read back in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", typeFilter);
        outState.putString("state", stateFilter);
        outState.putString("cate", cateFilter);
        outState.putInt("style", style);
    }

    /**
     * Runs on the main thread; only events with position 4 are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(final CheckingBundle msg) {
        if (msg.position == 4) {
            int page = 1;
            // With a pending row, asks for the page that holds it without moving pageNo: row 20 at
            // page size 15 gives 20 / 15 + 1 = 2.
            if (pendingPosition >= 0) {
                page = pendingPosition / pageSize + 1;
            } else {
                // Without a pending row, reloads page 1, which showDutyList then clears and
                // refills.
                pageNo = 1;
            }

            // replaceList is not set here, so the result updates the current adapter.
            DialogHelper.getInstance().showWaitingDialogWithText(getActivity(), "正在加载...", this);
            // 1：任务清单   100：任务广场
            if (style == 100) {
                presenter.loadDutyDynamicList(page, pageSize, personId, beginDate, endDate, selectedRoles, stateFilter, selectedStates);
            } else {
                presenter.loadDutyList(page, pageSize, stateFilter, typeFilter, cateFilter);
            }
        }
    }

    @Override
    public InputWin createInputWindow(View.OnClickListener callback, String title, String content, Xapplistparam param) {
        // Anchored below the screen bar and returned so the caller can keep a handle on it.
        InputWin inputWin = new InputWin(getContext(), callback, title, content, param, false);
        inputWin.showAsDropDown(task_screen_ll);
        return inputWin;
    }

    @Override
    public void submitFilter(String personId, String beginDate, String endDate, List<String> roleIds, String state, List<String> selectedStates) {
        // Stores every filter value in fields, so loadMore and the refresh event repeat the same
        // query.
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);

        pageNo = 1;


        this.beginDate = beginDate;
        this.endDate = endDate;
        this.personId = personId;

        this.stateFilter = state;
        // Copies the elements, so later changes to the caller's lists do not affect the stored
        // filters.
        selectedRoles.clear();
        selectedRoles.addAll(roleIds);

        this.selectedStates.clear();
        this.selectedStates.addAll(selectedStates);

        // The result builds a new adapter, and with no pending row page 1 replaces the old rows.
        replaceList = true;
        pendingPosition = -1;

        // The literal 15 matches pageSize.
        presenter.loadDutyDynamicList(pageNo, 15, this.personId, beginDate, endDate, selectedRoles, stateFilter, this.selectedStates);

    }

    @Override
    public WeekDatePopup createFilterWindow(View.OnClickListener callback, String title) {
        // Anchored below the screen bar like the input window.
        WeekDatePopup inputWin = new WeekDatePopup(getContext(), callback, title, false);
        inputWin.showAsDropDown(task_screen_ll);
        return inputWin;
    }
}
