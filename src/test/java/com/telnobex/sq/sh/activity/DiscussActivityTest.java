/*
 * Exercises the discussion activity under Robolectric against the DEMO01 data of a CompanyServer;
 * the page it shows depends on the intent. With no extras it shows the topic tabs, a "data" bundle
 * of type 1 the page for posting a topic, type 2 a store KPI's topics, and an int "type" of 3 the
 * messages. Tests act through views fetched by fragment tag and view id, and wait with
 * AccountTestSupport.await until the server's answer reaches a list or a toast. They then read the
 * server's topics, replies and discussMessages JSON directly to check what was stored. Stored
 * content is compared to the URL-encoded UTF-8 text, which is the form it takes in the server
 * data.
 */
package com.telnobex.sq.sh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.discussall.Data;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.DiscussDetailFragment;
import com.telnobex.sq.sh.fragment.DiscussFragment;
import com.telnobex.sq.sh.fragment.DiscussReleaseFragment;
import com.telnobex.sq.sh.fragment.NewsMessageFragment;
import com.telnobex.sq.sh.fragment.NotifyUserFragment;
import com.telnobex.sq.shop.logic.IndicatorQuery;
import com.telnobex.sq.stub.server.CompanyServer;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import app.config2.AppConfig;

/**
 * Discussions against the replacement server: the topic lists of the three tabs, replying,
 * deleting, posting a topic with notices, and the discussion messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class DiscussActivityTest {

    /**
     * Returned by the login; tests read its data() after acting to see what the screen stored.
     */
    private CompanyServer server;

    @Before
    public void setUp() {
        server = AssistantSession.logIn("zhangsan");
    }

    @Test
    public void listsTheTopicsOfEachTabAndPostsAReply() throws Exception {
        // An empty intent opens the tabbed topic list held by DiscussFragment.
        DiscussActivity activity = Robolectric.buildActivity(DiscussActivity.class, new Intent()).setup().get();
        ListView list = (ListView) AssistantSession.view(activity, DiscussFragment.TAG, R.id.discuss_all_lv);
        // The all tab lists three topics; topics() leaves the list's footer rows out of the count.
        AccountTestSupport.await(() -> list.getAdapter() != null && topics(list) == 3);

        // The my tab lists only the topics zhangsan started, which is T2 alone in this data.
        AssistantSession.view(activity, DiscussFragment.TAG, R.id.discuss_my).performClick();
        AccountTestSupport.await(() -> topics(list) == 1);
        Data mine = (Data) list.getAdapter().getItem(0);
        assertEquals("T2", mine.getId());

        // getView with no convertView builds a fresh row wired to the adapter's listeners; it is
        // not attached to the list, but its click handlers still run.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.reply_tvb).performClick();
        View bar = AssistantSession.view(activity, DiscussFragment.TAG, R.id.reply_input_ll);
        // Tapping reply on a row shows the input bar; the text and send button below belong to
        // that bar.
        assertEquals(View.VISIBLE, bar.getVisibility());
        ((EditText) AssistantSession.view(activity, DiscussFragment.TAG, R.id.reply_input)).setText("继续保持");
        AssistantSession.view(activity, DiscussFragment.TAG, R.id.send_btn).performClick();

        // replies() reads the server data, so this waits until the insert has been stored rather
        // than only sent.
        AccountTestSupport.await(() -> replies("T2").size() == 1);
        assertEquals(URLEncoder.encode("继续保持", "utf-8"), text(replies("T2").get(0).getAsJsonObject(), "recontent"));
        // The row is reloaded from the server with the new reply.
        AccountTestSupport.await(() -> ((Data) list.getAdapter().getItem(0)).getSqForumReplyDtoList().size() == 1);
    }

    @Test
    public void theTabChosenAfterAnotherStaysMarked() {
        DiscussActivity activity = Robolectric.buildActivity(DiscussActivity.class, new Intent()).setup().get();
        ListView list = (ListView) AssistantSession.view(activity, DiscussFragment.TAG, R.id.discuss_all_lv);
        AccountTestSupport.await(() -> list.getAdapter() != null && topics(list) == 3);

        View my = AssistantSession.view(activity, DiscussFragment.TAG, R.id.discuss_my);
        View all = AssistantSession.view(activity, DiscussFragment.TAG, R.id.discuss_all);
        my.performClick();
        AccountTestSupport.await(() -> topics(list) == 1);
        // Switches back after the my tab has loaded, so the check below shows that the selection
        // follows the last tap and not the first.
        all.performClick();
        AccountTestSupport.await(() -> topics(list) == 3);
        assertTrue(all.isSelected());
        assertFalse(my.isSelected());
    }

    @Test
    public void anEmptyReplyIsRefusedAndNotSent() {
        DiscussActivity activity = Robolectric.buildActivity(DiscussActivity.class, new Intent()).setup().get();
        ListView list = (ListView) AssistantSession.view(activity, DiscussFragment.TAG, R.id.discuss_all_lv);
        AccountTestSupport.await(() -> list.getAdapter() != null && topics(list) == 3);

        // Opens the reply bar on the first row and leaves its input empty.
        list.getAdapter().getView(0, null, list).findViewById(R.id.reply_tvb).performClick();
        AssistantSession.view(activity, DiscussFragment.TAG, R.id.send_btn).performClick();

        assertEquals("回复内容不能为空！", ShadowToast.getTextOfLatestToast());
        // A null lastRequest means no request reached insertSingleReply at all: the empty text is
        // refused before sending.
        assertEquals(null, server.lastRequest("SQBusiness/talkController/insertSingleReply"));
    }

    @Test
    public void onlyTheCreatorDeletesATopic() {
        DiscussActivity activity = Robolectric.buildActivity(DiscussActivity.class, new Intent()).setup().get();
        ListView list = (ListView) AssistantSession.view(activity, DiscussFragment.TAG, R.id.discuss_all_lv);
        AccountTestSupport.await(() -> list.getAdapter() != null && topics(list) == 3);

        // T1 was started by 李四: the server refuses and the page shows why.
        delete(list, "T1");
        // The refusal comes from the server, so the toast appears only after its answer and must
        // be awaited.
        AccountTestSupport.await(() -> "只能删除自己发布的话题".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused delete the list still holds all three topics.
        assertEquals(3, topics(list));

        delete(list, "T2");
        AccountTestSupport.await(() -> topics(list) == 2);
        // Checks every remaining row, so T2 must be gone and not only moved.
        for (int i = 0; i < topics(list); i++) {
            assertTrue(!"T2".equals(((Data) list.getAdapter().getItem(i)).getId()));
        }
    }

    @Test
    public void postsATopicOnAReportItemAndNotifiesThePeoplePicked() throws Exception {
        // The report item is serialised with Gson into ReleaseDiscussDetailData; type 1 in the
        // bundle asks for the posting page on that item.
        IndicatorQuery item = new IndicatorQuery();
        item.MainName = "销售日报";
        item.rptid = "R01";
        item.ShopID = "S01";
        item.KPIID = "K01";
        item.titleName = "销售日报-人民路店";
        Bundle data = new Bundle();
        data.putInt("type", 1);
        data.putString("ReleaseDiscussDetailData", new Gson().toJson(item));
        DiscussActivity activity = Robolectric.buildActivity(DiscussActivity.class, new Intent().putExtra("data", data)).setup().get();
        assertTrue(activity.isLaunchedFromOutside());

        // Looked up by tag to reach its treeNodes, which node() searches.
        DiscussReleaseFragment release = (DiscussReleaseFragment) activity.getSupportFragmentManager().findFragmentByTag(DiscussReleaseFragment.TAG);
        assertNotNull(release);
        // The people tree and the store's people come from the server; 李四 works in 人民路店 and is ticked.
        GridView people = (GridView) AssistantSession.view(activity, DiscussReleaseFragment.TAG, R.id.gridview_notify);
        // Waits for both loads: the people tree, holding u1002, and the store's people grid with
        // its single entry.
        AccountTestSupport.await(() -> node(release, "u1002") != null && people.getAdapter() != null && people.getAdapter().getCount() == 1);
        // Ticking in the store grid also checks the matching node in the people tree, as the next
        // assertion shows.
        people.getAdapter().getView(0, null, people).findViewById(R.id.notify_user_btn).performClick();
        assertTrue(node(release, "u1002").isChecked());
        ((EditText) AssistantSession.view(activity, DiscussReleaseFragment.TAG, R.id.release_input)).setText("人民路店周末客流怎么样？");
        AssistantSession.view(activity, DiscussReleaseFragment.TAG, R.id.release_discus_tv).performClick();

        // The stored topical content is the URL-encoded text, so the lookup below uses the encoded
        // form.
        String sent = URLEncoder.encode("人民路店周末客流怎么样？", "utf-8");
        // The page says it is posted once the server's answer has come.
        AccountTestSupport.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject topic = topic(sent);
        assertEquals("u1001", text(topic, "crtuserid"));
        assertEquals("R01", text(topic, "rptid"));
        assertEquals("u1002", topic.getAsJsonArray("notified").get(0).getAsString());
        // ORs over every message, so it is true if any message is for u1002 and points at the new
        // topic's id.
        boolean noticed = false;
        for (JsonElement m : server.data().company("DEMO01").getAsJsonArray("discussMessages")) {
            noticed |= text(m.getAsJsonObject(), "userId").equals("u1002") && text(m.getAsJsonObject(), "topicalId").equals(text(topic, "id"));
        }
        assertTrue(noticed);
    }

    @Test
    public void aTopicOfOnlySpacesIsRefusedAndNotSent() {
        // The same kind of item as above without a KPIID; only the empty-text check is tested
        // here.
        IndicatorQuery item = new IndicatorQuery();
        item.MainName = "销售日报";
        item.rptid = "R01";
        item.ShopID = "S01";
        item.titleName = "销售日报-人民路店";
        Bundle data = new Bundle();
        data.putInt("type", 1);
        data.putString("ReleaseDiscussDetailData", new Gson().toJson(item));
        DiscussActivity activity = Robolectric.buildActivity(DiscussActivity.class, new Intent().putExtra("data", data)).setup().get();
        DiscussReleaseFragment release = (DiscussReleaseFragment) activity.getSupportFragmentManager().findFragmentByTag(DiscussReleaseFragment.TAG);
        // Waits for the people tree before typing, so the page's loads have answered before the
        // refusal is checked.
        AccountTestSupport.await(() -> node(release, "u1002") != null);

        ((EditText) AssistantSession.view(activity, DiscussReleaseFragment.TAG, R.id.release_input)).setText("   ");
        // Text of only spaces is refused with the same message as empty text.
        AssistantSession.view(activity, DiscussReleaseFragment.TAG, R.id.release_discus_tv).performClick();

        assertEquals("讨论内容为空！", ShadowToast.getTextOfLatestToast());
        // No insertTopical request was made, so the refusal happens on the device.
        assertEquals(null, server.lastRequest("SQBusiness/talkController/insertTopical"));
    }

    @Test
    public void invitesThePeopleFoundWithThePickersSearch() throws Exception {
        // Only the report and store are set: enough for the page to load its people tree.
        IndicatorQuery item = new IndicatorQuery();
        item.rptid = "R01";
        item.ShopID = "S01";
        Bundle data = new Bundle();
        data.putInt("type", 1);
        data.putString("ReleaseDiscussDetailData", new Gson().toJson(item));
        DiscussActivity activity = Robolectric.buildActivity(DiscussActivity.class, new Intent().putExtra("data", data)).setup().get();
        DiscussReleaseFragment release = (DiscussReleaseFragment) activity.getSupportFragmentManager().findFragmentByTag(DiscussReleaseFragment.TAG);
        AccountTestSupport.await(() -> node(release, "u1002") != null);

        // Opens the people picker fragment, whose search, list and confirm button are used below.
        AssistantSession.view(activity, DiscussReleaseFragment.TAG, R.id.more_shop_user).performClick();
        ((EditText) AssistantSession.view(activity, NotifyUserFragment.TAG, R.id.search_et)).setText("李四");
        // Searching for 李四 should leave exactly one person in the tree list.
        AssistantSession.view(activity, NotifyUserFragment.TAG, R.id.search_tv).performClick();
        ListView found = (ListView) AssistantSession.view(activity, NotifyUserFragment.TAG, R.id.lv_tree_people);
        AccountTestSupport.await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        // Ticks the one person found; sure_btn confirms the choice back to the posting page.
        found.getAdapter().getView(0, null, found).findViewById(R.id.task_sel_cb).performClick();
        AssistantSession.view(activity, NotifyUserFragment.TAG, R.id.sure_btn).performClick();

        ((EditText) AssistantSession.view(activity, DiscussReleaseFragment.TAG, R.id.release_input)).setText("端午备货");
        AssistantSession.view(activity, DiscussReleaseFragment.TAG, R.id.release_discus_tv).performClick();
        String sent = URLEncoder.encode("端午备货", "utf-8");
        // The page says it is posted once the server's answer has come: answered later, the
        // answer would refresh the topics page of the next test.
        AccountTestSupport.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // The notified list holds u1002 exactly once, the person picked through the search.
        assertEquals("[\"u1002\"]", topic(sent).getAsJsonArray("notified").toString());
    }

    @Test
    public void showsTheTopicsOfAStoresKpiAndRepliesThere() throws Exception {
        // A topic bean for the store's KPI: type 2 with this JSON under shopData opens the KPI's
        // topics in DiscussDetailFragment.
        Data item = new Data();
        item.setRptid("R01");
        item.setShopid("S01");
        item.setKpiid("K01");
        item.setCateid("");
        item.setRptname("销售日报");
        item.setKpiname("销售额");
        item.setTitlname("销售日报-人民路店");
        Bundle data = new Bundle();
        data.putInt("type", 2);
        data.putString("shopData", new Gson().toJson(item));
        DiscussActivity activity = Robolectric.buildActivity(DiscussActivity.class, new Intent().putExtra("data", data)).setup().get();
        ListView list = (ListView) AssistantSession.view(activity, DiscussDetailFragment.TAG, R.id.discuss_shop_lv);
        // Only T1 belongs to this report, store and KPI.
        AccountTestSupport.await(() -> list.getAdapter() != null && topics(list) == 1);
        assertEquals("T1", ((Data) list.getAdapter().getItem(0)).getId());

        list.getAdapter().getView(0, null, list).findViewById(R.id.reply_tvb).performClick();
        AssistantSession.view(activity, DiscussDetailFragment.TAG, R.id.send_btn).performClick();
        // The empty reply is refused first on this page too, before the text is typed.
        assertEquals("回复内容不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) AssistantSession.view(activity, DiscussDetailFragment.TAG, R.id.reply_input)).setText("周末下雨");
        AssistantSession.view(activity, DiscussDetailFragment.TAG, R.id.send_btn).performClick();
        // T1 already had one reply, so two replies means the new one was stored.
        AccountTestSupport.await(() -> replies("T1").size() == 2);
        // The new reply is added after the existing one, at index 1.
        assertEquals(URLEncoder.encode("周末下雨", "utf-8"), text(replies("T1").get(1).getAsJsonObject(), "recontent"));
    }

    @Test
    public void showsATopicAndAReplyWithAPercentSignAsWritten() {
        // Both edits are made before the activity opens, so the first load returns the texts with
        // percent signs.
        topic("人民路店销售额环比下降，大家看看原因").addProperty("topicalcontent", "满100减10%");
        replies("T1").get(0).getAsJsonObject().addProperty("recontent", "折扣10%");
        DiscussActivity activity = Robolectric.buildActivity(DiscussActivity.class, new Intent()).setup().get();
        ListView list = (ListView) AssistantSession.view(activity, DiscussFragment.TAG, R.id.discuss_all_lv);
        AccountTestSupport.await(() -> list.getAdapter() != null && topics(list) == 3);

        // Finds T1's row index; if T1 were missing, getItem would be called past the end.
        int t1 = 0;
        while (!"T1".equals(((Data) list.getAdapter().getItem(t1)).getId())) {
            t1++;
        }
        View row = list.getAdapter().getView(t1, null, list);
        assertEquals("满100减10%", ((TextView) row.findViewById(R.id.discuss_content)).getText().toString());
        ListView replyList = row.findViewById(R.id.discuss_reply_lv);
        View reply = replyList.getAdapter().getView(0, null, replyList);
        // The reply line ends with ": " followed by the reply text, so the percent sign must come
        // through unchanged.
        assertTrue(((TextView) reply.findViewById(R.id.txtv_replyer_desc)).getText().toString().endsWith(": 折扣10%"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as they are drawn
    public void aLongTopicFoldsToItsLinesBehindAnExpandLink() {
        // Twenty copies of the sentence make a text longer than three lines, so folding has
        // something to cut.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            text.append("人民路店周末客流下降。");
        }
        topic("人民路店销售额环比下降，大家看看原因").addProperty("topicalcontent", text.toString());
        DiscussActivity activity = Robolectric.buildActivity(DiscussActivity.class, new Intent()).setup().get();
        ListView list = (ListView) AssistantSession.view(activity, DiscussFragment.TAG, R.id.discuss_all_lv);
        AccountTestSupport.await(() -> list.getAdapter() != null && topics(list) == 3);

        int t1 = 0;
        while (!"T1".equals(((Data) list.getAdapter().getItem(t1)).getId())) {
            t1++;
        }
        View row = list.getAdapter().getView(t1, null, list);
        // The topic's text view folded to three lines.
        ((TextView) row.findViewById(R.id.discuss_content)).setMaxLines(3);
        // Binds again with the same row as convertView, so the adapter folds the text against the
        // three-line limit just set.
        list.getAdapter().getView(t1, row, list);
        // The folded text ends with an ellipsis followed by the expand link.
        assertTrue(((TextView) row.findViewById(R.id.discuss_content)).getText().toString().endsWith("...  展开》"));
    }

    @Test
    public void showsTheDiscussionMessagesAndClearsThem() {
        // As home's notify push and the find tab's discussion tool send it.
        DiscussActivity activity = Robolectric.buildActivity(DiscussActivity.class, new Intent().putExtra("type", 3)).setup().get();
        // The int extra "type" of 3 opens NewsMessageFragment, which lists u1001's one discussion
        // message.
        ListView list = (ListView) AssistantSession.view(activity, NewsMessageFragment.TAG, R.id.lv_news_show);
        AccountTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Opening the list marks the shown message read, leaving none unread for u1001.
        assertEquals(0, unreadMessages());

        NewsMessageFragment page = (NewsMessageFragment) activity.getSupportFragmentManager().findFragmentByTag(NewsMessageFragment.TAG);
        // Calls the page's presenter directly with the session's token, as the clear action does.
        page.presenter.deleteMessages(AppConfig.accessToken);
        // Done when the server holds no discussion messages at all.
        AccountTestSupport.await(() -> server.data().company("DEMO01").getAsJsonArray("discussMessages").size() == 0);
    }

    /** Taps the topic's delete button and confirms. */
    private static void delete(ListView list, String topicId) {
        // Finds the row with that id, taps its delete button and confirms the latest dialog; an id
        // not in the list throws, so a wrong id fails the test.
        for (int i = 0; i < topics(list); i++) {
            if (topicId.equals(((Data) list.getAdapter().getItem(i)).getId())) {
                list.getAdapter().getView(i, null, list).findViewById(R.id.discuss_delete).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
                return;
            }
        }
        throw new AssertionError("no topic " + topicId);
    }

    private static int topics(ListView list) {
        // getCount of a ListView's adapter includes its footer rows, so they are subtracted to
        // count topics only.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /**
     * Matches the stored topical content exactly and returns null when no topic has it.
     */
    private JsonObject topic(String content) {
        for (JsonElement e : server.data().company("DEMO01").getAsJsonArray("topics")) {
            if (content.equals(text(e.getAsJsonObject(), "topicalcontent"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Returns an empty array when no topic has the id, so size checks inside await hold no null.
     */
    private JsonArray replies(String topicId) {
        for (JsonElement e : server.data().company("DEMO01").getAsJsonArray("topics")) {
            if (topicId.equals(text(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject().getAsJsonArray("replies");
            }
        }
        return new JsonArray();
    }

    /**
     * Counts messages for u1001 whose isRead is 0.
     */
    private int unreadMessages() {
        int count = 0;
        for (JsonElement e : server.data().company("DEMO01").getAsJsonArray("discussMessages")) {
            if (text(e.getAsJsonObject(), "userId").equals("u1001") && e.getAsJsonObject().get("isRead").getAsInt() == 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Scans the posting page's tree; the result is null until the tree has loaded, which the
     * awaits above rely on.
     */
    private static TreeNode node(DiscussReleaseFragment release, String userId) {
        for (TreeNode node : release.treeNodes) {
            if (userId.equals(node.getId())) {
                return node;
            }
        }
        return null;
    }

    /**
     * Delegates to CompanyServer.text to read a field from the server's JSON.
     */
    private static String text(JsonObject o, String name) {
        return CompanyServer.text(o, name);
    }
}
