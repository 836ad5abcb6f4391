/*
 * Drives HomeActivity under Robolectric against the shared CompanyServer, where the DEMO01 company
 * and one of its users provide an open session for each test. setUp resets the server together
 * with the static AppConfig, SharedPrefs and MMKV state that home reads at start, and
 * HomeTestSupport counts requests so that awaitAnswers can wait until none is on its way and the
 * main looper is idle. open builds home and waits for the bottom bar of the main page to appear;
 * tests then tap tabs, pass PageRequest objects to navigate, or post tool events, and read the
 * screens started from the activity's shadow. tearDown drains every pending answer before
 * HomeTestSupport.close.
 */
package com.telnobex.sq.sh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.base.ForegroundTracker;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.tools.DataBean;
import com.telnobex.sq.bean.respone.tools.ToolBean;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.MmkvUtils;
import com.telnobex.sq.sh.activity.DiscussActivity;
import com.telnobex.sq.sh.activity.FSCMActivity;
import com.telnobex.sq.sh.activity.MapErrActivity;
import com.telnobex.sq.sh.activity.MessageActivity;
import com.telnobex.sq.sh.activity.PersonCenterActivityNew;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.activity.SetPasswordActivity;
import com.telnobex.sq.sh.ads.SplashVideoActivity;
import com.telnobex.sq.sh.fragment.CommondityFragment;
import com.telnobex.sq.sh.fragment.MainAnalysisFragment;
import com.telnobex.sq.sh.fragment.MainFragment;
import com.telnobex.sq.sh.fragment.QuickReportFragment;
import com.telnobex.sq.sh.fragment.find.NewFindFragment;
import com.telnobex.sq.shop.logic.CommodityActionType;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.shop.logic.ReportQuery;
import com.telnobex.sq.stub.server.CompanyServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.config2.AppConfig;
import app.event.ToolItem;
import failure.PageRequest;

