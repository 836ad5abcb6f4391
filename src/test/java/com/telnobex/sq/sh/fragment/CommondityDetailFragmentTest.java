/*
 * Tests the goods detail page opened with request 108. The GoodsParams carries the goods id as its
 * filter, the goods name through setStartDate, and optionally a day through setDate. The page
 * loads figures and branch sales. A day picked on the date page reloads it for that day. Sales
 * value and quantity land in their own text views. An unknown goods shows the server's message and
 * the page's reminder. Teardown waits for home to start before closing it and dropping goods
 * subscribers.
 */
package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.commonditydetail.GoodsDetaiOne;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import failure.PageRequest;

/** One goods' figures for a day, then another day picked on the date page; an unknown goods. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class CommondityDetailFragmentTest {

    @After
    public void tearDown() {
        await(GoodsTestSupport::homeStarted);
        HomeTestSupport.close();
        GoodsTestSupport.forgetSubscribers();
    }

    /** The goods page as a scanned goods opens it (code 108). */
    private static CommondityDetailFragment open(GoodsParams goods) {
        PageRequest request = new PageRequest(108);
        request.payload = goods;
        return GoodsTestSupport.open(request);
    }

    @Test
    public void theGoodsDayIsShownAndAnotherDayIsPicked() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        GoodsParams goods = new GoodsParams();
        goods.setFilter("1002");
        goods.setStartDate("红烧牛肉面");
        // Starting three days back makes yesterday a different day, so the reload can be told
        // apart from the first load.
        goods.setDate(LocalDate.now().minusDays(3).toString());
        CommondityDetailFragment page = open(goods);
        HomeActivity home = (HomeActivity) page.getActivity();

        await(() -> GoodsTestSupport.loaded(page));
        assertEquals("红烧牛肉面", page.adapter.getGoodsData().getGoodsDetaiOne().getGoodsName());
        // The stub data gives this goods sales in two branches.
        assertEquals(2, page.adapter.getBranchSaleList().size());

        // The date row opens the date page; its OK returns to the goods.
        page.rltUpdateTimeRoot.performClick();
        // The date page is read right after the click, without idling the looper.
        DatePickerFragment_Commondity picker = (DatePickerFragment_Commondity) HomeTestSupport.current(home);
        picker.btnYestoday.performClick();
        picker.btnOK.performClick();
        // Idling runs the return to the goods page and its label update before they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        String yesterday = LocalDate.now().minusDays(1).toString();
        // The label is 全部门店, a space, and the ISO date from LocalDate.toString.
        assertEquals("全部门店 " + yesterday, page.txtvUpdateTime.getText().toString());
        // The new request's JSON body must contain yesterday's ISO date, which shows the page
        // asked the server for that day.
        await(() -> server.lastRequest("SQBusiness/goodsController/selectGoodsDetailApp").json.contains(yesterday));
        assertSame(page, HomeTestSupport.current(home));
        // The page loads its parts for that day anew, down to the summary.
        await(() -> GoodsTestSupport.loaded(page));
    }

    @Test
    public void theGoodsSalesValueAndSalesQuantityEachKeepTheirOwnField() {
        GoodsTestSupport.loggedIn();
        GoodsParams goods = new GoodsParams();
        goods.setFilter("1002");
        goods.setStartDate("红烧牛肉面");
        CommondityDetailFragment page = open(goods);
        await(() -> GoodsTestSupport.loaded(page));

        // Scrolling to the top and idling lays out holder 0; otherwise
        // findViewHolderForAdapterPosition can return null.
        page.rccvCommondityDetail.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View figures = page.rccvCommondityDetail.findViewHolderForAdapterPosition(0).itemView;
        GoodsDetaiOne one = page.adapter.getGoodsData().getGoodsDetaiOne();
        // The expected text uses %.2f in the default locale, so a value of 12.5 reads "12.50".
        assertEquals(String.format("%.2f", one.getSaleValue()), ((TextView) figures.findViewById(R.id.txtvSalesValue)).getText().toString());
        // The sales quantity is expected in the view named txtvSellPrice, formatted like the
        // value.
        assertEquals(String.format("%.2f", one.getSaleQty()), ((TextView) figures.findViewById(R.id.txtvSellPrice)).getText().toString());
    }

    @Test
    public void aGoodsTheServerDoesNotKnowShowsItsMessage() {
        GoodsTestSupport.loggedIn();
        GoodsParams goods = new GoodsParams();
        // Goods id 9999 is not in the stub data.
        goods.setFilter("9999");
        CommondityDetailFragment page = open(goods);
        // The group lookup answers too and may toast after it.
        await(() -> ShadowToast.showedToast("商品不存在"));
        // The page's reminder view is checked only after the toast has shown.
        await(() -> GoodsTestSupport.remindShown(page));
    }
}
