package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.barcode.Data;
import com.telnobex.sq.bean.respone.deletecomfix.DeleteComfixResponeBean;
import com.telnobex.sq.sh.presenter.ComfixPresenter3;
import com.telnobex.sq.sh.presenter.ComfixRemindPresenter;
import com.telnobex.sq.sh.presenter.ShopDataPresenter;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.view.CommodityComfixView;
import com.telnobex.sq.sh.view.CommoditySummaryView;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.sh.view.SaleAnalysisView;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.List;

import app.config2.AppConfig;

/**
 * The jobs whose pages wait for classes of other parts (goods tab, scanning, goods detail): their
 * presenters against the server, with the page's view interface recorded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class GoodsPresenterJobsTest {

    private static final String YESTERDAY = LocalDate.now().minusDays(1).toString();
    private static final String WEEK_AGO = LocalDate.now().minusDays(7).toString();

    @Test
    public void job1TheGroupsAndOneGroupsFiguresAreLoaded() {
        GoodsTestSupport.loggedIn();
        ViewRecorder tab = new ViewRecorder();
        new ComfixRemindPresenter(tab.as(CommodityComfixView.class)).loadRemindTypes("u1001");
        await(() -> tab.called("showComfixItems"));
        List<com.telnobex.sq.bean.respone.comfixlist.Data> groups = (List) tab.arg("showComfixItems");
        assertEquals(3, groups.size());
        assertEquals(1, groups.get(2).getStatus());

        ViewRecorder page = new ViewRecorder();
        new ComfixRemindPresenter(page.as(CommoditySummaryView.class)).saveRemindDetail("G100", "u1001", WEEK_AGO, YESTERDAY);
        await(() -> page.called("showSummaryItem"));
        com.telnobex.sq.bean.respone.commonditysummary.Data summary =
                (com.telnobex.sq.bean.respone.commonditysummary.Data) page.arg("showSummaryItem");
        assertEquals(3, summary.getFoucsCruIndexList().size());
        assertEquals("SaleValue,销售额", summary.getKeyValueMap().getCode1());
        assertTrue(summary.getCruIndexMap().getSaleQty() > 0);
    }

    @Test
    public void job1AnOwnGroupIsDeletedASharedOneLeftAndNotDeleted() {
        CompanyServer server = GoodsTestSupport.loggedIn();
        AppConfig.pendingCount = 0;
        ViewRecorder tab = new ViewRecorder();
        ComfixPresenter3 presenter = new ComfixPresenter3(tab.as(CommodityComfixView.class));

        // The server version decides whether a shared group can be left.
        presenter.loadStaticCount();
        await(() -> AppConfig.pendingCount == 30106012);

        presenter.deleteComfix("G200");
        await(() -> tab.called("showDeleteComfixResult"));
        assertEquals(1, ((DeleteComfixResponeBean) tab.arg("showDeleteComfixResult")).getBody().getCode());

        presenter.deleteComfixSecondary("G200");
        await(() -> tab.called("showWarning"));
        assertEquals(0, GoodsTestSupport.group(server, "采购关注").getAsJsonArray("sharedWith").size());

        presenter.deleteComfix("G101");
        await(() -> GoodsTestSupport.group(server, "生鲜") == null);
    }

    @Test
    public void job3AScannedBarcodeIsFoundAndAnUnknownOneComesBackEmpty() {
        GoodsTestSupport.loggedIn();
        ViewRecorder scanner = new ViewRecorder();
        SqApiPresenter presenter = new SqApiPresenter(scanner.as(MainView.class));
        presenter.changeNickname("", "6901234500011");
        await(() -> scanner.called("showBarCodeData"));
        assertEquals("1001", ((Data) scanner.arg("showBarCodeData")).getGoodsId());

        ViewRecorder unknown = new ViewRecorder();
        new SqApiPresenter(unknown.as(MainView.class)).changeNickname("", "123");
        await(() -> unknown.called("showBarCodeData"));
        Data none = (Data) unknown.arg("showBarCodeData");
        assertEquals("123", none.getBarCode());
        assertNull(none.getGoodsId());
    }

    @Test
    public void job4TheDetailOfAGoodsAndItsShopsAreLoaded() {
        GoodsTestSupport.loggedIn();
        ViewRecorder detail = new ViewRecorder();
        ShopDataPresenter presenter = new ShopDataPresenter(detail.as(SaleAnalysisView.class));
        presenter.loadCommodityDetail("u1001", "1003", "S01", YESTERDAY);
        await(() -> detail.called("showCommondityDetailItem"));
        com.telnobex.sq.bean.respone.commonditydetail.Data data =
                (com.telnobex.sq.bean.respone.commonditydetail.Data) detail.arg("showCommondityDetailItem");
        assertEquals("富士苹果", data.getGoodsDetaiOne().getGoodsName());
        assertEquals(7, data.getGoodsTimeTypeList().size());

        presenter.loadBranchShopSale("u1001", "1003", YESTERDAY);
        await(() -> detail.called("showBranchSales"));
        List<com.telnobex.sq.bean.respone.branchshopsaleinfo.Data> shops = (List) detail.arg("showBranchSales");
        assertEquals(2, shops.size());

        presenter.loadCommodityDetail("u1001", "9999", "", YESTERDAY);
        await(() -> detail.called("showCommondityDetail"));
        assertFalse(detail.called("onDetailError"));
    }
}
