/*
 * Drives Assistant_DataCollegeActivity under Robolectric as the user zhangsan, whose login in
 * setUp yields the CompanyServer that tests edit before building the screen or inspect afterwards.
 * Each test builds the activity, waits for the article list to hold three rows, then clicks
 * through list rows, the category popup, the search box and the article detail reached by
 * DataCollegeDscFragment.TAG. Loads finish asynchronously, so results are awaited by polling a
 * condition rather than asserted at once. The row and texts helpers bind a single list row and
 * flatten its text, so most checks are substring matches on that joined text.
 */
package com.telnobex.sq.sh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.find.DataCollegeDscFragment;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The data college against the replacement server: articles browsed by hot tag, by category and
 * by search, and an article opened with its discussion, where an empty reply is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class AssistantDataCollegeActivityTest {

    /**
     * Set fresh in each setUp; tests seed its company data or ask it for the last request sent to
     * an endpoint.
     */
    private CompanyServer server;

    @Before
    public void setUp() {
        server = AssistantSession.logIn("zhangsan");
    }

    @Test
    public void browsesTheArticlesByTagCategoryAndSearch() {
        Assistant_DataCollegeActivity activity = Robolectric.buildActivity(Assistant_DataCollegeActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.data_collge_rv);
        ViewGroup tags = activity.findViewById(R.id.data_collge_lll);
        // Both the articles and the tag bar load asynchronously, so clicks wait until both are
        // filled: three articles, and three tag children, where the existing note marks the last
        // one as "more".
        AccountTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && tags.getChildCount() == 3);

        // The hot tag 销售 (the last child is "more").
        tags.getChildAt(0).findViewById(R.id.choose_detail_btn).performClick();
        // Clicking a tag both filters the list from three articles to two and copies the tag into
        // the search box, which the next assertion checks.
        AccountTestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("销售", ((EditText) activity.findViewById(R.id.edtSearch)).getText().toString());

        // The category 门店运营 from the drop-down, still with the tag: only 端架陈列.
        activity.findViewById(R.id.cate_select_tv).performClick();
        // The category drop-down is a PopupWindow outside the activity's view tree, so it is
        // fetched as the application's latest popup through the shadow.
        ListView categories = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.more_shop_lv);
        // Position 0 is the 全部分类 entry, so picking position 2 selects 门店运营, as the category label
        // assertion below confirms.
        assertTrue(texts(categories.getAdapter().getView(0, null, categories)).contains("全部分类"));
        // performItemClick needs a row view; a freshly built one from the adapter is passed, with
        // position and id both 2.
        categories.performItemClick(categories.getAdapter().getView(2, null, categories), 2, 2);
        AccountTestSupport.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("门店运营", ((TextView) activity.findViewById(R.id.cate_select_tv)).getText().toString());
        assertTrue(texts(row(list, 0)).contains("端架陈列的五个技巧"));

        // A typed search drops the tag; nothing in 门店运营 is about 库存.
        ((EditText) activity.findViewById(R.id.edtSearch)).setText("库存");
        // With no match, success shows as the empty-state layout becoming visible rather than as
        // an item count of zero.
        activity.findViewById(R.id.search_tv).performClick();
        AccountTestSupport.await(() -> activity.findViewById(R.id.emp_ll).getVisibility() == View.VISIBLE);
    }

    @Test
    public void opensAnArticleWithItsDiscussionAndRefusesAnEmptyReply() {
        // The topic is added before the activity is built, so the first load already sees it; its
        // kpiid A2 and kpiname tie it to the 库存周转怎么算 article, giving that article's discussion
        // list exactly one entry.
        server.data().company("DEMO01").getAsJsonArray("topics").add(JsonParser.parseString(
                "{\"id\":\"T9\",\"crtuserid\":\"u1002\",\"crttime\":1733360000000,\"topicalcontent\":\"周转天数多少合适\",\"rptid\":\"\",\"rptname\":\"\","
                        + "\"shopid\":\"\",\"shopName\":\"\",\"cateid\":\"\",\"kpiid\":\"A2\",\"kpiname\":\"库存周转怎么算\",\"kpivalue\":\"\",\"titlname\":\"\","
                        + "\"datechar\":\"\",\"rptparam\":\"\",\"redirectUrl\":\"\",\"isdelete\":0,\"msgs\":[],\"replies\":[],\"notified\":[]}"));
        Assistant_DataCollegeActivity activity = Robolectric.buildActivity(Assistant_DataCollegeActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.data_collge_rv);
        AccountTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        View article = null;
        // Row order is not assumed, so all three rows are scanned and the last match is kept; with
        // no match article stays null and the click below throws.
        for (int i = 0; i < 3; i++) {
            if (texts(row(list, i)).contains("库存周转怎么算")) {
                article = row(list, i);
            }
        }
        article.findViewById(R.id.content_ctl).performClick();

        String tag = DataCollegeDscFragment.TAG;
        TextView abstracts = (TextView) AssistantSession.view(activity, tag, R.id.abstract_tv);
        WebView content = (WebView) AssistantSession.view(activity, tag, R.id.web_content);
        // The detail shows its body through loadDataWithBaseURL, so waiting for the shadow's
        // recorded last call means the content has arrived.
        AccountTestSupport.await(() -> shadowOf(content).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("周转天数=平均库存/日均销量"));
        // The page is shown once the article's content has loaded.
        shadowOf(content).getWebViewClient().onPageFinished(content, null);
        // The abstract is checked only after onPageFinished has been invoked by hand, since
        // Robolectric's WebView does not call its client itself.
        assertEquals("库存周转天数的计算与应用", abstracts.getText().toString());
        ListView related = (ListView) AssistantSession.view(activity, tag, R.id.Relation_lv);
        assertTrue(texts(related.getAdapter().getView(0, null, related)).contains("如何看懂销售日报"));
        ListView topics = (ListView) AssistantSession.view(activity, tag, R.id.discuss_lv);
        // A ListView with footers wraps its adapter so that getCount includes them; subtracting
        // footers leaves the one seeded topic.
        AccountTestSupport.await(() -> topics.getAdapter() != null && topics.getAdapter().getCount() - topics.getFooterViewsCount() == 1);

        // Reply then send with nothing typed: the screen answers with a toast, and no
        // insertSingleReply request reaches the server.
        topics.getAdapter().getView(0, null, topics).findViewById(R.id.reply_tvb).performClick();
        AssistantSession.view(activity, tag, R.id.send_btn).performClick();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("SQBusiness/talkController/insertSingleReply"));

        // Posting a discussion on the article opens the discussion screen's posting page.
        AssistantSession.view(activity, tag, R.id.txtvMore_white).performClick();
        // getNextStartedActivity hands back and consumes the intent the activity recorded as
        // started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiscussActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getBundleExtra("data").getInt("type"));
        assertTrue(started.getBundleExtra("data").getString("ReleaseDiscussDetailData").contains("库存周转怎么算"));
    }

    @Test
    public void anArticleTakenDownAfterTheListShowedItOpensToItsNoticeOnly() {
        Assistant_DataCollegeActivity activity = Robolectric.buildActivity(Assistant_DataCollegeActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.data_collge_rv);
        AccountTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // The articles are emptied only after the list has shown them, so the rows stay visible
        // while the detail fetch finds nothing; the change is made while holding the shared
        // server's monitor.
        synchronized (CompanyServer.shared()) {
            server.data().company("DEMO01").getAsJsonObject("college").add("articles", new JsonArray());
        }
        row(list, 0).findViewById(R.id.content_ctl).performClick();

        String tag = DataCollegeDscFragment.TAG;
        View discuss = AssistantSession.view(activity, tag, R.id.txtvMore_white);
        AccountTestSupport.await(() -> "文章不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
        // After the not-found toast, the discuss button starts no activity.
        discuss.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRelatedArticleOpensOverTheArticle() {
        Assistant_DataCollegeActivity activity = Robolectric.buildActivity(Assistant_DataCollegeActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.data_collge_rv);
        AccountTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        for (int i = 0; i < 3; i++) {
            if (texts(row(list, i)).contains("库存周转怎么算")) {
                row(list, i).findViewById(R.id.content_ctl).performClick();
            }
        }
        WebView article = (WebView) AssistantSession.view(activity, DataCollegeDscFragment.TAG, R.id.web_content);
        AccountTestSupport.await(() -> shadowOf(article).getLastLoadDataWithBaseURL() != null);
        shadowOf(article).getWebViewClient().onPageFinished(article, null);
        ListView related = (ListView) AssistantSession.view(activity, DataCollegeDscFragment.TAG, R.id.Relation_lv);

        related.performItemClick(related.getAdapter().getView(0, null, related), 0, 0);
        // Idling the main looper lets the fragment transaction from the related-article click
        // complete before the fragments are read.
        shadowOf(Looper.getMainLooper()).idle();
        DataCollegeDscFragment opened = null;
        // The visible fragment is taken as the newly opened article; the loop keeps the last
        // visible one and casts it to DataCollegeDscFragment.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            opened = f.isVisible() ? (DataCollegeDscFragment) f : opened;
        }
        // A1 is the related article's id, and its own WebView then loads that article's body.
        assertEquals("A1", opened.dataHolder.data);
        WebView content = opened.getView().findViewById(R.id.web_content);
        AccountTestSupport.await(() -> shadowOf(content).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("销售额、毛利、客单价"));
    }

    /** The row of the list at that position, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // The unchecked cast lets createViewHolder and bindViewHolder accept a plain ViewHolder
        // whatever the adapter's declared type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // The parent is a new FrameLayout, so the row is bound detached from the list; passing
        // getItemViewType makes a multi-type adapter create the right holder.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(list.getContext()), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The texts of a view and its children, joined. */
    private static String texts(View view) {
        // A TextView, EditText included, yields its text with no separator, while a group appends
        // each child's text followed by '|'; two text children "a" and "b" give "a|b|", and other
        // views give "".
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i))).append('|');
            }
        }
        return all.toString();
    }
}
