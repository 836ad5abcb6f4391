/*
 * Drives the page that finds goods to add (request 110 with an empty GoodsParams). It first lists
 * six ranked goods. A search typed in edtSearch and sent with the keyboard's search action fills a
 * second recycler with matches, and clicking a result opens the goods detail with its id as the
 * filter. Further tests check that a reused result row rebuilds its market icons for each goods,
 * and that a second search replaces the first one's rows.
 */
package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.commonditybyidorname_add.Data;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.CmmondityAddtoComfix_SearchAdapter;
import com.telnobex.sq.shop.logic.GoodsParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import failure.PageRequest;

/** Goods to add are found in the day's rankings or by name, and open their detail. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class CommondityAddtoComfixFragmentTest {

    @After
    public void tearDown() {
        HomeTestSupport.close();
    }

    @Test
    public void theRankingsAndANameSearchListTheGoods() {
        GoodsTestSupport.loggedIn();
        PageRequest request = new PageRequest(110);
        request.payload = new GoodsParams();
        CommondityAddtoComfixFragment page = GoodsTestSupport.open(request);

        // The ranking recycler has no adapter until its data arrives, so the null check must come
        // before the count.
        await(() -> page.rcvwCommondity.getAdapter() != null && page.rcvwCommondity.getAdapter().getItemCount() == 6);

        page.edtSearch.setText("牛肉面");
        // The editor action is called directly with the search action and a null key event, as the
        // keyboard's search key would.
        page.onEditorAction(page.edtSearch, android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH, null);
        await(() -> page.rcvwCommondity_search.getAdapter() != null && page.rcvwCommondity_search.getAdapter().getItemCount() == 1);

        Data noodles = new Data();
        noodles.setGoodsID("1002");
        noodles.setGoodsName("红烧牛肉面");
        // A hand-built result holding only an id and a name is enough for the click to open the
        // goods detail.
        page.onCommodityClick(noodles);
        CommondityDetailFragment detail = GoodsTestSupport.shown(page);
        assertEquals("1002", detail.queryInfo.getFilter());
    }

    @Test
    public void aReusedResultRowShowsOnlyTheMarketIconsOfItsOwnGoods() {
        GoodsTestSupport.loggedIn();
        PageRequest request = new PageRequest(110);
        request.payload = new GoodsParams();
        CommondityAddtoComfixFragment page = GoodsTestSupport.open(request);
        await(() -> page.rcvwCommondity.getAdapter() != null && page.rcvwCommondity.getAdapter().getItemCount() == 6);
        page.edtSearch.setText("肉");
        page.onEditorAction(page.edtSearch, android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH, null);
        await(() -> page.rcvwCommondity_search.getAdapter() != null && page.rcvwCommondity_search.getAdapter().getItemCount() == 2);

        // The first result gets flag "1-2" and the second "3"; after the second binding the row
        // must hold one icon.
        page.searchResults.get(0).setIndexFlag("1-2");
        page.searchResults.get(1).setIndexFlag("3");
        // One row's holder shows the first goods, then is reused for the second.
        CmmondityAddtoComfix_SearchAdapter.Holder_Commondity holder = (CmmondityAddtoComfix_SearchAdapter.Holder_Commondity)
                page.searchAdapter.onCreateViewHolder(page.rcvwCommondity_search, CmmondityAddtoComfix_SearchAdapter.ITEM_VIEW_TYPE);
        // Binding twice to the same holder means icons from the first binding would remain unless
        // the adapter clears the row first.
        page.searchAdapter.onBindViewHolder(holder, 0);
        page.searchAdapter.onBindViewHolder(holder, 1);
        assertEquals(1, holder.marketTypeRoot.getChildCount());
    }

    /** The goods name that the first row of the search results shows, or null. */
    private static String firstRow(CommondityAddtoComfixFragment page) {
        // The recycler has no children until it lays out the results, and null lets the await
        // retry.
        if (page.rcvwCommondity_search.getChildCount() == 0) {
            return null;
        }
        // Child 0 is the top shown row, whose name view tells which goods is listed first.
        return ((TextView) page.rcvwCommondity_search.getChildAt(0).findViewById(R.id.txtvCommondityName)).getText().toString();
    }

    @Test
    public void aSecondSearchShowsItsOwnGoods() {
        GoodsTestSupport.loggedIn();
        PageRequest request = new PageRequest(110);
        request.payload = new GoodsParams();
        CommondityAddtoComfixFragment page = GoodsTestSupport.open(request);
        await(() -> page.rcvwCommondity.getAdapter() != null && page.rcvwCommondity.getAdapter().getItemCount() == 6);

        // Both 红烧牛肉面 and 卤肉饭套餐 hold 肉; of them only 卤肉饭套餐 holds 饭.
        page.edtSearch.setText("肉");
        page.onEditorAction(page.edtSearch, android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH, null);
        await(() -> "红烧牛肉面".equals(firstRow(page)));

        page.edtSearch.setText("饭");
        page.onEditorAction(page.edtSearch, android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH, null);
        // The top row must now show the second search's goods, so the first search's results were
        // replaced and not kept.
        await(() -> "卤肉饭套餐".equals(firstRow(page)));
    }
}
