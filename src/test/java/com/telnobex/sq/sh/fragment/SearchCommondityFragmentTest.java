package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.querycomfixrank.Data;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.shop.logic.KeyValueLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import db.CacheDbHelper;
import failure.PageRequest;

/** Job 2: goods search with its hot list and history, and the full hot list page. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class SearchCommondityFragmentTest {

    @Test
    public void theHotListShowsYesterdaysBestSellersAndASearchIsKeptAndOpened() {
        GoodsTestSupport.loggedIn();
        GoodsHostActivity host = GoodsTestSupport.host();
        SearchCommondityFragment page = host.show(new SearchCommondityFragment());

        // Six goods in the data file; the grid shows at most eight, the best seller first.
        await(() -> page.grdvHotCommondity.getAdapter().getCount() == 6);
        Data first = (Data) page.grdvHotCommondity.getAdapter().getItem(0);
        Data last = (Data) page.grdvHotCommondity.getAdapter().getItem(5);
        assertTrue(first.getSaleValue() >= last.getSaleValue());

        page.edtSearch.setText("苹果");
        page.onEditorAction(page.edtSearch, android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH, null);

        PageRequest request = host.last(107);
        assertEquals("苹果", ((KeyValueLabel) request.payload).key);
        assertTrue(CacheDbHelper.getInstance().queryAll(RuntimeEnvironment.getApplication(), "jaaintsq.db",
                "table_HotCommonditySearch").contains("苹果"));
    }

    @Test
    public void anEmptySearchIsRefusedByThePage() {
        GoodsTestSupport.loggedIn();
        GoodsHostActivity host = GoodsTestSupport.host();
        SearchCommondityFragment page = host.show(new SearchCommondityFragment());

        page.edtSearch.setText("  ");
        page.onEditorAction(page.edtSearch, android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH, null);

        assertEquals("请输入要搜索的商品名！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, host.last(107));
    }

    @Test
    public void theFullListOpensTheTappedGoods() {
        GoodsHostActivity host = GoodsTestSupport.host();
        Data water = new Data();
        water.setGoodsID("1001");
        water.setGoodsName("矿泉水550ml");
        CommondityListFragment page = new CommondityListFragment();
        page.setItemList(Arrays.asList(water));
        page.setGroupId("G100");
        host.show(page);

        assertEquals(1, page.lstvCommondityInfo.getAdapter().getCount());
        page.lstvCommondityInfo.performItemClick(null, 0, 0);

        PageRequest request = host.last(108);
        assertEquals("1001", ((GoodsParams) request.payload).getFilter());
        assertEquals("矿泉水550ml", ((GoodsParams) request.payload).getStartDate());
        assertEquals("G100", request.param1);
    }
}
