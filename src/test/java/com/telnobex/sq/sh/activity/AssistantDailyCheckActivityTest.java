/*
 * Drives the weekly-review activity under Robolectric against the stub company server that
 * AssistantSession.logIn returns for the named user. Each test builds the activity from an Intent
 * with a name extra. It reaches the review list either through the menu grid or through a tag
 * extra, and polls with await for loads that finish asynchronously. Assertions check the screen
 * and also the server, both through its recorded requests from lastRequest and through its stored
 * JSON company data. The first test also follows activity.fragmentStack as fragments are opened
 * and then unwound by back presses.
 */
package com.telnobex.sq.sh.activity;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.checking.CheckingData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Weekly review: the user's own reviews, one opened from the list, and a comment on it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class AssistantDailyCheckActivityTest {

    @Test
    public void anOwnReviewOpensFromTheListAndTakesAComment() {
        CompanyServer server = AssistantSession.logIn("lisi");
        Assistant_DailyCheckActivity activity = Robolectric.buildActivity(Assistant_DailyCheckActivity.class,
                new Intent().putExtra("name", "经营复盘")).setup().get();
        GridView menu = activity.findViewById(R.id.daily_cheked_gv);
        // The menu holds four entries; in these tests position 2 opens the user's own reviews and
        // position 3 opens those sent to them.
        assertEquals(4, menu.getAdapter().getCount());
        menu.performItemClick(null, 2, 2);

        // lisi filed one review, sent to zhangsan.
        ListView reviews = (ListView) AssistantSession.view(activity, "CheckDebriefFragment", R.id.debrief_lv);
        // The list fills asynchronously, so the test polls until an adapter is set and holds
        // exactly one row; any further review for lisi in the seed data would make this wait time
        // out.
        await(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() == 1);
        reviews.performItemClick(null, 0, 0);

        EditText review = (EditText) AssistantSession.view(activity, "CreatCheckingFragment", R.id.tweek_review_et);
        // Opening the row shows CreatCheckingFragment, whose text field is filled from the loaded
        // review, so this wait proves the review's content arrived.
        await(() -> "生鲜损耗偏高".equals(review.getText().toString()));
        // The page binds its title by the number that the layouts give as @integer/txtv_title.
        assertEquals("我的复盘周报", ((TextView) AssistantSession.view(activity, "CreatCheckingFragment", R.integer.txtv_title)).getText().toString());

        // An empty comment is not sent.
        View send = AssistantSession.view(activity, "CreatCheckingFragment", R.id.send_btn);
        send.performClick();
        assertEquals("评论为空", ShadowToast.getTextOfLatestToast());
        // A null here means no insertComment request reached the server, so the empty check
        // happens on the device before any call is made.
        assertNull(server.lastRequest("SQBusiness/fpAssistantController/insertComment"));

        ((EditText) AssistantSession.view(activity, "CreatCheckingFragment", R.id.discuss_input_et)).setText("冷柜巡查已排班");
        send.performClick();
        // Reads the server's stored data directly, at company DEMO01, weeklyReview, first report,
        // comments, so the count of 1 shows the comment was saved and not only displayed.
        JsonArray comments = server.data().company("DEMO01").getAsJsonObject("weeklyReview").getAsJsonArray("reports")
                .get(0).getAsJsonObject().getAsJsonArray("comments");
        await(() -> comments.size() == 1);
        assertEquals("冷柜巡查已排班", comments.get(0).getAsJsonObject().get("comment").getAsString());
        // Two fragments are open at this point: the list and the review on top of it.
        assertEquals(2, activity.fragmentStack.size());

        // Back leaves the review, then the list, and shows the menu again.
        activity.onBackPressed();
        // Each back press pops one fragment; the wait covers a pop that completes after the call
        // returns.
        activity.onBackPressed();
        await(() -> activity.fragmentStack.isEmpty());
        assertEquals(View.VISIBLE, menu.getVisibility());
    }

    @Test
    public void openedOnTheOwnReviewsBackShowsTheMenu() {
        // The returned server is not kept because only the navigation is checked here.
        AssistantSession.logIn("lisi");
        Assistant_DailyCheckActivity activity = Robolectric.buildActivity(Assistant_DailyCheckActivity.class,
                new Intent().putExtra("name", "经营复盘").putExtra("tag", 3)).setup().get();
        ListView reviews = (ListView) AssistantSession.view(activity, "CheckDebriefFragment", R.id.debrief_lv);
        await(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() == 1);

        // With the tag extra the list is the only fragment pushed, so one back press is enough to
        // bring the menu back.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.daily_cheked_gv).getVisibility());
    }

    @Test
    public void theReviewsSentToMeListThoseWhoseRecipientsIncludeMe() {
        CompanyServer server = AssistantSession.logIn("zhangsan");
        Assistant_DailyCheckActivity activity = Robolectric.buildActivity(Assistant_DailyCheckActivity.class,
                new Intent().putExtra("name", "经营复盘")).setup().get();
        GridView menu = activity.findViewById(R.id.daily_cheked_gv);
        menu.performItemClick(null, 3, 3);

        // The list's parameters come first, then the reviews sent to zhangsan: lisi's one.
        ListView reviews = (ListView) AssistantSession.view(activity, "CheckDebriefFragment", R.id.debrief_lv);
        await(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() == 1);
        // Adapter items are CheckingData, and the single row's author is lisi's display name.
        assertEquals("李四", ((CheckingData) reviews.getAdapter().getItem(0)).getUserName());
        // Takes the last getDataAPI request, parses its JSON and reads body.paramChr, the
        // parameter string the list sent; it must carry @Type=[2] for this list.
        String asked = JsonParser.parseString(server.lastRequest("SQBusiness/goodsController/getDataAPI").json)
                .getAsJsonObject().getAsJsonObject("body").get("paramChr").getAsString();
        assertTrue(asked.contains("@Type=[2]"));
        assertEquals("给我的周复盘", ((TextView) AssistantSession.view(activity, "CheckDebriefFragment", R.id.textTitle)).getText().toString());
    }
}
