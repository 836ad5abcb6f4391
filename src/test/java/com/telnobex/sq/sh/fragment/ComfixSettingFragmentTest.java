/*
 * Exercises the group settings page (request 118) and the key indicator page it opens. Making a
 * group the default sets isDefault to 1 on the stub server for that group and to 0 for the other.
 * Deleting after the dialog's confirm removes the group. An indicator is exchanged only once
 * another one has been picked. Each test first waits for the group's name or its three key
 * indicators, since the page fills from the server.
 */
package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import com.google.gson.JsonArray;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import failure.PageRequest;

/** A group is made the default, one key indicator is swapped, and the group is deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class ComfixSettingFragmentTest {

    /** The group's settings page, as the goods tab's settings button opens it (code 118). */
    private static ComfixSettingFragment open(String groupId) {
        PageRequest request = new PageRequest(118);
        request.groupId = groupId;
        return GoodsTestSupport.open(request);
    }

    @After
    public void tearDown() {
        HomeTestSupport.close();
    }

    @Test
    public void theGroupBecomesTheDefaultAndIsThenDeleted() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        ComfixSettingFragment page = open("G101");
        await(() -> "生鲜".equals(page.txtvComfixName.getText().toString()));
        // Both the name and the indicator list arrive asynchronously; the test waits for each
        // before tapping anything.
        await(() -> page.kpiDataList.size() == 3);

        // The handler is called directly with the page's own button as the clicked view.
        page.onShowFirstOn(page.btnShowFirst);
        await(() -> "1".equals(GoodsTestSupport.group(server, "生鲜").get("isDefault").getAsString()));
        // The group that was default before now reads 0, so only one group holds the default at a
        // time.
        assertEquals("0", GoodsTestSupport.group(server, "我的关注").get("isDefault").getAsString());

        page.btnDelComfix.performClick();
        // The confirm dialog is read right after the click, without waiting, and its confirm is
        // the layout's positiveButton view.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positiveButton).performClick();
        // The stub server's lookup returns null once no group has that name.
        await(() -> GoodsTestSupport.group(server, "生鲜") == null);
    }

    @Test
    public void aKeyIndicatorIsSwappedForOneNotShownYet() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        // The third key indicator of the group's settings page (销售量) is tapped.
        ComfixSettingFragment settings = open("G100");
        await(() -> settings.kpiDataList.size() == 3);
        // Position 2 picks the third key indicator, the slot whose code is checked after the swap.
        settings.onItemClick(null, null, 2, 0);
        ComfixIndicatorSetFragment page = GoodsTestSupport.shown(settings);
        // The indicator page offers seven indicators once loaded.
        await(() -> page.indicatorList.size() == 7);

        // Confirming without picking another indicator is refused by the page.
        page.rltComfirmChangeRoot.performClick();
        // No update request reached the server, so the refusal happens on the page.
        assertNull(server.lastRequest("SQBusiness/normController/updateCruxNorm"));

        // The index stays -1 if no indicator has the code StockDay, and the loop keeps the last
        // match if there are several.
        int stockDays = -1;
        for (int i = 0; i < page.indicatorList.size(); i++) {
            if ("StockDay".equals(page.indicatorList.get(i).getCode())) {
                stockDays = i;
            }
        }
        page.onItemClick(null, null, stockDays, 0);
        page.rltComfirmChangeRoot.performClick();

        // The server stores the group's key indicators as an array of codes; the tapped third slot
        // must read N07 after the swap.
        await(() -> "N07".equals(GoodsTestSupport.group(server, "我的关注").getAsJsonArray("crux").get(2).getAsString()));
        JsonArray crux = GoodsTestSupport.group(server, "我的关注").getAsJsonArray("crux");
        // The first slot still reads N02, so only the tapped slot changed.
        assertEquals("N02", crux.get(0).getAsString());
    }
}
