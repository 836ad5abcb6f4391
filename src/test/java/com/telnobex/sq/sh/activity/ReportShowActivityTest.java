/*
 * Robolectric tests of the landscape report table, run with the landscape qualifier and native
 * graphics so the table is laid out and can be drawn. Every test starts through openLandscape: it
 * opens the report viewer for a store sales report, waits for its table fragment to hold two rows,
 * taps that table's landscape button and builds ReportShowActivity from the intent the viewer
 * started, then waits for that screen's own two rows. Helpers collect the texts actually shown,
 * find a TextView by its text, open the table menu and tap an entry by label, and read parameter
 * values out of the last report-data request. Assertions cover both the screen and the requests
 * the stub server received.
 */
package com.telnobex.sq.sh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.common.FileUtils2;
import com.telnobex.sq.sh.PopWin.ShareExcelWin_land;
import com.telnobex.sq.sh.PopWin.TreeControlsWin_land;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.ReporTemplateFragment;
import com.telnobex.sq.sh.fragment.ReportTestSupport;
import com.telnobex.sq.sh.push.umeng.DownLoadService;
import com.telnobex.sq.shop.logic.AttributeOption;
import com.telnobex.sq.shop.logic.PagedParam;
import com.telnobex.sq.stub.server.CompanyServer;
import com.telnobex.sq.view.DialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.config2.AppConfig;

