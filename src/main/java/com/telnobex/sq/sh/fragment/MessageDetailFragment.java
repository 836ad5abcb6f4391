package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.AppConfig;

import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.findst.FindListBean;
import com.telnobex.sq.bean.respone.news.Data;
import com.telnobex.sq.bean.respone.pushumeng.DataOpen;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.success.Body;
import com.telnobex.sq.bean.respone.success.SuccessResponseBean;
import com.telnobex.sq.bean.respone.tools.ToolsResponse;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.DeleteWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.activity.Assistant_DailyCheckActivity;
import com.telnobex.sq.sh.activity.Assistant_DataCollegeActivity;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.activity.Assistant_MustDailyActivity;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.activity.ServiceDynamicsActivity;
import com.telnobex.sq.sh.adapter.common.RecycleAdapter_MessageList;
import com.telnobex.sq.shop.logic.ShareInfo;
import com.telnobex.sq.shop.logic.ReportQuery;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.shop.logic.CatesDateParam;
import com.telnobex.sq.shop.logic.BaseParam2;
import com.telnobex.sq.sh.presenter.MessagePresenter;
import com.telnobex.sq.sh.presenter.MessagePresenterImpl;
import com.telnobex.sq.sh.presenter.ComfixOperations;
import com.telnobex.sq.sh.presenter.StockQueryPresenter;
import com.telnobex.sq.sh.view.PushView;
import com.telnobex.sq.sh.view.ToolsView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import callback.ErrorInfo;

import failure.ActivityCallback;
import failure.PageRequest;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the pushed messages of one newsType, 15 per page. Tapping a row opens the screen the
 * message points to and marks it read. A banner above the list switches between all messages and
 * unread only.
 */
public class MessageDetailFragment extends BaseFragment implements View.OnClickListener, PushView, ViewTreeObserver.OnGlobalFocusChangeListener, ToolsView, WaitingDialog.BackPressCallback {

    public static final String TAG = "MessageDetailFragment";
    @BindView(R.id.lstvMsgs)
    RecyclerView lstvMsgs;
    public RecycleAdapter_MessageList adapter;

    @BindView(R.id.rltNoneMsgPromptRoot)
    RelativeLayout rltNoneMsgPromptRoot;

    private MessagePresenter presenter;
    private ComfixOperations unreadPresenter;

    private List<com.telnobex.sq.bean.respone.pushumeng.Data> messages = new LinkedList<>();
    private Data newsData;

    private DeleteWin deleteWin;
    @BindView(R.id.imgvBack)
    RelativeLayout imgvBack;

    private String selectedId = "";

    /**
     * action 0 means no navigation is pending.
     */
    PageRequest pendingAction = new PageRequest();
    private Serializable pendingData;

    @BindView(R.id.message_detail_area)
    SmartRefreshLayout message_detail_area;

    @BindView(R.id.news_tv)
    TextView news_tv;

    @BindView(R.id.news_ll)
    LinearLayout news_ll;

    public ShareInfo messageLogic;

    public Integer newsType = 1;
    /**
     * Pages are 1-based. Page number and size are sent to the presenter as strings.
     */
    private int pageNo = 1;
    private String pageSize = "15";

    /**
     * -1 means no list row has been clicked.
     */
    private int clickedIndex = -1;

    @BindView(R.id.rltHeaderRoot)
    RelativeLayout rltHeaderRoot;
    @BindView(R.id.message_clear)
    TextView message_clear;

    private String readStatus = "1";//是未读(0)，还是已读(1)


    /**
     * Set only by load-more and cleared when its page arrives or a row is clicked.
     */
    private boolean loadingMore = false;

