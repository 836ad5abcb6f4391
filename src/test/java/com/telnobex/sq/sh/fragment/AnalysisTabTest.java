package com.telnobex.sq.sh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.event.IndexHolder;

import com.google.gson.Gson;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.adapter.common.AnalysisSubItemAllAdapter;
import com.telnobex.sq.sh.presenter.ReportPresenter2;
import com.telnobex.sq.sh.view.ReportView;
import com.telnobex.sq.sh.view.recyclerview.BaseRecyclerHolder;
import com.telnobex.sq.shop.logic.ItemRecord;
import com.telnobex.sq.shop.logic.ReportQuery;
import com.telnobex.sq.stub.server.CompanyServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import db.ItemQueryHelper;

/**
 * The analysis tab: the report catalogue of the server's tree, opening a report from it, the
 * "常用" page built from the reports this device opened, and the "收藏" page of the user's
 * collected reports as the server keeps them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class AnalysisTabTest {

    private CompanyServer server;
    private MainAnalysisFragment tab;

    @Before
    public void setUp() {
        server = ReportTestSupport.loggedIn();
        tab = ReportTestSupport.analysisTab();
    }

    @After
    public void tearDown() {
        HomeTestSupport.close();
    }

    private static List<String> ids(List<Data> items) {
        List<String> ids = new ArrayList<>();
        for (Data d : items) {
            ids.add(d.getId());
        }
        return ids;
    }

    @Test
    public void listsTheTreeByGroupAndOpensAReportFromIt() {
        AnalysisAllFragment all = (AnalysisAllFragment) tab.fragments.get(0);

        // The app's own group "常用" is not a menu entry; the company's groups are.
        List<String> menu = new ArrayList<>();
        for (Data g : AnalysisAllFragment.getMenuItems()) {
            menu.add(g.getName());
        }
        assertEquals(List.of("销售分析", "库存分析", "商品分析"), menu);
        assertEquals(List.of("R101", "R102", "R103", "R104", "R201", "R301", "R302"), ids(all.subItems));
        assertEquals("销售分析", all.subItems.get(0).getParentName());

        Data report = all.subItems.get(0);
        HomeActivity home = (HomeActivity) tab.getActivity();
        shadowOf(home).clearNextStartedActivities();
        all.onItemClick(report);

        assertEquals(ReportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ReportQuery query = (ReportQuery) home.reportInfo;
        assertEquals("APPSALE01", query.askKey);
        assertEquals("门店销售汇总", query.MainName);
        assertEquals("R101", query.rptid);
        assertEquals("AskApp/APPSALE01", query.RptUrl);
        // The visit is counted on this device.
        List<ItemRecord> visits = new ItemQueryHelper().queryById("R101");
        assertNotNull(visits);
        assertEquals(1, visits.get(0).getType());
        assertEquals(1, (int) report.getCount());
    }

    @Test
    public void theListEmptiesWhenTheServerRefusesTheTree() {
        AnalysisAllFragment all = (AnalysisAllFragment) tab.fragments.get(0);
        all.rvR.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        all.rvR.layout(0, 0, 1080, 2000);

        // The presenter hands on a refusal of the tree (a code other than 0 and 2) as it is.
        all.showReportTree(new Gson().fromJson("{\"body\": {\"code\": 1, \"info\": \"无报表权限\"}}", ReportTreeResponeBean.class));
        all.rvR.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        all.rvR.layout(0, 0, 1080, 2000);
        assertEquals(0, all.rvR.getChildCount());
        assertEquals("无报表权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReportWithoutARedirectUrlOpensWithItsOwnId() {
        AnalysisAllFragment all = (AnalysisAllFragment) tab.fragments.get(0);
        Data report = all.subItems.get(0);
        report.setRedirectUrl("");
        HomeActivity home = (HomeActivity) tab.getActivity();
        shadowOf(home).clearNextStartedActivities();
        all.onItemClick(report);

        assertEquals(ReportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("R101", home.reportInfo.rptid);
    }

    @Test
    public void theCommonPageShowsTheReportsOpenedHereMostUsedFirst() {
        AnalysisCommonFragment common = (AnalysisCommonFragment) tab.fragments.get(1);
        // The page's own first load ends with the company's common reports; a refresh overlapping it
        // would add that list twice.
        ReportTestSupport.await(() -> ids(common.subItemDataList).contains("R101"));
        ItemQueryHelper history = new ItemQueryHelper();
        history.insert("G01", "R102", "2024/05/01 10:00:00", 1, "品类销售汇总");
        history.insert("G02", "R201", "2024/05/02 10:00:00", 4, "门店库存汇总");

        common.refreshData();
        ReportTestSupport.await(() -> ids(common.subItemDataList).contains("R102") && common.subItemDataList.size() == 4);
        // First the reports opened here, the most used first, then the company's common reports.
        assertEquals(List.of("R201", "R102", "R101", "R201"), ids(common.subItemDataList));
        assertEquals(4, (int) common.subItemDataList.get(0).getCount());
    }

    @Test
    public void aCommonReportOpensFromTheCommonPage() {
        AnalysisCommonFragment common = (AnalysisCommonFragment) tab.fragments.get(1);
        ReportTestSupport.await(() -> ids(common.subItemDataList).equals(Arrays.asList(null, "R101", "R201")));
        common.rvR.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        common.rvR.layout(0, 0, 1080, 2000);
        HomeActivity home = (HomeActivity) tab.getActivity();
        shadowOf(home).clearNextStartedActivities();
        common.rvR.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(ReportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("R101", ((ReportQuery) home.reportInfo).rptid);
        assertEquals(1, (int) common.subItemDataList.get(1).getCount());
    }

    @Test
    public void theCommonPageShowsItsOwnGroupWhenTheTreeHasNoGroups() {
        AnalysisCommonFragment common = (AnalysisCommonFragment) tab.fragments.get(1);
        ReportTestSupport.await(() -> ids(common.subItemDataList).contains("R101"));
        // A tree whose root has no children list, as a company without reports answers.
        common.showReportNode(new Gson().fromJson("{\"id\": \"0\", \"name\": \"全部报表\"}", Data.class));
        assertEquals(Arrays.asList((String) null), ids(common.subItemDataList));
        // A group whose reports are all gone, after one of them was opened here.
        new ItemQueryHelper().insert("G02", "R201", "2024/05/02 10:00:00", 4, "门店库存汇总");
        common.showReportNode(new Gson().fromJson("{\"children\": [{\"id\": \"APPCY\", \"code\": \"APPCY\"},"
                + " {\"id\": \"G02\", \"code\": \"G02\"}]}", Data.class));
        assertEquals(Arrays.asList((String) null), ids(common.subItemDataList));
    }

    @Test
    public void theCommonPageListsTheCommonReportsOnceWhenTwoRefreshesOverlap() throws InterruptedException {
        AnalysisCommonFragment common = (AnalysisCommonFragment) tab.fragments.get(1);
        ReportTestSupport.await(() -> ids(common.subItemDataList).contains("R101"));
        // A collect and its cancel in the viewer each post a refresh: both ask for the tree before
        // either answer is handled. Each answer, two trees and two lists, gives the page a new list
        // adapter in a task of its own.
        Set<Object> adapters = new HashSet<>(List.of(common.rvR.getAdapter()));
        EventBus.getDefault().post(new IndexHolder(1));
        EventBus.getDefault().post(new IndexHolder(0));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        while (adapters.size() < 5 && System.currentTimeMillis() < end) {
            if (main.isIdle()) {
                Thread.sleep(10);
            } else {
                main.runOneTask();
                adapters.add(common.rvR.getAdapter());
            }
        }
        assertEquals(5, adapters.size());
        // The page's own group of reports opened here (none yet), then the company's common reports once.
        assertEquals(Arrays.asList(null, "R101", "R201"), ids(common.subItemDataList));
    }

    @Test
    public void theCollectPageFollowsCollectingAndUncollecting() {
        // The page loads the user's collected reports as it opens.
        AnalysisCollectFragment collected = (AnalysisCollectFragment) tab.fragments.get(2);
        // The collected reports' answer ends the page's load (the tree, then the collected reports).
        ReportTestSupport.await(() -> collected.subItems.size() > 0);
        assertEquals(List.of("R102"), ids(collected.subItems));

        // Collecting and uncollecting in the report viewer go to the server; the page follows.
        ReportPresenter2 viewer = new ReportPresenter2(
                (ReportView) Proxy.newProxyInstance(ReportView.class.getClassLoader(),
                        new Class<?>[]{ReportView.class}, (p, m, a) -> null));
        viewer.saveCollect("R101");
        ReportTestSupport.await(() -> collectIds().contains("R101"));
        collected.loadReports("收藏");
        ReportTestSupport.await(() -> new HashSet<>(ids(collected.subItems)).equals(Set.of("R101", "R102")));
        assertEquals(2, collected.subItems.size());

        viewer.cancelCollect("R102");
        ReportTestSupport.await(() -> !collectIds().contains("R102"));
        collected.loadReports("收藏");
        ReportTestSupport.await(() -> ids(collected.subItems).equals(List.of("R101")));
    }

    @Test
    public void theCollectPageListsTheCollectedReportsOnceWhenTwoRefreshesOverlap() throws InterruptedException {
        AnalysisCollectFragment collected = (AnalysisCollectFragment) tab.fragments.get(2);
        ReportTestSupport.await(() -> collected.subItems.size() > 0 && HomeTestSupport.onTheirWay() == 0);
        // A collect and its cancel in the viewer each post a refresh: both trees are answered before
        // either answer is handled, so each asks for the collected reports after both trees.
        EventBus.getDefault().post(new IndexHolder(1));
        EventBus.getDefault().post(new IndexHolder(0));
        long end = System.currentTimeMillis() + 10_000;
        do {
            while (HomeTestSupport.onTheirWay() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (HomeTestSupport.onTheirWay() > 0 && System.currentTimeMillis() < end);
        assertEquals(List.of("R102"), ids(collected.subItems));
    }

    @Test
    public void theCollectPageEmptiesWhenTheServerRefusesTheTree() {
        AnalysisCollectFragment collected = (AnalysisCollectFragment) tab.fragments.get(2);
        ReportTestSupport.await(() -> collected.subItems.size() > 0);
        layOut(collected.rvR);
        collected.showReportTree(new Gson().fromJson("{\"body\": {\"code\": 1, \"info\": \"无报表权限\"}}", ReportTreeResponeBean.class));
        layOut(collected.rvR);
        assertEquals(0, collected.rvR.getChildCount());
    }

    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
    }

    private String collectIds() {
        return server.data().company("DEMO01").getAsJsonObject("reportCollects").get("u1001").toString();
    }

    @Test
    public void aRowThatStartsAGroupShowsItsReportInTheHolderOfTheEmptyPlaceholder() {
        AnalysisCollectFragment collected = (AnalysisCollectFragment) tab.fragments.get(2);
        Data empty = new Data();
        empty.setName("空收藏");
        empty.setParentId("002");
        Data report = new Data();
        report.setName("门店库存汇总");
        report.setParentId("003");
        AnalysisSubItemAllAdapter adapter = new AnalysisSubItemAllAdapter(tab.getActivity(),
                R.layout.item_analysissub_grid_new, new ArrayList<>(List.of(empty, report)), 2);
        // The holder that showed the empty placeholder of the first group is reused for the next group's report.
        BaseRecyclerHolder holder = adapter.onCreateViewHolder(collected.rvR, 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);

        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.ll_content).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.stick_empty).getVisibility());
    }

    @Test
    public void theTabKeepsItsThreePagesWhenTheDeviceTurns() {
        HomeActivity home = (HomeActivity) tab.getActivity();
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab is kept across the turn; home is made anew and shows it again.
        assertNotSame(home, tab.getActivity());
        assertEquals(3, tab.fragments.size());
        assertEquals(3, tab.viewPager.getAdapter().getCount());
    }
}
