package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.shop.logic.ComfixDescript;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 8: a group's name and description are changed; a name over 6 characters is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class ComfixSettingPagesTest {

    private static ComfixDescript current(JsonObject group) {
        ComfixDescript d = new ComfixDescript();
        d.setGroupId(group.get("groupId").getAsString());
        d.setComfixName(group.get("groupName").getAsString());
        d.setNewComfixName(group.get("groupName").getAsString());
        d.setDescript(group.get("description").getAsString());
        d.setNewDescript(group.get("description").getAsString());
        return d;
    }

    @Test
    public void theGroupIsRenamed() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        ComfixNameFragment page = new ComfixNameFragment();
        page.setComfixEdit(current(GoodsTestSupport.group(server, "我的关注")));
        GoodsTestSupport.host().show(page);
        assertEquals("我的关注", page.edtDescript.getText().toString());

        page.edtDescript.setText("日常关注");
        page.rltComfirmChangeRoot.performClick();

        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("G100", GoodsTestSupport.group(server, "日常关注").get("groupId").getAsString());
    }

    @Test
    public void aNameOverSixCharactersIsRefused() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        ComfixNameFragment page = new ComfixNameFragment();
        page.setComfixEdit(current(GoodsTestSupport.group(server, "我的关注")));
        GoodsTestSupport.host().show(page);

        page.edtDescript.setText("我每天都关注的");
        page.rltComfirmChangeRoot.performClick();

        await(() -> "组合名称不能超过6个字".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("G100", GoodsTestSupport.group(server, "我的关注").get("groupId").getAsString());
    }

    @Test
    public void theDescriptionIsChangedAndAnEmptyOneRefused() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        ComfixDescriptSetFragment page = new ComfixDescriptSetFragment();
        page.setDescriptParams(current(GoodsTestSupport.group(server, "生鲜")));
        GoodsTestSupport.host().show(page);

        page.edtDescript.setText("");
        page.rltComfirmChangeRoot.performClick();
        assertEquals("请输入组合内容", ShadowToast.getTextOfLatestToast());

        page.edtDescript.setText("水果和蛋");
        page.rltComfirmChangeRoot.performClick();
        await(() -> "水果和蛋".equals(GoodsTestSupport.group(server, "生鲜").get("description").getAsString()));
    }
}
