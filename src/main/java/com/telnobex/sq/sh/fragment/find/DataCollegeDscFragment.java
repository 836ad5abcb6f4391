/*
 * Fragment that shows one learning-article page and the discussion under it. initViews asks
 * CollegePresenter for the article. showArticleDetail stores the detail and recommendations, loads
 * the HTML body into the WebView and may start a video. When the page finishes loading,
 * ArticleWebViewClient fills in the header, tags and related list, hooks image taps back into
 * Java, and asks the discuss presenter for the messages, which arrive in showReplyList. Row
 * actions (reply, delete, follow, delete own reply) share selectedId, replyBody and replyLayout: a
 * click sets them, and the send or confirm step and the presenter callbacks read them later.
 */
package com.telnobex.sq.sh.fragment.find;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.event.CategorySelectedEvent;
import app.event.OptionItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.discussmessageinsert.Body;
import com.telnobex.sq.bean.respone.assistant_college.CollegeResBean;
import com.telnobex.sq.bean.respone.assistant_college.CollegeResBeans;
import com.telnobex.sq.bean.respone.assistant_college.Detail;
import com.telnobex.sq.bean.respone.assistant_college.Recommends;
import com.telnobex.sq.bean.respone.assistant_college.TagList;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.Data;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectmessage.SelectMessageResponseBean;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.SharedPrefs;
import com.telnobex.sq.sh.PopWin.DeleteReplyWin;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_DataCollegeActivity;
import com.telnobex.sq.sh.adapter.common.DiscussAdapter;
import com.telnobex.sq.sh.adapter.find.RecommendsAdapter;
import com.telnobex.sq.shop.logic.IndicatorQuery;
import com.telnobex.sq.sh.presenter.CollegePresenter;
import com.telnobex.sq.sh.presenter.DiscussPresenter;
import com.telnobex.sq.sh.presenter.InsertMessageView;
import com.telnobex.sq.sh.view.AssistantView;
import com.telnobex.sq.sh.view.DiscussView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.JAListView;
import com.telnobex.sq.view.JAWebView;
import com.telnobex.sq.view.LineLinearLayout;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.config2.AppConfig;
import callback.ErrorInfo;
import failure.ActivityCallback;
import failure.PageRequest;

public class DataCollegeDscFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, DiscussView, View.OnTouchListener, WaitingDialog.BackPressCallback, AssistantView {

    public static final String TAG = DataCollegeDscFragment.class.getName();
    @BindView(R.id.web_content)
    JAWebView web_content;
    @BindView(R.id.discuss_frame)
    SmartRefreshLayout discuss_frame;
    @BindView(R.id.txtvTitle_white)
    TextView txtvTitle;
    @BindView(R.id.discuss_lv)
    JAListView discuss_lv;
    @BindView(R.id.Relation_lv)
    JAListView Relation_lv;
    @BindView(R.id.rltBackRoot_white)
    RelativeLayout rltBackRoot;
    @BindView(R.id.rltDsc_Root)
    ConstraintLayout rltDsc_Root;
    @BindView(R.id.reply_input_ll)
    LinearLayout reply_input_ll;
    @BindView(R.id.reply_input)
    public EditText reply_input;
    @BindView(R.id.send_btn)
    Button send_btn;
    @BindView(R.id.dsc_title)
    RelativeLayout dsc_title;
    @BindView(R.id.txtvMore_white)
    TextView txtvMore;
    @BindView(R.id.jz_video)
    JzvdStd jzvdStd;
    @BindView(R.id.nsView)
    NestedScrollView nsView;
    @BindView(R.id.data_collge_lll)
    LineLinearLayout data_collge_lll;
    @BindView(R.id.dsc_from)
    TextView dsc_from;
    @BindView(R.id.time_from)
    TextView time_from;
    @BindView(R.id.aboutes_tv)
    TextView aboutes_tv;
    @BindView(R.id.aboute_tv)
    TextView aboute_tv;
    @BindView(R.id.abstract_tv)
    TextView abstract_tv;

    /**
     * Previous non-zero height of the root layout; zero means no layout has been measured yet (see
     * onLayoutChanged).
     */
    int lastHeight = 0;
    private DiscussAdapter discussAdapter;
    private RecommendsAdapter relationAdapter;
    /**
     * Discuss presenter that handles every discussion request; created in initViews and detached
     * in onDestroyView.
     */
    public InsertMessageView presenter;
    private List<Data> discussList;
    private Context context;
    private CollegePresenter collegePresenter;
    /**
     * Options row of the discussion item the user last opened; at most one is kept visible at a
     * time.
     */
    LinearLayout replyLayout = null;
    /**
     * Reply request prepared by a reply click (reply_tvb or a reply-list item) and sent by
     * send_btn; it must be set before send is pressed.
     */
    Body replyBody;

