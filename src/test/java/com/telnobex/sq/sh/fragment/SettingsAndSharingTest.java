package com.telnobex.sq.sh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The settings page's clear cache and its other rows, and sharing the app's QR codes. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class SettingsAndSharingTest {

    @Test
    public void clearsTheCacheOnlyWhenConfirmed() throws Exception {
        SystemSetFragment page = new SystemSetFragment();
        FragmentHost host = FragmentHost.show(page);
        File cached = new File(host.getCacheDir(), "report.png");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[]{1, 2, 3});
        }
        ListView rows = page.getView().findViewById(R.id.set_show_listv);

        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertTrue(cached.exists());

        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertFalse(cached.exists());
    }

    @Test
    public void theOtherRowsAndBackGoToTheHost() {
        SystemSetFragment page = new SystemSetFragment();
        FragmentHost host = FragmentHost.show(page);
        ListView rows = page.getView().findViewById(R.id.set_show_listv);

        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        page.getView().findViewById(R.id.set_back_img).performClick();

        assertEquals(3, host.requests.size());
        assertEquals(12, host.requests.get(0).pageId);
        assertEquals(18, host.requests.get(1).pageId);
        assertEquals(14, host.requests.get(2).pageId);
    }

    @Test
    public void sharesTheAppQrCodeToTheListedPlatforms() {
        ShareImgFragment page = new ShareImgFragment();
        FragmentHost.show(page);
        page.getView().findViewById(R.id.txtvMore).performClick();

        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, board.getListView().getAdapter().getCount());
        assertEquals("WEIXIN", board.getListView().getAdapter().getItem(0).toString());
    }

    @Test
    public void sharesTheWechatQrCodeAndGoesBack() {
        WechatImgFragment page = new WechatImgFragment();
        FragmentHost host = FragmentHost.show(page);
        page.getView().findViewById(R.id.txtvMore).performClick();
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("QZONE", board.getListView().getAdapter().getItem(2).toString());

        page.getView().findViewById(R.id.rltBackRoot).performClick();
        assertEquals(8, host.requests.get(0).pageId);
    }
}
