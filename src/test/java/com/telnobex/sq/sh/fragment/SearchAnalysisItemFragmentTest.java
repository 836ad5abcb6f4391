/*
 * Tests SearchAnalysisItemFragment as reached from the analysis tab: setUp logs in, taps the tab's
 * search field and takes the page HomeTestSupport reports as current. search types into edtSearch
 * and fires the search editor action, and keywords reads the keyword history back from
 * ItemQueryHelper for AppConfig.loginUserId. Tests wait on the item count of rv_search_result,
 * then measure and lay out the list so that its rows exist before one is tapped. tearDown closes
 * the home screen through HomeTestSupport after every test.
 */
package com.telnobex.sq.sh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.shop.logic.ItemRecord;
import com.telnobex.sq.shop.logic.ReportQuery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.config2.AppConfig;
import db.ItemQueryHelper;

/** Report search: matching reports from the server, the local keyword and visit history, opening a result. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class SearchAnalysisItemFragmentTest {

    private HomeActivity home;
    private SearchAnalysisItemFragment page;

    /** The search, as the analysis tab's search field opens it. */
    @Before
    public void setUp() {
        ReportTestSupport.loggedIn();
        MainAnalysisFragment tab = ReportTestSupport.analysisTab();
        home = (HomeActivity) tab.getActivity();
        tab.tv_search.performClick();
        // The cast fails the setup if the tap opened any other page.
        page = (SearchAnalysisItemFragment) HomeTestSupport.current(home);
    }

    @After
    public void tearDown() {
        HomeTestSupport.close();
    }

    private static List<String> keywords() {
        List<String> words = new ArrayList<>();
        // Each history record keeps the keyword in its code field.
        for (ItemRecord r : new ItemQueryHelper().queryHistory(AppConfig.loginUserId)) {
            words.add(r.getCode());
        }
        return words;
    }

    private void search(String text) {
        page.edtSearch.setText(text);
        // onEditorAction runs the editor's action listener as if the keyboard's search key had
        // been pressed.
        page.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void findsReportsByNameOrTagRemembersTheKeywordAndOpensAResult() {
        search("销售");
        // "销售" matches three reports, and the keyword is already in the history once they are
        // shown.
        AccountTestSupport.await(() -> page.rv_search_result.getAdapter().getItemCount() == 3);
        assertTrue(keywords().contains("销售"));

        RecyclerView list = page.rv_search_result;
        // A RecyclerView makes no view holders until it is measured and laid out; without this the
        // holder at position 0 would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // Emptying the queue means getNextStartedActivity returns the activity that the tap
        // started.
        shadowOf(home).clearNextStartedActivities();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(ReportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // home.reportInfo holds the report whose result was tapped.
        ReportQuery report = (ReportQuery) home.reportInfo;
        assertEquals("门店销售汇总", report.MainName);
        assertEquals("AskApp/APPSALE01", report.RptUrl);
        assertEquals("R101", report.rptid);
        // The open is kept in the local history with its group and a visit count of 1.
        List<ItemRecord> visits = new ItemQueryHelper().queryById("R101");
        assertNotNull(visits);
        assertEquals(1, visits.get(0).getType());
        assertEquals("G01", visits.get(0).getRemark());
    }

    @Test
    public void opensTheAbnormalGoodsPageOfAFoundReport() throws IOException {
        // "异常" matches one report, and tapping it opens CommondityAbnormalAnalysisFragment.
        search("异常");
        AccountTestSupport.await(() -> page.rv_search_result.getAdapter().getItemCount() == 1);
        RecyclerView list = page.rv_search_result;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The page asks for the user, then loads the report's page from the company's URL.
        CommondityAbnormalAnalysisFragment analysis = (CommondityAbnormalAnalysisFragment) HomeTestSupport.current(home);
        String address = AppConfig.companyServerUrl + AppConfig.yicAnalysisPath;
        // Waits until the web view's last loaded URL is the company URL plus yicAnalysisPath.
        AccountTestSupport.await(() -> address.equals(shadowOf(analysis.jwbvCommondity).getLastLoadedUrl()));
        // served returns the page the stub sent for that address, so rows of the rendered table
        // can be checked as text.
        String shown = ReportTestSupport.served(address);
        // The eggs sell below cost and last 人民路店 under two days of sales; 中心仓 sold none of its water.
        assertTrue(shown.contains("<td>全部门店</td><td>土鸡蛋30枚</td><td>负毛利</td>"));
        assertTrue(shown.contains("<td>人民路店</td><td>土鸡蛋30枚</td><td>库存不足</td>"));
        assertTrue(shown.contains("<td>中心仓</td><td>矿泉水550ml</td><td>滞销</td>"));
        assertFalse(shown.contains("<td>解放路店</td><td>矿泉水550ml</td>"));
    }

    @Test
    public void showsTheEmptyStateWhenNothingMatches() {
        // A first search with results, so that the next search has something to empty.
        search("库存");
        AccountTestSupport.await(() -> page.rv_search_result.getAdapter().getItemCount() == 1);

        search("没有这样的报表");
        // A search with no match shows emp_ll, and the list has zero items.
        AccountTestSupport.await(() -> page.emp_ll.getVisibility() == View.VISIBLE);
        assertEquals(0, page.rv_search_result.getAdapter().getItemCount());
        // Both keywords are kept, including the one that found nothing.
        assertTrue(keywords().contains("库存"));
        assertTrue(keywords().contains("没有这样的报表"));
    }
}
