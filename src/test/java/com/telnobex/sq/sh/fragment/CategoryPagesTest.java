/*
 * Opens the category list page straight from a PageRequest built the way the goods analysis food
 * tab builds one, with an empty GoodsParams payload and an extra value. The test waits for the
 * page's two categories and taps the first. It then checks that the category detail page lists
 * that category's single goods.
 */
package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.categorycommonditysummary.Data;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.MapDataByTypeExtend;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.shop.logic.GoodsParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import failure.PageRequest;

/** A department's categories, then one category's goods, the best seller first. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class CategoryPagesTest {

    @After
    public void tearDown() {
        HomeTestSupport.close();
    }

    @Test
    public void theFoodDepartmentListsItsCategoriesAndACategoryItsGoods() {
        GoodsTestSupport.loggedIn();
        // As the goods analysis page's food tab opens it.
        PageRequest food = new PageRequest(113);
        food.payload = new GoodsParams();
        food.extra = "92";
        CategoryListFragment list = GoodsTestSupport.open(food);

        // itemList fills when the server answers, so the test polls for both categories before
        // reading the first.
        await(() -> list.itemList.size() == 2);
        MapDataByTypeExtend drinks = list.itemList.get(0);
        assertEquals("饮料", drinks.getCategoryName());
        // Parent and view are null and the position is 0, so the page must pick the tapped row
        // from itemList by position alone.
        list.onItemClick(null, null, 0, 0);
        CategoryDetailFragment detail = GoodsTestSupport.shown(list);
        // The detail list has no adapter until its data arrives, so the null check must come
        // before getCount.
        await(() -> detail.lstvCommondityInfo.getAdapter() != null && detail.lstvCommondityInfo.getAdapter().getCount() == 1);
        assertEquals("矿泉水550ml", ((Data) detail.lstvCommondityInfo.getAdapter().getItem(0)).getGoodsName());
    }
}
