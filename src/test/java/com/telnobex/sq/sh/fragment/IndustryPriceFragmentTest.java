/*
 * A single Robolectric test of the industry price page, opened as request 99 with a page URL on
 * the stub server as data and the title as text. It checks that the title and back button are
 * shown with real size and lie wholly above the web view, by their screen positions. It then
 * checks that back returns home to its main page.
 */
package com.telnobex.sq.sh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import failure.PageRequest;

/** The industry price page: its title and back above the web page, and back to where it was opened. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class IndustryPriceFragmentTest {

    @After
    public void tearDown() {
        HomeTestSupport.close();
    }

    @Test
    public void showsItsTitleAndBackAboveThePageAndGoesBack() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        // As the bar-code input opens a goods' industry prices (code 99).
        PageRequest request = new PageRequest(99);
        // A page of the stub server under the demo company's path, so nothing outside the test is
        // loaded.
        request.data = server.url() + "DEMO01/price.html";
        request.text = "行业数据";
        IndustryPriceFragment page = GoodsTestSupport.open(request);

        assertEquals("行业数据", page.assistant_title.getText().toString());
        assertTrue(page.assistant_title.isShown() && page.assistant_title.getHeight() > 0);
        assertTrue(page.assistant_back.isShown() && page.assistant_back.getWidth() > 0 && page.assistant_back.getHeight() > 0);
        // A bottom at or above the web view's top means neither view overlaps it.
        assertTrue(bottom(page.assistant_title) <= top(page.jwbvCommondity) && bottom(page.assistant_back) <= top(page.jwbvCommondity));

        HomeActivity home = (HomeActivity) page.getActivity();
        page.assistant_back.performClick();
        // assertSame requires that very main fragment instance, not merely one of its class.
        assertSame(home.mainFragment, HomeTestSupport.current(home));
    }

    private static int top(View view) {
        // getLocationOnScreen fills x into index 0 and y into index 1.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /**
     * For example, a top of 100 and a height of 48 give 148.
     */
    private static int bottom(View view) {
        return top(view) + view.getHeight();
    }
}
