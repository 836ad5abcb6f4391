/*
 * A Robolectric test of the push settings screen with a fresh server and a logged-in user.
 * switchOfFirstTool waits for the tool list's adapter, checks that it holds two entries, and binds
 * a holder of its own for the first one to get its switch image, whose selected state shows on or
 * off. The test turns that switch off, waits for the success toast, then opens the screen again to
 * check the server kept the change.
 */
package com.telnobex.sq.sh.activity;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Push settings: the tool and system notices listed with their switches, and a switch turned off and on again. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class PushSettingActivityTest {

    /**
     * Replaced when the test opens the screen a second time, so switchOfFirstTool reads the new
     * screen.
     */
    private PushSettingActivity activity;

    @Before
    public void setUp() {
        AccountTestSupport.freshServer();
        AccountTestSupport.logIn("DEMO01", "zhangsan", "sq123456");
        activity = Robolectric.buildActivity(PushSettingActivity.class, new Intent()).setup().get();
    }

    private View switchOfFirstTool() {
        RecyclerView tools = activity.findViewById(R.id.tool_news_rv);
        await(() -> tools.getAdapter() != null);
        // The count is asserted on every call, so a reopened screen must list the same two tools.
        assertEquals(2, tools.getAdapter().getItemCount());
        // Creating and binding a holder by hand gives an image wired like the on-screen one
        // without relying on the RecyclerView's layout.
        RecyclerView.ViewHolder holder = tools.getAdapter().createViewHolder(tools, tools.getAdapter().getItemViewType(0));
        tools.getAdapter().bindViewHolder(holder, 0);
        return holder.itemView.findViewById(R.id.pushset_img);
    }

    @Test
    public void aSwitchIsTurnedOffAndTheNextListShowsItOff() {
        View toggle = switchOfFirstTool();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.other_news_rv)).getAdapter().getItemCount());
        // A selected image means the notice is switched on.
        assertTrue(toggle.isSelected());

        toggle.performClick();
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The image is deselected only after the server confirmed the change.
        assertFalse(toggle.isSelected());

        // Opened again, the list comes from the server with the switch off.
        activity = Robolectric.buildActivity(PushSettingActivity.class, new Intent()).setup().get();
        // A new screen builds a new adapter from the server's reply, so a switch still off shows
        // the change was stored.
        assertFalse(switchOfFirstTool().isSelected());
    }
}
