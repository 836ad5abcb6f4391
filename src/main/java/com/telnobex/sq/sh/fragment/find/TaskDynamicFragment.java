/*
 * Shows a filterable, paged list of tasks in a pull-to-refresh ListView and opens a task's detail
 * through the host activity. Filter popups and the date range popup set string filter fields,
 * reset paging and call the presenter's loadDutySquareList. The presenter answers through the
 * TaskView callbacks, mainly showDutyList, which clears, appends to or patches the shared
 * taskList. pageIndex, selectedPosition, loadingMore and resetList carry state from a request to
 * its callback, so each is set before the load starts. The category filter list is filled on each
 * view creation from loadDutyCategoryList, and an EventBus event with position 4 reloads the page
 * holding the last opened task.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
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

import callback.ErrorInfo;

import failure.ActivityCallback;
import failure.PageRequest;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.task.FeedbackConfigResponse;
import com.telnobex.sq.bean.respone.task.GroupPersonResponse;
import com.telnobex.sq.bean.respone.task.GroupResponseList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskList;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.QueryTaskDatePopup;
import com.telnobex.sq.sh.PopWin.TaskWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.adapter.find.TaskDynamicAdapter;
import com.telnobex.sq.sh.presenter.TaskDutyPresenter;
import com.telnobex.sq.sh.view.TaskView;
import com.telnobex.sq.view.DialogHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskDynamicFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TaskView {

    /**
     * Constant tag for this fragment; nothing in this class reads it.
     */
    public static final String TAG = "TaskDynamicFragment";
    /**
     * Kept across view recreation: onCreateView inflates only while it is null, then rebinds and
     * reinitialises the same view.
     */
    View rootView;

    @BindView(R.id.date_role_tv)
    TextView date_role_tv;

    @BindView(R.id.txt_title)
    TextView txtvTitle;

    @BindView(R.id.people_role_tv)
    TextView people_role_tv;

    @BindView(R.id.task_state_tv)
    TextView task_state_tv;

    @BindView(R.id.task_cate_tv)
    TextView task_cate_tv;

    TaskWin taskPopup;

    @BindView(R.id.task_list_lv)
    ListView task_list_lv;

    @BindView(R.id.task_refresh)
    SmartRefreshLayout task_refresh;

    TaskDynamicAdapter adapter;

    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    /**
     * Pages are 1-based. pageIndex is the highest page requested for the current listing, not the
     * number of pages loaded.
     */
    int pageIndex = 1;
    /**
     * Rows per request; refresh also uses it to turn a row index into its page number.
     */
    int pageSize = 15;
    /**
     * Loads tasks and categories and reports back through this fragment's TaskView callbacks;
     * created in initView and detached in onDestroyView.
     */
    com.telnobex.sq.sh.presenter.TaskView presenter;

    /**
     * Host context stored in onAttach; the category popup uses it, while the other popups use
     * getContext().
     */
    private Context context;
    /**
     * Filter values passed to every load; the 'all' choices set them to an empty string, and both
     * dates are emptied when the range popup returns range 0.
     */
    private String typeId = "";
    private String cateId = "";
    private String stateId = "";
    private String beginDate = "";
    private String endDate = "";
    /**
     * Backing list shared with the adapter, so it is changed in place and then notified rather
     * than replaced.
     */
    List<TaskList> taskList = new LinkedList<>();
    /**
     * Set by a filter change so the next showDutyList builds a fresh adapter instead of notifying
     * the old one; cleared when that adapter is made.
     */
    private boolean resetList = false;
    /**
     * Row index of the task last opened for detail, or -1; while it is set, the next list result
     * patches only that row instead of clearing or appending.
     */
    private int selectedPosition = -1;
    /**
     * True only while a load-more request is pending, so showDutyListError knows to undo the
     * pageIndex increment.
     */
    private boolean loadingMore = false;
    /**
     * Entries for the category popup: an 'all' entry with an empty id plus the categories from the
     * presenter.
     */
    List<TaskData> cateList = new LinkedList<>();

    /**
     * Binds the views, creates the presenter, requests categories, wires the click, refresh and
     * load-more listeners and starts an automatic refresh. It runs on every onCreateView, so
     * cateList is cleared first to keep categories from stacking up.
     */
    private void initView(View v) {
        ButterKnife.bind(this, v);

        presenter = new TaskDutyPresenter(this);
        cateList.clear();
        // The categories that arrive in showDutyCategoryList are appended after the "all" entry added at
        // the end of this method.
        presenter.loadDutyCategoryList("");
        people_role_tv.setOnClickListener(this);

        task_state_tv.setOnClickListener(this);
        task_cate_tv.setOnClickListener(this);
        date_role_tv.setOnClickListener(this);
        txtvTitle.setText("任务清单");
        task_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull refresh always asks for page 1 and drops any pending row patch, so
                // showDutyList replaces the list.
                pageIndex = 1;
                selectedPosition = -1;
                presenter.loadDutySquareList(1, pageSize, stateId, typeId, cateId, beginDate, endDate);
            }
        });
        task_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request; showDutyListError or
                // onRequestError step it back on failure, so a retry asks for the same page.
                pageIndex++;
                loadingMore = true;
                resetList = false;
                presenter.loadDutySquareList(pageIndex, pageSize, stateId, typeId, cateId, beginDate, endDate);
            }
        });
        //创建MaterialHeader
        MaterialHeader header_1 = new MaterialHeader(getContext());
        // Color.alpha(0) yields 0, so the header gets a fully transparent primary color.
        header_1.setPrimaryColors(Color.alpha(0));
        //下拉刷新
        task_refresh.setRefreshHeader(header_1);
        //创建上拉加载的Footer
        BallPulseFooter footer_2 = new BallPulseFooter(getContext());
        footer_2.setPrimaryColors(Color.rgb(33, 129, 210));
        footer_2.setBackgroundColor(Color.alpha(0));

        task_list_lv.setOnItemClickListener(this);
        task_refresh.setRefreshFooter(footer_2);
        // Fires the refresh listener above, which loads page 1 with the current filters.
        task_refresh.autoRefresh();
        // Its empty id equals the default cateId, so picking it while no category is set returns
        // early in onItemClick.
        TaskData data = new TaskData();
        data.setName("全部分类");
        data.setId("");
        cateList.add(data);
    }

    @Override
    public void showDutyListError(String errMsg) {
        AppUtils.showToast(getContext(), errMsg);
        // Only a failed load-more rolls the page back; a failed first-page or patch request leaves
        // pageIndex as it was.
        if (loadingMore && pageIndex > 1)
            pageIndex--;
        loadingMore = false;
        // Both finish calls run so the indicator stops whichever gesture started the request;
        // false marks the load as failed.
        task_refresh.finishLoadMore(false);
        task_refresh.finishRefresh(false);
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Merges one page of results into taskList in one of three ways: replace the list on page 1,
     * patch the opened row while selectedPosition is set, or append after dropping overlapping
     * rows. It then notifies or rebuilds the adapter and stops the refresh indicators.
     */
    @Override
    public void showDutyList(TaskpeopleRespon response) {
        loadingMore = false;
        //任务动态列表数据
        if (response.getBody().getData() == null) {
            // An empty body still ends the indicators with success. Only on page 1 is the list
            // cleared and the empty layout shown; later pages keep their rows, but the toast
            // appears either way.
            task_refresh.finishLoadMore(true);
            task_refresh.finishRefresh(true);
            if (pageIndex == 1) {
                if (taskList != null) {
                    taskList.clear();
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
                task_refresh.setVisibility(View.GONE);
                emp_ll.setVisibility(View.VISIBLE);

            }
            AppUtils.showToast(getContext(), "暂无任务动态");
            return;
        }

        task_refresh.setVisibility(View.VISIBLE);
        emp_ll.setVisibility(View.GONE);
        // getList may return null; then taskList stays as it is and only the adapter and
        // indicators are updated.
        List<TaskList> taskList_ = response.getBody().getData().getList();

        if (taskList_ != null) {
            // Page 1 replaces the list only when no row patch is pending.
            if (pageIndex == 1 && selectedPosition < 0) {
                taskList.clear();
            }
            // Example: with row 3 opened and its page reloaded, a returned item with the same id
            // replaces row 3; if none matches, row 3 is removed. selectedPosition must still be a
            // valid index into taskList, and equals is called on each returned id, so a null id
            // there throws.
            if (selectedPosition >= 0) {
                // 只刷新选中的那一条：找到则替换，找不到则移除
                boolean hasDelete = false;
                for (TaskList item : taskList_) {
                    if (item.getId().equals(taskList.get(selectedPosition).getId())) {
                        taskList.remove(selectedPosition);
                        taskList.add(selectedPosition, item);
                        hasDelete = true;
                        break;
                    }

                }
                if (!hasDelete) {
                    taskList.remove(selectedPosition);
                }
                // Reset so the next result takes the normal replace or append path.
                selectedPosition = -1;
            } else {
                if (taskList.size() > 0) {
                    // 跳过不早于已有最后一条的数据，避免重复
                    long compareTime = Long.parseLong(taskList.get(taskList.size() - 1).getCreateTime().replace("-", "").replace(" ", "").replace(":", ""));

                    Iterator<TaskList> it = taskList_.iterator();

                    // Drops items from the front of the new page while they are at or after
                    // compareTime and stops at the first older one, so only a leading run is
                    // removed. The item that fails the test has already been read by next() but
                    // stays in taskList_.
                    while (it.hasNext() &&

                            Long.parseLong(it.next().getCreateTime().replace("-", "").replace(" ", "").replace(":", "")) >= compareTime)

                        it.remove();

                }

                // Appends after any trimming; on page 1 the list was cleared above, so this just
                // loads the page.
                taskList.addAll(taskList_);
            }
        }

        // A new adapter over the same taskList is built on the first result and after any filter
        // change (resetList); otherwise the existing one is notified.
        if (adapter != null && !resetList) {
            adapter.notifyDataSetChanged();
        } else {
            resetList = false;
            adapter = new TaskDynamicAdapter(getActivity(), taskList, this, TaskDynamicFragment.this);
            task_list_lv.setAdapter(adapter);
        }


        // Hides the refresh layout when no rows remain, for example after a patch removed the only
        // row.
        if (task_list_lv.getAdapter().getCount() < 1) {
            task_refresh.setVisibility(View.GONE);
        } else {
            task_refresh.setVisibility(View.VISIBLE);
        }

        // With an empty view set, the ListView shows emp_ll itself whenever the adapter has no
        // items.
        task_list_lv.setEmptyView(emp_ll);

        task_refresh.finishLoadMore(true);
        task_refresh.finishRefresh(true);
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void onRequestError(ErrorInfo errorInfo) {
        // Unlike showDutyListError, the rollback here depends on the layout still being in its
        // load-more state rather than on loadingMore.
        if (task_refresh.isLoading() && pageIndex > 1)
            pageIndex--;
        AppUtils.showToast(getContext(), errorInfo.getMessage());
        loadingMore = false;
        DialogHelper.getInstance().dismissAll();
        task_refresh.finishLoadMore(false);
        task_refresh.finishRefresh(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Handles the row area and the four filter buttons. The row branch records the row index
     * before navigating so the refresh event can reload that row's page; picks in the filter
     * popups arrive in onItemClick, while the date range is handled by its own listener.
     */
    @Override
    public void onClick(View v) {
        PageRequest pageRequest;
        if (R.id.dyn_area_ll == v.getId()) {
            // The row index is read from the clicked view's tag under R.id.decode; without that
            // tag the unboxing cast throws a NullPointerException.
            selectedPosition = (int) v.getTag(R.id.decode);
            pageRequest = new PageRequest();
            // The request is handed to the host's navigate; the activity must implement
            // ActivityCallback or the cast throws ClassCastException.
            pageRequest.type = 4;
            TaskList item = (TaskList) task_list_lv.getAdapter().getItem((int) v.getTag(R.id.decode));
            pageRequest.state = item.getStat();
            pageRequest.id = item.getId();
            ((ActivityCallback) (getActivity())).navigate(pageRequest);
        } else if (R.id.date_role_tv == v.getId()) {
            List<String> dateList = new ArrayList<>();
            // Both dates are handed to the popup only when both pass the StringUtils.isNotEmpty check. Otherwise
            // it opens with an empty list.
            if (StringUtils.isNotEmpty(beginDate)) {
                if (StringUtils.isNotEmpty(endDate)) {
                    dateList.add(beginDate);
                    dateList.add(endDate);
                }

            }
            new com.lxj.xpopup.XPopup.Builder(getContext()).moveUpToKeyboard(false)

                    .enableDrag(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(new QueryTaskDatePopup(getContext(), dateList, 1, new QueryTaskDatePopup.DateRangeListener() {
                        @Override
                        public void onRangeSelected(String dateStart, String dateEnd, int range) {
                            selectedPosition = -1;
                            // A range of 0 clears both dates; any other value stores the picked
                            // start and end. Both branches reload page 1 with no row selected, so
                            // showDutyList clears and refills the list, and without resetList the
                            // old adapter is notified.
                            if (range != 0) {
                                beginDate = dateStart;
                                endDate = dateEnd;
                                date_role_tv.setText("日期");
                                pageIndex = 1;
                                presenter.loadDutySquareList(pageIndex, pageSize, stateId, typeId, cateId, beginDate, endDate);
                            } else {
                                beginDate = "";
                                endDate = "";
                                date_role_tv.setText("日期");
                                pageIndex = 1;
                                presenter.loadDutySquareList(pageIndex, pageSize, stateId, typeId, cateId, "", "");
                            }
                        }
                    }))
                    .show();
        } else if (R.id.people_role_tv == v.getId()) {
            List<String> peopleList = new LinkedList<>();
            peopleList.add("全部");
            peopleList.add("我发起的");
            peopleList.add("指派我的");
            peopleList.add("抄送我的");
            people_role_tv.setSelected(true);
            // onItemClick branches on list tag values 1 and 3, the same numbers given here to the
            // people and category popups, and treats any other value as the state filter.
            taskPopup = new TaskWin(getContext(), this, peopleList, 1, typeId, null, null);
            // Clears the selected look set just above whenever the popup closes, whether or not an
            // item was picked.
            taskPopup.setOnDismissListener(() -> resetPeopleRole());
            taskPopup.showAsDropDown(people_role_tv);
        } else if (R.id.task_state_tv == v.getId()) {
            List<String> stateList = new LinkedList<>();
            stateList.add("全部");
            stateList.add("未开始");
            stateList.add("进行中");
            stateList.add("待验收");
            stateList.add("未完成");
            stateList.add("已完成");
            stateList.add("已删除");
            task_state_tv.setSelected(true);
            taskPopup = new TaskWin(getContext(), this, stateList, 2, stateId, null, null);
            taskPopup.setOnDismissListener(() -> resetStateRole());
            taskPopup.showAsDropDown(task_state_tv);
        } else if (R.id.task_cate_tv == v.getId()) {
            task_cate_tv.setSelected(true);
            // Passes cateList instead of a string list; until the category request answers it
            // holds only the 'all' entry.
            taskPopup = new TaskWin(context, this, null, 3, cateId, cateList, null);
            taskPopup.setOnDismissListener(() -> resetCateRole());
            taskPopup.showAsDropDown(task_cate_tv);
        }

    }

    /**
     * Registers for EventBus events and adds this fragment to the host's fragmentStack only once;
     * the host must be an Assistant_TaskActivity or the cast throws.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!((Assistant_TaskActivity) getActivity()).fragmentStack.contains(this))
            ((Assistant_TaskActivity) getActivity()).fragmentStack.add(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates once per fragment instance; later calls reuse the view, and initView runs again
        // to rebind views, create a new presenter and request data again.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_task_list, container, false);
        // Registration is repeated here because onDestroyView unregisters, so a recreated view has
        // to subscribe again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Restores only the three filter ids saved in onSaveInstanceState; the dates, the button
        // labels and the list are not kept.
        if (savedInstanceState != null) {
            typeId = savedInstanceState.getString("type");
            stateId = savedInstanceState.getString("state");
            cateId = savedInstanceState.getString("cate");
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter and stops EventBus delivery while the view is gone; onCreateView
        // sets both up again.
        if (presenter != null)
            presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Handles picks in the filter popups (list id lv_task_list) and taps in a list with id
     * task_dyn_lv.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (R.id.lv_task_list == parent.getId()) {

            if (taskPopup != null)
                taskPopup.dismiss();
            // For the people filter, position 0 empties typeId and any other position becomes its
            // index as a string, so the third entry gives "2". Picking the current value returns
            // early without a reload, except at position 0.
            if ((int) parent.getTag() == 1) {
                if (position == 0)
                    typeId = "";
                else {
                    if (typeId.equals(position + ""))
                        return;
                    typeId = position + "";
                }
                people_role_tv.setText(parent.getAdapter().getItem(position) + "");
            } else if ((int) parent.getTag() == 3) {
                TaskData item = (TaskData) parent.getAdapter().getItem(position);
                if (cateId.equals(item.getId()))
                    return;
                cateId = item.getId();
                task_cate_tv.setText(item.getName());
            } else {
                // State labels map to codes that do not follow list order: the fifth label gives
                // "5", the sixth "4" and the last "0". A label not listed here would be kept as
                // its own text.
                String state = (String) parent.getAdapter().getItem(position);
                if (state.equals("全部")) {
                    state = "";
                } else if (state.equals("未开始")) {
                    state = "1";
                } else if (state.equals("进行中")) {
                    state = "2";
                } else if (state.equals("待验收")) {
                    state = "3";
                } else if (state.equals("未完成")) {
                    state = "5";
                } else if (state.equals("已完成")) {
                    state = "4";
                } else if (state.equals("已删除")) {
                    state = "0";
                }
                if (stateId.equals(state))
                    return;
                stateId = state;
                task_state_tv.setText(parent.getAdapter().getItem(position) + "");
            }
            // Each accepted filter change restarts at page 1, drops any row patch and forces a new
            // adapter.
            pageIndex = 1;
            selectedPosition = -1;
            resetList = true;
            presenter.loadDutySquareList(pageIndex, pageSize, stateId, typeId, cateId, beginDate, endDate);
        } else if (R.id.task_dyn_lv == parent.getId()) {
            // The row index comes from the parent list's tag under R.id.decode, not from position.
            selectedPosition = (int) parent.getTag(R.id.decode);
            PageRequest pageRequest = new PageRequest();
            pageRequest.type = 4;
            TaskList item = (TaskList) task_list_lv.getAdapter().getItem((int) parent.getTag(R.id.decode));
            pageRequest.state = item.getStat();
            pageRequest.id = item.getId();
            ((ActivityCallback) (getActivity())).navigate(pageRequest);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves only the three filter ids; onCreateView reads them back under the same keys.
        super.onSaveInstanceState(outState);
        outState.putString("type", typeId);
        outState.putString("state", stateId);
        outState.putString("cate", cateId);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CheckingBundle cb) {

        // Only events with position 4 reload. With a row opened, the page holding it is fetched:
        // selectedPosition 20 with pageSize 15 gives 20 / 15 + 1 = 2, and pageIndex is left alone
        // so showDutyList patches that row. Otherwise page 1 is loaded and the list replaced.
        if (cb.position == 4) {
            int page = 1;
            if (selectedPosition >= 0) {
                page = selectedPosition / pageSize + 1;
            } else {
                pageIndex = 1;
            }
            // showDutyList, showDutyListError and onRequestError close this dialog through
            // dismissAll.
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);
            presenter.loadDutySquareList(page, pageSize, stateId, typeId, cateId, beginDate, endDate);
        }
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    /**
     * Closes any open dialog, such as the waiting dialog shown by refresh.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDutyCategoryListError(String response) {
        AppUtils.showToast(getContext(), response);
    }

    /**
     * Appends categories after the 'all' entry; a null data list leaves cateList unchanged. Each
     * call adds more, which is why initView clears cateList before the request.
     */
    @Override
    public void showDutyCategoryList(TaskpeopleResponList response) {
        if (response.getBody().getData() != null)
            cateList.addAll(response.getBody().getData());
    }

    /**
     * Dismiss handlers for the three filter popups; each clears its button's selected look.
     */
    private void resetPeopleRole() {
        people_role_tv.setSelected(false);
    }

    private void resetStateRole() {

        task_state_tv.setSelected(false);
    }

    private void resetCateRole() {

        task_cate_tv.setSelected(false);
    }

    /**
     * The TaskView callbacks from here to the end have empty bodies, so those presenter results
     * change nothing on this screen.
     */
    @Override
    public void showDutyRepliesError(String response) {

    }

    @Override
    public void showDutyUpdateError(String response) {

    }

    @Override
    public void showDutyReceiveError(String response) {

    }

    @Override
    public void showPlanTimeError(String response) {

    }

    @Override
    public void showAttachmentDeleteError(String response) {

    }

    @Override
    public void showDutyChecked(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyCheckError(String response) {

    }

    @Override
    public void showDutyHastenError(String response) {

    }

    @Override
    public void showUserFeedbackListError(String response) {

    }

    @Override
    public void showDutyHastened(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyDeleteError(String response) {

    }

    @Override
    public void showDutyDetail(TaskpeopleRespon response) {

    }

    @Override
    public void showGroupResponsesError(String response) {

    }

    @Override
    public void showUserTreeError(String response) {

    }


    @Override
    public void showDutyTransferError(String response) {

    }


    @Override
    public void showDutyReturnError(String response) {

    }

    @Override
    public void showExecutorTransferred(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyTagDeleted(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyReturned(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyTagListError(String response) {

    }

    @Override
    public void showDutyUserInfoError(String response) {

    }

    @Override
    public void showGroupPersonError(String response) {

    }

    @Override
    public void showDutyReplyError(String response) {

    }

    @Override
    public void showDutyDetailError(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyTagInserted(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyDynamicList(TaskpeopleRespon response) {

    }

    @Override
    public void showPlanTimeSet(TaskpeopleRespon response) {

    }

    @Override
    public void showTaskUploadError(String response) {

    }

    @Override
    public void showDutyReplied(TaskpeopleRespon response) {

    }

    @Override
    public void showExecutorTransferError(String response) {

    }

    @Override
    public void showDutyDynamicListError(String response) {

    }


    @Override
    public void showDutyTagDeleteError(String response) {

    }

    @Override
    public void showTaskI9(String response) {

    }


    @Override
    public void showDutyInserted(TaskpeopleRespon response) {

    }


    @Override
    public void showDutyInsertError(String response) {

    }


    @Override
    public void showDutyUserInfo(TaskpeopleRespon response) {

    }


    @Override
    public void showDutyDeleted(TaskpeopleRespon response) {

    }

    @Override
    public void showAttachmentDeleted(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyUpdated(TaskpeopleRespon response) {

    }

    @Override
    public void showReplyDeleteError(String response) {

    }


    @Override
    public void showUserTree(TaskpeopleResponList response) {

    }

    @Override
    public void showUploadedTaskFiles(TaskpeopleResponList response) {

    }

    @Override
    public void showDutyTagList(TaskpeopleResponList response) {

    }


    @Override
    public void showUploadedTaskFilesWithType(TaskpeopleResponList response) {

    }

    @Override
    public void showUserFeedbackList(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyCompleted(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyTagInsertError(String response) {

    }

    @Override
    public void showDutyTransferred(TaskpeopleRespon response) {

    }

    @Override
    public void showReplyDeleted(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyReplies(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyReceived(TaskpeopleRespon response) {

    }

    @Override
    public void showFeedbackConfigError(String response) {

    }

    @Override
    public void showDutyCompleteError(TaskpeopleRespon response) {

    }

    @Override
    public void showGroupPerson(GroupPersonResponse groupPersonResponse) {

    }

    @Override
    public void showFeedbackConfig(FeedbackConfigResponse response) {

    }
    @Override
    public void showGroupResponses(GroupResponseList groupResponseList) {

    }

    /**
     * Empty; onClick and onItemClick navigate through the host's ActivityCallback instead.
     */
    @Override
    public void navigate(PageRequest request) {

    }

}
