/*
 * Opens the group picker (page 124) with the goods to add and checks the two ways a tap can go.
 * Tapping one of the user's own groups stores the goods in that group on the stub server. Tapping
 * a group whose status is 1 only brings up the sharing toast and sends no insert request. open
 * sets pageId after the no-argument constructor and copies the goods into a LinkedList as
 * requestBeans.
 */
package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.comfixlist.Data;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedList;

import failure.PageRequest;

/** Goods are added to a chosen group; a group shared to the user is not offered. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class ComfixListFragmentTest {

    /** The groups to add the goods to, as a goods' add button opens them (code 124). */
    private static ComfixListFragment open(GoodsParams... goods) {
        PageRequest request = new PageRequest();
        request.pageId = 124;
        // With no arguments this gives an empty list, which the shared-group test uses since
        // nothing is meant to be sent.
        request.requestBeans = new LinkedList<>(Arrays.asList(goods));
        return GoodsTestSupport.open(request);
    }

    @After
    public void tearDown() {
        HomeTestSupport.close();
    }

    @Test
    public void theSelectedGoodsAreAddedToTheTappedGroup() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        GoodsParams tissue = new GoodsParams();
        tissue.setFilter("1005");
        ComfixListFragment page = open(tissue);

        // Own groups only: the group shared by 李四 is left out.
        await(() -> page.comfixList.size() == 2);
        for (Data d : page.comfixList) {
            // Status 0 marks a group of the user's own; a listed group with any other status would
            // fail here.
            assertEquals(0, d.getStatus());
        }

        // The group is passed to the click handler directly; the await expects the group named 生鲜
        // to hold three goods once goods 1005 is stored there.
        page.onGroupClicked(page.comfixList.get(1));
        await(() -> GoodsTestSupport.group(server, "生鲜").getAsJsonArray("goods").size() == 3);
    }

    @Test
    public void aSharedGroupCannotBeChosen() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        ComfixListFragment page = open();
        // The shared group is built by hand and never loaded, so the page must refuse it from its
        // status alone.
        Data shared = new Data();
        shared.setGroupId("G200");
        shared.setStatus(1);

        page.onGroupClicked(shared);

        assertEquals(page.getString(com.telnobex.sq.sh.R.string.str_share), ShadowToast.getTextOfLatestToast());
        // A null last request means no insert call reached the stub server.
        assertNull(server.lastRequest("SQBusiness/goodsController/insertGoodsFocusApp"));
    }
}
