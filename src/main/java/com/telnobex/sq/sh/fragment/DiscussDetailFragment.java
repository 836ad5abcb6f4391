/*
 * Shows one discussion topic, taken from dataHolder or saved state, with its header fields, a
 * paged list of related topics and an inline reply box. Pages of 20 are requested through
 * DiscussPresenter.queryMessages and arrive in showReplyList, which drops overlapping entries and
 * the current topic itself. On the first load it then calls loadTopicTalks, and showDiscussList
 * puts that result at the top of the list; later results replace the matching row in place. Taps
 * set topicalId and replyBody, which the follow, reply, send and delete flows read, and several
 * presenter callbacks reload the affected topic through loadReplies. An OptionItem event of type 4
 * resets paging and the first-load flags and starts a pull-to-refresh.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.config2.AppConfig;

import app.event.OptionItem;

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
import com.telnobex.sq.sh.activity.Assistant_DataAnalysisActivity;
import com.telnobex.sq.sh.activity.Assistant_DataCollegeActivity;
import com.telnobex.sq.sh.activity.DiscussActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.activity.ReportShowActivity;
import com.telnobex.sq.sh.adapter.common.DiscussAdapter;
import com.telnobex.sq.shop.logic.IndicatorQuery;
import com.telnobex.sq.sh.presenter.DiscussPresenter;
import com.telnobex.sq.sh.presenter.InsertMessageView;
import com.telnobex.sq.sh.view.DiscussView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import failure.ActivityCallback;
import failure.PageRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the DiscussView for DiscussPresenter and as click, item-click and touch listener;
 * onClick and onItemClick also handle ids of row views such as follow_tvb and discuss_reply_lv,
 * reached through the DiscussAdapter that receives this fragment. Many view callbacks have empty
 * bodies.
 */
public class DiscussDetailFragment extends BaseFragment implements DiscussView, View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener, WaitingDialog.BackPressCallback, View.OnLayoutChangeListener {

    public static final String TAG = DiscussDetailFragment.class.getName();
    @BindView(R.id.discuss_detail_frame)
    SmartRefreshLayout discuss_frame;
    @BindView(R.id.discuss_shop_lv)
    ListView discuss_shop_lv;
    /**
     * The topic being shown, set in onCreateView from dataHolder.data or rebuilt from saved state;
     * if it is null, initView stops early and sets up no listeners or query.
     */
    public Data discussItem;
    @BindView(R.id.rltHeaderRoot)
    RelativeLayout rltHeaderRoot;
    @BindView(R.id.shop_discuss_txtv)
    TextView shop_discuss_txtv;
    @BindView(R.id.rptname_discuss_txtv)
    TextView rptname_discuss_txtv;
    @BindView(R.id.kpival_discuss_txtv)
    TextView kpival_discuss_txtv;
    @BindView(R.id.kpival_dsc_txtv)
    TextView kpival_dsc_txtv;

    @BindView(R.id.discuss_detail_back)
    RelativeLayout discuss_back;

    @BindView(R.id.reply_input)
    EditText reply_input;
    @BindView(R.id.reply_input_ll)
    LinearLayout reply_input_ll;
    @BindView(R.id.send_btn)
    Button send_btn;
    @BindView(R.id.release_discus_btn)
    TextView release_discus_btn;

    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    private InsertMessageView presenter;
    private DiscussAdapter adapter;
    /**
     * Holds the same list object the presenter passed to the first showReplyList call, which
     * DiscussAdapter also displays, so clearing or adding here changes what the adapter shows
     * after notifyDataSetChanged.
     */
    private List<Data> dataList;

    /**
     * Raw screen Y of the last touch on a discuss_reply_lv, recorded in onTouch and used by
     * onItemClick to place the delete popup.
     */
    float touchY = 0;
    /**
     * One-based page number; load-more increments it before the request and showRequestError steps
     * it back on failure.
     */
    int pageNo = 1;
    /**
     * Root heights used by adjustReplyInput; originHeight is the first non-zero height and stands
     * for the layout with the keyboard hidden.
     */
    int lastHeight = 0;
    int originHeight = 0;
    /**
     * Sort order passed unchanged to every queryMessages call.
     */
    private String orderType = "1";
    /**
     * Id of the topic the user last acted on, set by the follow, reply and delete handlers and by
     * onItemClick, and read by deleteTopical, loadReplies callers and showDeleteResultDetail.
     */
    private String topicalId;
    /**
     * Action bar of the row last toggled or used; list touches and item clicks hide it again.
     */
    LinearLayout actionLayout = null;
    InputMethodManager inputMethodManager;
    Toast toast = null;
    /**
     * The "no more" footer that showReplyList adds when a page comes back empty; null while none
     * is attached.
     */
    private TextView emptyFooter = null;
    /**
     * Set once the current topic has been taken out of dataList, so later pages skip that search
     * until the type 4 event clears it.
     */
    private boolean topicalRemoved = false;
    /**
     * True until the topic row itself has been fetched; it decides whether showDiscussList inserts
     * or replaces.
     */
    private boolean firstLoad = true;
    /**
     * Parameter passed through to the release screen's PageRequest and kept across saved state.
     */
    public String paramStr;