    private void initView(View view) {
        ButterKnife.bind(this, view);

        presenter = new MessagePresenterImpl(this);
        unreadPresenter = new StockQueryPresenter(this);

        imgvBack.setOnClickListener(this);

        rltNoneMsgPromptRoot.setVisibility(View.GONE);

        lstvMsgs.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        lstvMsgs.setLayoutManager(layoutManager);

        // A null adapter means the first view for this fragment, so fetch page 1. Otherwise the
        // fragment kept its messages across a view rebuild, and the list is redrawn from them
        // without a request.
        if (adapter == null) {
            presenter.loadMessageList(AppConfig.loginUserId, newsType, "" + pageNo, pageSize, readStatus);
        } else {
            if (messages.size() == 0) {
                rltNoneMsgPromptRoot.setVisibility(View.VISIBLE);
            }

            adapter = new RecycleAdapter_MessageList(this, messages);
            lstvMsgs.setAdapter(adapter);
        }


        unreadPresenter.loadMessageCounts(AppConfig.loginUserId);

        message_detail_area.setOnRefreshListener((refresh -> {
            onRefresh(refresh);


        }));
        message_detail_area.setOnLoadMoreListener(refresh -> {
            onLoadMore(refresh);
        });
        // 单击删除
        message_clear.setOnClickListener(v -> {
            showDeletePopup(v);

        });

        news_tv.setOnTouchListener((v, event) -> {
            onNewsTouch(v, event);
            return false;
        });

        // A message handed in through setPendingData before the view existed is dispatched once
        // the presenters are ready.
        if (pendingData != null) {
            dispatchMessage((com.telnobex.sq.bean.respone.pushumeng.Data) pendingData);
            pendingData = null;
        }

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        readStatus = "1";
        presenter.loadMessageList(AppConfig.loginUserId, newsType, "" + pageNo, pageSize, readStatus);
    }

    /**
     * loadingMore tells showPushLists to append and notify instead of replacing the adapter.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        pageNo += 1;
        loadingMore = true;
        presenter.loadMessageList(AppConfig.loginUserId, newsType, "" + pageNo, pageSize, readStatus);
    }

    private void showDeletePopup(View v) {
        if (deleteWin == null)
            deleteWin = new DeleteWin(getContext(), this, null);
        deleteWin.showAtLocation(lstvMsgs, Gravity.CENTER, 0, 0);
    }

    /**
     * Index 2 of getCompoundDrawables() is the right-hand drawable. A touch within dp_25 of the
     * right edge closes the banner and reloads page 1 of all messages. Any other touch either
     * lists the unread messages or marks all of them read.
     */
    private boolean onNewsTouch(View source, MotionEvent event) {
        Drawable drawableRight = news_tv.getCompoundDrawables()[2];
        if (drawableRight != null
                && event.getX() > news_tv.getMeasuredWidth() - getResources().getDimension(R.dimen.dp_25)) {
            news_ll.setVisibility(View.GONE);

            pageNo = 1;
            readStatus = "1";
            // This fragment is the back-press callback, and onBackPressRequested only dismisses
            // the dialog.
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);
            presenter.loadMessageList(AppConfig.loginUserId, newsType, "" + pageNo, pageSize, readStatus);

        } else {
            //去一键已读或者查看
            pageNo = 1;
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);

