/*
 * Runs the home "quick report" screen: a pull-to-refresh RecyclerView holding KPI head cards, a
 * block of to-do cards and paged report cards, under a title bar whose background fades as the
 * NestedScrollView scrolls. A refresh is a chain of presenter callbacks: onRefresh resets paging
 * and asks for user info, showUserInfoData stores profile and role data and then asks for the
 * report head, and showQuickReportList fills the head cards. Report cards arrive through
 * showCardDirList, and onLoadMore reveals already fetched cards five at a time before asking for
 * the next page. Most error callbacks end the refresh or load-more spinner and show a toast.
 * Picking a role in the popup sends a user update whose success restarts the whole refresh.
 */
package com.telnobex.sq.sh.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.updateuserinfo.UpdateUserInfoBody;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.carddir.Data;
import com.telnobex.sq.bean.respone.collect.reporttree.ReportCollectResponeBean;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicFence;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.logout.LogoutResponeBean;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportAppListBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportData;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.theme.ThemeResponeBean;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.RoleGroupList;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.MmkvUtils;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.SharedPrefs;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.PopWin.ComUserWin;
import com.telnobex.sq.sh.PopWin.ShopPerformPopWin;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.activity.Assistant_DailyCheckActivity;
import com.telnobex.sq.sh.activity.Assistant_DataAnalysisActivity;
import com.telnobex.sq.sh.activity.Assistant_DataCollegeActivity;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.activity.Assistant_MustDailyActivity;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.activity.Daiban_DataAnalysisActivity;
import com.telnobex.sq.sh.activity.SetPasswordActivity;
import com.telnobex.sq.sh.activity.TaskSelectActivity;
import com.telnobex.sq.sh.adapter.common.RecycleAdapter_QuickHead;
import com.telnobex.sq.shop.logic.BaseParam2;
import com.telnobex.sq.shop.logic.FragmentCallback;
import com.telnobex.sq.shop.logic.NameValue;
import com.telnobex.sq.shop.logic.ReportQuery;
import com.telnobex.sq.sh.presenter.GoodsQueryOperations;
import com.telnobex.sq.sh.presenter.QuickReportPresenter;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.sh.view.ThemeView;
import com.telnobex.sq.sh.viewbyself.WatermarkDecoration;
import com.telnobex.sq.utils.LogUtils;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import util.StringUtils2;

import app.api.AppService;
import app.config2.AppConfig;
import callback.ErrorInfo;
import app.event.OptionItem;
import failure.ActivityCallback;
import failure.PageRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One object serves as its own click, refresh, load-more, global-layout and item-click listener,
 * and as the view for both presenters; many interface methods are empty because this screen does
 * not use those results.
 */
