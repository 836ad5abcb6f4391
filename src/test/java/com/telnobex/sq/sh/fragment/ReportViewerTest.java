/*
 * Robolectric tests drive ReportActivity against the logged-in CompanyServer stub, checking both
 * what the screen shows and what the app sent to or stored on the server. open builds the launch
 * intent the way the report tree does, page finds the attached fragment of a given type, and rows
 * reads the table rows from the template fragment's PagedParam. Each test waits with
 * ReportTestSupport.await for the asynchronous load to settle, then changes a parameter, the
 * intent or the server's data, and checks the fragments and the stub's lastRequest. The filter
 * tests open the TreeControlsWin popup from all_select_rl and see it only through latestPopup, so
 * only the most recently shown popup window is ever inspected.
 */
package com.telnobex.sq.sh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.PopWin.TreeControlsWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.shop.logic.AttributeOption;
import com.telnobex.sq.shop.logic.NameValue;
import com.telnobex.sq.shop.logic.PagedParam;
import com.telnobex.sq.shop.logic.StatusConstants;
import com.telnobex.sq.stub.server.CompanyServer;
import com.telnobex.sq.view.DialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.config2.AppConfig;

/**
 * The report viewer: a table report opened from its tree entry, its store filter, the favourite,
 * a report collected twice, and a report the user's role may not open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class ReportViewerTest {

    /**
     * The stub server from setUp; its data() and lastRequest let a test check what the app stored
     * and what it last sent to an endpoint.
     */
    private CompanyServer server;

    @Before
    public void setUp() {
        // Runs before every test, so each test starts logged in against the server returned here.
        server = ReportTestSupport.loggedIn();
    }

    /** Starts the viewer the way the home screen does for a report of the tree. */
    static ReportActivity open(String name, String id, String appUid) {
        // The three strings go in a Bundle stored under the single extra "data"; RptUrl is
        // "AskApp/" plus the app uid, so APPSALE01 gives "AskApp/APPSALE01".
        Bundle data = new Bundle();
        data.putString("RptName", name);
        data.putString("RptUID", id);
        data.putString("RptUrl", "AskApp/" + appUid);
        Intent intent = new Intent(SQApplication.getAppContext(), ReportActivity.class);
        intent.putExtra("data", data);
        // setup() runs create, start and resume, so the viewer has begun attaching its page before
        // the tests start awaiting it.
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    /**
     * Returns the first attached fragment that is an instance of type, or null when there is none
     * yet; the await conditions rely on that null while the page is still loading.
     */
    static <T extends Fragment> T page(ReportActivity viewer, Class<T> type) {
        for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    static List<List<AttributeOption>> rows(ReporTemplateFragment table) {
        // Null until currentParams is a PagedParam, which is why every await condition tests rows
        // for null before reading its size.
        return table.currentParams instanceof PagedParam ? ((PagedParam) table.currentParams).itemDataList : null;
    }

    @Test
    public void opensATableReportFiltersItByStoreAndCollectsIt() {
        ReportActivity viewer = open("门店销售汇总", "R101", "APPSALE01");
        // Waits in two steps: first for the table fragment to be attached, then for both of its
        // rows to have arrived.
        ReportTestSupport.await(() -> page(viewer, ReporTemplateFragment.class) != null);
        ReporTemplateFragment table = page(viewer, ReporTemplateFragment.class);
        ReportTestSupport.await(() -> rows(table) != null && rows(table).size() == 2);

        PagedParam params = (PagedParam) table.currentParams;
        assertEquals("RPT_STORE_SALE", params.askKey);
        assertEquals(3, params.itemTitleList.size());
        assertEquals("销售额", params.itemTitleList.get(1).Name);
        // Sums column 1, the sales column titled at index 1 above; rows of 120.5 and 80 would give
        // 200.5, and a single store must then lie strictly between 0 and that sum.
        double bothStores = 0;
        for (List<AttributeOption> row : rows(table)) {
            bothStores += Double.parseDouble(row.get(1).sValue);
        }

        // Narrowing the store filter to one store reloads the table with that store only.
        NameValue shops = new NameValue();
        shops.Name = "解放路店";
        shops.Value = "S02";
        // The chosen store goes into paramMaps under "Shops" and is also passed as the code and
        // name arguments of onParamApplied.
        params.paramMaps.put("Shops", shops);
        // Emptying the titles and marking the params EDS_Load returns the table to its loading
        // state before the new filter is applied.
        params.itemTitleList.clear();
        params.dataStatus = StatusConstants.EDS_Load;
        table.onParamApplied(params.fromTime_Show, params.toTime_Show, false, "S02", "解放路店");
        ReportTestSupport.await(() -> rows(table).size() == 1);
        double oneStore = Double.parseDouble(rows(table).get(0).get(1).sValue);
        assertTrue(oneStore > 0 && oneStore < bothStores);
        // The body of the last getDataAPI request must carry the store code S02.
        assertTrue(server.lastRequest("SQBusiness/goodsController/getDataAPI").json.contains("S02"));

        // The favourite: the report joins the user's collected reports.
        table.addFavorite();
        ReportTestSupport.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // collectState is a static of BaseTemplateFragment, so it holds the latest favourite
        // result of any template page; 1 follows the success toast.
        assertEquals(1, BaseTemplateFragment.collectState);
        // The server keeps collected reports per company under reportCollects, keyed by user id,
        // here u1001.
        assertTrue(server.data().company("DEMO01").getAsJsonObject("reportCollects").get("u1001").toString().contains("R101"));
        // A report collected already is refused.
        table.addFavorite();
        // The second addFavorite for the same report ends in the failure toast.
        ReportTestSupport.await(() -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aViewerMadeAnewByTheSystemStillShowsTheReportAndGoesBack() {
        // Same launch data as open, but the ActivityController is kept so that the test can
        // recreate the activity.
        Bundle data = new Bundle();
        data.putString("RptName", "门店销售汇总");
        data.putString("RptUID", "R101");
        data.putString("RptUrl", "AskApp/APPSALE01");
        Intent intent = new Intent(SQApplication.getAppContext(), ReportActivity.class).putExtra("data", data);
        ActivityController<ReportActivity> controller = Robolectric.buildActivity(ReportActivity.class, intent).setup();
        ReportTestSupport.await(() -> page(controller.get(), ReporTemplateFragment.class) != null);

        // A change of the configuration (or the process's end) makes the screen anew from its saved state.
        controller.recreate();
        ReportActivity viewer = controller.get();
        // The rebuilt viewer must again reach both rows of the report it was showing.
        ReportTestSupport.await(() -> rows(page(viewer, ReporTemplateFragment.class)) != null
                && rows(page(viewer, ReporTemplateFragment.class)).size() == 2);
        // Tapping rltBackRoot must finish the activity.
        viewer.findViewById(R.id.rltBackRoot).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aNewLaunchForAnotherReportOpensThatReport() {
        Bundle data = new Bundle();
        data.putString("RptName", "门店销售汇总");
        data.putString("RptUID", "R101");
        data.putString("RptUrl", "AskApp/APPSALE01");
        Intent intent = new Intent(SQApplication.getAppContext(), ReportActivity.class).putExtra("data", data);
        ActivityController<ReportActivity> controller = Robolectric.buildActivity(ReportActivity.class, intent).setup();
        ReportTestSupport.await(() -> page(controller.get(), ReporTemplateFragment.class) != null
                && rows(page(controller.get(), ReporTemplateFragment.class)) != null
                && rows(page(controller.get(), ReporTemplateFragment.class)).size() == 2);

        // The running viewer is handed a launch for another report of the tree.
        Bundle other = new Bundle();
        other.putString("RptName", "品类销售汇总");
        other.putString("RptUID", "R102");
        other.putString("RptUrl", "AskApp/APPCATE01");
        // newIntent hands the second launch to the same running activity instead of building
        // another one.
        controller.newIntent(new Intent(SQApplication.getAppContext(), ReportActivity.class).putExtra("data", other));
        // Passes once a getDataAPI request names the other report's ask key RPT_CATE_SALE.
        ReportTestSupport.await(() -> server.lastRequest("SQBusiness/goodsController/getDataAPI").json.contains("RPT_CATE_SALE"));
    }

    @Test
    public void aDateRangeWithoutSalesEmptiesTheTable() {
        ReportActivity viewer = open("门店销售汇总", "R101", "APPSALE01");
        ReportTestSupport.await(() -> page(viewer, ReporTemplateFragment.class) != null);
        ReporTemplateFragment table = page(viewer, ReporTemplateFragment.class);
        ReportTestSupport.await(() -> rows(table) != null && rows(table).size() == 2);

        // Long before the sales of the data file: the server sends the header only.
        table.onParamApplied("2000-01-01", "2000-01-07", false, null, null);
        // The empty answer shows its toast, and rows becomes an empty list rather than null.
        ReportTestSupport.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(table).size());
        assertTrue(server.lastRequest("SQBusiness/goodsController/getDataAPI").json.contains("2000-01-01"));
    }

    @Test
    public void aTableWhoseDataTheServerRefusesEndsOnTheErrorPageWithItsCode() {
        ReportActivity viewer = open("门店销售汇总", "R101", "APPSALE01");
        ReportTestSupport.await(() -> page(viewer, ReporTemplateFragment.class) != null);
        ReporTemplateFragment table = page(viewer, ReporTemplateFragment.class);
        ReportTestSupport.await(() -> rows(table) != null && rows(table).size() == 2);

        // The report's data is no longer kept under the key the table asks for.
        server.data().company("DEMO01").getAsJsonObject("reportApps").getAsJsonObject("APPSALE01").addProperty("askKey", "RPT_GONE");
        PagedParam params = (PagedParam) table.currentParams;
        params.dataStatus = StatusConstants.EDS_Load;
        table.onParamApplied(params.fromTime_Show, params.toTime_Show, false, null, null);
        // Waits for both attach and visibility, because the error fragment can be attached before
        // it is shown.
        ReportTestSupport.await(() -> page(viewer, ReportErrorFragment.class) != null && page(viewer, ReportErrorFragment.class).isVisible());
        ReportErrorFragment error = page(viewer, ReportErrorFragment.class);
        assertEquals(1, error.status);
        assertEquals("Error 008", error.errorMsg);
        // The text view shows the fixed message, then a newline, then the errorMsg.
        assertEquals("报表偷溜去火星，正在回来的路上！\nError 008", error.report_txtv.getText().toString());
    }

    @Test
    public void aReportTheRoleMayNotOpenShowsThePermissionPage() {
        // R201 on APPSTOCK01 is the report that u1001's role may not open.
        ReportActivity viewer = open("门店库存汇总", "R201", "APPSTOCK01");
        ReportTestSupport.await(() -> page(viewer, ReportWithoutPermissionFragment.class) != null);
        ReportWithoutPermissionFragment refused = page(viewer, ReportWithoutPermissionFragment.class);
        assertNotNull(refused.url);
        // The permission page is asked of the server the app is set to, never a fixed address.
        assertTrue(refused.url, refused.url.startsWith(AppConfig.SERVER_URL + "tenant-mgr/authorizationReport?"));
        assertTrue(refused.url.contains("userId=u1001"));
        // No table page is attached at all: the permission page replaces it.
        assertEquals(null, page(viewer, ReporTemplateFragment.class));
    }

    private static PopupWindow latestPopup() {
        // Reads Robolectric's record of the latest popup window of the application; earlier popups
        // cannot be reached this way.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the table's filter from the bar above the table, once the window lists its sections. */
    private static TreeControlsWin openFilter(ReporTemplateFragment table) {
        table.all_select_rl.performClick();
        // Three conditions: the popup is a TreeControlsWin, it is showing, and its tree_scroll_rv
        // has an adapter, which is set once the sections have loaded.
        ReportTestSupport.await(() -> latestPopup() instanceof TreeControlsWin && latestPopup().isShowing()
                && ((RecyclerView) latestPopup().getContentView().findViewById(R.id.tree_scroll_rv)).getAdapter() != null);
        return (TreeControlsWin) latestPopup();
    }

    @Test
    public void aClosedFilterLetsGoOfTheEventsUntilItOpensAgain() {
        ReportActivity viewer = open("门店销售汇总", "R101", "APPSALE01");
        ReportTestSupport.await(() -> page(viewer, ReporTemplateFragment.class) != null
                && rows(page(viewer, ReporTemplateFragment.class)) != null);
        ReporTemplateFragment table = page(viewer, ReporTemplateFragment.class);
        TreeControlsWin filter = openFilter(table);
        // close_win dismisses the popup and also unregisters it from the default EventBus.
        filter.getContentView().findViewById(R.id.close_win).performClick();
        assertFalse(filter.isShowing());
        assertFalse(EventBus.getDefault().isRegistered(filter));

        // Opening the filter again returns the very same TreeControlsWin instance, which registers
        // with the EventBus again.
        assertEquals(filter, openFilter(table));
        assertTrue(EventBus.getDefault().isRegistered(filter));
    }

    @Test
    public void aFilterResetWhileItsStoresStillLoadReloadsTheTableWhenClosed() {
        ReportActivity viewer = open("门店销售汇总", "R101", "APPSALE01");
        ReportTestSupport.await(() -> page(viewer, ReporTemplateFragment.class) != null && rows(page(viewer, ReporTemplateFragment.class)) != null);
        // Kept as a reference: the check at the end compares by identity, so any later getDataAPI
        // request counts, even one with the same body.
        CompanyServer.Received before = server.lastRequest("SQBusiness/goodsController/getDataAPI");
        page(viewer, ReporTemplateFragment.class).all_select_rl.performClick();
        // Taken right after the tap, before the stores have arrived, so this popup may not have
        // its adapter yet.
        PopupWindow filter = latestPopup();
        // The stores have not come yet: back leaves their waiting dialog, and the user taps reset.
        DialogHelper.getInstance().getWaitingDialog().onBackPressed();
        filter.getContentView().findViewById(R.id.reset_selected).performClick();

        // Closing only after the adapter is set means the stores have arrived after the reset.
        ReportTestSupport.await(() -> ((RecyclerView) filter.getContentView().findViewById(R.id.tree_scroll_rv)).getAdapter() != null);
        filter.getContentView().findViewById(R.id.close_win).performClick();
        // Passes once a new getDataAPI request has replaced the one kept before.
        ReportTestSupport.await(() -> server.lastRequest("SQBusiness/goodsController/getDataAPI") != before);
    }

    @Test
    public void theFilterDrawsItsSections() {
        ReportActivity viewer = open("门店销售汇总", "R101", "APPSALE01");
        ReportTestSupport.await(() -> page(viewer, ReporTemplateFragment.class) != null
                && rows(page(viewer, ReporTemplateFragment.class)) != null);
        page(viewer, ReporTemplateFragment.class).all_select_rl.performClick();
        // A child in tree_scroll_rv means the section list has been laid out, so the window has a
        // size to draw.
        ReportTestSupport.await(() -> latestPopup().isShowing()
                && ((RecyclerView) latestPopup().getContentView().findViewById(R.id.tree_scroll_rv)).getChildCount() > 0);
        View window = latestPopup().getContentView().getRootView();
        // Draws the whole popup window into a bitmap of its own size; the test has no assertions
        // and fails only if drawing throws.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
