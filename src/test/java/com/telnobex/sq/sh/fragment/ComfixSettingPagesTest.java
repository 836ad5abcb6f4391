/*
 * Covers the two edit pages reached from a group's settings page. The name page renames a group
 * and refuses a name longer than six characters. The description page saves new text and refuses
 * empty or blank input. fromSettings opens settings (request 118), waits until the expected name
 * shows, clicks the name or description row, and returns the page that opened. Results are checked
 * by toast text and by reading the group back from the stub server by name.
 */
package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;

import com.telnobex.sq.base.BaseFragment;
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

/** A group's name and description are changed; a name over 6 characters is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class ComfixSettingPagesTest {

    /** The page that the name or the description row of the group's settings page opens, once the settings show the group. */
    private static <T extends BaseFragment> T fromSettings(String groupId, String name, boolean nameRow) {
        PageRequest request = new PageRequest(118);
        request.groupId = groupId;
        ComfixSettingFragment settings = GoodsTestSupport.open(request);
        // Waiting for the shown name means the group has loaded before its row is clicked.
        await(() -> name.equals(settings.txtvComfixName.getText().toString()));
        (nameRow ? settings.rltSetComfixNameRoot : settings.rltDescriptRoot).performClick();
        // T is inferred from the caller's variable, so a row opening a different page type fails
        // with a ClassCastException at that assignment.
        return GoodsTestSupport.shown(settings);
    }

    @After
    public void tearDown() {
        HomeTestSupport.close();
    }

    @Test
    public void theGroupIsRenamed() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        ComfixNameFragment page = fromSettings("G100", "我的关注", true);
        // The name page starts filled with the current name, in the field named edtDescript.
        assertEquals("我的关注", page.edtDescript.getText().toString());

        page.edtDescript.setText("日常关注");
        page.rltComfirmChangeRoot.performClick();

        await(() -> ShadowToast.showedToast("修改成功"));
        // Looking the group up by its new name still yields G100, so the group was renamed and not
        // created anew.
        assertEquals("G100", GoodsTestSupport.group(server, "日常关注").get("groupId").getAsString());
    }

    @Test
    public void aNameOverSixCharactersIsRefused() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        ComfixNameFragment page = fromSettings("G100", "我的关注", true);

        // The new name has seven characters, one over the limit of six.
        page.edtDescript.setText("我每天都关注的");
        page.rltComfirmChangeRoot.performClick();

        await(() -> "组合名称不能超过6个字".equals(ShadowToast.getTextOfLatestToast()));
        // The group is still found under its old name, so nothing was saved.
        assertEquals("G100", GoodsTestSupport.group(server, "我的关注").get("groupId").getAsString());
    }

    @Test
    public void theDescriptionIsChangedAndAnEmptyOneRefused() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        ComfixDescriptSetFragment page = fromSettings("G101", "生鲜", false);

        page.edtDescript.setText("");
        page.rltComfirmChangeRoot.performClick();
        // The empty description is refused at once, with no server call to wait for.
        assertEquals("请输入组合内容", ShadowToast.getTextOfLatestToast());

        page.edtDescript.setText("水果和蛋");
        page.rltComfirmChangeRoot.performClick();
        // The stub server's copy of the group holds the new description once the save has gone
        // through.
        await(() -> "水果和蛋".equals(GoodsTestSupport.group(server, "生鲜").get("description").getAsString()));
    }

    @Test
    public void aDescriptionOfOnlySpacesIsRefused() {
        GoodsTestSupport.loggedIn();
        ComfixDescriptSetFragment page = fromSettings("G100", "我的关注", false);

        page.edtDescript.setText("   ");
        page.rltComfirmChangeRoot.performClick();

        // Three spaces are refused like an empty string, so the check ignores surrounding
        // whitespace.
        assertEquals("请输入组合内容", ShadowToast.getTextOfLatestToast());
    }
}
