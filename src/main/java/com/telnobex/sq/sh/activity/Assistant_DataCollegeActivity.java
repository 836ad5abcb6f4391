/*
 * Shows a paged, searchable list of college articles with a hot-tag strip, a category dropdown and
 * a fragment layer for article detail and category pages. init wires views and listeners, then
 * either opens the detail fragment directly for an intent "id" or runs reloadData, and asks
 * CollegePresenter for category drops and hot tags. The presenter answers through the
 * AssistantView callbacks (showArticleList, showCateDrops, showHotTags, onRequestError). The
 * keyword, tag, category id and page number are shared fields that every list request reads, so
 * reloadData, onLoadMore, onRefresh, the click handlers and the EventBus handler all work on the
 * same query state. navigate dispatches PageRequest codes, and onPause reports dwell times
 * measured from the last onResume as analytics events.
 */
package com.telnobex.sq.sh.activity;

import util.StringUtils2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.assistant_college.CollegeData;
import com.telnobex.sq.bean.respone.assistant_college.CollegeList;
import com.telnobex.sq.bean.respone.assistant_college.CollegeResBean;
import com.telnobex.sq.bean.respone.assistant_college.CollegeResBeans;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.WrapListWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.RecycleViewDivider;
import com.telnobex.sq.sh.SharedPrefs;
import com.telnobex.sq.sh.adapter.find.DatacollegeRecycleAdapt;
import com.telnobex.sq.sh.fragment.find.DataCollegeCateFragment;
import com.telnobex.sq.sh.fragment.find.DataCollegeDscFragment;
import com.telnobex.sq.sh.presenter.CollegePresenter;
import com.telnobex.sq.sh.view.AssistantView;
import com.telnobex.sq.utils.LogUtils;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.LineLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import app.config2.AppConfig;
import app.event.CategorySelectedEvent;
import callback.ErrorInfo;
import failure.PageRequest;

/**
 * The activity is its own click, list-item, refresh and load-more listener and the presenter's
 * view, so UI events and request results all land in this one instance.
 */
public class Assistant_DataCollegeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AssistantView, OnRefreshListener, OnLoadMoreListener {

    /**
     * popFragment and navigate code 88 take fragments out of this list. init shows the list views
     * when it is empty, and onBackPressed pops only while it has entries.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();
    /**
     * The fragment shown over the list. Null means the list itself is showing, and back then
     * finishes the activity.
     */
    private BaseFragment currentFragment;

