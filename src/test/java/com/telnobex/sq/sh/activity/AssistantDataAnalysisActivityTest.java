/*
 * Exercises the analysis-report activity against the stub company server, logged in as zhangsan
 * before each test, with one extra discussion topic seeded in setUp on report AR2. Started without
 * an id, the activity shows the report list with a date-range header; with an id extra it opens
 * DataAnalysisDscFragment on that report directly. pickRange works the two chained date pickers
 * through ShadowDialog, and replies reads a topic's stored replies from the server data so the
 * tests can see what was written. Loads and sends are asynchronous, so checks poll with
 * AccountTestSupport.await.
 */
package com.telnobex.sq.sh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.find.dataanalysis.DataAnalysisDscFragment;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Analysis reports against the replacement server: the list for a picked date range, a report
 * opened with its sections and its discussion, a reply there, a report that is gone, and the
 * page's refusals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class AssistantDataAnalysisActivityTest {

    /**
     * Set in setUp before every test, so each test works on the session created for it.
     */
    private CompanyServer server;

    @Before
    public void setUp() {
        server = AssistantSession.logIn("zhangsan");
        // A topic on report AR2, started by 李四.
        server.data().company("DEMO01").getAsJsonArray("topics").add(JsonParser.parseString(
                "{\"id\":\"T9\",\"crtuserid\":\"u1002\",\"crttime\":1733360000000,\"topicalcontent\":\"水果损耗怎么降\",\"rptid\":\"\",\"rptname\":\"\","
                        + "\"shopid\":\"\",\"shopName\":\"\",\"cateid\":\"\",\"kpiid\":\"AR2\",\"kpiname\":\"生鲜损耗分析\",\"kpivalue\":\"\",\"titlname\":\"\","
                        + "\"datechar\":\"\",\"rptparam\":\"\",\"redirectUrl\":\"\",\"isdelete\":0,\"msgs\":[],\"replies\":[],\"notified\":[]}"));
    }

    @Test
    public void listsTheReportsOfAPickedRangeAndRepliesUnderOne() throws Exception {
        Assistant_DataAnalysisActivity activity = Robolectric.buildActivity(Assistant_DataAnalysisActivity.class, new Intent().putExtra("name", "数据分析")).setup().get();
        ListView list = activity.findViewById(R.id.debrief_lv);
        AccountTestSupport.await(() -> list.getAdapter() != null);

        // Months count from 0, so 11 is December; the range 3 to 31 December appears in the header
        // as 2024.12.03-2024.12.31.
        pickRange(activity, 2024, 11, 3, 2024, 11, 31);
        assertEquals("2024.12.03-2024.12.31", ((TextView) activity.findViewById(R.id.txtvUpdateTime)).getText().toString());
        // Exactly one report in the data falls inside this range.
        AccountTestSupport.await(() -> list.getAdapter().getCount() == 1);

        // A row built by the adapter itself is passed as the clicked view.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        String tag = DataAnalysisDscFragment.TAG;
        TextView title = (TextView) AssistantSession.view(activity, tag, R.id.dsc_from);
        AccountTestSupport.await(() -> "生鲜损耗分析".equals(title.getText().toString()));
        // Opening a report hides the list's refresh container.
        assertEquals(View.GONE, activity.findViewById(R.id.smart_refresh).getVisibility());
        ListView topics = (ListView) AssistantSession.view(activity, tag, R.id.discuss_lv);
        // The adapter count includes footer views, so they are subtracted to count topics only,
        // which here is the seeded T9.
        AccountTestSupport.await(() -> topics.getAdapter() != null && topics.getAdapter().getCount() - topics.getFooterViewsCount() == 1);

        // An empty reply is refused; a written one is sent and the topic reloaded.
        topics.getAdapter().getView(0, null, topics).findViewById(R.id.reply_tvb).performClick();
        assertEquals(View.VISIBLE, AssistantSession.view(activity, tag, R.id.reply_input_ll).getVisibility());
        AssistantSession.view(activity, tag, R.id.send_btn).performClick();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        // A null request record shows the empty reply was never sent.
        assertNull(server.lastRequest("SQBusiness/talkController/insertSingleReply"));

        ((EditText) AssistantSession.view(activity, tag, R.id.reply_input)).setText("减少订货");
        AssistantSession.view(activity, tag, R.id.send_btn).performClick();
        AccountTestSupport.await(() -> replies("T9").size() == 1);
        // The server stores the reply as the URL-encoded UTF-8 form of the typed text, so the
        // expected value is encoded the same way.
        assertEquals(java.net.URLEncoder.encode("减少订货", "utf-8"), CompanyServer.text(replies("T9").get(0).getAsJsonObject(), "recontent"));
    }

    @Test
    public void anEndDateBeforeTheStartIsRefused() {
        // No extras: the list opens without a name.
        Assistant_DataAnalysisActivity activity = Robolectric.buildActivity(Assistant_DataAnalysisActivity.class, new Intent()).setup().get();
        AccountTestSupport.await(() -> ((ListView) activity.findViewById(R.id.debrief_lv)).getAdapter() != null);
        String shown = ((TextView) activity.findViewById(R.id.txtvUpdateTime)).getText().toString();

        // An end of 1 December lies before the start of 10 December.
        pickRange(activity, 2024, 11, 10, 2024, 11, 1);
        // The header keeps its earlier text, so the refused range is not applied; the reason
        // appears in a dialog rather than a toast.
        assertEquals(shown, ((TextView) activity.findViewById(R.id.txtvUpdateTime)).getText().toString());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("您选择的结束日期不能早于开始日期，请重新选择", message.getText().toString());
    }

    @Test
    public void postingADiscussionOnAReportOpensTheDiscussionScreen() {
        // The id extra opens report AR1 directly, without going through the list.
        Assistant_DataAnalysisActivity activity = Robolectric.buildActivity(Assistant_DataAnalysisActivity.class,
                new Intent().putExtra("id", "AR1").putExtra("name", "数据分析")).setup().get();
        String tag = DataAnalysisDscFragment.TAG;
        TextView title = (TextView) AssistantSession.view(activity, tag, R.id.dsc_from);
        AccountTestSupport.await(() -> "11月饮料品类销售分析".equals(title.getText().toString()));

        // This control starts DiscussActivity, passing a Bundle named data that holds type 1 and a
        // JSON string ReleaseDiscussDetailData whose KPIID names the report.
        AssistantSession.view(activity, tag, R.id.txtvMore_white).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiscussActivity.class.getName(), started.getComponent().getClassName());
        Bundle data = started.getBundleExtra("data");
        assertEquals(1, data.getInt("type"));
        JsonObject item = JsonParser.parseString(data.getString("ReleaseDiscussDetailData")).getAsJsonObject();
        assertEquals("AR1", item.get("KPIID").getAsString());
    }

    @Test
    public void aReportThatIsGoneShowsTheServersMessage() {
        // Report AR9 opens to the server's message that the report does not exist or was deleted,
        // shown as a toast.
        Robolectric.buildActivity(Assistant_DataAnalysisActivity.class,
                new Intent().putExtra("id", "AR9").putExtra("name", "数据分析")).setup();
        AccountTestSupport.await(() -> "报告不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks the start date, then the end date in the picker that follows (months from 0). */
    private static void pickRange(Assistant_DataAnalysisActivity activity, int y1, int m1, int d1, int y2, int m2, int d2) {
        // Clicking the header opens the start picker; confirming it opens the end picker, so the
        // wait below must see a different latest dialog before casting it.
        activity.findViewById(R.id.rltShopPerformHeadRoot).performClick();
        DatePickerDialog start = (DatePickerDialog) ShadowDialog.getLatestDialog();
        start.updateDate(y1, m1, d1);
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountTestSupport.await(() -> ShadowDialog.getLatestDialog() != start);
        DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
        end.updateDate(y2, m2, d2);
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the end date's handlers run before the caller checks the
        // header or dialogs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Linear search over the company's topics by id; when none matches it returns an empty array,
     * so size checks read 0 instead of failing on null.
     */
    private JsonArray replies(String topicId) {
        for (JsonElement e : server.data().company("DEMO01").getAsJsonArray("topics")) {
            if (topicId.equals(CompanyServer.text(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject().getAsJsonArray("replies");
            }
        }
        return new JsonArray();
    }
}