/**
 * The home screen against the replacement company server: its four tab pages and the centre
 * button, the pages its request codes open, the find tab's tools, and what runs at its start
 * (update check, ad playlist, store fence, push payloads, the app PIN on return, back to leave).
 * <p>
 * The main page reads its tab colour from what a theme reply stored earlier; the code's own
 * default there is a blanked literal ("" for Color.parseColor), so the tests start with a stored
 * colour, except the one that shows where the start ends without it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class HomeActivityTest {

    private CompanyServer server;
    private SharedPreferences prefs;
    private HomeActivity home;

    @Before
    public void setUp() {
        // This must run first: it resets the server data that the next lines read, and it clears
        // the session state left by earlier tests.
        server = AccountTestSupport.freshServer();
        prefs = SharedPrefs.getPreferences(SQApplication.getAppContext());
        // The token of this freshly opened session goes both into AppConfig and into the
        // preferences, so the in-memory session and the stored session agree.
        JsonObject user = server.data().findUser(server.data().company("DEMO01"), "zhangsan");
        AppConfig.accessToken = server.data().openSession(user);
        AppConfig.companyServerUrl = server.url() + "DEMO01/";
        AppConfig.loginUserId = "u1001";
        AppConfig.loginOrgId = "1001";
        AppConfig.loggedOut = true;
        AppConfig.fragmentStack.clear();
        AppConfig.isShowIndependent = false;
        SQApplication.isAppVisible = true;
        // The stored login that the app reads when it starts or logs in again.
        prefs.edit().putString("userAccount", "zhangsan").putString("accessToken", AppConfig.accessToken)
                .putString("BaseUrl", AppConfig.companyServerUrl).commit();
        MmkvUtils.put("com.telnobex.sq.utils.KEY_USERID", "u1001");
        MmkvUtils.put("com.telnobex.sq.utils.KEY_TOKEN", "1001");
        // A stored #000000 lets aThemeWithoutAColourKeepsTheStoredTabColour tell the stored value
        // apart from the server's #1E88E5.
        MmkvUtils.put("themeColor", "#000000");
        // Starts the request count that onTheirWay reports to awaitAnswers.
        HomeTestSupport.countRequests();
    }

    /**
     * Ends the home screen, so its broadcast receiver does not answer in later tests, once every
     * answer that the test caused is handled: an answer still on its way would be handled in the
     * next test's setup, and a request still on its way would reach the server after the next
     * test's reset, be refused as of an ended session and log that test out.
     */
    @After
    public void tearDown() {
        // close runs even when the wait times out with an AssertionError.
        try {
            // home stays null in tests that build an activity themselves or never open one; there
            // is nothing of theirs to wait for.
            if (home != null) {
                awaitAnswers();
            }
        } finally {
            HomeTestSupport.close();
        }
    }

    /** Runs the main looper until no request is on its way and what the answers posted has run. */
    private static void awaitAnswers() {
        // Both conditions are needed: a count of zero alone would miss the callbacks that the last
        // answer posted to the looper and that have not run yet.
        AccountTestSupport.await(() -> HomeTestSupport.onTheirWay() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The main page's four tab pages as home made them. */
    private List<BaseFragment> tabPages;

    /** Home as shown, with an empty page in the quick report page's slot (see the first test). */
    private HomeActivity open(Intent intent) {
        // home is assigned before the wait below, so tearDown still drains answers if that wait
        // fails.
        home = HomeTestSupport.open(intent);
        tabPages = HomeTestSupport.tabPages;
        // The main page as the user sees it: its tabs are built, and the pager set to the first,
        // once the server's theme has come.
        ViewGroup bar = home.mainFragment.getView().findViewById(R.id.main_tab_bottom);
        // Child 0 of the bar holds the tabs; 5 children means the four tab pages plus the centre
        // slot.
        AccountTestSupport.await(() -> bar.getChildAt(0) != null && ((ViewGroup) bar.getChildAt(0)).getChildCount() == 5);
        return home;
    }

    private HomeActivity open() {
        return open(new Intent());
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling first lets starts that are posted to the looper be recorded; the call consumes the
     * next started intent, or returns null if there is none.
     */
    private Intent started() {
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * The position counts the centre slot: 0, 1, 3 and 4 are pages, and 2 is the centre.
     */
    private View tab(int position) {
        ViewGroup bar = home.mainFragment.getView().findViewById(R.id.main_tab_bottom);
        return ((ViewGroup) bar.getChildAt(0)).getChildAt(position);
    }

    // ---- start ----

    /** Where the home job ends: the quick report page's own colour is a blanked literal. */
    @Test
    public void shownHomeStopsAtTheQuickReportPagesBlankColour() {
        // setup must throw. The cause chain is unwrapped to its innermost exception, and its stack
        // is walked to the first frame of the app's own package, so library frames such as the
        // colour parser's are skipped.
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();
            fail("the home pages were drawn");
        } catch (RuntimeException e) {
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            StackTraceElement frame = cause.getStackTrace()[0];
            for (int i = 0; !frame.getClassName().startsWith("com.telnobex."); i++) {
                frame = cause.getStackTrace()[i];
            }
            assertEquals(QuickReportFragment.class.getName() + ".initView", frame.getClassName() + "." + frame.getMethodName());
        }
    }

    @Test
    public void withoutAStoredThemeColourTheMainPageStopsAtTheBlankColour() {
        // With no stored colour, the failure must come from somewhere on a stack through
        // MainFragment. Either exception type is accepted, and the cause text becomes the failure
        // message.
        MmkvUtils.put("themeColor", null);
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();
            fail("the main page was drawn");
        } catch (RuntimeException e) {
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            boolean inMainFragment = false;
            for (StackTraceElement frame : cause.getStackTrace()) {
                inMainFragment |= frame.getClassName().equals(MainFragment.class.getName());
            }
            assertTrue(cause.toString(), inMainFragment);
            assertTrue(cause.toString(), cause instanceof IllegalArgumentException || cause instanceof StringIndexOutOfBoundsException);
        }
    }

    @Test
    public void opensOnTheQuickReportPageWithFourTabPagesAndTheServersTheme() {
        open();
        MainFragment main = home.mainFragment;
        // At start, the main page is current and is the only entry in the fragment stack.
        assertSame(main, home.currentFragment);
        assertEquals(1, AppConfig.fragmentStack.size());
        assertEquals(4, tabPages.size());
        assertTrue(tabPages.get(0) instanceof QuickReportFragment);
        assertTrue(tabPages.get(1) instanceof CommondityFragment);
        assertTrue(tabPages.get(2) instanceof MainAnalysisFragment);
        assertTrue(tabPages.get(3) instanceof NewFindFragment);
        assertEquals(0, main.mViewPager.getCurrentItem());

        // The theme reply stores the server colour and the KPI base image path in MMKV; the wait
        // holds until the colour arrives.
        AccountTestSupport.await(() -> "#1E88E5".equals(MmkvUtils.getString2("themeColor", "")));
        assertEquals(5, ((ViewGroup) ((ViewGroup) home.mainFragment.getView().findViewById(R.id.main_tab_bottom)).getChildAt(0)).getChildCount());
        assertEquals("images/kpi_base.png", MmkvUtils.getString2("kpiGradualBase", ""));
    }

    @Test
    public void aThemeWithoutAColourKeepsTheStoredTabColour() {
        // The colour is removed from the company's theme, so the reply carries the image path but
        // no colour. After all answers, the stored #000000 must remain.
        server.data().company("DEMO01").getAsJsonObject("theme").remove("themeColor");
        open();
        AccountTestSupport.await(() -> "images/kpi_base.png".equals(MmkvUtils.getString2("kpiGradualBase", "")));
        awaitAnswers();
        assertEquals("#000000", MmkvUtils.getString2("themeColor", ""));
        assertEquals(5, ((ViewGroup) ((ViewGroup) home.mainFragment.getView().findViewById(R.id.main_tab_bottom)).getChildAt(0)).getChildCount());
    }

    @Test
    public void aThemeWithoutAnIconAddressStillShowsTheTabsInItsColour() {
        // A theme without the goods icon address must still store the server colour.
        server.data().company("DEMO01").getAsJsonObject("theme").remove("navIconGoods");
        open();
        awaitAnswers();
        assertEquals("#1E88E5", MmkvUtils.getString2("themeColor", ""));
    }

    @Test
    public void eachTabShowsItsPageAndTheCentreSlotIsSkipped() {
        open();
        // Each pair is a tab position and the pager page it shows: tab 1 shows page 1, tab 3 shows
        // page 2, tab 4 shows page 3, and tab 1 again returns to page 1. Tab 2 is the centre slot,
        // so there is no page for it.
        int[][] tabToPage = {{1, 1}, {3, 2}, {4, 3}, {1, 1}};
        for (int[] t : tabToPage) {
            tab(t[0]).performClick();
            idle();
            assertEquals("tab " + t[0], t[1], home.mainFragment.mViewPager.getCurrentItem());
        }
    }

    @Test
    public void theCentreButtonOpensTheScannerAndBackReturns() {
        open();
        // The centre button pushes the scanner page, making the stack 2 deep; back pops it, and
        // the main page becomes current again with a stack of 1.
        home.mainFragment.getView().findViewById(R.id.tab_main_center).performClick();
        idle();
        assertEquals("QRCodeFragment", home.currentFragment.getClass().getSimpleName());
        assertEquals(2, AppConfig.fragmentStack.size());

        home.onBackPressed();
        idle();
        assertSame(home.mainFragment, home.currentFragment);
        assertEquals(1, AppConfig.fragmentStack.size());
    }

    // ---- the find tab ----

    private List<ToolBean> findTools() {
        // The find tab is page 3 and tab 4. Its tools are gathered from every section adapter, in
        // the order of the five lists below; lists that are null are skipped.
        NewFindFragment find = (NewFindFragment) home.mainFragment.fragmentList.get(3);
        tab(4).performClick();
        // The tab shows no tools until it has the user: once that answer is handled, the user
        // goes to another tab and back, and the tab asks for its tools.
        awaitAnswers();
        tab(1).performClick();
        tab(4).performClick();
        List<ToolBean> tools = new ArrayList<>();
        AccountTestSupport.await(() -> {
            RecyclerView list = find.getView().findViewById(R.id.rv_list);
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        RecyclerView list = find.getView().findViewById(R.id.rv_list);
        // The order of the names asserted in the listing tests comes from this order: recommended,
        // task, goods daily, manager, then system tools.
        for (DataBean section : ((com.chad.library.adapter.base.BaseQuickAdapter<DataBean, ?>) list.getAdapter()).getData()) {
            for (List<ToolBean> l : java.util.Arrays.asList(section.getRecommList(), section.getTaskList(), section.getGoodsDailyList(),
                    section.getManagerList(), section.getSysToolList())) {
                if (l != null) {
                    tools.addAll(l);
                }
            }
        }
        return tools;
    }

    /**
     * Returns the first tool with this id, or fails the test if none has it.
     */
    private ToolBean tool(List<ToolBean> tools, String id) {
        for (ToolBean t : tools) {
            if (id.equals(t.getId())) {
                return t;
            }
        }
        throw new AssertionError("no tool " + id);
    }

    /** Scrolls the find tab to each section in turn and taps the row of its tool grid that shows this name. */
    private void tapTool(String name) {
        // A section's view holder is null until it is laid out, so each section is scrolled to and
        // the looper idled before its grid is searched; a section without a grid is passed over.
        RecyclerView list = home.mainFragment.fragmentList.get(3).getView().findViewById(R.id.rv_list);
        for (int s = 0; s < list.getAdapter().getItemCount(); s++) {
            list.scrollToPosition(s);
            idle();
            RecyclerView grid = list.findViewHolderForAdapterPosition(s).itemView.findViewById(R.id.re_item_list);
            for (int r = 0; grid != null && r < grid.getChildCount(); r++) {
                View row = grid.getChildAt(r);
                if (name.equals(((TextView) row.findViewById(R.id.tv_tools_name)).getText().toString())) {
                    row.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void theFindTabListsTheToolsTheServerGives() {
        open();
        List<String> names = new ArrayList<>();
        for (ToolBean t : findTools()) {
            names.add(t.getName());
        }
        // The five names in the order they were collected, taken from the company's data.
        assertEquals(java.util.Arrays.asList("市场调查", "数据学院", "讨论", "分析报告", "供应链"), names);
    }

    @Test
    public void theFindTabShowsTheToolsOfALaterLoad() {
        open();
        findTools();
        // Over half an hour on, the server no longer offers 讨论, and the find tab loads its tools again as the
        // quick report tab has it do when shown (that page stops at its blanked colour, see the first test).
        server.data().company("DEMO01").getAsJsonArray("findTools").remove(2);
        NewFindFragment find = (NewFindFragment) home.mainFragment.fragmentList.get(3);
        find.lastRefreshTime -= Duration.ofMinutes(31).toMillis();
        find.loadData(true);
        awaitAnswers();
        List<String> names = new ArrayList<>();
        for (ToolBean t : findTools()) {
            names.add(t.getName());
        }
        assertEquals(java.util.Arrays.asList("市场调查", "数据学院", "分析报告", "供应链"), names);
    }

    @Test
    public void aToolOpensItsScreen() {
        open();
        findTools();
        // Clears what start-up launched, so started() returns only the screens opened by the taps.
        shadowOf(home).clearNextStartedActivities();

        tapTool("讨论");
        Intent discuss = started();
        assertEquals(DiscussActivity.class.getName(), discuss.getComponent().getClassName());
        // The discussion screen opens with type 3; the supply-chain screen gets the company's
        // address on the server followed by fscm/index.html.
        assertEquals(3, discuss.getIntExtra("type", 0));

        tapTool("供应链");
        Intent fscm = started();
        assertEquals(FSCMActivity.class.getName(), fscm.getComponent().getClassName());
        assertEquals(server.url() + "DEMO01/fscm/index.html", fscm.getStringExtra("url"));
    }

    @Test
    public void afterTheDeviceTurnsTheFindTabStillOpensATool() {
        open();
        List<ToolBean> tools = findTools();
        NewFindFragment find = (NewFindFragment) home.mainFragment.fragmentList.get(3);
        // After recreate, the test reaches the new activity through the fragment it kept before
        // the turn.
        home.recreate();
        idle();
        home = (HomeActivity) find.getActivity();
        // Posts to the default bus the tool event the find tab handles; T03 must open the
        // discussion screen.
        EventBus.getDefault().post(new ToolItem(0, tool(tools, "T03")));
        assertEquals(DiscussActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void afterTheDeviceTurnsTheFindTabStillListsItsTools() {
        open();
        findTools();
        NewFindFragment find = (NewFindFragment) home.mainFragment.fragmentList.get(3);
        home.recreate();
        idle();
        home = (HomeActivity) find.getActivity();
        assertEquals(5, findTools().size());
    }

    @Test
    public void aRecommendedToolTheUserMayNotUseStopsAtTheBlankColourOfItsNotice() {
        open();
        List<ToolBean> tools = findTools();
        // Failures collects the SubscriberExceptionEvent that EventBus posts when a subscriber
        // throws, so that the exception inside the tap can be inspected.
        Failures failures = new Failures();
        EventBus.getDefault().register(failures);
        shadowOf(home).clearNextStartedActivities();
        EventBus.getDefault().post(new ToolItem(0, tool(tools, "T02")));
        idle();
        EventBus.getDefault().unregister(failures);
        // Pages of earlier tests in this process are still subscribed; this page's failure is the blank colour.
        boolean stopped = false;
        // Only an IllegalArgumentException or StringIndexOutOfBoundsException with NewFindFragment
        // on its stack counts; failures from the subscribers of earlier tests are ignored.
        for (Throwable cause : failures.thrown) {
            stopped |= (cause instanceof IllegalArgumentException || cause instanceof StringIndexOutOfBoundsException)
                    && java.util.Arrays.toString(cause.getStackTrace()).contains(NewFindFragment.class.getName());
        }
        assertTrue(failures.thrown.toString(), stopped);
        // No screen may open for the refused tool.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** What the event bus caught from its subscribers. */
    public static class Failures {
        final List<Throwable> thrown = new ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(org.greenrobot.eventbus.SubscriberExceptionEvent event) {
            thrown.add(event.throwable);
        }
    }

    // ---- page codes ----

    private BaseFragment navigate(PageRequest request) {
        // Passes the request to home through HomeTestSupport and returns the page it shows.
        return HomeTestSupport.navigate(home, request);
    }

    private void assertPage(String className, PageRequest request) {
        // The page must be the named class, added and not hidden, and on top of
        // AppConfig.fragmentStack. Code 101 must then return to the main page, so each check
        // leaves home as it found it.
        BaseFragment page = navigate(request);
        assertEquals("code " + request.code, className, page.getClass().getName());
        assertTrue("code " + request.code, page.isAdded() && !page.isHidden());
        assertSame(page, AppConfig.fragmentStack.get(AppConfig.fragmentStack.size() - 1));
        navigate(new PageRequest(101));
        assertSame("back from code " + request.code, home.mainFragment, home.currentFragment);
    }

    private void assertActivity(Class<? extends Activity> type, PageRequest request) {
        // Activity codes are passed straight to home.navigate, and the check reads the next screen
        // started.
        home.navigate(request);
        Intent intent = started();
        assertNotNull("code " + request.code, intent);
        assertEquals("code " + request.code, type.getName(), intent.getComponent().getClassName());
    }

    /**
     * Carries the goods id through setFilter and its name through setStartDate.
     */
    private static GoodsParams goods(String goodsId) {
        GoodsParams p = new GoodsParams();
        p.setFilter(goodsId);
        p.setStartDate("矿泉水550ml");
        return p;
    }

    @Test
    public void theActivityCodesOpenTheirScreens() {
        open();
        assertActivity(PersonCenterActivityNew.class, new PageRequest(7));
        assertActivity(MessageActivity.class, new PageRequest(21));
        assertActivity(DiscussActivity.class, new PageRequest(30));
        PageRequest report = new PageRequest(100);
        ReportQuery query = new ReportQuery();
        query.MainName = "门店销售汇总";
        report.payload = query;
        assertActivity(ReportActivity.class, report);
        // home keeps the very query object from the request.
        assertSame(query, home.reportInfo);
    }

    @Test
    public void theAvatarOnTheQuickReportPageOpensThePersonCentre() {
        open();
        // The quick report page stops at its blanked colour once inflated (see the first test), so
        // its layout is inflated here as the page does, in home's context, and its avatar tapped.
        View page = LayoutInflater.from(home).inflate(R.layout.fragment_quickreports, null, false);
        page.findViewById(R.id.img_account).performClick();
        assertEquals(PersonCenterActivityNew.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aReportCardOpensTheReportWithItsNamedParameters() {
        open();
        // The quick report page stops at its blanked colour once it makes its view (see the first
        // test), so it is attached without one, and a card of its layout, bound as its adapter
        // binds it, tapped.
        QuickReportFragment quick = (QuickReportFragment) tabPages.get(0);
        // A maximum lifecycle of CREATED keeps the fragment from creating its view; commitNow
        // attaches it before the card is tapped.
        home.getSupportFragmentManager().beginTransaction().add(quick, "quick")
                .setMaxLifecycle(quick, androidx.lifecycle.Lifecycle.State.CREATED).commitNow();
        com.telnobex.sq.bean.respone.carddir.Data card = new com.telnobex.sq.bean.respone.carddir.Data();
        card.setRptName("门店销售汇总");
        card.setRptUID("R101");
        card.setRptUrl("AskApp/APPSALE01");
        // The parameters "@Shops=[S01],@SDate=[2024-06-10]" give the map keys Shops and SDate.
        // Shops keeps its own name and gets the value S01, while SDate's entry is named SDate2.
        card.setRptParam("@Shops=[S01],@SDate=[2024-06-10]");
        View item = LayoutInflater.from(home).inflate(R.layout.ritem_quick_fst, null, false);
        // The tag carries the card data, and the fragment, acting as click listener, reads it from
        // the tapped view.
        item.setTag(card);
        item.setOnClickListener(quick);
        item.performClick();
        assertEquals(ReportActivity.class.getName(), started().getComponent().getClassName());
        ReportQuery query = (ReportQuery) home.reportInfo;
        assertEquals("Shops", query.paramMaps.get("Shops").Name);
        assertEquals("S01", query.paramMaps.get("Shops").Value);
        assertEquals("SDate2", query.paramMaps.get("SDate").Name);
    }

    @Test
    public void thePageCodesOpenTheirPages() {
        open();
        String f = "com.telnobex.sq.sh.fragment.";
        assertPage(f + "SearchAnalysisItemFragment", new PageRequest(1));
        PageRequest h = new PageRequest(3);
        h.data = new ArrayList<>();
        assertPage(f + "HistoryItemFragment", h);
        assertPage(f + "SystemSetFragment", new PageRequest(10));
        PageRequest points = new PageRequest(16);
        points.payload = "积分";
        assertPage(f + "IntegralCardFragment", points);
        assertPage(f + "HistoryExcelFragment", new PageRequest(38));
        PageRequest price = new PageRequest(99);
        price.payload = server.url() + "DEMO01/price.html";
        price.param1 = "行业价格";
        assertPage(f + "IndustryPriceFragment", price);

        PageRequest search = new PageRequest(106);
        search.payload = "G100";
        assertPage(f + "SearchCommondityFragment", search);

        PageRequest detail = new PageRequest(108);
        detail.payload = goods("1001");
        assertPage(f + "CommondityDetailFragment", detail);

        PageRequest overview = new PageRequest(112);
        overview.payload = "G100";
        assertPage(f + "CommondityAnalysisFragment", overview);

        PageRequest scan = new PageRequest(116);
        scan.payload = AppConfig.cityName;
        scan.extra = true;
        assertPage(f + "QRCodeFragment", scan);
        // A request without a code takes it from another field: action here, type for code 124,
        // pageId for 123, and pageCode for 37.
        PageRequest input = new PageRequest();
        input.action = 117;
        assertPage(f + "InputBarCodeFragment", input);

        PageRequest setting = new PageRequest(118);
        setting.groupId = "G100";
        setting.payload = home.mainFragment;
        assertPage(f + "ComfixSettingFragment", setting);

        PageRequest edit = new PageRequest(122);
        edit.groupId = "G100";
        assertPage(f + "ComfixEditFragment", edit);

        PageRequest create = new PageRequest();
        create.pageId = 123;
        create.selectedCommodities = new LinkedList<>(java.util.Collections.singletonList(goods("1001")));
        create.groupId = "G100";
        create.closeFlag = 0;
        assertPage(f + "CreateNewComfixFragment", create);

        PageRequest move = new PageRequest();
        move.type = 124;
        // For the move, type carries the code 124 while action holds the ordinal of the move
        // action.
        move.action = CommodityActionType.CMCD_COMMONDITY_MOVE.ordinal();
        move.data = new LinkedList<>(java.util.Collections.singletonList(goods("1001")));
        move.extra = "G100";
        assertPage(f + "ComfixListFragment", move);

        assertPage(f + "CommondityRemindFragment", new PageRequest(126));

        PageRequest share = new PageRequest(128);
        share.groupId = "G100";
        share.groupName = "我的关注";
        share.payload = home.mainFragment;
        assertPage(f + "CommondityShareFragment", share);
    }

    @Test
    public void codesThatCarryTheSendersFieldsReachThePageUnderTheHostsNames() {
        open();
        // As the goods tab sends them: the group under "groupId", the name under "groupName".
        PageRequest share = new PageRequest(128);
        share.groupId = "G100";
        share.groupName = "我的关注";
        navigate(share);
        // The sender's groupId moves to payload and groupName moves to text.
        assertEquals("G100", share.payload);
        assertEquals("我的关注", share.text);
        // A request built without a code, as the comfix pages send it.
        PageRequest create = new PageRequest();
        create.pageId = 123;
        create.selectedCommodities = new LinkedList<>();
        navigate(create);
        // The code is filled from pageId, and the selected list becomes the payload as the same
        // object.
        assertEquals(123, create.code);
        assertSame(create.selectedCommodities, create.payload);
        // As the search results open a goods page: the group and source they were opened with.
        PageRequest detail = new PageRequest(108);
        detail.data = goods("1001");
        detail.tag = "G100";
        detail.extra = "search";
        navigate(detail);
        assertEquals("CommondityDetailFragment", home.currentFragment.getClass().getSimpleName());
        // tag ends up in AppConfig.cityName and extra in param2, as the goods page reads them.
        assertEquals("G100", AppConfig.cityName);
        assertEquals("search", detail.param2);
    }

    @Test
    public void code37ReturnsToTheMainPageOnTheGivenTab() {
        open();
        // The scanner page is opened first, so code 37 has a page to pop; pageType 1 then selects
        // pager item 1.
        PageRequest scan = new PageRequest(116);
        scan.extra = true;
        navigate(scan);
        PageRequest reset = new PageRequest();
        reset.pageCode = 37;
        reset.pageType = 1;
        navigate(reset);
        assertSame(home.mainFragment, home.currentFragment);
        assertEquals(1, AppConfig.fragmentStack.size());
        assertEquals(1, home.mainFragment.mViewPager.getCurrentItem());
    }

    @Test
    public void code37OnTheMainPageKeepsItShown() {
        open();
        PageRequest reset = new PageRequest();
        reset.pageCode = 37;
        reset.pageType = 1;
        navigate(reset);
        assertSame(home.mainFragment, home.currentFragment);
        assertFalse(home.mainFragment.isHidden());
    }

    @Test
    public void theWebPageCodeBuildsTheBoardAddressWithTheTokenAndTheServer() {
        open();
        PageRequest board = new PageRequest(105);
        board.payload = "http://board.example/index.html";
        board.title = "看板";
        board.extra = "KANBOARD";
        board.component = "a/b/c";
        BaseFragment page = navigate(board);
        assertEquals("AssistantFragment", page.getClass().getSimpleName());
        String url = (String) board.payload;
        assertEquals("http://board.example/index.html", url);
        // Worked example: the payload, then "?token=" and the session token, then "&path=b", where
        // b is the second segment of the component "a/b/c", then "&url=" and the Base64 of the
        // server URL without line breaks, URI-encoded. The payload itself stays as it was, and the
        // built address is read from the page's public url field.
        String expected = "http://board.example/index.html?token=" + AppConfig.accessToken + "&path=b&url="
                + android.net.Uri.encode(android.util.Base64.encodeToString(AppConfig.companyServerUrl.getBytes(), android.util.Base64.NO_WRAP));
        try {
            assertEquals(expected, page.getClass().getField("url").get(page));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // ---- jobs at the start ----

    @Test
    public void theAdPlaylistHasNoAdsSoNoSplashOpens() {
        open();
        // Waits for the playlist request, then for all answers. No started screen may belong to
        // the ads package.
        AccountTestSupport.await(() -> server.lastRequest("SQOpenAPI/api/adsconfig/playlist") != null);
        // The empty playlist shows nothing: its answer is handled once none is on its way.
        awaitAnswers();
        Intent next;
        while ((next = shadowOf(home).getNextStartedActivity()) != null) {
            assertFalse(next.getComponent().getClassName(), next.getComponent().getClassName().contains(".ads."));
        }
    }

    @Test
    public void aVideoSplashWithNoStoredAdGoesHome() {
        // With no stored ad, the video splash finishes at once and starts HomeActivity.
        SplashVideoActivity splash = Robolectric.buildActivity(SplashVideoActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUpdateCheckShowsTheNewerVersion() {
        open();
        // updateWin is set once the version answer is handled, because the server reports a newer
        // version.
        AccountTestSupport.await(() -> home.updateWin != null);
        assertTrue(home.updateWin.isShowing());
    }

    @Test
    public void anUpdateWithoutADownloadAddressStillShowsItsWindow() {
        open();
        AccountTestSupport.await(() -> home.updateWin != null);
        // The first window is dismissed and cleared, the ShowUpdate entry removed and a connected
        // Wi-Fi network reported. showVersion then gets status 1 with no download address.
        home.updateWin.dismiss();
        home.updateWin = null;
        prefs.edit().remove("ShowUpdate").commit();
        shadowOf(home.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        home.showVersion(new com.google.gson.Gson().fromJson("{\"status\":1,\"content\":\"修复已知问题\"}",
                com.telnobex.sq.bean.respone.version.Data.class), false);
        assertTrue(home.updateWin.isShowing());
    }

    @Test
    public void pushPayloadsOpenTheirScreens() {
        Bundle notify = new Bundle();
        notify.putString("message", "notify");
        // A "notify" payload opens the discussion screen with type 3. Afterwards, home's intent no
        // longer holds the payload bundle.
        open(new Intent().putExtra("data", notify));
        Intent discuss = started();
        assertEquals(DiscussActivity.class.getName(), discuss.getComponent().getClassName());
        assertEquals(3, discuss.getIntExtra("type", 0));
        assertNull(home.getIntent().getBundleExtra("data"));

        Bundle message = new Bundle();
        message.putString("message", "message");
        // The url text "2" arrives as the integer flag extra 2 on the message screen.
        message.putString("url", "2");
        home.onNewIntent(new Intent().putExtra("data", message));
        Intent messages = started();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals(2, messages.getIntExtra("flag", 0));

        Bundle report = new Bundle();
        report.putString("message", "message");
        // The askId in the JSON content becomes the rptid of the report screen's data bundle.
        report.putString("content", "{\"body\":{\"text\":\"门店销售汇总\"},\"extra\":{\"custom\":\"1\",\"modelType\":\"10\",\"askId\":\"R101\",\"afterChar\":\"report/R101\"}}");
        home.onNewIntent(new Intent().putExtra("data", report));
        Intent rpt = started();
        assertEquals(ReportActivity.class.getName(), rpt.getComponent().getClassName());
        assertEquals("R101", rpt.getBundleExtra("data").getString("rptid"));

        Bundle sale = new Bundle();
        sale.putString("message", "sale");
        sale.putString("goodId", "1001");
        sale.putString("goodName", "矿泉水550ml");
        // A "sale" payload opens the goods detail page inside home rather than starting a new
        // screen.
        home.onNewIntent(new Intent().putExtra("data", sale));
        idle();
        assertEquals("CommondityDetailFragment", home.currentFragment.getClass().getSimpleName());

        // The PIN flag opens the password screen with Flag 1, and with canBack set to false so the
        // user cannot back out of it.
        home.onNewIntent(new Intent().putExtra("Activity_Independent_Pw", true));
        Intent pin = started();
        assertEquals(SetPasswordActivity.class.getName(), pin.getComponent().getClassName());
        assertEquals(1, pin.getIntExtra("Flag", 0));
        assertFalse(pin.getBooleanExtra("canBack", true));
    }

    @Test
    public void thePinPageOfTheLaunchIsNotOpenedAgainOnTheNextStart() {
        open(new Intent().putExtra("Activity_Independent_Pw", true));
        assertEquals(SetPasswordActivity.class.getName(), started().getComponent().getClassName());
        shadowOf(home).clearNextStartedActivities();
        // A stop followed by a start must not open the password screen a second time.
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnStop(home);
        instrumentation.callActivityOnStart(home);
        Intent next;
        while ((next = started()) != null) {
            assertFalse(SetPasswordActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void backToTheForegroundAsksForTheAppPinWhenItIsOn() {
        // Turns the app PIN on: a stored switch value of 1, a PIN, and the switch in AppSession.
        prefs.edit().putInt("INDEPENDENT_PASSWORD", 1).commit();
        AppSession.setIndependentPassword("1234");
        AppSession.setIndependentSwitch(true);
        open();
        shadowOf(home).clearNextStartedActivities();
        // The first return after the start: home came up behind the splash, so no broadcast reached it
        // yet. The tracker is installed once a process, on the first test's application, so here the
        // test gives it the activity start that ends the background.
        AppConfig.isShowIndependent = false;
        // Setting startedCount to 0 makes the next activity start count as the return from the
        // background that asks for the PIN.
        ForegroundTracker tracker = ForegroundTracker.install(RuntimeEnvironment.getApplication());
        tracker.startedCount = 0;
        tracker.onActivityStarted(home);
        Intent pin = started();
        assertEquals(SetPasswordActivity.class.getName(), pin.getComponent().getClassName());
        assertEquals(1, pin.getIntExtra("Flag", 0));
    }

    @Test
    public void withoutThePinTheBroadcastOnlyRechecksTheSession() {
        open();
        shadowOf(home).clearNextStartedActivities();
        Object before = server.lastRequest("SQBusiness/userController/selectUserByUserIdOrAccessToken");
        // Without the PIN, the broadcast only sends a new user lookup; lastRequest returns a new
        // object once it is made, hence the identity comparison with the one seen before.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("com.telnobex.onpenpwd"));
        AccountTestSupport.await(() -> server.lastRequest("SQBusiness/userController/selectUserByUserIdOrAccessToken") != before);
        assertTrue(AppConfig.isShowIndependent);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void withTheFenceOnALocationOutsideTheStoresOpensTheFencePage() {
        // The fence is turned on, the location permissions granted, and a fixed source location
        // set at 39.9, 116.4, outside the fence areas the server gives.
        prefs.edit().putInt("ELECTRONIC_FENCE", 1).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        BDLocation far = new BDLocation();
        far.setLatitude(39.9);
        far.setLongitude(116.4);
        LocationClient.setSourceLocation(far);
        open();
        home.checkFenceOnResult();
        // The fence areas arrive first; the fence page is then awaited with mapErrType 2.
        AccountTestSupport.await(() -> home.getFenceAreas() != null);
        AccountTestSupport.await(() -> {
            idle();
            Intent next = shadowOf(home).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(MapErrActivity.class.getName());
        });
        Intent err = shadowOf(home).getNextStartedActivity();
        assertEquals(2, err.getIntExtra("mapErrType", 0));
        LocationClient.setSourceLocation(null);
    }

    @Test
    public void backOnTheMainPageAsksForASecondPressWithinThreeSeconds() {
        open();
        // The first press only shows a toast. After 3000 ms have passed on the looper, the press
        // count is back to 0.
        home.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(0, home.backPressCount);

        home.onBackPressed();
        SecurityManager before = System.getSecurityManager();
        int[] status = {-1};
        // The exit on the second press within the window reaches checkExit, which records status 0
        // and throws, so the test JVM keeps running; checkPermission accepts everything so that
        // installing the manager and other checks pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            home.onBackPressed();
            fail("did not leave");
        } catch (SecurityException e) {
            assertEquals(0, status[0]);
            assertTrue(home.isFinishing());
        } finally {
            // The previous manager comes back even when the asserts fail.
            System.setSecurityManager(before);
        }
    }
}
