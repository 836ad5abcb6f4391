/*
 * Drives the goods reminder list and the threshold page of one goods against the CompanyServer
 * that GoodsTestSupport.loggedIn returns. Each test logs in, opens its page with a PageRequest and
 * waits with await for the page to load before asserting. The list test follows a row tap into the
 * threshold page and checks the focus id and goods name it carries. The threshold test confirms
 * the clear dialog, then reads the server's stored reminders. tearDown closes home after each
 * test.
 */
package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import com.google.gson.JsonElement;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.goodsremind.RemindList;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import failure.PageRequest;

/** The triggered reminders are listed; one goods' thresholds are shown and cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class CommondityRemindPagesTest {

    @After
    public void tearDown() {
        HomeTestSupport.close();
    }

    @Test
    public void onlyTheGoodsWhoseConditionHoldsIsListed() {
        GoodsTestSupport.loggedIn();
        CommondityRemindFragment page = GoodsTestSupport.open(new PageRequest(126));

        // 土鸡蛋 (stock under 30) is reminded; 矿泉水 (sales over 100000) is not.
        await(() -> page.lstvCommondity.getAdapter() != null && page.lstvCommondity.getAdapter().getCount() == 1);
        // The adapter's items are RemindList beans, so the one row left can be read back by its
        // goods name.
        RemindList row = (RemindList) page.lstvCommondity.getAdapter().getItem(0);
        assertEquals("土鸡蛋30枚", row.getGoodsName());

        // A null view and an id of 0 are enough for the list to run its item listener for position
        // 0, which opens the threshold page for that goods.
        page.lstvCommondity.performItemClick(null, 0, 0);
        CommondityRemindSetFragment set = GoodsTestSupport.shown(page);
        // The row passes on its reminder's focus id as data and the goods name as extra, the same
        // pair the second test builds by hand.
        assertEquals("F3", set.dataHolder.data);
        assertEquals("土鸡蛋30枚", set.dataHolder.extra);
    }

    @Test
    public void theThresholdsOfOneGoodsAreShownAndCleared() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        // As a row of the reminder list opens it (code 127).
        PageRequest request = new PageRequest(127);
        // F3 is the focus id of the 土鸡蛋30枚 reminder; the page loads that reminder's thresholds
        // with it.
        request.data = "F3";
        request.extra = "土鸡蛋30枚";
        CommondityRemindSetFragment page = GoodsTestSupport.open(request);

        // One row per indicator of the data file, plus the "remind once" row.
        await(() -> page.lstvCommondity.getAdapter() != null && page.lstvCommondity.getAdapter().getItemCount() == 8);

        // The clear button only opens a confirmation dialog, and the delete waits for the dialog's
        // positive button.
        page.cancel_btn.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positiveButton).performClick();

        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Each stored reminder is checked; the ternary hands assertNull the element itself only
        // when its focusId is still F3, so a leftover reminder fails the test and shows up in the
        // message.
        for (JsonElement e : GoodsTestSupport.company(server).getAsJsonArray("goodsReminds")) {
            assertNull(e.getAsJsonObject().get("focusId").getAsString().equals("F3") ? e : null);
        }
    }
}
