/*
 * Robolectric tests of the problem feedback screen against the stub server, logged in through
 * AssistantSession. setUp stores the feedback service's base URL in shared preferences before
 * building the screen, then waits until three problem types and one earlier report are listed. The
 * tests tap type buttons obtained from type(), send or refuse reports, and read what was sent from
 * the company's feedbacks array on the server. The last test opens the earlier report in its
 * record fragment and reads its detail and replies.
 */
package com.telnobex.sq.sh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.SharedPrefs;
import com.telnobex.sq.sh.fragment.ProblemRemindRecordFragment;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Problem feedback against the replacement server: the types, sending a report, the form's own
 * refusals, and reading an earlier report with its replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class ProblemRemindActivityTest {

    private CompanyServer server;
    private ProblemRemindActivity activity;
    /**
     * The list of earlier reports; the tests poll its adapter count to see the list reload.
     */
    private ListView records;

    @Before
    public void setUp() {
        // Logs the user in and returns the server that the session talks to.
        server = AssistantSession.logIn("zhangsan");
        // As the login stores it from the user's configuration.
        SharedPrefs.getPreferences(SQApplication.getAppContext()).edit()
                .putString("PROBLEM_FEEDBACK_URL", server.url() + "SQOpenAPI/").commit();
        // The screen is built only after the preference is written, since it reads the feedback
        // URL when it loads.
        activity = Robolectric.buildActivity(ProblemRemindActivity.class, new Intent()).setup().get();
        records = activity.findViewById(R.id.record_lv);
        RecyclerView types = activity.findViewById(R.id.type_rv);
        // The wait covers both lists, so every test starts with both requests answered: three
        // types and one earlier report.
        AccountTestSupport.await(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 3
                && records.getAdapter() != null && records.getAdapter().getCount() == 1);
    }

    @Test
    public void sendsAReportOfTheChosenType() {
        // The second type button; on the server that type's id is F2.
        type(1).performClick();
        ((EditText) activity.findViewById(R.id.input_et)).setText("库存周报导出后打不开");
        activity.findViewById(R.id.submit_btn).performClick();

        // The server's array grows from one entry to two and the list reloads to show both, so the
        // new report is at index 1.
        AccountTestSupport.await(() -> feedbacks().size() == 2 && records.getAdapter().getCount() == 2);
        JsonObject sent = feedbacks().get(1).getAsJsonObject();
        assertEquals("F2", CompanyServer.text(sent, "typeId"));
        assertEquals("库存周报导出后打不开", CompanyServer.text(sent, "detail"));
        // u1001 is the logged-in user's id in the stub data.
        assertEquals("u1001", CompanyServer.text(sent, "userId"));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // A successful send also empties the input.
        assertEquals("", ((EditText) activity.findViewById(R.id.input_et)).getText().toString());
    }

    @Test
    public void aReportNeedsATypeAndADescription() {
        // With no type chosen the type is refused first; once a type is chosen, the empty
        // description is refused next.
        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());

        type(0).performClick();
        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入问题详情", ShadowToast.getTextOfLatestToast());
        // Neither refusal may send an insert request.
        assertNull(server.lastRequest("SQOpenAPI/sqFeedbackController/insertFeedback"));
    }

    @Test
    public void opensAnEarlierReportWithItsReply() {
        // getView builds the first row, and performItemClick hands it to the list's click listener
        // as a tap at position 0.
        records.performItemClick(records.getAdapter().getView(0, null, records), 0, 0);
        // The detail view is looked up inside the fragment tagged ProblemRemindRecordFragment.TAG;
        // its text fills in only after the record is fetched.
        TextView detail = (TextView) AssistantSession.view(activity, ProblemRemindRecordFragment.TAG, R.id.dsc_tv);
        AccountTestSupport.await(() -> "销售日报数据不刷新".equals(detail.getText().toString()));
        ListView replies = (ListView) AssistantSession.view(activity, ProblemRemindRecordFragment.TAG, R.id.record_lv);
        // The stub data holds exactly one reply to this report.
        assertEquals(1, replies.getAdapter().getCount());
    }

    /** The type button at that position, bound as the type list binds it. */
    private android.view.View type(int position) {
        RecyclerView types = activity.findViewById(R.id.type_rv);
        RecyclerView.Adapter adapter = types.getAdapter();
        // A holder is created with a FrameLayout as parent and bound like the list binds it, so
        // the button gets the screen's click handling without relying on the RecyclerView having
        // laid out its children.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.action_tv);
    }

    private JsonArray feedbacks() {
        // The feedback entries the server stores for the demo company; the first one is the
        // earlier report.
        return server.data().company("DEMO01").getAsJsonArray("feedbacks");
    }
}
