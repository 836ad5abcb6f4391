/*
 * Shows one data-analysis record (title, time range, abstract and conclusion rendered as HTML, a
 * list of items) and, below it, the discussion thread for that record, where users can reply,
 * delete, follow and view images. onCreateView first reads analysisId, reportName and rptId from
 * saved state or from dataHolder, and only then calls initView, which binds the views, creates two
 * presenters and asks DataAnalysisPresenter for the record. showAnalysisDetail fills the header
 * and then asks DiscussPresenter for the first page of topics, which arrives in showReplyList and
 * fills the shared discussList behind DiscussAdapter. onClick and onItemClick handle taps by view
 * id and store the touched topic in topicalId. The success and error callbacks later read
 * topicalId to reload that one topic through loadDiscuss, whose result showDiscussList puts back
 * in place in the list.
 */
package com.telnobex.sq.sh.fragment.find.dataanalysis;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.AppConfig;
import app.event.CategorySelectedEvent;
import app.event.OptionItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.discussmessageinsert.Body;
import com.telnobex.sq.bean.respone.dataanalysis.DataAnalysisData;
import com.telnobex.sq.bean.respone.dataanalysis.DataAnalysisRes;
import com.telnobex.sq.bean.respone.dataanalysis.Items;
import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.Data;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectmessage.SelectMessageResponseBean;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.DeleteReplyWin;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_DataAnalysisActivity;
import com.telnobex.sq.sh.adapter.common.DiscussAdapter;
import com.telnobex.sq.sh.adapter.find.DataAnalysisRecycleAdapter;
import com.telnobex.sq.shop.logic.IndicatorQuery;
import com.telnobex.sq.sh.presenter.DataAnalysisPresenter;
import com.telnobex.sq.sh.presenter.DiscussPresenter;
import com.telnobex.sq.sh.presenter.InsertMessageView;
import com.telnobex.sq.sh.view.DataAnalysisView;
import com.telnobex.sq.sh.view.DiscussView;
import com.telnobex.sq.sh.viewbyself.WatermarkView;
import com.telnobex.sq.view.JAListView;
import com.telnobex.sq.view.JAWebView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import failure.ActivityCallback;
import failure.PageRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 讨论
 */

public class DataAnalysisDscFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, DiscussView, View.OnTouchListener, WaitingDialog.BackPressCallback, DataAnalysisView {

    public static final String TAG = DataAnalysisDscFragment.class.getName();
    DataAnalysisRecycleAdapter recycleAdapter;
    @BindView(R.id.dsc_end_tv)
    TextView dsc_end_tv;
    @BindView(R.id.dsc_end_tvs)
    JAWebView dsc_end_tvs;
    /**
     * Pending reply, built either by the reply_tvb branch of onClick (a reply to the topic) or by
     * onItemClick (a reply to another user's reply); the send_btn branch fills in its content and
     * sends it.
     */
    Body replyBody;
    /**
     * Screen Y of the last touch on a reply list, recorded in onTouch and read by onItemClick to
     * place the delete popup near the finger.
     */
    float rawY = 0;
    @BindView(R.id.nsView)
    NestedScrollView nsView;
    @BindView(R.id.dsc_end_rl)
    RelativeLayout dsc_end_rl;
    /**
     * Page size sent with every queryMessages call; page is only ever reset to 1 in this class, so
     * each showReplyList result starts from a cleared list.
     */
    int pageSize = 20;
    int page = 1;
    @BindView(R.id.abstract_tv)
    JAWebView abstract_tv;
    @BindView(R.id.scrollView_chart_fl)
    FrameLayout scrollView_chart_fl;
    /**
     * Root-layout heights used by onRootLayoutChanged to tell when the soft keyboard closes:
     * initialHeight is the first non-zero height and lastHeight is the most recent one.
     */
    int lastHeight = 0;
    int initialHeight = 0;
    @BindView(R.id.aboutes_tv)
    TextView aboutes_tv;
    @BindView(R.id.rltDsc_Root)
    ConstraintLayout rltDsc_Root;

    @BindView(R.id.analysis_content_rv)
    RecyclerView analysis_content_rv;
    // 评论表
    @BindView(R.id.discuss_lv)
    JAListView discuss_lv;

    // 设置刷新
    @BindView(R.id.discuss_frame)
    SmartRefreshLayout discuss_frame;
    // 回复输入布局:包含了send_btn
    @BindView(R.id.reply_input_ll)
    LinearLayout reply_input_ll;
    // 发送按钮
    @BindView(R.id.send_btn)
    Button send_btn;
    private DiscussAdapter discussAdapter;
    /**
     * Stays null until the first showReplyList; after that it is the exact list DiscussAdapter
     * holds, so it is changed in place and then notifyDataSetChanged is called.
     */
    private List<Data> discussList;
    @BindView(R.id.reply_input)
    public EditText reply_input;

