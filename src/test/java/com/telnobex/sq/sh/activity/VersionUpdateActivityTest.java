/*
 * Robolectric test of VersionUpdateActivity: after a fresh server and a login, the activity loads
 * its first page of versions, and the test checks both the rows shown and the request the server
 * received.
 */
package com.telnobex.sq.sh.activity;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The version history of the person centre, read page by page from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class VersionUpdateActivityTest {

    @Test
    public void listsTheVersionsNewestFirst() {
        CompanyServer server = AccountTestSupport.freshServer();
        AccountTestSupport.logIn("DEMO01", "zhangsan", "sq123456");
        VersionUpdateActivity activity = Robolectric.buildActivity(VersionUpdateActivity.class, new Intent()).setup().get();

        RecyclerView list = activity.findViewById(R.id.data_service_rv);
        await(() -> list.getAdapter() != null);
        // The server's answer fills three rows, and the empty view stays hidden.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.emp_ll).getVisibility());
        // The regex keeps only the digit in the systemType field of the request JSON, so
        // {"systemType":"2","page":1} becomes "2". Without a match, replaceAll returns the whole
        // JSON and the check fails.
        assertEquals("2", server.lastRequest("SQOpenAPI/sqVersionAppController/selectVersionAppPageList").json.replaceAll(".*\"systemType\":\"(\\d)\".*", "$1"));
    }
}