    private InputMethodManager inputMethodManager;
    public DeleteReplyWin deleteReplyWin;
    /**
     * Raw screen Y of the last touch on a reply list, used to place the delete-reply popup.
     */
    float rawTouchY;

    /**
     * Id of the topic the user last acted on; the delete, refresh and error callbacks all read it.
     */
    private String selectedId;
    private ImgShowWin imgShowWin;

    int pageSize = 20;
    /**
     * Page of messages to request; showReplyList clears the shown list when it is 1.
     */
    int pageNo = 1;

    private Detail detail;
    private List<Recommends> recommends;
    /**
     * Root height taken at the first measured layout, treated as the height with the keyboard
     * closed.
     */
    int initialHeight = 0;
    /**
     * Footer that says there are no more messages; kept so it can be removed before a new one is
     * added.
     */
    private TextView emptyFooter = null;
    private String articleId = "";
    private String title = "";
    private String name = "";
    private String rptId = "";

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(View view) {
        ButterKnife.bind(this, view);
        presenter = new DiscussPresenter(this, context);
        collegePresenter = new CollegePresenter(this);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        discuss_frame.setEnableRefresh(false);

        txtvTitle.setText(title);
        txtvTitle.setAlpha(0);

        txtvMore.setVisibility(View.VISIBLE);
        txtvMore.setText("发布讨论");
        // Any touch on the discussion list closes the open options row and the keyboard, but still
        // lets the list scroll and click.
        discuss_lv.setOnTouchListener((v, event) -> DataCollegeDscFragment.this.hideKeyboardOnTouch(v, event));

        registerLayoutListener();

        setupWebView();

        rltBackRoot.setOnClickListener(this::onClick);

        send_btn.setOnClickListener(this::onClick);
        txtvMore.setOnClickListener(this::onClick);

        // 请求详情列表
        DialogHelper.getInstance().showWaitingDialog(context, this);
        // Base URL priority: the test environment URL first, then the saved SQ_COLLEGE_URL
        // preference, then the config API URL. The empty check also catches a preference that was
        // saved as an empty string.
        String baseUrl = SharedPrefs.getPreferences(getContext()).getString("SQ_COLLEGE_URL", AppConfig.apiUrl + "SQOpenAPI/");
        if (AppSession.isTestEnvironment()) {
            baseUrl = AppSession.apiBaseUrl + "SQOpenAPI/";
        }
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = AppConfig.apiUrl + "SQOpenAPI/";
        }

        collegePresenter.loadArticleDetail(articleId, baseUrl);

