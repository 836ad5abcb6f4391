/*
 * Shows a two-tab message screen, reminders and system notices, each tab a MessageDetailFragment,
 * and opens detail pages over it in the message_rl container. onCreate registers on the EventBus,
 * then init binds views, creates the presenters, asks for message counts and picks the starting
 * tab from the "flag" extra. showNewsData then builds the pager, tabs and unread dots.
 * readIntentExtras runs after init and may open a report or another screen from the modelType
 * extra. navigate hides the list layout message_ll and shows the fragment chosen by a PageRequest
 * type code; popFragment and the back key take it down again, using the shared currentFragment and
 * backStack.
 */
package com.telnobex.sq.sh.activity;

import com.telnobex.sq.shop.logic.GoodsParams;

import util.StringUtils2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.config2.AppConfig;
import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.google.android.material.tabs.TabLayout;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.findst.FindListBean;
import com.telnobex.sq.bean.respone.pushumeng.Data;
import com.telnobex.sq.bean.respone.pushumeng.DataOpen;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.success.Body;
import com.telnobex.sq.bean.respone.success.SuccessResponseBean;
import com.telnobex.sq.bean.respone.tools.ToolsResponse;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.PopWin.DeleteWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.AssistantFragment;
import com.telnobex.sq.sh.fragment.CommondityDetailFragment;
import com.telnobex.sq.sh.fragment.MessageDetailDscFragment;
import com.telnobex.sq.sh.fragment.MessageDetailFragment;
import com.telnobex.sq.shop.logic.BaseParam2;
import com.telnobex.sq.shop.logic.CatesDateParam;
import com.telnobex.sq.shop.logic.ReportQuery;
import com.telnobex.sq.sh.presenter.ComfixOperations;
import com.telnobex.sq.sh.presenter.MessagePresenter;
import com.telnobex.sq.sh.presenter.MessagePresenterImpl;
import com.telnobex.sq.sh.presenter.StockQueryPresenter;
import com.telnobex.sq.sh.push.umeng.JAPushIntentService;
import com.telnobex.sq.sh.view.PushView;
import com.telnobex.sq.sh.view.ToolsView;
import com.telnobex.sq.view.DesignViewpage;

