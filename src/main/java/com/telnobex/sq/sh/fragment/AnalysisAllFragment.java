/*
 * Shows a two-pane report catalogue: a left list of top-level menu entries and a right list
 * holding every child report of those entries in one flat sequence. loadData asks the SettingsView
 * presenter for the report tree with the access token. showReportNode fills the static menuItems
 * and the subItems list from a tree node and tags each child with its parent's name and code.
 * Tapping a menu entry scrolls the right list to that entry's first child, and scrolling the right
 * list moves the left selection to match. Tapping a report records the click locally, sends an
 * analytics event, then picks a destination from its redirect URL and hands a PageRequest to the
 * hosting ActivityCallback.
 */
package com.telnobex.sq.sh.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataBean;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.collect.reporttree.ReportCollectResponeBean;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicFence;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.logout.LogoutResponeBean;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportAppListBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportData;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.extend.PermissionKt;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.HTMLActivity;
import com.telnobex.sq.sh.adapter.common.AnalysisItemAdapterNew;
import com.telnobex.sq.sh.adapter.common.AnalysisSubItemAllAdapter;
import com.telnobex.sq.shop.logic.CategoryRangeQuery;
import com.telnobex.sq.shop.logic.GoodsDateQuery;
import com.telnobex.sq.shop.logic.CategoryDayQuery;
import com.telnobex.sq.shop.logic.ReportQuery;
import com.telnobex.sq.shop.logic.CatesDateParam;
import com.telnobex.sq.shop.logic.ItemRecord;
import com.telnobex.sq.shop.logic.CatesCompParam;
import com.telnobex.sq.shop.logic.DateRangeParam;
import com.telnobex.sq.shop.logic.FragmentCallback;
import com.telnobex.sq.shop.logic.CatesDayParam;
import com.telnobex.sq.shop.logic.TopCountParam;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.utils.LocationUtils;
import com.telnobex.sq.sh.utils.PermissionUtils;
import com.telnobex.sq.sh.utils.UrlBuilder;
import com.telnobex.sq.sh.view.recyclerview.BaseRecyclerViewAdater;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.LineLinearLayout;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import app.config2.AppConfig;

import db.ItemQueryHelper;

import callback.ErrorInfo;

import app.event.IndexHolder;

import logging.AppLog;

import failure.ActivityCallback;
import failure.PageRequest;

import app.api.ApiClient;
import app.api.AppService;

import util.StringUtils2;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the MainView the SqApiPresenter is created with, and as the item and tag listener of the
 * right-hand adapter. The touch, click and waiting-dialog back-press callbacks are also
 * implemented here.
 */
