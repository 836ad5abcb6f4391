/*
 * Robolectric tests of the points pages against the stub CompanyServer, with the demo user logged
 * in by setUp. Pages are opened by request code (16, 39, 42) or by tapping a button on the user's
 * project row. After each action the tests wait on the server's data file, read through project,
 * points and lastOf, to see what was saved. Refusals are checked through the latest toast and the
 * absence of a request.
 */
package com.telnobex.sq.sh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import failure.PageRequest;

/**
 * The points pages against the replacement server: a project's ranking, giving points, publishing
 * a reward from a project's pool and proposing a new project, with the pages' own refusals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class IntegralCardTest {

    /**
     * Kept so the helpers can read the server's data after the pages' requests.
     */
    private CompanyServer server;

    @Before
    public void setUp() {
        server = GoodsTestSupport.loggedIn();
    }

    @After
    public void tearDown() {
        HomeTestSupport.close();
    }

    @Test
    public void listsTheCompanysProjectsAndThoseWaitingForCheck() {
        // As the find tab's points tool opens it (code 16).
        PageRequest request = new PageRequest(16);
        request.payload = "积分";
        IntegralCardFragment cards = GoodsTestSupport.open(request);
        // The first tab's list is the company's projects.
        IntCardItemFragment projects = (IntCardItemFragment) cards.fragments.get(0);
        AccountTestSupport.await(() -> projects.getView() != null);
        ListView list = projects.getView().findViewById(R.id.integral_lv);
        // The adapter is set when the reply comes, so the test waits for it and for its two
        // projects.
        AccountTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // 李四's new project waits for a check by someone else.
        projects.getView().findViewById(R.id.card_thr).performClick();
        // Only one project is left after switching to the waiting list.
        AccountTestSupport.await(() -> list.getAdapter().getCount() == 1);
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("陈列优化"));
    }

    @Test
    public void showsAProjectWithItsRewardsAndMembersRanked() {
        // As a project's details button opens it (code 39).
        PageRequest request = new PageRequest(39);
        // The page loads the project named by id.
        request.id = "P1";
        IntegralCardDetail page = GoodsTestSupport.open(request);
        ListView ranking = page.getView().findViewById(R.id.detail_dsc_lvs);
        AccountTestSupport.await(() -> ranking.getAdapter() != null);
        assertEquals("618促销", ((TextView) page.getView().findViewById(R.id.detail_name)).getText().toString());
        assertEquals(2, ranking.getAdapter().getCount());
        // Rows are built from the adapter, and their texts are compared through texts.
        assertTrue(texts(ranking.getAdapter().getView(0, null, ranking)).contains("张三"));
        assertTrue(texts(ranking.getAdapter().getView(1, null, ranking)).contains("李四"));
        ListView rewards = page.getView().findViewById(R.id.detail_dsc_lv);
        assertEquals(1, rewards.getAdapter().getCount());
    }

    @Test
    public void givesPointsToAColleague() {
        IntegralRetransmit page = giving();
        Spinner people = page.getView().findViewById(R.id.retrans_spi);
        // The spinner is filled from the server's list of colleagues.
        AccountTestSupport.await(() -> people.getAdapter() != null && people.getAdapter().getCount() == 1);
        // The only colleague is chosen as soon as the list is shown.
        AccountTestSupport.await(() -> "u1002".equals(page.selectedUserId));
        ((EditText) page.getView().findViewById(R.id.retrans_scorer)).setText("30");
        ((EditText) page.getView().findViewById(R.id.integral_note)).setText("协助盘点");
        page.getView().findViewById(R.id.integral_btn_sure).performClick();

        // Once the transfer lands, 30 points have moved from u1001 to u1002, so the members read
        // 110 and 90.
        AccountTestSupport.await(() -> points("P1", "u1002") == 110);
        assertEquals(90, points("P1", "u1001"));
        // Once given, the page closes.
        ReportTestSupport.await(() -> !page.isAdded());
    }

    @Test
    public void cannotGiveMorePointsThanHeld() {
        IntegralRetransmit page = giving();
        Spinner people = page.getView().findViewById(R.id.retrans_spi);
        AccountTestSupport.await(() -> people.getAdapter() != null && people.getAdapter().getCount() == 1);
        // The only colleague is chosen as soon as the list is shown.
        AccountTestSupport.await(() -> "u1002".equals(page.selectedUserId));
        ((EditText) page.getView().findViewById(R.id.retrans_scorer)).setText("501");
        // 501 is more than the 500 in P1's pool, so the page refuses before sending anything.
        page.getView().findViewById(R.id.integral_btn_sure).performClick();

        assertEquals("确认分配积分不足", ShadowToast.getTextOfLatestToast());
        // No request on record proves the refusal happened on the page and not at the server.
        assertNull(server.lastRequest("SQBusiness/tradeController/insertTranferPoint"));
    }

    @Test
    public void publishesARewardFromTheProjectsPool() {
        IntegralReleaseReward page = fromMyProjectRow(R.id.integral_btn3, "悬赏");
        TextView pool = page.getView().findViewById(R.id.reward_score);
        // Waits for the pool to show 500 before entering figures.
        AccountTestSupport.await(() -> "500".equals(pool.getText().toString()));

        ((EditText) page.getView().findViewById(R.id.reward_task_et)).setText("端午堆头陈列");
        ((EditText) page.getView().findViewById(R.id.reward_count)).setText("10");
        ((EditText) page.getView().findViewById(R.id.reward_score_et)).setText("60");
        // 10 rewards of 60 points make 600, more than the pool's 500, so the page refuses.
        page.getView().findViewById(R.id.integral_btn_sure).performClick();
        assertEquals("可分配积分不足", ShadowToast.getTextOfLatestToast());

        ((EditText) page.getView().findViewById(R.id.reward_score_et)).setText("30");
        // 10 rewards of 30 points make 300, which fits; the pool then holds 500 - 300 = 200.
        page.getView().findViewById(R.id.integral_btn_sure).performClick();
        // The server takes the points from the pool, then adds the reward.
        AccountTestSupport.await(() -> "端午堆头陈列".equals(CompanyServer.text(lastOf("pointOffers"), "titleDetail")));
        assertEquals(200, project("P1").get("point").getAsInt());
        JsonObject offer = lastOf("pointOffers");
        assertEquals(10, offer.get("number").getAsInt());
        assertEquals(30, offer.get("offerPoint").getAsInt());
    }

    @Test
    public void proposesAProjectForChecking() {
        // As the points page's publish button opens it (code 42).
        IntegralReleaseProm page = GoodsTestSupport.open(new PageRequest(42));
        ((EditText) page.getView().findViewById(R.id.task_et)).setText("周末试吃");
        // Submitting with only the title filled is refused for the missing details.
        page.getView().findViewById(R.id.submit_audit_btn).performClick();
        assertEquals("请输入你的任务详情", ShadowToast.getTextOfLatestToast());

        ((EditText) page.getView().findViewById(R.id.task_details_et)).setText("生鲜区周末试吃活动");
        ((EditText) page.getView().findViewById(R.id.profit_details_et)).setText("按试吃转化计分");
        page.getView().findViewById(R.id.submit_audit_btn).performClick();
        AccountTestSupport.await(() -> "周末试吃".equals(CompanyServer.text(lastOf("pointItems"), "title")));
        JsonObject project = lastOf("pointItems");
        // A proposed project is saved with check status 1 and the logged-in user as its creator.
        assertEquals(1, project.get("checkStatus").getAsInt());
        assertEquals("u1001", CompanyServer.text(project, "createUserId"));
    }

    /** Giving points of P1, whose pool holds 500, as the give button of its row opens the page. */
    private static IntegralRetransmit giving() {
        return fromMyProjectRow(R.id.integral_btn2, "转赠");
    }

    /** The page that the button with the word opens from P1's row on the points card's "我的" tab. */
    private static <T extends BaseFragment> T fromMyProjectRow(int button, String word) {
        // Opens the points card, switches to its third header tab and waits for the single row of
        // P1. It then checks that the button is shown with the given word and taps it, returning
        // whatever page home shows next.
        PageRequest request = new PageRequest(16);
        request.payload = "积分";
        IntegralCardFragment cards = GoodsTestSupport.open(request);
        ((ViewGroup) cards.head_tab.getChildAt(0)).getChildAt(2).performClick();
        IntCardItemFragment mine = (IntCardItemFragment) cards.fragments.get(2);
        AccountTestSupport.await(() -> mine.getView() != null);
        ListView list = mine.getView().findViewById(R.id.integral_lv);
        // Counting laid-out children, not adapter items, makes sure the row's views exist to be
        // tapped.
        AccountTestSupport.await(() -> list.getChildCount() == 1);
        TextView tapped = list.getChildAt(0).findViewById(button);
        assertTrue(tapped.isShown());
        assertEquals(word, tapped.getText().toString());
        tapped.performClick();
        // The page opened by the tap becomes home's current page.
        return GoodsTestSupport.shown(cards);
    }

    /** The texts shown in a row. */
    private static String texts(View view) {
        // Recursion: a TextView gives its text followed by "|", a group joins its children's
        // results, and any other view gives "". A row with a name and a score yields
        // "name|score|".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /**
     * Returns the member's userPoint in the project, or 0 when the user is not among its members.
     */
    private int points(String project, String userId) {
        for (JsonElement e : project(project).getAsJsonArray("members")) {
            if (userId.equals(CompanyServer.text(e.getAsJsonObject(), "userId"))) {
                return e.getAsJsonObject().get("userPoint").getAsInt();
            }
        }
        return 0;
    }

    /**
     * Looks the project up by uid in the server's current data, or returns null.
     */
    private JsonObject project(String uid) {
        for (JsonElement e : server.data().company("DEMO01").getAsJsonArray("pointItems")) {
            if (uid.equals(CompanyServer.text(e.getAsJsonObject(), "uid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The tests take the newest entry as the last one in the section; an empty section makes
     * get(-1) throw.
     */
    private JsonObject lastOf(String section) {
        com.google.gson.JsonArray all = server.data().company("DEMO01").getAsJsonArray(section);
        return all.get(all.size() - 1).getAsJsonObject();
    }
}
