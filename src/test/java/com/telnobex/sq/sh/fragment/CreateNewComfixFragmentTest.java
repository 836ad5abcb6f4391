/*
 * Tests the page that creates a goods combination, opened with request code 123: a name typed into
 * edtComfixName is submitted by rltComfirmChangeRoot. A good name ends with the group on the stub
 * server, owned by the logged-in user u1001. A name of blanks is stopped on the page with no
 * insertGoodsGroupApp request, and a name already in use ends with the 组合名称已存在 toast. tearDown
 * closes home after each test.
 */
package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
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

/** A new combination is named and created on the server; bad names are refused. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class CreateNewComfixFragmentTest {

    @After
    public void tearDown() {
        HomeTestSupport.close();
    }

    @Test
    public void aNamedCombinationIsCreatedForTheUser() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        CreateNewComfixFragment page = GoodsTestSupport.open(new PageRequest(123));

        page.edtComfixName.setText("饮料");
        page.rltComfirmChangeRoot.performClick();

        // Creation is asynchronous, so the server is read only after the success toast.
        await(() -> "新建组合成功！".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject group = GoodsTestSupport.group(server, "饮料");
        assertNotNull(group);
        // The server records the logged-in user's id as the owner.
        assertEquals("u1001", group.get("ownerId").getAsString());
    }

    @Test
    public void anEmptyNameSendsNothingAndANameInUseIsRefused() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        CreateNewComfixFragment page = GoodsTestSupport.open(new PageRequest(123));

        // A name of spaces alone is treated as empty, so the page shows its prompt without a
        // request.
        page.edtComfixName.setText("   ");
        page.rltComfirmChangeRoot.performClick();
        assertEquals("请输入组合名称", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("SQBusiness/goodsController/insertGoodsGroupApp"));

        // 我的关注 is the user's default group, so this name is already taken.
        page.edtComfixName.setText("我的关注");
        page.rltComfirmChangeRoot.performClick();
        await(() -> "组合名称已存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