public class QuickReportFragment extends BaseFragment
        implements ViewTreeObserver.OnGlobalLayoutListener, MainView, View.OnClickListener, ShopPerformPopWin.OnQuerySelectedListener, OnRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener, WaitingDialog.BackPressCallback, ThemeView {

    /**
     * Inflated once and cached, so initView runs only for the first onCreateView; onDestroyView
     * detaches it from its parent so the same view can be returned again.
     */
    View rootView;

    /**
     * Role picker popup, built on the first toggle click with this fragment as its item listener
     * and then reused.
     */
    private ComUserWin userWindow;
    /**
     * Body for the role-change request. It is rebuilt on every showUserInfoData, restored from
     * saved state in onCreateView and saved in onSaveInstanceState; onItemClick writes the chosen
     * role id into it, so it must exist before a role is picked.
     */
    private UpdateUserInfoBody userUpdateBody;
    /**
     * Holds the independent-password dialog so that both of its buttons can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Filled asynchronously by fetchDeviceId, from OAID or, when that fails, from a generated
     * GUID.
     */
    private String deviceId = "";

    /**
     * Set in onCreate; until then setUserVisibleHint ignores visibility changes, so no dwell time
     * is reported before the fragment exists.
     */
    private boolean created = false;

    /**
     * Overlaid title bar; its height and top padding are set from the status bar height, and its
     * background switches between an image, a fading color and black.
     */
    @BindView(R.id.rltHeaderRoot)
    RelativeLayout rltHeaderRoot;

    /**
     * Owns the pull-to-refresh and load-more gestures; its finish calls must pair with each
     * request so the spinners stop.
     */
    @BindView(R.id.smrfReport)
    SmartRefreshLayout smrfReport;

    /**
     * Single list that shows head, to-do and report cards through one adapter.
     */
    @BindView(R.id.twvReport)
    RecyclerView rv_main_list;

    @BindView(R.id.img_account)
    CircleImageView img_account;

    /**
     * Shows the current role name; it is made visible only when the user has more than one role,
     * and clicking it opens the role picker.
     */
    @BindView(R.id.toggle_tv)
    TextView toggle_tv;

    /**
     * Its scroll offset drives the title bar fade and is kept in scrollOffset.
     */
    @BindView(R.id.scroll_quick)
    NestedScrollView scroll_quick;
    /**
     * Report cards gathered across pages. The same list object is handed to the adapter, so
     * clearing or appending here changes what the adapter holds before notifyDataSetChanged is
     * called.
     */
    List<Data> cardList = new LinkedList<>();

    /**
     * Shown by showNewPoint when an offline event of type 9 arrives; nothing here hides it again.
     */
    @BindView(R.id.red_point_view)
    View red_point_view;
    /**
     * Stays null unless AppConfig.showWatermark was set when addWatermark ran; the scroll listener
     * shifts it sideways by each horizontal scroll delta.
     */
    public WatermarkDecoration watermarkDecoration;

    /**
     * Head cards with card type 0 only; when a response has none, a single placeholder of card
     * type 222 is stored instead, so the head section is never empty after a response.
     */
    List<com.telnobex.sq.bean.respone.quickreporthead.Data> headList = new LinkedList<>();
    /**
     * Replaced, not filled, by showCardDirData, so after the first to-do response this field and
     * the list given to the adapter's constructor are different objects; the adapter gets the new
     * list through refreshDaiban.
     */
    List<Data> extraCardList = new LinkedList<>();

    /**
     * Supplied from outside through setPresenter and bound to this fragment once, on the first
     * global layout.
     */
    FragmentCallback quickPresenter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private Context context;
    /**
     * Set on every card page that arrives. Zero means nothing has loaded yet, and refreshIfStale
     * then skips its automatic refresh.
     */
    private long lastRefreshTime = 0;          // 记录上次刷新时间
    /**
     * One-element array so the anonymous scroll listener can write it; hideRefreshing reads it to
     * restore the image background only while the list is near the top.
     */
    final int[] scrollOffset = {0};
    /**
     * Title background color of every head item, including items that are not kept in headList;
     * both color lists are cleared together with headList.
     */
    final List<String> headColors = new LinkedList<>();
    final List<String> headColorsCache = new LinkedList<>();
    /**
     * One-based page of report cards. onRefresh and a successful role change reset it to 1, and
     * onLoadMore raises it only once every fetched card is visible.
     */
    private int pageIndex = 1;
    /**
     * The global layout listener is never removed, so this flag makes sure the first automatic
     * refresh is triggered only once.
     */
    private boolean layoutReady = false;
    /**
     * Refilled in place by showUserInfoData so the role popup, built with this list, sees the
     * current roles.
     */
    private List<RoleGroupList> roleGroups = new LinkedList<>();
    private String selectedRoleId = "";
    private String selectedRoleName = "";
    /**
     * Makes the login log and the independent-password check run only for the first user info of
     * this fragment instance.
     */
    private boolean firstLoad = true;
    /**
     * Passed to the watermark as its horizontal padding.
     */
    public int screenWidth;
    /**
     * Activity captured in onCreate and used for Glide, analytics and the layout manager; context,
     * from onAttach, is used for toasts and preferences.
     */
    private Context activityContext;
    private RecycleAdapter_QuickHead adapter;
    /**
     * Cleared when the independent-password dialog is scheduled, which stops showUserInfoData from
     * starting the fence check; the dialog's confirm button starts it instead. It survives
     * recreation through saved state.
     */
    private boolean showArea = true;

    /**
     * Both presenters are created with this fragment as their view; setDataSource relies on
     * homePresenter being a SqApiPresenter.
     */
    public SettingsView homePresenter = new SqApiPresenter(this);
    public GoodsQueryOperations reportPresenter = new QuickReportPresenter(this);
    LinearLayoutManager layoutManager;

    public interface FloatCallback{
        void onFloatChanged(float f);
    }

    /**
     * Stores the attached context, used for toasts, preferences and dialogs.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Dispatches on the clicked view id; card handlers read their Data object from the view tag,
     * which the adapter sets.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ritem_item_rl:
                int cardType = (int) v.getTag();
                break;
            case R.id.quick_card_item:
            case R.id.quick_daiban_item:
            case R.id.tv_title_type:
            case R.id.tv_title_name:
            case R.id.tv_title_value:
                // Any exception raised while reading the tag, building the analytics map or
                // parsing parameters is caught, and its message is shown as a toast instead of
                // crashing.
                try {
                    Data item = (Data) v.getTag();

                    // Each analytics value falls back to the literal "no data" when the card field
                    // is empty, so the map never carries an empty field.
                    String cardType2 = StringUtils2.isEmpty("" + item.getCardType()) ? "no data" : item.getCardType() + "";
                    String typeName = StringUtils2.isEmpty(item.getCardName()) ? "no data" : item.getCardName();
                    String tabloidName = StringUtils2.isEmpty(item.getTabloidName()) ? "no data" : item.getTabloidName();
                    String rptUid = StringUtils2.isEmpty(item.getRptUID()) ? "no data" : item.getRptUID();
                    String rptUrl = StringUtils2.isEmpty(item.getRptUrl()) ? "no data" : item.getRptUrl();
                    String rptName = StringUtils2.isEmpty(item.getRptName()) ? "no data" : item.getRptName();
                    // Spaces are stripped from the marks before they are reported.
                    String marks = StringUtils2.isEmpty(item.getMarks()) ? "no data" : item.getMarks().replaceAll(" ", "");
                    String feedId = StringUtils2.isEmpty(item.getFeedID()) || StringUtils2.isEmpty(item.getMarks()) ? "no data" : item.getMarks().replaceAll(" ", "");

                    Map<String, String> maps = new HashMap<>();
                    maps.put("CardType", cardType2);
                    maps.put("TypeName", typeName);
                    maps.put("TabloidName", tabloidName);
                    maps.put("", rptUid);
                    maps.put("", rptUrl);
                    maps.put("", rptName);
                    maps.put("Marks", marks);
                    maps.put("user_id", AppConfig.loginUserId);
                    maps.put("event_name", "home_card_click");
                    maps.put("orgId",AppConfig.loginOrgId);
                    maps.put("FeedID", feedId);

                    // Report cards send the home card event by default; the to-do item and its
                    // three title parts send the daily card event instead.
                    String event_name = "c_home_card_info";

                    if (v.getId() == R.id.quick_daiban_item || v.getId() == R.id.tv_title_type || v.getId() == R.id.tv_title_name || v.getId() == R.id.tv_title_value) {
                        event_name = "c_home_dailycard_info";
                    }

                    // Sends the event and its map through the Umeng analytics agent before the
                    // click is routed anywhere.
                    MobclickAgent.onEvent(activityContext, event_name, maps);

                    // RptUrl picks the destination: each branch compares it with a fixed code and
                    // the first match wins, so the order of the branches decides where a card
                    // opens.
                    if (item.getRptUrl().equals("")) {
                        Intent intent = new Intent(getActivity(), Assistant_DataCollegeActivity.class);
                        intent.putExtra("title", TextUtils.isEmpty(item.getRptName()) ? "" : item.getRptName());
                        intent.putExtra("", item.getRptUID());
                        startActivity(intent);
                    } else if (item.getRptUrl().equals("APPBG")) {
                        // Cards coded APPBG open the data analysis screen with the report id and
                        // name.
                        Intent intent = new Intent(getActivity(), Assistant_DataAnalysisActivity.class);
                        intent.putExtra("", item.getRptUID());
                        intent.putExtra("name", TextUtils.isEmpty(item.getRptName()) ? "" : item.getRptName());
                        startActivity(intent);
                    } else if (item.getRptUrl().equals("")) {
                        Intent intent = new Intent(getActivity(), Assistant_CruiseShopActivity.class);
                        intent.putExtra("", item.getRptUID());
                        // The tag extra tells the shared cruise shop screen which mode to open in;
                        // the branches differ only in this number.
                        intent.putExtra("tag", 11);
                        intent.putExtra("name", TextUtils.isEmpty(item.getRptName()) ? "" : item.getRptName());
                        startActivity(intent);
                    } else if (item.getRptUrl().equals("")) {
                        Intent intent = new Intent(getActivity(), Assistant_CruiseShopActivity.class);
                        intent.putExtra("", item.getRptUID());
                        intent.putExtra("tag", 1);
                        intent.putExtra("name", TextUtils.isEmpty(item.getRptName()) ? "" : item.getRptName());
                        startActivity(intent);
                    } else if (item.getRptUrl().equals("")) {
                        Intent intent = new Intent(getActivity(), Assistant_CruiseShopActivity.class);
                        intent.putExtra("", item.getRptUID());
                        intent.putExtra("tag", 6);
                        intent.putExtra("name", TextUtils.isEmpty(item.getRptName()) ? "" : item.getRptName());
                        startActivity(intent);
                    } else if (item.getRptUrl().equals("")) {
                        Intent intent = new Intent(getActivity(), Assistant_CruiseShopActivity.class);
                        intent.putExtra("", item.getRptUID());
                        intent.putExtra("tag", 7);
                        intent.putExtra("name", TextUtils.isEmpty(item.getRptName()) ? "" : item.getRptName());
                        startActivity(intent);
                    } else if (item.getRptUrl().equals("")) {
                        Intent intent = new Intent(getActivity(), Assistant_DailyCheckActivity.class);
                        intent.putExtra("", item.getRptUID());
                        intent.putExtra("tag", 1);
                        intent.putExtra("name", TextUtils.isEmpty(item.getRptName()) ? "" : item.getRptName());
                        startActivity(intent);
                    } else if (item.getRptUrl().equals("")) {
                        Intent intent = new Intent(getActivity(), Assistant_DailyCheckActivity.class);
                        intent.putExtra("", item.getRptUID());
                        intent.putExtra("tag", 1);
                        intent.putExtra("name", TextUtils.isEmpty(item.getRptName()) ? "" : item.getRptName());
                        startActivity(intent);
                    } else if (item.getRptUrl().equals("")) {
                        Intent intent = new Intent(getActivity(), Assistant_TaskActivity.class);
                        intent.putExtra("", item.getRptUID());
                        intent.putExtra("tag", 1);
                        intent.putExtra("name", TextUtils.isEmpty(item.getRptName()) ? "" : item.getRptName());
                        startActivity(intent);
                    } else if (item.getRptUrl().equals("")) {
                        Intent intent = new Intent(getActivity(), Assistant_TaskActivity.class);
                        intent.putExtra("", item.getRptUID());
                        intent.putExtra("tag", 2);
                        intent.putExtra("name", TextUtils.isEmpty(item.getRptName()) ? "" : item.getRptName());
                        startActivity(intent);
                    } else if (item.getRptUrl().equals("")) {
                        Intent intent = new Intent(getActivity(), Assistant_FreshActivity.class);
                        intent.putExtra("tag", 2);
                        intent.putExtra("name", TextUtils.isEmpty(item.getRptName()) ? "" : item.getRptName());
                        startActivity(intent);
                    } else if (item.getRptUrl().equals("APPSPSD_ADD")) {
                        Intent intent = new Intent(getActivity(), Assistant_MarketSurveyActivity.class);
                        intent.putExtra("tag", 1);
                        intent.putExtra("name", TextUtils.isEmpty(item.getRptName()) ? "" : item.getRptName());
                        startActivity(intent);
                    } else if (item.getRptUrl().equals("APPSPSD_LIST")) {
                        Intent intent = new Intent(getActivity(), Assistant_MarketSurveyActivity.class);
                        intent.putExtra("tag", 3);
                        intent.putExtra("name", TextUtils.isEmpty(item.getRptName()) ? "" : item.getRptName());
                        startActivity(intent);
                    } else if (item.getRptUrl().equals("")) {
                        Intent intent = new Intent(getActivity(), Assistant_MustDailyActivity.class);
                        intent.putExtra("name", TextUtils.isEmpty(item.getRptName()) ? "" : item.getRptName());
                        startActivity(intent);
                    } else if (item.getRptUrl().contains("")) {

                        // Builds a report query from the card; RptUID fills both the UID and the
                        // id field, and the host activity opens it through navigate with code 100.
                        ReportQuery reportQuery1 = new ReportQuery();

                        reportQuery1.MainName = item.getRptName();
                        reportQuery1.RptUrl = item.getRptUrl();
                        reportQuery1.RptUID = item.getRptUID();
                        reportQuery1.rptid = item.getRptUID();

                        // Cleared so the query carries only the parameters parsed from this card.
                        reportQuery1.paramMaps.clear();

                        // RptParam holds comma-separated entries; a name runs from the second
                        // character up to "=" and a value sits between "[" and "]". For example
                        // "xStore=[12]" gives name Store and value 12. An entry without "=" or
                        // brackets throws, and the catch below shows it.
                        if (item.getRptParam() != null && !item.getRptParam().equals("")) {
                            if (item.getRptParam().contains(",")) {
                                //如果是多个
                                String[] arr = item.getRptParam().split(",");
                                for (int i = 0; i < arr.length; i++) {
                                    NameValue nameValue = new NameValue();

                                    String key = arr[i].substring(1, arr[i].indexOf("="));
                                    nameValue.Name = key;
                                    // SDate is sent under the name SDate2, while the map key stays
                                    // SDate.
                                    if (nameValue.Name.equals("SDate"))
                                        nameValue.Name = "SDate2";
                                    nameValue.Value = arr[i].substring(arr[i].indexOf("[") + 1, arr[i].indexOf("]"));

                                    reportQuery1.paramMaps.put(key, nameValue);
                                }
                            } else {
                                //如果是一个
                                NameValue nameValue = new NameValue();

                                String key = item.getRptParam().substring(1, item.getRptParam().indexOf("="));
                                nameValue.Name = key;
                                if (nameValue.Name.equals("SDate"))
                                    nameValue.Name = "SDate2";
                                nameValue.Value = item.getRptParam().substring(item.getRptParam().indexOf("[") + 1, item.getRptParam().indexOf("]"));
                                reportQuery1.paramMaps.put(key, nameValue);
                            }
                        }
                        // Code 100 is also used by onQuerySelected, so the host handles card
                        // reports and popup queries the same way.
                        PageRequest pageRequest = new PageRequest();
                        pageRequest.code = 100;
                        pageRequest.payload = reportQuery1;
                        ((ActivityCallback) getActivity()).navigate(pageRequest);
                    } else {
                        // Any other non-empty URL goes to the host with code 105, the URL and the
                        // card name as title, but only when the host activity implements
                        // ActivityCallback.
                        if (item.getRptUrl() != null && !item.getRptUrl().isEmpty()) {
                            FragmentActivity activity = getActivity();
                            if (activity != null && activity instanceof ActivityCallback) {
                                PageRequest pr = new PageRequest(105);
                                pr.payload = item.getRptUrl();
                                pr.title = item.getRptName();
                                ((ActivityCallback) activity).navigate(pr);
                            }
                        }
                    }
                } catch (Exception e) {
                    AppUtils.showToast(getActivity(), "" + e.getMessage());
                }
                break;
            // Count badge: opens task selection with the card's report id as obj and "0" as obj2.
            case R.id.countLayout:
                Data card = (Data) v.getTag();
                Intent intent = new Intent(getActivity(), TaskSelectActivity.class);
                intent.putExtra("obj", card.getRptUID() + "");
                intent.putExtra("obj2", "0");
                startActivity(intent);
                break;
            // Opens the full to-do analysis screen.
            case R.id.tv_daiban_more:
                Intent intent3 = new Intent(getActivity(), Daiban_DataAnalysisActivity.class);
                startActivity(intent3);
                break;
            // Hides a card: the presenter is told to hide the report feed, and the card is then
            // removed from the local list and the adapter redrawn at once without waiting for the
            // server.
            case R.id.iv_eye:
                Data cardData = (Data) v.getTag();

                reportPresenter.hideReportFeed(cardData.getRptUID());

                int i1 = cardList.indexOf(cardData);
                cardList.remove(cardData);
                int count = cardList.size() - 1;
                // The first-page flag is passed as true, so the adapter takes the shortened list
                // as a fresh list.
                adapter.refreshCards(true, cardList);
                adapter.notifyDataSetChanged();
                new StringBuilder().append("").append(i1).append("").append(i1 + 2).append("  count: ").append(count);
                break;
        }
    }

    /**
     * Binding must come first because every step below uses the bound views. This wires refresh,
     * sizes the header, builds the adapter and watermark, attaches both scroll listeners, sets the
     * header background and styles the role toggle.
     */
    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView(View view) {
        ButterKnife.bind(this, view);
        smrfReport.setOnRefreshListener(this::onRefresh);
        smrfReport.setOnLoadMoreListener(this);
        rv_main_list.setHasFixedSize(true);
        rv_main_list.setLongClickable(true);

        // 动态根据状态栏高度调整头部区域，让背景延伸到状态栏
        int statusBarHeight = AppUtils.getStatusBarHeight(context);
        // The header is dp_50 plus the status bar tall, padded down by the status bar height, and
        // the list is padded down by the whole header so its first card is not hidden beneath it.
        // If dp_50 is 150 px and the status bar is 72 px, the header is 222 px with 72 px top
        // padding.
        if (statusBarHeight > 0) {
            int headH = (int) context.getResources().getDimension(R.dimen.dp_50) + statusBarHeight;
            rltHeaderRoot.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(DensityUtil.px2dp(headH))));
            rltHeaderRoot.setPadding(0, statusBarHeight, 0, 0);
            rv_main_list.setPadding(0, DensityUtil.dp2px(DensityUtil.px2dp(headH)), 0, 0);
        }

        // Load-more starts by itself near the end of the list, and overscroll bounce and drag are
        // turned off so the nested scroll view is not pulled past its edges.
        smrfReport.setEnableAutoLoadMore(true);
        smrfReport.setEnableLoadMore(true);
        smrfReport.setEnableOverScrollBounce(false);
        smrfReport.setEnableOverScrollDrag(false);
        ClassicsFooter classicsFooter = new ClassicsFooter(context);
        classicsFooter.setPrimaryColors(Color.argb(255, 0x21, 0x81, 0xd2));
        smrfReport.setFooterMaxDragRate(1f);
        smrfReport.setRefreshFooter(classicsFooter);

        layoutManager = new LinearLayoutManager(activityContext);
        rv_main_list.setLayoutManager(layoutManager);
        // The adapter is given the three lists by reference and this fragment's onClick, so every
        // card click lands in onClick.
        adapter = new RecycleAdapter_QuickHead(this::onClick, headList, extraCardList, cardList, getActivity());
        rv_main_list.setAdapter(adapter);
        // Added in a later main-thread message, after the adapter has been set.
        rv_main_list.post(() -> addWatermarkOnLayout());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        // The first global layout starts the first automatic refresh; see onGlobalLayout.
        smrfReport.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // 在滚动监听中更新 watermark 横向偏移，使水印在水平方向流动
        rv_main_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The horizontal scroll delta is added to the watermark offset so the text moves
                // across the screen.
                if (AppConfig.showWatermark && watermarkDecoration != null) {
                    watermarkDecoration.addOffsetX(dx);
                }
            }
        });

        // The header stays invisible until its background is chosen. With an image set, it appears
        // only when Glide delivers the picture; no failure callback is overridden, so a failed
        // load leaves it hidden.
        rltHeaderRoot.setVisibility(View.INVISIBLE);

        // The stored header image comes from MMKV under kpiGradualBase; when it is empty the
        // header is plain black.
        String alphaBase = (String) MmkvUtils.getByDefault("kpiGradualBase", "");
        LogUtils.log("", alphaBase + "");

        if (!StringUtils2.isEmpty(alphaBase)) {
            Glide.with(this.activityContext)
                    .load(alphaBase)
                    .into(new CustomTarget<Drawable>() {

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            rltHeaderRoot.setBackground(resource);
                            rltHeaderRoot.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            rltHeaderRoot.setBackgroundColor(Color.BLACK);

            rltHeaderRoot.setVisibility(View.VISIBLE);
        }

        // 根据滚动位置切换标题栏背景与文字颜色
        scroll_quick.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int alpha = 0;
                scrollOffset[0] = scrollY;
                int threshold = 500 + 200 - rltHeaderRoot.getBottom();

                if (scrollY > 95 && scrollY < threshold) {
                    float f = Math.min(1, (float) scrollY / threshold);
                    alpha = (int) (f * 255);

                    // Keeps the parsed color's RGB and puts the computed alpha on it.
                    int currentColor = blendColor(alpha, Color.parseColor(""));

                    rltHeaderRoot.setBackgroundColor(currentColor);
                    rltHeaderRoot.setVisibility(View.VISIBLE);

                    // The title shows the marks of the first head card whenever there is one.
                    if (headList != null && headList.size() > 0) {
                        tv_title.setText(headList.get(0).getMarks());
                    }

                    tv_title.setTextColor(Color.parseColor(""));
                    toggle_tv.setTextColor(Color.parseColor(""));
                } else {
                    if (scrollY < 95) {
                        if (headList != null && headList.size() > 0) {
                            tv_title.setText(headList.get(0).getMarks());
                        }

                        tv_title.setTextColor(Color.parseColor(""));
                        toggle_tv.setTextColor(Color.parseColor(""));
                        rltHeaderRoot.setVisibility(View.VISIBLE);
                        // The preference is read again and the image reloaded each time the view
                        // scrolls back within 95 px of the top.
                        String alphaBase = (String) MmkvUtils.getByDefault("kpiGradualBase", "");
                        LogUtils.log("", alphaBase + "");
                        if (!StringUtils2.isEmpty(alphaBase)) {
                            Glide.with(activityContext)
                                    .load(alphaBase)
                                    .into(new CustomTarget<Drawable>() {

                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            rltHeaderRoot.setBackground(resource);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {
                                        }
                                    });
                        } else {
                            rltHeaderRoot.setBackgroundColor(Color.BLACK);
                        }
                    }
                }
            }
        });

        // The toggle's background must be a shape drawable in the layout, or this cast throws.
        GradientDrawable myGrad = (GradientDrawable) toggle_tv.getBackground();
        myGrad.setColor(Color.parseColor(""));
        toggle_tv.setOnClickListener(this::onToggleClick);
        // The device id is fetched only when the stored SQDEVICE_ID is empty; a missing key
        // returns the non-empty default "000000" and does not start a fetch.
        if (StringUtils2.isEmpty(SharedPrefs.getPreferences(getActivity()).getString("SQDEVICE_ID", "000000")))
            fetchDeviceId();
    }

    /**
     * Ignored while a refresh runs so the role cannot change mid-load; the popup is created once
     * and shown at the top of the fragment's root view.
     */
    private void onToggleClick(View v) {
        if (smrfReport.isRefreshing()) return;
        if (userWindow == null)
            userWindow = new ComUserWin(getActivity(), this, roleGroups);
        userWindow.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    /**
     * Opens the password setup screen with request code 444.
     */
    private void onSetPasswordClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(getActivity(), SetPasswordActivity.class);
        startActivityForResult(intent, 444);
    }

    /**
     * Starts the fence check through HomeActivity's static instance, and skips it when that
     * instance is null.
     */
    private void onGoHomeClick(View v) {
        dialog.dismiss();
        HomeActivity activity = HomeActivity.instance;
        if (activity != null) {
            activity.checkFenceOnResult();
        }
    }

    /**
     * Both buttons close the dialog through the dialog field, so the field must hold the dialog
     * currently shown. A tap outside does not close it, so the user has to choose one of the two
     * buttons.
     */
    private void showIndependentPwDialog() {
        View item = View.inflate(context, R.layout.dialog_independent_pw, null);
        TextView mPwSetTv = item.findViewById(R.id.pw_set_tv);
        TextView mSureBtnTv = item.findViewById(R.id.sure_btn_tv);
        mPwSetTv.setOnClickListener(this::onSetPasswordClick);
        mSureBtnTv.setOnClickListener(this::onGoHomeClick);
        dialog = new AlertDialog.Builder(context, R.style.Alert_Dialog).create();//提示框
        dialog.setCanceledOnTouchOutside(false);//空白处点击无效
        dialog.setView(item);
        dialog.show();
    }

    /**
     * The parameter hides the field, so this.cardList is the stored list. Page 1 replaces the
     * stored cards and ends the refresh; later pages append and end the load-more. An empty page
     * marks the footer as having no more data. For example, page 1 with 12 cards leaves 12, and
     * page 2 with none shows the end of the list.
     */
    @Override
    public void showCardDirList(List<Data> cardList) {
        LogUtils.log("", "" + cardList.size());
        lastRefreshTime = System.currentTimeMillis();
        if (pageIndex == 1) {
            smrfReport.finishRefresh(true);
            this.cardList.clear();
        } else {
            smrfReport.finishLoadMore();
        }
        if (cardList.size() > 0) {
            smrfReport.resetNoMoreData();
            this.cardList.addAll(cardList);
        } else {
            smrfReport.finishLoadMoreWithNoMoreData();
        }
        if (adapter != null) {
            adapter.refreshCards(pageIndex == 1, this.cardList);

            adapter.notifyDataSetChanged();
        } else {
            // Builds the adapter here when initView has not made one, and adds the watermark
            // afterwards in the same way.
            adapter = new RecycleAdapter_QuickHead(this::onClick, headList, extraCardList, this.cardList, getActivity());
            rv_main_list.setAdapter(adapter);
            rv_main_list.post(() -> addWatermarkAfterAdapter());
        }
    }

    /**
     * Requests the card page for the current pageIndex again using apiKeyB.
     */
    @Override
    public void showNoNetwork() {
        LogUtils.log("", "");
        homePresenter.loadCardItemData(AppConfig.apiKeyB, pageIndex);
    }

    /**
     * The watermark text is the first three characters of the real name followed by the login
     * name, so "ABCDE" and "u01" give "ABCu01", and a name of three characters or fewer is used
     * whole.
     */
    private void addWatermark() {

        if (AppConfig.showWatermark) {
            screenWidth = getResources().getDisplayMetrics().widthPixels;
            String water = AppConfig.realName.length() > 3 ? AppConfig.realName.substring(0, 3) + AppConfig.loginUserName : AppConfig.realName + AppConfig.loginUserName;
            watermarkDecoration = new WatermarkDecoration.WatermarkBuilder(water)
                    .setStep(6).setPaddingX(screenWidth).setTextColor(Color.parseColor(""))
                    .setTextSize(30)
                    .build();

            watermarkDecoration.overlay = true;
            watermarkDecoration.inverted = true;

            rv_main_list.addItemDecoration(watermarkDecoration);
        }
    }

    /**
     * Resets the status bar color, then refreshes only if something has loaded before and more
     * than 300000 ms (5 minutes) have passed. Any running refresh is finished first, so onRefresh
     * starts from a stopped spinner.
     */
    void refreshIfStale() {
        setStatusBarColor2(0);
        // 距上次刷新超过 5 分钟则自动刷新
        long now = System.currentTimeMillis();
        if (now - lastRefreshTime > 5 * 60 * 1000 && lastRefreshTime != 0) {
            smrfReport.finishRefresh(true);
            onRefresh(smrfReport);
        }
    }

    /**
     * Cards already fetched are revealed in steps before the next page is asked for. With 23 cards
     * and 10 visible, calls show 15, then 20, then all 23 because three or fewer than six remain,
     * and only the next call requests page 2. The redraw waits 200 ms so the footer can close
     * first.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // 已加载的卡片分批显示，全部显示后再请求下一页
        if (adapter.visibleCount < adapter.cards.size() && adapter.cards.size() - adapter.visibleCount > 5) {
            adapter.visibleCount += 5;
            smrfReport.finishLoadMore();
            handler.postDelayed(this::notifyCardsChanged, 200);
        } else if (adapter.visibleCount < adapter.cards.size()) {
            // This sets visibleCount equal to the card count, showing every remaining card.
            adapter.visibleCount += adapter.cards.size() - adapter.visibleCount;
            smrfReport.finishLoadMore();
            handler.postDelayed(this::notifyCardsChangedLater, 200);
        } else {
            pageIndex++;
            homePresenter.loadCardItemData(AppConfig.apiKeyB, pageIndex);
        }
    }

    /**
     * Load-more was turned off in onRefresh and is turned back on here. The image background is
     * put back only when the list is within 95 px of the top, so a scrolled-down header keeps its
     * solid color.
     */
    @Override
    public void hideRefreshing() {
        LogUtils.log("", "");
        smrfReport.setEnableLoadMore(true);

        if (scrollOffset[0] < 95) {
            String alphaBase = (String) MmkvUtils.getByDefault("kpiGradualBase", "");
            LogUtils.log("", alphaBase + "");
            if (!StringUtils2.isEmpty(alphaBase)) {
                Glide.with(activityContext)
                        .load(alphaBase)
                        .into(new CustomTarget<Drawable>() {

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                rltHeaderRoot.setBackground(resource);

                                rltHeaderRoot.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            } else {
                rltHeaderRoot.setBackgroundColor(Color.BLACK);

                rltHeaderRoot.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests the card item list with apiKeyC.
     */
    @Override
    public void showLoadingComplete() {
        LogUtils.log("", "");
        homePresenter.loadCardItemList(AppConfig.apiKeyC, "");
    }

    /**
     * Forwards the popup's query to the host with code 100, the same code used for card report
     * queries.
     */
    @Override
    public void onQuerySelected(BaseParam2 param) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof ActivityCallback) {
            PageRequest pr = new PageRequest();
            pr.code = 100;
            pr.payload = param;
            ((ActivityCallback) activity).navigate(pr);
        }
    }

    /**
     * Ends the refresh as failed; a running load-more is left as it is.
     */
    @Override
    public void showEmptyError(ErrorInfo e) {
        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        smrfReport.finishRefresh(false);
    }


    /**
     * Closes every dialog the helper shows before the toast.
     */
    @Override
    public void showAbortError(ErrorInfo e) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, "");
    }

    /**
     * Shows the body's info and ends both refresh and load-more as failed.
     */
    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {
        AppUtils.showToast(context, userInfoResponeBean.getBody().getInfo());
        smrfReport.finishRefresh(false);
        smrfReport.finishLoadMore(false);
    }

    @Override
    public void showIoError(ErrorInfo e) {
        smrfReport.finishRefresh(false);
        smrfReport.finishLoadMore(false);
        AppUtils.showToast(context, e.getMessage());
    }

    /**
     * Central step of the refresh chain. It stores the shop name, loads the avatar, rebuilds the
     * role list and update body, and runs the first-load checks. It ends by asking for the report
     * head, whose result arrives in showQuickReportList.
     */
    @Override
    public void showUserInfoData(com.telnobex.sq.bean.respone.userinfo.Data data) {
        SharedPrefs.getPreferences(context).edit().putString("ShopName", data.getOrganizationalName()).apply();

        // An avatar set in AppConfig wins; otherwise the server's head image is loaded with
        // loading and fallback images.
        if (!TextUtils.isEmpty(AppConfig.userHeadImage)) {
            Glide.with(this)
                    .load(AppConfig.companyServerUrl + AppConfig.userHeadImage)
                    .into(img_account);
        } else {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(R.drawable.head_img)
                    .placeholder(R.drawable.loading);
            Glide.with(this)
                    .load(AppConfig.companyServerUrl + data.getUserHead())
                    .apply(options)
                    .into(img_account);
        }

        // The role list is replaced only when the response carries one. The toggle appears only
        // for more than one role and shows the role flagged 1. The account's own role name is used
        // only while the toggle has no text, which is only until the toggle is set the first time.
        if (data.getRoleGroupList() != null) {
            roleGroups.clear();
            roleGroups.addAll(data.getRoleGroupList());
            if (roleGroups.size() > 1) {
                toggle_tv.setVisibility(View.VISIBLE);
                for (RoleGroupList rg : roleGroups) {
                    if (rg.getFlag() == 1) {
                        toggle_tv.setText(rg.getRoleName().trim());
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(toggle_tv.getText())) {
                toggle_tv.setText(data.getRoleName().trim());
            }
        }

        if (firstLoad) {
            firstLoad = false;
            homePresenter.saveLoginLog(data.getUserName(), data.getRealName(), data.getNickName(), 1, AppUtils.getAppVersion(getActivity(), 0), AppUtils.getBrand(), AppUtils.getOsVersion(), AppConfig.userDeviceId);

            // The independent-password dialog needs all four conditions: no stored
            // isIndependentPW, a session value of "1", the session show flag still set, and
            // INDEPENDENT_PASSWORD equal to 1 in preferences. The show flag is cleared at once, so
            // the dialog is scheduled at most once per session.
            if (!SharedPrefs.getPreferences(context).getBoolean("isIndependentPW", false) && "1".equals(AppSession.getIndependentPassword()) &&
                    AppSession.getIsIndependentShow() && SharedPrefs.getPreferences(context).getInt("INDEPENDENT_PASSWORD", 0) == 1) {
                AppSession.setIndependentShow(false);
                //要修改独立密码
                showArea = false;
                // When HomeActivity's update window is open, the dialog waits until that window is
                // dismissed so the two do not overlap.
                if (HomeActivity.instance.updateWin != null && HomeActivity.instance.updateWin.isShowing()) {
                    HomeActivity.instance.updateWin.setOnDismissListener(this::showIndependentPwDialogAgain);
                } else {
                    showIndependentPwDialog();
                }
            }
        }

        // A fresh body with an empty group list and the login user id is built each time; the role
        // id is added only when a role is picked.
        userUpdateBody = new UpdateUserInfoBody();
        userUpdateBody.setGroupList(new LinkedList<>());
        userUpdateBody.setId(AppConfig.loginUserId);
        userUpdateBody.setMobilePhone(data.getMobilePhone());
        userUpdateBody.setUserStatus(data.getUserStatus() + "");
        SharedPrefs.getPreferences(context).edit().putString("ORGANIZENAME", data.getOrganizationalName()).apply();
        SharedPrefs.getPreferences(context).edit().putString("REALNAME", data.getRealName()).apply();

        // The fence check is skipped while the independent-password dialog is pending; its confirm
        // button starts the check instead.
        if (showArea) {
            HomeActivity.instance.checkFenceOnResult();
        }

        // Next request in the refresh chain, using apiKeyG.
        homePresenter.loadQuickReportHead(AppConfig.apiKeyG);
    }

    /**
     * A null or empty response keeps the previous to-do cards on screen.
     */
    @Override
    public void showCardDirData(List<Data> dataList) {
        if (dataList != null && dataList.size() > 0) {
            LogUtils.log("", "" + dataList.size());
            extraCardList = dataList;
            adapter.refreshDaiban(true, dataList);
        }

    }

    /**
     * Shows a notice only when the response body carries code 0.
     */
    @Override
    public void showThemeList(ThemeResponeBean bean) {
        if (bean != null && bean.getBody() != null && bean.getBody().getCode() == 0) {
            Toast.makeText(activityContext, "信息已隐藏，数据更新后会重新展示！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ends the refresh as failed and shows the body's info.
     */
    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean bean) {
        Toast.makeText(context, bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
        smrfReport.finishRefresh(false);
    }

    /**
     * A refresh starts from user info, not from the card list, and turns load-more off until
     * hideRefreshing turns it back on, so the two cannot overlap.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        LogUtils.log("", "");
        pageIndex = 1;
        smrfReport.setEnableLoadMore(false);
        homePresenter.loadAppUserInfo(AppConfig.accessToken, 0);
    }

    @Override
    public void onGlobalLayout() {
        // Runs once: binds the outside presenter, if one was given, and then starts the first
        // refresh.
        if (!layoutReady) {
            layoutReady = true;
            if (this.quickPresenter != null) {
                quickPresenter.bindFragment(this);
            }
            smrfReport.autoRefresh();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            // Picking the role already flagged 1 does nothing. Otherwise the choice is stored for
            // showUserUpdateResult, the popup closes and a waiting dialog is shown; a back press
            // dismisses every dialog through onBackPressRequested.
            case R.id.login_compy_lv:
                RoleGroupList item = (RoleGroupList) adapterView.getAdapter().getItem(i);
                if (item.getFlag() == 1) return;

                userUpdateBody.setRoleId(item.getRoleId());
                selectedRoleName = item.getRoleName();
                selectedRoleId = item.getRoleId();
                if (userWindow != null) userWindow.dismiss();
                DialogHelper.getInstance().showWaitingDialogWithText(context, "", this::onBackPressRequested);
                homePresenter.updateUserInfo(userUpdateBody);
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration is guarded so a second onCreate does not register twice; the tab start time
        // set here opens the first dwell period reported by setUserVisibleHint.
        super.onCreate(savedInstanceState);
        created = true;
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        activityContext = getActivity();
        new StringBuilder().append("快报-首次调用").append(System.currentTimeMillis());
        AppSession.setTabStartTime(System.currentTimeMillis());
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The status bar color is reset on every call, even when the cached view is reused.
        setStatusBarColor2(0);
        if (rootView == null) {
            //加载布局
            rootView = inflater.inflate(R.layout.fragment_quickreports, container, false);
            // Saved state is applied only when the view is inflated for the first time; the keys
            // match those written in onSaveInstanceState.
            if (savedInstanceState != null) {
                userUpdateBody = new UpdateUserInfoBody();
                userUpdateBody.setId(savedInstanceState.getString(""));
                userUpdateBody.setMobilePhone(savedInstanceState.getString("MobilePhone"));
                userUpdateBody.setRoleId(savedInstanceState.getString("RoleId"));
                userUpdateBody.setUserStatus(savedInstanceState.getString("UserStatus"));
                showArea = savedInstanceState.getBoolean("isShowArea");
            }
            initView(rootView);

        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        // Removing the cached view from its old parent lets onCreateView return it again without a
        // view-already-has-a-parent error.
        if (rootView.getParent() != null) {
            Logs.verbose(AppConfig.appName, "onDestroyView");
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (homePresenter != null)
            homePresenter.detachView();
        if (reportPresenter != null)
            reportPresenter.detachView();
        super.onDestroyView();
    }

    /**
     * 以 startColor 的 RGB 和给定透明度生成颜色
     *
     * @param ratio 透明度，0~255
     *
     */
    public int blendColor(int ratio, int startColor) {
        // For a start color of 0xFF2181D2 and a ratio of 128, this returns 0x802181D2, which keeps
        // the RGB and swaps the alpha.
        int r = Color.red(startColor);
        int g = Color.green(startColor);
        int b = Color.blue(startColor);

        return Color.argb(ratio, r, g, b);
    }

    public void setPresenter(FragmentCallback presenter) {
        // The presenter is bound in onGlobalLayout, so it has to be set before the first layout
        // pass to take part.
        quickPresenter = presenter;
    }
    @Override
    public void showPasswordResult(UpdatePwdResponeBean bean) {
        Toast.makeText(context, bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> dirnameList) {

    }

    @Override
    public void showLoadingEnd() {

    }

    @Override
    public void showTaskList(TaskpeopleResponList bean) {

    }

    public void setDataSource(AppService dataSource) {
        ((SqApiPresenter) this.homePresenter).dataStore = dataSource;
    }

    @Override
    public void showBarCode(BarCodeResponeBean bean) {
        Toast.makeText(context, bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showCollectResult(ReportCollectResponeBean bean) {

    }

    @Override
    public void showAuthError(ErrorInfo e) {
        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void showEmptyHint() {

    }

    @Override
    public void showStoreResult(StoreResponeBean bean) {
        Toast.makeText(context, bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCardItems(CardItemDataResponeBean bean) {
        Toast.makeText(context, bean.getBody().getInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showTaskListPage(TaskpeopleResponList dailyCheckTaskListResponeBean) {

    }

    @Override
    public void showPhoneResult(PhoneBody bean) {

    }

    @Override
    public void showConnectError(ErrorInfo e) {
        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showRequestError(ErrorInfo error) {

    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean isShowToast) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showPhoneDetail(PhoneBody phoneBean) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean bean) {
        Toast.makeText(context, bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressRequested() {
        // Closes every dialog the helper shows, including the waiting dialog opened for a role
        // change.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void hideThemeLoading() {

    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean bean) {

    }

    @Override
    public void showStatus(String tip, boolean isRefresh) {

    }

    @Override
    public void showLoginDetail(LoginResponeBean bean) {
        Toast.makeText(context, bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data data) {

    }

    @Override
    public void showRefreshDone() {

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean bean) {

    }

    @Override
    public void showEmptyReport() {

    }

    @SuppressLint({"ResourceAsColor", "NotifyDataSetChanged"})
    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> dataList) {
        // Builds the head section. The previous head cards and colors are cleared only when some
        // exist. Every item's color is recorded, but only card type 0 is kept for display. An
        // empty response, or one whose first item has no color, shows a notice and ends the
        // refresh, and then still falls through to the placeholder path.
        LogUtils.log("", "" + dataList.size());
        Iterator<com.telnobex.sq.bean.respone.quickreporthead.Data> iterator = dataList.iterator();
        if (headList != null && headList.size() > 0) {
            headColorsCache.clear();
            headColors.clear();
            headList.clear();
        }
        if (dataList.size() == 0 || dataList.get(0).getTitleBackColor() == null) {
            Toast.makeText(context, "当前暂无数据", Toast.LENGTH_SHORT).show();
            smrfReport.finishRefresh(false);
        }
        while (iterator.hasNext()) {
            com.telnobex.sq.bean.respone.quickreporthead.Data next = iterator.next();
            headColors.add(next.getTitleBackColor());
            if (next.getCardType() == 0) {
                headList.add(next);
            }
        }

        // With no type 0 cards, the title reads as having no update time and a placeholder of card
        // type 222 is handed to the adapter instead.
        if (headList != null && headList.size() > 0) {
            tv_title.setText(headList.get(0).getMarks());
        } else {
            tv_title.setText("无数据更新时间");
            com.telnobex.sq.bean.respone.quickreporthead.Data virtualOne = new com.telnobex.sq.bean.respone.quickreporthead.Data();
            virtualOne.setCardType(222);
            headList.add(virtualOne);
        }

        adapter.refreshKpi(true, headList);
    }


    @Override
    public void showFenceResult(ElectronicFence fenceBean) {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showReportAppList(List<SelectReportData> reportAppList) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl appUrl) {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> reportAppUrlList) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> cardDirList) {

    }


    @Override
    public void showFailure(ErrorInfo error) {
        Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> storeList) {

    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes bean) {
        DialogHelper.getInstance().dismissAll();
        if (bean != null && bean.getBody().getCode() == 0) {
            AppUtils.showToast(context, "");
            toggle_tv.setText(selectedRoleName.trim());
            scroll_quick.smoothScrollTo(0, 0);
            smrfReport.autoRefresh();
            HomeActivity.instance.onRoleChanged();
            pageIndex = 1;
        } else {
            AppUtils.showToast(context, "");
        }
    }

    @Override
    public void dismissAll() {

    }

    @Override
    public void showLogoutLoading() {

    }

    @Override
    public void showFormatError(ErrorInfo e) {
        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showErrorWithFlag(ErrorInfo e, boolean isShowToast) {

    }

    @Override
    public void showTimeoutError(ErrorInfo e) {
        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showInvalidError(ErrorInfo e) {
        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(ErrorInfo e) {
        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showTimeoutPrompt() {

    }

    @Override
    public void showInfo(String failInfo) {

    }

    @Override
    public void showThemeMessage(String msg) {

    }

    @Override
    public void showLoginResult(LoginResponeBean bean) {
    }

    @Override
    public void showInActivity(Activity activity) {
    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void showDataError(ErrorInfo e) {
        // Ends both refresh and load-more as failed, so neither spinner is left running.
        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        smrfReport.finishRefresh(false);
        smrfReport.finishLoadMore(false);
    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean bean) {
        // Shows the body's info and ends both spinners as failed.
        Toast.makeText(context, bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
        smrfReport.finishRefresh(false);
        smrfReport.finishLoadMore(false);
    }

    @Override
    public void showLogoutResult(LogoutResponeBean bean) {
        Toast.makeText(context, bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCodeResult(CodeBody body) {

    }

    @Override
    public void showUserManage(UserManageBean bean) {

    }

    @Override
    public void onThemeLoaded(ErrorInfo e) {

    }

    @Override
    public void showCodeBody(CodeBody codeBody) {

    }

    @Override
    public void showReportNode(com.telnobex.sq.bean.respone.reporttree.Data data) {

    }

    /**
     * Delivered on the main thread by EventBus. Only event type 9 is handled, and the red point is
     * shown only while AppConfig.offline is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showNewPoint(OptionItem event) {
        switch (event.type) {
            case 9:
                if (AppConfig.offline)
                    red_point_view.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showOtherError(ErrorInfo e) {
        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * Looks up the OAID asynchronously. On success or on error, where a GUID is used instead, the
     * id goes into AppConfig.userDeviceId and into SQDEVICE_ID, so later initView calls skip the
     * fetch.
     */
    private void fetchDeviceId() {
        com.github.gzuliyujiang.oaid.DeviceID.getOAID(getActivity(), new com.github.gzuliyujiang.oaid.IGetter() {
            @Override
            public void onOAIDGetComplete(String oaid) {
                deviceId = oaid;
                new StringBuilder().append("<-<-<-<-<-<-<-<-<-<-<-<-OAID->->->->->->->->->->->->").append(oaid);
                AppConfig.userDeviceId = deviceId;
                SharedPrefs.getPreferences(getActivity()).edit().putString("SQDEVICE_ID", deviceId).apply();
            }

            @Override
            public void onOAIDGetError(Exception error) {
                deviceId = com.github.gzuliyujiang.oaid.DeviceIdentifier.getGUID(getActivity());
                new StringBuilder().append("<-<-<-<-<-<-<-<-<-<-<-<-OAID->->->->->->GUID->->->->->->").append(deviceId);
                AppConfig.userDeviceId = deviceId;
                SharedPrefs.getPreferences(getActivity()).edit().putString("SQDEVICE_ID", deviceId).apply();
            }
        });
    }

    @Override
    public void showRequestFailed(ErrorInfo error) {

    }

    @Override
    public void showRetryError(ErrorInfo error) {

    }

    /**
     * Reports dwell time on this tab. Becoming visible records a start time; becoming hidden sends
     * the elapsed whole seconds as c_Home_stopover. A start at 10000 ms and a hide at 75500 ms
     * report 65, because toSeconds truncates.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        new StringBuilder().append("快报-是否创建 ：").append(created).append("").append(isVisibleToUser);
        long time = System.currentTimeMillis();
        if (!created) return;
        if (isVisibleToUser) {
            new StringBuilder().append("快报-非首次调用").append(System.currentTimeMillis());
            AppSession.setTabStartTime(System.currentTimeMillis());
        } else {
            long duration = time - AppSession.getTabStartTime();
            Map<String, Object> maps = new HashMap<>();
            maps.put("time", TimeUnit.MILLISECONDS.toSeconds(duration));
            MobclickAgent.onEventObject(getActivity(), "c_Home_stopover", maps);
            new StringBuilder().append("").append(TimeUnit.MILLISECONDS.toSeconds(duration));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The role-change body and showArea are saved under the keys that onCreateView reads back
        // when it first inflates the view.
        super.onSaveInstanceState(outState);
        outState.putBoolean("isShowArea", showArea);
        if (userUpdateBody != null) {
            outState.putString("", userUpdateBody.getId());
            outState.putString("MobilePhone", userUpdateBody.getMobilePhone());
            outState.putString("RoleId", userUpdateBody.getRoleId());
            outState.putString("UserStatus", userUpdateBody.getUserStatus());
        }
    }

    /**
     * Target of the post in initView.
     */
    private void addWatermarkOnLayout() {
        addWatermark();
    }

    /**
     * Delayed redraw scheduled by onLoadMore after more cards have been revealed.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void notifyCardsChanged() {
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void notifyCardsChangedLater() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Target of the post made when showCardDirList builds the adapter.
     */
    private void addWatermarkAfterAdapter() {
        addWatermark();
    }

    /**
     * Runs when HomeActivity's update window closes, so the password dialog appears after it.
     */
    private void showIndependentPwDialogAgain() {
        showIndependentPwDialog();
    }
}