    @BindView(R.id.txtvTitle_white)
    TextView txtvTitle;
    @BindView(R.id.txtvMore_white)
    TextView txtvMore;
    InputMethodManager inputMethodManager;
    @BindView(R.id.dsc_from)
    TextView dsc_from;

    @BindView(R.id.dsc_title)
    RelativeLayout dsc_title;

    @BindView(R.id.rltBackRoot_white)
    RelativeLayout rltBackRoot;


    @BindView(R.id.time_from)
    TextView time_from;
    /**
     * Set in onAttach and used for toasts, dialogs, popups and adapters, so it is only valid while
     * the fragment is attached.
     */
    private Context context;
    private ImgShowWin imageShowWin;
    /**
     * Filled by showAnalysisDetail; openReportDetail reads its push time and title, so it must not
     * run before the detail has loaded.
     */
    private DataAnalysisData analysisData;
    /**
     * Action row (reply/follow/delete) of the topic that is currently open; it is hidden whenever
     * another row opens, the list is touched or an action is taken.
     */
    LinearLayout currentReplyLayout = null;
    private DeleteReplyWin deleteReplyWin;
    /**
     * Loads the analysis record and reports to the DataAnalysisView callbacks, while presenter
     * handles every discussion request (query, reply, delete, follow) and reports to the
     * DiscussView callbacks.
     */
    DataAnalysisPresenter discussPresenter;
    public InsertMessageView presenter;