    @BindView(R.id.txtvTitle_white)
    TextView txtvTitle_white;
    @BindView(R.id.rltBackRoot_white)
    RelativeLayout rltBackRoot_white;
    @BindView(R.id.data_collge_lll)
    LineLinearLayout data_collge_lll;
    @BindView(R.id.data_collge_rv)
    RecyclerView data_collge_rv;
    @BindView(R.id.content_ll)
    LinearLayout content_ll;
    @BindView(R.id.cate_select_tv)
    TextView cate_select_tv;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.search_tv)
    TextView search_tv;
    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refresh_smart;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    private DatacollegeRecycleAdapt adapter;
    private String title;
    private String code;
    private CollegePresenter presenter;
    private Context context;
    private WrapListWin popupWin;
    /**
     * Category id "" means no category filter, matching the id of the all-categories entry that
     * showCateDrops prepends.
     */
    private String categoryName = "";
    private String categoryId = "";
    /**
     * keyword and cateTag are the search text and tag id sent with each list request. lastSearch
     * is the tag name last written into the search box, so reloadData can tell whether the user
     * has edited the box since.
     */
    private String keyword = "";
    private String cateTag = "";
    private String lastSearch = "";
    /**
     * One-based page index. onLoadMore advances it, and reloadData and onRefresh reset it to 1.
     */
    private int pageNum = 1;
    private int pageSize = 15;
    private List<CollegeList> collegeList = new LinkedList<>();
    /**
     * categoryDatas fills the category dropdown; collegeDatas holds the hot tags drawn in
     * data_collge_lll.
     */
    private List<CollegeData> categoryDatas = new LinkedList<>();
    private List<CollegeData> collegeDatas = new LinkedList<>();
    private String baseUrl;
    private InputMethodManager inputMethodManager;
    /**
     * True while the activity was opened straight into article detail by an intent id.
     * onBackPressed then leaves the activity instead of popping back to a list that was never
     * loaded. reloadData clears it.
     */
    private boolean fromIntentId = false;
    /**
     * Marks a load-more request in flight, so onRequestError rolls back pageNum only for that kind
     * of failure.
     */
    private boolean loadingMore = false;

    /**
     * resumeTime is stamped in onResume and startTime at pause. Their difference is the dwell time
     * reported in seconds.
     */
    private long startTime;
    private long resumeTime;

    /**
     * Filled from intent extras in onCreate. A non-empty playId makes the next onPause send one
     * stopover report and then clears it.
     */
    private String playId;
    private String resId;
    private int playType;
    private int resType;

    /**
     * Reveals the tag strip when the finger lifts, but only once hot tags have loaded. Returning
     * false lets the EditText still handle the touch for focus and cursor placement.
     */
    private boolean onSearchTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && collegeDatas.size() > 0) {
            data_collge_lll.setVisibility(View.VISIBLE);
        }
        return false;
    }

    /**
     * The seconds value is truncated: resume at 10 000 ms and pause at 12 900 ms gives diff 2 900
     * and time 2. It is called from onPause, so the interval ends at that pause.
     */
    private void reportPlayStopover() {
        startTime = System.currentTimeMillis();
        long diff = startTime - resumeTime;
        long sec = TimeUnit.MILLISECONDS.toSeconds(diff);

        Map<String, Object> param1 = new HashMap<>();
        param1.put("ymId", AppSession.getAppId());
        param1.put("name", AppSession.getAppName());
        param1.put("orgId", AppConfig.loginOrgId);
        param1.put("userId", AppConfig.userId);
        param1.put("playId", playId);
        param1.put("playType", playType);
        param1.put("resId", resId);
        param1.put("resType", resType);
        param1.put("time", sec);

        MobclickAgent.onEventObject(context, "c_PlayList_forward_stopover", param1);
    }

    /**
     * 初始化组件
     */
    private void init() {

        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the full view rectangle as the outline with alpha 0.25, so the tag strip's
        // elevation shadow is drawn at a quarter opacity.
        data_collge_lll.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRect(0, 0, view.getWidth(), view.getHeight());
                outline.setAlpha(0.25f);
            }
        });

        presenter = new CollegePresenter(this);
        // The default applies only when the key is absent, so the following empty check also
        // covers a stored empty string.
        baseUrl = SharedPrefs.getPreferences(this).getString("SQ_COLLEGE_URL", AppConfig.apiUrl + "SQOpenAPI/");
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = AppConfig.apiUrl + "SQOpenAPI/";
        }

        refresh_smart.setRefreshHeader(AppUtils.createMaterialHeader(context));
        refresh_smart.setRefreshFooter(AppUtils.createRefreshFooter(context));
        refresh_smart.setOnRefreshListener(this);
        refresh_smart.setOnLoadMoreListener(this);

        title = getIntent().getStringExtra("title");
        // Falls back to a fixed default title when the intent carries none.
        if (StringUtils2.isEmpty(title))
            title = "示例课堂";
        code = getIntent().getStringExtra("code");

        txtvTitle_white.setText("" + title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        data_collge_rv.setLayoutManager(layoutManager);
        data_collge_rv.addItemDecoration(new RecycleViewDivider(context, -1, DensityUtil.dp2px(0.5f), Color.parseColor("#99e5e5e5")));

        // On a fresh instance the stack is empty here, so the list and its search header start
        // visible.
        if (fragmentStack.size() < 1) {
            data_collge_rv.setVisibility(View.VISIBLE);
            content_ll.setVisibility(View.VISIBLE);
        }

        edtSearch.setOnTouchListener((v, event) -> onSearchTouch(v, event));
        edtSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        rltBackRoot_white.setOnClickListener(this::onClick);
        search_tv.setOnClickListener(this::onClick);
        cate_select_tv.setOnClickListener(this::onClick);

        String id = getIntent().getStringExtra("id");
        String param = getIntent().getStringExtra("name");
        String tagName = getIntent().getStringExtra("tagName");

        // With an article id, the detail fragment opens directly: requestType 1, the id as data,
        // the "name" extra as param and code as rptId. The list is not requested in this branch.
        if (getIntent() != null && !TextUtils.isEmpty(id)) {

            fromIntentId = true;

            PageRequest pageRequest = new PageRequest(1);
            pageRequest.fragmentName = DataCollegeDscFragment.TAG;
            pageRequest.data = id;
            pageRequest.param = param;
            if (StringUtils2.isEmpty(title))
                title = "示例课堂";
            pageRequest.title = title;
            pageRequest.rptId = code;
            navigate(pageRequest);

        } else {

            // A tagName extra becomes both the box text and lastSearch. reloadData then finds them
            // equal with cateTag still "", so the tag name is sent as the keyword.
            if (getIntent() != null && !TextUtils.isEmpty(tagName)) {

                lastSearch = tagName;
                edtSearch.setText(tagName);

            }

            reloadData();
        }

        // Dropdown categories and hot tags are requested in both branches, so the strip and
        // dropdown fill even when detail opens first.
        presenter.loadCateDrops("ARTICLE_CATE", baseUrl);
        presenter.loadHotTags(baseUrl);
    }

    /**
     * Returning false keeps the IME's default handling after the search action starts a reload.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            reloadData();
        }
        return false;
    }

    /**
     * 重置按钮已选择样式
     */
    private void resetCateSelected() {
        // Registered as the popup's dismiss listener, so the category button loses its selected
        // look however the popup closes.
        cate_select_tv.setSelected(false);
    }

    /**
     * Never resumes an existing instance, so each call creates a new fragment and adds it.
     */
    BaseFragment showFragment(FragmentTransaction ft, FragmentManager fragmentManager, String tag) {
        return showFragment(ft, fragmentManager, tag, false);
    }

    /**
     * The tag is passed to Class.forName, so each fragment TAG must be a fully qualified class
     * name with a public no-argument constructor. With resume true and a fragment already under
     * that tag, the existing one is shown; otherwise a new instance is added to frmContent. The
     * previous current fragment is hidden, the target becomes currentFragment, and the caller must
     * commit ft.
     */
    BaseFragment showFragment(FragmentTransaction ft, FragmentManager fragmentManager, String tag, boolean resume) {
        BaseFragment targetFragment = (BaseFragment) fragmentManager.findFragmentByTag(tag);

        if (targetFragment == null || !resume) {
            try {
                Class fragmentClass = Class.forName(tag);
                targetFragment = (BaseFragment) fragmentClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (resume) {
            ft.show(targetFragment);
        } else {
            ft.add(R.id.frmContent, targetFragment, tag);
        }

        if (currentFragment != null) {
            ft.hide(currentFragment);
        }

        currentFragment = targetFragment;
        return currentFragment;
    }

    /**
     * 通过请求类型和数据封装类型分发BaseFragment的跳转
     *
     * @param pageRequest 页面请求抽象类
     */
    @Override
    public void navigate(PageRequest pageRequest) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // A fragment page covers the list area, so the list and header are hidden before the
        // fragment is shown.
        if (pageRequest.requestType == 1) {
            data_collge_rv.setVisibility(View.GONE);
            content_ll.setVisibility(View.GONE);
        }

        switch (pageRequest.requestType) {
            case 1: {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                BaseFragment baseFragment = showFragment(ft, fragmentManager, pageRequest.fragmentName);
                // The request is handed over through dataHolder before the transaction is
                // committed, and the fragment reads its arguments from there.
                baseFragment.dataHolder = pageRequest;
                ft.commit();
            }
            break;
            // Code 88 removes every fragment in fragmentStack in one transaction, restores the
            // list views and clears currentFragment.
            case 88: {
                FragmentTransaction ft = fragmentManager.beginTransaction();

                for (Fragment fragment : fragmentStack) {
                    ft.remove(fragment);
                }

                fragmentStack.clear();

                data_collge_rv.setVisibility(View.VISIBLE);
                content_ll.setVisibility(View.VISIBLE);

                ft.commit();
                currentFragment = null;
            }
            break;

            // Code 32 opens DiscussActivity in mode 2, with the request data serialized to JSON
            // under "shopData". param is cast, so when present it must be a String.
            case 32: {
                Intent intent = new Intent(Assistant_DataCollegeActivity.this, DiscussActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("shopData", new Gson().toJson(pageRequest.data));
                if (pageRequest.param != null) {
                    bundle.putString("paramStr", (String) pageRequest.param);
                }
                bundle.putInt("type", 2);
                intent.putExtra("data", bundle);

                startActivity(intent);
            }
            break;

            // Code 24 opens DiscussActivity in mode 1 with the data under
            // "ReleaseDiscussDetailData" plus the request flag. The same String rule applies to
            // param.
            case 24: {
                Intent intent = new Intent(Assistant_DataCollegeActivity.this, DiscussActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ReleaseDiscussDetailData", new Gson().toJson(pageRequest.data));
                if (pageRequest.param != null) {
                    bundle.putString("paramStr", (String) pageRequest.param);
                }
                bundle.putInt("flag", pageRequest.flag);
                bundle.putInt("type", 1);
                intent.putExtra("data", bundle);

                startActivity(intent);
            }
            break;

            // Any other request code pops the top fragment.
            default: {
                popFragment();
            }
            break;

        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number advances before the request. If it fails, onRequestError steps it back,
        // so a failed page 3 returns pageNum to 2 and the next pull asks for page 3 again. The
        // query uses the stored keyword and tag, not the current box text.
        ++pageNum;
        loadingMore = true;
        presenter.loadArticleList(pageNum, pageSize, keyword, cateTag, categoryId, baseUrl);

    }

    @Override
    public void showMarketItem(int pos, MarketResBean mMarketResBean) {

    }

    @Override
    public void showCateTagList(CollegeResBeans beans) {

    }

    @Override
    public void showHotTags(CollegeResBeans beans) {
        // A successful response replaces the whole tag list and redraws the strip. A non-zero code
        // shows the server's info text instead.
        DialogHelper.getInstance().dismissAll();
        if (beans.getBody().getCode() == 0) {
            collegeDatas = beans.getBody().getData();
            rebuildCategoryView();
        } else {
            AppUtils.showToast(context, beans.getBody().getInfo());
        }
    }

    @Override
    public void showCateDrops(CollegeResBeans beans) {
        DialogHelper.getInstance().dismissAll();
        if (beans.getBody().getCode() == 0) {
            // Each success replaces the list and puts an all-categories entry with id "" at index
            // 0. Picking it in the popup clears the category filter.
            categoryDatas = beans.getBody().getData();

            CollegeData collegeData = new CollegeData();
            collegeData.setId("");
            collegeData.setName("全部分类");
            categoryDatas.add(0, collegeData);

        } else {
            AppUtils.showToast(context, beans.getBody().getInfo());
        }
    }

    @Override
    public void showArticleDetail(CollegeResBean bean) {

    }

    /**
     * When a current fragment exists it is removed. If more than one stack entry remains, the top
     * is dropped and the new top becomes current. Otherwise the stack is emptied and current
     * becomes null. Without a current fragment, the stack top is removed and the next one, if any,
     * is shown. Whenever nothing is left current, the list views are made visible again.
     */
    void popFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            fragmentTransaction.remove(currentFragment);
            if (fragmentStack.size() > 1) {
                fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
            } else {
                if (fragmentStack.size() > 0)
                    fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = null;
            }
        } else {
            if (fragmentStack.size() > 0) {
                fragmentTransaction.remove(fragmentStack.get(fragmentStack.size() - 1));
                fragmentStack.remove(fragmentStack.size() - 1);
                if (fragmentStack.size() > 0) {
                    currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                    fragmentTransaction.show(currentFragment);
                }
            }
        }

        if (currentFragment != null)
            fragmentTransaction.show(currentFragment);

        if(currentFragment == null) {
            data_collge_rv.setVisibility(View.VISIBLE);
            content_ll.setVisibility(View.VISIBLE);
        }

        fragmentTransaction.commit();
    }

    /**
     * The page is reset to 1 and the keyword is read from the box. Example: tapping tag "A" with
     * id "7" sets cateTag "7" and puts "A" in both the box and lastSearch, so the request carries
     * keyword "" and tag "7". Editing the box to "AB" makes it differ from lastSearch, so the tag
     * is cleared and "AB" is sent as the keyword.
     */
    void reloadData() {
        pageNum = 1;
        fromIntentId = false;
        keyword = edtSearch.getText().toString();
        if (!keyword.equals(lastSearch))
            cateTag = "";
        else if (!TextUtils.isEmpty(cateTag))
            keyword = "";
        data_collge_lll.setVisibility(View.GONE);
        // The waiting dialog can be cancelled through onBackPressRequested, which only dismisses
        // dialogs and leaves the request running.
        DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
        presenter.loadArticleList(pageNum, pageSize, keyword, cateTag, categoryId, baseUrl);

    }

    /**
     * Redraws the tag strip from collegeDatas, appending a sentinel entry whose tagId is " … " and
     * whose name is empty to act as the more button. showHotTags replaces the list before each
     * call. Every item's tagId is dereferenced, so each must be non-null.
     */
    public void rebuildCategoryView() {
        data_collge_lll.removeAllViews();
        rltBackRoot_white.setOnClickListener(this::onClick);

        CollegeData collegeData = new CollegeData();//创建更多对象
        collegeData.setTagId(" … ");
        collegeData.setName("");
        collegeDatas.add(collegeData);//加入列表
        View area_child = null;
        TextView choose_detail_btn = null;
        ImageView choose_img = null;
        Drawable moreDrawable = null;
        for (CollegeData data : collegeDatas) {
            area_child = View.inflate(context, R.layout.item_choose, null);
            choose_detail_btn = (TextView) area_child.findViewById(R.id.choose_detail_btn);
            choose_detail_btn.setBackground(getResources().getDrawable(R.drawable.cornor_all_bg_gray));//设置默认背景
            choose_img = area_child.findViewById(R.id.choose_img);
            choose_img.setVisibility(View.GONE);//默认不可见
            // The sentinel is matched by its tagId text. onClick checks the same string to open
            // the category page instead of filtering.
            if (data.getTagId().equals(" … ")) {//如果是更多对象
                choose_detail_btn.setBackgroundColor(getResources().getColor(R.color.white));//没有边框背景
                moreDrawable = getResources().getDrawable(R.drawable.icon_more);
                moreDrawable.setBounds(0, 0, moreDrawable.getMinimumWidth(), moreDrawable.getMinimumHeight());//设置操作按钮
                choose_detail_btn.setCompoundDrawables(moreDrawable, null, null, null);//左边添加操作按钮，上下右都添加null，注意是上下右
            }
            choose_detail_btn.setOnClickListener(this::onClick);//设置点击事件
            // The tag id stored on the button is what onClick later copies into cateTag.
            choose_detail_btn.setTag(data.getTagId());//设置tag数据
            choose_detail_btn.setText(data.getName());//设置显示名称
            data_collge_lll.addView(area_child);//添加元素
        }

    }

    /**
     * Both refresh indicators are closed on every response, because the callback does not say
     * whether it answered a pull or a load-more. Null data on page 1 shows the empty view; on
     * later pages the current list is kept.
     */
    @Override
    public void showArticleList(CollegeResBean collegeResBean) {
        loadingMore = false;
        DialogHelper.getInstance().dismissAll();
        refresh_smart.finishLoadMore(500);
        refresh_smart.finishRefresh(500);
        if (collegeResBean.getBody().getCode() == 0) {
            if (collegeResBean.getBody().getData() == null) {
                if (pageNum == 1) {
                    emp_ll.setVisibility(View.VISIBLE);
                    refresh_smart.setVisibility(View.GONE);
                }
                return;
            }
            // Page 1 replaces the list and later pages append. The adapter is built once over the
            // same collegeList and is only notified afterwards.
            if (pageNum == 1)
                collegeList.clear();
            collegeList.addAll(collegeResBean.getBody().getData().getList());

            if (adapter == null) {
                // Item clicks are routed to onClick, where views with id content_ctl open article
                // detail.
                adapter = new DatacollegeRecycleAdapt(collegeList, this::onClick);
                data_collge_rv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            if (collegeList.size() < 1) {
                emp_ll.setVisibility(View.VISIBLE);
                refresh_smart.setVisibility(View.GONE);
            } else {
                emp_ll.setVisibility(View.GONE);
                refresh_smart.setVisibility(View.VISIBLE);
            }

        } else {
            AppUtils.showToast(context, collegeResBean.getBody().getInfo());
        }
    }

    @Override
    public void onRequestError(ErrorInfo error) {
        // Only a failed load-more is rolled back. A failed refresh or reload leaves pageNum at 1.
        if (loadingMore && pageNum > 1)
            --pageNum;
        loadingMore = false;
        refresh_smart.finishLoadMore(500);
        refresh_smart.finishRefresh(500);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getMessage());
    }

    /**
     * Pull-to-refresh repeats page 1 with the stored query and no waiting dialog. It does not set
     * loadingMore, so a failure changes no page state.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        presenter.loadArticleList(pageNum, pageSize, keyword, cateTag, categoryId, baseUrl);
    }

    /**
     * A fragment can veto back by returning false from allowBackPress, and then nothing happens.
     * When the activity was opened straight into detail, back uses the default handling instead of
     * returning to the unloaded list.
     */
    @Override
    public void onBackPressed() {

        if (currentFragment == null) {
            finish();
        } else if (currentFragment.allowBackPress()) {
            if (fromIntentId && currentFragment instanceof DataCollegeDscFragment) {
                if (!isFinishing())
                    super.onBackPressed();
            } else {
                if (fragmentStack.size() > 0) {
                    popFragment();
                } else {
                    if (!isFinishing())
                        super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.rltBackRoot_white) {
            onBackPressed();

        } else if (R.id.search_tv == v.getId()) {
            reloadData();

        } else if (R.id.content_ctl == v.getId()) {
            data_collge_lll.setVisibility(View.GONE);

            PageRequest pageRequest = new PageRequest(1);
            pageRequest.fragmentName = DataCollegeDscFragment.TAG;
            pageRequest.data = v.getTag();
            pageRequest.param = v.getTag(R.id.tag1);
            pageRequest.title = title;
            pageRequest.rptId = code;
            navigate(pageRequest);

        } else if (R.id.choose_detail_btn == v.getId()) {
            inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
            if (v.getTag().equals(" … ")) {

                PageRequest pageRequest = new PageRequest(1);
                pageRequest.fragmentName = DataCollegeCateFragment.TAG;
                navigate(pageRequest);

            } else {
                cateTag = (String) v.getTag();
                data_collge_lll.setVisibility(View.GONE);
                lastSearch = ((TextView) v).getText().toString();
                edtSearch.setText(lastSearch);
                reloadData();
            }

        } else if (R.id.cate_select_tv == v.getId()) {
            data_collge_lll.setVisibility(View.GONE);
            // The popup is sized at 120dp wide and 40dp per entry, so six categories give a 240dp
            // tall list. It opens 20 pixels higher than the button's bottom edge.
            int width = (int) getResources().getDimension(R.dimen.dp_120);
            int unitHgt = (int) getResources().getDimension(R.dimen.dp_40);
            cate_select_tv.setSelected(true);
            popupWin = new WrapListWin(context, categoryDatas, null, width, categoryDatas.size() * unitHgt, this::onItemClick);
            // The current category id is passed to the popup.
            popupWin.setKeyword(categoryId);
            popupWin.setOnDismissListener(this::resetCateSelected);
            popupWin.showAsDropDown(cate_select_tv, 0, -20);

        }

    }

    @Override
    public void onHandleMessage(Message message) {

    }

    @Override
    protected void onCreate(@Nullable Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Window features must be requested before setContentView, which is why this precedes it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        Intent g_intent = getIntent();
        if (g_intent != null && !TextUtils.isEmpty(g_intent.getStringExtra("playId"))) {
            new StringBuilder().append("广告5=======onCreate:playId【").append(g_intent.getStringExtra("playId")).append("】");
            new StringBuilder().append("广告5=======onCreate:playType【").append(g_intent.getIntExtra("playType", 0)).append("】");
            new StringBuilder().append("广告5=======onCreate:resId【").append(g_intent.getStringExtra("resId")).append("】");
            new StringBuilder().append("广告5=======onCreate:resType【").append(g_intent.getIntExtra("resType", 0)).append("】");
            this.playId = g_intent.getStringExtra("playId");
            this.playType = g_intent.getIntExtra("playType", 0);
            this.resId = g_intent.getStringExtra("resId");
            this.resType = g_intent.getIntExtra("resType", 0);
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_datacollege);
        context = this;
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // On restore, the last fragment the FragmentManager brought back becomes current. An empty
        // fragment list makes get throw, and the catch leaves currentFragment null. init still
        // reads title and code from the intent afterwards.
        if (paramBundle != null) {
            code = paramBundle.getString("code");
            title = paramBundle.getString("title");
            try {
                currentFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1);//得到最后一个fragment
            } catch (Exception e2) {
                currentFragment = null;
            }
        }

        init();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and EventBus unregistered here, matching the registration in
        // onCreate.
        if (presenter != null)
            presenter.detachView();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        data_collge_lll.setVisibility(View.GONE);
        // Only clicks from the category popup's list are handled. The chosen entry's id becomes
        // the filter and its name the button text, and then page 1 is reloaded.
        if (adapterView.getId() == R.id.more_shop_lv) {
            popupWin.dismiss();
            CollegeData collegeData = (CollegeData) adapterView.getAdapter().getItem(position);
            categoryName = collegeData.getName();
            categoryId = collegeData.getId();
            cate_select_tv.setText(categoryName);

            reloadData();
        }
    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only the first pause after AppSession gets an app id reports dwell time, because
        // clearAppInfo removes the id afterwards. Seconds are truncated as in reportPlayStopover.
        if (AppSession.hasAppId()) {

            startTime = System.currentTimeMillis();
            long diff = startTime - resumeTime;
            long sec = TimeUnit.MILLISECONDS.toSeconds(diff);
            LogUtils.log("应用退出：" + AppSession.getAppName());

            Map<String, Object> param = new HashMap<>();
            param.put("ym_id", AppSession.getAppId());
            param.put("name", AppSession.getAppName());
            param.put("orgid", AppConfig.loginOrgId);
            param.put("time", sec);

            MobclickAgent.onEventObject(this, "apply_dwell_time", param);

            AppSession.clearAppInfo();

        } else {
            LogUtils.log("其他页面进入 不上报友盟");
        }

        // Clearing playId after reporting makes the stopover event fire once per launch that
        // carried one.
        if (!StringUtils2.isEmpty(playId)) {
            LogUtils.log("广告页面进入，需要上报友盟...");
            reportPlayStopover();
            playId = null;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to EasyPermissions with this activity as the receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        resumeTime = System.currentTimeMillis();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // code and title are saved here and read back in onCreate when the activity is recreated.
        outState.putString("code", code);
        outState.putString("title", title);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CategorySelectedEvent event) {

        // Type 1 applies a tag chosen elsewhere, the same way a strip tap does, so the list is
        // searched by tag id. Type 2 only sets the box text; because it differs from lastSearch,
        // reloadData clears any tag and searches by that text.
        if (event.type == 1) {
            lastSearch = event.tagName;
            cateTag = event.tagId;
            edtSearch.setText(event.tagName);
            reloadData();
        } else if (event.type == 2) {
            edtSearch.setText(event.tagName);
            reloadData();
        }
    }

}
