/*
 * Shows a paged, pull-to-refresh list of discussion topics with three filter tabs and lets the
 * user reply, follow, delete topics and replies, and open linked reports. Touch and click handlers
 * store the current topic id and a prepared reply body in fields, then call the presenter; its
 * results come back through the view callbacks, which patch dataList and refresh the shared
 * adapter. Paging state (pageNum, queryType, clearOnLoad) is shared between the refresh, load-more
 * and tab listeners and showReplyList, which merges each page into the list. A layout listener
 * watches the root height to hide the reply bar when the soft keyboard closes. EventBus messages
 * and the new-message banner trigger reloads of the unread count.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.discussmessageinsert.Body;
import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.Data;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectmessage.SelectMessageResponseBean;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.PopWin.DeleteReplyWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_DataCollegeActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.adapter.common.DiscussAdapter;
import com.telnobex.sq.sh.presenter.DiscussPresenter;
import com.telnobex.sq.sh.presenter.InsertMessageView;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.view.DiscussView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.config2.AppConfig;

import failure.ActivityCallback;
import failure.PageRequest;

import callback.ErrorInfo;

public class DiscussFragment extends BaseFragment implements DiscussView, View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener, WaitingDialog.BackPressCallback {

    /**
     * Page size sent with every query; pageNum is the 1-based page last asked for, reset to 1 on
     * refresh and tab change and raised by load-more.
     */
    int pageSize = 20;
    int pageNum = 1;
    private View rootView;
    private DiscussAdapter adapter;
    /**
     * Stays null until the first showReplyList call, which makes the received list itself the
     * adapter's backing list; every later change goes through this same instance.
     */
    private List<Data> dataList;
    @BindView(R.id.radiogroup_discuss)
    RadioGroup radiogroup;
    @BindView(R.id.discuss_all_lv)
    ListView discuss_all_lv;
    @BindView(R.id.discuss_all)
    RadioButton discuss_all;
    @BindView(R.id.discuss_join)
    RadioButton discuss_join;
    @BindView(R.id.discuss_my)
    RadioButton discuss_my;
    @BindView(R.id.new_toshow)
    RelativeLayout new_toshow;
    @BindView(R.id.message_discuss)
    ImageView message_discuss;
    @BindView(R.id.discuss_frame)
    SmartRefreshLayout discuss_frame;
    @BindView(R.id.discuss_back)
    RelativeLayout discuss_back;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    public SettingsView settingsView;
    public DeleteReplyWin replyWin;
    public InsertMessageView presenter;
    @BindView(R.id.rltDisccsRoot)
    RelativeLayout rltDisccsRoot;
    @BindView(R.id.rltHeaderRoot_discuss)
    RelativeLayout rltHeaderRoot;
    @BindView(R.id.reply_input)
    public EditText reply_input;
    @BindView(R.id.send_btn)
    Button send_btn;
    @BindView(R.id.reply_input_ll)
    LinearLayout reply_input_ll;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    /**
     * Confirmation popup for deleting a topic, rebuilt on each delete click and dismissed by
     * either of its buttons.
     */
    private PopupHelper deleteDialog;
    /**
     * Id of the topic the user last acted on; set by the click handlers and read later by the
     * delete, reload and result callbacks, so it must be set before the presenter call that relies
     * on it.
     */
    private String topicalId;
    InputMethodManager inputMethodManager;
    public static final String TAG = "DiscussFragment";
    /**
     * Root heights used to detect the keyboard: initialHeight is the first nonzero height seen,
     * lastHeight the most recent one.
     */
    int lastHeight = 0;
    int initialHeight = 0;
    /**
     * False right after a tab switch, so the next page delivered to showReplyList replaces the
     * list instead of being appended; showReplyList sets it back to true.
     */
    private boolean clearOnLoad = true;
    /**
     * Filter sent to the server: "1", "2" and "3" for the first, second and third tab.
     */
    private String queryType = "1";
    /**
     * Tab buttons in the order the index checks in onRadioChanged expect: index 0, 1 and 2 for the
     * three tabs.
     */
    private ArrayList<RadioButton> tabButtons = new ArrayList<>();
    /**
     * Reply being composed, prepared by the reply button or a reply-row click and sent by
     * onSendClick with the typed text.
     */
    Body replyBody;
    /**
     * Per-row action menu currently open; most touches and clicks hide it so that at most one
     * stays visible.
     */
    LinearLayout activeMenu = null;
    /**
     * Raw screen Y of the last touch on a reply list, used to place the delete-reply popup.
     */
    float touchY = 0;
    /**
     * "No more" footer added to the list when a page comes back empty; kept so it can be removed
     * before another is added.
     */
    private TextView emptyFooter = null;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated once and reused across view recreation; onDestroyView detaches
        // it from its parent so it can be returned again here.
        registerFragment(savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_discuss, container, false);
            initViews(rootView);
        } else {
            // On reuse the views are already bound, but onDestroyView unregistered EventBus and
            // detached the presenter, so both are set up again here.
            EventBus.getDefault().register(this);
            presenter = new DiscussPresenter(this, getContext());
        }
        com.scwang.smartrefresh.header.MaterialHeader mMaterialHeader = new MaterialHeader(getContext());
        // Color.alpha(0) evaluates to 0, so the header's primary color is fully transparent.
        mMaterialHeader.setPrimaryColors(Color.alpha(0));
        discuss_frame.setRefreshHeader(mMaterialHeader);
        com.scwang.smartrefresh.layout.footer.BallPulseFooter mFooter = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(getContext());
        mFooter.setPrimaryColors(Color.rgb(33, 129, 210));
        mFooter.setBackgroundColor(Color.alpha(0));
        ClassicsFooter mClassicsFooter = new com.scwang.smartrefresh.layout.footer.ClassicsFooter(getContext());
        mClassicsFooter.setAccentColor(Color.rgb(255, 255, 255));
        mClassicsFooter.setBackgroundColor(Color.alpha(0));
        discuss_frame.setRefreshFooter(mFooter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        if (null != presenter) {
            presenter.detachView();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            // Sticky events are cleared along with the unregistration.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    private void initViews(View view) {
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        presenter = new DiscussPresenter(this, getContext());
        discuss_frame.setHeaderHeight(DensityUtil.dp2px(40));
        // Any touch on the topic list closes the open row menu and the keyboard; returning false
        // lets the list scroll and handle clicks as usual.
        discuss_all_lv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (activeMenu != null)
                    activeMenu.setVisibility(View.GONE);
                inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
                return false;
            }
        });

        rltHeaderRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (activeMenu != null)
                    activeMenu.setVisibility(View.GONE);
                inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
                return false;
            }
        });

        discuss_frame.setHeaderMaxDragRate(2);
        // Captured once here for the refresh and tab-switch callbacks. Load-more and the click
        // handlers read AppConfig.loginUserId again each time.
        final String userId = AppConfig.loginUserId;

        // Detects the keyboard through root height changes. Example: first layout 1800 px is
        // stored as initial; the keyboard opens and the height becomes 1100, a change but not the
        // initial height, so nothing happens; it closes back to 1800, which equals initialHeight,
        // so the draft is cleared and the reply bar hidden.
        rltDisccsRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean keyboardShown = false;
                int height = rltDisccsRoot.getHeight();
                // Layout passes before the view has a size are ignored so that 0 is never taken as
                // the initial height.
                if (height == 0) return;
                if (lastHeight == 0) {
                    lastHeight = height;
                    initialHeight = height;
                } else {
                    if (lastHeight != height) {
                        keyboardShown = true;
                        lastHeight = height;
                    }
                }
                if (keyboardShown) {
                    if (initialHeight == height) {
                        reply_input.setText("");
                        reply_input_ll.setVisibility(View.GONE);
                    }
                }
            }
        });

        discuss_frame.setReboundDuration(200);
        discuss_frame.setEnableAutoLoadMore(true);
        discuss_frame.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down refresh reloads the unread count as well as the first page of the
                // current tab.
                presenter.loadTalkViewNews(AppConfig.loginUserId);
                if (dataList != null) {
                    dataList.clear();
                }
                pageNum = 1;
                presenter.queryMessages(userId, "", "", "", "", queryType, pageSize, pageNum);
            }
        });
        discuss_frame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request; if the request fails, showRequestError
                // lowers it again so the same page is asked for next time.
                pageNum++;
                final String userIdCopy = AppConfig.loginUserId;
                // The query runs after 100 ms and reads pageNum when it runs, not when it was
                // posted.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.queryMessages(userIdCopy, "", "", "", "", queryType, pageSize, pageNum);
                    }
                }, 100);
            }
        });
        send_btn.setOnClickListener(this::onSendClick);
        discuss_back.setOnClickListener(this::onBackClick);
        tabButtons.add(discuss_all);
        tabButtons.add(discuss_join);
        tabButtons.add(discuss_my);
        RadioGroup.OnCheckedChangeListener radioListener=(group,checkedId)->{
            onRadioChanged(userId, group, checkedId);
        };
        radiogroup.setOnCheckedChangeListener(radioListener);
        // Triggers the first refresh, whose reply reaches showReplyList and creates the adapter.
        discuss_frame.autoRefresh();

    }

    private void onNewToshowClick(View view){
        // Posting type 12 also reaches this fragment's own refresh subscriber, which reloads the
        // unread count; the presenter is then handed to the hosting activity with request type 27.
        EventBus.getDefault().post(new EventMessage(12));
        PageRequest toMessage = new PageRequest();
        toMessage.type = 27;
        toMessage.data = this.presenter;
        ((ActivityCallback) getActivity()).navigate(toMessage);
    }

    /**
     * Sends the reply prepared by the reply button or a reply-row click; the text is URL-encoded
     * as UTF-8 before it is stored in the body.
     */
    private void onSendClick(View view){
        String message = reply_input.getText().toString();
        try {
            message = URLEncoder.encode(message, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        replyBody.setRecontent(message);
        // An empty reply shows a toast and returns early, leaving the input bar and keyboard open;
        // an empty string stays empty after encoding.
        if (replyBody != null&&!replyBody.getRecontent().equals("")) {
            presenter.insertDiscussMessage(replyBody);
        } else  if(replyBody.getRecontent().equals("")){
            Toast.makeText(getContext(),"回复内容不能为空！",Toast.LENGTH_SHORT).show();
            return;
        }
        // After a send the keyboard is hidden and the bar cleared without waiting for the server
        // result; showSendSuccess then reloads the topic.
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
        reply_input.setText("");
        reply_input_ll.setVisibility(View.GONE);
    }

    private void onBackClick(View view){
        PageRequest toHome = new PageRequest();
        toHome.type = 23;
        ((ActivityCallback) getActivity()).navigate(toHome);
    }

    /**
     * Each case keeps the same order: reset paging, set clearOnLoad so showReplyList replaces the
     * list, pick the filter, mark only that tab's button selected, clear the visible list, show a
     * waiting dialog that showReplyList or an error callback dismisses, and request page 1.
     */
    private void onRadioChanged(String userId, RadioGroup group, int checkedId){
        pageNum = 1;
        switch (checkedId) {
            case R.id.discuss_all:
                pageNum = 1;
                clearOnLoad = false;
                queryType = "1";
                for (int i = 0; i < tabButtons.size(); i++) {
                    if (i != 0) {
                        tabButtons.get(i).setSelected(false);
                    } else {
                        tabButtons.get(i).setSelected(true);
                    }
                }
                if (dataList != null) {
                    dataList.clear();
                }
                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载,请稍候...", this);
                presenter.queryMessages(userId, "", "", "", "", queryType, pageSize, 1);

                discuss_all_lv.smoothScrollToPosition(0);
                discuss_all_lv.setSelection(0);
                break;
            case R.id.discuss_join:
                pageNum = 1;
                clearOnLoad = false;
                queryType = "2";
                for (int i = 0; i < tabButtons.size(); i++) {
                    if (i != 1) {
                        tabButtons.get(i).setSelected(false);
                    } else {
                        tabButtons.get(i).setSelected(true);
                    }
                }
                if (dataList != null) {
                    dataList.clear();
                }
                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载,请稍候...", this);
                presenter.queryMessages(userId, "", "", "", "", queryType, pageSize, 1);

                discuss_all_lv.setSelection(0);
                break;
            case R.id.discuss_my:
                pageNum = 1;
                clearOnLoad = false;
                queryType = "3";
                for (int i = 0; i < tabButtons.size(); i++) {
                    if (i != 2) {
                        tabButtons.get(i).setSelected(false);
                    } else {
                        tabButtons.get(i).setSelected(true);
                    }
                }
                if (dataList != null) {
                    dataList.clear();
                }
                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载,请稍候...", this);
                presenter.queryMessages(userId, "", "", "", "", queryType, pageSize, 1);

                discuss_all_lv.setSelection(0);
                break;
            default:
                break;
        }
    }

    /**
     * Deletes the topic whose id the delete click stored in topicalId; showDeleteResultDetail then
     * removes it from the list.
     */
    private void onDeleteConfirm(View view){
        deleteDialog.dismiss();
        try {
            presenter.deleteTopical(topicalId);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void onDeleteCancel(View view){
        deleteDialog.dismiss();
    }


    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showDeleteResult(DeletemessageResponseBean deletemessageResponsebean) {

    }

    /**
     * Shows the unread banner with the count in red. Example: count 15 gives "你有15条新消息，前去查看", and
     * the span runs from index 2 to 4, covering just "15" after the two-character prefix. Any
     * failure while reading the body hides the banner.
     */
    @Override
    public void showNewsDetail(com.telnobex.sq.bean.respone.selectNews.Body body) {
        new_toshow.setVisibility(View.VISIBLE);
        try {
            String message = "" + body.getData().getMsgCount();
            SpannableString spannableString = new SpannableString("你有" + message + "条新消息，前去查看");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f33513"));
            spannableString.setSpan(colorSpan, 2, 2 + message.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textView2.setText(spannableString);
        } catch (Exception e) {
            new_toshow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        String userId = AppConfig.loginUserId;
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
        // The row's action menu is stored in the button's tag; clicking hides any other open menu
        // and toggles this one.
        if (view.getId() == R.id.discuss_reply_img) {
            if (activeMenu != null && activeMenu != view.getTag()) {
                activeMenu.setVisibility(View.GONE);
            }
            activeMenu = (LinearLayout) view.getTag();
            if (activeMenu.getVisibility() == View.VISIBLE) {
                activeMenu.setVisibility(View.GONE);
            } else {
                activeMenu.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.message_discuss) {
            PageRequest toMessage = new PageRequest();
            toMessage.type = 27;
            ((ActivityCallback) getActivity()).navigate(toMessage);
        } else if (view.getId() == R.id.follow_tvb) {
            Data tagData = (Data) view.getTag();
            topicalId = tagData.getId();
            if (view.isSelected()) {
                activeMenu = (LinearLayout) view.getParent();
                com.telnobex.sq.bean.request.insertmsg.Body messageBody = new com.telnobex.sq.bean.request.insertmsg.Body();
                messageBody.setUserid(tagData.getCrtuserid());
                messageBody.setRelauserid(userId);
                messageBody.setTopicalid(topicalId);
                messageBody.setMsgcontent1(tagData.getRptname());
                messageBody.setMsgcontent2(tagData.getKpiname());
                presenter.insertMessage(messageBody);
                view.setSelected(false);
            } else {
                activeMenu = (LinearLayout) view.getParent();
                for (int i = 0; i < tagData.getSqForumMsgDtoNameList().size(); i++) {
                    if (tagData.getSqForumMsgDtoNameList().get(i).getRelauserid().equals(userId)) {
                        presenter.deleteMessage(tagData.getSqForumMsgDtoNameList().get(i).getId());
                    }
                }
                view.setSelected(true);
            }
            activeMenu.setVisibility(View.GONE);
        } else if (view.getId() == R.id.reply_tvb) {
            Data tagData = (Data) view.getTag();
            topicalId = tagData.getId();
            activeMenu = (LinearLayout) view.getParent();
            Body replyBody = new Body();
            replyBody.setRelauserid("");
            replyBody.setUserid(userId);
            replyBody.setTopicalid(topicalId);
            replyBody.setCrtuserid(tagData.getCrtuserid());
            replyBody.setReid("");
            this.replyBody = replyBody;
            reply_input_ll.setVisibility(View.VISIBLE);
            // Focus is requested before showSoftInput because the keyboard only opens for a
            // focused view.
            reply_input.setFocusable(true);
            reply_input.setFocusableInTouchMode(true);
            reply_input.requestFocus();
            try {
                reply_input.setHint("回复" + tagData.getRealName());
            } catch (Exception e) {

            }
            inputMethodManager.showSoftInput(reply_input, 2);
            activeMenu.setVisibility(View.GONE);
        } else if (view.getId() == R.id.discuss_delete) {
            if (activeMenu != null)
                activeMenu.setVisibility(View.GONE);
            Data tagData = (Data) view.getTag();
            topicalId = tagData.getId();
            deleteDialog = new PopupHelper.Builder(getContext())
                    .setMessage("确定删除吗？")
                    .setPositiveButton(null, this::onDeleteConfirm)
                    .setNegativeButton(null, this::onDeleteCancel)
                    .create();
            deleteDialog.show();
        } else if (view.getId() == R.id.delete_sure) {
            Map<String, String> datas = (Map<String, String>) view.getTag();
            topicalId = datas.get("topicalId");
            presenter.deleteTalkReply(datas.get("replyId"));
            replyWin.dismiss();
        } else if (view.getId() == R.id.title_name_show) {
            if (activeMenu != null)
                activeMenu.setVisibility(View.GONE);
            PageRequest toDis = new PageRequest();
            toDis.type = 32;
            // The tag holds the row position, used as an index into dataList.
            toDis.data = dataList.get((int) view.getTag());
            ((ActivityCallback) getActivity()).navigate(toDis);
        } else if (view.getId() == R.id.discuss_kpi_area) {
            // A String tag is a report id, with its display name stored under R.id.tag1; otherwise
            // the tag is the topic's Data.
            if (view.getTag() instanceof String) {
                String rptUID = (String) view.getTag();
                String nameS = (String) view.getTag(R.id.tag1);
                Intent intent = new Intent(getActivity(), Assistant_DataCollegeActivity.class);
                intent.putExtra("id", rptUID);
                intent.putExtra("name", nameS);
                startActivity(intent);
            } else {
                Data tag = (Data) view.getTag();
                // Topics without a redirect URL have no report to open.
                if (TextUtils.isEmpty(tag.getRedirectUrl())) {
                    return;
                }
                // Inside ReportActivity the report parameters are written into that activity and
                // it navigates in place; elsewhere a new ReportActivity is started with the values
                // in a bundle under "data".
                if (getActivity() instanceof ReportActivity) {
                    PageRequest request = new PageRequest();
                    request.type = ReportActivity.reportType;
                    ((ReportActivity) getActivity()).paramChar = tag.getRptparam();
                    if (!TextUtils.isEmpty(tag.getShopName())) {
                        ((ReportActivity) getActivity()).nameChar = tag.getShopName();
                    }
                    ((ActivityCallback) getActivity()).navigate(request);
                } else {
                    Intent intent = new Intent(getActivity(), ReportActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("RptUID", tag.getRptid());
                    bundle.putString("RptUrl", tag.getRedirectUrl());
                    bundle.putString("RptParam", tag.getRptparam());
                    bundle.putString("RptName", tag.getRptname());
                    bundle.putString("nameChar", tag.getShopName());
                    intent.putExtra("data", bundle);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String userId = AppConfig.loginUserId;
        if (activeMenu != null) {
            activeMenu.setVisibility(View.GONE);
        }
        // Only clicks on a topic's reply list are handled; the parent's tag is the topic that owns
        // the replies.
        if (parent.getId() == R.id.discuss_reply_lv) {
            Data tagData = (Data) parent.getTag();
            topicalId = tagData.getId();
            // A click on one of the user's own replies opens the delete popup; a click on anyone
            // else's reply starts a reply addressed to that reply's author.
            if (tagData.getSqForumReplyDtoList().get(position).getCrtuserid().trim().equals(userId)) {
                Map<String, String> data = new HashMap<String, String>();
                data.put("topicalId", tagData.getId());
                data.put("replyId", tagData.getSqForumReplyDtoList().get(position).getId());
                replyWin = new DeleteReplyWin(getContext(), this, data);
                // place the popup near the touched row, above it when it would run off the screen
                String temp = "" + touchY;
                // The Y position is cut at the decimal point, then moved up 80 dp. Example at 3 px
                // per dp with a 1920 px screen: touchY 1800.0 gives 1560; 1560 + 300 exceeds 1920
                // - 300, so it is moved up another 300 to 1260.
                int temp2 = Integer.parseInt(temp.substring(0, temp.indexOf("."))) - DensityUtil.dp2px(80);
                int a = DensityUtil.dp2px(100);
                if (temp2 + a > getContext().getResources().getDisplayMetrics().heightPixels - DensityUtil.dp2px(100)) {
                    temp2 = (temp2 - a);
                }
                replyWin.setOutsideTouchable(true);
                replyWin.showAsDropDown(rltHeaderRoot, 0, temp2);
                return;
            }
            Body replyBody = new Body();
            // Unlike the topic reply button, relauserid here is set to the author of the clicked
            // reply.
            replyBody.setRelauserid(tagData.getSqForumReplyDtoList().get(position).getCrtuserid());
            replyBody.setUserid(userId);
            replyBody.setTopicalid(topicalId);
            replyBody.setCrtuserid(tagData.getCrtuserid());
            replyBody.setReid("");
            try {
                reply_input.setHint("回复" + tagData.getSqForumReplyDtoList().get(position).getCrtUserName());
            } catch (Exception e) {

            }
            this.replyBody = replyBody;
            reply_input_ll.setVisibility(View.VISIBLE);
            reply_input.setFocusable(true);
            reply_input.setFocusableInTouchMode(true);
            reply_input.requestFocus();
            inputMethodManager.showSoftInput(reply_input, 2);

        }
    }


    @Override
    public void onPause() {
        // Hides the keyboard when the fragment pauses so it does not stay open over another
        // screen.
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
        super.onPause();
    }

    /**
     * Records the raw Y for reply-list touches so onItemClick can place its popup, hides the
     * keyboard for any touched view, and returns false so the view still handles the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.discuss_reply_lv) {
            touchY = event.getRawY();
        }
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
        return false;
    }

    //消息通知方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage msg) {
        // Types 12 and 13 both reload the unread-message count; other types are ignored.
        switch (msg.type) {
            case 12:
                presenter.loadTalkViewNews(AppConfig.loginUserId);
                break;
            case 13:
                presenter.loadTalkViewNews(AppConfig.loginUserId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFragmentMessage(Message msg) {
    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public void showDiscussError(String msg) {
        // A failed discussion call reloads the current topic so its row shows the server's state.
        reloadMessageCount(topicalId);
    }

    @Override
    public void showDiscussList(List<Data> data) {
        // Replaces the row with the same id as the first returned item; rows not in the list are
        // left as they are.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId().equals(data.get(0).getId())) {
                dataList.set(i, data.get(0));
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSendSuccess(String message) {

        // After a successful send the current topic is reloaded so its reply count and replies
        // update.
        if (topicalId != null && !topicalId.equals("")) {
            reloadMessageCount(topicalId);
        }
    }

    @Override
    public void onSendStart() {

    }

    @Override
    public void showReleaseError(ErrorInfo error) {

    }

    @Override
    public void showDiscussDeleteDetail(com.telnobex.sq.bean.respone.discussdelete.Body body) {
        Toast.makeText(getContext(), body.getInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void clearInput() {
    }

    @Override
    public void showDiscussAll(DiscussAllResponseBean discussAllResponseBean) {
        // Ends the waiting dialog and the refresh and load-more animations, then shows the
        // server's info text.
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), discussAllResponseBean.getBody().getInfo(), Toast.LENGTH_SHORT).show();


        discuss_frame.finishRefresh(500);
        discuss_frame.finishLoadMore(1000);
    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void showEmptyList() {

    }

    @Override
    public void showLoadError(String message) {
        // A failed unread-count load hides the banner.
        new_toshow.setVisibility(View.GONE);
    }

    @Override
    public void showLoadMessagesError(ErrorInfo error) {
        // Ends the waiting dialog and both refresh animations so the list is not left spinning
        // after a failed query.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), error.getMessage());
        discuss_frame.finishRefresh(500);
        discuss_frame.finishLoadMore(1000);
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void hideProgress() {
        DialogHelper.getInstance().dismissAll();
        // The banner and message-icon click listeners are only attached here, so they start
        // working after the first hideProgress call.
        new_toshow.setOnClickListener(this::onNewToshowClick);
        message_discuss.setOnClickListener(this);
    }

    @Override
    public void showResult(Object result) {
        // Any generic result reloads the current topic.
        reloadMessageCount(this.topicalId);
    }

    @Override
    public void showStoreUserError(ErrorInfo error) {

    }

    @Override
    public void showReleaseTopicalResult(ReleaseTopicalResponseBean result) {
    }

    @Override
    public void showCommentError(String error) {

    }

    @Override
    public void showNoMore() {

    }

    @Override
    public void showWarning(String info) {
        Toast.makeText(getContext(), "操作失败:" + info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDeleteResultDetail(com.telnobex.sq.bean.respone.discussdelete.Body body) {
        // Removes the topic whose id was stored when delete was clicked, then refreshes the list.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId().equals(topicalId)) {
                dataList.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
        // When the last visible topic has been deleted, page 1 of the current tab is requested
        // again behind a waiting dialog.
        if (dataList.size() < 1) {
            DialogHelper.getInstance().showWaitingDialog(getContext(), this::onBackPressRequested);
            presenter.queryMessages(AppConfig.loginUserId, "", "", "", "", queryType, pageSize, 1);
        }
    }

    @Override
    public void showReleaseDetail(com.telnobex.sq.bean.respone.releasetopical.Body body) {

    }

    @Override
    public void showStoreUsers(StoreUserResponseBean res) {

    }

    @Override
    public void showStoreUserDetail(com.telnobex.sq.bean.respone.storeuser.Body body) {

    }

    @Override
    public void showReplyList(List<Data> data) {
        // An empty or null page disables load-more and puts a fresh "no more" footer at the end of
        // the list; any earlier footer is removed first so only one is shown.
        if (data == null || data.size() < 1) {
            discuss_frame.setEnableLoadMore(false);
            if (emptyFooter != null) {
                discuss_all_lv.removeFooterView(emptyFooter);
            }
            emptyFooter = new TextView(getContext());
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            emptyFooter.setLayoutParams(params);
            emptyFooter.setPadding(0, (int) getResources().getDimension(R.dimen.dp_10), 0, (int) getResources().getDimension(R.dimen.dp_10));
            emptyFooter.setGravity(Gravity.CENTER);
            emptyFooter.setText("没有更多啦~");
            emptyFooter.setTextColor(Color.parseColor("#B3B3B3"));
            emptyFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);

            discuss_all_lv.addFooterView(emptyFooter);
        } else {
            // A non-empty page after an empty one turns load-more back on and removes the footer.
            if (emptyFooter != null) {
                discuss_frame.setEnableLoadMore(true);
                discuss_all_lv.removeFooterView(emptyFooter);
            }
        }

        discuss_all_lv.setEmptyView(emp_ll);
        // After a tab switch the list is cleared here once more, so the new tab starts fresh even
        // if a page from the old tab already arrived.
        if (!clearOnLoad) {
            if (dataList != null) {
                dataList.clear();
            }
            clearOnLoad = true;
        }
        // Skipped on the first response, since dataList is still null then and the adapter branch
        // below takes the whole list.
        if (dataList != null && data != null && data.size() > 0) {
            if (dataList.size() > 0) {
                // Drops leading items not older than the last shown item, stopping at the first
                // older one. Example: last shown crttime 500, page 520, 500, 480, 470: 520 and 500
                // are removed, 480 stops the loop, and 480, 470 are appended.
                long lastCrt = dataList.get(dataList.size() - 1).getCrttime();
                Iterator<Data> iterator = data.iterator();
                while (iterator.hasNext() && iterator.next().getCrttime() >= lastCrt) {
                    iterator.remove();
                }
            }
            dataList.addAll(data);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            // The first response (or a new empty list for a null page) becomes dataList itself;
            // later pages are added to it.
            dataList = data != null ? data : new ArrayList<>();
            adapter = new DiscussAdapter(this, this, AppConfig.loginUserId, getContext(), dataList, this, 0);
            discuss_all_lv.setAdapter(adapter);
        }
        // Each page ends the waiting dialog and both refresh animations, whether it came from
        // refresh, load-more or a tab switch.
        DialogHelper.getInstance().dismissAll();
        discuss_frame.finishRefresh(500);
        discuss_frame.finishLoadMore(1000);
    }

    @Override
    public void showTaskPeople(TaskpeopleResponList res) {

    }

    @Override
    public void showMessageList(List<com.telnobex.sq.bean.respone.selectmessage.Data> data) {

    }


    @Override
    public void showDeleteError(ErrorInfo error) {

    }

    @Override
    public void showDeleteMessageError(String error) {
        reloadMessageCount(topicalId);
    }

    @Override
    public void showDeleteDetail(com.telnobex.sq.bean.respone.discuss_deletemessage.Body body) {

    }

    @Override
    public void hideRefresh() {
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void showHotTalkList(List<com.telnobex.sq.bean.respone.selecthottalk.Data> data) {

    }

    /**
     * Maps the error code to a message: 1004 timeout, 1001 parse failure, 1002 network error, 1003
     * an HTTP error with its status code, anything else unknown.
     */
    @Override
    public void showRequestError(ErrorInfo error) {
        String message;
        if (error.getCode() == 1004) {
            message = "获取超时，请稍后重试...";
        } else if (error.getCode() == 1001) {
            message = "服务器返回数据解析失败，无法获取。请稍后重试...";
        } else if (error.getCode() == 1002) {
            message = "网络错误，无法获取。请稍后重试...";
        } else if (error.getCode() == 1003) {
            message = "遇到Http " + error.getStatusCode() + "错误，无法获取...";
        } else {
            message = "发生未知错误，无法获取。请稍后重试...";
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        // A failed load-more lowers pageNum back, so pageNum 3 becomes 2 and the next load-more
        // asks for page 3 again.
        if (discuss_frame.isLoading() && pageNum > 1) pageNum--;
        discuss_frame.finishLoadMore(1000);
    }

    @Override
    public void showToast(String message) {
        AppUtils.showToast(getContext(), message);
    }

    /**
     * Asks the presenter to reload one topic's discussion, used after sends, deletes and errors to
     * refresh that topic's row.
     */
    public void reloadMessageCount(String topicalId) {
        presenter.loadTopicTalks(topicalId);
    }

    @Override
    public void showMessageResult(SelectMessageResponseBean selectMessageResponseBean) {

    }

    /**
     * Called when the user backs out of the waiting dialog; it only closes the dialogs, so the
     * pending request still completes.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void resetInput() {

    }

    @Override
    public void enableSendButton() {

    }

}
