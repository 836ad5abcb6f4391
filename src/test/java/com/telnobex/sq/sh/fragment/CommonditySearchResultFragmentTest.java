/*
 * Exercises the goods search results page, opened with request code 107 and a KeyValueLabel
 * payload, against the stub company server. search builds that request, and each test then waits
 * for the page's own first search to fill lstvCommondity before acting. One test follows a found
 * row into the goods detail, one renders a row's market-type icons, and one checks the barcode
 * rules of the industry price search when the entitlement is missing. tearDown waits for home to
 * finish starting, closes it, then calls forgetSubscribers.
 */
package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.commondityinfobyidorname.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.shop.logic.KeyValueLabel;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.config2.AppConfig;
import failure.PageRequest;

/** The goods found by name open their detail; the industry price search is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class CommonditySearchResultFragmentTest {

    /** The results page, as the goods search opens it (code 107). */
    private static CommonditySearchResultFragment search(String key) {
        // key is the search text; an empty key makes the page list all of the company's goods,
        // which the entitlement test relies on.
        KeyValueLabel params = new KeyValueLabel();
        params.key = key;
        params.value = "u1001";
        // value and label travel in the same payload; this test only varies the key.
        params.label = "2024-05-01";
        PageRequest request = new PageRequest();
        request.code = 107;
        request.payload = params;
        return GoodsTestSupport.open(request);
    }

    @After
    public void tearDown() {
        // Home is closed only after it has started, and subscribers are forgotten last, in that
        // order.
        await(GoodsTestSupport::homeStarted);
        HomeTestSupport.close();
        GoodsTestSupport.forgetSubscribers();
    }

    @Test
    public void aFoundGoodsOpensItsDetail() {
        GoodsTestSupport.loggedIn();
        CommonditySearchResultFragment page = search("牛肉");

        // The page searches by itself once laid out.
        await(() -> page.lstvCommondity.getAdapter().getCount() == 1);
        // Tapping the single found row opens its detail, whose GoodsParams holds the goods id in
        // filter and the goods name in startDate.
        page.lstvCommondity.performItemClick(null, 0, 0);

        CommondityDetailFragment goods = GoodsTestSupport.shown(page);
        GoodsParams detail = goods.queryInfo;
        assertEquals("1002", detail.getFilter());
        assertEquals("红烧牛肉面", detail.getStartDate());
        // Waits for the detail to finish loading so that closing home does not cut off its
        // requests.
        await(() -> GoodsTestSupport.loaded(goods));
    }

    @Test
    public void aFoundGoodsShowsTheIconOfItsMarketType() {
        GoodsTestSupport.loggedIn();
        CommonditySearchResultFragment page = search("牛肉");
        await(() -> page.lstvCommondity.getAdapter().getCount() == 1);

        ((Data) page.lstvCommondity.getAdapter().getItem(0)).setIndexFlag("1");
        // Index flag 1 was set on the row's data first; getView with a null convertView builds a
        // new row, so its icons come only from that flag, exactly one here.
        View row = page.lstvCommondity.getAdapter().getView(0, null, page.lstvCommondity);
        LinearLayout icons = row.findViewById(R.id.lnrMarketTypeRoot);
        assertEquals(1, icons.getChildCount());
        assertNotNull(((ImageView) icons.getChildAt(0)).getDrawable());
    }

    @Test
    public void theIndustryPriceSearchIsRefusedWithoutTheEntitlement() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        CommonditySearchResultFragment page = search("");
        // The page searches by itself once laid out: with no key it lists all the company's goods.
        await(() -> page.lstvCommondity.getAdapter().getCount() > 0);
        // Home asks at its start whether the company may see industry prices.
        await(() -> server.lastRequest("SQOpenAPI/api/sq/func/auth/check") != null);
        // With the check answered, AppConfig.uploadCount is 0, the state under which the barcode
        // search below must be refused.
        assertEquals(0, AppConfig.uploadCount);

        // Four digits fall short of the eight-digit minimum, so only the length warning is shown.
        page.edtSearch.setText("6901");
        page.outButton.performClick();
        assertEquals("请输入不少于8位数字的商品全条码！", ShadowToast.getTextOfLatestToast());

        // Thirteen digits pass the length rule and reach the entitlement check, which shows the
        // no-data view and sends no barcode request.
        page.edtSearch.setText("6901234500011");
        page.outButton.performClick();
        assertEquals("此功能暂未授权", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.rltNoDataRoot.getVisibility());
        assertNull(server.lastRequest("saas-dm-api/api/industry/data/price/compare/search/barcode/list"));
        // The refusal opens no other page: the search page is still the one shown.
        assertSame(page, GoodsTestSupport.shown(page));
    }
}