    /**
     * Target of the next send, built by the reply button or by tapping someone else's reply;
     * onSendClick fills in its content.
     */
    Body replyBody;

    /**
     * Topic delete confirmation popup, dismissed by either of its buttons.
     */
    private PopupHelper dialog;

    /**
     * Popup for deleting one's own reply, created in onItemClick and dismissed by the delete_sure
     * handler in onClick.
     */
    private DeleteReplyWin deleteReplyWin;

    /**
     * Kept in a field so onDestroyView removes the same listener instance that initView added; a
     * fresh method reference there would be a different object and would not match.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener replyInputLayoutListener = this::adjustReplyInput;

    @BindView(R.id.rltDisccsDetailRoot)
    RelativeLayout rltDisccsRoot;


    /**
     * Binds views, creates the presenter, fills the header from discussItem, starts the first page
     * request, and wires the refresh, load-more, send and back handlers.
     */
    private void initView(View rootView) {

        ButterKnife.bind(this, rootView);

        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        presenter = new DiscussPresenter(this, getContext());

        // With no item there is nothing to query, so the method returns before any listener or
        // request is set up.
        if (discussItem == null) {
            AppUtils.showToast(getContext(), "数据为空");
            return;
        }

        if (TextUtils.isEmpty(discussItem.getKpiname())) {
            shop_discuss_txtv.setVisibility(View.GONE);
        } else {
            shop_discuss_txtv.setText(discussItem.getKpiname());
        }

        rptname_discuss_txtv.setText(textOrEmpty(discussItem.getRptname()));
        if (!TextUtils.isEmpty(discussItem.getKpivalue())) {
            kpival_discuss_txtv.setText(textOrEmpty(discussItem.getKpivalue()));
        } else {
            kpival_discuss_txtv.setVisibility(View.GONE);
        }

        // The description is the title with dashes turned into spaces, minus the KPI name, plus
        // the date text; e.g. title "Sales-North" with KPI name "Sales" gives " North", then a
        // space and the date text.
        if (TextUtils.isEmpty(discussItem.getKpiname())) {
            kpival_dsc_txtv.setText(discussItem.getTitlname().replace("-", " ") + " " + textOrEmpty(discussItem.getDatechar()));
        } else {
            kpival_dsc_txtv.setText(discussItem.getTitlname().replace("-", " ").replace(discussItem.getKpiname(), "") + " " + textOrEmpty(discussItem.getDatechar()));
        }

        // Hidden when only spaces remain after the replacements.
        if(TextUtils.isEmpty(kpival_dsc_txtv.getText().toString().trim())){
            kpival_dsc_txtv.setVisibility(View.GONE);
        }

        // Nulls become empty strings only after the header is filled, so later queries and the
        // release screen receive "" instead of null.
        if (discussItem.getKpiid() == null) discussItem.setKpiid("");

        if (discussItem.getKpiname() == null) discussItem.setKpiname("");

        release_discus_btn.setOnClickListener(this);
        discuss_shop_lv.setOnTouchListener(this::onListTouch);

        // Closed by DialogHelper.dismissAll in showReplyList, showDiscussList, showDiscussAll,
        // showWarning or the back-press callback.
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
        discuss_shop_lv.setEmptyView(emp_ll);
        // First page of 20 for this topic's shop, category, KPI and report.
        presenter.queryMessages(AppConfig.loginUserId, discussItem.getShopid(), discussItem.getCateid(), discussItem.getKpiid(), discussItem.getRptid(), orderType, 20, pageNo);

        // Watches root height changes to notice the soft keyboard closing.
        rltDisccsRoot.getViewTreeObserver().addOnGlobalLayoutListener(replyInputLayoutListener);
        discuss_frame.setOnRefreshListener(this::onRefresh);
        discuss_frame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request; showRequestError steps it back
                // if this load fails.
                pageNo++;
                presenter.queryMessages(AppConfig.loginUserId, discussItem.getShopid(), discussItem.getCateid(), discussItem.getKpiid() + "", discussItem.getRptid(), orderType, 20, pageNo);
            }
        });

        send_btn.setOnClickListener(this::onSendClick);
        discuss_back.setOnClickListener(this::onBackClick);

    }

    /**
     * Any touch on the outer list hides the open action bar and the keyboard; returning false lets
     * the list still scroll and handle clicks.
     */
    private boolean onListTouch(View v, MotionEvent event) {
        if (actionLayout != null) {
            actionLayout.setVisibility(View.GONE);
        }
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);

        return false;
    }

    /**
     * Detects the keyboard closing from the root height. The first non-zero height is taken as the
     * resting height, and when a later change brings the height back to it, the reply box is
     * cleared and hidden. For example, with a resting height of 1800 px, a drop to 1100 px as the
     * keyboard opens leaves the box alone, and the return to 1800 px closes it.
     */
    private void adjustReplyInput() {
        boolean isShowKeyBoard = false;
        int currHeight = rltDisccsRoot.getHeight();
        // Zero means the root has not been laid out yet.
        if (currHeight == 0) return;

        if (lastHeight == 0) {
            lastHeight = currHeight;
            originHeight = currHeight;
        } else if (lastHeight != currHeight) {
            isShowKeyBoard = true;
            lastHeight = currHeight;
        }

        if (isShowKeyBoard) {
            new StringBuilder().append("  mOriginHeight: ").append(originHeight).append("  currHeight: ").append(currHeight);
            // 高度恢复为初始值时视为键盘已收起
            if (originHeight == currHeight) {
                reply_input.setText("");
                reply_input_ll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pull-to-refresh restarts at page one on the same list object; firstLoad and topicalRemoved
     * keep their values, and only the type 4 event resets them.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        if (dataList != null) dataList.clear();
        pageNo = 1;
        presenter.queryMessages(AppConfig.loginUserId, discussItem.getShopid(), discussItem.getCateid(), "" + discussItem.getKpiid(), discussItem.getRptid(), orderType, 20, pageNo);

    }

    /**
     * Sends reply_input's text URL-encoded as UTF-8, so "a b" goes out as "a+b"; the encoded text
     * is stored in replyBody before the emptiness check.
     */
    private void onSendClick(View v) {
        String replyContent = reply_input.getText().toString();
        try {
            replyContent = URLEncoder.encode(replyContent, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // replyBody is made by tapping a topic's reply button or another user's reply; without one
        // (a tap while the topics refresh is dropped) nothing is sent.
        if (replyBody != null) this.replyBody.setRecontent(replyContent);
        if (replyBody != null && !replyBody.getRecontent().equals("")) {
            presenter.insertDiscussMessage(replyBody);
        } else if (replyContent.equals("")) {
            toast = Toast.makeText(getContext(), "回复内容不能为空！", Toast.LENGTH_SHORT);

            toast.show();

            return;
        }

        // Reached after a send, or when replyBody is null and the text is not empty; in both cases
        // the box is closed and cleared.
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
        reply_input.setText("");
        reply_input_ll.setVisibility(View.GONE);

    }

    /**
     * Positive button of the topic delete popup: closes it and asks the presenter to delete the
     * topic whose id the discuss_delete tap stored in topicalId.
     */
    private void onDeleteConfirm(View v) {

        dialog.dismiss();

        try {
            presenter.deleteTopical(topicalId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void showMessageList(List<com.telnobex.sq.bean.respone.selectmessage.Data> dataList) {

    }

    @Override
    public void showMessageResult(SelectMessageResponseBean resultBeans) {

    }

    @Override
    public void showDeleteResult(DeletemessageResponseBean resultBeans) {

    }


    /**
     * Receives the loadTopicTalks result and uses only its first element. On the first load it
     * inserts that topic at index 0 as the list head and ends the animations. Afterwards it
     * replaces the row with the same id, so a reload after a send or other action updates that row
     * in place.
     */
    @Override
    public void showDiscussList(List<Data> dataList) {
        if (!firstLoad) {
            for (int i = 0; i < this.dataList.size(); i++) {
                if (this.dataList.get(i).getId().equals(dataList.get(0).getId())) {
                    this.dataList.set(i, dataList.get(0));
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            firstLoad = false;
            // The finish delays of 500 and 600 ms are the same ones every other completion path in
            // this class uses.
            discuss_frame.finishRefresh(500);
            discuss_frame.finishLoadMore(600);
            this.dataList.add(0, dataList.get(0));
            adapter.notifyDataSetChanged();
        }
        DialogHelper.getInstance().dismissAll();

    }

    /**
     * Handles each page from queryMessages: sets the empty view, manages the "no more" footer and
     * load-more, appends the page after trimming overlap, and removes the current topic so it
     * appears only as the head row.
     */
    @Override
    public void showReplyList(List<Data> list) {
        emp_ll.setVisibility(View.GONE);
        // && binds tighter than ||, so the empty view shows for a null list on any page, or for an
        // empty list on page one.
        if (list == null || list.size() < 1 && pageNo == 1) {
            emp_ll.setVisibility(View.VISIBLE);
        }

        // A non-empty page, or any page while the footer is attached, re-enables load-more and
        // removes the footer; so an empty page adds the footer, and the next result of any size
        // takes it away.
        if (list != null && list.size() >= 1 || emptyFooter != null) {
            discuss_frame.setEnableLoadMore(true);
            if (emptyFooter != null) {
                discuss_shop_lv.removeFooterView(emptyFooter);
                emptyFooter = null;
            }
        } else {
            // A null or empty page with no footer yet disables load-more and adds a grey 12sp "no
            // more" line under the list.
            discuss_frame.setEnableLoadMore(false);
            emptyFooter = new TextView(getContext());
            emptyFooter.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            emptyFooter.setPadding(0, (int) getResources().getDimension(R.dimen.dp_10), 0, (int) getResources().getDimension(R.dimen.dp_10));
            emptyFooter.setGravity(Gravity.CENTER);
            emptyFooter.setText("没有更多啦~");
            emptyFooter.setTextColor(Color.parseColor("#B3B3B3"));
            emptyFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            discuss_shop_lv.addFooterView(emptyFooter);
        }

        if (dataList != null && list != null && list.size() > 0) {
            // Entries at the head of the new page whose crttime is at or after that of the last
            // loaded entry are dropped, stopping at the first older one. With a last loaded time
            // of 1000 and a page of 1200, 1000, 900, 800, the first two are removed and 900, 800
            // are appended.
            if (dataList.size() > 0) {
                // 去掉开头不早于已加载末条的条目
                long lastTime = dataList.get(dataList.size() - 1).getCrttime();
                Iterator<Data> iterator = list.iterator();
                while (iterator.hasNext() && iterator.next().getCrttime() >= lastTime) {
                    iterator.remove();
                }
            }
            dataList.addAll(list);
            // 列表中不显示当前话题本身
            if (!topicalRemoved) {
                Iterator<Data> iterator = dataList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getId().equals(discussItem.getId())) {
                        iterator.remove();
                        topicalRemoved = true;
                        break;
                    }
                }
            }
        }

        // The first page arrives with no adapter and dataList still null, so the append above is
        // skipped; the presenter's list is adopted as dataList and handed to a new DiscussAdapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            // A null first page becomes an empty list so the adapter always has a list.
            dataList = list != null ? list : new ArrayList<Data>();
            if (!topicalRemoved) {
                Iterator<Data> iterator = dataList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getId().equals(discussItem.getId())) {
                        iterator.remove();
                        topicalRemoved = true;
                        break;
                    }
                }
            }
            adapter = new DiscussAdapter(this, this, AppConfig.loginUserId, getContext(), dataList, this, 1);
            discuss_shop_lv.setAdapter(adapter);
        }

        // After the first page, a topic with a non-empty id triggers loadTopicTalks, and the
        // loading state ends in showDiscussList. An item rebuilt from saved state has no id set,
        // so it ends here instead.
        if (!TextUtils.isEmpty(discussItem.getId()) && firstLoad) {
            presenter.loadTopicTalks(discussItem.getId());
        } else {
            firstLoad = false;
            discuss_frame.finishRefresh(500);
            discuss_frame.finishLoadMore(600);
            DialogHelper.getInstance().dismissAll();
        }
    }


    /**
     * Refetches the topic in topicalId so that showDiscussList rebuilds its row.
     */
    @Override
    public void showDeleteMessageError(String error) {
        loadReplies(topicalId);
    }

    /**
     * Same as showDeleteMessageError: the topic in topicalId is reloaded.
     */
    @Override
    public void showDiscussError(String result) {
        loadReplies(topicalId);
    }

    @Override
    public void showReleaseTopicalResult(ReleaseTopicalResponseBean resultBeans) {

    }

    @Override
    public void showDeleteDetail(com.telnobex.sq.bean.respone.discuss_deletemessage.Body body) {

    }

    /**
     * Shows the info text from the response body, then ends refresh, load-more and the waiting
     * dialog.
     */
    @Override
    public void showDiscussAll(DiscussAllResponseBean resultBean) {
        toast = Toast.makeText(getContext(), resultBean.getBody().getInfo(), Toast.LENGTH_SHORT);
        toast.show();

        discuss_frame.finishRefresh(500);
        discuss_frame.finishLoadMore(600);
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void showReleaseDetail(com.telnobex.sq.bean.respone.releasetopical.Body body) {
    }


    /**
     * Reloads the topic last acted on, if one is set, so showDiscussList updates its row.
     */
    @Override
    public void showSendSuccess(String message) {
        if (topicalId != null && !topicalId.equals("")) loadReplies(topicalId);


    }

    @Override
    public void showHotTalkList(List<com.telnobex.sq.bean.respone.selecthottalk.Data> dataList) {

    }

    @Override
    public void showTaskPeople(TaskpeopleResponList dataList) {

    }

    @Override
    public void showStoreUsers(StoreUserResponseBean taskManagerBean) {

    }

    @Override
    public void showStoreUserDetail(com.telnobex.sq.bean.respone.storeuser.Body taskManagerBody) {

    }

    @Override
    public void showLoadingComplete() {

    }

    /**
     * Removes rows whose id equals topicalId, posts an OptionItem of type 8 for other EventBus
     * subscribers and, if the list is now empty, shows the waiting dialog and requests the current
     * page again.
     */
    @Override
    public void showDeleteResultDetail(com.telnobex.sq.bean.respone.discussdelete.Body body) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId().equals(topicalId)) {
                dataList.remove(i);
            }

        }

        EventBus.getDefault().post(new OptionItem(8));

        adapter.notifyDataSetChanged();

        if (dataList.size() < 1) {
            DialogHelper.getInstance().showWaitingDialog(getContext(), this::onBackPressRequested);
            presenter.queryMessages(AppConfig.loginUserId, discussItem.getShopid(), discussItem.getCateid(), discussItem.getKpiid(), discussItem.getRptid(), orderType, 20, pageNo);
        }
    }

    @Override
    public void showNewsDetail(com.telnobex.sq.bean.respone.selectNews.Body body) {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void clearInput() {

    }

    @Override
    public void resetInput() {

    }

    @Override
    public void onSendStart() {

    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showStoreUserError(callback.ErrorInfo error) {

    }

    @Override
    public void showDeleteError(callback.ErrorInfo error) {

    }

    @Override
    public void showReleaseError(callback.ErrorInfo error) {

    }

    /**
     * Inflates the layout and chooses the topic from dataHolder or saved state, then runs initView
     * and sets up the refresh header and footer.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Inside ReportShowActivity the screen is forced to portrait and fullscreen is cleared.
        if (getActivity() instanceof ReportShowActivity) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        View mView = inflater.inflate(R.layout.fragment_discuss_detail, container, false);

        // dataHolder supplies paramStr and the topic when this fragment is opened by navigation.
        if (dataHolder != null) {
            if (dataHolder.param != null) paramStr = (String) dataHolder.param;
            if (dataHolder.data != null) discussItem = (Data) dataHolder.data;
        }

        // Saved state wins over dataHolder; the rebuilt Data carries only the eight saved fields,
        // which include the shop, category, KPI and report ids the page query needs.
        if (savedInstanceState != null) {
            discussItem = new Data();
            discussItem.setKpiname(savedInstanceState.getString("Kpiname"));
            discussItem.setDatechar(savedInstanceState.getString("Datechar"));
            discussItem.setCateid(savedInstanceState.getString("Cateid"));
            discussItem.setShopid(savedInstanceState.getString("Shopid"));
            discussItem.setKpiid(savedInstanceState.getString("Kpiid"));
            discussItem.setRptid(savedInstanceState.getString("Rptid"));
            discussItem.setRptname(savedInstanceState.getString("Rptname"));
            discussItem.setTitlname(savedInstanceState.getString("Titlname"));
            paramStr = savedInstanceState.getString("paramStr");
        }

        // The status bar colour is set only on API levels above LOLLIPOP.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.main_color));
        }

        // initView must run after discussItem is chosen, since it reads the item and starts the
        // first query.
        initView(mView);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 设置header
        MaterialHeader header = new MaterialHeader(getContext());
        // Color.alpha(0) returns 0, which as a colour is fully transparent.
        header.setPrimaryColors(Color.alpha(0));
        discuss_frame.setRefreshHeader(header);

        com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(this.getContext());
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(0));
        discuss_frame.setRefreshFooter(footer);

        return mView;
    }

    /**
     * Detaches the presenter, removes the stored layout listener, unregisters from EventBus and
     * hides the keyboard before the views are destroyed.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) presenter.detachView();
        if (rltDisccsRoot != null)
            rltDisccsRoot.getViewTreeObserver().removeOnGlobalLayoutListener(replyInputLayoutListener);
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);

        super.onDestroyView();
    }

    /**
     * Routes taps by view id; every tap is ignored while a refresh or load-more is running.
     */
    @Override
    public void onClick(View v) {
        if (discuss_frame.isRefreshing() || discuss_frame.isLoading()) return;

        int id = v.getId();
        String userid = AppConfig.loginUserId;

        // The reply icon's tag is its row's action bar, which is toggled and remembered in
        // actionLayout.
        if (id == R.id.discuss_reply_img) {
            actionLayout = (LinearLayout) v.getTag();
            if (actionLayout.getVisibility() == View.VISIBLE) {
                actionLayout.setVisibility(View.GONE);
            } else {
                actionLayout.setVisibility(View.VISIBLE);
            }
        } else if (R.id.release_discus_btn == v.getId()) {

            // Copies the topic's KPI, category, report and shop fields into an IndicatorQuery and
            // asks the host activity, cast to ActivityCallback, to open the release screen (type
            // 24, mode 1) with paramStr.
            IndicatorQuery indicatorQuery = new IndicatorQuery();
            com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data newData = new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data();
            try {
                // A KPI id that is empty or not numeric leaves KPIID unset on newData; the string
                // id still goes into indicatorQuery.KPIID.
                newData.setKPIID(Integer.parseInt(discussItem.getKpiid()));
            } catch (Exception e) {
            }
            newData.setKPIName(discussItem.getKpiname());
            newData.setKPIValue(discussItem.getKpivalue());
            newData.setSubKPIName(discussItem.getSubkpiname());
            newData.setSubKPIValue(discussItem.getSubkpivalue());

            indicatorQuery.data = newData;
            indicatorQuery.Cateid = discussItem.getCateid();          // 品类id
            indicatorQuery.KPIID = discussItem.getKpiid();     // 指标id
            indicatorQuery.titleName = discussItem.getTitlname();
            indicatorQuery.DateChar = discussItem.getDatechar();
            indicatorQuery.MainName = discussItem.getRptname();    // 报表名
            indicatorQuery.ShopID = discussItem.getShopid();           // 门店code
            indicatorQuery.rptid = discussItem.getRptid();             // 报表id

            PageRequest pageRequest = new PageRequest();
            pageRequest.type = 24;
            pageRequest.tag = DiscussReleaseFragment.TAG;
            pageRequest.data = indicatorQuery;
            pageRequest.mode = 1;
            pageRequest.param = paramStr;
            ((ActivityCallback) getActivity()).navigate(pageRequest);


        } else if (v.getId() == R.id.follow_tvb) {
            // Follow toggle. A selected button sends insertMessage linking the topic creator
            // (userid) and the current user (relauserid), then deselects. An unselected one
            // deletes every entry in SqForumMsgDtoNameList whose relauserid is the current user,
            // then selects.
            Data dataItem = (Data) v.getTag();
            topicalId = dataItem.getId();
            actionLayout = (LinearLayout) v.getParent();

            if (v.isSelected()) {
                com.telnobex.sq.bean.request.insertmsg.Body body = new com.telnobex.sq.bean.request.insertmsg.Body();
                body.setUserid(dataItem.getCrtuserid());
                body.setRelauserid(userid);
                body.setTopicalid(topicalId);
                body.setMsgcontent1(dataItem.getRptname());
                body.setMsgcontent2(dataItem.getKpiname());

                presenter.insertMessage(body);

                v.setSelected(false);
            } else {
                for (int i = 0; i < dataItem.getSqForumMsgDtoNameList().size(); i++) {
                    if (dataItem.getSqForumMsgDtoNameList().get(i).getRelauserid().equals(userid)) {
                        presenter.deleteMessage(dataItem.getSqForumMsgDtoNameList().get(i).getId());
                    }
                }

                v.setSelected(true);
            }
            actionLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.reply_tvb) {
            Data dataItem = (Data) v.getTag();
            topicalId = dataItem.getId();
            actionLayout = (LinearLayout) v.getParent();
            // Reply to the topic itself: relauserid and reid are left empty here, while
            // onItemClick sets relauserid to the author of the reply being answered.
            replyBody = new Body();
            replyBody.setRelauserid("");
            replyBody.setUserid(userid);
            replyBody.setTopicalid(topicalId);
            replyBody.setCrtuserid(dataItem.getCrtuserid());

            replyBody.setReid("");


            reply_input_ll.setVisibility(View.VISIBLE);
            reply_input.setFocusable(true);
            reply_input.setFocusableInTouchMode(true);
            reply_input.requestFocus();

            // A failure while building the hint is swallowed and the reply box still opens.
            try {
                reply_input.setHint("回复" + dataItem.getRealName());
            } catch (Exception e) {
            }

            inputMethodManager.showSoftInput(reply_input, InputMethodManager.SHOW_FORCED);

            actionLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.discuss_delete) {
            // Asks for confirmation; onDeleteConfirm or onDeleteCancel handles the answer.
            Data dataItem = (Data) v.getTag();
            topicalId = dataItem.getId();
            dialog = new PopupHelper.Builder(getContext())
                    .setMessage("确定删除吗？")
                    .setPositiveButton(null, this::onDeleteConfirm)
                    .setNegativeButton(null, this::onDeleteCancel)
                    .create();
            dialog.show();
        } else if (v.getId() == R.id.delete_sure) {
            // Confirm button in DeleteReplyWin; its tag is the map built in onItemClick, holding
            // topicalId and replyId.
            Map<String, String> param = (Map) v.getTag();
            topicalId = param.get("topicalId");
            presenter.deleteTalkReply(param.get("replyId"));
            deleteReplyWin.dismiss();
        } else if (v.getId() == R.id.discuss_kpi_area) {
            // A String tag is an item id, with its name and code in tag1 and tag2. Code APPSJXY
            // opens Assistant_DataCollegeActivity and any other code opens
            // Assistant_DataAnalysisActivity, each with the same three extras.
            if (v.getTag() instanceof String) {
                String itemId = (String) v.getTag();
                String name = (String) v.getTag(R.id.tag1);
                String code = (String) v.getTag(R.id.tag2);
                if (code.equals("APPSJXY")) {
                    Intent intent = new Intent(getActivity(), Assistant_DataCollegeActivity.class);
                    intent.putExtra("id", itemId);
                    intent.putExtra("name", name);
                    intent.putExtra("code", code);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), Assistant_DataAnalysisActivity.class);
                    intent.putExtra("id", itemId);
                    intent.putExtra("name", name);
                    intent.putExtra("code", code);
                    startActivity(intent);
                }
            } else {
                // Otherwise the tag is a Data row. With no redirect URL nothing opens; with one,
                // ReportActivity gets the report id, URL, parameters and name in a bundle, plus
                // nameChar when the shop name is set.
                Data dataItem = (Data) v.getTag();
                if(TextUtils.isEmpty(dataItem.getRedirectUrl()))return;
                Intent filterIntent = new Intent(getActivity(), ReportActivity.class);
                Bundle aBundle = new Bundle();
                aBundle.putString("RptUID", dataItem.getRptid());
                aBundle.putString("RptUrl", dataItem.getRedirectUrl());
                aBundle.putString("RptParam", dataItem.getRptparam());
                aBundle.putString("RptName", dataItem.getRptname());
                if (!TextUtils.isEmpty(dataItem.getShopName())) {
                    aBundle.putString("nameChar", dataItem.getShopName());
                }

                filterIntent.putExtra("data", aBundle);
                startActivity(filterIntent);
            }
        }
    }


    private void onDeleteCancel(View v) {
        dialog.dismiss();
    }

    /**
     * The header back area acts like the system back button.
     */
    private void onBackClick(View v) {
        getActivity().onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment registers here and again in each onCreateView, and unregisters in onDestroyView. It joins
        // DiscussActivity's fragmentStack only if it is not already there.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (getActivity() instanceof DiscussActivity) {
            if (!((DiscussActivity) getActivity()).fragmentStack.contains(this))
                ((DiscussActivity) getActivity()).fragmentStack.add(this);
        }
    }

    /**
     * Handles taps on a row's nested reply list. The list's tag is the row's topic, and position
     * indexes that topic's SqForumReplyDtoList.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (discuss_frame.isRefreshing() || discuss_frame.isLoading()) return;

        int vId = parent.getId();
        String userid = AppConfig.loginUserId;

        if (actionLayout != null) actionLayout.setVisibility(View.GONE);

        if (vId == R.id.discuss_reply_lv) {
            Data dataItem = (Data) parent.getTag();
            topicalId = dataItem.getId();

            // Tapping your own reply offers deletion, and tapping anyone else's starts a reply
            // addressed to that reply's author. The author id is trimmed before it is compared
            // with AppConfig.loginUserId, which this class passes as the user id.
            if (dataItem.getSqForumReplyDtoList().get(position).getCrtuserid().trim().equals(userid)) {
                Map<String, String> param = new HashMap<>();
                param.put("topicalId", dataItem.getId());
                param.put("replyId", dataItem.getSqForumReplyDtoList().get(position).getId());

                deleteReplyWin = new DeleteReplyWin(getContext(), this, param);
                // touchY is cut at the decimal point to an int, e.g. 523.75 becomes 523.
                String touchStr = touchY + "";
                touchStr = touchStr.substring(0, touchStr.indexOf("."));

                int y_Param = Integer.parseInt(touchStr);


                // The popup is placed DensityUtil.dp2px(80) above the touch point, offset from the bottom of
                // rltHeaderRoot. If its DensityUtil.dp2px(100) height would reach into the DensityUtil.dp2px(100) band
                // above the screen bottom, it is moved up by its own height.
                int y = y_Param - DensityUtil.dp2px(80);

                int winHeight = DensityUtil.dp2px(100);

                // With dp2px(80) at 240 and dp2px(100) at 300 on a 1920 px screen, a touch at 1700
                // gives y = 1460; since 1460 + 300 exceeds 1620, y becomes 1160. A touch at 1500
                // gives 1260 and stays.
                if (y + winHeight > getContext().getResources().getDisplayMetrics().heightPixels - DensityUtil.dp2px(100)) {
                    y = y - winHeight;
                }

                deleteReplyWin.setOutsideTouchable(true);

                deleteReplyWin.showAsDropDown(rltHeaderRoot, 0, y);
            } else {
                // A reply to someone else's reply is addressed to that reply's author through
                // relauserid, with the topic creator as crtuserid.
                replyBody = new Body();
                replyBody.setRelauserid(dataItem.getSqForumReplyDtoList().get(position).getCrtuserid());

                replyBody.setUserid(userid);

                replyBody.setTopicalid(topicalId);

                replyBody.setCrtuserid(dataItem.getCrtuserid());

                replyBody.setReid("");


                try {
                    reply_input.setHint("回复" + dataItem.getSqForumReplyDtoList().get(position).getCrtUserName());
                } catch (Exception e) {
                }

                reply_input_ll.setVisibility(View.VISIBLE);
                reply_input.setFocusable(true);
                reply_input.setFocusableInTouchMode(true);
                reply_input.requestFocus();

                inputMethodManager.showSoftInput(reply_input, InputMethodManager.SHOW_FORCED);
            }
        }
    }



    /**
     * Hides the keyboard when the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
        super.onPause();
    }

    /**
     * Saves the eight fields that onCreateView reads back, plus paramStr; the topic id, KPI value
     * and sub-KPI fields are not stored.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("Kpiname", discussItem.getKpiname());
        outState.putString("Datechar", discussItem.getDatechar());
        outState.putString("Kpiid", discussItem.getKpiid());
        outState.putString("Shopid", discussItem.getShopid());
        outState.putString("Cateid", discussItem.getCateid());
        outState.putString("Rptid", discussItem.getRptid());
        outState.putString("Rptname", discussItem.getRptname());
        outState.putString("Titlname", discussItem.getTitlname());
        outState.putString("paramStr", paramStr);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }

    /**
     * Only touches on a discuss_reply_lv are recorded; returning false leaves the event to the
     * list, so onItemClick still fires.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.discuss_reply_lv) {
            touchY = event.getRawY();
        }

        return false;
    }

    /**
     * Shows the info text from the delete response body.
     */
    @Override
    public void showDiscussDeleteDetail(com.telnobex.sq.bean.respone.discussdelete.Body body) {
        toast = Toast.makeText(getContext(), body.getInfo(), Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * Shows the error text and ends both animations; the waiting dialog is left open.
     */
    @Override
    public void showRequestError(callback.ErrorInfo error) {
        toast = Toast.makeText(getContext(), error.getErrorText(), Toast.LENGTH_SHORT);
        toast.show();

        // During load-more past page one, pageNo steps back so the next pull asks for the same
        // page; e.g. a failed page 3 leaves pageNo at 2, and the next load-more requests 3 again.
        if (discuss_frame.isLoading() && pageNo > 1) pageNo--;
        discuss_frame.finishRefresh(500);
        discuss_frame.finishLoadMore(600);
    }

    /**
     * Any generic result reloads the topic last acted on through loadReplies.
     */
    @Override
    public void showResult(Object result) {
        loadReplies(topicalId);
    }

    /**
     * Runs on the main thread for EventBus OptionItem events, and only type 4 is handled. Clearing
     * firstLoad and topicalRemoved makes the next page-one result remove the topic again and
     * refetch it as the head row; autoRefresh then triggers onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(OptionItem event) {
        if (event.type == 4) {
            pageNo = 1;
            topicalRemoved = false;
            firstLoad = true;
            discuss_frame.autoRefresh();
        }
    }

    /**
     * Like showRequestError, but uses the error's message text and leaves pageNo unchanged.
     */
    @Override
    public void showLoadMessagesError(callback.ErrorInfo error) {
        toast = Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT);
        toast.show();

        discuss_frame.finishRefresh(500);
        discuss_frame.finishLoadMore(600);
    }

    @Override
    public void showNoMore() {

    }

    @Override
    public void hideKeyboard() {

    }

    /**
     * Returns the empty string for null or empty input, otherwise the input.
     */
    String textOrEmpty(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    @Override
    public void onFragmentMessage(Message message) {

    }


    @Override
    public void navigate(PageRequest param) {

    }

    @Override
    public void showEmptyList() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * No dialog is exposed; callers get null.
     */
    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void enableSendButton() {

    }

    @Override
    public void hideRefresh() {

    }

    /**
     * Closes any waiting dialog, then shows the warning after the "请求失败:" prefix.
     */
    @Override
    public void showWarning(String warn) {

        DialogHelper.getInstance().dismissAll();

        toast = Toast.makeText(getContext(), "请求失败:" + warn, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Public entry that refetches one topic; once firstLoad is false, showDiscussList uses the
     * result to replace that topic's row.
     */
    public void loadReplies(String topicId) {
        presenter.loadTopicTalks(topicId);
    }

    @Override
    public void showCommentError(String error) {
        AppUtils.showToast(getContext(), error);
    }

    @Override
    public void showToast(String msg) {
        AppUtils.showToast(getContext(), msg);
    }

    @Override
    public void showLoadError(String error) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
