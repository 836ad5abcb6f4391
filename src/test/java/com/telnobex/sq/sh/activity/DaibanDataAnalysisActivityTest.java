/*
 * Drives the daily to-do screen under Robolectric against a CompanyServer whose company data the
 * tests edit, either before opening the screen or before a pull. Each test opens the activity
 * through open or openOnReport, waits with await until the card list's adapter holds the expected
 * count, and then lays the list out through card to get real card views. It then clicks those
 * views and checks the intent started, the fragment shown or the request the server last received.
 * The fields activity and list are set again by every open, so each test must open the screen
 * before it calls card.
 */
package com.telnobex.sq.sh.activity;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.AssistantFragment;
import com.telnobex.sq.sh.fragment.find.dataanalysis.DataAnalysisDscFragment;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.config2.AppConfig;

/** The daily to-do: the cards of what waits for the user, each opening its task or assistant; a pull reloads them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class DaibanDataAnalysisActivityTest {

    /**
     * Kept from the login; its data() is changed in place, so a reload after an edit sees the new
     * state, and lastRequest shows what the screen sent.
     */
    private CompanyServer server;
    private Daiban_DataAnalysisActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = AssistantSession.logIn("zhangsan");
    }

    /**
     * setup() runs create through resume, so the card request is already sent when this returns;
     * callers must await the answer before reading the list.
     */
    private void open() {
        activity = Robolectric.buildActivity(Daiban_DataAnalysisActivity.class, new Intent()).setup().get();
        list = activity.findViewById(R.id.twvReport);
    }

    /**
     * Opened on a report, the page loads the report, then its discussion, and the cards under it:
     * the test goes on once all have come, so that no late reply reaches the next test's screens.
     */
    private void openOnReport() {
        // The "id" extra makes the page load report AR1 as well as the cards; the report test
        // checks that AR1 went out in the request.
        activity = Robolectric.buildActivity(Daiban_DataAnalysisActivity.class, new Intent().putExtra("id", "AR1")).setup().get();
        list = activity.findViewById(R.id.twvReport);
        // The discussion list sits in the fragment tagged DataAnalysisDscFragment.TAG and is
        // fetched by that tag and its view id.
        ListView discussion = (ListView) AssistantSession.view(activity, DataAnalysisDscFragment.TAG, R.id.discuss_lv);
        await(() -> discussion.getAdapter() != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    }

    /**
     * A RecyclerView makes child views only after measure and layout; a 5000-pixel height lets all
     * three cards be laid out, since findViewByPosition returns null for a position without a
     * view.
     */
    private View card(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void theUsersTaskReviewAndMarketEventOpenTheirPages() {
        open();
        // Three cards come for zhangsan: the task, the weekly review and the market event, in that
        // order, as the checks below use them.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("每日待办", ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());

        // The task assigned to him, urgent, opens the task itself.
        View task = card(0);
        assertEquals("检查人民路店端午堆头陈列", ((TextView) task.findViewById(R.id.task_content)).getText().toString());
        assertEquals("紧急", ((TextView) task.findViewById(R.id.signTV)).getText().toString());
        assertEquals("李四 指派", ((TextView) task.findViewById(R.id.assignInfoTv)).getText().toString());
        task.performClick();
        // getNextStartedActivity takes the intent off the queue, so each later call returns the
        // intent of the click just made.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskSelectActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("D1", opened.getStringExtra("obj"));

        // The weekly review sent to him opens the review assistant, the market event the survey list.
        assertEquals("生鲜损耗偏高", ((TextView) card(1).findViewById(R.id.txtvProductEffectValue)).getText().toString());
        card(1).performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Assistant_DailyCheckActivity.class.getName(), opened.getComponent().getClassName());
        // The tag extra tells the assistants apart: 1 for the review here, 3 for the market survey
        // below.
        assertEquals(1, opened.getIntExtra("tag", 0));
        card(2).performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Assistant_MarketSurveyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("tag", 0));
    }

    @Test
    public void aCardWithAWebPageOpensThatPageOverTheList() {
        open();
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // A card whose report is a web page of the company's server, not one of the assistants.
        ((com.telnobex.sq.bean.respone.carddir.Data) card(2).getTag()).setRptUrl("fscm/index.html");
        card(2).performClick();
        TextView title = (TextView) AssistantSession.view(activity, AssistantFragment.class.getName(), R.id.assistant_title);
        assertEquals("商品市调", title.getText().toString());
        WebView web = (WebView) AssistantSession.view(activity, AssistantFragment.class.getName(), R.id.wbvCommondity);
        // The page loads the company server URL joined with the relative path; await is needed
        // because the load is not finished when the click returns.
        await(() -> (AppConfig.companyServerUrl + "fscm/index.html").equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void aPullReplacesTheCardsWithWhatStillWaits() {
        open();
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // He reads the market event elsewhere; the pull shows the two left, not five.
        for (JsonElement e : server.data().company("DEMO01").getAsJsonArray("marketEvents")) {
            JsonObject read = new JsonObject();
            read.addProperty("userId", "u1001");
            e.getAsJsonObject().getAsJsonArray("reads").add(read);
        }
        // Calls the refresh listener directly with the swipe layout, as a pull gesture would.
        activity.onRefresh(activity.smrfReport);
        // Two cards and not five shows that the reply replaces the list instead of being added to
        // the three already shown.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("生鲜损耗偏高", ((TextView) card(1).findViewById(R.id.txtvProductEffectValue)).getText().toString());
    }

    @Test
    public void openedOnAReportItShowsThatReportAndBackLeaves() {
        openOnReport();
        String path = "SQBusiness/analysisReportAPPController/selectAnalysisReportById";
        // lastRequest returns the body of the last call to that path; AR1 in it shows the page
        // asked for the report it was opened on.
        assertTrue(server.lastRequest(path).json.contains("AR1"));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theReportItOpensOnIsPostedToTheDiscussionScreen() {
        openOnReport();
        TextView title = (TextView) AssistantSession.view(activity, DataAnalysisDscFragment.TAG, R.id.dsc_from);
        assertEquals("11月饮料品类销售分析", title.getText().toString());

        AssistantSession.view(activity, DataAnalysisDscFragment.TAG, R.id.txtvMore_white).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiscussActivity.class.getName(), started.getComponent().getClassName());
        // Type 1 and the report serialised with KPIID AR1 are what the discussion screen gets in
        // its "data" bundle.
        assertEquals(1, started.getBundleExtra("data").getInt("type"));
        assertTrue(started.getBundleExtra("data").getString("ReleaseDiscussDetailData").contains("\"KPIID\":\"AR1\""));
        // The report stays open under the discussion screen.
        assertTrue(AssistantSession.view(activity, DataAnalysisDscFragment.TAG, R.id.dsc_from).isShown());
    }

    @Test
    public void withNothingWaitingTheListIsEmpty() {
        // Clears every kind of card before opening: userStat 2 on each pointer of each duty, u1001
        // as a reader of the first weekly report, and status 0 on the first market event.
        for (JsonElement e : server.data().company("DEMO01").getAsJsonArray("duties")) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("pointers")) {
                p.getAsJsonObject().addProperty("userStat", 2);
            }
        }
        server.data().company("DEMO01").getAsJsonObject("weeklyReview").getAsJsonArray("reports").get(0)
                .getAsJsonObject().getAsJsonArray("readers").add("u1001");
        server.data().company("DEMO01").getAsJsonArray("marketEvents").get(0).getAsJsonObject().addProperty("status", 0);
        open();
        // With an empty list there is no count to wait for, so the test waits only for the adapter
        // to be set.
        await(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void whenTheServerCannotBeReachedTheErrorIsShown() {
        // Port 1 on the loopback address refuses the connection, so the first card request fails;
        // both settings are changed before open so that request already uses them.
        AppConfig.companyServerUrl = "http://127.0.0.1:1/DEMO01/";
        AppConfig.loggedOut = true;
        open();
        await(() -> ShadowToast.getLatestToast() != null);
        // The failure's own message, as the page shows it.
        assertEquals("Failed to connect to /127.0.0.1:1", ShadowToast.getTextOfLatestToast());
        // When the load fails, no adapter is ever set on the list.
        assertEquals(null, list.getAdapter());
    }
}