import failure.PageRequest;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 消息界面
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        ToolsView, ViewPager.OnPageChangeListener, PushView {
    public static final String TAG = "MessageFragment";

    /**
     * These fields are not private because MessageActivity_ViewBinding assigns them directly; they
     * are null until init calls ButterKnife.bind.
     */
    @BindView(R.id.head_vp)
    DesignViewpage head_vp;
    @BindView(R.id.head_tab)
    TabLayout head_tab;
    @BindView(R.id.message_imgvBack)
    RelativeLayout imgvBack;
    /**
     * Container that navigate adds detail fragments into, while message_ll, the tab list layout,
     * is hidden.
     */
    @BindView(R.id.message_rl)
    FrameLayout message_rl;
    @BindView(R.id.message_ll)
    LinearLayout message_ll;
    @BindView(R.id.message_clear)
    TextView message_clear;
    /**
     * Set to this in onCreate before init and readIntentExtras, which use it to build intents.
     */
    private Context context;

    private MessagePresenter actionPresenter;

    FragmentStatePagerAdapter pagerAdapter;

    /**
     * titles and fragments share indexes: 0 is "消息提醒" with newsType 1, 1 is "系统通知" with newsType
     * 2. The adapter and the tab loop read both lists by the same position.
     */
    List<String> titles = new LinkedList<String>();
    List<BaseFragment> fragments = new LinkedList<>();

    private ComfixOperations presenter;
    private com.telnobex.sq.bean.respone.news.Data newsData;

    private DeleteWin deleteWin;

    /**
     * Zero-based tab index. init sets it from the "flag" extra minus one (flag 1, the default,
     * gives 0; flag 2 gives 1), and the tab listener updates it. refresh compares currentTab + 1
     * with an event value.
     */
    int currentTab = 0;

    /**
     * Holder reused by readIntentExtras for the values passed to openByModelType.
     */
    private Data pushData = new Data();
    private String modelType = "";
    private String askId = "";
    private String askChar = "";
    private String title = "";
    /**
     * Fragment shown in message_rl. When it is null the list layout is shown again.
     * findOrAddFragment sets it and popFragment replaces or clears it.
     */
    private BaseFragment currentFragment;
    /**
     * onBackPressed calls popFragment while this list has entries, and finishes the activity only
     * when it is empty.
     */
    public List<BaseFragment> backStack = new LinkedList<>();

    /**
     * Reads four string extras. Only a non-empty modelType copies them into pushData and opens a
     * screen, so openByModelType never gets a null type from here.
     */
    private void readIntentExtras() {
        modelType = getIntent().getStringExtra("modelType");
        askId = getIntent().getStringExtra("askId");
        askChar = getIntent().getStringExtra("askChar");
        title = getIntent().getStringExtra("title");


        if (!StringUtils2.isEmpty(modelType)) {
            Logs.json("modelType :" + modelType);
            pushData.setModelType(modelType);
            pushData.setAskId(askId);
            pushData.setAskChar(askChar);
            openByModelType(pushData);
        }
    }


    // 弹出窗体
    private void showDeleteWin(View v) {

        // Created on first use and reused afterwards; imgvBack is only the anchor for a popup
        // centred in the window.
        if (null == deleteWin) {
            deleteWin = new DeleteWin(this, this, null);
        }

        deleteWin.showAtLocation(imgvBack, Gravity.CENTER, 0, 0);
    }

    /**
     * Fills a request parameter and a Bundle for ReportActivity. askKey comes from the first
     * config path that matches askChar; when none matches, the parameter becomes a ReportQuery
     * carrying the report URL and UID.
     */
    private void openReport(Data pushData) {
        BaseParam2 param = new CatesDateParam();
        param.MainName = pushData.getReportName();
        param.name = "所有门店";
        param.rptid = pushData.getAskId();
        param.vtype = "1";

        Intent intent = new Intent(context, ReportActivity.class);
        Bundle bundle = new Bundle();


        bundle.putString("RptName", pushData.getReportName());


        // Turns a null askChar into an empty string before the contains/endsWith checks, since
        // String.contains and endsWith throw on a null argument.
        if (TextUtils.isEmpty(pushData.getAskChar())) {
            pushData.setAskChar("");
        }

        //读取askKey
        if (AppConfig.topspxsAnalysisPath.contains(pushData.getAskChar())) {
            param.askKey = AppConfig.apiKeyN;
        } else if (AppConfig.spycAnalysisPath.endsWith(pushData.getAskChar())) {
            param.askKey = AppConfig.apiKeyL;
        } else if (AppConfig.ssspxsAnalysisPath.endsWith(pushData.getAskChar())) {
            param.askKey = AppConfig.apiKeyM;
        } else if (AppConfig.sxsdxsAnalysisPath.endsWith(pushData.getAskChar())) {
            param.askKey = AppConfig.apiKeyJ;
        } else if (AppConfig.ssyjAnalysisPath.endsWith(pushData.getAskChar())) {
            param.askKey = AppConfig.apiKeyK;
        } else if (AppConfig.sxpdAnalysisPath.endsWith(pushData.getAskChar())) {
            param.askKey = AppConfig.apiKeyI;
        } else if (AppConfig.yjzbAnalysisPath.endsWith(pushData.getAskChar())) {
            param.askKey = AppConfig.apiKeyH;
        } else {
            // Replacing param drops the MainName, name, rptid and vtype set above, and this branch
            // does not assign askKey.
            param = new ReportQuery();
            param.MainName = pushData.getReportName();
            ((ReportQuery) param).RptUrl = pushData.getReportUrl();
            ((ReportQuery) param).RptUID = pushData.getAskId();
            param.rptid = pushData.getAskId();
            bundle.putString("RptUID", pushData.getAskId());
            bundle.putString("RptUrl", pushData.getReportUrl());
        }

        // These puts overwrite the RptUID set in the fallback branch. RptUID ends up as askId in
        // every branch, because both assign rptid = askId.
        bundle.putString("askKey", param.askKey);
        bundle.putString("RptUID", param.rptid);


        // RptUrl is the report URL when one is present, otherwise askChar.
        if (StringUtils2.isEmpty(pushData.getReportUrl())) {
            bundle.putString("RptUrl", pushData.getAskChar());
        } else {
            bundle.putString("RptUrl", pushData.getReportUrl());
        }


        intent.putExtra("data", bundle);
        startActivity(intent);
    }

    private void init() {
        ButterKnife.bind(this);
        presenter = new StockQueryPresenter(this);

        actionPresenter = new MessagePresenterImpl(this);

        // The pager is not built here. showNewsData builds it when it receives a news Data object.
        presenter.loadMessageCounts(AppConfig.loginUserId);

        titles.add("消息提醒");
        titles.add("系统通知");


        message_clear.setOnClickListener(view -> showDeleteWin(view));


        // Builds two list fragments with newsType i + 1, that is 1 and 2.
        for (int i = 0; i < 2; i++) {
            MessageDetailFragment fragment = new MessageDetailFragment();
            fragment.newsType = i + 1;
            fragments.add(fragment);
        }

        if (getIntent() != null) {
            // fragments.get(currentTab) below only works for a flag of 1 or 2.
            currentTab = getIntent().getIntExtra("flag", 1) - 1;

            // A jumpData extra goes to the starting tab's fragment, and the list layout is hidden.
            Serializable serializable = getIntent().getSerializableExtra("jumpData");
            if (serializable != null) {
                MessageDetailFragment mFragment = (MessageDetailFragment) fragments.get(currentTab);
                mFragment.setPendingData(serializable);
            }

            if (serializable != null) {
                message_ll.setVisibility(View.GONE);
            }
        }

        // onClick sends any view other than notify_sure_btn to onBackPressed.
        imgvBack.setOnClickListener(this);
    }

    /**
     * Routes by type code. 5 shows MessageDetailFragment with newsType taken from data. 35 shows
     * MessageDetailDscFragment with a message Data. 105 shows AssistantFragment with name from
     * extra and url from data. 37 restarts HomeActivity. 108 opens the goods report. Any other
     * code pops the current fragment.
     */
    @Override
    public void navigate(PageRequest pr) {

        FragmentManager fm = getSupportFragmentManager();
        // MessageDetailFragment sends its code as action, its data as payload and its text as label.
        if (pr.type == 0) {
            // After this copy, the switch only reads type, data and extra.
            pr.type = pr.action;
            pr.data = pr.payload;
            pr.extra = pr.label;
        }
        switch (pr.type) {
            case 5: {
                FragmentTransaction tx = fm.beginTransaction();

                message_ll.setVisibility(View.GONE);
                BaseFragment target = findOrAddFragment(tx, fm, "MessageDetailFragment");
                // A data value of the wrong type is ignored, so the fragment keeps its old field
                // while the transaction still commits.
                try {
                    ((MessageDetailFragment) target).newsType = (Integer) pr.data;
                } catch (Exception ignored) {
                }
                tx.commit();
            }

            break;
            // Hides message_ll, then shows MessageDetailDscFragment.
            case 35: {
                FragmentTransaction tx = fm.beginTransaction();

                message_ll.setVisibility(View.GONE);
                BaseFragment target = findOrAddFragment(tx, fm, "MessageDetailDscFragment");

                try {
                    ((MessageDetailDscFragment) target).messageData = (com.telnobex.sq.bean.respone.pushumeng.Data) pr.data;
                } catch (Exception ignored) {
                }

                tx.commit();
            }

            break;
            // extra and data are each applied only when non-null, so a reused AssistantFragment
            // keeps its old values for fields not supplied.
            case 105: {
                FragmentTransaction tx = fm.beginTransaction();
                message_ll.setVisibility(View.GONE);
                BaseFragment target = findOrAddFragment(tx, fm, "AssistantFragment");
                try {

                    if (pr.extra != null) {
                        ((AssistantFragment) target).name = (String) pr.extra;
                    }
                    if (pr.data != null) {
                        ((AssistantFragment) target).url = (String) pr.data;
                    }
                } catch (Exception e) {

                }
                tx.commit();
            }
            break;
            case 37:

                Intent intent = new Intent(this, HomeActivity.class);
                // NEW_TASK with CLEAR_TASK removes the activities already in the task, so
                // HomeActivity becomes its root.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(intent);
                break;
            case 108://跳转至商品报表
                // Redirects only when the "SQ_ASK" preferences hold GOODS_REDIRECT == 1 and a
                // non-empty GOODS_URL.
                SharedPreferences goodsSP = getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
                String url = goodsSP.getString("GOODS_URL", "");
                boolean b = goodsSP.getInt("GOODS_REDIRECT", 0) == 1;
                if (b && !url.equals("")) {
                    GoodsParams filter = null;
                    try {
                        filter = (GoodsParams) pr.data;
                    } catch (Exception e) {
                    }
                    // A URL containing "AskApp" opens ReportActivity. Any other URL calls navigate
                    // again as type 105, with the start date as label and the URL as data, so it
                    // lands in the AssistantFragment branch, which does not call navigate again.
                    if (url.contains("AskApp")) {
                        Intent intent1 = new Intent(MessageActivity.this, ReportActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("RptName", "" + filter.getStartDate());
                        bundle.putString("RptUrl", url);
                        bundle.putString("Goods", "" + filter.getFilter());
                        bundle.putString("toTime_Show", filter.getDate());
                        if (null != pr.extra) {
                            bundle.putString("groupID", (String) pr.extra);
                        }
                        intent1.putExtra("data", bundle);
                        startActivity(intent1);
                    } else {
                        pr.type = 105;
                        pr.extra = ((GoodsParams) pr.data).getStartDate();
                        pr.data = url;
                        navigate(pr);
                    }
                } else {//没有跳转至商品数据报表
                    // Without a redirect, CommondityDetailFragment gets the GoodsParams, and extra
                    // is stored in the shared AppConfig.cityName.
                    FragmentTransaction tx = fm.beginTransaction();

                    BaseFragment target = findOrAddFragment(tx, fm, "CommondityDetailFragment");
                    try {
                        ((CommondityDetailFragment) target).setQueryInfo((GoodsParams) pr.data);
                        if (null != pr.extra) {
                            AppConfig.cityName = (String) pr.extra;
                        }
                    } catch (Exception e) {
                    }
                    tx.commit();
                }
                break;
            default:
                popFragment();
                break;

        }
    }

    /**
     * Looks the fragment up by tag. If none exists, it creates it by reflection from
     * "com.telnobex.sq.sh.fragment." plus the tag, so the tag must be the simple class name, and
     * adds it to message_rl under that tag. It hides the previous currentFragment in the same
     * transaction; the caller commits.
     */
    BaseFragment findOrAddFragment(FragmentTransaction tx, FragmentManager fm, String s) {
        BaseFragment target = (BaseFragment) fm.findFragmentByTag(s);
        if (target == null) {
            try {

                Class cls = Class.forName("com.telnobex.sq.sh.fragment." + s);
                target = (BaseFragment) cls.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            tx.add(R.id.message_rl, target, s);
        }
        if (currentFragment != null) {
            tx.hide(currentFragment);
        }

        currentFragment = target;
        return target;
    }


    /**
     * "10" opens a report, "11" opens Assistant_DataCollegeActivity with title and askId, "12"
     * opens ServiceDynamicsActivity, and any other value does nothing.
     */
    public void openByModelType(Data pushData) {
        switch (pushData.getModelType()) {
            case "10":
                openReport(pushData);
                break;
            case "11":
                Intent intent1 = new Intent(context, Assistant_DataCollegeActivity.class);
                intent1.putExtra("name", pushData.getTitle());
                intent1.putExtra("id", pushData.getAskId());
                startActivity(intent1);

                break;
            case "12":
                startActivity(new Intent(context, ServiceDynamicsActivity.class));
                break;
        }
    }

    /**
     * Removes the current fragment. With two or more backStack entries, the last entry becomes
     * current and is shown. With one entry, that entry is dropped and current becomes null. If
     * nothing is current, the last entry is removed and the new last one is shown. Example:
     * backStack [A, B] with C current gives C removed and B shown.
     */
    void popFragment() {
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            tx.remove(currentFragment);
            if (backStack.size() > 1) {
                currentFragment = backStack.get(backStack.size() - 1);
            } else {
                if (backStack.size() > 0)
                    backStack.remove(0);
                currentFragment = null;
            }
        } else {
            if (backStack.size() > 0) {
                tx.remove(backStack.get(backStack.size() - 1));
                backStack.remove(backStack.size() - 1);

                if (backStack.size() > 0) {
                    currentFragment = backStack.get(backStack.size() - 1);
                    tx.show(currentFragment);
                }
            }
        }

        if (currentFragment != null)
            tx.show(currentFragment);
        // With no fragment left, the tab list layout is shown again.
        if (currentFragment == null) {
            message_ll.setVisibility(View.VISIBLE);
        }
        tx.commit();
    }

    @Override
    public void showSuccessBody(Body body) {
        // After a successful clear, it posts EventMessage type 3 with the 1-based page (item 0
        // gives "1") and hides the clear button.
        if (body != null) {
            AppUtils.showToast(this, body.getInfo());

            EventBus.getDefault().post(new EventMessage(3, "" + (head_vp.getCurrentItem() + 1)));
            message_clear.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToolData(com.telnobex.sq.bean.respone.tools.Data data) {

    }

    @Override
    public void showNewsData(com.telnobex.sq.bean.respone.news.Data data) {
        // Kept for the unread counts read in the tab loop below.
        newsData = data;
        // 设置页面适配器，和tablayout联动起来
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        // Removes listeners added by an earlier call, so repeated results do not stack
        // tab-selection listeners.
        head_tab.clearOnTabSelectedListeners();
        head_vp.setAdapter(pagerAdapter);
        head_vp.setIsCanScroll(true);

        // The limit equals the page count, so both list fragments stay alive while switching tabs.
        head_vp.setOffscreenPageLimit(fragments.size());
        head_vp.addOnPageChangeListener(this);
        head_vp.setCurrentItem(currentTab);
        // setupWithViewPager recreates the tabs from the adapter titles, so the custom views have
        // to be set after it.
        head_tab.setupWithViewPager(head_vp, true);

        //初始化所有导航页卡
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = head_tab.getTabAt(i);
            tab.setCustomView(R.layout.message_tab_card);
            TextView imgv = (TextView) tab.getCustomView().findViewById(R.id.news_img);
            TextView txtv = (TextView) tab.getCustomView().findViewById(R.id.item_item_txtv);


            // Tab 0 shows the reminder count and tab 1 the system count.
            int count = 0;
            if (i == 0) {
                count = newsData.getReminedCount();
            } else {
                count = newsData.getSystemCount();
            }

            // The selected tab with unread items hides its dot and turns blue; another tab with
            // unread items shows its dot; a zero count leaves the card as inflated.
            if (i == currentTab && count > 0) {
                imgv.setVisibility(View.GONE);
                txtv.setTextColor(Color.parseColor("#2181d2"));
            } else if (i != currentTab && count > 0) {
                imgv.setVisibility(View.VISIBLE);
            }

            txtv.setText(titles.get(i));

        }


        head_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View itemNewImgv = tab.getCustomView();
                TextView txtv = (TextView) itemNewImgv.findViewById(R.id.item_item_txtv);
                txtv.setTextColor(Color.parseColor("#2181d2"));

                TextView imgvred = (TextView) itemNewImgv.findViewById(R.id.news_img);

                imgvred.setVisibility(View.GONE);

                // Later reads by refresh and showSuccessBody depend on this index.
                currentTab = tab.getPosition();

                // The clear button shows only when the selected tab's fragment already holds
                // messages.
                if (((MessageDetailFragment) fragments.get(currentTab)).getMessages() != null && ((MessageDetailFragment) fragments.get(currentTab)).getMessages().size() > 0) {
                    message_clear.setVisibility(View.VISIBLE);
                } else {
                    message_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                View itemNewImgv = tab.getCustomView();
                if (itemNewImgv != null) {
                    TextView txtv = (TextView) itemNewImgv.findViewById(R.id.item_item_txtv);
                    txtv.setTextColor(Color.GRAY);

                    TextView imgvred = (TextView) tab.getCustomView().findViewById(R.id.news_img);
                    // An unselected tab's dot comes from that fragment's own news data, not from
                    // newsData, and nothing changes while that data is null.
                    com.telnobex.sq.bean.respone.news.Data cd = ((MessageDetailFragment) fragments.get(tab.getPosition())).getNewsData();
                    if (cd == null) return;
                    if (tab.getPosition() == 0 && cd.getReminedCount() > 0) {
                        imgvred.setVisibility(View.VISIBLE);
                    } else if (tab.getPosition() == 1 && cd.getSystemCount() > 0) {
                        imgvred.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void showNewsBody(com.telnobex.sq.bean.respone.selectNews.Body body) {

    }

    @Override
    public void showFindData(com.telnobex.sq.bean.respone.findst.Data data) {

    }

    @Override
    public void showFindList(FindListBean list) {

    }

    @Override
    public void onHandleMessage(Message msg) {
    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // The back key first closes fragments tracked in backStack, and skips the default handling
        // while the activity is finishing.
        if (backStack.size() > 0) {
            popFragment();
        } else if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        // Confirming the delete window clears the list whose type is the current page plus one,
        // then closes the window.
        if (R.id.notify_sure_btn == vId) {
            actionPresenter.clearMessageList(AppConfig.loginUserId, head_vp.getCurrentItem() + 1);
            deleteWin.dismiss();
        } else {
            onBackPressed();
        }


    }

    /**
     * The order matters: the window feature is requested before setContentView, context is set
     * before init, and init runs before readIntentExtras.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        setContentView(R.layout.activity_message);

        // The check avoids registering twice, because EventBus.register throws when the subscriber
        // is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        init();
        readIntentExtras();
    }

    @Override
    public void onDestroy() {
        JAPushIntentService.canShowDialog = true;
        if (EventBus.getDefault().isRegistered(this)) {
            // This clears every sticky event on the default bus, not only those aimed at this
            // activity.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }

    /**
     * Positions 0 and 1 map to type 5 requests with newsType 1 and 2.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        switch (position) {
            case 0: {
                PageRequest pr = new PageRequest();
                pr.type = 5;
                pr.data = 1;
                navigate(pr);
            }
                break;
            case 1: {
                PageRequest pr = new PageRequest();
                pr.type = 5;
                pr.data = 2;
                navigate(pr);
            }
                break;
        }
    }

    @Override
    protected void onResume() {

        // message_ll is checked for null because this can run before or without binding; with no
        // detail fragment open, the list layout is visible again.
        if (currentFragment == null && message_ll != null) {
            message_ll.setVisibility(View.VISIBLE);
        }

        super.onResume();
    }

    /**
     * Type 1 events for the selected tab update the clear button. value must be a decimal tab
     * number (1 or 2), because Integer.parseInt throws otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage eventMessage) {
        if (eventMessage.type == 1 && currentTab + 1 == Integer.parseInt(eventMessage.value)) {
            if (((MessageDetailFragment) fragments.get(currentTab)).getMessages().size() > 0) {
                message_clear.setVisibility(View.VISIBLE);
            } else {
                message_clear.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showToolsResult(ToolsResponse response) {

    }

    @Override
    public void showToolsMessage(String msg) {

    }

    @Override
    public void showToolsCode(CodeBody codeBody) {

    }

    @Override
    public void showPushLists(List<List<com.telnobex.sq.bean.respone.pushumeng.Data>> lists) {

    }

    @Override
    public void showPushOpen(DataOpen op) {

    }

    @Override
    public void showPushMessage(String msg) {

    }

    @Override
    public void showToolsWarning(String warning) {
        // Warnings and request errors are only shown as toasts; other callbacks here do nothing.
        AppUtils.showToast(this, warning);
    }

    @Override
    public void showToolsTip(String tip) {

    }

    @Override
    public void hideToolsLoading() {

    }

    @Override
    public void showToolsEmpty() {

    }

    @Override
    public void showToolsLoadError(String loaderror) {

    }

    @Override
    public void onToolsError(ErrorInfo errorInfo) {

    }

    @Override
    public void onFindListError(ErrorInfo errorInfo) {

    }

    @Override
    public void showPushTip(String tip) {

    }

    @Override
    public void onDeleteDeviceError(ErrorInfo errorInfo) {

    }

    @Override
    public void showBodyDetail(Body body) {

    }

    @Override
    public void showSuccess(SuccessResponseBean success) {

    }

    @Override
    public void onRequestError(ErrorInfo errorInfo) {
        AppUtils.showToast(this, errorInfo.getMessage());
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPushTimeout(ErrorInfo error) {

    }

    @Override
    public void onPushError(ErrorInfo error) {

    }
}
