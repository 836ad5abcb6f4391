/*
 * Tests Assistant_GoalActivity as zhangsan: grid entry 0 opens the day overview and entry 1 the
 * month overview, both in GoalDateFragment, and a month row opens GoalListFragment, where the plan
 * button leads to GoalSetPlanFragment. Every expected total is DAY_TARGET times a number of days,
 * formatted with grouping as the screen shows it. openThisMonth is shared by two tests; it checks
 * the year-to-date total before opening the current month's goal. Saved challenges are read back
 * from the company's goalChallenges array.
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
import com.google.gson.JsonObject;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.find.goalassistant.GoalDateFragment;
import com.telnobex.sq.sh.fragment.find.goalassistant.GoalListFragment;
import com.telnobex.sq.sh.fragment.find.goalassistant.GoalSetPlanFragment;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

/** Goals: the day and month overviews, one month's goal and setting its challenge value. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class AssistantGoalActivityTest {

    /** zhangsan's plans add up to this sales target a day (company-data.json, goalPlans). */
    private static final int DAY_TARGET = 150 + 120 + 90;

    private CompanyServer server;
    private Assistant_GoalActivity activity;

    @Before
    public void setUp() {
        server = AssistantSession.logIn("zhangsan");
        activity = Robolectric.buildActivity(Assistant_GoalActivity.class, new Intent().putExtra("name", "目标管理")).setup().get();
    }

    /** Opens this month's goal from the month overview. */
    private void openThisMonth() {
        GridView grid = activity.findViewById(R.id.daily_cheked_gv);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ListView months = (ListView) AssistantSession.view(activity, GoalDateFragment.TAG, R.id.date_list_lv);
        // One row per month so far this year, so the count equals the current month number.
        await(() -> months.getAdapter() != null && months.getAdapter().getCount() == LocalDate.now().getMonthValue());

        // Days from January through the current month inclusive; in March of a non-leap year that
        // is 31 + 28 + 31 = 90, so the total reads 90 × 360 = 32,400.
        int days = 0;
        for (int m = 1; m <= LocalDate.now().getMonthValue(); m++) {
            days += YearMonth.of(LocalDate.now().getYear(), m).lengthOfMonth();
        }
        TextView total = (TextView) AssistantSession.view(activity, GoalDateFragment.TAG, R.id.value_tv);
        assertEquals(String.format("%,d", days * DAY_TARGET), total.getText().toString());

        int last = months.getAdapter().getCount() - 1;
        // The last row is taken as the current month.
        months.performItemClick(months.getChildAt(last), last, last);
        TextView target = (TextView) AssistantSession.view(activity, GoalListFragment.TAG, R.id.sale_val_tv);
        // The month's target loads asynchronously; non-empty text marks it as ready.
        await(() -> target.getText().length() > 0);
    }

    @Test
    public void setsTheChallengeOfThisMonthsGoal() {
        openThisMonth();
        TextView target = (TextView) AssistantSession.view(activity, GoalListFragment.TAG, R.id.sale_val_tv);
        // For a 30-day month the target reads 30 × 360 = 10,800.
        assertEquals(String.format("%,d", YearMonth.now().lengthOfMonth() * DAY_TARGET), target.getText().toString());
        ListView lines = (ListView) AssistantSession.view(activity, GoalListFragment.TAG, R.id.next_goal_lv);
        assertEquals(3, lines.getAdapter().getCount());
        ListView others = (ListView) AssistantSession.view(activity, GoalListFragment.TAG, R.id.other_goal_lv);
        await(() -> others.getAdapter() != null && others.getAdapter().getCount() == 1);

        AssistantSession.view(activity, GoalListFragment.TAG, R.id.set_plan_rl).performClick();
        ((EditText) AssistantSession.view(activity, GoalSetPlanFragment.CLASS_NAME, R.id.kpi_input_et)).setText("20000");
        ((EditText) AssistantSession.view(activity, GoalSetPlanFragment.CLASS_NAME, R.id.maury_input_et)).setText("5000");
        AssistantSession.view(activity, GoalSetPlanFragment.CLASS_NAME, R.id.save_btn).performClick();

        TextView challenge = (TextView) AssistantSession.view(activity, GoalListFragment.TAG, R.id.challenge_val_tv);
        // The saved challenge is shown with grouping; the stored record carries the yyyyMM period,
        // both entered values and an empty categoryId.
        await(() -> "20,000".equals(challenge.getText().toString()));
        JsonArray saved = server.data().company("DEMO01").getAsJsonArray("goalChallenges");
        assertEquals(1, saved.size());
        JsonObject goal = saved.get(0).getAsJsonObject();
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMM")), goal.get("period").getAsString());
        assertEquals(20000, goal.get("challengeTarget").getAsInt());
        assertEquals(5000, goal.get("challengeGrossProfit").getAsInt());
        assertEquals("", goal.get("categoryId").getAsString());
    }

    @Test
    public void theDayGoalsShowEachDaysProgress() {
        GridView grid = activity.findViewById(R.id.daily_cheked_gv);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ListView days = (ListView) AssistantSession.view(activity, GoalDateFragment.TAG, R.id.date_list_lv);
        await(() -> days.getAdapter() != null && days.getAdapter().getCount() > 0);
        // Today's row: its sales reached a share of the day's target, shown once as a percentage.
        View today = days.getAdapter().getView(days.getAdapter().getCount() - 1, null, days);
        String progress = ((TextView) today.findViewById(R.id.kpi_p_tv)).getText().toString();
        assertTrue(progress, progress.matches("完成\\d+%"));
    }

    @Test
    public void aChallengeMustBeGivenAndAboveZero() {
        openThisMonth();
        AssistantSession.view(activity, GoalListFragment.TAG, R.id.set_plan_rl).performClick();
        // An empty challenge and then a zero one are each refused with their own toast, and
        // neither sends insertChallengeTarget.
        AssistantSession.view(activity, GoalSetPlanFragment.CLASS_NAME, R.id.save_btn).performClick();
        assertEquals("请输入挑战值", ShadowToast.getTextOfLatestToast());

        ((EditText) AssistantSession.view(activity, GoalSetPlanFragment.CLASS_NAME, R.id.kpi_input_et)).setText("0");
        AssistantSession.view(activity, GoalSetPlanFragment.CLASS_NAME, R.id.save_btn).performClick();
        assertEquals("输入挑战值有误", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("SQBusiness/targetController/insertChallengeTarget"));
    }
}