/**
 * The landscape table: turned from the report viewer, its rows drawn, sorting by a column, its menu and its filter.
 * The device is held sideways, as the manifest asks for this screen; sharing draws the table into a picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class, qualifiers = "land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportShowActivityTest {

    /**
     * The report-data endpoint; the tests detect reloads and read sent parameters through its last
     * request.
     */
    private static final String DATA = "SQBusiness/goodsController/getDataAPI";

    private CompanyServer server;
    /**
     * The viewer's table fragment, kept by openLandscape so that its rows can be compared with the
     * landscape table's.
     */
    private ReporTemplateFragment portrait;

    @Before
    public void setUp() {
        // Returns the stub server with the user already logged in.
        server = ReportTestSupport.loggedIn();
    }

    private static List<List<AttributeOption>> rows(Object params) {
        // Null both before the parameters exist and for any other parameter type, which keeps
        // await conditions false until rows have loaded.
        return params instanceof PagedParam ? ((PagedParam) params).itemDataList : null;
    }

    private static ReporTemplateFragment table(ReportActivity viewer) {
        // Returns the first table fragment the viewer holds, or null before one has been added.
        for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReporTemplateFragment) {
                return (ReporTemplateFragment) f;
            }
        }
        return null;
    }

    /** The viewer shows the store sales table; a tap on its landscape button starts the landscape table, which loads its rows. */
    private ReportShowActivity openLandscape() {
        Bundle data = new Bundle();
        data.putString("RptName", "门店销售汇总");
        data.putString("RptUID", "R101");
        data.putString("RptUrl", "AskApp/APPSALE01");
        Intent open = new Intent(SQApplication.getAppContext(), ReportActivity.class);
        open.putExtra("data", data);
        ReportActivity viewer = Robolectric.buildActivity(ReportActivity.class, open).setup().get();
        ReportTestSupport.await(() -> table(viewer) != null && rows(table(viewer).currentParams) != null
                && rows(table(viewer).currentParams).size() == 2);
        portrait = table(viewer);

        assertEquals(View.VISIBLE, portrait.turnLandLayout.getVisibility());
        portrait.turnLandLayout.performClick();
        // Robolectric records the started intent without launching it, so the landscape screen is
        // built from this intent by hand.
        Intent turned = shadowOf(viewer).getNextStartedActivity();
        assertNotNull(turned);
        assertEquals(ReportShowActivity.class.getName(), turned.getComponent().getClassName());

        ReportShowActivity land = Robolectric.buildActivity(ReportShowActivity.class, turned).setup().get();
        // isLoading must also be false, so a test never acts in the middle of a load.
        ReportTestSupport.await(() -> land.panelAdapter != null && rows(land.report) != null && rows(land.report).size() == 2
                && !land.isLoading);
        return land;
    }

    /** The texts that the view shows on screen, laid out with a size. */
    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view, or one with no width or height, is skipped together with its children, so
        // texts in views that were never laid out do not count.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // The instanceof check inside the loop condition stops the loop at once for views that are
        // not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static TextView shownText(View view, String text) {
        // Unlike shownTexts this ignores visibility and size, and returns the first match in
        // depth-first order; contentEquals compares the text in any CharSequence form.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static PopupWindow latestPopup() {
        // The latest popup shown anywhere in the application, which is how the menu and the filter
        // windows are found.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the table's menu with its button and taps the entry with the label. */
    private static void tapMenu(ReportShowActivity land, String label) {
        land.findViewById(R.id.excel_share_img).performClick();
        ReportTestSupport.await(() -> latestPopup() != null && latestPopup().isShowing()
                && latestPopup().getContentView().findViewById(R.id.more_land_lv) != null);
        ListView menu = latestPopup().getContentView().findViewById(R.id.more_land_lv);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (label.equals(menu.getAdapter().getItem(i))) {
                // The label must actually be drawn in the menu, not only held by its adapter.
                assertTrue(shownTexts(menu).contains(label));
                // Child i is taken as the row for position i, which holds while the menu shows all
                // its entries from the first one on.
                menu.performItemClick(menu.getChildAt(i), i, i);
                return;
            }
        }
        // Reaching here means the adapter has no entry with the label.
        throw new AssertionError("no menu entry " + label);
    }

    @Test
    public void theViewersTableTurnsToLandscapeDrawsItsRowsAndSortsByATappedColumn() {
        ReportShowActivity land = openLandscape();
        // It loads the report again with the viewer's parameters and draws its own table.
        assertEquals("RPT_STORE_SALE", ((PagedParam) land.report).askKey);
        List<List<AttributeOption>> portraitRows = rows(portrait.currentParams);
        assertEquals(portraitRows.get(0).get(0).sValue, rows(land.report).get(0).get(0).sValue);
        assertEquals(portraitRows.get(1).get(1).sValue, rows(land.report).get(1).get(1).sValue);
        List<String> drawn = shownTexts(land.reportRoot);
        assertTrue(drawn.toString(), drawn.containsAll(List.of("门店", "销量", "销售额", "毛利", "人民路店", "解放路店",
                rows(land.report).get(0).get(0).sValue, rows(land.report).get(1).get(2).sValue)));

        // A tap on the sales amount header sorts the table by it, the larger first.
        View amount = shownText(land.reportRoot, "销售额");
        // The header's click handling sits on the title root, so the walk climbs from the text
        // view up to that parent.
        while (amount.getId() != R.id.rltItemTitleRoot) {
            amount = (View) amount.getParent();
        }
        amount.performClick();
        // The reload is recognised by the OdbyChr value d_2 in the new request, with OdbyType 2
        // checked next.
        ReportTestSupport.await(() -> "d_2".equals(asked("OdbyChr")) && rows(land.report).size() == 2 && !land.isLoading);
        assertEquals("2", asked("OdbyType"));
        // For the example rows, the second cell of the first row must be at least that of the
        // second row once parsed as numbers.
        assertTrue(Double.parseDouble(rows(land.report).get(0).get(1).sValue)
                >= Double.parseDouble(rows(land.report).get(1).get(1).sValue));
        assertTrue(shownTexts(land.reportRoot).contains("人民路店"));
    }

    @Test
    public void theMenuCollectsDiscussesExportsAndShares() {
        ReportShowActivity land = openLandscape();

        tapMenu(land, "收藏");
        // The collect is stored under the user's id u1001 in the company's reportCollects and must
        // name the report's id R101.
        ReportTestSupport.await(() -> server.data().company("DEMO01").getAsJsonObject("reportCollects")
                .get("u1001").toString().contains("R101"));

        // The discussions of the report open for all stores.
        tapMenu(land, "讨论");
        Intent discuss = shadowOf(land).getNextStartedActivity();
        assertEquals(DiscussActivity.class.getName(), discuss.getComponent().getClassName());
        Bundle discussData = discuss.getBundleExtra("data");
        // The discussion screen gets type 2, and its shopData JSON names the report through rptid.
        assertEquals(2, discussData.getInt("type"));
        assertEquals("R101", JsonParser.parseString(discussData.getString("shopData")).getAsJsonObject().get("rptid").getAsString());

        // The export runs in the download service, which the system starts with the table's request.
        tapMenu(land, "导出Excel");
        Intent export = shadowOf(land).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), export.getComponent().getClassName());
        // Robolectric does not run started services, so the test builds the download service with
        // the intent and runs one start command; the share window opens once the export has
        // finished.
        Robolectric.buildService(DownLoadService.class, export).create().startCommand(0, 1);
        ReportTestSupport.await(() -> latestPopup() instanceof ShareExcelWin_land && latestPopup().isShowing());
        // The export request's body names the report key.
        assertTrue(server.lastRequest("SQBusiness/toExcelController/toExcel").json.contains("RPT_STORE_SALE"));

        // Sharing draws the whole table into a picture first.
        File shots = new File(FileUtils2.getStorageRoot(SQApplication.getAppContext()) + File.separator + AppConfig.appBrand
                + File.separator + AppConfig.screenshotDirName);
        tapMenu(land, "分享");
        // list() stays null until the directory exists; exactly one file means one picture of the
        // table was written.
        ReportTestSupport.await(() -> shots.list() != null && shots.list().length == 1);
    }

    @Test
    public void anExportSharedToQqGoesAsAFileTheReceiverMayRead() {
        ReportShowActivity land = openLandscape();
        tapMenu(land, "导出Excel");
        Robolectric.buildService(DownLoadService.class, shadowOf(land).getNextStartedService()).create().startCommand(0, 1);
        ReportTestSupport.await(() -> latestPopup() instanceof ShareExcelWin_land && latestPopup().isShowing());

        GridView targets = latestPopup().getContentView().findViewById(R.id.share_excel_gv);
        // The first share target is tapped with a null view, which the grid passes on to its
        // listener.
        targets.performItemClick(null, 0, 0);
        // The started intent wraps the send intent in EXTRA_INTENT, so the send intent is
        // unwrapped first.
        Intent send = shadowOf(land).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // A content URI together with the read-grant flag lets the receiving app open the file.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void theFilterOpensAndItsConfirmationReloadsTheTable() {
        ReportShowActivity land = openLandscape();
        // Later comparisons are by reference, so any new request counts as a reload even if its
        // body is identical.
        CompanyServer.Received before = server.lastRequest(DATA);

        land.findViewById(R.id.excel_screening_img).performClick();
        // The window asks for the stores; its confirmation reads their tree.
        ReportTestSupport.await(() -> latestPopup() instanceof TreeControlsWin_land && latestPopup().isShowing()
                && ((RecyclerView) latestPopup().getContentView().findViewById(R.id.tree_scroll_rv)).getAdapter() != null);
        PopupWindow filter = latestPopup();
        ListView sections = filter.getContentView().findViewById(R.id.lv_tree);
        // The filter window's section list already has rows once its tree is ready.
        assertTrue(sections.getChildCount() > 0);

        filter.getContentView().findViewById(R.id.sure_selected).performClick();
        // The window closes at once on confirmation; the reload follows asynchronously.
        assertTrue(!filter.isShowing());
        ReportTestSupport.await(() -> server.lastRequest(DATA) != before && rows(land.report).size() == 2 && !land.isLoading);
        assertTrue(shownTexts(land.reportRoot).contains("解放路店"));
    }

    @Test
    public void theFilterOfAReportWithoutAParameterListKeepsTheTablesDates() {
        ReportShowActivity land = openLandscape();
        // The dates the first load sent, to compare with the request that follows the filter's
        // confirmation.
        String from = asked("SDate1");
        String to = asked("SDate2");
        assertNotNull(from);
        CompanyServer.Received before = server.lastRequest(DATA);
        // The report's reply named no parameters: the window offers its preset ranges, the table's dates stay chosen.
        land.report.xapplistparamList = null;

        land.findViewById(R.id.excel_screening_img).performClick();
        ReportTestSupport.await(() -> latestPopup() instanceof TreeControlsWin_land && latestPopup().isShowing()
                && ((RecyclerView) latestPopup().getContentView().findViewById(R.id.tree_scroll_rv)).getAdapter() != null);
        latestPopup().getContentView().findViewById(R.id.sure_selected).performClick();
        ReportTestSupport.await(() -> server.lastRequest(DATA) != before && !land.isLoading);
        // The confirmed filter must send the same dates again.
        assertEquals(from, asked("SDate1"));
        assertEquals(to, asked("SDate2"));
    }

    @Test
    public void aClosedFilterLetsGoOfTheEventsUntilItOpensAgain() {
        ReportShowActivity land = openLandscape();
        land.findViewById(R.id.excel_screening_img).performClick();
        ReportTestSupport.await(() -> latestPopup() instanceof TreeControlsWin_land
                && ((RecyclerView) latestPopup().getContentView().findViewById(R.id.tree_scroll_rv)).getAdapter() != null);
        PopupWindow filter = latestPopup();
        // Closing the window also unregisters it from EventBus.
        filter.getContentView().findViewById(R.id.close_win).performClick();
        assertFalse(filter.isShowing());
        assertFalse(EventBus.getDefault().isRegistered(filter));

        land.findViewById(R.id.excel_screening_img).performClick();
        // The same window instance is shown again and registers itself with EventBus anew.
        assertTrue(filter.isShowing());
        assertTrue(EventBus.getDefault().isRegistered(filter));
    }

    @Test
    public void theFilterResetWhileItsStoresStillLoadKeepsTheTable() {
        ReportShowActivity land = openLandscape();
        CompanyServer.Received before = server.lastRequest(DATA);
        land.findViewById(R.id.excel_screening_img).performClick();
        // Taken at once, while the stores have not yet arrived.
        PopupWindow filter = latestPopup();
        // The stores have not come yet: back leaves their waiting dialog, and the user taps reset.
        DialogHelper.getInstance().getMessageDialog().onBackPressed();
        filter.getContentView().findViewById(R.id.reset_selected).performClick();

        // Reset still brings the store tree in, and confirming then reloads the table as usual.
        ReportTestSupport.await(() -> ((RecyclerView) filter.getContentView().findViewById(R.id.tree_scroll_rv)).getAdapter() != null);
        filter.getContentView().findViewById(R.id.sure_selected).performClick();
        ReportTestSupport.await(() -> server.lastRequest(DATA) != before && rows(land.report).size() == 2 && !land.isLoading);
        assertTrue(shownTexts(land.reportRoot).contains("解放路店"));
    }

    /** The value the last report-data request sent for a parameter of its paramChr. */
    private String asked(String name) {
        // Null when no report-data request has been sent yet.
        CompanyServer.Received last = server.lastRequest(DATA);
        if (last == null) {
            return null;
        }
        String paramChr = JsonParser.parseString(last.json).getAsJsonObject().getAsJsonObject("body").get("paramChr").getAsString();
        // Matches "@name=[value]" inside paramChr: a paramChr holding "@SDate1=[X]" yields "X" for
        // SDate1, and a name not present yields null.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("@" + name + "=\\[([^\\]]*)\\]").matcher(paramChr);
        return m.find() ? m.group(1) : null;
    }
}
