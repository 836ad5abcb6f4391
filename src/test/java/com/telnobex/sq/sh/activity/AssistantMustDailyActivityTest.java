/*
 * Drives the must-see screen against a stub company server logged in as zhangsan, and checks the
 * app's views against the server's "mustSee" data (records, praises) read back through mustSee().
 * Each test starts from a fresh server and a newly built activity, then waits with await for
 * results of background requests to reach the views or the server data. The tests cover reading a
 * report for points, the ranking with a once-a-day praise, retrying a failed ranking page, and the
 * seven-day history, including a history reply that is not JSON.
 */
package com.telnobex.sq.sh.activity;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.must.RanKings;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.presenter.ReportPresenter3;
import com.telnobex.sq.stub.server.CompanyServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import app.config2.AppConfig;

/** Must-see: today's reports, reading one for its points, the ranking with praise, the history by date. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class AssistantMustDailyActivityTest {

    private CompanyServer server;
    private Assistant_MustDailyActivity activity;

    @Before
    public void setUp() {
        // A fresh server is needed per test because later asserts count server-side records and
        // praises from the data file's starting state.
        server = AssistantSession.logIn("zhangsan");
        activity = Robolectric.buildActivity(Assistant_MustDailyActivity.class, new Intent().putExtra("name", "每日必看")).setup().get();
    }

    /**
     * Returns the live JSON object held by the server, so reads after an await see what the app's
     * requests have changed.
     */
    private JsonObject mustSee() {
        return server.data().company("DEMO01").getAsJsonObject("mustSee");
    }

    /**
     * True only when a record matches all four fields: user u1001, the given report, and a
     * recordDate equal to today's ISO date (yyyy-MM-dd, the format of LocalDate.toString). Records
     * with no recordDate are skipped.
     */
    private boolean readToday(String reportId) {
        for (JsonElement e : mustSee().getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            if ("u1001".equals(r.get("userId").getAsString()) && reportId.equals(r.get("reportId").getAsString())
                    && r.has("recordDate") && LocalDate.now().toString().equals(r.get("recordDate").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void readingAReportOfTodayOpensItAndEarnsItsPoints() {
        ListView reports = activity.findViewById(R.id.must_lv);
        // The adapter is filled by an asynchronous request, so both the null check and the count
        // are polled; "0/2" then means none of the two reports has been read today.
        await(() -> reports.getAdapter() != null && reports.getAdapter().getCount() == 2);
        assertEquals("0/2", ((TextView) activity.findViewById(R.id.do_task_tv)).getText().toString());

        reports.performItemClick(null, 0, 0);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report id travels inside the "data" bundle under "RptUID", not as a top-level extra.
        assertEquals("R101", report.getBundleExtra("data").getString("RptUID"));
        await(() -> readToday("R101"));

        // Read again, the report only opens: a read report earns nothing more.
        new ReportPresenter3(activity).loadMustList();
        await(() -> "1/2".equals(((TextView) activity.findViewById(R.id.do_task_tv)).getText().toString()));
        assertEquals("2", ((TextView) activity.findViewById(R.id.score_tv)).getText().toString());
        reports.performItemClick(null, 0, 0);
        assertEquals(ReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Where the view's top and bottom are on the screen. */
    private static int[] topAndBottom(View view) {
        // getLocationInWindow fills [x, y]; only y is used. A view at y 120 and 48 high gives
        // {120, 168}.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[]{at[1], at[1] + view.getHeight()};
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as they are drawn
    public void theRankingShowsEachRowUnderTheTabsAndTheUsersRankAndPraisesOnceADay() {
        // Switches to the ranking tab, which loads the ranking list.
        activity.findViewById(R.id.card_thr).performClick();
        ListView ranking = activity.findViewById(R.id.score_lv);
        // Child count, unlike adapter count, only reaches 2 once the rows are laid out, which the
        // bounds checks below rely on.
        await(() -> ranking.getChildCount() == 2);
        // zhangsan read 5 points' worth before today, lisi 2.
        assertEquals("第1名", ((TextView) activity.findViewById(R.id.rank_list_tv)).getText().toString());
        assertEquals("信用分：5", ((TextView) activity.findViewById(R.id.credit_score_tv)).getText().toString());
        // Kept as a reference to the adapter's bean so the praise result can be read from it
        // directly.
        RanKings lisi = (RanKings) ranking.getAdapter().getItem(1);
        assertEquals("李四", lisi.getRealName());

        // The tabs, then the user's own rank, then the list; each row shows its texts within it.
        assertTrue(topAndBottom(activity.findViewById(R.id.radiogroup_integral))[1] <= topAndBottom(activity.findViewById(R.id.score_ll))[0]);
        assertTrue(topAndBottom(activity.findViewById(R.id.score_ll))[1] <= topAndBottom(ranking)[0]);
        View row = ranking.getChildAt(1);
        for (int id : new int[]{R.id.name_tv, R.id.shop_name_tv, R.id.scrore_tv, R.id.good_tv}) {
            TextView text = row.findViewById(id);
            // A height of at least one line and a nonzero width catch texts that are collapsed or
            // squeezed; the native graphics mode gives real text measurements for this.
            assertTrue(text.isShown() && text.getWidth() > 0 && text.getHeight() >= text.getLineHeight() && text.length() > 0);
            assertTrue(topAndBottom(text)[0] >= topAndBottom(row)[0] && topAndBottom(text)[1] <= topAndBottom(row)[1]);
        }
        assertEquals("李四", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());

        row.findViewById(R.id.good_tv).performClick();
        // The click's result arrives asynchronously and is written into the same RanKings bean
        // fetched above.
        await(() -> lisi.getIsPraise() == 1);
        assertEquals(1, lisi.getPraiseNum());
        // The count is of all praises in the server data after this one, and serves as the
        // baseline for the refused second praise.
        assertEquals(2, mustSee().getAsJsonArray("praises").size());

        // The row is now disabled; the server refuses a second praise of the day all the same.
        View again = ranking.getAdapter().getView(1, null, ranking);
        assertFalse(again.findViewById(R.id.good_tv).isEnabled());
        // Calling the presenter directly bypasses the disabled row, so the server's own refusal is
        // what gets tested.
        new ReportPresenter3(activity).praise("u1002", "张三", "2");
        await(() -> "今天已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, mustSee().getAsJsonArray("praises").size());
    }

    /** The layout has put its header and footer away again (they go 500 ms after the answer). */
    private static boolean settled(SmartRefreshLayout layout) {
        // Advancing the main looper by 600 ms lets the 500 ms delayed close run before the flags
        // are read; used inside await, each poll advances the clock again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return !layout.isRefreshing() && !layout.isLoading();
    }

    @Test
    public void aRankingPageThatFailedToLoadIsAskedForAgain() {
        activity.findViewById(R.id.card_thr).performClick();
        SmartRefreshLayout layout = activity.findViewById(R.id.score_lv_ref);
        // Waiting for the layout to settle after page 1 keeps that load from overlapping with the
        // load-more calls below.
        await(() -> ((ListView) activity.findViewById(R.id.score_lv)).getChildCount() == 2 && settled(layout));

        // Page 2 fails (the server cannot be reached), then the user loads more again.
        String company = AppConfig.companyServerUrl;
        // Nothing listens on port 1 locally, so the connection is refused and page 2 fails.
        AppConfig.companyServerUrl = "http://127.0.0.1:1/DEMO01/";
        // Setting loggedOut makes the next request build its client for the changed URL.
        AppConfig.loggedOut = true;
        // autoLoadMore returns true only when it starts a load, so a false here would mean no
        // request was made.
        assertTrue(layout.autoLoadMore());
        await(() -> settled(layout));
        AppConfig.companyServerUrl = company;
        assertTrue(layout.autoLoadMore());
        await(() -> settled(layout));
        String sent = server.lastRequest("SQBusiness/sqMustSeeController/selectRanking").json;
        // Page 2 in the last ranking request shows the failed page was requested again rather than
        // skipped.
        assertEquals(2, JsonParser.parseString(sent).getAsJsonObject().getAsJsonObject("body").get("page").getAsInt());
    }

    @Test
    public void theHistoryShowsTheLastSevenDays() {
        activity.findViewById(R.id.check_detail_tv).performClick();
        ListView days = (ListView) AssistantSession.view(activity, "MustDetailFragment", R.id.score_change_lv);
        // Seven rows, one per day.
        await(() -> days.getAdapter() != null && days.getAdapter().getCount() == 7);
        // Yesterday both reports were read, three days ago one.
        assertEquals("3/14", ((TextView) AssistantSession.view(activity, "MustDetailFragment", R.id.task_count_tv)).getText().toString());
        assertEquals("5", ((TextView) AssistantSession.view(activity, "MustDetailFragment", R.id.score_count_tv)).getText().toString());
        // The history is a single pushed fragment.
        assertTrue(activity.fragmentStack.size() == 1);
    }

    @Test
    public void aHistoryReplyThatIsNoJsonShowsTheReadErrorNotANullResponse() {
        // The history is answered by a web page (as a proxy's error page would be).
        String page = server.keep("SQBusiness/sqMustSeeController/selectMySelfDetail", "<html>busy</html>".getBytes());
        // The part of the returned path before "SQBusiness" is appended to the company URL, so the
        // app's history request, built from that URL, reaches the kept HTML reply.
        AppConfig.companyServerUrl = AppConfig.companyServerUrl + page.substring(0, page.indexOf("SQBusiness"));
        AppConfig.loggedOut = true;
        activity.findViewById(R.id.check_detail_tv).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast carries Gson's parse message; the toast text doubles as the assertion message
        // when this fails.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Expected BEGIN_OBJECT"));
    }
}
