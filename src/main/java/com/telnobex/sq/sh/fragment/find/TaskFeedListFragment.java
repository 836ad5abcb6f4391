/*
 * Shows a paged list of feedback entries for the task identified by mainId, with pull-to-refresh
 * and load-more. initView binds the views, builds the presenter and asks for page 1 behind a
 * waiting dialog; refresh resets pageNum and load-more advances it before asking again. Results
 * arrive in onFeedbackListLoaded, which replaces or extends taskList depending on pageNum, or in
 * the error callbacks, which step pageNum back after a failed later page. Taps on photo thumbnails
 * in list rows come back through onClick and open an image viewer popup.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.task.TaskList;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.adapter.find.TaskFeedbackAdapter;
import com.telnobex.sq.sh.presenter.TaskFeedbackPresenter;
import com.telnobex.sq.sh.view.TaskFeedbackView;
import com.telnobex.sq.view.DialogHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import callback.ErrorInfo;
import failure.PageRequest;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskFeedListFragment extends BaseFragment implements View.OnClickListener, TaskFeedbackView {

    public static final String TAG = "TaskFeedListFragment";
    /**
     * Identifies the task whose feedback is requested; it is written to the saved state and read
     * back from it in onCreateView, so it survives recreation.
     */
    public String mainId;

    /**
     * Kept across view recreation and inflated only when null, so a second onCreateView reuses the
     * same view hierarchy.
     */
    View rootView;
    /**
     * Set in onAttach and used by initView for the header, footer and dialog, so it is available
     * before the view is built.
     */
    private Context context;
    private ImgShowWin imgShowWin;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.task_list_lv)
    ListView task_list_lv;
    @BindView(R.id.task_refresh)
    SmartRefreshLayout task_refresh;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;


    TaskFeedbackPresenter presenter;
    private TaskFeedbackAdapter adapter;

    /**
     * Pages are 1-based; pageNum == 1 means the next result replaces the list instead of extending
     * it.
     */
    int pageNum = 1;
    int pageSize = 50;

    /**
     * The adapter holds this same list, so pages appended later show up after notifyDataSetChanged
     * without building a new adapter.
     */
    private List<TaskList> taskList = new LinkedList<>();

    /**
     * Keeps its previous value when a response has no duty-main data, and reaches the adapter only
     * when the adapter is rebuilt for page 1.
     */
    private int feedbackType;//反馈类型


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_task_feed_list, container, false);
        }

        if (savedInstanceState != null) {
            mainId = savedInstanceState.getString("mainId");
        }

        initView(this.rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Registers this fragment once in the host activity's fragmentStack; the contains check
        // prevents a duplicate entry on recreation, and the cast requires the host to be
        // Assistant_TaskActivity.
        if (!((Assistant_TaskActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_TaskActivity) getActivity()).fragmentStack.add(this);
        }


    }

    private void initView(View rootView) {


        // Must run before anything below touches the @BindView fields, which are null until then.
        ButterKnife.bind(this, rootView);

        presenter = new TaskFeedbackPresenter(this);


        rltBackRoot.setOnClickListener(this);
        txtvTitle.setText("反馈");


        task_refresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        task_refresh.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        MaterialHeader header = new MaterialHeader(context);
        // Color.alpha(0) evaluates to 0, a color int with zero alpha, so the header colour is
        // fully transparent.
        header.setPrimaryColors(Color.alpha(00));
        task_refresh.setRefreshHeader(header);

        BallPulseFooter footer = new BallPulseFooter(context);
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(00));
        task_refresh.setRefreshFooter(footer);

        // If the user presses back while this dialog is up, onBackPressRequested closes it.
        DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
        presenter.loadFeedbackList(mainId, pageSize, pageNum);
    }


    private void onRefresh(RefreshLayout refreshLayout) {

        // Going back to page 1 makes onFeedbackListLoaded clear the list and rebuild the adapter.
        pageNum = 1;
        presenter.loadFeedbackList(mainId, pageSize, pageNum);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {


        // Advanced before the request; on failure the error callbacks step it back, e.g. a failed
        // page 3 leaves pageNum at 2 so the next load-more asks for page 3 again.
        ++pageNum;
        presenter.loadFeedbackList(mainId, pageSize, pageNum);
    }


    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void onDestroyView() {

        if (this.presenter != null) {
            this.presenter.detachView();
        }

        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存
        outState.putString("mainId", mainId);

    }

    /**
     * Opens the popup over the fragment's view, starting at the tapped image's position in
     * imgList.
     */
    void showImageViewer(List<String> imgList, int id) {
        imgShowWin = new ImgShowWin(context, imgList, id);
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }


    @Override
    public void onFeedbackTitlesDeleted(TaskpeopleRespon taskpeopleRespon) {


    }

    @Override
    public void onFeedbackTitleInserted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void onFeedbackListLoaded(TaskpeopleRespon taskpeopleRespon) {
        // When the list is null, taskList stays as it was, but the adapter is still refreshed and
        // the spinners still stop below.
        if (null != taskpeopleRespon.getBody().getData().getList()) {

            if (pageNum == 1) {
                taskList.clear();
                taskList.addAll(taskpeopleRespon.getBody().getData().getList());
            } else {
                taskList.addAll(taskpeopleRespon.getBody().getData().getList());
            }
            if (null != taskpeopleRespon.getBody().getData().getSqDutyMain()) {
                feedbackType = taskpeopleRespon.getBody().getData().getSqDutyMain().getFeedbackType();
            }
        }

        // Page 1 gets a fresh adapter so a changed feedbackType takes effect; later pages only
        // notify the existing one.
        if (pageNum == 1) {
            adapter = new TaskFeedbackAdapter(context, taskList, feedbackType, this::onClick);
            task_list_lv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // emp_ll is displayed in place of the list whenever taskList is empty.
        task_list_lv.setEmptyView(emp_ll);

        DialogHelper.getInstance().dismissAll();
        // Both spinners are stopped after a 500 ms delay, whichever of refresh or load-more
        // started this request.
        task_refresh.finishRefresh(500);
        task_refresh.finishLoadMore(500);
    }

    @Override
    public void onFeedbackInserted(TaskpeopleRespon taskpeopleRespon, Boolean aBoolean) {

    }

    @Override
    public void onFeedbackUpdated(TaskpeopleRespon taskpeopleRespon, Boolean aBoolean) {

    }

    public void showError(ErrorInfo errorInfo) {

    }


    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onRequestError(ErrorInfo error) {

        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getMessage());

        // Passing false finishes the spinners as a failed operation.
        task_refresh.finishLoadMore(false);
        task_refresh.finishRefresh(false);
        // Only pages past the first are rolled back, which keeps pageNum at 1 or more.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    /**
     * @param rspMsg 消息
     */
    @Override
    public void onFeedbackListError(String rspMsg) {
        DialogHelper.getInstance().dismissAll();
        if (pageNum > 1) {
            pageNum--;
        }
        task_refresh.finishRefresh(500);
        task_refresh.finishLoadMore(500);
        AppUtils.showToast(this.getContext(), rspMsg);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {

            getActivity().onBackPressed();
        } else if (R.id.photo_fst_img == v.getId()
                || R.id.photo_sed_img == v.getId()
                || R.id.photo_thr_img == v.getId()) {

            // Maps the tapped thumbnail to its index: first is 0, second 1, third 2; the row must
            // have stored its string list under the tag R.id.tag1.
            int id = 0;
            if (R.id.photo_sed_img == v.getId()) {
                id = 1;
            } else if (R.id.photo_thr_img == v.getId()) {
                id = 2;
            }

            showImageViewer((List<String>) v.getTag(R.id.tag1), id);
        }


    }
}
