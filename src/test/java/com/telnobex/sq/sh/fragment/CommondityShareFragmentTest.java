/*
 * Tests the page that shares a goods group, opened with request code 128 and the group's id and
 * name. People are handed to it as an EventBus CheckingBundle, the way the person picker hands
 * them over, and its share button sends them to the stub server, whose group sharedWith array is
 * then checked. One test binds a single row holder twice to check that a reused row drops the
 * market markers of the goods it showed before. Another follows the add button through the
 * chosen-people page into the organisation tree and checks what that tree is given. tearDown
 * closes home after each test.
 */
package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.stub.server.CompanyServer;

import org.greenrobot.eventbus.EventBus;
import com.telnobex.sq.sh.fragment.find.AssignedFragment;
import com.telnobex.sq.sh.fragment.find.AssignedDscFragment;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.ComfixCommondityAdapter;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.event.CheckingBundle;
import failure.PageRequest;

/** A group is shared with the people picked in the organisation tree. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class CommondityShareFragmentTest {

    @After
    public void tearDown() {
        HomeTestSupport.close();
    }

    @Test
    public void theGroupIsSharedWithThePickedPerson() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        // As the goods tab's share button opens it (code 128).
        PageRequest request = new PageRequest(128);
        request.groupId = "G100";
        request.groupName = "我的关注";
        CommondityShareFragment page = GoodsTestSupport.open(request);

        // With no one picked, share stops at the prompt and no shareGroup request reaches the
        // server.
        page.sure_btn.performClick();
        assertEquals("请选择抄送人", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("SQBusiness/goodsController/shareGroup"));

        // What the person picker posts when it closes (position 3: the people chosen).
        UserTree lisi = new UserTree();
        lisi.setId("u1002");
        lisi.setRealName("李四");
        // The page takes the bundle's people as its picks and names them in name_num right away,
        // as the next assertion reads.
        EventBus.getDefault().post(new CheckingBundle(3, Arrays.asList(lisi), null));
        assertEquals("抄送给：李四", page.name_num.getText().toString());

        page.sure_btn.performClick();
        // The share goes out asynchronously, so the test waits for the success toast before
        // reading the server.
        await(() -> "共享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the picked person's id, u1002, as the first entry of the group's
        // sharedWith array.
        assertEquals("u1002", GoodsTestSupport.group(server, "我的关注").getAsJsonArray("sharedWith").get(0).getAsString());
    }

    @Test
    public void aReusedGoodsRowDropsTheMarkersOfTheGoodsBefore() {
        GoodsTestSupport.loggedIn();
        PageRequest request = new PageRequest(128);
        request.groupId = "G100";
        request.groupName = "我的关注";
        CommondityShareFragment page = GoodsTestSupport.open(request);
        // Waits for the group's three goods to be loaded and bound before their flags are changed.
        await(() -> page.commondityAdapter != null && page.commondityAdapter.getItemCount() == 3);

        // The first goods gets a flag with market types; the second gets only a separator, so a
        // correct rebind must leave its marker row empty.
        page.summaryData.getFoucsCruIndexList().get(0).setIndexFlag("1-2");
        page.summaryData.getFoucsCruIndexList().get(1).setIndexFlag("-");
        // One row's holder shows the first goods, then is reused for the second, whose flag holds only a separator.
        ComfixCommondityAdapter.Holder_Commondity holder = (ComfixCommondityAdapter.Holder_Commondity)
                page.commondityAdapter.onCreateViewHolder(page.lstvCommondity_share, ComfixCommondityAdapter.TYPE_COMMONDITY);
        // Binding position 0 and then 1 into one holder does what a scrolled list does when it
        // reuses a row.
        page.commondityAdapter.onBindViewHolder(holder, 0);
        page.commondityAdapter.onBindViewHolder(holder, 1);
        assertEquals(0, holder.marketTypeRoot.getChildCount());
    }

    @Test
    public void morePeopleArePickedWithThoseChosenAlreadyMarked() {
        GoodsTestSupport.loggedIn();
        PageRequest request = new PageRequest(128);
        request.groupId = "G100";
        request.groupName = "我的关注";
        CommondityShareFragment page = GoodsTestSupport.open(request);
        UserTree lisi = new UserTree();
        lisi.setId("u1002");
        lisi.setRealName("李四");
        EventBus.getDefault().post(new CheckingBundle(3, Arrays.asList(lisi), null));

        // The add button lists the people chosen; its own add button opens the organisation tree.
        page.tv_add.performClick();
        AssignedFragment chosen = GoodsTestSupport.shown(page);
        // The chosen-people page receives the share page's current picks as labelUsers, the person
        // the bundle supplied.
        assertEquals("u1002", chosen.labelUsers.get(0).getId());
        chosen.getView().findViewById(R.id.add_people_tv).performClick();
        AssignedDscFragment tree = GoodsTestSupport.shown(page);
        // type and whereFrom are what the chosen-people page passes on when it opens the tree.
        assertEquals(2, tree.type);
        assertEquals(1, tree.whereFrom);
        // The tree starts with no new selections while labelUsers still carries u1002, so people
        // already chosen are known to it apart from fresh picks.
        assertEquals(0, tree.selectedUsers.size());
        assertEquals("u1002", tree.labelUsers.get(0).getId());
        // Waits for the tree to be laid out and shown before teardown closes home.
        await(() -> tree.getView() != null && tree.isVisible());
    }
}