            // The check relies on the text swapped in below. The first tap lists unread messages,
            // and the next one marks them all read.
            if (news_tv.getText().toString().contains("全部设为已读")) {
                presenter.markAllRead(newsType);
                readStatus = "1";
            } else {
                readStatus = "0";
                presenter.loadMessageList(AppConfig.loginUserId, newsType, "" + pageNo, pageSize, readStatus);
                // Example: "您有3条未读消息，查看" becomes "您有3条未读消息，全部设为已读", so the next tap takes the
                // markAllRead branch.
                String toShowNews = news_tv.getText().toString().replace("查看", "<font color='#2181d2'><u>全部设为已读</u></font>");
                news_tv.setText(Html.fromHtml(toShowNews));
            }

        }

        // Returning false leaves the touch unconsumed, so the TextView still handles it.
        return false;
    }

    @Override
    public void showPushLists(List<List<com.telnobex.sq.bean.respone.pushumeng.Data>> data) {

        // Closes the waiting dialog opened by a banner tap, if any.
        DialogHelper.getInstance().dismissAll();

        message_detail_area.finishRefresh(500);
        message_detail_area.finishLoadMore(500);

        // An empty first page shows the empty prompt. An empty later page adds nothing and leaves
        // the list as it is.
        if ((data == null || data.size() < 1) && pageNo == 1) {
            messages.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
            rltNoneMsgPromptRoot.setVisibility(View.VISIBLE);

        } else {
            // Page 1 replaces the list, and later pages append to it.
            if (pageNo == 1) {
                messages.clear();
            }

            rltNoneMsgPromptRoot.setVisibility(View.GONE);
            message_detail_area.setVisibility(View.VISIBLE);
            if (data != null)
                for (List<com.telnobex.sq.bean.respone.pushumeng.Data> dt : data)
                    messages.addAll(dt);
            // Type 1 with this newsType tells subscribers that this type's list was reloaded.
            EventBus.getDefault().post(new EventMessage(1, "" + newsType));

            // A load-more reuses the existing adapter, since setAdapter would reset the scroll
            // position. Any other load builds a new adapter.
            if (loadingMore && adapter != null) {

                loadingMore = false;
                adapter.notifyDataSetChanged();
                return;
            }
            adapter = new RecycleAdapter_MessageList(this, messages);
            lstvMsgs.setAdapter(adapter);

        }

    }

    public List<com.telnobex.sq.bean.respone.pushumeng.Data> getMessages() {
        return messages;
    }

    public Data getNewsData() {
        return newsData;
    }

    @Override
    public void onClick(View v) {

        // The confirm button of the DeleteWin popup, which was built with this fragment as its
        // click listener.
        if (v.getId() == R.id.notify_sure_btn) {
            presenter.clearMessageList(AppConfig.loginUserId, newsType);
            deleteWin.dismiss();
        }


        // 返回键
        else if (R.id.imgvBack == v.getId()) {
            FragmentActivity activity = getActivity();
            // Only hosts implementing ActivityCallback receive the back request, sent with action
            // 19.
            if (activity != null && activity instanceof ActivityCallback) {
                PageRequest pageRequest = new PageRequest();
                pageRequest.action = 19;
                ((ActivityCallback) activity).navigate(pageRequest);
            }

        }

        // 某个消息被点击
        else if (R.id.message_list_dscrl == v.getId()) {

            // R.id.decode tags the row position, and the plain tag holds the message.
            // showBodyDetail uses the position to update that row after the read call succeeds.
            clickedIndex = (int) v.getTag(R.id.decode);
            loadingMore = false;

            if (v.getTag() != null) {
                dispatchMessage((com.telnobex.sq.bean.respone.pushumeng.Data) v.getTag());
            }

        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so the guard keeps a
        // recreated fragment from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        registerFragment(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_messagedetail, container, false);

        // Restores the type saved under "flag" in onSaveInstanceState, defaulting to 1. It must
        // come before initView, which loads by newsType.
        if (savedInstanceState != null) {
            newsType = savedInstanceState.getInt("flag", 1);
        }

        initView(view);

        MaterialHeader header = new MaterialHeader(getContext());
        // Color.alpha(0) is 0, which as a colour int is fully transparent.
        header.setPrimaryColors(android.graphics.Color.alpha(0));
        message_detail_area.setRefreshHeader(header);
        com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(getContext());
        // rgb(33, 129, 210) is 0xFF2181D2, the same blue as the banner link.
        footer.setPrimaryColors(android.graphics.Color.rgb(33, 129, 210));
        footer.setBackgroundColor(android.graphics.Color.alpha(0));
        message_detail_area.setRefreshFooter(footer);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (this.presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", newsType);
    }

    @Override
    public void onPushError(ErrorInfo errMsg) {
        message_detail_area.finishRefresh(500);
        message_detail_area.finishLoadMore(500);

        DialogHelper.getInstance().dismissAll();
        if (pageNo == 1) {
            rltNoneMsgPromptRoot.setVisibility(View.GONE);
            message_detail_area.setVisibility(View.VISIBLE);
        }
        if (loadingMore) {
            pageNo -= 1;
            loadingMore = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage event) {
        // Type 3 carrying this newsType empties the list.
        if (event.type == 3 && newsType == Integer.valueOf(event.value)) {
            messages.clear();
            // The empty prompt is shown only once a list has been displayed.
            if(adapter != null){
                adapter.notifyDataSetChanged();
                rltNoneMsgPromptRoot.setVisibility(View.VISIBLE);
            }
            unreadPresenter.loadMessageCounts(AppConfig.loginUserId);
        }

    }

    @Override
    public void showSuccess(SuccessResponseBean sb) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), sb.getBody().getInfo());
        news_ll.setVisibility(View.GONE);

        unreadPresenter.loadMessageCounts(AppConfig.loginUserId);

        // Reloads the current page. markAllRead set readStatus to "1", so the full list returns
        // with everything read.
        presenter.loadMessageList(AppConfig.loginUserId, newsType, "" + pageNo, pageSize, readStatus);
    }

    @Override
    public void showPushTip(String data) {

        message_detail_area.finishRefresh(500);
        message_detail_area.finishLoadMore(500);


        // Same as an error: on page 1 the list area stays visible and the message is shown as a
        // toast.
        if (pageNo == 1) {
            rltNoneMsgPromptRoot.setVisibility(View.GONE);
            message_detail_area.setVisibility(View.VISIBLE);
        }
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showBodyDetail(Body data) {

        // Runs after readMessage succeeds, carrying out the navigation that dispatchMessage
        // deferred for unread messages.
        if (pendingAction.action != 0) {
            FragmentActivity activity = this.getActivity();
            ((ActivityCallback)activity).navigate(pendingAction);
        }
        EventBus.getDefault().post(new EventMessage(1, "" + newsType));

        unreadPresenter.loadMessageCounts(AppConfig.loginUserId);
        // -1 means the dispatch did not come from a list row, for example from pendingData, so
        // there is no row to update.
        if (clickedIndex < 0)
            return;
        // In the unread-only view a read message no longer belongs, so it is removed. In the full
        // view it stays and is flagged read.
        if (readStatus.equals("0")) {
            messages.remove(clickedIndex);
        } else {
            messages.get(clickedIndex).setIsRead(1);
        }

        if (adapter != null)
            adapter.notifyDataSetChanged();
        else {
            // With no adapter, fall back to page 1 of all messages for the next load.
            readStatus = "1";
            pageNo = 1;
            adapter = null;
        }

    }

    @Override
    public void showNewsData(Data data) {

        newsData = data;
        // Type 1 reads the reminder count and type 2 the system count. Other types leave the
        // banner unchanged.
        if (newsType == 1) {

            if (newsData.getReminedCount() <= 0) {
                news_ll.setVisibility(View.GONE);
                // When the unread count has dropped to zero while the unread-only view is shown,
                // the list is reloaded to match.
                if (readStatus.equals("0"))
                    presenter.loadMessageList(AppConfig.loginUserId, newsType, "" + pageNo, pageSize, readStatus);
            } else {
                news_ll.setVisibility(View.VISIBLE);
                // Example: a count of 3 renders "您有3条未读消息，查看" with the 3 in red and "查看" as a blue
                // underlined link.
                String toShowNews = "您有<font color='#ff0000'>" + newsData.getReminedCount() + "</font>条未读消息，<font color='#2181d2'><u>查看</u></font>";
                news_tv.setText(Html.fromHtml(toShowNews));
            }
        } else if (newsType == 2) {
            if (newsData.getSystemCount() <= 0)
                news_ll.setVisibility(View.GONE);
            else {
                news_ll.setVisibility(View.VISIBLE);
                String toShowNews = "您有<font color='#ff0000'>" + newsData.getSystemCount() + "</font>条未读消息，<font color='#2181d2'><u>查看</u></font>";
                news_tv.setText(Html.fromHtml(toShowNews));
            }
        }
    }

    @Override
    public void showPushOpen(DataOpen data) {

    }

    public Serializable getPendingData() {
        return pendingData;
    }

    public void setPendingData(Serializable pendingData) {
        this.pendingData = pendingData;
    }

    public void dispatchMessage(com.telnobex.sq.bean.respone.pushumeng.Data message) {
        pendingAction = new PageRequest();


        // A modelType either starts an activity directly or fills pendingAction for the host to
        // navigate to. An unknown modelType opens nothing but is still marked read below.
        switch (message.getModelType()) {
            case "1":
                pendingAction.action = 37;
                pendingAction.payload = 0;
                break;
            case "2":
                openReport(message);
                break;
            case "3":
                pendingAction.action = 35;
                pendingAction.payload = message;
                selectedId = message.getId();
                break;
            case "4":

                Gson gson = new Gson();

                // With no askId, or an askId not matched below, the report URL is opened through
                // action 105, labelled with the report name.
                if (TextUtils.isEmpty(message.getAskId())) {
                    pendingAction.action = 105;
                    pendingAction.payload = message.getReportUrl();
                    pendingAction.label = message.getReportName();

                }

                //去往任务小助手
                else if (message.getAskId().equals("APPRWXZS")) {
                    final Intent intent = new Intent(getActivity(), Assistant_TaskActivity.class);
                    Bundle bundle = new Bundle();
                    // askChar must be a JSON object holding "mainId". A missing key makes get()
                    // return null and getAsString() throw.
                    JsonObject jsonObject = gson.fromJson(message.getAskChar(), JsonObject.class);
                    bundle.putString("mainId", jsonObject.get("mainId").getAsString());
                    intent.putExtra("data", bundle);
                    intent.putExtra("name", message.getModelName());
                    startActivity(intent);

                } else if (message.getAskId().equals("APPJYRFP")) {
                    final Intent intent = new Intent(getActivity(), Assistant_DailyCheckActivity.class);
                    JsonObject jsonObject = gson.fromJson(message.getAskChar(), JsonObject.class);
                    intent.putExtra("id", jsonObject.get("id").getAsString());
                    intent.putExtra("name", message.getModelName());
                    startActivity(intent);
                }

                //巡店助手
                else if (message.getAskId().equals("APPXDXZS")) {
                    final Intent intent = new Intent(getActivity(), Assistant_CruiseShopActivity.class);
                    JsonObject jsonObject = gson.fromJson(message.getAskChar(), JsonObject.class);
                    intent.putExtra("id", jsonObject.get("id").getAsString());
                    intent.putExtra("mainId", jsonObject.get("mainId").getAsString());
                    intent.putExtra("createUserId", jsonObject.get("createUserId").getAsString());
                    intent.putExtra("name", message.getModelName());
                    startActivity(intent);
                }

                //打开每日必看
                else if (message.getAskId().equals("APPMRBK")) {
                    final Intent intent = new Intent(getActivity(), Assistant_MustDailyActivity.class);
                    intent.putExtra("name", message.getModelName());
                    startActivity(intent);
                }

                else if (message.getAskId().equals("APPSXGJ")) {
                    final Intent intent = new Intent(getActivity(), Assistant_FreshActivity.class);
                    intent.putExtra("name", message.getModelName());
                    Bundle bundle = new Bundle();
                    JsonObject jsonObject = gson.fromJson(message.getAskChar(), JsonObject.class);
                    bundle.putString("id", jsonObject.get("id").getAsString());
                    bundle.putInt("isPurchasingPerson", jsonObject.get("isPurchasingPerson").getAsInt());
                    bundle.putString("status", jsonObject.get("status").getAsString());
                    intent.putExtra("data", bundle);

                    startActivity(intent);
                }

                else if (message.getAskId().equals("APPSPSD")) {
                    final Intent intent = new Intent(getActivity(), Assistant_MarketSurveyActivity.class);
                    intent.putExtra("name", message.getModelName());

                    Bundle bundle = new Bundle();
                    // Unlike the other helpers, every key here is optional and is copied only when
                    // present.
                    JsonObject jsonObject = gson.fromJson(message.getAskChar(), JsonObject.class);
                    if (jsonObject.get("id") != null)
                        bundle.putString("id", jsonObject.get("id").getAsString());

                    if (jsonObject.get("title") != null)
                        bundle.putString("title", jsonObject.get("title").getAsString());

                    if (jsonObject.get("type") != null)
                        bundle.putInt("type", jsonObject.get("type").getAsInt());
                    intent.putExtra("data", bundle);

                    startActivity(intent);
                }

                //数据学院
                else if (message.getAskId().equals("APPSJXY")) {
                    final Intent intent = new Intent(getActivity(), Assistant_DataCollegeActivity.class);
                    intent.putExtra("title", message.getModelName());
                    JsonObject jsonObject = gson.fromJson(message.getAskChar(), JsonObject.class);
                    intent.putExtra("id", jsonObject.get("id").getAsString());

                    startActivity(intent);
                } else {
                    pendingAction.action = 105;
                    pendingAction.payload = message.getReportUrl();
                    pendingAction.label = message.getReportName();
                }

                break;
            case "5":
                // With no askChar, this goes to action 37 like case "1", but with payload 1
                // instead of 0.
                if (message.getAskChar() == null || message.getAskChar().equals("")) {
                    pendingAction.action = 37;
                    pendingAction.payload = 1;
                } else {
                        // askId becomes the filter, askChar the start date and createDate the
                        // date. Label "-1" goes with action 108.
                        GoodsParams storeDateFilter = new GoodsParams();
                        storeDateFilter.setFilter(message.getAskId());
                        storeDateFilter.setStartDate(message.getAskChar());
                        storeDateFilter.setDate(message.getCreateDate());
                        pendingAction.action = 108;
                        pendingAction.payload = storeDateFilter;
                        pendingAction.label = "-1";

                }

                break;

            case "12":
                startActivity(new Intent(getActivity(), ServiceDynamicsActivity.class));
                break;

            //这是打开数据学院
            case "11":
                final Intent intent_dataCollege = new Intent(getActivity(), Assistant_DataCollegeActivity.class);
                intent_dataCollege.putExtra("name", message.getTitle());

                intent_dataCollege.putExtra("id", message.getAskId());

                startActivity(intent_dataCollege);
                break;

            //这是打开任务小助手
            case "7":
                // Cases "7" and "8" take the id straight from askChar, not from JSON, and do
                // nothing when it is empty.
                if (!TextUtils.isEmpty(message.getAskChar())) {
                    final Intent intent_task = new Intent(getActivity(), Assistant_TaskActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("mainId", message.getAskChar());
                    intent_task.putExtra("data", bundle);
                    intent_task.putExtra("name", "任务助手");
                    startActivity(intent_task);
                }
                break;

            //这是打开经营复盘小助手
            case "8":

                if (!TextUtils.isEmpty(message.getAskChar())) {
                    final Intent intent_check = new Intent(getActivity(), Assistant_DailyCheckActivity.class);
                    intent_check.putExtra("id", message.getAskChar());
                    intent_check.putExtra("name", "经营复盘");
                    startActivity(intent_check);
                }
                break;

            //这是打开每日必看
            case "9":

                final Intent intent_daily = new Intent(getActivity(), Assistant_MustDailyActivity.class);
                intent_daily.putExtra("name", "每日必看");
                startActivity(intent_daily);
                break;

            case "10":
                openReport(message);
                break;
        }


        // Unread messages are marked read first, and any pendingAction is sent later from
        // showBodyDetail once that call succeeds. Already-read messages navigate at once. The host
        // activity must implement ActivityCallback, because the cast is not checked.
        if (message.getIsRead() == 0) {
            presenter.readMessage(message.getId());
        } else {
            if (this.pendingAction.action != 0) {
                FragmentActivity activity = this.getActivity();
                ((ActivityCallback)activity).navigate(this.pendingAction);
            }
        }
    }

    /**
     * Opens ReportActivity for all stores, with the askKey chosen by matching askChar against the
     * configured analysis paths.
     */
    private void openReport(com.telnobex.sq.bean.respone.pushumeng.Data message) {

        BaseParam2 baseParam2 = new CatesDateParam();
        baseParam2.MainName = message.getReportName();

        baseParam2.name = "所有门店";
        baseParam2.rptid = message.getAskId();
        baseParam2.vtype = "1";

        Intent it = new Intent(getActivity(), ReportActivity.class);
        Bundle bn = new Bundle();
        bn.putString("RptName", message.getReportName());

        boolean hasAskChar = !TextUtils.isEmpty(message.getAskChar());

        // The first path is matched with contains(), and the rest with endsWith().
        if (hasAskChar && AppConfig.topspxsAnalysisPath.contains(message.getAskChar())) {

            baseParam2.askKey = AppConfig.apiKeyN;

        } else if (hasAskChar && AppConfig.spycAnalysisPath.endsWith(message.getAskChar())) {
            baseParam2.askKey = AppConfig.apiKeyL;
        } else if (hasAskChar && AppConfig.ssspxsAnalysisPath.endsWith(message.getAskChar())) {
            baseParam2.askKey = AppConfig.apiKeyM;
        } else if (hasAskChar && AppConfig.sxsdxsAnalysisPath.endsWith(message.getAskChar())) {
            baseParam2.askKey = AppConfig.apiKeyJ;
        } else if (hasAskChar && AppConfig.ssyjAnalysisPath.endsWith(message.getAskChar())) {
            baseParam2.askKey = AppConfig.apiKeyK;
        } else if (hasAskChar && AppConfig.sxpdAnalysisPath.endsWith(message.getAskChar())) {
            baseParam2.askKey = AppConfig.apiKeyI;
        } else if (hasAskChar && AppConfig.yjzbAnalysisPath.endsWith(message.getAskChar())) {
            baseParam2.askKey = AppConfig.apiKeyH;
        } else {
            // No known path matched, so the report is opened as a plain query from its URL and
            // askId.
            ReportQuery query = new ReportQuery();
            baseParam2 = query;

            baseParam2.MainName = message.getReportName();
            query.RptUrl = message.getReportUrl();
            query.RptUID = message.getAskId();

            baseParam2.rptid = message.getAskId();
            bn.putString("RptUID", message.getAskId());
            bn.putString("RptUrl", message.getReportUrl());
        }

        // These extras are set for every branch. UID and URL overwrite the values put in the
        // fallback branch with the same strings.
        bn.putString("askKey", baseParam2.askKey);
        bn.putString("RptUID", baseParam2.rptid);
        bn.putString("RptUrl", message.getReportUrl());

        it.putExtra("data", bn);
        startActivity(it);
    }

    @Override
    public void showFindList(FindListBean data) {


    }

    @Override
    public void showNewsBody(com.telnobex.sq.bean.respone.selectNews.Body body) {

    }

    @Override
    public void onDeleteDeviceError(ErrorInfo errMsg) {
        news_ll.setVisibility(View.GONE);
    }

    @Override
    public void showFindData(com.telnobex.sq.bean.respone.findst.Data data) {

    }

    @Override
    public void showToolsWarning(String data) {
        news_ll.setVisibility(View.GONE);
    }

    @Override
    public void showToolsMessage(String toastTip) {


    }

    @Override
    public void onFindListError(ErrorInfo esg) {

    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void showPushMessage(String data) {

    }

    @Override
    public void showToolsCode(CodeBody codeBody) {

    }

    @Override
    public void onPushTimeout(ErrorInfo err) {

    }

    @Override
    public void showToolData(com.telnobex.sq.bean.respone.tools.Data data) {

    }

    @Override
    public void showToolsTip(String errMsg) {


    }

    @Override
    public void showToolsResult(ToolsResponse toolsResponse) {


    }

    @Override
    public void showToolsEmpty() {


    }

    @Override
    public void showToolsLoadError(String errMsg) {


    }

    @Override
    public void hideToolsLoading() {

    }

    @Override
    public void showSuccessBody(Body body) {

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onRequestError(ErrorInfo esg) {

    }

    @Override
    public void onToolsError(ErrorInfo esg) {

    }

    /**
     * Returns null.
     */
    @Override
    public Dialog getDialog() {
        return null;
    }


}