        nsView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) { // 设置导航栏背景
                // Scroll past the article title's top padding sets the title alpha. Example:
                // padding 10, height 100, scrollY 60 gives 50 and alpha 0.5 with the shadowed bar.
                // scrollY 120 gives 110 > 100 and alpha 1. scrollY 0 resets the bar to plain white
                // and hides the title.
                float headerHeight = scrollY - dsc_from.getPaddingTop();
                int headViewMaxCanScrollHeight = dsc_from.getHeight();
                if (scrollY <= 0) {
                    txtvTitle.setAlpha(0);
                    dsc_title.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                if (headerHeight > headViewMaxCanScrollHeight) {
                    txtvTitle.setAlpha(1);
                }
                if (headerHeight <= headViewMaxCanScrollHeight && headerHeight > 0) {
                    dsc_title.setBackground(getResources().getDrawable(R.drawable.rect_stroken_customgray_bottom_light)); //有阴影
                    txtvTitle.setAlpha(headerHeight / headViewMaxCanScrollHeight);
                }
            }
        });
    }

    /**
     * Returns false so the touch still reaches the list after the keyboard and options row are
     * closed.
     */
    private boolean hideKeyboardOnTouch(View view, MotionEvent event) {
        if (this.replyLayout != null) {
            this.replyLayout.setVisibility(View.GONE);
        }
        inputMethodManager.hideSoftInputFromWindow(this.reply_input.getWindowToken(), 0);
        return false;
    }

    /**
     * Runs from the confirm dialog's OK button. Exceptions from the delete request are only
     * printed, so the dialog closes even if the request fails.
     */
    private void onDeleteConfirm(View v) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
        try {
            presenter.deleteTopical(selectedId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detects the soft keyboard closing from the root height. Example: initial 1800, the keyboard
     * opens and the height becomes 1100 (changed, not initial, so nothing happens). It closes and
     * the height returns to 1800, which equals the initial height, so the reply box is cleared and
     * hidden. Zero heights before the first layout are ignored.
     */
    private void onLayoutChanged() {
        int currentHeight = rltDsc_Root.getHeight();
        if (currentHeight == 0) {
            return;
        }

        boolean flag = false;
        if (lastHeight == 0) {
            lastHeight = currentHeight;
            initialHeight = currentHeight;
        } else if (lastHeight != currentHeight) {
            flag = true;
            lastHeight = currentHeight;
        }
        if (flag && initialHeight == currentHeight) {
            reply_input.setText("");
            reply_input_ll.setVisibility(View.GONE);
        }
    }


    private void startAnalysis() {
        // Needs the article detail; before showArticleDetail has stored it, a click does nothing.
        if (detail == null) {
            return;
        }
        IndicatorQuery indicatorQuery = new IndicatorQuery();
        indicatorQuery.MainName = name;
        indicatorQuery.KPIID = articleId;
        indicatorQuery.rptid = rptId;

        com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data data1 = new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data();
        // Page title is "category-createTime", or just the create time when the category name is
        // empty.
        if (!TextUtils.isEmpty(detail.getCateName())) {
            indicatorQuery.titleName = detail.getCateName() + "-" + detail.getCreateTime();
        } else {
            indicatorQuery.titleName = detail.getCreateTime();
        }

        data1.setKPIName(detail.getTitle());
        indicatorQuery.data = data1;

        PageRequest pageRequest = new PageRequest();
        pageRequest.requestType = 24;
        pageRequest.mode = 2;
        pageRequest.data = indicatorQuery;

        ((ActivityCallback) getActivity()).navigate(pageRequest);
    }

    @Override
    public void showDiscussList(List<Data> topicalList) {
        for (int i = 0; i < discussList.size(); i++) {
            if (discussList.get(i).getId().equals(topicalList.get(0).getId())) {
                discussList.set(i, topicalList.get(0));
                break;
            }
        }
        discussAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the src of each img tag, case-insensitive. Group 1 is the optional quote and group
     * 2 the value. An unquoted value can run into later attributes, so it is cut at the first
     * whitespace: "<img src=a.png alt=x>" yields "a.png", while src="b.jpg" yields "b.jpg".
     * Returns null rather than an empty array when nothing matches.
     */
    public String[] extractImageSrcs(String input) {
        List<String> result = new ArrayList<String>();
        Pattern p = Pattern
                .compile(
                        "<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>",
                        Pattern.CASE_INSENSITIVE);

        Matcher m = p.matcher(input);
        while (m.find()) {

            String prefix = m.group(1);
            if (prefix == null || prefix.trim().length() == 0) {
                String tmp = m.group(2).split("\\s+")[0];
                result.add(tmp);
            } else {
                result.add(m.group(2));
            }

        }
        if (result.size() == 0) {
            return null;
        }
        return result.toArray(new String[result.size()]);
    }

    /**
     * WebView client that finishes the page once the article HTML has loaded. It uses the detail
     * and recommends fields, so it must only be installed after showArticleDetail stores them.
     */
    public class ArticleWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);

            injectImageClickScript(view);

            relationAdapter = new RecommendsAdapter(context, recommends);

            aboutes_tv.setVisibility(View.VISIBLE);
            aboute_tv.setVisibility(View.VISIBLE);
            Relation_lv.setAdapter(relationAdapter);
            Relation_lv.setOnItemClickListener((parent, view1, position, id) -> DataCollegeDscFragment.this.onItemClick(parent, view1, position, id));

            time_from.setText(detail.getCreateTime());
            dsc_from.setText(detail.getTitle());
            abstract_tv.setText(detail.getAbstracts());
            addTagButtons();

            presenter.queryMessages(AppConfig.loginUserId,"","",articleId,"","1",pageSize,pageNo);
        }

        /**
         * Binds every img element in the loaded page so a tap calls openImage on the Java bridge
         * with the image URL. The bridge name here must equal the one passed to
         * addJavascriptInterface in showArticleDetail.
         */
        private void injectImageClickScript(WebView view) {

            String jsBridgeName = "imagelistener"; // 注入bridge的名字，js和java都调用同一个名字
            String jsCallbackName = "openImage"; // 该方法通过js调用并传值

            // javascript遍历所有img标签，获取图片地址，绑定图片点击事件
            String js = "javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++) " +
                    "{ " +
                    "objs[i].onclick=function() " +
                    " { " +
                    "  window." + jsBridgeName + "." + jsCallbackName + "(this.src); " +
                    " } " +
                    "}" +
                    "})()";

            view.loadUrl(js);
        }
    }

    /**
     * Rebuilds the tag chips from the detail. The container is emptied first, so repeated calls do
     * not pile up chips; a null tag list leaves it empty. Each chip keeps its tag id as the view
     * tag and its name as text, which the choose_detail_btn branch of onClick reads.
     */
    public void addTagButtons() {
        data_collge_lll.removeAllViews();
        View rootView;
        TextView tvb;
        if (detail.getTagList() != null) {
            for (TagList info : detail.getTagList()) {
                rootView = View.inflate(context, R.layout.item_choose, null);
                tvb = rootView.findViewById(R.id.choose_detail_btn);
                if (getContext() != null) {
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.cornor_all_bg_gray);
                    tvb.setBackground(drawable);
                }
                tvb.setText(info.getName());
                tvb.setTag(info.getId());
                tvb.setOnClickListener(this::onClick);
                data_collge_lll.addView(rootView);
            }
        }
    }

    @Override
    public void showSendSuccess(String result) {
        if (selectedId != null && !selectedId.equals("")) {
            refreshDiscuss(selectedId);
        }
    }

    @Override
    public void showWarning(String warning) {
        AppUtils.showToast(context, warning);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDiscussAll(DiscussAllResponseBean body) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, body.getBody().getInfo());
    }

    @Override
    public void showArticleDetail(CollegeResBean resBean) {
        if (resBean.getBody().getCode() == 0) {
            recommends = resBean.getBody().getData().getRecommends();
            detail = resBean.getBody().getData().getDetail();

            if (detail != null) {
                title = detail.getTitle();
                txtvTitle.setText(title);

                String content = detail.getContent();

                String htmlContent = "";
                // Each img tag gets an inline style so images scale to at most 90% of the page
                // width with their ratio kept. The body is then wrapped with margins and a 14px
                // justified font.
                String finalStr = content.replace("<img", "<img style='max-width:90%;height:auto;'");
                htmlContent = "<html>" + "<header>" + "<style type=\"text/css\"> "
                        + "body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:14px;word-wrap:break-word;text-align: justify;}"
                        + "</style></header>" + finalStr + "</html>";

                web_content.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);

                web_content.addJavascriptInterface(new ImageJsBridge(), "imagelistener");
                web_content.setWebViewClient(new ArticleWebViewClient());

                // The video player is shown only for a non-empty URL starting with "http";
                // otherwise it keeps its layout visibility.
                if (!TextUtils.isEmpty(detail.getVideoUrl()) && detail.getVideoUrl().startsWith("http")) {
                    playVideo(detail.getVideoUrl());
                }
            }

        } else {
            AppUtils.showToast(context, resBean.getBody().getInfo());
        }
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Sizes the player to the screen width minus 30dp at 16:9. Example: 1080px width at density 3
     * gives 1080 - 90 = 990, so the height is 990 * 9 / 16 = 556 after integer division.
     */
    void playVideo(String url) {
        jzvdStd.setVisibility(View.VISIBLE);

        int videoWidth = getContext().getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(30);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) jzvdStd.getLayoutParams();
        lp.height = videoWidth * 9 / 16;

        jzvdStd.setUp(url, "");
        Jzvd.setVideoImageDisplayType(0);
    }

    @Override
    public void showArticleList(CollegeResBean body) {

    }

    @Override
    public void showCateDrops(CollegeResBeans body) {

    }

    @Override
    public void showCateTagList(CollegeResBeans body) {
    }

    @Override
    public void showHotTags(CollegeResBeans collegeResBean) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Kept for the presenters, adapters and dialogs created later, which all take this
        // context.
        this.context = context;

    }

    @Override
    public void onClick(View v) {
        // Confirm button of the delete-reply popup. Its tag is the map built in onItemClick; the
        // topic id is saved so the later refresh reloads that topic.
        if (v.getId() == R.id.delete_sure) {

            Map<String, String> map = (Map<String, String>) v.getTag();
            selectedId = map.get("topicalId");
            presenter.deleteTalkReply(map.get("replyId"));
            deleteReplyWin.dismiss();
        } else if (R.id.txtvMore_white == v.getId()) {
            // The header's right text button opens the analysis page for this article.
            startAnalysis();
        } else if (R.id.send_btn == v.getId()) {
            // 回复讨论
            String content = reply_input.getText().toString();

            // The reply is URL-encoded as UTF-8 before sending, so a space becomes "+". Empty
            // input stays empty and hits the empty-content toast, which returns early and leaves
            // the input open.
            try {
                content = URLEncoder.encode(content, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            replyBody.setRecontent(content);

            if (replyBody != null && !replyBody.getRecontent().equals("")) {
                presenter.insertDiscussMessage(replyBody);
            } else if (replyBody.getRecontent().equals("")) {
                AppUtils.showToast(context, "回复内容不能为空");
                return;
            }

            // Only a sent reply gets here: the keyboard closes and the input bar is cleared and
            // hidden.
            inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
            reply_input.setText("");
            reply_input_ll.setVisibility(View.GONE);
        } else if (v.getId() == R.id.reply_tvb) {

            // 回复讨论
            Data data = (Data) v.getTag();
            // Reply to the topic itself: the target is the topic's creator, with empty relauserid
            // and reid. The row's options layout is the button's parent, and it is hidden once the
            // input opens.
            selectedId = data.getId();
            replyLayout = (LinearLayout) v.getParent();
            Body body = new Body();
            body.setRelauserid("");
            body.setUserid(AppConfig.loginUserId);
            body.setTopicalid(selectedId);
            body.setCrtuserid(data.getCrtuserid());
            body.setReid("");
            replyBody = body;

            reply_input_ll.setVisibility(View.VISIBLE);
            reply_input.setFocusable(true);
            reply_input.setFocusableInTouchMode(true);
            reply_input.requestFocus();
            try {
                reply_input.setHint("回复" + data.getRealName());
            } catch (Exception err) {

            }
            // Flag 2 is InputMethodManager.SHOW_FORCED, which opens the keyboard even without an
            // explicit user tap on the field.
            inputMethodManager.showSoftInput(reply_input, 2);

            replyLayout.setVisibility(View.GONE);


        } else if (v.getId() == R.id.discuss_delete) {
            // 删除讨论
            if (replyLayout != null) {
                replyLayout.setVisibility(View.GONE);
            }
            Data data = (Data) v.getTag();
            selectedId = data.getId();
            // On confirm, onDeleteConfirm calls deleteTopical with the selectedId stored here.
            com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(context, "提示", "取消", "确定", "确定删除吗？", v1 -> onDeleteConfirm(v1), v1 -> dismissDeleteDialog(v1));
        } else if (v.getId() == R.id.delete_sure) {

            Map<String, String> map = (Map<String, String>) v.getTag();
            selectedId = map.get("topicalId");
            presenter.deleteTalkReply(map.get("replyId"));
            deleteReplyWin.dismiss();
        } else if (v.getId() == R.id.follow_tvb) {
            // 关注话题

            Data data = (Data) v.getTag();
            selectedId = data.getId();
            replyLayout = (LinearLayout) v.getParent();
            // Each click flips the button's selected state after sending a request. When it is
            // selected, a message for the topic's creator is inserted. When it is not, every
            // message entry in the topic whose relauserid is the current user is deleted.
            if (v.isSelected()) {

                com.telnobex.sq.bean.request.insertmsg.Body body = new com.telnobex.sq.bean.request.insertmsg.Body();
                body.setUserid(data.getCrtuserid());
                body.setRelauserid(AppConfig.loginUserId);
                body.setTopicalid(selectedId);
                body.setMsgcontent1(data.getRptname());
                body.setMsgcontent2(data.getKpiname());

                presenter.insertMessage(body);
                v.setSelected(false);
            } else {

                for (int i = 0; i < data.getSqForumMsgDtoNameList().size(); i++) {
                    if (data.getSqForumMsgDtoNameList().get(i).getRelauserid().equals(AppConfig.loginUserId)) {
                        presenter.deleteMessage(data.getSqForumMsgDtoNameList().get(i).getId());
                    }
                }
                v.setSelected(true);

            }
            replyLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.discuss_reply_img) {

            // 显示回复话题窗口
            if (replyLayout != null && replyLayout != v.getTag()) {
                replyLayout.setVisibility(View.GONE);
            }
            replyLayout = (LinearLayout) v.getTag();
            if (replyLayout.getVisibility() == View.VISIBLE) {
                replyLayout.setVisibility(View.GONE);
            } else {
                replyLayout.setVisibility(View.VISIBLE);
            }
        } else if (R.id.rltBackRoot_white == v.getId()) {
            getActivity().onBackPressed();
        }else if(R.id.choose_detail_btn == v.getId()){
            // Posts the chosen tag's name and id as a CategorySelectedEvent, then asks the host to
            // navigate with request 88.
            EventBus.getDefault().post(new CategorySelectedEvent(((TextView)v).getText().toString(),(String) v.getTag(),2));
            PageRequest pageRequest = new PageRequest(88);
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }
    }

    // 重置讨论
    public void refreshDiscuss(String id) {

        presenter.loadTopicTalks(id);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this fragment once on the hosting activity's fragment stack, only when hosted
        // by Assistant_DataCollegeActivity.
        if (getActivity() instanceof Assistant_DataCollegeActivity) {
            if (!((Assistant_DataCollegeActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_DataCollegeActivity) getActivity()).fragmentStack.add(this);
            }
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            // 注册EventBus事件
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        registerFragment(savedInstanceState);

        // Registered here as well because onDestroyView unregisters; a fragment whose view is
        // rebuilt would otherwise stop getting events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        View view = inflater.inflate(R.layout.fragment_datacollegedsc, container, false);

        // Saved state wins over the dataHolder values, and the keys match onSaveInstanceState.
        // Both must be read before initViews, which uses articleId and title.
        if (savedInstanceState != null) {
            articleId = savedInstanceState.getString("articleID");
            title = savedInstanceState.getString("title");
            name = savedInstanceState.getString("name");
            rptId = savedInstanceState.getString("rptId");
        } else if (dataHolder != null) {
            if (dataHolder.data != null) {
                articleId = (String) dataHolder.data;
            }
            if (dataHolder.title != null) {
                title = (String) dataHolder.title;
            }
            if (dataHolder.name != null) {
                name = (String) dataHolder.name;
            }
            if (dataHolder.rptId != null) {
                rptId = (String) dataHolder.rptId;
            }
        }

        initViews(view);

        com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(context);
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(0));
        discuss_frame.setRefreshFooter(footer);

        MaterialHeader materialHeader = new MaterialHeader(context);
        // Header color has alpha 0, so the pull-down header is drawn transparent; pull-to-refresh
        // is also disabled in initViews.
        materialHeader.setPrimaryColors(Color.argb(0, 0, 129, 210));
        materialHeader.setBackgroundColor(Color.alpha(0));
        discuss_frame.setRefreshHeader(materialHeader);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Video is released here, and the image viewer, presenter view and EventBus registration
        // are all dropped before the view is destroyed.
        if (Jzvd.backPress()) {
            Jzvd.releaseAllVideos();
        }
        if (imgShowWin != null && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }

        if (presenter != null) {
            presenter.detachView();
        }
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On API levels above Lollipop, showing the fragment again sets the status bar back to
        // white.
        if(!hidden && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.initStatusBarDark(getActivity().getWindow(),getActivity(),false);
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The reply list's tag holds its topic. Tapping the user's own reply (creator id trimmed
        // before comparing) opens the delete popup; tapping anyone else's reply prepares a reply
        // to that person.
        if (R.id.discuss_reply_lv == parent.getId()) {

            Data data = (Data) parent.getTag();
            selectedId = data.getId();

            Body body = new Body();

            String userId = AppConfig.loginUserId;
            // 回复讨论信息
            if (data.getSqForumReplyDtoList().get(position).getCrtuserid().trim().equals(userId)) {// 当前用户自己回复的内容，点击删除该回复

                Map<String, String> map = new HashMap<>();
                map.put("topicalId", data.getId());
                map.put("replyId", data.getSqForumReplyDtoList().get(position).getId());
                deleteReplyWin = new DeleteReplyWin(context, this, map);

                // The popup offset is the integer part of the touch Y minus 80dp. When that is too
                // close to the bottom, it moves up another 100dp. Example at density 3 on a 1920px
                // screen: touch 1800.4 gives 1800 - 240 = 1560. Since 1560 + 300 > 1920 - 300, the
                // offset becomes 1260.
                String rawXY = "" + rawTouchY;
                // 弹窗位置：触摸点纵坐标上移，靠近底部时显示在上方
                int yWidth = Integer.parseInt(rawXY.substring(0, rawXY.indexOf("."))) - DensityUtil.dp2px(80);
                if (yWidth + DensityUtil.dp2px(100) > context.getResources().getDisplayMetrics().heightPixels - DensityUtil.dp2px(100)) {
                    yWidth = yWidth - DensityUtil.dp2px(100);
                }
                deleteReplyWin.setOutsideTouchable(true);
                deleteReplyWin.showAsDropDown(txtvTitle, 0, yWidth);
            } else {
                // Reply to a reply: relauserid is the reply's author, and the topic creator stays
                // crtuserid.
                body.setRelauserid(data.getSqForumReplyDtoList().get(position).getCrtuserid());
                body.setUserid(userId);
                body.setTopicalid(selectedId);
                body.setCrtuserid(data.getCrtuserid());
                body.setReid("");
                try {
                    reply_input.setHint("回复" + data.getSqForumReplyDtoList().get(position).getCrtUserName());
                } catch (Exception err) {

                }
                replyBody = body;

                reply_input_ll.setVisibility(View.VISIBLE);
                reply_input.setFocusable(true);
                reply_input.setFocusableInTouchMode(true);
                reply_input.requestFocus();
                inputMethodManager.showSoftInput(reply_input, 2);

            }
        }else if (R.id.Relation_lv == parent.getId()) {
            // Opens a related article with request 1. Its data, title and name match the
            // dataHolder fields onCreateView reads into articleId, title and name.
            Recommends recommend = (Recommends) parent.getAdapter().getItem(position);
            PageRequest pageRequest = new PageRequest(1);
            pageRequest.fragmentName = TAG;
            pageRequest.data = recommend.getId();
            pageRequest.title = recommend.getTitle();
            pageRequest.name = name;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("articleID", articleId);
        outState.putString("title", title);
        outState.putString("name", name);
        outState.putString("rptId", rptId);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touch Y is recorded only for reply lists, before onItemClick reads it. Returning
        // false keeps the list's own handling.
        if (v.getId() == R.id.discuss_reply_lv) {
            rawTouchY = event.getRawY();
            String msg = " : " + event.getY() + " getRawYL: " + event.getRawY();
        }
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
        return false;
    }

    @Override
    public void showDiscussDeleteDetail(com.telnobex.sq.bean.respone.discussdelete.Body body) {
        AppUtils.showToast(context, body.getInfo());
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showRequestError(ErrorInfo e) {
        AppUtils.showToast(context, e.getMessage());
        DialogHelper.getInstance().dismissAll();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(OptionItem optionItem) {

        // Only option types 4 and 8 reload the discussion, from page 1, behind a waiting dialog
        // that can be closed with back.
        if (optionItem.type == 4 || optionItem.type == 8) {
            DialogHelper.getInstance().showWaitingDialog(context, DataCollegeDscFragment.this::onBackPressRequested);
            pageNo = 1;
            presenter.queryMessages(AppConfig.loginUserId,"","",articleId,"","1",pageSize,pageNo);
        }

    }


    @Override
    public void onRequestError(ErrorInfo e) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, e.getMessage());
    }

    @Override
    public void showLoadMessagesError(ErrorInfo e) {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDeleteDetail(com.telnobex.sq.bean.respone.discuss_deletemessage.Body body) {

    }

    @Override
    public void onFragmentMessage(Message msg) {
        if (msg.obj != null) {
            // The message obj must be a list of image URLs, the shape ImageJsBridge posts.
            // Position -1 is passed to the image viewer as is.
            showImageList((List<String>) msg.obj, -1);
        }
    }

    @Override
    public void showHotTalkList(List<com.telnobex.sq.bean.respone.selecthottalk.Data> body) {

    }

    @Override
    public void showMessageList(List<com.telnobex.sq.bean.respone.selectmessage.Data> body) {

    }

    //显示讨论列表
    @Override
    public void showReplyList(List<Data> discusses) {
        // An empty or null page stops load-more and shows a fresh "no more" footer; the old footer
        // is removed first so only one is attached. A non-empty page re-enables load-more only if
        // a footer had been added.
        if (discusses == null || discusses.size() < 1) {
            discuss_frame.setEnableLoadMore(false);
            if (emptyFooter != null) {
                discuss_lv.removeFooterView(emptyFooter);
            }
            emptyFooter = new TextView(context);
            emptyFooter.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            emptyFooter.setPadding(0, (int) getResources().getDimension(R.dimen.dp_10), 0, (int) getResources().getDimension(R.dimen.dp_10));
            emptyFooter.setGravity(Gravity.CENTER);
            emptyFooter.setText("没有更多啦~");
            emptyFooter.setTextColor(Color.parseColor("#B3B3B3"));
            emptyFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            discuss_lv.addFooterView(emptyFooter);
        } else {
            if (emptyFooter != null) {
                discuss_frame.setEnableLoadMore(true);
                discuss_lv.removeFooterView(emptyFooter);
            }
        }

        if (pageNo == 1 && discussList != null) {
            discussList.clear();
        }

        // 添加更新
        if(discussList != null && discusses != null && discusses.size()>0){
            if(discussList.size()>0){

                long minShowTime = discussList.get(discussList.size() - 1).getCrttime();

                Iterator<Data> iterator = discusses.iterator();

                while (iterator.hasNext()) {

                    long filterShowTime = iterator.next().getCrttime();

                    if (filterShowTime >= minShowTime) {
                        iterator.remove();
                    } else {
                        break;
                    }
                }

            }
            discussList.addAll(discusses);
        }

        // On the first result the adapter does not exist yet: discussList becomes the received
        // list object itself (or a new empty list for null), and the adapter is built on it.
        if (discussAdapter != null) {
            discussAdapter.notifyDataSetChanged();
        } else {
            discussList = discusses != null ? discusses : new ArrayList<>();
            discussAdapter = new DiscussAdapter(this, DataCollegeDscFragment.this, AppConfig.loginUserId, context, discussList, this, 3);
            discuss_lv.setAdapter(discussAdapter);
        }
        DialogHelper.getInstance().dismissAll();

        // Refresh and load-more animations finish after 500 ms and 1000 ms.
        discuss_frame.finishRefresh(500);
        discuss_frame.finishLoadMore(1000);
    }

    @Override
    public void showDeleteResultDetail(com.telnobex.sq.bean.respone.discussdelete.Body body) {
        // Drops the deleted topic from the shown list. If that empties the list, page 1 is
        // requested again without changing pageNo.
        for (int i = 0; i < discussList.size(); i++) {
            if (discussList.get(i).getId().equals(selectedId)) {
                discussList.remove(i);
            }
        }
        discussAdapter.notifyDataSetChanged();
        if (discussList.size() < 1) {
            DialogHelper.getInstance().showWaitingDialog(context, DataCollegeDscFragment.this::onBackPressRequested);
            presenter.queryMessages(AppConfig.loginUserId,"","",articleId,"","1",pageSize,1);
        }
    }

    private static void dismissDeleteDialog(View v) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
    }

    /**
     * Each call builds a new image window anchored at the top of the title view; onDestroyView
     * dismisses the last one if it is still showing.
     */
    void showImageList(List<String> imgPaths, int position) {
        imgShowWin = new ImgShowWin(context, imgPaths, position, false);
        imgShowWin.showAtLocation(txtvTitle, Gravity.TOP, 0, 0);
    }

    // webview使用，点击显示图片
    public class ImageJsBridge {
        private String[] imageUrls;

        @JavascriptInterface
        public void openImage(String img) {

            String msg = " : " + img;
            // JavaScript calls arrive off the main thread, so the work is posted to the fragment's
            // handler before touching views.
            handler.post(() -> ImageJsBridge.this.postImageList(img));
        }

        private void postImageList(String Img) {
            // A one-element list holding the tapped image URL becomes the message obj.
            List<String> imgUrlList = new LinkedList<>();
            imgUrlList.add(Img);

            Message msg = handler.obtainMessage();
            msg.obj = imgUrlList;
            handler.sendMessage(msg);
        }


    }

    @Override
    public void showDeleteResult(DeletemessageResponseBean body) {

    }

    @Override
    public void showNewsDetail(com.telnobex.sq.bean.respone.selectNews.Body body) {

    }

    @Override
    public void showDeleteMessageError(String err) {
        // After a failed message delete or discussion call, the topic in selectedId is reloaded so
        // its rows match the server again.
        refreshDiscuss(selectedId);
    }

    @Override
    public void showDiscussError(String err) {
        refreshDiscuss(selectedId);
    }

    @Override
    public void showStoreUserError(ErrorInfo e) {

    }

    @Override
    public void showDeleteError(ErrorInfo e) {

    }

    @Override
    public Dialog getDialog() {
        // Returns null; no dialog is exposed through this view.
        return null;
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void showEmptyList() {

    }

    @Override
    public void clearInput() {

    }

    @Override
    public void enableSendButton() {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showCommentError(String errorMsg) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showMessageResult(SelectMessageResponseBean result) {

    }

    @Override
    public void showReleaseTopicalResult(ReleaseTopicalResponseBean body) {

    }

    @Override
    public void showReleaseDetail(com.telnobex.sq.bean.respone.releasetopical.Body body) {

    }

    @Override
    public void showMarketItem(int id, MarketResBean marketResBean) {

    }

    @Override
    public void showTaskPeople(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showStoreUserDetail(com.telnobex.sq.bean.respone.storeuser.Body body) {

    }

    @Override
    public void showStoreUsers(StoreUserResponseBean body) {

    }

    @Override
    public void showReleaseError(ErrorInfo e) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void hideRefresh() {

    }

    @Override
    public void showResult(Object result) {
        // Any generic presenter result reloads the topic in selectedId.
        refreshDiscuss(selectedId);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showLoadError(String errorMsg) {

    }

    @Override
    public void showNoMore() {

    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void onSendStart() {

    }

    @Override
    public void resetInput() {

    }

    @Override
    public void hideKeyboard() {

    }

    void registerLayoutListener() {
        // Runs after every layout pass of the root, which lets onLayoutChanged see the keyboard
        // open and close.
        rltDsc_Root.getViewTreeObserver().addOnGlobalLayoutListener(() -> onLayoutChanged());
    }

    void setupWebView() {

        // Zoom is off, wide viewport with overview mode fits the content to the width, and
        // JavaScript is on for the image-tap script. A text zoom of 300 renders text at 300
        // percent.
        web_content.setFocusable(false);
        WebSettings webSettings = web_content.getSettings();
        webSettings.setDisplayZoomControls(false); // 隐藏缩放按钮

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局
        webSettings.setTextZoom(300);

    }

}
