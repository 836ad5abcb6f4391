/*
 * Drives the task assistant activity through its menu grid, the task list, a task's detail with
 * its action buttons, the progress page and the new-task form, against a stub server logged in as
 * zhangsan. Assertions read the server's "duties" array through duty and myState, or check the
 * request log, to see what the app sent. Fragments are found by tag through AssistantSession.view,
 * which waits for each to have a view. Several tests change an adapter's bean and rebuild a row
 * with getView to test how rows render data the server may omit.
 */
package com.telnobex.sq.sh.activity;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.request.task.DutyMainTask;
import com.telnobex.sq.bean.respone.task.ButtonList;
import com.telnobex.sq.bean.respone.task.TaskList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.find.TaskListFragment;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/** Tasks: the task list, a task's detail with receiving, replying, feedback and completing it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class AssistantTaskActivityTest {

    private CompanyServer server;

    @Before
    public void setUp() {
        // Each test gets a fresh server, so duty states start from the data file.
        server = AssistantSession.logIn("zhangsan");
    }

    /**
     * Linear search of the server's duties by id; returns null when none matches, and callers then
     * fail on the first field read.
     */
    private JsonObject duty(String id) {
        for (JsonElement e : server.data().company("DEMO01").getAsJsonArray("duties")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Reads userStat from the first entry of the duty's pointers; a receive moves it to 1 and
     * completing moves it to 2.
     */
    private int myState(String id) {
        return duty(id).getAsJsonArray("pointers").get(0).getAsJsonObject().get("userStat").getAsInt();
    }

    /** The task page drops a button tap that follows the previous one within half a second. */
    private static void pauseForTheButtons() {
        // The sleep runs on real time and lasts longer than the page's half-second window, so the
        // next tap counts.
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it.
            Thread.currentThread().interrupt();
        }
    }

    private static String firstButton(GridView buttons) {
        // The first button's label shows which action the detail page currently offers.
        return ((ButtonList) buttons.getAdapter().getItem(0)).getName();
    }

    @Test
    public void theListOpensATaskThatIsReceivedRepliedToAndNeedsFeedbackToComplete() {
        Assistant_TaskActivity activity = Robolectric.buildActivity(Assistant_TaskActivity.class,
                new Intent().putExtra("name", "任务助手")).setup().get();
        GridView menu = activity.findViewById(R.id.daily_cheked_gv);
        // Five menu entries; position 1 opens the task list and position 0 the new-task form.
        assertEquals(5, menu.getAdapter().getCount());
        menu.performItemClick(null, 1, 1);

        // The unfinished tasks zhangsan is assigned to or started.
        ListView list = (ListView) AssistantSession.view(activity, TaskListFragment.TAG, R.id.task_list_lv);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The list order is not relied on, so D1's row is found by its id.
        int row = "D1".equals(((TaskList) list.getAdapter().getItem(0)).getId()) ? 0 : 1;
        list.performItemClick(null, row, row);

        GridView buttons = (GridView) AssistantSession.view(activity, "TaskDscFragment", R.id.action_gv);
        // Before receiving, the detail offers exactly one button.
        await(() -> buttons.getAdapter() != null && buttons.getAdapter().getCount() == 1);
        assertEquals("检查人民路店端午堆头陈列", ((TextView) AssistantSession.view(activity, "TaskDscFragment", R.id.task_content_tv)).getText().toString());
        assertEquals("接收", firstButton(buttons));
        buttons.performItemClick(null, 0, 0);
        // Receiving updates the user's pointer and the button label in one round trip; all three
        // are polled together.
        await(() -> myState("D1") == 1 && buttons.getAdapter() != null && "完成".equals(firstButton(buttons)));
        // Receiving also moves the whole duty to stat 2.
        assertEquals(2, duty("D1").get("stat").getAsInt());

        ((EditText) AssistantSession.view(activity, "TaskDscFragment", R.id.discuss_input_et)).setText("已到店");
        AssistantSession.view(activity, "TaskDscFragment", R.id.send_btn).performClick();
        // Polls the duty's replies until one carries the typed text.
        await(() -> {
            for (JsonElement e : duty("D1").getAsJsonArray("replies")) {
                if ("已到店".equals(e.getAsJsonObject().get("repcontent").getAsString())) {
                    return true;
                }
            }
            return false;
        });

        // Completing asks for the feedback first (a choice here): without one nothing is sent.
        pauseForTheButtons();
        buttons.performItemClick(null, 0, 0);
        // The feedback check runs before any request, so the toast is already there without an
        // await.
        assertEquals("请输入或选择", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("SQBusiness/dutyFeedbackController/insertFeedBack"));

        LabelsView choices = (LabelsView) AssistantSession.view(activity, "TaskDscFragment", R.id.labels);
        // The feedback choices are the label children; clicking the first one selects it.
        assertEquals(2, choices.getChildCount());
        choices.getChildAt(0).performClick();
        pauseForTheButtons();
        buttons.performItemClick(null, 0, 0);
        // The feedback is saved, then the task completed; it now waits for lisi, who started it, to check it.
        await(() -> myState("D1") == 2);
        await(() -> duty("D1").get("stat").getAsInt() == 3);
        JsonObject feedback = duty("D1").getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        // The chosen option is stored as the string "true" in the first feedbackOptions entry.
        assertEquals("true", feedback.getAsJsonArray("feedbackOptions").get(0).getAsJsonObject().get("optionValue").getAsString());
        // The list and the detail are both on the activity's fragment stack.
        assertEquals(2, activity.fragmentStack.size());

        // Back leaves the task, then the list, and shows the menu again.
        activity.onBackPressed();
        activity.onBackPressed();
        await(() -> activity.fragmentStack.isEmpty());
        // The menu is shown again once the stack is empty.
        assertEquals(android.view.View.VISIBLE, menu.getVisibility());
    }

    @Test
    public void aTaskSentWithoutItsFileListShowsNoAttachments() {
        Assistant_TaskActivity activity = Robolectric.buildActivity(Assistant_TaskActivity.class,
                new Intent().putExtra("name", "任务助手")).setup().get();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 1, 1);
        ListView list = (ListView) AssistantSession.view(activity, TaskListFragment.TAG, R.id.task_list_lv);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // A server may leave out "files" for a task without attachments.
        TaskList task = (TaskList) list.getAdapter().getItem(0);
        // Clearing files on the adapter's bean mimics a reply that left the field out.
        task.setFiles(null);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.file_fst_ll).getVisibility());
        // The reply count text is built from replaycount followed by "条回复".
        assertEquals(task.getReplaycount() + "条回复", ((TextView) row.findViewById(R.id.reply_count_tv)).getText().toString());
    }

    @Test
    public void aTaskWithoutAFinalStatusIsListedAsStarted() {
        Assistant_TaskActivity activity = Robolectric.buildActivity(Assistant_TaskActivity.class,
                new Intent().putExtra("name", "任务助手")).setup().get();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 1, 1);
        ListView list = (ListView) AssistantSession.view(activity, TaskListFragment.TAG, R.id.task_list_lv);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        int row = "D1".equals(((TaskList) list.getAdapter().getItem(0)).getId()) ? 0 : 1;
        TaskList task = (TaskList) list.getAdapter().getItem(row);
        // With finalStat null the row still renders, using the started-by text built from
        // createUser plus "发起的".
        task.setFinalStat(null);
        View view = list.getAdapter().getView(row, null, list);
        assertEquals(task.getCreateUser() + "发起的", ((TextView) view.findViewById(R.id.task_user_name)).getText().toString());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aTaskWhosePictureIsRemovedShowsNoneAfterARefresh() {
        Assistant_TaskActivity activity = Robolectric.buildActivity(Assistant_TaskActivity.class,
                new Intent().putExtra("name", "任务助手")).setup().get();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 1, 1);
        ListView list = (ListView) AssistantSession.view(activity, TaskListFragment.TAG, R.id.task_list_lv);
        // The tall screen qualifier gives room for both rows to be laid out, so getChildAt can
        // reach either.
        await(() -> list.getChildCount() == 2);
        int row = "D1".equals(((TaskList) list.getAdapter().getItem(0)).getId()) ? 0 : 1;
        ImageView picture = list.getChildAt(row).findViewById(R.id.srcImage);
        await(() -> picture.getDrawable() != null);

        // Removing the duty's first file in the server data means the next list reply carries no
        // picture for D1.
        duty("D1").getAsJsonArray("files").remove(0);
        ((SmartRefreshLayout) AssistantSession.view(activity, TaskListFragment.TAG, R.id.task_refresh)).autoRefresh();
        // The same ImageView is polled, so the refresh must clear its drawable, not only skip
        // loading a new one.
        await(() -> picture.getDrawable() == null);
    }

    @Test
    public void openedWithATaskItShowsItAndBackCloses() {
        Bundle data = new Bundle();
        // A "mainId" in the "data" bundle opens that task's detail directly, without the menu or
        // list.
        data.putString("mainId", "D2");
        Assistant_TaskActivity activity = Robolectric.buildActivity(Assistant_TaskActivity.class,
                new Intent().putExtra("name", "任务助手").putExtra("data", data)).setup().get();
        TextView content = (TextView) AssistantSession.view(activity, "TaskDscFragment", R.id.task_content_tv);
        await(() -> "整理仓库临期商品".equals(content.getText().toString()));
        await(() -> activity.fragmentStack.size() == 1);
        activity.onBackPressed();
        // With only the detail on the stack, back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewTaskIsNotSentWithoutItsNameOrAssignee() {
        Assistant_TaskActivity activity = Robolectric.buildActivity(Assistant_TaskActivity.class,
                new Intent().putExtra("name", "任务助手")).setup().get();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 0, 0);

        // Each option row holds its switch as third child.
        ViewGroup check = (ViewGroup) AssistantSession.view(activity, "TaskNewFragment", R.id.acceptance_rl);
        // The switch state is read before and after the row click to show a click anywhere on the
        // row toggles it.
        boolean checked = ((Switch) check.getChildAt(2)).isChecked();
        check.performClick();
        assertNotEquals(checked, ((Switch) check.getChildAt(2)).isChecked());

        View send = AssistantSession.view(activity, "TaskNewFragment", R.id.txtvMore);
        send.performClick();
        // The name is checked first, so the assignee message only appears once a name is typed.
        assertEquals("任务名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) AssistantSession.view(activity, "TaskNewFragment", R.id.limitTV)).setText("盘点冷柜温度");
        send.performClick();
        assertEquals("请选择指派人", ShadowToast.getTextOfLatestToast());
        // The send button stays enabled after a refused check, and no insert request was made.
        assertTrue(send.isEnabled());
        assertNull(server.lastRequest("SQBusiness/dutyMainController/insertMainDuty"));
    }

    @Test
    public void aDraftKeepsItsDeadline() throws Exception {
        // The draft as the new task page saves it when left: a deadline tomorrow.
        Calendar tomorrow = Calendar.getInstance();
        // Tomorrow keeps the draft's deadline in the future when the form loads it.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        DutyMainTask draft = new DutyMainTask();
        draft.setContents("盘点冷柜温度");
        // Two formats of the same instant: the full timestamp the task stores and the shorter
        // month, day, hour and minute text the form shows.
        draft.setLmtTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(tomorrow.getTime()));
        draft.setLmtTimeShow(new SimpleDateFormat("MM月dd日 HH:mm").format(tomorrow.getTime()));
        draft.setFiles(new ArrayList<>());
        // The file name and Gson JSON match how the new task page saves a draft, so the form
        // offers it on opening.
        try (FileWriter writer = new FileWriter(new File(RuntimeEnvironment.getApplication().getCacheDir(), "new_task.txt"))) {
            writer.write(new Gson().toJson(draft));
        }

        Assistant_TaskActivity activity = Robolectric.buildActivity(Assistant_TaskActivity.class,
                new Intent().putExtra("name", "任务助手")).setup().get();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 0, 0);
        TextView deadline = (TextView) AssistantSession.view(activity, "TaskNewFragment", R.id.time_sets_tv);
        // The draft offer dialog is shown when the form opens; the positive button accepts the
        // draft.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已有草稿，是否使用？", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !offer.isShowing());
        // The form shows the saved display text as is.
        assertEquals(draft.getLmtTimeShow(), deadline.getText().toString());
    }

    @Test
    public void theCreatorFollowsTheProgressOfHisTask() {
        Bundle data = new Bundle();
        data.putString("mainId", "D2");
        Assistant_TaskActivity activity = Robolectric.buildActivity(Assistant_TaskActivity.class,
                new Intent().putExtra("name", "任务助手").putExtra("data", data)).setup().get();
        TextView content = (TextView) AssistantSession.view(activity, "TaskDscFragment", R.id.task_content_tv);
        await(() -> "整理仓库临期商品".equals(content.getText().toString()));
        // Opens the progress page for the assignees.
        AssistantSession.view(activity, "TaskDscFragment", R.id.assigned_ll).performClick();

        // lisi has received it and works on it; the creator may urge him.
        ListView people = (ListView) AssistantSession.view(activity, "TaskProgressFragment", R.id.people_content_lv);
        // The people list is loaded asynchronously; any nonzero count means the reply arrived.
        await(() -> people.getAdapter() != null && people.getAdapter().getCount() > 0);
        ViewGroup urge = (ViewGroup) AssistantSession.view(activity, "TaskProgressFragment", R.id.hurry_ll);
        assertEquals(View.VISIBLE, urge.getVisibility());
        // The urge control's first child is selected, which the test reads as urging being
        // offered.
        assertTrue(urge.getChildAt(0).isSelected());
        // Detail and progress are both on the fragment stack.
        assertEquals(2, activity.fragmentStack.size());
    }
}
