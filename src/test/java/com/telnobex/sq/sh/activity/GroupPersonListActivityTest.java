/*
 * Robolectric tests of GroupPersonListActivity. One test hands the screen a group bean, parsed
 * from JSON, as the "groupDataBean" extra, waits until two members are listed and checks that the
 * empty view stays hidden. The other test omits the extra and checks that the screen shows an
 * error toast and finishes.
 */
package com.telnobex.sq.sh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.task.GroupDataBean;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The members of a permission group, from the replacement server, and the screen's refusal without a group. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class GroupPersonListActivityTest {

    @Test
    public void listsTheMembersOfAReportGroup() {
        AssistantSession.logIn("zhangsan");
        // As the group list hands it over.
        GroupDataBean group = new Gson().fromJson("{\"id\":\"PG3\",\"name\":\"销售日报\",\"type\":\"3\"}", GroupDataBean.class);
        // The bean travels under the same extra key that the screen reads, and goes in through the
        // same intent path the real group list uses.
        GroupPersonListActivity activity = Robolectric.buildActivity(GroupPersonListActivity.class,
                new Intent().putExtra("groupDataBean", group)).setup().get();

        RecyclerView people = activity.rv_person;
        // Members arrive asynchronously, so the test polls until the adapter is set and holds
        // exactly two rows.
        AccountTestSupport.await(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 2);
        // With members present, the empty-state view emp_ll stays gone.
        assertEquals(View.GONE, activity.findViewById(R.id.emp_ll).getVisibility());
    }

    @Test
    public void withoutAGroupTheScreenCloses() {
        AssistantSession.logIn("zhangsan");
        GroupPersonListActivity activity = Robolectric.buildActivity(GroupPersonListActivity.class, new Intent()).setup().get();

        // The toast and the finish both happen during setup, so they can be checked as soon as
        // setup returns, with no wait.
        assertEquals("参数异常 请检查!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
