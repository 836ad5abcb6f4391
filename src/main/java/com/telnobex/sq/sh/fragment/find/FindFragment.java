/*
 * Builds a home screen with two grids: an upper grid built from the loaded find data, news data
 * and body data, and a lower grid of tool entries. Each entry opens a screen or passes an
 * ActionEvent to the hosting activity. Loading runs from user info to find data and then to
 * discuss and message loads, through two presenters that report back through the view callbacks in
 * this class. Once user info is known, loadData reloads at most once per 30 minutes. The
 * user-management tool is gated by a code sent to the user's phone, and a passed check is cached
 * in SharedPreferences for 24 hours per user id. RefreshEvents from EventBus trigger partial
 * reloads by event type.
 */
package com.telnobex.sq.sh.fragment.find;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.findst.AuthConfigs;
import com.telnobex.sq.bean.respone.findst.Data;
import com.telnobex.sq.bean.respone.findst.FindListBean;
import com.telnobex.sq.bean.respone.findst.ThinkList;
import com.telnobex.sq.bean.respone.findst.ToolList;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.selectNews.Body;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.CommonUtils;
import com.telnobex.sq.sh.AppConfigHolder;
import com.telnobex.sq.sh.AppPreferences;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.activity.Assistant_DailyCheckActivity;
import com.telnobex.sq.sh.activity.Assistant_DataAnalysisActivity;
import com.telnobex.sq.sh.activity.Assistant_DataCollegeActivity;
import com.telnobex.sq.sh.activity.Assistant_DataManageActivity;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.Assistant_GoalActivity;
import com.telnobex.sq.sh.activity.Assistant_GoodsDisplayActivity;
import com.telnobex.sq.sh.activity.Assistant_GoodsNotesActivity;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.activity.Assistant_MustDailyActivity;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.activity.Assistant_UserManageActivity;
import com.telnobex.sq.sh.activity.FSCMActivity;
import com.telnobex.sq.sh.activity.MessageActivity;
import com.telnobex.sq.sh.adapter.find.ThinkListAdapter;
import com.telnobex.sq.sh.adapter.find.ToolListAdapter;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.fragmentop.ActionEvent;
import com.telnobex.sq.sh.fragmentop.ActivityNavigator;
import com.telnobex.sq.sh.listener.LayoutListener;
import com.telnobex.sq.sh.presenter.FindPresenter;
import com.telnobex.sq.sh.presenter.FindPresenterImpl;
import com.telnobex.sq.sh.presenter.ListPresenter;
import com.telnobex.sq.sh.presenter.ListPresenterImpl;
import com.telnobex.sq.sh.view.FindView;
import com.telnobex.sq.sh.view.VerifyView;
import com.telnobex.sq.view.ConfirmDialog;
import com.telnobex.sq.view.JAGridView;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import base.lib.core.config.ApiConstants;
import base.lib.core.net.ErrorEvent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends BaseFragment implements AdapterView.OnItemClickListener, ViewTreeObserver.OnGlobalLayoutListener, FindView, VerifyView, ConfirmDialog.ConfirmListener ,View.OnClickListener{


    @BindView(R.id.thing_tv)
    TextView thing_tv;
    @BindView(R.id.messagedetail_gv_first)
    JAGridView messagedetail_gv_first;
    @BindView(R.id.util_tv)
    TextView util_tv;
    @BindView(R.id.messagedetail_gv_second)
    JAGridView messagedetail_gv_second;
    @BindView(R.id.second_card_ll)
    LinearLayout second_card_ll;
    @BindView(R.id.rltHeaderRoot)
    RelativeLayout rltHeaderRoot;


    /**
     * Set in onAttach and used for adapters, toasts, dialogs and SharedPreferences; onCreateView
     * resets it from getContext when the fragment is restored from saved state.
     */
    private Context context;

    LayoutListener layoutListener;

    View rootView;

    /**
     * Created lazily by whichever data callback arrives first; later callbacks update and notify
     * the existing adapter instead of replacing it.
     */
    private ThinkListAdapter thinkAdapter = null;
    /**
     * Rebuilt on every onFindDataLoaded, and read by onItemClick to map a lower-grid position back
     * to its ToolList.
     */
    private ToolListAdapter toolAdapter = null;

    /**
     * Last non-null result of loadFindData, and one of three inputs shared by the upper-grid
     * adapter.
     */
    private Data findData;

    /**
     * Cleared to null by onDataCleared, and passed to the adapter as its body input.
     */
    private Body bodyData;

    private com.telnobex.sq.bean.respone.news.Data newsData;

    private ListPresenter listPresenter;

    private FindPresenter findPresenter;

    /**
     * Stays null until onUserDataLoaded runs. While it is null, loadData fetches user info instead
     * of find data, and the user-management tool does nothing when tapped.
     */
    private com.telnobex.sq.bean.respone.userinfo.Data userInfo = null;

    //短信验证码弹窗
    private AlertDialog verifyDialog;

    //获取短信验证的计时器
    Timer countdownTimer;
    /**
     * Seconds left before a new code can be requested. The timer thread decrements it from 60 down
     * to -1.
     */
    int countdown;

    /**
     * Points at the resend label of the most recently shown verify dialog, so it is only valid
     * after showVerifyDialog has run.
     */
    TextView resendText;
    private EditText codeEdit;
    /**
     * Tool name saved when the verify dialog opens, so onVerifySuccess can pass it on as the
     * "name" extra.
     */
    private String userName;
    /**
     * Time of the last non-silent find-data load. loadData compares against it to skip reloads
     * within 30 minutes.
     */
    public long lastRefreshTime = 0;
    /**
     * When true, a find-data result does not move lastRefreshTime, so a silent load does not push
     * back the next 30-minute reload.
     */
    private boolean silentRefresh = false;

    public void setLayoutListener(LayoutListener listener) {
        this.layoutListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance and its cached rootView survive configuration changes, which is
        // why onCreateView reuses rootView instead of inflating again.
        setRetainInstance(true);
        EventBus.getDefault().register(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageMode(0);
        if (savedInstanceState != null) {
            context = getContext();
        }
        // The view is inflated and bound only once. Later onCreateView calls return the same
        // rootView, which onDestroyView has already removed from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_fragment, container, false);
            initViews(rootView);

        }
        // onDestroyView unregisters from EventBus, so a recreated view must register again; the
        // isRegistered check avoids registering twice after onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private void initViews(View rootView) {

        ButterKnife.bind(this, rootView);
        // When a status bar height is known, the header grows to 41dp plus that height and is
        // padded by the status bar plus 9dp on top and 8dp at the bottom, so its contents sit
        // below the status bar.
        int statusBarHeight = CommonUtils.getStatusBarHeight(context);
        if (statusBarHeight > 0) {
            int defaultHeight = DensityUtil.dp2px(41F);
            rltHeaderRoot.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(DensityUtil.px2dp(defaultHeight + statusBarHeight))));

            rltHeaderRoot.setPadding(0, statusBarHeight + DensityUtil.dp2px(9F), 0, DensityUtil.dp2px(8f));

        }

        messagedetail_gv_first.setOnItemClickListener(this);
        messagedetail_gv_second.setOnItemClickListener(this);

        // The presenters report back through this fragment's FindView and VerifyView callbacks.
        findPresenter = new FindPresenterImpl(this);
        listPresenter = new ListPresenterImpl(this);
    }

    /**
     * Drops the body data but keeps findData and newsData, then builds or refreshes the upper-grid
     * adapter from what remains.
     */
    @Override
    public void onDataCleared(String msg) {
        bodyData=null;
        if (thinkAdapter == null) {
            thinkAdapter = new ThinkListAdapter(context, findData, findPresenter, bodyData, newsData,this);
            messagedetail_gv_first.setAdapter(thinkAdapter);
        } else {
            thinkAdapter.setFindData(findData);
            thinkAdapter.setNewsData(newsData);
            thinkAdapter.setBody(bodyData);
            thinkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadFailed(String msg) {
        LoadingDialog.getInstance().dismiss();
        CommonUtils.showToast(context, msg);
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onWarning(String warning) {

    }

    /**
     * msg.what is read as the seconds left. Above zero, the label shows the count in a waiting
     * colour; at zero or below, resend is re-enabled with the normal colour.
     */
    @Override
    public void updateCountdown(Message msg) {
        if (msg.what <= 0) {
            resendText.setEnabled(true);
            resendText.setText("重新获取");
            resendText.setTextColor(getResources().getColor(R.color.info_button_ok));
        } else {
            resendText.setText("重新获取(" + msg.what + ")");
            resendText.setTextColor(getResources().getColor(R.color.yellow8));
        }
    }

    @Override
    public Dialog createLoadingDialog() {
        LoadingDialog.getInstance().show(context, "请稍候...", this);
        return LoadingDialog.getInstance().getDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The retained rootView must leave its old parent before the next onCreateView can attach
        // it to a new container.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        viewGroup.removeView(rootView);
        if (listPresenter != null)
            listPresenter.detach();
        if (findPresenter != null)
            findPresenter.detach();

        if (EventBus.getDefault().isRegistered(this)) {
            // Sticky events are cleared together with the unregistration, so they are not
            // delivered again when the view is recreated.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so layoutListener is told only once per registration.
        messagedetail_gv_second.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (layoutListener != null)
            layoutListener.onLayoutFinished(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Taps that come too quickly after the previous one are ignored.
        if (CommonUtils.isFastClick())
            return;
        if (parent.getId() == R.id.messagedetail_gv_first) {
            ThinkList thinkList = (ThinkList) thinkAdapter.getItem(position);

            if (thinkList == null)
                return;

            // Upper-grid items are routed by redirect URL. "APPXX" opens the message screen,
            // "APPTL" hands an ActionEvent to the activity, and any other value opens the data
            // college screen with the item's name and code.
            switch (thinkList.getRedirectUrl()) {
                //消息
                case "APPXX":
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                    break;
                case "APPTL":
                    FragmentActivity fragmentActivity = getActivity();

                    // The event is sent only when the host activity implements ActivityNavigator;
                    // otherwise the tap does nothing.
                    if (fragmentActivity != null && fragmentActivity instanceof ActivityNavigator) {
                        ActionEvent actionEvent = new ActionEvent(30);
                        ((ActivityNavigator) fragmentActivity).handleAction(actionEvent);
                    }

                    break;
                //数据学院
                default:
                    FragmentActivity dataFragmentActivity = getActivity();
                    Intent intent = new Intent(dataFragmentActivity, Assistant_DataCollegeActivity.class);
                    intent.putExtra("title", thinkList.getName());
                    intent.putExtra("code", thinkList.getCode());
                    startActivity(intent);
                    break;
            }
        } else if (parent.getId() == R.id.messagedetail_gv_second) {


            ToolList toolList = (ToolList) toolAdapter.getItem(position);

            // Lower-grid items are matched top to bottom and the first match wins. Most branches
            // test the code, but "APPExcelDC", "APPSPBJ" and "APPBG" are matched on the redirect
            // URL.
            if (toolList.getRedirectUrl() == null)
                return;
            if (toolList.getRedirectUrl().equals("APPExcelDC")) {
                FragmentActivity fragmentActivity = getActivity();

                if (fragmentActivity != null && fragmentActivity instanceof ActivityNavigator) {
                    ActionEvent actionEvent = new ActionEvent(38);
                    ((ActivityNavigator) fragmentActivity).handleAction(actionEvent);
                }
            } else if (toolList.getCode().equals("APPJFKXZS")) {

                FragmentActivity fragmentActivity = getActivity();

                if (fragmentActivity != null && fragmentActivity instanceof ActivityNavigator) {
                    ActionEvent actionEvent = new ActionEvent(16);
                    actionEvent.content = toolList.getName();
                    ((ActivityNavigator) fragmentActivity).handleAction(actionEvent);
                }
            } else if (toolList.getCode().equals("APPRWXZS"))//任务下达
            {
                FragmentActivity fragmentActivity = getActivity();

                Intent intent = new Intent(fragmentActivity, Assistant_TaskActivity.class);
                intent.putExtra("name", toolList.getName());
                startActivity(intent);

            } else if ("APPMRBK".equals(toolList.getCode())) {
                FragmentActivity fragmentActivity = getActivity();

                Intent intent = new Intent(fragmentActivity, Assistant_MustDailyActivity.class);
                intent.putExtra("name", toolList.getName());
                startActivity(intent);

            } else if (toolList.getCode().equals("APPSJshux"))//数据中心
            {
                FragmentActivity fragmentActivity = getActivity();

                Intent intent = new Intent(fragmentActivity, Assistant_DataManageActivity.class);
                intent.putExtra("name", toolList.getName());
                startActivity(intent);
            } else if (toolList.getCode().equals("APPJYRFP"))//经营热反馈
            {
                FragmentActivity fragmentActivity = getActivity();

                Intent intent = new Intent(fragmentActivity, Assistant_DailyCheckActivity.class);
                intent.putExtra("name", toolList.getName());
                startActivity(intent);

            } else if (toolList.getCode().equals("APPYHGL"))//用户管理
            {

                // Nothing happens until user info has loaded. A user with no bound phone only gets
                // a toast, because the verification code is sent to that phone.
                if (userInfo != null) {
                    if (TextUtils.isEmpty(userInfo.getMobilePhone())) {
                        CommonUtils.showToast(context, "请先到个人中心绑定手机");
                    }
                    else {
                        SharedPreferences sharedPreference = context.getSharedPreferences("SQ_ASK", context.MODE_PRIVATE);

                        // The cached check holds only when the stored id matches the current
                        // ApiConstants.userId and is under 86,400,000 ms old. For example, a check
                        // made 25 hours ago gives 90,000,000 ms, so the dialog is shown again.
                        String iduserVerify = sharedPreference.getString("codeVerification", "");
                        long codeTime = sharedPreference.getLong("codeTime", 0L);

                        // 验证过的用户在24小时内无需再次验证
                        if (TextUtils.isEmpty(iduserVerify) || !iduserVerify.equals(ApiConstants.userId) || (System.currentTimeMillis() - codeTime) > 86400 * 1000) {
                            showVerifyDialog(userInfo.getMobilePhone(), "", toolList.getName());
                        } else {
                            FragmentActivity fragmentActivity = getActivity();

                            Intent intent = new Intent(fragmentActivity, Assistant_UserManageActivity.class);
                            intent.putExtra("name", toolList.getName());
                            startActivity(intent);

                        }
                    }
                }

            } else if (toolList.getCode().equals("APPXDXZS"))//巡店巡展
            {

                FragmentActivity fragmentActivity = getActivity();

                Intent intent = new Intent(fragmentActivity, Assistant_CruiseShopActivity.class);
                intent.putExtra("name", toolList.getName());
                // For the cruise, market survey and display tools, the auth config is sent as JSON
                // only when its photo config list is non-empty; otherwise the screen gets no
                // "authConfigs" extra.
                AuthConfigs authConfigs = toolList.getAuthConfigs();
                if (authConfigs != null && authConfigs.getGLOBAL_AUTH_CONFIG_PHOTO()!=null&&authConfigs.getGLOBAL_AUTH_CONFIG_PHOTO().size()>0)
                {
                    intent.putExtra("authConfigs", new Gson().toJson(authConfigs));
                }

                startActivity(intent);
            } else if (toolList.getCode().equals("APPMBGL"))//目标管理
            {

                FragmentActivity fragmentActivity = getActivity();

                Intent intent = new Intent(fragmentActivity, Assistant_GoalActivity.class);
                intent.putExtra("name", toolList.getName());

                startActivity(intent);
            }

            else if (toolList.getCode().equals("APPSXGJ"))//生鲜
            {

                FragmentActivity fragmentActivity = getActivity();

                Intent intent = new Intent(fragmentActivity, Assistant_FreshActivity.class);
                intent.putExtra("name", toolList.getName());

                startActivity(intent);
            }

            else if (toolList.getCode().equals("APPSPSD"))//商品市调
            {

                FragmentActivity fragmentActivity = getActivity();

                Intent intent = new Intent(fragmentActivity, Assistant_MarketSurveyActivity.class);
                intent.putExtra("name", toolList.getName());
                AuthConfigs authConfigs = toolList.getAuthConfigs();
                if (authConfigs != null && authConfigs.getGLOBAL_AUTH_CONFIG_PHOTO()!=null&&authConfigs.getGLOBAL_AUTH_CONFIG_PHOTO().size()>0)
                {
                    intent.putExtra("authConfigs", new Gson().toJson(authConfigs));
                }
                startActivity(intent);
            }

            else if (toolList.getCode().equals("APPZTCL"))//商品陈列
            {

                FragmentActivity fragmentActivity = getActivity();

                Intent intent = new Intent(fragmentActivity, Assistant_GoodsDisplayActivity.class);
                intent.putExtra("name", toolList.getName());
                AuthConfigs authConfigs = toolList.getAuthConfigs();
                if (authConfigs != null && authConfigs.getGLOBAL_AUTH_CONFIG_PHOTO()!=null&&authConfigs.getGLOBAL_AUTH_CONFIG_PHOTO().size()>0)
                {
                    intent.putExtra("authConfigs", new Gson().toJson(authConfigs));
                }
                startActivity(intent);
            }

            else if (toolList.getRedirectUrl().equals("APPSPBJ"))//商品笔记
            {

                FragmentActivity fragmentActivity = getActivity();

                Intent intent = new Intent(fragmentActivity, Assistant_GoodsNotesActivity.class);
                intent.putExtra("name", toolList.getName());

                startActivity(intent);
            } else if (toolList.getRedirectUrl().equals("APPBG"))//数据分析
            {
                FragmentActivity fragmentActivity = getActivity();

                Intent intent = new Intent(fragmentActivity, Assistant_DataAnalysisActivity.class);
                intent.putExtra("name", toolList.getName());
                // The data analysis screen receives the redirect URL as its "code" extra.
                intent.putExtra("code", toolList.getRedirectUrl());
                startActivity(intent);
            } else if (toolList.getCode().equals("APP1011"))//供应链管理
            {
                FragmentActivity fragmentActivity = getActivity();

                Intent intent = new Intent(fragmentActivity, FSCMActivity.class);
                intent.putExtra("name", toolList.getName());
                // The supply-chain screen receives the redirect URL as its "url" extra.
                intent.putExtra("url", toolList.getRedirectUrl());
                startActivity(intent);
            }

            else if (!toolList.getCode().equals(""))
            {

                // Any item with a non-empty code that matched no earlier branch is sent to the
                // activity as an action carrying its redirect URL and name. Items with an empty
                // code are ignored.
                ActionEvent actionEvent = new ActionEvent(105);
                actionEvent.content = toolList.getRedirectUrl();
                actionEvent.title = toolList.getName();
                ((ActivityNavigator) getActivity()).handleAction(actionEvent);
            }
        }
    }

    @Override
    public void onBodyLoaded(Body body) {

        // Stores the body and builds or refreshes the upper-grid adapter while keeping the current
        // find and news data.
        bodyData = body;

        if (thinkAdapter == null) {
            thinkAdapter = new ThinkListAdapter(context, findData, findPresenter, bodyData, newsData,this);
            messagedetail_gv_first.setAdapter(thinkAdapter);
        } else {
            thinkAdapter.setFindData(findData);
            thinkAdapter.setNewsData(newsData);
            thinkAdapter.setBody(bodyData);
            thinkAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onUserInfoBean(UserInfoResponeBean bean) {

    }

    @Override
    public void onEmptyResult() {

    }

    @Override
    public void onNewsDataLoaded(com.telnobex.sq.bean.respone.news.Data d) {
        // Stores the news data and builds or refreshes the upper-grid adapter with the current
        // find and body data.
        newsData = d;

        if (thinkAdapter == null) {
            thinkAdapter = new ThinkListAdapter(context, findData, findPresenter, bodyData, newsData,this);
            messagedetail_gv_first.setAdapter(thinkAdapter);
        } else {
            thinkAdapter.setFindData(findData);
            thinkAdapter.setNewsData(newsData);
            thinkAdapter.setBody(bodyData);
            thinkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCodeSent(CodeBody body) {
        LoadingDialog.getInstance().dismiss();
        // A code of 0 starts the resend countdown. Any other code shows the server's info text and
        // re-enables resend if the dialog is still open.
        if (body.getCode() == 0) {
            countdownTimer = new Timer();
            countdown = 60;
            // Runs once a second starting at once, sending 60, 59 and so on down to 0, which is 61
            // messages. After 0 is sent the counter reaches -1 and the timer stops itself;
            // dismissing the dialog also cancels it.
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(countdown--);
                    if (countdown == -1) {
                        countdownTimer.cancel();
                        countdownTimer.purge();
                    }
                }
            }, 0, 1000);
        } else {
            CommonUtils.showToast(context, body.getInfo());
            if (verifyDialog != null && verifyDialog.isShowing()) {
                resendText.setEnabled(true);
            }
        }
    }

    @Override
    public void onActionError(ErrorEvent e) {

    }

    @Override
    public void onHandleError(ErrorEvent e) {

    }


    @Override
    public void onError(ErrorEvent event) {
        LoadingDialog.getInstance().dismiss();
        CommonUtils.showToast(context, event.getMessage());
    }

    @Override
    public void onErrorToast(ErrorEvent event) {
        Toast.makeText(context, event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFindDataLoaded(Data data) {

        // A null result keeps the previous findData and lastRefreshTime.
        if (data != null) {
            findData = data;

            if (!silentRefresh)
            {
                lastRefreshTime = System.currentTimeMillis();
            }

            List<ToolList> toolLists = findData.getToolList();

            // The tool coded "APPRWXZS" supplies the global auth config, but only when its photo
            // config list is non-empty. The loop does not break, so the last such tool wins; if
            // none qualifies, the value stays null as cleared in onUserDataLoaded.
            for (ToolList toolList : toolLists) {
                if (toolList.getCode().equals("APPRWXZS"))//任务下发
                {
                    AuthConfigs authConfigs = toolList.getAuthConfigs();

                    if (authConfigs != null && authConfigs.getGLOBAL_AUTH_CONFIG_PHOTO()!=null&&authConfigs.getGLOBAL_AUTH_CONFIG_PHOTO().size()>0) {
                        AppConfigHolder.authConfigs = toolList.getAuthConfigs();
                    }

                }

            }

        }
        // Discuss and message loads run after every find-data result, so the other upper-grid
        // inputs follow the new data.
        findPresenter.loadDiscuss(ApiConstants.userId);
        findPresenter.loadMessages(ApiConstants.userId);

        // Both branches set a fresh adapter built from the new tool list.
        if (toolAdapter == null) {
            toolAdapter = new ToolListAdapter(context, data.getToolList(), findPresenter, this);
            messagedetail_gv_second.setAdapter(toolAdapter);
        } else {
            toolAdapter = new ToolListAdapter(context, findData.getToolList(), findPresenter, this);
            messagedetail_gv_second.setAdapter(toolAdapter);
        }

        // When the "SQ_COLLEGE" preference is 0 (the default is 1), the first upper-grid item
        // coded "APPSJXY" is removed from the loaded list itself. The break stops iteration right
        // after the removal, so the loop never continues over the modified list.
        if (AppPreferences.getPreferences(getContext()).getInt("SQ_COLLEGE", 1) == 0) {
            for (ThinkList thinkList : findData.getThinkList()) {
                if (thinkList.getCode().equals("APPSJXY")) {
                    findData.getThinkList().remove(thinkList);
                    break;
                }
            }
        }

        if (thinkAdapter == null) {
            // A first build passes null as the body; the existing adapter keeps its body, and only
            // its find and news data are updated.
            thinkAdapter = new ThinkListAdapter(context, findData, findPresenter, null, newsData,this);
            messagedetail_gv_first.setAdapter(thinkAdapter);
        } else {
            thinkAdapter.setFindData(findData);
            thinkAdapter.setNewsData(newsData);
            thinkAdapter.notifyDataSetChanged();
        }
        messagedetail_gv_first.setFocusable(true);
        messagedetail_gv_first.setFocusableInTouchMode(true);
        messagedetail_gv_first.requestFocus();
    }

    @Override
    public void onFindListLoaded(FindListBean bean) {
        Toast.makeText(context, bean.getBody().getInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUiEvent(ActionEvent actionEvent) {

    }

    @Override
    public void onUserDataLoaded(com.telnobex.sq.bean.respone.userinfo.Data data) {

        // Records the current user id under "UserId" in the same preferences file that holds the
        // verification cache.
        SharedPreferences sharedPreference = context.getSharedPreferences("SQ_ASK", context.MODE_PRIVATE);

        sharedPreference.edit().putString("UserId", ApiConstants.userId).commit();

        userInfo = data;

        // Clears the shared auth config before the reload, so onFindDataLoaded sets it fresh for
        // this user.
        AppConfigHolder.authConfigs=null;
        findPresenter.loadFindData(data.getId(), data.getOrgId());
    }

    /**
     * Public entry for loading the screen. It creates the presenters when they are missing, so it
     * also works before initViews has run.
     */
    public void loadData(boolean silent) {

        silentRefresh = silent;

        if (listPresenter == null)
            listPresenter = new ListPresenterImpl(this);

        if (findPresenter == null)
            findPresenter = new FindPresenterImpl(this);

        // Without user info, loading starts from the user-info request and continues through
        // onUserDataLoaded. With user info, find data is reloaded only if more than 1,800,000 ms
        // have passed since lastRefreshTime. For example, a call 20 minutes after a load does
        // nothing.
        if (userInfo == null)
            listPresenter.loadUserInfo(ApiConstants.token);//拉取用户信息
        else {

            long curTime = System.currentTimeMillis();

            // 距上次刷新超过30分钟才重新拉取
            if (curTime - lastRefreshTime > 1800 * 1000)
            {
                findPresenter.loadFindData(userInfo.getId(), userInfo.getOrgId());
            }
        }

    }

    //弹出验证码弹窗
    void showVerifyDialog(String mobile, String idUser, String title) {
        // Builds a new dialog view on each call and rebinds codeEdit and resendText to it. All
        // three buttons are routed to onClick.
        View dialogView = View.inflate(context, R.layout.dialog_verify, null);
        codeEdit = dialogView.findViewById(R.id.reg_editText);
        TextView reg_tv_number = dialogView.findViewById(R.id.reg_tv_number);
        ImageView reg_iv_close = dialogView.findViewById(R.id.reg_iv_close);
        resendText = dialogView.findViewById(R.id.reg_tv_resend);
        TextView reg_tv_submit = dialogView.findViewById(R.id.reg_tv_submit);
        resendText.setOnClickListener(this::onClick);
        reg_tv_submit.setOnClickListener(this::onClick);
        reg_iv_close.setOnClickListener(this::onClick);
        userName=title;
        reg_tv_number.setText(CommonUtils.formatPhone(mobile));
        //弹出验证码
        verifyDialog = new AlertDialog.Builder(context).create();
        // Touching outside does not close the dialog; it is closed by the close button, a
        // successful check, or dismiss.
        verifyDialog.setCanceledOnTouchOutside(false);
        verifyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
            }
        });
        verifyDialog.setView(dialogView);
        verifyDialog.show();
    }

    @Override
    public void onVerifySuccess(String idUser) {
        // Caches the passed check under the current user id with the current time, which lets the
        // user-management tool skip the dialog for the next 24 hours. Then it closes the dialog
        // and opens that screen.
        LoadingDialog.getInstance().dismiss();
        SharedPreferences sharedPreference = context.getSharedPreferences("SQ_ASK", context.MODE_PRIVATE);
        sharedPreference.edit().putString("codeVerification", ApiConstants.userId)
                .putLong("codeTime", System.currentTimeMillis())
                .commit();

        verifyDialog.dismiss();
        FragmentActivity fragmentActivity = getActivity();

        Intent intent = new Intent(fragmentActivity, Assistant_UserManageActivity.class);
        intent.putExtra("name", userName);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (R.id.reg_tv_resend == v.getId()) {
            if (userInfo != null) {
                // Resend stays disabled until the countdown reaches 0 or onCodeSent reports a
                // failure.
                resendText.setEnabled(false);
                LoadingDialog.getInstance().show(context, "正在发送...", this::onEmptyResult);
                findPresenter.sendVerifyCode(userInfo.getMobilePhone());
            }
        } else if (R.id.reg_tv_submit == v.getId()) {
            LoadingDialog.getInstance().show(context, "正在加载...", this::onEmptyResult);
            // The entered code is trimmed before it is checked against the user's phone.
            findPresenter.checkVerifyCode(userInfo.getMobilePhone(), codeEdit.getText().toString().trim());
        } else if (R.id.reg_iv_close == v.getId()) {
            if(verifyDialog!=null&&verifyDialog.isShowing())
                verifyDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent refreshEvent) {
        // Each RefreshEvent reaches all three subscribers, and each one acts only on its own
        // types: 1 or 3 reload messages, 12 reloads discuss, and 2 reloads user info.
        if (refreshEvent.type == 1 || refreshEvent.type == 3) {
            findPresenter.loadMessages(ApiConstants.userId);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDiscuss(RefreshEvent refreshEvent) {
        if (refreshEvent.type == 12) {
            findPresenter.loadDiscuss(ApiConstants.userId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshs(RefreshEvent refreshEvent) {
        // Reloading user info also leads to a fresh find-data load through onUserDataLoaded,
        // whatever the 30-minute window.
        if (refreshEvent.type == 2)
            //刷新用户信息
            listPresenter.loadUserInfo(ApiConstants.token);

    }


}
