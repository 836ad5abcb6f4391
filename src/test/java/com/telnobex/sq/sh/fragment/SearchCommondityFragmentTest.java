/*
 * Tests the goods search page, the search results it opens and the full hot list page, each opened
 * through GoodsTestSupport.open with a PageRequest. GoodsTestSupport.shown returns the page shown
 * in place of a given page, so a test tells whether an action moved on or stayed put. The search
 * keyword is checked in the local cache database, and the tapped goods in the query of the detail
 * page. tearDown closes the home screen after every test.
 */
package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.querycomfixrank.Data;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.shop.logic.GoodsParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.config2.AppConfig;
import db.CacheDbHelper;
import failure.PageRequest;

/** Goods search with its hot list and history, and the full hot list page. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class SearchCommondityFragmentTest {

    /** The goods search, as the goods tab's search field opens it (code 106). */
    private static SearchCommondityFragment open() {
        // Code 106 with position 106 and payload G100 is the request the search field sends.
        PageRequest request = new PageRequest(106);
        request.position = 106;
        request.payload = "G100";
        return GoodsTestSupport.open(request);
    }

    @After
    public void tearDown() {
        HomeTestSupport.close();
    }

    @Test
    public void theHotListShowsYesterdaysBestSellersAndASearchIsKeptAndOpened() {
        GoodsTestSupport.loggedIn();
        SearchCommondityFragment page = open();

        // Six goods in the data file; the grid shows at most eight, the best seller first.
        await(() -> page.grdvHotCommondity.getAdapter().getCount() == 6);
        Data first = (Data) page.grdvHotCommondity.getAdapter().getItem(0);
        Data last = (Data) page.grdvHotCommondity.getAdapter().getItem(5);
        // Only the first and last entries are compared, so the order between them is not checked.
        assertTrue(first.getSaleValue() >= last.getSaleValue());

        page.edtSearch.setText("苹果");
        // Calls the fragment's own editor action handler directly, with a null key event.
        page.onEditorAction(page.edtSearch, android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH, null);

        CommonditySearchResultFragment results = GoodsTestSupport.shown(page);
        // "苹果" matches one result, whose name is checked below.
        await(() -> results.lstvCommondity.getAdapter().getCount() == 1);
        assertEquals("富士苹果", ((com.telnobex.sq.bean.respone.commondityinfobyidorname.Data) results.lstvCommondity.getAdapter().getItem(0)).getGoodsName());
        // The keyword is written to table_HotCommonditySearch in jaaintsq.db.
        assertTrue(CacheDbHelper.getInstance().queryAll(RuntimeEnvironment.getApplication(), "jaaintsq.db",
                "table_HotCommonditySearch").contains("苹果"));
    }

    @Test
    public void anEmptySearchIsRefusedByThePage() {
        GoodsTestSupport.loggedIn();
        SearchCommondityFragment page = open();

        // A text of spaces only counts as empty.
        page.edtSearch.setText("  ");
        page.onEditorAction(page.edtSearch, android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH, null);

        assertEquals("请输入要搜索的商品名！", ShadowToast.getTextOfLatestToast());
        // assertSame shows that the page stayed on the search instead of opening results.
        assertSame(page, GoodsTestSupport.shown(page));
    }

    @Test
    public void theFullListOpensTheTappedGoods() {
        GoodsTestSupport.loggedIn();
        Data water = new Data();
        water.setGoodsID("1001");
        water.setGoodsName("矿泉水550ml");
        // Code 109 with a list of one goods in payload and G100 in param1.
        PageRequest list = new PageRequest();
        list.code = 109;
        list.payload = Arrays.asList(water);
        list.param1 = "G100";
        CommondityListFragment page = GoodsTestSupport.open(list);

        assertEquals(1, page.lstvCommondityInfo.getAdapter().getCount());
        // Taps position 0 with a null view; the list's click listener needs only the position
        // here.
        page.lstvCommondityInfo.performItemClick(null, 0, 0);

        GoodsParams goods = ((CommondityDetailFragment) GoodsTestSupport.shown(page)).queryInfo;
        // The detail page's query carries the goods id in its filter and the goods name in its
        // start date field.
        assertEquals("1001", goods.getFilter());
        assertEquals("矿泉水550ml", goods.getStartDate());
        // The param1 of the list request ends up in AppConfig.cityName.
        assertEquals("G100", AppConfig.cityName);
    }
}
