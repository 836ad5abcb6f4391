/*
 * Checks the group edit page against the stub CompanyServer. Confirming a reordered list saves the
 * new order. Select-all followed by delete empties the group both on the server and on the page.
 * Delete with nothing selected only toasts. open builds page request 122 for the group, and each
 * test waits for the three items to load before acting.
 */
package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import failure.PageRequest;

/** A group's goods are listed, reordered and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class ComfixEditFragmentTest {

    /** The goods of the group, as the goods tab's edit button opens them (code 122). */
    private static ComfixEditFragment open(String groupId) {
        PageRequest request = new PageRequest(122);
        request.groupId = groupId;
        return GoodsTestSupport.open(request);
    }

    @After
    public void tearDown() {
        HomeTestSupport.close();
    }

    @Test
    public void theOrderIsSavedAndSelectedGoodsAreDeleted() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        ComfixEditFragment page = open("G100");
        // items fills asynchronously, so acting before all three goods arrive would reorder or
        // delete a partial list.
        await(() -> page.items.size() == 3);
        assertEquals("1001", page.items.get(0).getData().getGoodsId());

        // The last goods moved to the top, as a drag would leave the list.
        page.items.add(0, page.items.remove(2));
        page.btnComfirm.performClick();
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray goods = GoodsTestSupport.group(server, "我的关注").getAsJsonArray("goods");
        // The server copy of the group is looked up by its name, and its first goods must now be
        // 1004, the one that was last.
        assertEquals("1004", goods.get(0).getAsJsonObject().get("goodsId").getAsString());

        page.btnAllSel.performClick();
        page.btnDelete.performClick();
        // The server is checked first, then the page, whose items empty only once it has reloaded
        // after the delete.
        await(() -> GoodsTestSupport.group(server, "我的关注").getAsJsonArray("goods").size() == 0);
        await(() -> page.items.isEmpty());
    }

    @Test
    public void deletingWithNothingSelectedIsRefused() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        ComfixEditFragment page = open("G100");
        await(() -> page.items.size() == 3);

        page.btnDelete.performClick();

        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        // The server still holds all three goods, so the refusal happened before any delete
        // request.
        assertEquals(3, GoodsTestSupport.group(server, "我的关注").getAsJsonArray("goods").size());
    }
}