@SuppressLint("ValidFragment")
public class AnalysisAllFragment extends BaseFragment
        implements View.OnTouchListener, View.OnClickListener, MainView, WaitingDialog.BackPressCallback, AnalysisSubItemAllAdapter.ItemClickListener, AnalysisSubItemAllAdapter.TagClickListener {

    /**
     * Adapter of the right list. showReportNode builds a fresh one over subItems on every load
     * that has menu entries and attaches this fragment to it as item and tag listener.
     */
    AnalysisSubItemAllAdapter subAdapter;
    /**
     * Optional external callback set through setDataPresenter. When present, it receives this
     * fragment in onViewCreated, so it must be set before the view is created to be wired at all.
     */
    FragmentCallback dataPresenter;
    /**
     * Inflated layout kept so onDestroyView can detach it from whatever parent it ended up in.
     */
    View rootView;

    /**
     * Static, so every instance shares it; in this class it is only read by the debug log lines.
     */
    private static String title;

    /**
     * Milliseconds of the last completed showReportNode; forceRefresh resets it to 0 before
     * reloading.
     */
    private long lastRefreshTime;
    /**
     * Adapter of the left menu. bindListeners drives its scrollLocked flag and selected position
     * from taps on the menu and from scrolling the right list.
     */
    AnalysisItemAdapterNew menuAdapter;
    /**
     * Static list shared by every instance and handed out by getMenuItems. showReportNode clears
     * and refills it, so a load in any instance rewrites the list that all instances read.
     */
    public static List<Data> menuItems = new LinkedList<>();

    /**
     * Left menu list, bound by ButterKnife in initViews.
     */
    @BindView(R.id.rv1)
    RecyclerView rvL;

    /**
     * Right list of report cards, bound by ButterKnife in initViews; its scroll position and the
     * menu selection follow each other.
     */
    @BindView(R.id.rv2)
    RecyclerView rvR;

    /**
     * Host activity captured in onCreate. It is used for toasts, layout managers and adapters;
     * showError and showReportTree check it for null before using it.
     */
    private Context context;

    /**
     * Key given to refreshWithKey, kept and written to the debug log.
     */
    private String queryKey;


    @Override
    public void onFragmentMessage(Message msg) {

    }


    /*******************************行为埋点参数**********************************/
    private String reportUrl = "no data";//跳转地址
    /**
     * userId and orgId are copied from AppConfig and the other fields from the clicked report.
     * note is only set here, so every event sends its initial value.
     */
    private String userId = "no data";
    private String reportName = "no data";//报表名称
    private String eventName = "no data";//事件名称
    /**
     * Sent under "note" in every click event.
     */
    private String note = "no data";
    private String reportCode = "no data";//报表唯一标识id
    /**
     * Copied from AppConfig.loginOrgId when that is non-empty.
     */
    private String orgId = "no data";
    private String parentId = "no data";
    /**
     * Holds the clicked report's id and is sent as report_id.
     */
    private String reportId = "no data";


    /************************************************************************************/

    public List<Data> allItems = new LinkedList<>();
    /**
     * Flat list behind the right adapter: the children of every menu entry in menu order, each
     * stamped with its parent's name and code.
     */
    List<Data> subItems = new LinkedList<>();

    /**
     * Index in the right list that a menu tap asked to bring to the top. The scroll listener reads
     * it again when scrollPending is set.
     */
    private int pendingScrollPos;
    /**
     * Popup listing a card's tags. It is kept so showTagDialog can refuse to open a second one
     * while this one is showing.
     */
    private PopupHelper tagDialog;
    /**
     * Mirror of setUserVisibleHint. getDialog returns a waiting dialog only while this is true.
     */
    private boolean visibleToUser = false;

    ItemQueryHelper recordDao = new ItemQueryHelper();


    public AnalysisAllFragment() {
    }

    @SuppressLint("ValidFragment")

    public static AnalysisAllFragment newInstance(String param) {
        return new AnalysisAllFragment();
    }

    /**
     * Returns the live static list itself, so callers see later reloads and any reports
     * onItemClick adds.
     */
    public static List<Data> getMenuItems() {
        return menuItems;
    }

    /**
     * Set by scrollToSubItem when the target lies below the visible range. The next onScrolled
     * call consumes it to finish aligning the target with the top.
     */
    private boolean scrollPending = false;

    /**
     * Stores the external callback that onViewCreated will bind to this fragment.
     */
    public void setDataPresenter(FragmentCallback presenter) {
        this.dataPresenter = presenter;
    }

    public FragmentCallback getDataPresenter() {
        return dataPresenter;
    }

    /**
     * Injects the data store into the presenter. The cast throws ClassCastException if
     * analysisPresenter has been replaced by another SettingsView. onItemClick later casts the
     * same store to ApiClient.
     */
    public void setDataModel(AppService dataModel) {
        ((SqApiPresenter) analysisPresenter).dataStore = dataModel;
    }


    /**
     * Created with this fragment as its view during construction, before any view or context
     * exists. onDestroyView detaches it.
     */
    public SettingsView analysisPresenter = new SqApiPresenter(this);

    /**
     * While the page is visible, shows the shared DialogHelper waiting dialog, registers this
     * fragment as its back-press callback and returns it. Otherwise it returns null, so a hidden
     * page puts up no dialog.
     */
    @Override
    public Dialog getDialog() {
        if (visibleToUser) {
            DialogHelper.getInstance().showWaitingDialogWithText(context, "", this);
            return DialogHelper.getInstance().getWaitingDialog();
        } else {
            return null;
        }
    }


    /**
     * Binds the views with ButterKnife and installs adapters on both lists so each has one before
     * any data arrives. The left adapter wraps the static menuItems and is handed rvL.
     */
    private void initViews(View rootView) {
        ButterKnife.bind(this, rootView);

        this.rvR.setLayoutManager(new LinearLayoutManager(context));

        this.rvL.setLayoutManager(new LinearLayoutManager(context));
        menuAdapter = new AnalysisItemAdapterNew(context, R.layout.item_analysismenu, menuItems);
        menuAdapter.setRecyclerView(this.rvL);
        rvL.setAdapter(menuAdapter);


        // This first right adapter gets no click listeners; showReportNode later swaps in one that
        // has them.
        subAdapter = new AnalysisSubItemAllAdapter(context, R.layout.item_analysissub_grid_new, this.subItems, 0);
        rvR.setAdapter(subAdapter);

    }

    /**
     * 绑定监听
     */
    private void bindListeners() {

        // 菜单列表点击
        menuAdapter.setOnItemClickListener(new BaseRecyclerViewAdater.OnItemClickListener() {
            // Menu tap. It is ignored while the right list is still moving, so a fling in progress
            // is not fought by a programmatic scroll. Otherwise it sets scrollLocked, selects the
            // tapped entry and scrolls to the first card whose parentId equals the entry's id.
            @Override
            public void onItemClick(View view, int position) {
                try {

                    if (rvR.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) return;

                    // Only the touch listener on the right list clears this again.
                    menuAdapter.scrollLocked = true;
                    menuAdapter.setSelectedPosition(position);

                    // 找第一个属于该菜单的子项位置
                    String targetParentId = menuAdapter.getData().get(position).getId();
                    // Linear search from the top. If no card has this parent id, nothing scrolls.
                    // Example: cards 0–2 belong elsewhere and card 3 is the first with the tapped
                    // id, so pendingScrollPos becomes 3.
                    for (int i = 0; i < subAdapter.getData().size(); i++) {
                        if (TextUtils.equals(targetParentId, subAdapter.getData().get(i).getParentId())) {
                            pendingScrollPos = i;
                            scrollToSubItem(pendingScrollPos);
                            break;
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    // An index past the end of either adapter's data is logged and the tap is
                    // dropped.
                    Logs.error("" + e.getMessage());
                }
            }
        });

        // 子菜单列表滚动变化
        rvR.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Works in two modes. Just after scrollToSubItem jumped to a target below the visible
            // range, it aligns that target with the top. Otherwise it keeps the left selection in
            // step with the parent of the first visible card.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvR.getLayoutManager();
                if (scrollPending) {
                    // Cleared first because the smoothScrollBy below fires onScrolled again. The
                    // next calls then take the sync branch instead of repeating the alignment.
                    scrollPending = false;
                    // Converts the adapter position to an index among the attached child views.
                    // Example: target 20 with first visible 17 gives child 3.
                    int viewAtPosition = pendingScrollPos - layoutManager.findFirstVisibleItemPosition();
                    // Returns without aligning when the target comes before the first attached
                    // view or past the attached children.
                    if (viewAtPosition < 0 || viewAtPosition > layoutManager.getChildCount()) return;

                    // 1. 获取指定View
                    View view = layoutManager.getChildAt(viewAtPosition);
                    // 2. 获取选中view相对于控件顶部的距离
                    int distance = view.getTop();
                    // 3. 滚盪至顶部的距离
                    rvR.smoothScrollBy(0, distance);
                } else {
                    // findFirstVisibleItemPosition gives RecyclerView.NO_POSITION (-1) when
                    // nothing is laid out, for example when the list is empty.
                    int position = layoutManager.findFirstVisibleItemPosition();
                    if (position < 0) return;
                    // Matches the menu by the parent name that showReportNode copied onto each
                    // card.
                    menuAdapter.selectByName(subAdapter.getData().get(position).getParentName());
                }
            }
        });


        // 滚动锁
        rvR.setOnTouchListener(new View.OnTouchListener() {
            // Any touch on the right list, including the start of a user drag, releases the lock
            // set by a menu tap. Returning false lets the RecyclerView still handle the event as
            // usual.
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                menuAdapter.scrollLocked = false;
                return false;
            }
        });

    }


    /**
     * 滚动子项至对应位置
     */
    private void scrollToSubItem(int position) {

        // Chooses one of three cases by where position sits relative to the visible range. At or
        // above the first visible item, scrollToPosition puts the item at the top. Inside the
        // range, the view's top offset is scrolled away smoothly. Below the range,
        // scrollToPosition only brings the item in at the bottom, so scrollPending asks onScrolled
        // to finish the alignment.
        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) rvR.getLayoutManager();
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();


        if (position <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mLinearLayoutManager.scrollToPosition(position);
        } else if (position <= lastItem) {
            // Example: first visible 5, last visible 12 and position 8 give child 3; that child's
            // getTop() is how far the list must scroll up.
            int viewAtPosition = position - firstItem;
            if (viewAtPosition < 0 || viewAtPosition > mLinearLayoutManager.getChildCount()) return;
            // 1. 获取指定View
            View view = mLinearLayoutManager.getChildAt(viewAtPosition);
            // 2. 获取选中view相对于控件顶部的距离
            int distance = view.getTop();
            // 3. 滚盪至顶部的距离
            rvR.smoothScrollBy(0, distance);
        } else {
            // Must be set before the jump so the onScrolled callback that follows the layout sees
            // it.
            scrollPending = true;
            mLinearLayoutManager.scrollToPosition(position);
        }
    }


    /**
     * Opens HTMLActivity with the page title under the extra "name" and the address under "url".
     */
    private void openHtmlPage(String name, String url) {
        FragmentActivity activity = getActivity();
        Intent intent = new Intent(activity, HTMLActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    ///////////////Lifecycle///////////////
    //////////////////////////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard is needed because EventBus throws if a subscriber registers twice. The
        // matching unregister is in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);  // 注册订阅者
        }

        // The activity at onCreate time; later lifecycle methods use this field rather than
        // calling getActivity again.
        context = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.applyStatusBar();
        // Inflated with no parent, so the XML root's layout parameters are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.analysis_all_fragment, null);

        initViews(rootView);
        AppLog.debug("onCreateView 创建：" + queryKey + "----title:" + title);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaches the cached root from its parent, then detaches the presenter and drops the
        // EventBus subscription before the base class tears down the view.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        if (analysisPresenter != null) {
            analysisPresenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);  // 注销订阅者
        }
        super.onDestroyView();

    }

    /**
     * Any IndexHolder event posted on the default EventBus triggers a full reload on the main
     * thread, whatever the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void analysisRefresh(IndexHolder event) {


        forceRefresh();

    }

    @Override
    public void onResume() {
        // Turns the right list back on each time the page resumes; several navigation branches in
        // onItemClick do the same.
        rvR.setEnabled(true);
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands this fragment to the external callback, if one was set, before the first load
        // starts.
        if (dataPresenter != null) {
            dataPresenter.bindFragment(this);
        }
        // Must run after initViews, because it dereferences menuAdapter and rvR.
        bindListeners();   // 绑定滚动、点击等事件（只绑定一次）
        // Starts the first load with an empty key.
        refreshWithKey("");
        AppLog.debug("onViewCreated 创建：" + queryKey + "----title::" + title);
    }

    /**
     * Stores the key, then reloads the whole report tree.
     */
    public void refreshWithKey(String key) {
        this.queryKey = key;
        loadData();  // 实际刷新数据
    }

    /**
     * Used by the EventBus handler; it clears lastRefreshTime, then reloads.
     */
    public void forceRefresh() {
        this.lastRefreshTime = 0;
        loadData();
    }

    /**
     * Returns the first menu entry whose code equals AppConfig.productCode, or null when none
     * matches or the menu is empty. AppConfig.productCode must be non-null, since equals is called
     * on it.
     */
    public Data findSelectedData() {
        Data data;
        for (int i = 0; i < menuItems.size(); i++) {
            data = menuItems.get(i);
            if (AppConfig.productCode.equals(data.getCode())) {
                return data;
            }
        }

        return null;
    }


    /**
     * Rebuilds both lists from a report tree node. It clears all three lists and keeps each child
     * of the node as a menu entry, except children with code "APPCY" or an empty name. It then
     * flattens the menu entries' children into the right list and records the load time.
     */
    @Override
    public void showReportNode(Data data) {

        menuItems.clear();
        allItems.clear();
        subItems.clear();


        // A null node leaves every list empty; both adapters are refreshed so stale rows
        // disappear.
        if (data == null) {
            AppUtils.showToast(context, "");
            if (menuAdapter != null)
                menuAdapter.notifyDataSetChanged();
            if (subAdapter != null)
                subAdapter.notifyDataSetChanged();
            return;
        }


        if (data.getChildren() != null) {
            for (int i = 0; i < data.getChildren().size(); i++) {
                if (!data.getChildren().get(i).getCode().equals("APPCY") && !"".equals(data.getChildren().get(i).getName())) {
                    menuItems.add(data.getChildren().get(i));
                }
            }
        }

        // With no menu entries the right pane is hidden entirely and no new right adapter is
        // built.
        if (menuItems.size() > 0) {
            // 左侧菜单
            if (menuAdapter == null) {
                // Reached only when initViews has not created the adapter yet.
                menuAdapter = new AnalysisItemAdapterNew(context, R.layout.item_analysismenu, menuItems);
                rvL.setAdapter(menuAdapter);
            } else {
                // The existing adapter was built over menuItems, so it is only told to redraw.
                menuAdapter.notifyDataSetChanged();
            }

            // Flattens the children in menu order and stamps each with its parent's name and code.
            // Example: menus A with two children and B with one give cards A1, A2, B1 with parent
            // names A, A, B. Every menu entry must have a non-null child list.
            for (int i = 0; i < menuItems.size(); i++) {
                int size = menuItems.get(i).getChildren().size();
                for (int j = 0; j < size; j++) {
                    Data data1 = new Data();
                    // The child object from the tree itself is stored and changed, so the parent
                    // name and code are written into the tree that was passed in.
                    data1 = menuItems.get(i).getChildren().get(j);
                    data1.setParentName(menuItems.get(i).getName());
                    data1.setParentCode(menuItems.get(i).getCode());
                    this.subItems.add(data1);
                }
            }

            rvR.setVisibility(View.VISIBLE);
            // A new adapter is built on every load, with this fragment attached as its item and
            // tag listener; the one made in initViews had neither.
            this.subAdapter = new AnalysisSubItemAllAdapter(context, R.layout.item_analysissub_grid_new, this.subItems, 0);
            subAdapter.setItemClickListener(AnalysisAllFragment.this);
            subAdapter.setTagClickListener(AnalysisAllFragment.this);

            rvR.setAdapter(subAdapter);

        } else {
            // 隐藏右侧内容区域
            rvR.setVisibility(View.GONE);
        }

        // Written only on the successful path, after both lists are filled.
        lastRefreshTime = System.currentTimeMillis(); // ✅ 数据加载完成才更新
    }


    /**
     * Asks for coarse and fine location through PermissionKt. Once both are granted, it requests a
     * location from LocationUtils and forwards each BDLocation delivered to callback. If the
     * permissions are refused, PermissionUtils shows its dialog for the permissions it was given,
     * and callback is not called.
     */
    private void requestLocation(Function1<BDLocation, Unit> callback) {
        PermissionKt.requestPermissionsFromFragment(AnalysisAllFragment.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        LocationUtils.INSTANCE.requestLocation(new Function1<BDLocation, Unit>() {
                            @Override
                            public Unit invoke(BDLocation bdLocation) {
                                return callback.invoke(bdLocation);
                            }
                        });
                        return Unit.INSTANCE;
                    }
                },
                new Function1<String[], Unit>() {

                    @Override
                    public Unit invoke(String[] strings) {
                        PermissionUtils.INSTANCE.showPermissionDialog(requireActivity(), Arrays.asList(strings));
                        return Unit.INSTANCE;
                    }
                });
    }

    /**
     * Shows the error description as a long toast; nothing happens when no context was captured.
     */
    @Override
    public void showError(ErrorInfo reason) {
        if (context != null) {
            Toast.makeText(context, reason.getDesc(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showAbortError(ErrorInfo reason) {

    }

    @Override
    public void showErrorWithFlag(ErrorInfo reason, boolean showError) {

    }

    /**
     * Clears the menu and card lists, redraws both adapters and toasts the info text from the
     * response body. It does nothing when context is null.
     */
    @Override
    public void showReportTree(ReportTreeResponeBean oaumemberBean) {
        if (context != null) {
            menuItems.clear();
            subItems.clear();
            if (menuAdapter != null)
                menuAdapter.notifyDataSetChanged();
            if (subAdapter != null)
                subAdapter.notifyDataSetChanged();
            Toast.makeText(context, oaumemberBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showAuthError(ErrorInfo reason) {

    }

    @Override
    public void showUserManage(UserManageBean userManageBean) {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> data) {

    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data data) {

    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean data) {

    }

    @Override
    public void showReportAppList(List<SelectReportData> selectReportData) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {

    }

    @Override
    public void showUserInfoData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void showConnectError(ErrorInfo reason) {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> data) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList storeBean) {

    }

    @Override
    public void showDataError(ErrorInfo reason) {

    }

    @Override
    public void showTaskListPage(TaskpeopleResponList storeBean) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean isAutoCheck) {

    }

    @Override
    public void showCardDirData(List<com.telnobex.sq.bean.respone.carddir.Data> data) {

    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes userResponBean) {

    }

    @Override
    public void showPhoneDetail(PhoneBody body) {

    }

    @Override
    public void showPhoneResult(PhoneBody body) {

    }

    @Override
    public void showInActivity(Activity activity) {

    }

    @Override
    public void dismissAll() {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean cardItemDataResponeBean) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean cardItemDataResponeBean) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> data) {

    }

    @Override
    public void showEmptyError(ErrorInfo reason) {

    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean reportCollectResponeBean) {

    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> data) {

    }

    @Override
    public void showCollectResult(ReportCollectResponeBean reportCollectResponeBean) {

    }

    @Override
    public void showFailure(ErrorInfo reason) {

    }

    @Override
    public void showFormatError(ErrorInfo reason) {

    }

    @Override
    public void showInfo(String msg) {

    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void showEmptyHint() {

    }

    /**
     * Toasts the info text from the response body. context must already be set, since it is used
     * without a check.
     */
    @Override
    public void showStoreResult(StoreResponeBean storeBean) {
        Toast.makeText(context, storeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> data) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showCodeBody(CodeBody body) {

    }

    @Override
    public void showCodeResult(CodeBody body) {

    }

    @Override
    public void showInvalidError(ErrorInfo reason) {

    }

    @Override
    public void showStatus(String info, boolean okClick) {

    }

    @Override
    public void showLoadingEnd() {

    }

    @Override
    public void showMessage(String info) {

    }

    @Override
    public void showTip(String info) {

    }

    @Override
    public void showLoginDetail(LoginResponeBean loginRes) {

    }

    @Override
    public void showIoError(ErrorInfo reason) {

    }

    @Override
    public void showBarCode(BarCodeResponeBean barCodeResponeBean) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showOtherError(ErrorInfo reason) {

    }

    @Override
    public void showPasswordResult(UpdatePwdResponeBean baseRespose) {

    }

    @Override
    public void showLogoutResult(LogoutResponeBean logoutRes) {

    }

    @Override
    public void showRequestError(ErrorInfo reason) {

    }

    @Override
    public void showLoginResult(LoginResponeBean loginRes) {

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> data) {

    }

    @Override
    public void showRequestFailed(ErrorInfo reason) {

    }

    @Override
    public void showLogoutLoading() {

    }

    @Override
    public void navigate(PageRequest action) {

    }

    @Override
    public void showFenceResult(ElectronicFence data) {

    }

    @Override
    public void showRetryError(ErrorInfo reason) {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showTimeoutError(ErrorInfo reason) {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl data) {

    }

    @Override
    public void showRefreshDone() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showTimeoutPrompt() {

    }

    /**
     * Handles a tap on a report card in four steps. It bumps the stored click record and the
     * card's counter, then fires the c_reports_info analytics event. Next it adds the report to
     * the menu entry matching AppConfig.productCode. Finally it routes by isH5 and the redirect
     * URL to an HTML page, a ReportQuery page, one of the AppConfig path pages, or, with no URL at
     * all, a DateRangeParam page.
     */
    @Override
    public void onItemClick(Data data) {
        // For a null card nothing is recorded, sent or opened.
        if (data == null) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }

        long allEnterTime = System.currentTimeMillis();
        ItemQueryHelper dbHelper = new ItemQueryHelper();
        // The tap time is stored as text in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");//设置日期格式
        String currentTime = df.format(new Date(allEnterTime));
        // Records are looked up by report id. A null result means a first click and inserts a
        // record with a count of 1. Otherwise the first record's type is written back plus one, so
        // a non-null result must hold at least one record.
        List<ItemRecord> itemRecords = dbHelper.queryRecords(data.getId());
        if (itemRecords == null) {
            dbHelper.insertRecord(data.getParentId(), data.getId(), currentTime, 1, data.getName());

        } else {
            // Example: a stored type of 3 is written back as 4, along with the new time and the
            // card name.
            dbHelper.updateRecord(data.getParentId(), data.getId(), currentTime, itemRecords.get(0).getType() + 1, data.getName());
        }
        // The in-memory counter is bumped as well and the right adapter redrawn, so the card shows
        // the click at once.
        data.setCount(data.getCount() + 1);
        subAdapter.notifyDataSetChanged();


        // Each tracking field is overwritten only when its source is non-empty. A field whose
        // source is empty therefore keeps the previous click's value, or "no data" if it was never
        // set.
        if (!StringUtils2.isEmpty(data.getRedirectUrl()))
            reportUrl = data.getRedirectUrl().trim();//跳转地址

        if (!StringUtils2.isEmpty(AppConfig.loginUserId))
            userId = AppConfig.loginUserId;

        if (!StringUtils2.isEmpty(data.getName()))
            reportName = data.getName().trim();//报表名称
        eventName = "report_card_click";//事件名称

        if (!StringUtils2.isEmpty(data.getCode()))
            reportCode = data.getCode().trim();//报表唯一标识

        if (!StringUtils2.isEmpty(AppConfig.loginOrgId))
            orgId = AppConfig.loginOrgId;

        if (!StringUtils2.isEmpty(data.getParentId()))
            parentId = data.getParentId().trim(); //父节点

        if (!StringUtils2.isEmpty(data.getId()))
            reportId = data.getId().trim();//子节点

        // The event attributes are built from the tracking fields; click_type is always "0" for
        // taps from this screen.
        Map<String, String> map = new HashMap<>();
        map.put("redirectUrl", reportUrl); //跳转地址

        map.put("user_id", userId);

        map.put("name", reportName); //报表名称
        map.put("event_name", eventName); //事件名称
        map.put("note", note);
        map.put("code", reportCode);//报表唯一标识id
        map.put("orgId", orgId);
        map.put("parentId", parentId);//父节点
        map.put("report_id", reportId);//子节点
        map.put("click_type", "0");
        // The current millisecond time serves as this click's matching id. It is stored in
        // AppSession and sent with the event, so both carry the same value.
        long matchingId = System.currentTimeMillis();
        AppSession.setMatchingId(matchingId + "");

        map.put("matchingId", matchingId + "");//本次会话唯一标识


        // Sends the map as the attributes of the c_reports_info event.
        MobclickAgent.onEvent(context, "c_reports_info", map);

        // Adds the clicked report to the children of the productCode menu entry, unless a child
        // with the same id is already there. That entry lives in the static menuItems, so the
        // change is visible to every instance.
        final Data mData = findSelectedData();
        if (mData != null) {
            boolean isHaveAdd = false;
            for (int i = 0; i < mData.getChildren().size(); i++) {
                if (mData.getChildren().get(i).getId().equals(data.getId())) {
                    isHaveAdd = true;
                    break;
                }
            }

            if (!isHaveAdd) {
                mData.getChildren().add(data);
            }
        }

        String endDate = "";
        String startDate = "";

        SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd");

        Date date = new Date();

        // Sets the default period: endDate is yesterday and startDate the first day of yesterday's
        // month, both as yyyy-MM-dd. Example: a tap on the 1st of a month covers the whole
        // previous month, because yesterday falls in it. The branches below may override either
        // date.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date);
        cal1.add(Calendar.DATE, -1);

        date = cal1.getTime();
        endDate = mSdf.format(date);

        cal1.setTime(date);

        cal1.set(Calendar.DAY_OF_MONTH, 1); // 第一天
        date = cal1.getTime();
        startDate = mSdf.format(date);

        // A card with a redirect URL is routed by isH5 and then by the URL; a card without one
        // takes the default date-range page at the end.
        if (!TextUtils.isEmpty(data.getRedirectUrl())) {

            String isH5 = data.getIsH5();

            if (!StringUtils2.isEmpty(isH5) && StringUtils2.isEqual("", isH5)) {
                final String url = data.getRedirectUrl();

                // The page opens only after a location arrives. The location and the report code
                // are filled into the URL template, and the result opens in HTMLActivity under the
                // card's name. If permission is refused, nothing opens from this branch.
                requestLocation(new Function1<BDLocation, Unit>() {
                    @Override
                    public Unit invoke(BDLocation bdLocation) {

                        DecimalFormat df = new DecimalFormat("");//设置保留位数
                        String locationLng = df.format(bdLocation.getLongitude());
                        String locationLat = df.format(bdLocation.getLatitude());


                        // The location goes in as one "longitude,latitude" string.
                        String realUrl = UrlBuilder.fillUrlTemplate(url, data.getCode(), locationLng + "," + locationLat);
                        openHtmlPage(data.getName(), realUrl);
                        return Unit.INSTANCE;
                    }
                });
            } else if (data.getRedirectUrl().contains("")) {

                // Uses the segment after the first slash as the query key: "x/y/z" gives "y", and
                // "/y" also gives "y". A URL without a slash is used whole.
                String tag = data.getRedirectUrl();
                if (tag.contains("/")) {
                    String[] parts = tag.split("/");
                    if (parts != null && parts.length > 1)
                        tag = parts[1];
                }

                // Carries the report's name, collect flag, URL, id and redirect code to the detail
                // page.
                ReportQuery detailDataBase = new ReportQuery();


                detailDataBase.askKey = tag;
                detailDataBase.MainName = data.getName();
                detailDataBase.isCollect = data.getIsCollect();
                detailDataBase.RptUrl = data.getRedirectUrl();
                detailDataBase.rptid = data.getId();
                detailDataBase.RptUID = data.getRedirectCode();

                FragmentActivity activity = getActivity();
                // Navigation needs the host activity to implement ActivityCallback; otherwise the
                // tap opens nothing. This branch, like every branch below that builds a parameter
                // object, sends PageRequest(100) with that object as payload.
                if (activity != null && activity instanceof ActivityCallback) {
                    PageRequest action = new PageRequest(100);
                    action.payload = detailDataBase;
                    ((ActivityCallback) activity).navigate(action);

                }
            } else {
                // Matches the end of the URL against path constants in AppConfig in this order.
                // The first match wins, and any other URL falls through to the generic
                // PageRequest(105) at the end.
                if (data.getRedirectUrl().endsWith(AppConfig.yjzbAnalysisPath)) {

                    String name = "";
                    String shopId = "";
                    String rptName = "";
                    // The presenter's store must be an ApiClient here. If it holds no report tree
                    // yet, the tree is requested again and this tap is dropped, so nothing opens
                    // until the user taps again.
                    ApiClient configData = (ApiClient) ((SqApiPresenter) analysisPresenter).dataStore;
                    if (configData == null || configData.getReportTree() == null || configData.getReportTree().getChildren() == null || configData.getReportTree().getChildren().size() < 1) {

                        analysisPresenter.loadReportTreeApp(AppConfig.accessToken);
                        return;
                    }

                    rptName = data.getName();
                    // Uses the first card directory with card id 1 and mode 1. From its card list
                    // it takes the item whose D_2 is "9999", or else the first item, and reads
                    // name from D_4 and shopId from D_2.
                    if (configData.getCardDirs() != null && configData.getCardDirs().size() > 0) {
                        for (int i = 0; i < configData.getCardDirs().size(); i++) {
                            com.telnobex.sq.bean.respone.carddir.Data c_data = configData.getCardDirs().get(i);
                            if (c_data.getCardID() == 1 && c_data.getCardModeID() == 1) {
                                if (c_data.getCardList() != null && c_data.getCardList().size() > 0) {
                                    boolean ischeck = false;
                                    CardItemDataBean itemDataBean;
                                    for (int p = 0; p < c_data.getCardList().size(); p++) {
                                        itemDataBean = c_data.getCardList().get(p);
                                        if ("9999".equals(itemDataBean.getD_2())) {
                                            ischeck = true;
                                            name = itemDataBean.getD_4();
                                            shopId = itemDataBean.getD_2();
                                            break;
                                        }
                                    }

                                    if (!ischeck) {
                                        itemDataBean = c_data.getCardList().get(0);
                                        name = itemDataBean.getD_4();
                                        shopId = itemDataBean.getD_2();
                                    }
                                }


                                // ParamChar is split on commas. With at least three fields, fields
                                // 1 and 2 replace the default dates. Each is cut to the part after
                                // "=" and passed through AppUtils.extractBetweenBrackets. Example:
                                // "p,from=X,to=Y" sets startDate from "X" and endDate from "Y".
                                if (c_data.getParamChar() != null && c_data.getParamChar().contains(",")) {
                                    String[] infos = c_data.getParamChar().split(",");
                                    if (infos != null && infos.length > 2) {
                                        startDate = infos[1];
                                        if (startDate.contains("=")) {
                                            String[] pair = startDate.split("=");
                                            if (pair.length > 1) {
                                                startDate = AppUtils.extractBetweenBrackets(pair[1]);
                                            }
                                        }
                                        endDate = infos[2];
                                        if (endDate.contains("=")) {
                                            String[] pair = endDate.split("=");
                                            if (pair.length > 1) {
                                                endDate = AppUtils.extractBetweenBrackets(pair[1]);
                                            }
                                        }
                                    }
                                }

                                // Only the first matching directory is read.
                                break;
                            }
                        }
                    }


                    // Date-range parameters for AppConfig.yjzbAnalysisPath, keyed by
                    // AppConfig.apiKeyH with vtype "1". If no directory matched, name and shopId
                    // stay empty and the dates keep the default period.
                    CatesDateParam param = new CatesDateParam();


                    param.MainName = rptName;
                    param.name = name;
                    param.askKey = AppConfig.apiKeyH;
                    param.ShopID = shopId;
                    param.fromDate = startDate;
                    param.toDate = endDate;
                    param.rptid = data.getId();
                    param.isCollect = data.getIsCollect();
                    param.vtype = "1";


                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof ActivityCallback) {
                        PageRequest action = new PageRequest(100);
                        action.payload = param;
                        ((ActivityCallback) activity).navigate(action);

                    }


                } else if (data.getRedirectUrl().endsWith(AppConfig.pxAnalysisPath)) {
                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof ActivityCallback) {
                        PageRequest action = new PageRequest(105);
                        // A fixed page path is sent instead of the card's own URL, with the card
                        // name as the title and the collect flag in extra.
                        action.payload = "/Common/SmallRackAssistant/analyse-px.html";
                        action.title = data.getName();
                        action.extra = data.getIsCollect();
                        ((ActivityCallback) activity).navigate(action);
                    }
                    this.rvR.setEnabled(true);
                } else if (data.getRedirectUrl().endsWith(AppConfig.yicAnalysisPath)) {

                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof ActivityCallback) {
                        PageRequest action = new PageRequest(105);
                        // Same request type as the branch above, but the payload is the card's own
                        // redirect URL.
                        action.payload = data.getRedirectUrl();
                        action.title = data.getName();
                        action.extra = data.getIsCollect();
                        ((ActivityCallback) activity).navigate(action);
                    }
                    this.rvR.setEnabled(true);

                } else if (data.getRedirectUrl().endsWith(AppConfig.spycAnalysisPath)) {
                    // Takes the first directory with card mode 3. Its ParamChar needs only two
                    // fields here, and field 1 alone replaces endDate. The one-day request goes
                    // out keyed by AppConfig.apiKeyL, with the card name as both names.
                    String rptName = "";
                    ApiClient configData = (ApiClient) ((SqApiPresenter) analysisPresenter).dataStore;
                    if (configData == null || configData.getReportTree() == null || configData.getReportTree().getChildren() == null || configData.getReportTree().getChildren().size() < 1) {

                        analysisPresenter.loadReportTreeApp(AppConfig.accessToken);
                        return;
                    }
                    rptName = data.getName();
                    if (configData.getCardDirs() != null && configData.getCardDirs().size() > 0) {
                        for (int i = 0; i < configData.getCardDirs().size(); i++) {
                            com.telnobex.sq.bean.respone.carddir.Data c_data = configData.getCardDirs().get(i);
                            if (c_data.getCardModeID() == 3) {
                                if (c_data.getParamChar() != null && c_data.getParamChar().contains(",")) {
                                    String[] infos = c_data.getParamChar().split(",");
                                    if (infos != null && infos.length > 1) {
                                        endDate = infos[1];
                                        if (endDate.contains("=")) {
                                            infos = endDate.split("=");
                                            if (infos.length > 1) {
                                                endDate = AppUtils.extractBetweenBrackets(infos[1]);
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }


                    CatesDayParam param = new CatesDayParam();

                    param.MainName = rptName;
                    param.name = rptName;
                    param.askKey = AppConfig.apiKeyL;
                    param.Date = endDate;
                    param.rptid = data.getId();
                    param.isCollect = data.getIsCollect();

                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof ActivityCallback) {
                        PageRequest action = new PageRequest(100);
                        action.payload = param;
                        ((ActivityCallback) activity).navigate(action);

                    }

                } else if (data.getRedirectUrl().endsWith(AppConfig.ssspxsAnalysisPath)) {

                    // Reads the same card id 1, mode 1 directory as the first path branch, but
                    // only field 2 of its ParamChar, as the single day. Its card list is not read.
                    String rptName = "";
                    ApiClient configData = (ApiClient) ((SqApiPresenter) analysisPresenter).dataStore;
                    if (configData == null || configData.getReportTree() == null || configData.getReportTree().getChildren() == null || configData.getReportTree().getChildren().size() < 1) {
                        analysisPresenter.loadReportTreeApp(AppConfig.accessToken);
                        return;
                    }

                    rptName = data.getName();
                    if (configData.getCardDirs() != null && configData.getCardDirs().size() > 0) {
                        for (int i = 0; i < configData.getCardDirs().size(); i++) {
                            com.telnobex.sq.bean.respone.carddir.Data c_data = configData.getCardDirs().get(i);
                            if (c_data.getCardID() == 1 && c_data.getCardModeID() == 1) {
                                if (c_data.getParamChar() != null && c_data.getParamChar().contains(",")) {
                                    String[] infos = c_data.getParamChar().split(",");
                                    if (infos != null && infos.length > 2) {

                                        endDate = infos[2];
                                        if (endDate.contains("=")) {
                                            infos = endDate.split("=");
                                            if (infos.length > 1) {
                                                endDate = AppUtils.extractBetweenBrackets(infos[1]);
                                            }
                                        }
                                    }
                                }

                                break;
                            }
                        }
                    }


                    GoodsDateQuery param = new GoodsDateQuery();


                    param.MainName = rptName;
                    // The name is sent empty, and the request is keyed by AppConfig.apiKeyM.
                    param.name = "";
                    param.askKey = AppConfig.apiKeyM;
                    param.Date = endDate;
                    param.rptid = data.getId();
                    param.isCollect = data.getIsCollect();

                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof ActivityCallback) {
                        PageRequest action = new PageRequest(100);
                        action.payload = param;
                        ((ActivityCallback) activity).navigate(action);

                    }
                } else if (data.getRedirectUrl().endsWith(AppConfig.sxsdxsAnalysisPath)) {

                    // Reads field 2 of the ParamChar of the card id 1, mode 1 directory as the day
                    // for a CategoryDayQuery keyed by AppConfig.apiKeyJ. If it is missing,
                    // yesterday is used.
                    String rptName = "";
                    ApiClient configData = (ApiClient) ((SqApiPresenter) analysisPresenter).dataStore;
                    if (configData == null || configData.getReportTree() == null || configData.getReportTree().getChildren() == null || configData.getReportTree().getChildren().size() < 1) {
                        analysisPresenter.loadReportTreeApp(AppConfig.accessToken);
                        return;
                    }

                    rptName = data.getName();
                    if (configData.getCardDirs() != null && configData.getCardDirs().size() > 0) {
                        for (int i = 0; i < configData.getCardDirs().size(); i++) {
                            com.telnobex.sq.bean.respone.carddir.Data c_data = configData.getCardDirs().get(i);
                            if (c_data.getCardID() == 1 && c_data.getCardModeID() == 1) {
                                if (c_data.getCardList() != null && c_data.getCardList().size() > 0) {
                                    boolean ischeck = false;
                                    CardItemDataBean itemDataBean;
                                    for (int p = 0; p < c_data.getCardList().size(); p++) {
                                        itemDataBean = c_data.getCardList().get(p);
                                        if ("9999".equals(itemDataBean.getD_2())) {
                                            ischeck = true;
                                            itemDataBean.getD_4();
                                            break;
                                        }
                                    }

                                    if (!ischeck) {
                                        itemDataBean = c_data.getCardList().get(0);
                                        itemDataBean.getD_4();
                                    }
                                }


                                if (c_data.getParamChar() != null && c_data.getParamChar().contains(",")) {
                                    String[] infos = c_data.getParamChar().split(",");
                                    if (infos != null && infos.length > 2) {

                                        endDate = infos[2];
                                        if (endDate.contains("=")) {
                                            infos = endDate.split("=");
                                            if (infos.length > 1) {
                                                endDate = AppUtils.extractBetweenBrackets(infos[1]);
                                            }
                                        }
                                    }
                                }

                                break;
                            }
                        }
                    }


                    CategoryDayQuery param = new CategoryDayQuery();

                    param.MainName = rptName;
                    param.askKey = AppConfig.apiKeyJ;
                    param.Date = endDate;
                    param.rptid = data.getId();
                    param.isCollect = data.getIsCollect();

                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof ActivityCallback) {
                        PageRequest action = new PageRequest(100);
                        action.payload = param;
                        ((ActivityCallback) activity).navigate(action);

                    }
                } else if (data.getRedirectUrl().endsWith(AppConfig.sxpdAnalysisPath)) {

                    String rptName = "";
                    // Here the report tree check only decides whether to proceed; no card
                    // directory is read, and CompType and name are sent empty with
                    // AppConfig.apiKeyK.
                    ApiClient configData = (ApiClient) ((SqApiPresenter) analysisPresenter).dataStore;
                    if (configData == null || configData.getReportTree() == null || configData.getReportTree().getChildren() == null || configData.getReportTree().getChildren().size() < 1) {
                        analysisPresenter.loadReportTreeApp(AppConfig.accessToken);
                        return;
                    }

                    rptName = data.getName();


                    CatesCompParam param = new CatesCompParam();


                    param.MainName = rptName;
                    param.CompType = "";
                    //参数
                    param.name = "";
                    param.askKey = AppConfig.apiKeyK;
                    param.rptid = data.getId();
                    param.isCollect = data.getIsCollect();

                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof ActivityCallback) {
                        PageRequest action = new PageRequest(100);
                        action.payload = param;
                        ((ActivityCallback) activity).navigate(action);

                    }
                } else if (data.getRedirectUrl().endsWith(AppConfig.categoryRangeAnalysisPath)) {
                    String rptName = "";
                    ApiClient configData = (ApiClient) ((SqApiPresenter) analysisPresenter).dataStore;
                    if (configData == null || configData.getReportTree() == null || configData.getReportTree().getChildren() == null || configData.getReportTree().getChildren().size() < 1) {
                        analysisPresenter.loadReportTreeApp(AppConfig.accessToken);
                        return;
                    }
                    rptName = data.getName();
                    // The first directory with card mode 2 supplies both dates from ParamChar
                    // fields 1 and 2, parsed as in the first path branch. The range request is
                    // keyed by AppConfig.apiKeyI.
                    if (configData.getCardDirs() != null && configData.getCardDirs().size() > 0) {
                        for (int i = 0; i < configData.getCardDirs().size(); i++) {
                            com.telnobex.sq.bean.respone.carddir.Data c_data = configData.getCardDirs().get(i);
                            if (c_data.getCardModeID() == 2) {
                                c_data.getCardName();
                                if (c_data.getParamChar() != null && c_data.getParamChar().contains(",")) {
                                    String[] infos = c_data.getParamChar().split(",");
                                    if (infos != null && infos.length > 2) {
                                        startDate = infos[1];
                                        if (startDate.contains("=")) {
                                            String[] pair = startDate.split("=");
                                            if (pair.length > 1) {
                                                startDate = AppUtils.extractBetweenBrackets(pair[1]);
                                            }
                                        }
                                        endDate = infos[2];
                                        if (endDate.contains("=")) {
                                            String[] pair = endDate.split("=");
                                            if (pair.length > 1) {
                                                endDate = AppUtils.extractBetweenBrackets(pair[1]);
                                            }
                                        }
                                    }
                                }

                                break;
                            }
                        }
                    }

                    CategoryRangeQuery param = new CategoryRangeQuery();

                    param.MainName = rptName;
                    param.askKey = AppConfig.apiKeyI;
                    param.fromDate = startDate;
                    param.toDate = endDate;
                    param.rptid = data.getId();
                    param.isCollect = data.getIsCollect();

                    FragmentActivity activity = getActivity();

                    if (activity != null && activity instanceof ActivityCallback) {
                        PageRequest action = new PageRequest(100);
                        action.payload = param;
                        ((ActivityCallback) activity).navigate(action);
                    }
                } else if (data.getRedirectUrl().endsWith(AppConfig.topspxsAnalysisPath)) {


                    String rptName = "";
                    // No directory is read, so this request always uses the default period, keyed
                    // by AppConfig.apiKeyN.
                    ApiClient configData = (ApiClient) ((SqApiPresenter) analysisPresenter).dataStore;
                    if (configData == null || configData.getReportTree() == null || configData.getReportTree().getChildren() == null || configData.getReportTree().getChildren().size() < 1) {
                        analysisPresenter.loadReportTreeApp(AppConfig.accessToken);
                        return;
                    }

                    rptName = data.getName();
                    TopCountParam param = new TopCountParam();
                    param.MainName = rptName;
                    param.name = rptName;
                    param.askKey = AppConfig.apiKeyN;
                    param.fromDate = startDate;
                    param.toDate = endDate;
                    param.rptid = data.getId();
                    param.isCollect = data.getIsCollect();

                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof ActivityCallback) {
                        PageRequest action = new PageRequest(100);
                        action.payload = param;
                        ((ActivityCallback) activity).navigate(action);

                    }
                } else {
                    // For any other URL, the redirect URL itself is opened through
                    // PageRequest(105). Unlike the fixed web branches, extra carries the card's
                    // parent code, and the card's component is passed as well.
                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof ActivityCallback) {
                        PageRequest action = new PageRequest(105);
                        action.payload = data.getRedirectUrl();
                        action.title = data.getName();
                        action.extra = data.getParentCode();
                        action.component = data.getComponent();
                        ((ActivityCallback) activity).navigate(action);
                    }
                    this.rvR.setEnabled(true);
                }
            }
        } else {

            // With no redirect URL, the card opens a DateRangeParam page over the default period,
            // keyed by AppConfig.apiKeyN, with the card name as both names.
            String name = data.getName();
            String rptName = data.getName();


            DateRangeParam param = new DateRangeParam();
            param.MainName = rptName;
            param.name = name;
            param.askKey = AppConfig.apiKeyN;
            param.fromDate = startDate;
            param.toDate = endDate;
            param.rptid = data.getId();
            param.isCollect = data.getIsCollect();

            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof ActivityCallback) {
                PageRequest action = new PageRequest(100);
                action.payload = param;
                ((ActivityCallback) activity).navigate(action);

            }

        }

    }

    @Override
    public void onTagClick(String key, List<String> tags) {
        // Only the key "-2" opens the tag popup; other keys are ignored.
        if ("-2".equals(key)) {
            showTagDialog(tags);
        }
    }

    /**
     * Registered with the waiting dialog in getDialog; a back press closes every dialog
     * DialogHelper manages.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }


    /**
     * Returns false so touches go on to normal view handling; the right list gets its own listener
     * in bindListeners.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Builds a new popup on each call: one 12sp grey outlined TextView per tag inside the
     * LineLinearLayout, plus a button that closes it. It returns early while a popup is already
     * showing, so repeated taps never stack popups. requireActivity and requireContext throw if
     * the fragment is detached.
     */
    private void showTagDialog(List<String> tags) {

        if (tagDialog != null && tagDialog.isShowing()) {
            return;
        }

        @SuppressLint("InflateParams")
        View layout = View.inflate(requireActivity(), R.layout.dialog_tag, null);
        LineLinearLayout lineLinearLayout = layout.findViewById(R.id.dialog_tag_ll);

        TextView positiveButton = layout.findViewById(R.id.positiveButton);


        // The layout was just inflated, so this clears only whatever the XML placed in the
        // container.
        lineLinearLayout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TextView textView = new TextView(requireContext());
            textView.setText(tags.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(getResources().getColor(R.color.gray_8E9));
            textView.setBackground(getResources().getDrawable(R.drawable.rect_stoke_gray));
            // Gives the tag 4dp of horizontal padding converted to pixels, and no vertical
            // padding.
            textView.setPadding(DensityUtil.dp2px(4.0F), 0, DensityUtil.dp2px(4.0F), 0);
            lineLinearLayout.addView(textView);
        }


        positiveButton.setOnClickListener(v -> {
            dismissTagDialog(v);
        });


        PopupHelper.Builder customBuilder = new PopupHelper.Builder(requireActivity());
        tagDialog = customBuilder.create();
        tagDialog.setContentView(layout);
        tagDialog.show();
    }

    private void dismissTagDialog(View view) {
        // Closes the popup. tagDialog stays assigned, and its isShowing check then lets the next
        // showTagDialog open a new one.
        tagDialog.dismiss();
    }

    private void loadData() {
        // Requests the whole report tree with AppConfig.accessToken; queryKey is not part of the
        // request.
        analysisPresenter.loadReportTreeApp(AppConfig.accessToken);
    }


    /**
     * Only redraws both lists from the data they already hold; nothing is cleared here.
     */
    @Override
    public void showEmptyReport() {
        if (menuAdapter != null)
            menuAdapter.notifyDataSetChanged();
        if (subAdapter != null)
            subAdapter.notifyDataSetChanged();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
        } else {
            visibleToUser = false;
        }
    }
}
