/*
 * Exercises the report viewer's non-table templates through the same routes the app uses. A report
 * is opened either by tapping its entry on home's analysis tab and building ReportActivity from
 * the intent home started, or by navigating home with a PageRequest. Helpers find a fragment of a
 * given class in the viewer, locate visible text in the view tree and click its nearest clickable
 * ancestor, and sum a week of sales from the server's data file. Each test waits with
 * ReportTestSupport.await for asynchronous loads, and the CompanyServer from setUp is both the
 * data source and the record of requests the tests inspect.
 */
package com.telnobex.sq.sh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.activity.ReportShowActivity;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.shop.logic.PagedParam;
import com.telnobex.sq.stub.server.CompanyServer;
import com.telnobex.sq.view.DialogHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import failure.PageRequest;

/**
 * The report viewer's templates besides the table, each opened the way its sender opens it: the
 * chart template with its landscape view and its Excel-grid drill-down, the KPI detail as far as
 * it goes and the error page it ends on, and the goods pages of a user whose goods open as the
 * server's goods report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class ReportTemplatesTest {

    /**
     * Set in setUp from ReportTestSupport.loggedIn; tests edit its JSON data before logging in and
     * read back the requests it recorded.
     */
    private CompanyServer server;

    @Before
    public void setUp() {
        server = ReportTestSupport.loggedIn();
    }

    @After
    public void tearDown() {
        HomeTestSupport.close();
    }

    /** lisi, whose goods open as the company's goods report (GOODS_REDIRECT), logged in instead. */
    private void logInAsLisi() {
        // Stores the MD5 of the plain password in the user's data record first, so the login with
        // sq123456 matches whatever the data file held.
        server.data().findUser(server.data().company("DEMO01"), "lisi").addProperty("password", AppUtils.md5("sq123456"));
        AccountTestSupport.logIn("DEMO01", "lisi", "sq123456");
    }

    /** The viewer as the analysis tab opens it: a tap on the report's entry, and home starts the viewer. */
    private static ReportActivity open(String reportId) {
        // Opens home, then waits until the analysis tab (tab page 2) holds its three sub-pages and
        // the first has listed the report tree; a click before that would find no entry.
        HomeActivity home = HomeTestSupport.open();
        MainAnalysisFragment tab = (MainAnalysisFragment) HomeTestSupport.tabPages.get(2);
        ReportTestSupport.await(() -> tab.fragments.size() == 3 && !((AnalysisAllFragment) tab.fragments.get(0)).subItems.isEmpty());
        AnalysisAllFragment all = (AnalysisAllFragment) tab.fragments.get(0);
        // Clicks every entry whose id matches; if none matches, home starts nothing and the build
        // below has no intent to work from.
        for (Data entry : all.subItems) {
            if (entry.getId().equals(reportId)) {
                all.onItemClick(entry);
            }
        }
        // Robolectric does not launch started activities itself, so the viewer is built from the
        // intent home recorded and run through its lifecycle by setup.
        return Robolectric.buildActivity(ReportActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the first fragment of the class among the viewer's top-level fragments, or null;
     * fragments held by child fragment managers are not searched, so callers poll it inside await
     * until the page appears.
     */
    private static <T extends Fragment> T page(ReportActivity viewer, Class<T> type) {
        for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Taps the row or tab that shows the text. */
    private static void tap(View root, String text) {
        // find returns the TextView itself, which often has no listener; the loop climbs parents
        // to the nearest one with a click listener, such as a list row or tab wrapper, and the
        // assert fails with the text as its message when none is found.
        View found = find(root, text);
        while (found != null && !found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        assertNotNull(text, found);
        found.performClick();
    }

    /**
     * Depth-first search for the first visible TextView whose text equals the string exactly; a
     * view that is not VISIBLE prunes its whole subtree, so text on hidden tabs or pages is never
     * matched.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The loop condition also checks for a ViewGroup, so a leaf view simply runs zero
        // iterations and returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What the store sold of the goods over the last seven days of the data file, today included. */
    private int soldInAWeek(String storeId, String goodsId) {
        // Reads the per-day sales array of the goods at the store; the last entry is taken as
        // today, so the final seven entries make the week, e.g. with 30 entries the loop sums
        // indices 23 through 29.
        JsonArray days = server.data().company("DEMO01").getAsJsonObject("goodsSales").getAsJsonObject(storeId).getAsJsonArray(goodsId);
        int sum = 0;
        for (int i = days.size() - 7; i < days.size(); i++) {
            sum += days.get(i).getAsInt();
        }
        return sum;
    }

    private String paramChr(String path) {
        // Parses the last request the server got at the path and returns body.paramChr as a
        // string, the filter text the drill-down sends.
        return JsonParser.parseString(server.lastRequest(path).json).getAsJsonObject().getAsJsonObject("body").get("paramChr").getAsString();
    }

    @Test
    public void theChartTemplateDrawsItsLineChartAndTurnsToLandscape() {
        // The chart view exists only once the template fragment has inflated, and its data arrives
        // later still, hence two separate waits.
        ReportActivity viewer = open("R103");
        ReportTestSupport.await(() -> viewer.findViewById(R.id.line_chart) != null);
        LineChart line = viewer.findViewById(R.id.line_chart);
        ReportTestSupport.await(() -> line.getData() != null);
        // Sales and gross profit of the week, one point a day.
        assertEquals(2, line.getData().getDataSetCount());
        assertEquals("销售额", line.getData().getDataSetByIndex(0).getLabel());
        assertEquals(7, line.getData().getDataSetByIndex(0).getEntryCount());
        // The store name in the page's text shows the store rows came with the chart data.
        assertNotNull(find(viewer.getWindow().getDecorView(), "人民路店"));

        ReportChartFragment chart = page(viewer, ReportChartFragment.class);
        // The turn button starts ReportShowActivity rather than rotating in place; its intent
        // carries the request JSON with the trend report's askKey, the chart's current selection
        // key and the new-report flag.
        chart.turn_toimg.performClick();
        Intent land = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ReportShowActivity.class.getName(), land.getComponent().getClassName());
        assertTrue(land.getStringExtra("detailDateBase").contains("\"askKey\":\"RPT_SALE_TREND\""));
        assertEquals(chart.lastSelectionKey, land.getStringExtra("defaulOb"));
        assertTrue(land.getBooleanExtra("isNewReport", false));
    }

    @Test
    public void theExcelGridDrillsIntoTheTappedStore() {
        ReportActivity viewer = open("R103");
        // Waits for the store row to be drawn, since tap asserts that the text is present.
        ReportTestSupport.await(() -> find(viewer.getWindow().getDecorView(), "人民路店") != null);
        ReportChartFragment chart = page(viewer, ReportChartFragment.class);
        tap(viewer.getWindow().getDecorView(), "人民路店");

        // Waiting on the row headers as well as the fragment keeps the asserts from reading the
        // grid before its data has arrived.
        ReportTestSupport.await(() -> page(viewer, ReportExcelFragment.class) != null
                && ((PagedParam) page(viewer, ReportExcelFragment.class).currentParams).shopInfoList.size() == 6);
        ReportExcelFragment grid = page(viewer, ReportExcelFragment.class);
        // The grid inherits the chart's report URL key, so the drill-down queries the same report.
        assertEquals(chart.rptUrlKey, grid.rptUrlKey);
        assertEquals("门店", grid.tabName);
        assertEquals(2, grid.navStack.size());
        // The drill-down request narrows to the tapped store through the @RowID token in paramChr.
        assertTrue(paramChr("SQBusiness/goodsController/getDataAPIList").contains("@RowID=[S01]"));
        // The store's categories; drinks are goods 1001 only.
        PagedParam rows = (PagedParam) grid.currentParams;
        assertEquals("饮料", rows.shopInfoList.get(0).Name);
        // The expected value is computed from the data file rather than fixed: the first row's
        // first cell must equal the week's sales of goods 1001 at S01.
        assertEquals(String.valueOf(soldInAWeek("S01", "1001")), rows.itemDataList.get(0).get(0).sValue);
    }

    @Test
    public void theKpiDetailLoadsItsPartsUntilItsBlankColourAndEndsOnTheErrorPage() {
        ReportActivity viewer = open("R104");
        // The page ends on the error fragment, so the test waits for that, then reads the detail
        // fragment's lists, which keep what was loaded.
        ReportTestSupport.await(() -> page(viewer, ReportErrorFragment.class) != null);
        ReportDetailFragment detail = page(viewer, ReportDetailFragment.class);
        // Part 1, the indicators of the week, the first one chosen; part 2, the chosen one per day;
        // part 3, the stores.
        assertEquals(3, detail.indicatorDataList.size());
        assertEquals("销售额", detail.indicatorDataList.get(0).getKPIName());
        assertEquals(1, detail.indicatorDataList.get(0).getRedFlag());
        assertEquals("1", detail.currentParams.KPIID);
        assertEquals(7, detail.trendDataList.size());
        assertEquals(3, detail.categoryDataList.size());
        assertEquals("人民路店", detail.categoryDataList.get(1).getA_2());

        // With all three in, the indicator window opens and stops at its blank colour
        // (NormalIndicatorsWin: Color.parseColor("")); the page takes that as a failed load.
        ReportErrorFragment error = page(viewer, ReportErrorFragment.class);
        // Status, message, title and report text are all checked, so a page that failed earlier
        // with another message or for another report does not pass.
        assertEquals(1, error.status);
        assertEquals("Error 013", error.errorMsg);
        assertEquals("经营指标分析", error.txtvtitle.getText().toString());
        assertTrue(error.report_txtv.getText().toString().endsWith("Error 013"));
    }

    /**
     * The goods page that the viewer shows in itself: the goods asked for, without its date row and goods bar.
     * The page asks for its parts one after another; the test ends once the last, the summary, is in.
     */
    private static void assertGoodsPage(ReportActivity viewer, String goodsId, String goodsName) {
        // Three conditions: the fragment exists, its adapter holds the first detail part, and
        // dataLoaded is set once the last part is in; checking only the first part would race the
        // later requests.
        ReportTestSupport.await(() -> page(viewer, CommondityDetailFragment.class) != null
                && page(viewer, CommondityDetailFragment.class).adapter.getGoodsData().getGoodsDetaiOne() != null
                && page(viewer, CommondityDetailFragment.class).dataLoaded);
        CommondityDetailFragment goods = page(viewer, CommondityDetailFragment.class);
        // The filter carries the goods id, so a tap on the wrong row shows up here even when the
        // names match.
        assertEquals(goodsId, goods.queryInfo.getFilter());
        assertEquals(goodsName, goods.adapter.getGoodsData().getGoodsDetaiOne().getGoodsName());
        assertEquals(1, goods.mode);
        assertEquals(View.GONE, goods.lnrBottomToolRoot.getVisibility());
        assertTrue(goods.isVisible());
    }

    @Test
    public void aGoodsRowOfTheChartOpensTheGoodsPage() {
        // With the default login from setUp the goods row opens the goods page inside the viewer;
        // the goods tab is chosen by its label first.
        ReportActivity viewer = open("R103");
        ReportTestSupport.await(() -> find(viewer.getWindow().getDecorView(), "商品") != null);
        tap(viewer.getWindow().getDecorView(), "商品");
        ReportTestSupport.await(() -> find(viewer.getWindow().getDecorView(), "矿泉水550ml") != null);
        tap(viewer.getWindow().getDecorView(), "矿泉水550ml");
        assertGoodsPage(viewer, "1001", "矿泉水550ml");
    }

    @Test
    public void aGoodsRowOfTheExcelGridOpensTheGoodsPage() {
        // The same goods page reached through the grid: store row, category row, goods row, each
        // waited for because every tap brings a new load.
        ReportActivity viewer = open("R103");
        ReportTestSupport.await(() -> find(viewer.getWindow().getDecorView(), "人民路店") != null);
        tap(viewer.getWindow().getDecorView(), "人民路店");
        ReportTestSupport.await(() -> page(viewer, ReportExcelFragment.class) != null
                && find(page(viewer, ReportExcelFragment.class).getView(), "饮料") != null);
        tap(page(viewer, ReportExcelFragment.class).getView(), "饮料");
        ReportTestSupport.await(() -> find(page(viewer, ReportExcelFragment.class).getView(), "矿泉水550ml") != null);
        tap(page(viewer, ReportExcelFragment.class).getView(), "矿泉水550ml");
        assertGoodsPage(viewer, "1001", "矿泉水550ml");
    }

    /**
     * lisi's goods 1005 opened from her combination G200 (code 108 with the group), her company's
     * goods report being the chart report: the chart shows the goods bar for the group.
     */
    private ReportChartFragment goodsChartOfGroup() {
        // Before login, the user's first global config gets the chart report's URL, so the
        // GOODS_URL stored at login points at the chart report.
        server.data().findUser(server.data().company("DEMO01"), "lisi").getAsJsonArray("globalConfigs").get(0).getAsJsonObject()
                .addProperty("url", "AskApp/APPTREND01");
        logInAsLisi();
        HomeActivity home = HomeTestSupport.open();
        GoodsParams tissue = new GoodsParams();
        tissue.setFilter("1005");
        tissue.setStartDate("抽纸三层120抽");
        PageRequest request = new PageRequest(108);
        request.payload = tissue;
        request.param1 = "G200";
        request.param2 = "0";
        // Home redirects the goods to the report that lisi's login stored.
        ReportTestSupport.await(() -> home.getSharedPreferences("SQ_ASK", 0).getString("GOODS_URL", "").equals("AskApp/APPTREND01"));
        HomeTestSupport.navigate(home, request);
        // A one-element array lets the lambda keep the match across await's retries; home may have
        // started other activities first, so the loop drains started intents until one targets
        // ReportActivity.
        Intent[] started = new Intent[1];
        ReportTestSupport.await(() -> {
            for (Intent next = shadowOf(home).getNextStartedActivity(); next != null && started[0] == null; next = shadowOf(home).getNextStartedActivity()) {
                started[0] = ReportActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return started[0] != null;
        });
        ReportActivity viewer = Robolectric.buildActivity(ReportActivity.class, started[0]).setup().get();
        // bottomButton may still be null right after the fragment is added, so it is checked
        // before its visibility.
        ReportTestSupport.await(() -> page(viewer, ReportChartFragment.class) != null && page(viewer, ReportChartFragment.class).bottomButton != null
                && page(viewer, ReportChartFragment.class).bottomButton.getVisibility() == View.VISIBLE);
        ReportChartFragment chart = page(viewer, ReportChartFragment.class);
        // The bar knows the goods' combinations once its add button shows the goods as in one.
        ReportTestSupport.await(() -> chart.bottomButton.addToComfixButton.isSelected());
        return chart;
    }

    @Test
    public void theGoodsBarOfAGoodsChartSetsTheGoodsReminder() {
        ReportChartFragment chart = goodsChartOfGroup();
        ReportActivity viewer = (ReportActivity) chart.getActivity();
        // The reminder page is ready once its list has an adapter; the focus id is read only after
        // that.
        chart.bottomButton.remindButton.performClick();
        ReportTestSupport.await(() -> page(viewer, CommondityRemindSetFragment.class) != null
                && page(viewer, CommondityRemindSetFragment.class).lstvCommondity.getAdapter() != null);
        // The goods' place in the combination, as the server keeps it.
        assertEquals("F6", page(viewer, CommondityRemindSetFragment.class).focusId);
    }

    @Test
    public void theGoodsBarOfAGoodsChartAddsTheGoodsToANewCombination() {
        ReportChartFragment chart = goodsChartOfGroup();
        ReportActivity viewer = (ReportActivity) chart.getActivity();
        // The add button opens the combination list with the chart's goods already selected.
        chart.bottomButton.addToComfixButton.performClick();
        ReportTestSupport.await(() -> page(viewer, ComfixListFragment.class) != null && page(viewer, ComfixListFragment.class).isVisible());
        ComfixListFragment groups = page(viewer, ComfixListFragment.class);
        assertEquals("1005", groups.getSelectedCommodities().get(0).getFilter());
        // The list's load is over once it shows the combinations and its waiting dialog is closed.
        ReportTestSupport.await(() -> groups.comfixList.size() == 1 && groups.rccvComfixList.getAdapter() != null
                && DialogHelper.getInstance().getWaitingDialog() == null);

        // Opens the new-combination page; its confirm row, not a button, is the clickable that
        // saves the name.
        groups.add_btn.performClick();
        ReportTestSupport.await(() -> page(viewer, CreateNewComfixFragment.class) != null && page(viewer, CreateNewComfixFragment.class).isVisible());
        CreateNewComfixFragment create = page(viewer, CreateNewComfixFragment.class);
        create.edtComfixName.setText("纸品");
        create.rltComfirmChangeRoot.performClick();
        // Waits until the server's data holds a group with that name and one goods, then checks
        // the group's owner and goods id.
        ReportTestSupport.await(() -> GoodsTestSupport.group(server, "纸品") != null
                && GoodsTestSupport.group(server, "纸品").getAsJsonArray("goods").size() == 1);
        assertEquals("u1002", GoodsTestSupport.group(server, "纸品").get("ownerId").getAsString());
        assertEquals("1005", GoodsTestSupport.group(server, "纸品").getAsJsonArray("goods").get(0).getAsJsonObject().get("goodsId").getAsString());
    }

    @Test
    public void aGoodsRowOfTheChartOpensTheServersGoodsReport() {
        logInAsLisi();
        ReportActivity viewer = open("R103");
        ReportTestSupport.await(() -> find(viewer.getWindow().getDecorView(), "商品") != null);
        tap(viewer.getWindow().getDecorView(), "商品");
        ReportTestSupport.await(() -> find(viewer.getWindow().getDecorView(), "矿泉水550ml") != null);
        tap(viewer.getWindow().getDecorView(), "矿泉水550ml");

        // With this login the goods row leaves the viewer: a new ReportActivity intent carries the
        // goods report URL and the goods id in its data bundle.
        Intent goods = shadowOf(viewer).getNextStartedActivity();
        assertEquals("AskApp/APPGOODS01", goods.getBundleExtra("data").getString("RptUrl"));
        assertEquals("1001", goods.getBundleExtra("data").getString("Goods"));
        ActivityController<ReportActivity> goodsViewer = Robolectric.buildActivity(ReportActivity.class, goods);
        // The goods report is of the indicator template, so with a goods id the viewer shows the
        // goods page, which stops while making its views at a blank colour
        // (ReportGoodsDetailFragment.initViews: Color.parseColor("")).
        try {
            // setup or the wait is expected to throw StringIndexOutOfBoundsException; fail throws
            // an AssertionError, which the catch does not take, so the test fails if the page got
            // through.
            goodsViewer.setup();
            // The viewer adds the goods page once the server has answered for the report's template.
            ReportTestSupport.await(() -> page(goodsViewer.get(), ReportGoodsDetailFragment.class) != null);
            fail("the goods page made its views");
        } catch (StringIndexOutOfBoundsException stop) {
            // Scans the stack for a frame of ReportGoodsDetailFragment.initViews, so an index
            // exception thrown elsewhere does not pass the test.
            boolean inInitViews = false;
            for (StackTraceElement frame : stop.getStackTrace()) {
                inInitViews |= frame.getClassName().equals(ReportGoodsDetailFragment.class.getName()) && frame.getMethodName().equals("initViews");
            }
            assertTrue(inInitViews);
        }
        // The fragment stays in the manager after the exception, and its params already hold the
        // goods id.
        assertEquals("1001", page(goodsViewer.get(), ReportGoodsDetailFragment.class).currentParams.Goods);
    }

    @Test
    public void aScannedSplitGoodsOpensTheSplitGoodsPage() {
        logInAsLisi();
        HomeActivity home = HomeTestSupport.open();
        // As the scan page sends a goods that the shop sells split.
        GoodsParams scanned = new GoodsParams();
        scanned.setFilter("1003");
        scanned.setStartDate("富士苹果");
        PageRequest request = new PageRequest(108);
        request.payload = scanned;
        // param5 is what sends this goods to the split-goods page rather than the usual goods
        // page.
        request.param5 = "1";
        HomeTestSupport.navigate(home, request);
        // No preference wait is needed here, so the next intent home started is taken directly.
        ReportActivity viewer = Robolectric.buildActivity(ReportActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // Both the daily trend and the indicators must have arrived before the price fields and
        // row counts are read.
        ReportTestSupport.await(() -> page(viewer, ReportGoodsDetailMainFragment.class) != null
                && !page(viewer, ReportGoodsDetailMainFragment.class).trendDataList.isEmpty()
                && !page(viewer, ReportGoodsDetailMainFragment.class).indicatorDataList.isEmpty());
        ReportGoodsDetailMainFragment split = page(viewer, ReportGoodsDetailMainFragment.class);
        JsonObject apple = null;
        for (JsonElement g : server.data().company("DEMO01").getAsJsonArray("goods")) {
            // Scans the company's goods for 1003; the last match wins, and apple stays null if the
            // data file has none.
            apple = "1003".equals(g.getAsJsonObject().get("goodsId").getAsString()) ? g.getAsJsonObject() : apple;
        }
        assertEquals(apple.get("price").getAsString(), split.saasNewPrice.getText().toString());
        assertEquals(apple.get("cost").getAsString(), split.saasCostPrice.getText().toString());
        assertEquals("富士苹果", split.info_name.getText().toString());
        // Four rows a day (sales, profit, stock, cost) over this week so far.
        long days = ChronoUnit.DAYS.between(LocalDate.parse(split.fromDateStr), LocalDate.parse(split.toDateStr)) + 1;
        assertEquals(4 * days, split.trendDataList.size());
        // Confirms the split page asked the goods-detail API with the SQ_GOODS_DETAIL key.
        assertTrue(server.lastRequest("SQBusiness/goodsController/getDataAPI").json.contains("\"askKey\":\"SQ_GOODS_DETAIL\""));
    }

    @Test
    public void theSplitGoodsSubGoodsListShowsOnlyTheLatestReply() {
        logInAsLisi();
        HomeActivity home = HomeTestSupport.open();
        GoodsParams scanned = new GoodsParams();
        scanned.setFilter("1003");
        scanned.setStartDate("富士苹果");
        PageRequest request = new PageRequest(108);
        request.payload = scanned;
        request.param5 = "1";
        HomeTestSupport.navigate(home, request);
        ReportActivity viewer = Robolectric.buildActivity(ReportActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ReportTestSupport.await(() -> page(viewer, ReportGoodsDetailMainFragment.class) != null);
        ReportGoodsDetailMainFragment split = page(viewer, ReportGoodsDetailMainFragment.class);

        // Fully qualified because the report tree's Data class is already imported under that
        // simple name.
        com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data sub = new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data();
        sub.setGoodsName("富士苹果");
        // Called twice with the same one-item list; a count of one shows that the second reply
        // replaces the list rather than appending to it.
        split.showSubGoods(java.util.Collections.singletonList(sub));
        split.showSubGoods(java.util.Collections.singletonList(sub));
        assertEquals(1, split.subGoodsListview.getAdapter().getCount());
    }
}
