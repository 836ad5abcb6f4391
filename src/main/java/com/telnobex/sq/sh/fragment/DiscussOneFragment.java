/*
 * Shows one discussion topic's posts in a pull-to-refresh list and lets the user reply, follow or
 * unfollow a post, delete the topic or their own reply, and open the report or KPI screen a post
 * links to. onCreateView reads the topic id from dataHolder, then initViews binds the views,
 * builds a DiscussPresenter with this fragment as its view and requests the topic's talks. Results
 * come back through the DiscussView methods here, mainly showDiscussList, which fills the shared
 * discussList and the adapter. onTouch records where a reply row was touched, and onItemClick uses
 * that spot to place the delete-reply popup. replyBody carries the reply target from the tap that
 * opens the input bar to the send button.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.telnobex.sq.bean.respone.discussall.SqForumMsgDtoNameList;
import com.telnobex.sq.bean.respone.discussall.SqForumReplyDtoList;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectmessage.SelectMessageResponseBean;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.PopWin.DeleteReplyWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_DataAnalysisActivity;
import com.telnobex.sq.sh.activity.Assistant_DataCollegeActivity;
import com.telnobex.sq.sh.activity.DiscussActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.adapter.common.DiscussAdapter;
import com.telnobex.sq.sh.presenter.DiscussPresenter;
import com.telnobex.sq.sh.presenter.InsertMessageView;
import com.telnobex.sq.sh.view.DiscussView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.config2.AppConfig;
import failure.ActivityCallback;
import failure.PageRequest;
import callback.ErrorInfo;

//讨论详情
public class DiscussOneFragment extends BaseFragment implements DiscussView, View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
    /**
     * Fully qualified class name, exposed as a public constant.
     */
    public static final String CLASS_NAME = DiscussOneFragment.class.getName();
    @BindView(R.id.discuss_detail_back)
    RelativeLayout discuss_back;
    @BindView(R.id.discuss_shop_lv)
    ListView discuss_shop_lv;
    @BindView(R.id.reply_input)
    EditText reply_input;
    @BindView(R.id.reply_input_ll)
    LinearLayout reply_input_ll;
    @BindView(R.id.send_btn)
    Button send_btn;
    @BindView(R.id.rltDisccsDetailRoot)
    RelativeLayout rltDisccsRoot;
    @BindView(R.id.discuss_detail_frame)
    SmartRefreshLayout discuss_frame;
    @BindView(R.id.release_discus_btn)
    TextView release_discus_btn;
    private DiscussAdapter adapter;
    /**
     * The adapter is built around this same list instance, so once the adapter exists
     * showDiscussList changes the list in place instead of replacing it.
     */
    private List<Data> discussList;
    @BindView(R.id.report_title)
    RelativeLayout report_title;
    @BindView(R.id.rltHeaderRoot)
    RelativeLayout rltHeaderRoot;
    @BindView(R.id.to_x)
    ImageView to_x;

    /**
     * Request body for the pending reply. The reply button or a tap on another user's reply sets
     * it, and the send button reads it; it stays null until one of those taps.
     */
    Body replyBody;
    /**
     * Topic being shown, taken from dataHolder.data in onCreateView; every reload and the topic
     * delete use it.
     */
    public String topicalId;
    public InsertMessageView presenter;
    /**
     * Last raw screen coordinates of a touch on a discuss_reply_lv view, written by onTouch and
     * read by onItemClick.
     */
    float touchRawY = 0;
    float touchRawX = 0;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this instance in the host DiscussActivity's fragmentStack; the contains check
        // stops the same fragment from being added twice.
        if (getActivity() instanceof DiscussActivity && !((DiscussActivity) getActivity()).fragmentStack.contains(DiscussOneFragment.this))
            ((DiscussActivity) getActivity()).fragmentStack.add(DiscussOneFragment.this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discuss_detail, container, false);
        // The topic id must be read before initViews, because initViews immediately calls
        // loadDiscuss with it.
        if (dataHolder != null) {
            if (dataHolder.data != null)
                topicalId = (String) dataHolder.data;
        }
        initViews(rootView);
        MaterialHeader header = new MaterialHeader(getContext());
        // Color.alpha(0) is 0, so the header's primary color is fully transparent.
        header.setPrimaryColors(Color.alpha(0));
        discuss_frame.setRefreshHeader(header);
        // Load-more footer; the load-more listener below only closes it and requests no further
        // page.
        com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(getContext());
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(0));
        discuss_frame.setRefreshFooter(footer);
        return rootView;
    }

    /**
     * The first nonzero root height becomes originHeight; lastHeight tracks the height seen on the
     * previous layout pass.
     */
    int lastHeight = 0;
    int originHeight = 0;
    private void initViews(View rootView) {
        // Must run first: every @BindView field is null until the binding sets it.
        ButterKnife.bind(this, rootView);
        release_discus_btn.setVisibility(View.GONE);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The presenter has to exist before loadDiscuss below, which calls it directly.
        presenter = new DiscussPresenter(this, getContext());
        report_title.setVisibility(View.GONE);
        loadDiscuss(topicalId);
        // Touching the list closes any open per-post menu and the keyboard; returning false lets
        // the ListView still scroll and handle clicks.
        discuss_shop_lv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (openMenuLayout != null) {
                    openMenuLayout.setVisibility(View.GONE);
                }
                inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
                return false;
            }
        });
        discuss_frame.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( RefreshLayout refreshLayout) {
                loadDiscuss(topicalId);
            }
        });
        discuss_frame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ends the load-more animation after 1000 ms without asking for data.
                discuss_frame.finishLoadMore(1000);
            }
        });
        // Hides the reply bar once the root layout is back at its original height (keyboard closed)
        rltDisccsRoot.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Layout passes made before the root has a size report 0 and are ignored.
            int curr = rltDisccsRoot.getHeight();
            if (curr == 0) return;
            StringBuilder stringBuilder = new StringBuilder();
            boolean flag = false;
            // Example: the first pass at 1800 px sets both heights. The keyboard opens, the height
            // becomes 1100 and flag is set, but 1100 is not the origin so nothing happens. The
            // keyboard closes, 1800 equals the origin, and the input is cleared and hidden.
            if (lastHeight == 0) {
                lastHeight = curr;
                originHeight = curr;
            } else if (lastHeight != curr) {
                flag = true;
                lastHeight = curr;
            }

            // Passes at an unchanged height return here, so the input is not cleared again on
            // every layout.
            if (!flag) return;
            stringBuilder.append("  mOriginHeight: ").append(originHeight).append("  currHeight: ").append(curr);
            if (originHeight == curr) {
                reply_input.setText("");
                reply_input_ll.setVisibility(View.GONE);
            }
        });

        send_btn.setOnClickListener(v -> {
            // The text is URL-encoded as UTF-8 before it is stored; an empty field encodes to an
            // empty string, so the empty check below still applies.
            String str = reply_input.getText().toString();
            try {
                str = URLEncoder.encode(str, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            replyBody.setRecontent(str);
            // A non-empty reply goes to presenter.insertDiscussMessage. An empty one shows a toast
            // and returns, leaving the bar open and the keyboard up.
            if (replyBody != null && !replyBody.getRecontent().equals("")) {
                presenter.insertDiscussMessage(replyBody);
            }else if(replyBody.getRecontent().equals("")){
               Toast.makeText(getContext(), "回复内容不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }
            // After sending, the keyboard is hidden and the bar is emptied and collapsed;
            // showSendSuccess reloads the list.
            inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
            reply_input.setText("");
            reply_input_ll.setVisibility(View.GONE);
        });

        discuss_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow uses the host activity's back handling.
                getActivity().onBackPressed();
            }
        });

    }

    /**
     * Confirmation popup for deleting the topic. It is rebuilt on each discuss_delete click and
     * dismissed by confirmDelete or cancelDelete.
     */
    private PopupHelper deleteDialog;

    @Override
    public void finishRefresh() {

    }

    @Override
    public void hideRefresh() {

    }

    @Override
    public void showStoreUserError(ErrorInfo info) {

    }

    @Override
    public void showLoadMessagesError(ErrorInfo info) {

    }

    @Override
    public void showRequestError(ErrorInfo info) {

    }

    @Override
    public void showDiscussDeleteDetail(com.telnobex.sq.bean.respone.discussdelete.Body body) {
        Toast.makeText(getContext(), body.getInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void navigate(PageRequest pageRequest) {
    }

    @Override
    public void showLoadError(String result) {
    }

    @Override
    public void showMessageResult(SelectMessageResponseBean selectMessageResponseBean) {
    }

    @Override
    public void showStoreUsers(StoreUserResponseBean body) {

    }

    @Override
    public void showMessageList(List<com.telnobex.sq.bean.respone.selectmessage.Data> object) {

    }

    @Override
    public void showHotTalkList(List<com.telnobex.sq.bean.respone.selecthottalk.Data> object) {

    }

    @Override
    public void resetInput() {

    }

    @Override
    public void showEmptyView() {

    }


    @Override
    public void showNoMore() {

    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showDiscussList(List<Data> object) {
        // Posts EventMessage 12 to the default EventBus on every list result, before the list
        // changes.
        EventBus.getDefault().post(new EventMessage(12));
        // Once discussList exists, its contents are replaced only when the new result is
        // non-empty; a null or empty result keeps the old posts on screen.
        if (discussList != null) {
            if (object != null && object.size() > 0) {
                discussList.clear();
                discussList.addAll(object);
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            discussList = object != null ? object : new ArrayList<Data>();
            adapter = new DiscussAdapter(this, this, AppConfig.loginUserId, getContext(), discussList, this, 2);
            discuss_shop_lv.setAdapter(adapter);
        }
        // Closes the refresh header after 500 ms, also for the first load started from initViews.
        discuss_frame.finishRefresh(500);
    }

    @Override
    public void showReplyList(List<Data> object) {

    }

    @Override
    public void showWarning(String result) {
        // Prefixes the server message with a Chinese "operation failed:" label.
        Toast.makeText(getContext(), "操作失败:" + result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDiscussAll(DiscussAllResponseBean object) {
        Toast.makeText(getContext(), object.getBody().getInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyList() {
    }

    @Override
    public void showSendSuccess(String info) {
        // Reloads only when a topic id is known.
        if (topicalId != null && !topicalId.equals("")) {
            loadDiscuss(topicalId);
        }
    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public Dialog getDialog() {
        // Returns null because this fragment supplies no dialog.
        return null;
    }

    @Override
    public void showToast(String msg) {
        AppUtils.showToast(getContext(), msg);
    }

    @Override
    public void enableSendButton() {

    }

    @Override
    public void onSendStart() {

    }

    @Override
    public void clearInput() {

    }

    @Override
    public void showResult(Object object) {
        // Any result reloads the whole topic.
        loadDiscuss(topicalId);
    }

    @Override
    public void showReleaseError(ErrorInfo object) {
        Toast.makeText(getContext(), object.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDeleteError(ErrorInfo object) {
        Toast.makeText(getContext(), object.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showStoreUserDetail(com.telnobex.sq.bean.respone.storeuser.Body object) {

    }

    @Override
    public void showTaskPeople(TaskpeopleResponList object) {

    }

    @Override
    public void showDeleteResultDetail(com.telnobex.sq.bean.respone.discussdelete.Body object) {
        // The adapter shares discussList, so clearing it and notifying empties the screen. This
        // relies on showDiscussList having run, since discussList and adapter are null before
        // that.
        discussList.clear();
        Toast.makeText(getContext(), object.getInfo(), Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNewsDetail(com.telnobex.sq.bean.respone.selectNews.Body body) {

    }

    @Override
    public void showCommentError(String result) {
        AppUtils.showToast(getContext(), result);
    }

    @Override
    public void showDeleteMessageError(String result) {
        // A failed message delete reloads the topic, so a follow state toggled locally is redrawn
        // from a fresh request.
        loadDiscuss(topicalId);
    }

    @Override
    public void showDiscussError(String result) {
        // A discuss error also triggers a full reload.
        loadDiscuss(topicalId);
    }

    @Override
    public void showReleaseTopicalResult(ReleaseTopicalResponseBean releaseTopicalResponseBean) {
    }

    @Override
    public void showDeleteResult(DeletemessageResponseBean deletemessageResponseBean) {
    }

    @Override
    public void showReleaseDetail(com.telnobex.sq.bean.respone.releasetopical.Body body) {
    }

    @Override
    public void showDeleteDetail(com.telnobex.sq.bean.respone.discuss_deletemessage.Body body) {

    }


    /**
     * All reloads go through here, passing the topic id to presenter.loadTopicTalks.
     */
    public void loadDiscuss(String topical_id) {
        presenter.loadTopicTalks(topical_id);
    }

    /**
     * Popup for deleting the user's own reply. onItemClick creates it and the delete_sure branch
     * of onClick dismisses it.
     */
    public DeleteReplyWin deleteReplyWin;
    InputMethodManager inputMethodManager;

    /**
     * Per-post menu that was last opened or used; list touches and item clicks hide it.
     */
    LinearLayout openMenuLayout = null;

    /**
     * Dismisses the dialog first, then asks the presenter to delete the whole topic; any exception
     * is only printed.
     */
    private void confirmDelete(View v) {
        deleteDialog.dismiss();
        try {
           presenter.deleteTopical(topicalId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelDelete(View v) {
        deleteDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, and each row view carries its data in tags. The menu layout sits
        // on discuss_reply_img, a Data post on follow, reply and link views, a Map on delete_sure,
        // and an id String plus tag1 and tag2 on KPI entries.
        String userID = AppConfig.loginUserId;
        Body body;
        if (v.getId() == R.id.discuss_reply_img) {

            // The reply icon's tag is its own menu layout; tapping the icon toggles that menu.
            openMenuLayout = (LinearLayout) v.getTag();

            if (openMenuLayout.getVisibility() == View.VISIBLE) {
                openMenuLayout.setVisibility(View.GONE);
            } else {
                openMenuLayout.setVisibility(View.VISIBLE);
            }

        } else if (v.getId() == R.id.follow_tvb) {
            Data bean = (Data) v.getTag();
            openMenuLayout = (LinearLayout) v.getParent();
            // Selected means following. Unselecting inserts a message; selecting deletes every
            // entry whose relauserid matches AppConfig.loginUserId, not just the first.
            if (v.isSelected()) {
                // The follow request sends userid as the post creator, relauserid as the current
                // user, and the report name and KPI name as the two message contents.
                com.telnobex.sq.bean.request.insertmsg.Body body1 = new com.telnobex.sq.bean.request.insertmsg.Body();
                body1.setUserid(bean.getCrtuserid());
                body1.setRelauserid(userID);
                body1.setTopicalid(topicalId);
                body1.setMsgcontent1(bean.getRptname());
                body1.setMsgcontent2(bean.getKpiname());
                presenter.insertMessage(body1);
                v.setSelected(false);
            } else {
                // Sends one deleteMessage call for each matching entry.
                for (int i = 0; i < bean.getSqForumMsgDtoNameList().size(); i++) {
                    if (bean.getSqForumMsgDtoNameList().get(i).getRelauserid().equals(userID)) {
                        presenter.deleteMessage(bean.getSqForumMsgDtoNameList().get(i).getId());
                    }
                }

                v.setSelected(true);
            }
            // The menu is closed in both branches.
            openMenuLayout.setVisibility(View.GONE);

        } else if (v.getId() == R.id.reply_tvb) {
            Data bean = (Data) v.getTag();
            openMenuLayout = (LinearLayout) v.getParent();
            // A reply to the post itself leaves relauserid empty, while onItemClick puts a reply's
            // author there. crtuserid is always the post author.
            body = new Body();
            body.setRelauserid("");
            body.setUserid(userID);
            body.setTopicalid(topicalId);
            body.setCrtuserid(bean.getCrtuserid());
            body.setReid("");
            replyBody = body;
            reply_input_ll.setVisibility(View.VISIBLE);
            reply_input.setFocusable(true);
            reply_input.setFocusableInTouchMode(true);
            reply_input.requestFocus();
            // The hint reads "reply" plus the author's name; any exception is swallowed, so the
            // default hint stays.
            try{
                reply_input.setHint("回复" + bean.getRealName());
            }catch (Exception e){}
            // 2 is the value of InputMethodManager.SHOW_FORCED.
            inputMethodManager.showSoftInput(reply_input, 2);
            openMenuLayout.setVisibility(View.GONE);

        } else if (v.getId() == R.id.discuss_delete) {
            // A new confirmation popup asking "delete?" is built on each click.
            deleteDialog = new PopupHelper.Builder(getContext())
                    .setMessage("确定删除吗？")
                    .setPositiveButton(null, this::confirmDelete)            //设置确定按钮
                    .setNegativeButton(null, this::cancelDelete)            //设置取消按钮
                    .create();
            deleteDialog.show();
        } else if (v.getId() == R.id.delete_sure) {
            // The map comes from onItemClick and holds replyId and topicalId. The reload is issued
            // right after the delete request, without waiting for its result.
            Map<String, String> map = (Map<String, String>) v.getTag();
            presenter.deleteTalkReply(map.get("replyId"));
            loadDiscuss(map.get("topicalId"));
            deleteReplyWin.dismiss();
        } else if (v.getId() == R.id.discuss_kpi_area) {
            //kpi区域

            if (v.getTag() instanceof String) {

                // A String tag marks a KPI entry: the id is in the tag, the name in tag1 and the
                // code in tag2. The code APPSJXY opens the data college screen, and any other code
                // opens the analysis screen with the same three extras.
                String id = (String) v.getTag();
                String kpiName = (String) v.getTag(R.id.tag1);
                String kpiCode = (String) v.getTag(R.id.tag2);

                if (kpiCode.equals("APPSJXY")) {
                    Intent intent = new Intent(getActivity(), Assistant_DataCollegeActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("name", kpiName);
                    intent.putExtra("code", kpiCode);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(getActivity(), Assistant_DataAnalysisActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("name", kpiName);
                    intent.putExtra("code", kpiCode);
                    startActivity(intent);


                }

            } else {

                // Otherwise the tag is a post, and a post with no redirect URL does nothing.
                Data bean = (Data) v.getTag();

                if (TextUtils.isEmpty(bean.getRedirectUrl()))
                    return;

                //判断activity的来源
                if (getActivity() instanceof ReportActivity) {
                    // Inside ReportActivity, the fragment sets the activity's paramChar and, if
                    // there is a shop name, its nameChar, then navigates in place. From any other
                    // host it starts ReportActivity with a Bundle under "data".
                    PageRequest pageRequest = new PageRequest(ReportActivity.reportType);

                    ((ReportActivity) getActivity()).paramChar = bean.getRptparam();

                    if(!TextUtils.isEmpty(bean.getShopName())) {
                        ((ReportActivity) getActivity()).nameChar = bean.getShopName();
                    }

                    ((ActivityCallback) getActivity()).navigate(pageRequest);
                } else {
                    Intent intent = new Intent(getActivity(), ReportActivity.class);
                    Bundle data = new Bundle();
                    data.putString("RptUID", bean.getRptid());
                    data.putString("RptUrl", bean.getRedirectUrl());
                    data.putString("RptParam", bean.getRptparam());
                    data.putString("RptName", bean.getRptname());
                    if(!TextUtils.isEmpty(bean.getShopName())) {
                        data.putString("nameChar", bean.getShopName());
                    }
                    intent.putExtra("data", data);
                    startActivity(intent);

                }

            }

        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only lists with id discuss_reply_lv are handled. The parent's tag is the post, and
        // position indexes its reply list.
        String userID = AppConfig.loginUserId;
        Body body;
        if (openMenuLayout != null)
            openMenuLayout.setVisibility(View.GONE);
        if (parent.getId() == R.id.discuss_reply_lv) {
            Data bean = (Data) parent.getTag();

            // The user's own reply opens the delete popup; anyone else's reply opens the input bar
            // aimed at that reply's author.
            if (bean.getSqForumReplyDtoList().get(position).getCrtuserid().trim().equals(AppConfig.loginUserId)) {
                Map<String, String> map = new HashMap<>();
                map.put("topicalId", topicalId);
                map.put("replyId", bean.getSqForumReplyDtoList().get(position).getId());
                deleteReplyWin = new DeleteReplyWin(getContext(), this, map);
                // Float to int through the text before the dot truncates the value, for example
                // 1234.5 becomes "1234.5" and then 1234.
                String heightStr = "" + touchRawY;
                String widthStr = "" + touchRawX;
                int nHeight = Integer.parseInt(heightStr.substring(0, heightStr.indexOf(".")));
                int xW = Integer.parseInt(widthStr.substring(0, widthStr.indexOf(".")));
                // Example at density 3 on a 2400 px screen, tap at 2200: nHeight = 2200 - 240 =
                // 1960. Then 300 + 1960 > 2400 - 300, so nHeight drops to 1660, keeping the 100dp
                // popup clear of the bottom 100dp.
                nHeight -= DensityUtil.dp2px(80);
                int miniHeight = DensityUtil.dp2px(100);
                int height = getContext().getResources().getDisplayMetrics().heightPixels;
                int width = getContext().getResources().getDisplayMetrics().widthPixels;
                if (miniHeight + nHeight > height - DensityUtil.dp2px(100)) {
                    nHeight = nHeight - miniHeight;
                }
                if (xW > width - DensityUtil.dp2px(120)) {
                    xW = xW - DensityUtil.dp2px(120);
                }
                deleteReplyWin.setOutsideTouchable(true);
                // Shown below the header with x offset 0 and y offset nHeight.
                deleteReplyWin.showAsDropDown(rltHeaderRoot, 0, nHeight);
            } else {
                body = new Body();
                // Here relauserid is the tapped reply's author, and crtuserid stays the post
                // author.
                body.setRelauserid(bean.getSqForumReplyDtoList().get(position).getCrtuserid());
                body.setUserid(userID);
                body.setTopicalid(topicalId);
                body.setCrtuserid(bean.getCrtuserid());
                body.setReid("");
                try{
                    reply_input.setHint("回复" + bean.getSqForumReplyDtoList().get(position).getCrtUserName());
                }catch (Exception e){}
                replyBody = body;
                reply_input_ll.setVisibility(View.VISIBLE);
                reply_input.setFocusable(true);
                reply_input.setFocusableInTouchMode(true);
                reply_input.requestFocus();
                inputMethodManager.showSoftInput(reply_input, 2);
            }
        }


    }

    @Override
    public void onPause() {
        // Hides the keyboard so it does not stay over the next screen.
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
        super.onPause();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only records coordinates; returning false lets the event still reach item click
        // handling.
        if (v.getId() == R.id.discuss_reply_lv) {
            touchRawY = event.getRawY();
            touchRawX = event.getRawX();
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // presenter is null only when onCreateView never reached initViews; otherwise detachView
        // runs before the views are torn down.
        if (presenter != null)
            presenter.detachView();
        super.onDestroyView();

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }
}
