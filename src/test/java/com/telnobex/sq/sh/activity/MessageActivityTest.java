package com.telnobex.sq.sh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.MessageDetailDscFragment;
import com.telnobex.sq.sh.fragment.MessageDetailFragment;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * The message centre against the replacement server: the two tabs with their unread counts, the
 * list, opening a message (which marks it read), marking all read and clearing a tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class MessageActivityTest {

    private CompanyServer server;

    @Before
    public void setUp() {
        server = AssistantSession.logIn("zhangsan");
    }

    @Test
    public void listsTheRemindersAndOpensOneWhichMarksItRead() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, new Intent().putExtra("flag", 1)).setup().get();
        MessageDetailFragment reminders = (MessageDetailFragment) activity.fragments.get(0);
        AccountTestSupport.await(() -> reminders.getMessages().size() == 3 && reminders.getNewsData() != null);
        assertEquals(2, reminders.getNewsData().getReminedCount());
        assertEquals(1, reminders.getNewsData().getSystemCount());
        assertTrue(((TextView) reminders.getView().findViewById(R.id.news_tv)).getText().toString().contains("2条未读消息"));
        // Newest first.
        assertEquals("A1", reminders.getMessages().get(0).getId());

        // A2 is an unread message shown in the app: it is marked read, then opened.
        row(reminders, 1).performClick();
        AccountTestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("MessageDetailDscFragment") != null);
        assertEquals(1, alert("A2").get("isRead").getAsInt());
        MessageDetailDscFragment shown = (MessageDetailDscFragment) activity.getSupportFragmentManager().findFragmentByTag("MessageDetailDscFragment");
        assertEquals("门店巡检提醒", shown.messageData.getTitle());
        AccountTestSupport.await(() -> reminders.getNewsData().getReminedCount() == 1);

        // Back closes the message and shows the tabs again.
        activity.onBackPressed();
        AccountTestSupport.await(() -> activity.findViewById(R.id.message_ll).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aReminderOpenedAfterAnotherOpensOnlyItsOwnPage() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, new Intent().putExtra("flag", 1)).setup().get();
        MessageDetailFragment reminders = (MessageDetailFragment) activity.fragments.get(0);
        AccountTestSupport.await(() -> reminders.getMessages().size() == 3 && reminders.getNewsData() != null);
        row(reminders, 1).performClick();
        AccountTestSupport.await(() -> activity.findViewById(R.id.message_ll).getVisibility() == View.GONE);
        activity.onBackPressed();
        AccountTestSupport.await(() -> activity.findViewById(R.id.message_ll).getVisibility() == View.VISIBLE);

        // A1 is an unread service news reminder: it opens the service news and is marked read,
        // and the message of A2 opened before does not open again.
        row(reminders, 0).performClick();
        assertEquals(ServiceDynamicsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AccountTestSupport.await(() -> "A1".equals(reminders.getMessages().get(0).getId()) && reminders.getMessages().get(0).getIsRead() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.message_ll).getVisibility());
    }

    @Test
    public void marksAllRemindersReadThenClearsTheTab() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, new Intent().putExtra("flag", 1)).setup().get();
        MessageDetailFragment reminders = (MessageDetailFragment) activity.fragments.get(0);
        AccountTestSupport.await(() -> reminders.getMessages().size() == 3 && reminders.getNewsData() != null);
        TextView banner = reminders.getView().findViewById(R.id.news_tv);

        // The first tap lists the unread ones only, the second marks them all read.
        touch(banner);
        AccountTestSupport.await(() -> reminders.getMessages().size() == 2);
        assertTrue(banner.getText().toString().contains("全部设为已读"));
        touch(banner);
        // The full list comes back, all read.
        AccountTestSupport.await(() -> alert("A1").get("isRead").getAsInt() == 1 && reminders.getNewsData().getReminedCount() == 0
                && reminders.getMessages().size() == 3 && reminders.getMessages().get(1).getIsRead() == 1);
        assertEquals(0, alert("S1").get("isRead").getAsInt());

        // The clear button of the screen's header (each page has one of its own too).
        activity.message_clear.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.notify_sure_btn).performClick();
        AccountTestSupport.await(() -> alert("A1") == null && reminders.getMessages().isEmpty());
        assertNotNull(alert("S1"));
        assertNotNull(alert("A4"));
    }

    @Test
    public void aReportPushWithoutAskCharOpensTheReport() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class,
                new Intent().putExtra("modelType", "10").putExtra("askId", "R1")).setup().get();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
    }

    /** The row of the list at that position, bound as the list binds it. */
    private static View row(MessageDetailFragment fragment, int position) {
        RecyclerView list = fragment.getView().findViewById(R.id.lstvMsgs);
        RecyclerView.ViewHolder holder = fragment.adapter.createViewHolder(new FrameLayout(list.getContext()), fragment.adapter.getItemViewType(position));
        fragment.adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private JsonObject alert(String id) {
        for (JsonElement e : server.data().company("DEMO01").getAsJsonArray("msgAlerts")) {
            if (id.equals(CompanyServer.text(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
