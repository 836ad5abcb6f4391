package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.sh.HomeActivity;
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

import app.config2.AppConfig;
import app.event.StringHolder;
import failure.PageRequest;

import org.greenrobot.eventbus.EventBus;

/** The goods tab shows each group's figures and goods; a group is deleted, a shared one left. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class CommondityFragmentTest {

    /** The tab with zhangsan's two groups and the one lisi shares with him, the default group first. */
    private static CommondityFragment goodsTab() {
        // The pages' date range as the app starts: none picked yet.
        AppSession.chosenStartDate = "";
        AppSession.chosenEndDate = "";
        // The goods tab as home shows it once tapped.
        GoodsTestSupport.tapTab(HomeTestSupport.open(), 1);
        CommondityFragment page = (CommondityFragment) HomeTestSupport.tabPages.get(1);
        await(() -> page.pagerAdapter != null && page.pagerAdapter.getCount() == 3);
        return page;
    }

    @After
    public void tearDown() {
        await(GoodsTestSupport::homeStarted);
        HomeTestSupport.close();
        GoodsTestSupport.forgetSubscribers();
    }

    @Test
    public void theGroupsAreShownAndASharedOneIsLeftOnceTheServerAllowsIt() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        CommondityFragment page = goodsTab();
        ComfixContentFragmentNew first = (ComfixContentFragmentNew) page.pagerAdapter.getItem(0);
        assertEquals("我的关注", first.groupData.getGroupName());
        await(() -> first.recyclerContent != null && first.recyclerContent.getAdapter().getItemCount() == 3);

        // Home read the server's version at its start: from 3.01.06.012 on a shared group can be left.
        await(() -> AppConfig.pendingCount == 30106012);
        page.vp_goods.setCurrentItem(2);
        AppConfig.pendingCount = 30106011;
        page.onDelete();
        assertEquals("共享的组合不能删除", ShadowToast.getTextOfLatestToast());
        AppConfig.pendingCount = 30106012;
        page.onDelete();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        await(() -> GoodsTestSupport.group(server, "采购关注").getAsJsonArray("sharedWith").isEmpty());
        // The tab lists the groups anew: the two of his own, each with its figures.
        await(() -> GoodsTestSupport.groupsShown(page, 2));
    }

    @Test
    public void anOwnGroupIsDeleted() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        CommondityFragment page = goodsTab();

        page.vp_goods.setCurrentItem(1);
        page.onDelete();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        await(() -> GoodsTestSupport.group(server, "生鲜") == null);
        assertNotNull(GoodsTestSupport.group(server, "我的关注"));
        // The tab lists the groups anew: the one left of his own and the shared one, each with its figures.
        await(() -> GoodsTestSupport.groupsShown(page, 2));
    }

    @Test
    public void theGroupPickerNamesEachGroup() {
        GoodsTestSupport.loggedIn();
        CommondityFragment page = goodsTab();

        page.iv_goods_more.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker lies over the page, the last view of the window.
        ViewGroup window = (ViewGroup) page.requireActivity().getWindow().getDecorView();
        RecyclerView rows = window.getChildAt(window.getChildCount() - 1).findViewById(R.id.recyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("我的关注", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("生鲜", ((TextView) rows.getChildAt(1).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void aGroupMovedToTheFrontIsTheOneItsTabDeletes() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        CommondityFragment page = goodsTab();

        // 生鲜 is moved to the front, behind the default group that always leads.
        EventBus.getDefault().post(new StringHolder("G101"));
        await(() -> GoodsTestSupport.groupsShown(page, 3));
        page.vp_goods.setCurrentItem(1);
        page.onDelete();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        await(() -> GoodsTestSupport.group(server, "生鲜") == null);
        assertNotNull(GoodsTestSupport.group(server, "我的关注"));
        await(() -> GoodsTestSupport.groupsShown(page, 2));
    }

    @Test
    public void theDatePageGivesTheTabItsDateAndStore() {
        GoodsTestSupport.loggedIn();
        CommondityFragment page = goodsTab();
        PageRequest request = new PageRequest(111);
        request.payload = page.session;
        request.param1 = page;
        DatePickerFragment_Commondity picker = (DatePickerFragment_Commondity) HomeTestSupport.navigate((HomeActivity) page.getActivity(), request);

        picker.btnLasDayOfLastMonth.performClick();
        picker.btnOK.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picker.getSelectedDate(), page.session.getDate());
        assertSame(picker.getStoreData(), page.session.getStore());
        await(() -> GoodsTestSupport.groupsShown(page, 3));
    }
}