    @Override
    public void showDiscussDeleteDetail(com.telnobex.sq.bean.respone.discussdelete.Body body) {
        // Reports the server's delete message and closes any waiting dialog opened for the
        // request.
        AppUtils.showToast(context, body.getInfo());
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDeleteError(ErrorInfo errorInfo) {
        AppUtils.showToast(context, errorInfo.getMessage());
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showMessageResult(SelectMessageResponseBean selectMessageResponseBean) {

    }


    /**
     * 资源id
     */
    private String analysisId = "";

    /**
     * 评论的id
     */
    private String topicalId;
    /**
     * 报表名字
     */
    private String reportName = "";
    /**
     * rptId
     */

    private String rptId = "";

    /**
     * Starts empty and is replaced by the record's items only when the record has at least one
     * item.
     */
    private List<Items> items = new LinkedList<>();

    @Override
    public void showDeleteResultDetail(com.telnobex.sq.bean.respone.discussdelete.Body body) {


        // Removes from the shared list each entry whose id equals topicalId, the topic picked in
        // the discuss_delete branch of onClick.
        for (int i = 0; i < discussList.size(); i++) {
            if (discussList.get(i).getId().equals(topicalId)) {
                discussList.remove(i);
            }
        }

        discussAdapter.notifyDataSetChanged();

        //如果评论的数量为0的话，重新查询评论
        if (discussList.size() < 1) {
            // Once the last topic is gone, the first page is queried again behind a waiting
            // dialog, and showReplyList clears it; back on the dialog only dismisses it.
            DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
            // The same query as in showAnalysisDetail and refresh: current user, this analysisId,
            // the flag "1", pageSize and page 1.
            presenter.queryMessages(AppConfig.loginUserId, "", "", analysisId, "", "1", pageSize, 1);
        }


    }


    @Override
    public void showAnalysisDetailFailed(DataAnalysisRes dataAnalysisRes) {
        DialogHelper.getInstance().dismissAll();
        // Shows the info text carried in the failed response body.
        AppUtils.showToast(context, dataAnalysisRes.getBody().getInfo());
    }

    @Override
    public void showDeleteMessageError(String info) {
        // On a failed follow removal, the topic is reloaded from the server (result in
        // showDiscussList) so its row again matches the stored state.
        loadDiscuss(topicalId);
    }


    @Override
    public void showDeleteDetail(com.telnobex.sq.bean.respone.discuss_deletemessage.Body body) {

    }

    @Override
    public void showDeleteResult(DeletemessageResponseBean deletemessageResponseBean) {

    }

    @Override
    public Dialog getDialog() {
        // No dialog is exposed through DiscussView; waiting dialogs go through DialogHelper
        // instead.
        return null;
    }

    @Override
    public void showNewsDetail(com.telnobex.sq.bean.respone.selectNews.Body body) {

    }

    @Override
    public void showHotTalkList(List<com.telnobex.sq.bean.respone.selecthottalk.Data> hottalkList) {

    }


    @Override
    public void showMessageList(List<com.telnobex.sq.bean.respone.selectmessage.Data> selectmsgList) {

    }


    @Override
    public void showCommentError(String errorInfo) {
        // A failed comment still reloads the affected topic, as a successful one does in
        // showSendSuccess.
        loadDiscuss(topicalId);
    }


    @Override
    public void showLoadingComplete() {

    }


    @Override
    public void showEmptyList() {

    }


    @Override
    public void clearInput() {

    }


    @Override
    public void showReleaseDetail(com.telnobex.sq.bean.respone.releasetopical.Body body) {

    }

    @Override
    public void showRequestError(ErrorInfo errorInfo) {

    }

    @Override
    public void showReleaseTopicalResult(ReleaseTopicalResponseBean releaseTopicalResponseBean) {

    }


    @Override
    public void enableSendButton() {

    }

    @Override
    public void hideRefresh() {

    }


    @Override
    public void onSendStart() {

    }


    private void initView(View view) {

        // Binding has to come first, because every @BindView field used below is null until
        // ButterKnife.bind runs.
        ButterKnife.bind(this, view);
        discussPresenter = new DataAnalysisPresenter(this);
        presenter = new DiscussPresenter(this, context);
        // Used to show the keyboard for a reply and to hide it on touches, on sends and in
        // onTouch.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Pull-to-refresh is off; only the load-more state is changed later, in showReplyList.
        discuss_frame.setEnableRefresh(false);
        // 右上角更多按钮
        txtvTitle.setAlpha(0);
        txtvMore.setVisibility(View.VISIBLE);
        txtvMore.setText("发布讨论");
        // 触摸列表时隐藏输入法
        discuss_lv.setOnTouchListener((v, event) -> hideInputOnTouch(v, event));

        // Starts the layout listener that clears and hides the reply bar when the keyboard closes.
        registerLayoutListener();
        rltBackRoot.setOnClickListener(this);
        send_btn.setOnClickListener(this);
        txtvMore.setOnClickListener(this);

        // The fragment is passed as the back-press callback, so back dismisses the dialog; it is
        // closed by showReplyList, the error callbacks or showAnalysisDetailFailed.
        DialogHelper.getInstance().showWaitingDialog(context, this);


        // Turning off vertical scrolling lets the RecyclerView lay out all items inside the
        // NestedScrollView, so only the outer view scrolls.
        analysis_content_rv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // analysisId must already be set here; onCreateView assigns it before it calls initView.
        discussPresenter.loadAnalysisById(analysisId);

        // The scroll position drives the title fade and the title-bar background in
        // onScrollChanged.
        nsView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));

        if (AppConfig.showWatermark) {
            // The watermark listener is registered only when AppConfig.showWatermark is set.
            scrollView_chart_fl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                    // 子view个数
                    if (scrollView_chart_fl.getChildCount() < 2) {
                        // nsView is passed only as the size reference: addMaskView adds nothing
                        // until nsView has been measured, so later layout passes try again until a
                        // second child is present.
                        addMaskView(scrollView_chart_fl, nsView, 0, Color.parseColor("#88999999"), getContext(), reportName);
                    }

                    new StringBuilder().append("  left : ").append(left).append("   top: ").append(top).append("   right: ").append(right).append("   bottom: ").append(bottom).append("   oldLeft: ").append(oldLeft).append("   oldTop: ").append(oldTop).append("   oldRight: ").append(oldRight).append("   oldBottom: ").append(oldBottom);
                }
            });
        }

    }

    /**
     * Touching the discussion list closes any open action row and the keyboard; returning false
     * lets the list still scroll and handle clicks.
     */
    private boolean hideInputOnTouch(View v, MotionEvent event) {

        if (currentReplyLayout != null) {

            currentReplyLayout.setVisibility(View.GONE);
        }
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);

        return false;
    }

    /**
     * Example with a top padding of 10 and a height of 100 on dsc_from: scrollY 60 gives view_h
     * 50, so the title alpha is 0.5 and the bordered background is set; scrollY 120 gives 110, so
     * alpha is 1; scrollY 0 or less resets alpha to 0 on a white bar.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // 获得dsc_from的滚动距离和高度
        float view_h = scrollY - dsc_from.getPaddingTop();
        int listHeight = dsc_from.getHeight();
        // 得到最上面
        if (scrollY <= 0) {
            txtvTitle.setAlpha(0);
            dsc_title.setBackgroundColor(Color.WHITE);
        }

        if (view_h > listHeight) {
            txtvTitle.setAlpha(1);
        }

        if (view_h > 0 && view_h <= listHeight) {
            dsc_title.setBackground(getResources().getDrawable(R.drawable.rect_stroken_customgray_bottom_light));
            float scale = view_h / listHeight;
            txtvTitle.setAlpha(scale);
        }

    }

    /**
     * Positive button of the delete-topic dialog: it closes the shared static dialog, then deletes
     * topicalId; the result comes back in showDeleteResultDetail and an exception thrown by the
     * call is only printed.
     */
    private void onDeleteConfirmed(View v) {

        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
        try {
            presenter.deleteTopical(topicalId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keyboard-close detection: zero heights (before layout) are ignored, the first real height is
     * the baseline, and the input is cleared only when the height changes back to that baseline.
     * Example: 1800 at first, 1100 while the keyboard is open (a change, but not the baseline, so
     * nothing happens), then 1800 again, which clears and hides the reply bar.
     */
    private void onRootLayoutChanged() {

        int height = rltDsc_Root.getHeight();
        if (height == 0) {
            return;
        }
        boolean layoutChanged = false;
        if (lastHeight == 0) {
            lastHeight = height;
            initialHeight = height;
        } else {
            if (lastHeight != height) {
                lastHeight = height;
                layoutChanged = true;
            }
        }
        if (layoutChanged && initialHeight == height) {

            reply_input.setText("");
            reply_input_ll.setVisibility(View.GONE);
        }
    }

    /**
     * The "no more" footer now on discuss_lv; showReplyList keeps at most one by removing the old
     * one before adding a new one.
     */
    private TextView noMoreFooter = null;

    @Override
    public void onClick(View v) {


        // Confirm button of DeleteReplyWin; its tag is the map onItemClick built with topicalId
        // and replyId, and topicalId is kept so the later callbacks can reload that topic.
        if (v.getId() == R.id.delete_sure) {

            // 撤回信息
            Map<String, String> tags = (Map<String, String>) v.getTag();
            topicalId = tags.get("topicalId");
            String replyId = tags.get("replyId");
            presenter.deleteTalkReply(replyId);
            deleteReplyWin.dismiss();
        } else if (R.id.txtvMore_white == v.getId()) {


            // The "发布讨论" button opens the report detail page for this record.
            openReportDetail();
        } else if (R.id.document_img == v.getId()) {

            // The tapped image holds its single address under R.id.tag1, and it is shown alone in
            // the image viewer at index 0.
            java.util.LinkedList<String> doclists = new java.util.LinkedList<>();
            doclists.add((String) v.getTag(R.id.tag1));
            showImages(doclists, 0);

        } else if (R.id.send_btn == v.getId()) {

            // The text is URL-encoded as UTF-8 before sending; Java always supports UTF-8, so the
            // catch branch would leave the text unencoded.
            String result = reply_input.getText().toString();

            try {
                result = URLEncoder.encode(result, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            replyBody.setRecontent(result);

            // 回复消息
            if (replyBody != null && !replyBody.getRecontent().equals("")) {

                presenter.insertDiscussMessage(replyBody);
            } else {

                if (replyBody.getRecontent().equals("")) {


                    AppUtils.showToast(context, "回复内容不能为空");
                    return;
                }
            }

            // Only after a send is the keyboard hidden, the text cleared and the bar closed; the
            // reply result reaches showSendSuccess.
            inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
            reply_input.setText("");
            reply_input_ll.setVisibility(View.GONE);

        } else if (v.getId() == R.id.reply_tvb) {
            // 添加回复
            Data bean = (Data) v.getTag();
            topicalId = bean.getId();
            currentReplyLayout = (LinearLayout) v.getParent();

            Body replyBody = new Body();
            replyBody.setRelauserid("");
            replyBody.setUserid(AppConfig.loginUserId);
            replyBody.setTopicalid(topicalId);
            replyBody.setCrtuserid(bean.getCrtuserid());
            replyBody.setReid("");
            this.replyBody = replyBody;

            reply_input_ll.setVisibility(View.VISIBLE);
            // 锁定焦点
            reply_input.setFocusable(true);
            reply_input.setFocusableInTouchMode(true);
            reply_input.requestFocus();
            // 设置输入提示为评论人
            try {

                // Sets the hint to "回复" plus the topic author's real name; any exception here is
                // ignored and the default hint stays.
                reply_input.setHint("回复" + bean.getRealName());
            } catch (Exception e) {

            }
            // 开启软键盘
            inputMethodManager.showSoftInput(reply_input, InputMethodManager.SHOW_FORCED);
            // The action row is closed once the reply bar has taken over.
            currentReplyLayout.setVisibility(View.GONE);

        } else if (v.getId() == R.id.discuss_delete) {
            if (currentReplyLayout != null) {

                currentReplyLayout.setVisibility(View.GONE);
            }

            // Only records the topic and asks for confirmation; the delete itself runs in
            // onDeleteConfirmed.
            Data bean = (Data) v.getTag();
            topicalId = bean.getId();
            com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(context, "提示", "取消", "确定", "确定删除吗？", this::onDeleteConfirmed, DataAnalysisDscFragment::dismissDialog);

        } else if (v.getId() == R.id.delete_sure) {
            Map<String, String> tags = (Map<String, String>) v.getTag();
            topicalId = tags.get("topicalId");
            String replyId = tags.get("replyId");
            presenter.deleteTalkReply(replyId);
            deleteReplyWin.dismiss();

        } else if (v.getId() == R.id.follow_tvb) {
            // 关注留言
            Data bean = (Data) v.getTag();

            // The selected state chooses the action: selected sends insertMessage to follow,
            // unselected removes the user's follow entries. The state is flipped at once, without
            // waiting for the server.
            topicalId = bean.getId();
            currentReplyLayout = (LinearLayout) v.getParent();
            if (v.isSelected()) {
                // 点击加关注
                com.telnobex.sq.bean.request.insertmsg.Body body = new com.telnobex.sq.bean.request.insertmsg.Body();
                body.setUserid(bean.getCrtuserid());
                body.setRelauserid(AppConfig.loginUserId);
                body.setTopicalid(topicalId);
                body.setMsgcontent1(bean.getRptname());
                body.setMsgcontent2(bean.getKpiname());
                presenter.insertMessage(body);
                v.setSelected(false);
            } else {
                // Deletes every follow entry on the topic whose relauserid is the current user, so
                // duplicate entries are all removed.
                for (int i = 0; i < bean.getSqForumMsgDtoNameList().size(); i++) {
                    if (bean.getSqForumMsgDtoNameList().get(i).getRelauserid().equals(AppConfig.loginUserId)) {
                        presenter.deleteMessage(bean.getSqForumMsgDtoNameList().get(i).getId());
                    }
                }
                v.setSelected(true);
            }

            currentReplyLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.discuss_reply_img) {
            // The tag is the action row to toggle; a different row that is open is closed first,
            // so at most one row is open at a time.
            if (currentReplyLayout != null && currentReplyLayout != v.getTag()) {
                currentReplyLayout.setVisibility(View.GONE);
            }

            currentReplyLayout = (LinearLayout) v.getTag();
            if (currentReplyLayout.getVisibility() == View.VISIBLE) {

                currentReplyLayout.setVisibility(View.GONE);
            } else {


                currentReplyLayout.setVisibility(View.VISIBLE);
            }

        } else if (R.id.rltBackRoot_white == v.getId()) {

            // Routes the toolbar back button to the activity's own back handling.
            getActivity().onBackPressed();
        } else if (R.id.choose_detail_btn == v.getId()) {
            // Announces the tapped category (text, tag and 2) on EventBus before the host activity
            // navigates.
            EventBus.getDefault().post(new CategorySelectedEvent(((TextView) v).getText().toString(), ((String) v.getTag()), 2));
            PageRequest pageRequest = new PageRequest(88);
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }

    }

    /**
     * Negative button of the delete dialog: it only closes the shared static dialog.
     */
    private static void dismissDialog(View v) {

        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
    }

    /**
     * Builds the query for the report detail page from the report name, the analysis and report
     * ids and the loaded record; dashes in the push time become dots, so "a-b" turns into "a.b".
     */
    private void openReportDetail() {
        IndicatorQuery indicatorQuery = new IndicatorQuery();
        indicatorQuery.MainName = reportName;
        indicatorQuery.KPIID = analysisId;
        indicatorQuery.rptid = rptId;
        indicatorQuery.titleName = analysisData.getPushTime().replace("-", ".");
        indicatorQuery.data = new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data();
        indicatorQuery.data.setKPIName(analysisData.getTitle());
        PageRequest pageRequest = new PageRequest(24);
        pageRequest.mode = 2;
        pageRequest.data = indicatorQuery;

        ((ActivityCallback) getActivity()).navigate(pageRequest);
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into "yyyy.MM.dd"; input that fails to parse returns an
     * empty string.
     */
    String formatDate(String str) {
        Calendar calendar = Calendar.getInstance();

        String date = "";
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str));
            date = new SimpleDateFormat("yyyy.MM.dd").format(calendar.getTime());
        } catch (ParseException e) {
        }

        return date;
    }

    /**
     * Result of loadDiscuss for a single topic: the first returned element replaces the entry with
     * the same id and the list is redrawn. The result is expected to hold at least one element,
     * and if no id matches nothing is replaced.
     */
    @Override
    public void showDiscussList(List<com.telnobex.sq.bean.respone.discussall.Data> discussList) {
        for (int i = 0; i < this.discussList.size(); i++) {
            if (this.discussList.get(i).getId().equals(discussList.get(0).getId())) {
                this.discussList.set(i, discussList.get(0));
                break;
            }
        }
        discussAdapter.notifyDataSetChanged();

    }

    /**
     * Adds a WatermarkView only when maskView already has a non-zero width and height. It goes in
     * at index 0, and its elevation of 1 raises it in Z order above siblings at the default
     * elevation.
     */
    public void addMaskView(ViewGroup group, View maskView, int maskBgColor, int maskTextColor, Context context, String maskText) {
        int viewWidth = maskView.getWidth();
        int viewHeight = maskView.getHeight();
        if (viewWidth != 0 && viewHeight != 0) {
            View view = new WatermarkView(context);
            view.setElevation(1F);
            group.addView(view, 0);
        }
    }

    /**
     * Shared setup for both HTML views: they take no focus and show no scrollbars or zoom,
     * JavaScript is on, wide-viewport overview mode fits the content, and text zoom is 300
     * percent.
     */
    void setupWebView(JAWebView jaWebView) {
        jaWebView.setFocusable(false);
        jaWebView.setVerticalScrollBarEnabled(false);
        jaWebView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = jaWebView.getSettings();
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setTextZoom(300);
    }

    /**
     * Margin, font and justify rules placed in front of the server's abstract and conclusion HTML.
     */
    String HTML_STYLE = "<style type=\"text/css\"> body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:14px;word-wrap:break-word;text-align: justify;}</style>";

    /**
     * 图片放大布局
     *
     * @param doclists 图片地址
     * @param position 对应点击的位置
     */
    void showImages(java.util.List<String> doclists, int position) {
        // The popup is anchored to the title view at the top of the window, starting at the picked
        // position.
        imageShowWin = new ImgShowWin(context, doclists, position, false);
        imageShowWin.showAtLocation(txtvTitle, Gravity.TOP, 0, 0);

    }

    @Override
    public void showAnalysisDetail(DataAnalysisRes dataAnalysisRes) {

        // Every view update below is guarded against a missing data object; the message query at
        // the end runs either way.
        analysisData = dataAnalysisRes.getBody().getData();

        if (analysisData != null) {
            dsc_from.setText(analysisData.getTitle());

            txtvTitle.setText(analysisData.getTitle());
            time_from.setText(analysisData.getStartTime() + " - " + analysisData.getEndTime());

            // An empty or null conclusion hides its whole block, and the WebView is set up only
            // when there is something to show.
            if (TextUtils.isEmpty(analysisData.getConclusion())) {

                dsc_end_rl.setVisibility(View.GONE);
            } else {
                dsc_end_rl.setVisibility(View.VISIBLE);
                setupWebView(dsc_end_tvs);
                // The background is made both transparent and fully see-through, so the page
                // behind shows through the web content.
                dsc_end_tvs.setBackgroundColor(Color.TRANSPARENT);
                dsc_end_tvs.getBackground().setAlpha(0);
                String content = "<html><header>" + HTML_STYLE + "</header>" + analysisData.getConclusion() + "</html>";
                // The HTML is loaded as a string with no base URL, so relative links in it have
                // nothing to resolve against.
                dsc_end_tvs.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            }


            setupWebView(abstract_tv);

            String content = "<html><header>" + HTML_STYLE + "</header>" + analysisData.getAbstracts() + "</html>";
            abstract_tv.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }


        if (analysisData != null && analysisData.getItems() != null && analysisData.getItems().size() > 0) {
            items = analysisData.getItems();
            // The adapter receives this::onClick, so buttons inside items (choose_detail_btn,
            // document_img) go through this fragment's onClick.
            recycleAdapter = new DataAnalysisRecycleAdapter(context, items, this::onClick);
            analysis_content_rv.setAdapter(recycleAdapter);
        }

        // The discussion is loaded only after the detail, which gives the order detail first, then
        // the first page in showReplyList.
        presenter.queryMessages(AppConfig.loginUserId, "", "", analysisId, "", "1", pageSize, page);
    }

    @Override
    public void showAnalysisList(DataAnalysisRes dataAnalysisRes) {

    }

    @Override
    public void showAnalysisListFailed(DataAnalysisRes dataAnalysisRes) {


    }

    /**
     * 没有数据
     */

    @Override
    public void showEmptyView() {

    }

    @Override
    public void onRequestError(ErrorInfo errorInfo) {
        // Closes the waiting dialog from initView and shows the error text.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorInfo.getMessage());
    }


    @Override
    public void showSendSuccess(String info) {
        // 更新
        if (null != topicalId && !topicalId.equals("")) {
            // Reloads only the topic that was replied to, if one was recorded.
            loadDiscuss(topicalId);
        }
    }

    @Override
    public void showWarning(String info) {
        AppUtils.showToast(context, info);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDiscussAll(DiscussAllResponseBean discussAllResponseBean) {
        DialogHelper.getInstance().dismissAll();
        // Shows the info message from the response and closes any waiting dialog.
        AppUtils.showToast(context, discussAllResponseBean.getBody().getInfo());

    }


    @Override
    public void showDiscussError(String info) {

    }


    @Override
    public void showResult(Object object) {
        // Any generic result reloads the topic last recorded in topicalId, as after follow
        // inserts.
        loadDiscuss(topicalId);
    }

    @Override
    public void showReleaseError(ErrorInfo errorInfo) {

    }

    public void loadDiscuss(String selfId) {
        // The single-topic result comes back in showDiscussList.
        presenter.loadTopicTalks(selfId);
    }

    void registerLayoutListener() {
        // Fires on every global layout of the root, including keyboard-driven resizes.
        rltDsc_Root.getViewTreeObserver().addOnGlobalLayoutListener(() -> onRootLayoutChanged());
    }

    @Override
    public void showToast(String info) {

    }


    @Override
    public void showLoadError(String info) {

    }


    @Override
    public void hideKeyboard() {

    }


    @Override
    public void resetInput() {

    }


    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void onFragmentMessage(Message data) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for later use, because getContext may be null in callbacks that arrive after
        // detach.
        this.context = context;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds this fragment to the host activity's fragment list once, and only when the host is
        // Assistant_DataAnalysisActivity.
        if (getActivity() instanceof Assistant_DataAnalysisActivity && !((Assistant_DataAnalysisActivity) getActivity()).fragments.contains(this)) {
            ((Assistant_DataAnalysisActivity) getActivity()).fragments.add(this);
        }

        // Registration is guarded because onCreateView also registers, and onDestroyView
        // unregisters so that a recreated view registers again.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void hideProgress() {

    }

    @Override
    public void showNoMore() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // On API levels above LOLLIPOP the status bar is made white with dark icons.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.initStatusBarDark(getActivity().getWindow(), getActivity(), false);
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }
        View view = inflater.inflate(R.layout.fragment_dataanalysisdsc, container, false);

        // Saved state takes priority over dataHolder; the keys match onSaveInstanceState, and any
        // dataHolder field that is null keeps the default empty string.
        if (savedInstanceState != null) {
            rptId = savedInstanceState.getString("rptId");
            reportName = savedInstanceState.getString("name");
            analysisId = savedInstanceState.getString("analysisID");
        } else {
            if (dataHolder != null) {
                if (dataHolder.payload != null) {

                    analysisId = ((String) dataHolder.payload);
                }
                if (dataHolder.name != null) {

                    reportName = (String) dataHolder.name;
                }
                if (dataHolder.rptId != null) {

                    rptId = (String) dataHolder.rptId;
                }

            }
        }
        // Must run after the ids are set, because initView loads the record for analysisId.
        initView(view);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 自定义刷新效果
        BallPulseFooter classicsFooter = new BallPulseFooter(context);
        // 改变加载图的颜色
        classicsFooter.setPrimaryColors(Color.rgb(33, 129, 210));
        // Footer and header backgrounds are set to Color.alpha(0), which is 0 (fully transparent);
        // the header's primary color also has zero alpha.
        classicsFooter.setBackgroundColor(Color.alpha(0));
        discuss_frame.setRefreshFooter(classicsFooter);
        // 刷新的头部颜色
        MaterialHeader header = new MaterialHeader(context);
        header.setPrimaryColors(Color.argb(0, 0, 129, 210));
        header.setBackgroundColor(Color.alpha(0));
        discuss_frame.setRefreshHeader(header);

        return view;
    }

    @Override
    public void onDestroyView() {

        // Closes the image popup, detaches the discussion presenter and unregisters from EventBus
        // so that nothing reaches the destroyed views.
        if (imageShowWin != null && imageShowWin.isShowing()) {
            imageShowWin.dismiss();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroyView();

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows of a nested reply list (discuss_reply_lv) are handled; the list's tag holds
        // the topic, and the position selects the reply within it.
        Body replyBody = null;
        if (R.id.discuss_reply_lv == parent.getId()) {
            Data bean = (Data) parent.getTag();
            topicalId = bean.getId();
            String userId = AppConfig.loginUserId;
            // 自己删
            if (bean.getSqForumReplyDtoList().get(position).getCrtuserid().trim().equals(userId)) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("topicalId", bean.getId());
                map.put("replyId", bean.getSqForumReplyDtoList().get(position).getId());
                deleteReplyWin = new DeleteReplyWin(context, this, map);
                // 要显示在什么高度
                String strRawY = rawY + "";
                // Cutting the string form of rawY at '.' keeps the integer part, for example 900.5
                // becomes 900.
                strRawY = strRawY.substring(0, strRawY.indexOf("."));
                // 布局高度减去弹窗高度显示弹窗
                int deltaY = Integer.parseInt(strRawY) - DensityUtil.dp2px(80);
                // When the popup would reach past the screen height minus DensityUtil.dp2px(100), it is moved
                // up by a further DensityUtil.dp2px(100).
                deltaY = deltaY + DensityUtil.dp2px(100) > context.getResources().getDisplayMetrics().heightPixels - DensityUtil.dp2px(100) ? deltaY - DensityUtil.dp2px(100) : deltaY;
                // At density 3 (80 dp = 240 px, 100 dp = 300 px) on a 2000 px screen: rawY 900
                // gives 660, which stays because 960 is not above 1700; rawY 1800 gives 1560,
                // which becomes 1260.
                deleteReplyWin.setOutsideTouchable(true);
                deleteReplyWin.showAsDropDown(txtvTitle, 0, deltaY);

            } else {
                // 点了回复
                replyBody = new Body();
                // A reply to someone else's reply stores that reply's author as relauserid, so the
                // pending reply goes to that person.
                replyBody.setRelauserid(bean.getSqForumReplyDtoList().get(position).getCrtuserid());
                replyBody.setUserid(userId);
                replyBody.setTopicalid(topicalId);
                replyBody.setCrtuserid(bean.getCrtuserid());
                replyBody.setReid("");

                try {

                    reply_input.setHint("回复" + bean.getSqForumReplyDtoList().get(position).getCrtUserName());
                } catch (Exception e) {

                }

                // 回复
                this.replyBody = replyBody;
                reply_input_ll.setVisibility(View.VISIBLE);
                // 锁定焦点
                reply_input.setFocusable(true);
                reply_input.setFocusableInTouchMode(true);
                reply_input.requestFocus();
                // 开启软键盘
                inputMethodManager.showSoftInput(reply_input, InputMethodManager.SHOW_FORCED);
            }

        }

    }

    @Override
    public void showStoreUserError(ErrorInfo errorInfo) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        super.onSaveInstanceState(outState);
        // Keys must match the ones onCreateView reads back.
        outState.putString("rptId", rptId);
        outState.putString("name", reportName);
        outState.putString("analysisID", analysisId);
    }


    @Override
    public void showLoadMessagesError(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorInfo.getMessage());
    }

    @Override
    public void showStoreUserDetail(com.telnobex.sq.bean.respone.storeuser.Body body) {

    }

    @Override
    public void showReplyList(List<com.telnobex.sq.bean.respone.discussall.Data> discussList) {
        // A non-empty page enables load-more again and drops the footer; an empty page turns
        // load-more off and shows exactly one "没有更多啦~" footer.
        if (discussList != null && discussList.size() >= 1) {
            if (noMoreFooter != null) {

                discuss_frame.setEnableLoadMore(true);
                discuss_lv.removeFooterView(noMoreFooter);
            }
        } else {
            discuss_frame.setEnableLoadMore(false);

            if (noMoreFooter != null) {
                discuss_lv.removeFooterView(noMoreFooter);
            }

            noMoreFooter = new TextView(context);
            noMoreFooter.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            noMoreFooter.setPadding(0, (int) getResources().getDimension(R.dimen.dp_10), 0, (int) getResources().getDimension(R.dimen.dp_10));
            noMoreFooter.setGravity(Gravity.CENTER);

            noMoreFooter.setText("没有更多啦~");

            noMoreFooter.setTextColor(Color.parseColor("#B3B3B3"));
            noMoreFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            discuss_lv.addFooterView(noMoreFooter);
        }

        // The first page replaces the whole list; the adapter sees the cleared list because it
        // holds the same list object.
        if (page == 1) {
            if (null != this.discussList) {
                this.discussList.clear();
            }

        }

        if (this.discussList != null && discussList != null && discussList.size() > 0) {
            if (this.discussList.size() > 0) {
                // Drops incoming rows at or after the creation time of the last row already shown,
                // stopping at the first older one. With the last row at 500 and incoming times
                // 700, 500, 400, 300, the first two are dropped and 400 and 300 are appended.
                long deadLine = this.discussList.get(this.discussList.size() - 1).getCrttime();
                Iterator<com.telnobex.sq.bean.respone.discussall.Data> iter = discussList.iterator();
                while (iter.hasNext()) {
                    com.telnobex.sq.bean.respone.discussall.Data mode = iter.next();
                    if (mode.getCrttime() >= deadLine) {
                        iter.remove();
                        continue;
                    } else {
                        break;
                    }
                }
            }
            this.discussList.addAll(discussList);
        }
        if (null != discussAdapter) {

            discussAdapter.notifyDataSetChanged();
        } else {
            // On the first call the adapter wraps the incoming list itself (or a new empty list
            // for null), and that list becomes discussList.
            this.discussList = discussList != null ? discussList : new LinkedList<>();
            // The fragment is passed as several listeners, so clicks, item clicks and touches from
            // the rows come back to onClick, onItemClick and onTouch.
            discussAdapter = new DiscussAdapter(this, this, AppConfig.loginUserId, context, this.discussList, this, 3);
            discuss_lv.setAdapter(discussAdapter);
        }

        // Closes the waiting dialog and ends the refresh and load-more animations after 500 ms and
        // 1000 ms.
        DialogHelper.getInstance().dismissAll();
        discuss_frame.finishRefresh(500);
        discuss_frame.finishLoadMore(1000);
    }


    @Override
    public void showTaskPeople(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showStoreUsers(StoreUserResponseBean storeUserResponseBean) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Records the touch height for nested reply lists so onItemClick can place the delete
        // popup; any touch also hides the keyboard, and returning false lets the view still handle
        // the event.
        if (R.id.discuss_reply_lv == v.getId()) {
            rawY = event.getRawY();
            new StringBuilder().append(" : ").append(event.getY()).append(" getRawYL: ").append(event.getRawY());
        }
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(OptionItem item) {
        // Only option types 4 and 8 start a reload: page goes back to 1 and the first page is
        // queried again behind a waiting dialog.
        if (item.type == 4 || item.type == 8) {
            DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
            page = 1;
            presenter.queryMessages(AppConfig.loginUserId, "", "", analysisId, "", "1", pageSize, page);
        }
    }

    @Override
    public void onBackPressRequested() {
        // Back on a waiting dialog only closes it; the request itself is left running.
        DialogHelper.getInstance().dismissAll();
    }
}
