/*
 * Robolectric tests of ServiceDynamicsActivity, which lists service updates as day rows, each row
 * holding its own inner list under the same view id. Every test logs in and builds the activity
 * through setup, so it runs create, start and resume. It then polls with AccountTestSupport.await,
 * because the list and any toast arrive after the first load answers rather than during setup.
 */
package com.telnobex.sq.sh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.AcitivityServiceRecycleAdapt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.config2.AppConfig;

/** The service updates against the replacement server: pages of days, and the end of the list. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class ServiceDynamicsActivityTest {

    @Test
    public void pagesThroughTheServiceUpdatesByDay() {
        AssistantSession.logIn("zhangsan");
        ServiceDynamicsActivity activity = Robolectric.buildActivity(ServiceDynamicsActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.data_service_rv);
        // Two day rows make up the first page. Waiting on the item count, not just a non-null
        // adapter, avoids reading an adapter that is set but not yet filled.
        AccountTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.emp_ll).getVisibility());

        // The next page is empty: the list ends with the "no more" row.
        activity.refresh_smart.autoLoadMore();
        // The footer count tells the "no more" row apart from a third day row: two days plus one
        // footer give the three checked next.
        AccountTestSupport.await(() -> ((AcitivityServiceRecycleAdapt) list.getAdapter()).getFooterCount() == 1);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aTappedUpdateShowsItsFeedbackIconWhichOpensTheFeedback() {
        AssistantSession.logIn("zhangsan");
        ServiceDynamicsActivity activity = Robolectric.buildActivity(ServiceDynamicsActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.data_service_rv);
        AccountTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Idling the main looper lets the list lay out its rows, so getChildAt returns views
        // instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        // The inner list reuses the id data_service_rv, so searching from the first day row finds
        // that day's updates, not the outer list.
        RecyclerView day = list.getChildAt(0).findViewById(R.id.data_service_rv);
        day.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The row is looked up again after the click, so the check reads the view as it stands
        // once the click's main-thread work has run.
        View feedback = ((RecyclerView) list.getChildAt(0).findViewById(R.id.data_service_rv)).getChildAt(0).findViewById(R.id.feedback_img);
        assertEquals(View.VISIBLE, feedback.getVisibility());
        feedback.performClick();
        assertEquals(ProblemRemindActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherCompanysUpdatesAreRefused() {
        AssistantSession.logIn("zhangsan");
        // It is set after logging in and before the activity is built, so the first load carries
        // this org id.
        AppConfig.loginOrgId = "2001";
        ServiceDynamicsActivity activity = Robolectric.buildActivity(ServiceDynamicsActivity.class, new Intent()).setup().get();
        // The refusal comes back asynchronously, so the test waits for any toast before checking
        // its no-permission text and the shown empty view.
        AccountTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("无权"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emp_ll).getVisibility());
    }
}
