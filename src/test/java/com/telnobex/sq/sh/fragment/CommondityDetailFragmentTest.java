package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import failure.PageRequest;

/** Job 4: one goods' figures for a day, then another day picked on the date page. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class CommondityDetailFragmentTest {

    @After
    public void tearDown() {
        GoodsTestSupport.settle();
        GoodsTestSupport.forgetSubscribers();
    }

    @Test
    public void theGoodsDayIsShownAndAnotherDayIsPicked() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        GoodsHostActivity host = GoodsTestSupport.host();
        GoodsParams goods = new GoodsParams();
        goods.setFilter("1002");
        goods.setStartDate("红烧牛肉面");
        goods.setDate(LocalDate.now().minusDays(3).toString());
        CommondityDetailFragment page = new CommondityDetailFragment();
        page.setQueryInfo(goods);
        host.show(page);

        await(() -> page.adapter.getGoodsData().getGoodsDetaiOne() != null && !page.adapter.getBranchSaleList().isEmpty());
        assertEquals("红烧牛肉面", page.adapter.getGoodsData().getGoodsDetaiOne().getGoodsName());
        assertEquals(2, page.adapter.getBranchSaleList().size());

        // The date row opens the date page the way the home screen does (code 111).
        page.rltUpdateTimeRoot.performClick();
        PageRequest request = host.last(111);
        DatePickerFragment_Commondity picker = new DatePickerFragment_Commondity();
        picker.setStoreData(((GoodsParams) request.data).getStore());
        picker.setListener((DatePickerFragment_Commondity.OnConfirmListener) request.extra);
        picker.setSelectedDate(((GoodsParams) request.data).getDate());
        picker.setShopListVisible(false);
        host.show(picker);
        picker.btnYestoday.performClick();
        picker.btnOK.performClick();

        String yesterday = LocalDate.now().minusDays(1).toString();
        assertEquals("全部门店 " + yesterday, page.txtvUpdateTime.getText().toString());
        await(() -> server.lastRequest("SQBusiness/goodsController/selectGoodsDetailApp").json.contains(yesterday));
        assertTrue(host.last(101) != null);
    }
}
