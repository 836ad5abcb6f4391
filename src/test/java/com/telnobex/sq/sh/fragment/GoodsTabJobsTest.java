/*
 * Opens home on the stub server and drives each page of the goods tab through
 * HomeTestSupport.navigate with a PageRequest, then checks both the page and what the server
 * stored. open must run first in every test, because it sets the server and home fields that the
 * helpers and tests read. shown waits until a fragment tag is visible, goodsOf reads a group's
 * goods ids from the server, groupRow finds a group-list row by its name, and row scrolls a
 * RecyclerView until the holder at a position is laid out. tearDown waits for home to finish
 * starting before closing it.
 */
package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import failure.PageRequest;

/**
 * The goods tab's jobs as home opens each page: goods added to a group from their detail and moved
 * between groups, a key indicator swapped, the department tab of the analysis page, the abnormal
 * analysis page, a goods reminder's threshold, sharing a group with a picked person, and the
 * figures that the server computes for a group's week and a goods' detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class GoodsTabJobsTest {

    /**
     * Set by open; every server-side assertion reads the groups and reminders held here.
     */
    private CompanyServer server;
    private HomeActivity home;

    @After
    public void tearDown() {
        await(GoodsTestSupport::homeStarted);
        HomeTestSupport.close();
    }

    private void open() {
        server = GoodsTestSupport.loggedIn();
        home = HomeTestSupport.open();
    }

    /**
     * Polls the fragment manager until the tag's fragment exists and is visible, then returns it
     * cast to the caller's type; a wrong type fails with a ClassCastException at the assignment.
     */
    private <T extends Fragment> T shown(String tag) {
        await(() -> {
            Fragment f = home.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.isVisible();
        });
        return (T) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Returns each goodsId in the group's stored order; a group the server lacks makes group
     * return null and this call throw.
     */
    private List<String> goodsOf(String groupName) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : GoodsTestSupport.group(server, groupName).getAsJsonArray("goods")) {
            ids.add(e.getAsJsonObject().get("goodsId").getAsString());
        }
        return ids;
    }

    /** The row of the group list that shows this group's name. */
    private static View groupRow(ComfixListFragment list, String name) {
        // Only rows already attached are searched, so the wanted row must be laid out; a name with
        // no row fails the test and names the row it sought.
        for (int i = 0; i < list.rccvComfixList.getChildCount(); i++) {
            View row = list.rccvComfixList.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.txtvComfixName)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The list's row at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position not laid out, so the scroll
        // is followed by idling the main looper before the lookup.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void goodsOpenedFromTheirGroupAreAddedToAnotherGroup() {
        open();
        PageRequest request = new PageRequest(108);
        GoodsParams noodles = new GoodsParams();
        noodles.setFilter("1002");
        noodles.setStartDate("红烧牛肉面");
        request.payload = noodles;
        // param1 names G100 as the group the goods was opened from; once the detail has loaded,
        // its add button shows as selected.
        request.param1 = "G100";
        request.param2 = "0";
        CommondityDetailFragment detail = (CommondityDetailFragment) HomeTestSupport.navigate(home, request);
        await(() -> detail.lnrBottomToolRoot.addToComfixButton.isSelected() && GoodsTestSupport.loaded(detail));

        detail.lnrBottomToolRoot.addToComfixButton.performClick();
        ComfixListFragment list = shown("ComfixListFragment");
        // Two rows: only the user's own groups, 我的关注 and 生鲜, are offered.
        await(() -> list.rccvComfixList.getChildCount() == 2);
        // The group that holds the goods is marked; the other one can be chosen.
        assertEquals(View.VISIBLE, groupRow(list, "我的关注").findViewById(R.id.select_img).getVisibility());
        assertEquals(View.GONE, groupRow(list, "生鲜").findViewById(R.id.select_img).getVisibility());

        groupRow(list, "生鲜").performClick();
        await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // Adding copies rather than moves: goods 1002 ends up in both groups.
        assertTrue(goodsOf("生鲜").contains("1002"));
        assertTrue(goodsOf("我的关注").contains("1002"));
    }

    @Test
    public void selectedGoodsAreMovedToAnotherGroup() {
        open();
        PageRequest request = new PageRequest(122);
        request.groupId = "G100";
        ComfixEditFragment edit = (ComfixEditFragment) HomeTestSupport.navigate(home, request);
        await(() -> edit.dslvCommondity.getChildCount() == 3);
        // Rows 0 and 1 are ticked; the checks below show them to be goods 1001 and 1002.
        edit.dslvCommondity.performItemClick(edit.dslvCommondity.getChildAt(0), 0, 0);
        edit.dslvCommondity.performItemClick(edit.dslvCommondity.getChildAt(1), 1, 1);

        edit.btnMove.performClick();
        ComfixListFragment list = shown("ComfixListFragment");
        await(() -> list.rccvComfixList.getChildCount() == 2);
        groupRow(list, "生鲜").performClick();

        await(() -> goodsOf("生鲜").contains("1001") && goodsOf("生鲜").contains("1002"));
        // Moving takes both out of 我的关注, leaving only 1004 there.
        assertEquals(List.of("1004"), goodsOf("我的关注"));
        // The edit page lists its group anew: the one goods left.
        await(() -> edit.dslvCommondity.getAdapter().getCount() == 1);
    }

    @Test
    public void aKeyIndicatorIsSwappedForOneOfTheFullList() {
        open();
        PageRequest request = new PageRequest(118);
        request.groupId = "G100";
        ComfixSettingFragment settings = (ComfixSettingFragment) HomeTestSupport.navigate(home, request);
        // The swap needs the full list, so the test waits for both the first key indicator and all
        // seven indicators.
        await(() -> "销售额".equals(settings.kpi_val_tv1.getText().toString()) && settings.allIndicators.size() == 7);

        // Kept to check by identity, after the save, that the page took a new list.
        Object firstIndicator = settings.allIndicators.get(0);
        settings.kpi_val_tv1.performClick();
        // The indicator picker is a PopupWindow, fetched as the latest one the application showed.
        PopupWindow win = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = win.getContentView().findViewById(R.id.gv_kpi_list);
        // Idling lets the grid lay out its cells before one is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // The seven indicators in the data file's order; the fourth is 成本价 (N04).
        grid.getChildAt(3).performClick();
        win.getContentView().findViewById(R.id.sure_btn_tv).performClick();

        await(() -> "成本价".equals(settings.kpi_val_tv1.getText().toString()));
        // The server stores the chosen indicator's code as the first entry of the group's crux
        // array.
        assertEquals("N04", GoodsTestSupport.group(server, "我的关注").getAsJsonArray("crux").get(0).getAsString());
        // With the key indicators shown anew, the page takes the full list again: the reply's indicators replace the old ones.
        await(() -> settings.allIndicators.size() == 7 && settings.allIndicators.get(0) != firstIndicator);
    }

    @Test
    public void theDepartmentStoreTabShowsItsCategories() {
        open();
        CommondityAnalysisFragment analysis = (CommondityAnalysisFragment) HomeTestSupport.navigate(home, new PageRequest(112));
        // Seven entries in the whole-shop adapter mark the page as loaded before the tab is
        // switched.
        await(() -> analysis.wholeShopAdapter.getMapDataList().size() == 7);

        analysis.btnDepartmentStore.performClick();
        // Its one category, and its one goods among the rising or the falling ones.
        await(() -> analysis.departmentStoreAdapter != null && analysis.departmentStoreAdapter.getCategoryList().size() == 1
                && analysis.departmentStoreAdapter.getIncList().size() + analysis.departmentStoreAdapter.getDecList().size() == 1);
        // The category grid sits at position 2 of the department list; scrolling and idling lay it
        // out.
        analysis.rccvDepartmentStore.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView.ViewHolder categories = analysis.rccvDepartmentStore.findViewHolderForAdapterPosition(2);
        GridView grid = categories.itemView.findViewById(R.id.grdvCategory);
        // The grid has one cell, the one category the adapter holds.
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void theAbnormalAnalysisPageLoadsTheReportItWasOpenedFor() {
        open();
        // No request code here; type and data alone choose the page and the report it opens.
        PageRequest request = new PageRequest();
        // What the analysis lists send for a report whose address ends in PxAnalysis.
        request.type = 104;
        request.data = 1;
        CommondityAbnormalAnalysisFragment page = (CommondityAbnormalAnalysisFragment) HomeTestSupport.navigate(home, request);

        // The page loads the company server's address with PxAnalysis appended into its web view.
        String expected = app.config2.AppConfig.companyServerUrl + "PxAnalysis";
        await(() -> expected.equals(shadowOf(page.jwbvCommondity).getLastLoadedUrl()));
    }

    @Test
    public void aThresholdTypedAfterScrollingIsSavedForItsOwnIndicator() {
        open();
        PageRequest request = new PageRequest(122);
        request.groupId = "G100";
        ComfixEditFragment edit = (ComfixEditFragment) HomeTestSupport.navigate(home, request);
        await(() -> edit.dslvCommondity.getChildCount() == 3);
        // 矿泉水 (F1) has a reminder, 红烧牛肉面 (F2) none.
        assertTrue(edit.dslvCommondity.getChildAt(0).findViewById(R.id.imgvTiXing).isSelected());
        assertFalse(edit.dslvCommondity.getChildAt(1).findViewById(R.id.imgvTiXing).isSelected());

        edit.dslvCommondity.getChildAt(0).findViewById(R.id.rltTiXingRoot).performClick();
        CommondityRemindSetFragment remind = shown("CommondityRemindSetFragment");
        await(() -> remind.lstvCommondity.getAdapter() != null && remind.lstvCommondity.getChildCount() > 0);
        // Scrolling to the bottom and back makes the list reuse its holders, so the typed value
        // must still end up with its own indicator.
        remind.lstvCommondity.scrollToPosition(7);
        shadowOf(Looper.getMainLooper()).idle();
        remind.lstvCommondity.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();

        // The first row, 销售量, holds the reminder's condition "大于 100000".
        TextView threshold = remind.lstvCommondity.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tv_3);
        // 80 replaces the condition's 100000 for 销售量.
        threshold.setText("80");
        // Kept to check by identity, after the save, that the edit page rebuilt its rows.
        Object firstRow = edit.items.get(0);
        remind.sure_btn.performClick();

        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray conditions = null;
        for (JsonElement e : GoodsTestSupport.company(server).getAsJsonArray("goodsReminds")) {
            if ("F1".equals(e.getAsJsonObject().get("focusId").getAsString())) {
                conditions = e.getAsJsonObject().getAsJsonArray("conditions");
            }
        }
        // One condition only: the edited N01 now holds 80, and no other indicator took the typed
        // value.
        assertEquals(1, conditions.size());
        JsonObject condition = conditions.get(0).getAsJsonObject();
        assertEquals("N01", condition.get("normId").getAsString());
        assertEquals("80", condition.get("setValue").getAsString());
        // Saved, the reminder page closes and the edit page lists its goods anew, in rows of its own.
        await(() -> edit.items.size() == 3 && edit.items.get(0) != firstRow);
    }

    @Test
    public void aGroupIsSharedWithAPersonPickedFromTheCompany() {
        open();
        PageRequest request = new PageRequest(128);
        request.groupId = "G100";
        request.groupName = "我的关注";
        CommondityShareFragment share = (CommondityShareFragment) HomeTestSupport.navigate(home, request);

        share.getView().findViewById(R.id.ll_add).performClick();
        // The tree picker opens under its class name as tag.
        com.telnobex.sq.sh.fragment.find.AssignedDscFragment picker = shown("AssignedDscFragment");
        RecyclerView tree = picker.getView().findViewById(R.id.rv_tree_people);
        // The company, then its two departments; a tap on 总部 shows its one person, 李四.
        await(() -> tree.getAdapter() != null && tree.getAdapter().getItemCount() == 3);
        View headOffice = row(tree, 2);
        assertEquals("总部", ((TextView) headOffice.findViewById(R.id.id_treenode_label)).getText().toString());
        headOffice.performClick();
        // Expanding 总部 inserts its one person below it, taking the count from 3 rows to 4.
        assertEquals(4, tree.getAdapter().getItemCount());
        // Position 3 is that person's row, just under 总部; ticking it makes the count read 1 人.
        row(tree, 3).findViewById(R.id.cb_select_tree).performClick();
        assertEquals("1 人", ((TextView) picker.getView().findViewById(R.id.selected_people_tv)).getText().toString());
        picker.getView().findViewById(R.id.sure_btn).performClick();

        await(() -> "抄送给：李四".equals(share.name_num.getText().toString()));
        share.sure_btn.performClick();
        await(() -> "共享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("u1002", GoodsTestSupport.group(server, "我的关注").getAsJsonArray("sharedWith").get(0).getAsString());
    }

    @Test
    public void aReportGroupTickedAndUntickedAgainSharesWithNobody() {
        open();
        PageRequest request = new PageRequest(128);
        request.groupId = "G100";
        request.groupName = "我的关注";
        CommondityShareFragment share = (CommondityShareFragment) HomeTestSupport.navigate(home, request);

        share.getView().findViewById(R.id.ll_add).performClick();
        com.telnobex.sq.sh.fragment.find.AssignedDscFragment picker = shown("AssignedDscFragment");
        RecyclerView list = picker.getView().findViewById(R.id.rv_tree_people);
        TextView count = picker.getView().findViewById(R.id.selected_people_tv);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // The report groups have come, so the tab shows them and no later reply replaces its rows.
        await(() -> ReflectionHelpers.<List<?>>getField(picker, "groupBeansThree").size() == 1);
        // The report groups' tab: its one group, 销售日报, holds 张三 and 李四.
        picker.getView().findViewById(R.id.rb_four).performClick();
        await(() -> list.getAdapter() instanceof com.telnobex.sq.sh.adapter.find.TaskPersonGroupAdapter
                && list.getAdapter().getItemCount() == 1);
        // Ticking the group selects both its people, 2人; unticking drops both, 0人, so the picker
        // closes with nobody chosen.
        row(list, 0).findViewById(R.id.cb_group_choose).performClick();
        await(() -> "2人".equals(count.getText().toString()));
        row(list, 0).findViewById(R.id.cb_group_choose).performClick();
        await(() -> "0人".equals(count.getText().toString()));
        picker.getView().findViewById(R.id.sure_btn).performClick();

        await(() -> share.isVisible());
        // With nobody picked, share stops at the prompt and no shareGroup request reaches the
        // server.
        share.sure_btn.performClick();
        assertEquals("请选择抄送人", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("SQBusiness/goodsController/shareGroup"));
    }

    @Test
    public void theGroupPageComparesItsWeekWithTheSameDaysAYearEarlier() {
        open();
        GoodsTestSupport.tapTab(home, 1);
        CommondityFragment goodsTab = (CommondityFragment) HomeTestSupport.tabPages.get(1);
        // Three groups: the user's two and the one shared with them.
        await(() -> goodsTab.pagerAdapter != null && goodsTab.pagerAdapter.getCount() == 3);
        ComfixContentFragmentNew mine = (ComfixContentFragmentNew) goodsTab.pagerAdapter.getItem(0);

        // 我的关注's 594 sold for 3407.00 in the last seven days, 478 for 2766.40 a year earlier.
        await(() -> "+24.27%".equals(mine.tv_title_value1.getText().toString()));
        // Value 1 is the count change, (594 - 478) / 478 = +24.27%; value 2 is the sales change,
        // (3407.00 - 2766.40) / 2766.40 = +23.16%, each kept to two places with its sign.
        assertEquals("+23.16%", mine.tv_title_value2.getText().toString());
        await(() -> GoodsTestSupport.groupsShown(goodsTab, 3));
    }

    @Test
    public void theGoodsDetailCountsItsSellingStoresAndWhatSoldOnPromotion() {
        open();
        PageRequest request = new PageRequest(108);
        GoodsParams noodles = new GoodsParams();
        noodles.setFilter("1002");
        noodles.setStartDate("红烧牛肉面");
        request.payload = noodles;
        CommondityDetailFragment detail = (CommondityDetailFragment) HomeTestSupport.navigate(home, request);
        // Both stores sold it in the last seven days.
        await(() -> "2".equals(((TextView) row(detail.rccvCommondityDetail, 0).findViewById(R.id.txtvDongXiaoShopValue)).getText().toString()));

        // Row 2 holds the sales brief analysis; its button loads the pie chart's data.
        row(detail.rccvCommondityDetail, 2).findViewById(R.id.btnSellBriefAnalysis).performClick();
        await(() -> ((PieChart) row(detail.rccvCommondityDetail, 2).findViewById(R.id.pieChart1)).getData() != null);
        // The slices are amounts, not counts: 8 × 4.0 = 32 at the discount price for entry 0, and
        // 41 × 3.9 = 159.9 at the promotion price for entry 1.
        PieChart mix = row(detail.rccvCommondityDetail, 2).findViewById(R.id.pieChart1);
        // Yesterday 8 sold at S02's discount price 4.0; three and two days ago 41 at S01's promotion price 3.9.
        assertEquals(32f, mix.getData().getDataSet().getEntryForIndex(0).getValue(), 0.01f);
        assertEquals(159.9f, mix.getData().getDataSet().getEntryForIndex(1).getValue(), 0.01f);
        await(() -> GoodsTestSupport.loaded(detail));
    }
}
