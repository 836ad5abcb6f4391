/*
 * Tests the settings page in home, opened with page code 10, and the two QR share pages hosted by
 * PersonCenterActivityNew. personCentre clears the centre's static fragment stack, builds a new
 * centre, navigates to the page id and runs the main looper, so the page is attached and can be
 * found by its tag. Dialogs are read with ShadowDialog.getLatestDialog, which returns only the
 * most recent one. setUp logs in before each test and tearDown closes the home screen after it.
 */
package com.telnobex.sq.sh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.PersonCenterActivityNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import failure.PageRequest;

/**
 * The settings page's clear cache and back, and sharing the app's QR codes from the person centre,
 * which hosts those pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class SettingsAndSharingTest {

    @Before
    public void setUp() {
        GoodsTestSupport.loggedIn();
    }

    @After
    public void tearDown() {
        HomeTestSupport.close();
    }

    /** The person centre, as home's code 7 starts it, showing the page of that page id. */
    private static PersonCenterActivityNew personCentre(int pageId) {
        // The pages of earlier tests' person centres stay in its static stack: the app starts anew.
        PersonCenterActivityNew.fragmentStack.clear();
        // Built with an empty intent; the page is chosen by the navigate call that follows.
        PersonCenterActivityNew centre = Robolectric.buildActivity(PersonCenterActivityNew.class, new Intent()).setup().get();
        PageRequest request = new PageRequest();
        request.pageId = pageId;
        centre.navigate(request);
        // Runs the posted fragment transaction so that findFragmentByTag finds the page.
        ShadowLooper.idleMainLooper();
        return centre;
    }

    @Test
    public void clearsTheCacheOnlyWhenConfirmed() throws Exception {
        SystemSetFragment page = GoodsTestSupport.open(new PageRequest(10));
        // A three-byte file in the activity's cache directory shows whether the cache was cleared.
        File cached = new File(page.getActivity().getCacheDir(), "report.png");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[]{1, 2, 3});
        }
        ListView rows = page.getView().findViewById(R.id.set_show_listv);

        // Row 1 is the clear cache row; its view is built fresh by the adapter and the click opens
        // the confirm dialog.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        // Cancelling the dialog must leave the file in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertTrue(cached.exists());

        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        // Confirming deletes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertFalse(cached.exists());
    }

    @Test
    public void thePasswordRowReadsChangePassword() {
        SystemSetFragment page = GoodsTestSupport.open(new PageRequest(10));
        ListView rows = page.getView().findViewById(R.id.set_show_listv);

        // Reads the label of row 2 from a freshly built row view.
        TextView label = rows.getAdapter().getView(2, null, rows).findViewById(R.id.info_toshow);
        assertEquals("修改密码", label.getText().toString());
    }

    @Test
    public void backReturnsToTheMainPage() {
        SystemSetFragment page = GoodsTestSupport.open(new PageRequest(10));
        HomeActivity home = (HomeActivity) page.getActivity();

        page.getView().findViewById(R.id.set_back_img).performClick();

        // Back makes home's mainFragment the current page.
        assertSame(home.mainFragment, HomeTestSupport.current(home));
    }

    @Test
    public void sharesTheAppQrCodeToTheListedPlatforms() {
        // Page id 0X2B shows ShareImgFragment, which is found by its tag.
        PersonCenterActivityNew centre = personCentre(0X2B);
        ShareImgFragment page = (ShareImgFragment) centre.getSupportFragmentManager().findFragmentByTag("ShareImgFragment");
        // txtvMore opens an AlertDialog that lists the share platforms.
        page.getView().findViewById(R.id.txtvMore).performClick();

        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        // Three platforms, WEIXIN first.
        assertEquals(3, board.getListView().getAdapter().getCount());
        assertEquals("WEIXIN", board.getListView().getAdapter().getItem(0).toString());
    }

    @Test
    public void sharesTheWechatQrCodeAndGoesBack() {
        PersonCenterActivityNew centre = personCentre(0X81);
        WechatImgFragment page = (WechatImgFragment) centre.getSupportFragmentManager().findFragmentByTag("WechatImgFragment");
        page.getView().findViewById(R.id.txtvMore).performClick();
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        // The Wechat page's board has QZONE as its third entry.
        assertEquals("QZONE", board.getListView().getAdapter().getItem(2).toString());

        page.getView().findViewById(R.id.rltBackRoot).performClick();
        // The back removal is posted; the looper must run before the tag lookup sees it gone.
        ShadowLooper.idleMainLooper();
        assertNull(centre.getSupportFragmentManager().findFragmentByTag("WechatImgFragment"));
    }
}
