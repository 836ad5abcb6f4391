/*
 * Robolectric tests of the report history page. Each test first writes rows into the local history
 * table with ItemQueryHelper, then opens the page through the analysis tab's history button. The
 * page lists only rows whose report is still in the report tree. Tapping a row either starts
 * ReportActivity for that report or opens a goods ranking page inside home. setUp logs in through
 * ReportTestSupport, and tearDown closes home after each test.
 */
package com.telnobex.sq.sh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.shop.logic.ReportQuery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import app.config2.AppConfig;
import db.ItemQueryHelper;

/** Report history: the reports opened before that are still in the report tree. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class HistoryItemFragmentTest {

    @Before
    public void setUp() {
        ReportTestSupport.loggedIn();
    }

    @After
    public void tearDown() {
        HomeTestSupport.close();
    }

    /** The history page, as the analysis tab's history button opens it with the report tree's groups. */
    private static HistoryItemFragment open() {
        // The tab comes from ReportTestSupport; the click pushes the history page, which is then
        // home's current page.
        MainAnalysisFragment tab = ReportTestSupport.analysisTab();
        tab.rltHistoryRoot.performClick();
        return (HistoryItemFragment) HomeTestSupport.current((HomeActivity) tab.getActivity());
    }

    @Test
    public void listsOpenedReportsThatAreStillInTheTreeAndReopensOne() {
        ItemQueryHelper history = new ItemQueryHelper();
        // The fourth argument is what getType later returns: R101 starts at 1 and must read 2 once
        // it has been reopened.
        history.insert("G01", "R101", "2024/05/01 10:00:00", 1, "门店销售汇总");
        history.insert("G01", "R102", "2024/05/02 10:00:00", 3, "品类销售汇总");
        // A report no longer in the tree is not listed.
        history.insert("G09", "R999", "2024/05/03 10:00:00", 5, "已下线报表");

        HistoryItemFragment page = open();

        RecyclerView list = page.rv_history;
        assertEquals(View.VISIBLE, list.getVisibility());
        // Two rows, not three, because R999 of G09 is not in the tree.
        assertEquals(2, list.getAdapter().getItemCount());
        // With the same count in the tree, the report opened last comes first.
        assertEquals("R102", page.historyItems.get(0).getId());
        assertEquals("R101", page.historyItems.get(1).getId());

        // The list is laid out at 1080 by 2000 exactly so that its holders exist and can be
        // clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        HomeActivity home = (HomeActivity) page.getActivity();
        // Clears earlier starts so that the next started activity is the one caused by the click.
        shadowOf(home).clearNextStartedActivities();
        // Position 1 is R101, by the order checked above.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(ReportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The query home keeps for the viewer points at R101's report path.
        assertEquals("AskApp/APPSALE01", ((ReportQuery) home.reportInfo).RptUrl);
        // Reopening raised R101's stored value from 1 to 2.
        assertEquals(2, history.queryById("R101").get(0).getType());
    }

    @Test
    public void reopensTheGoodsRankingPageOfAnOpenedReport() throws IOException {
        // R301 of G03 opens inside home as a goods ranking page, not in ReportActivity.
        new ItemQueryHelper().insert("G03", "R301", "2024/05/01 10:00:00", 1, "商品排行分析");
        HistoryItemFragment page = open();
        RecyclerView list = page.rv_history;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        CommondityAbnormalAnalysisFragment analysis = (CommondityAbnormalAnalysisFragment) HomeTestSupport.current((HomeActivity) page.getActivity());
        // The page's web view loads the company server's URL joined with the ranking path; the
        // test waits until the shadow records that URL as last loaded.
        String address = AppConfig.companyServerUrl + AppConfig.pxAnalysisPath;
        AccountTestSupport.await(() -> address.equals(shadowOf(analysis.jwbvCommondity).getLastLoadedUrl()));
        // The goods by their sales of the last 7 days in all stores, the largest amount first.
        String shown = ReportTestSupport.served(address);
        assertTrue(shown.contains("<td>1</td><td>卤肉饭套餐</td><td>182</td><td>3276.00</td><td>1547.00</td><td>20</td>"));
        // Comparing indexOf values checks the order of two rows in the table.
        assertTrue(shown.indexOf("土鸡蛋30枚") < shown.indexOf("富士苹果"));
        assertTrue(shown.contains("<td>6</td><td>矿泉水550ml</td>"));
    }

    @Test
    public void showsTheEmptyStateWithoutHistory() {
        HistoryItemFragment page = open();
        assertEquals(View.GONE, page.rv_history.getVisibility());
        assertEquals(View.VISIBLE, page.emp_ll.getVisibility());
        // The back button is bound even when there is nothing to list.
        assertNotNull(page.rltBack_history);
    }
}
