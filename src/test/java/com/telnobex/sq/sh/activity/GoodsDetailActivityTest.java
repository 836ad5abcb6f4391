/*
 * Robolectric tests of GoodsDetailActivity for goods code 1001, seen by user zhangsan of company
 * DEMO01. Each test resets the stub server, logs in, and builds the activity from an intent
 * carrying the goods name and code. Most figures load asynchronously, so the tests poll with await
 * until the views are filled. The tests cover the header fields, the per-store sales list and its
 * reload after the server data changes, the four-tab trend pager across screen recreation, and the
 * first x-axis label of the sales chart.
 */
package com.telnobex.sq.sh.activity;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.github.mikephil.charting.charts.CombinedChart;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

/** The goods detail page: header figures, the stores' sales and the four trend tabs of one goods. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class GoodsDetailActivityTest {

    @Test
    public void theGoodsFiguresAndEachStoresSalesAreShown() {
        // The server is reset before logging in, so the login and every later load see the same
        // starting data and no edits left by an earlier test.
        AccountTestSupport.freshServer();
        AccountTestSupport.logIn("DEMO01", "zhangsan", "sq123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("name", "矿泉水550ml").putExtra("code", 1001L);
        ActivityController<GoodsDetailActivity> controller = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup();
        GoodsDetailActivity page = controller.get();

        assertEquals("矿泉水550ml", page.textTitle.getText().toString());
        // The title at 42 comes straight from the intent extra and needs no wait, but the goods
        // code comes from the server, so it is polled.
        await(() -> page.tv_goods_code.getText().toString().equals("商品条码：6901234500011"));
        assertEquals("品类：饮料", page.tv_goods_type.getText().toString());
        assertEquals("2", page.tv_dqslj.getText().toString());

        // One row for each of zhangsan's two stores, and the sales, profit, stock and cost tabs.
        await(() -> page.rv_shop_sale.getAdapter() != null);
        assertEquals(2, page.rv_shop_sale.getAdapter().getItemCount());
        await(() -> page.vp_goods.getAdapter() != null);
        assertEquals(4, page.vp_goods.getAdapter().getCount());
        assertEquals(View.VISIBLE, page.rl_goods_detail.getVisibility());
        // Driving the controller through pause, stop and destroy ends the activity inside the test
        // that created it.
        controller.pause().stop().destroy();
    }

    @Test
    public void aPullShowsTheStoresSalesAsTheyNowAre() {
        // The returned server is kept so the test can edit its data directly after the page has
        // loaded.
        CompanyServer server = AccountTestSupport.freshServer();
        AccountTestSupport.logIn("DEMO01", "zhangsan", "sq123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("name", "矿泉水550ml").putExtra("code", 1001L);
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        await(() -> page.rv_shop_sale.getAdapter() != null && page.rv_shop_sale.getAdapter().getItemCount() == 2);

        // zhangsan now has one store only; a pull shows its sales alone.
        synchronized (server) {
            // Removing element 0 of zhangsan's storeIds leaves one of his two stores; the edit is
            // made in a block synchronized on the server object.
            server.data().findUser(server.data().company("DEMO01"), "zhangsan").getAsJsonArray("storeIds").remove(0);
        }
        // onRefresh is called with the page's own refresh layout, as a pull gesture would call it,
        // so the store list is loaded again from the edited data.
        page.onRefresh(page.smrfReport);
        await(() -> page.rv_shop_sale.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theTrendTabsOutliveATurnOfTheScreen() {
        AccountTestSupport.freshServer();
        AccountTestSupport.logIn("DEMO01", "zhangsan", "sq123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("name", "矿泉水550ml").putExtra("code", 1001L);
        ActivityController<GoodsDetailActivity> controller = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup();
        // Waiting for the first load keeps the first recreation from racing the initial fetch.
        await(() -> controller.get().vp_goods.getAdapter() != null);

        // The screen turns on the sales tab, then on the cost tab: the system makes each shown tab anew.
        controller.recreate();
        // Each recreation yields a new activity instance, so the test reads controller.get()
        // afresh instead of a saved reference.
        await(() -> controller.get().vp_goods.getAdapter() != null && controller.get().vp_goods.getAdapter().getCount() == 4);
        // Index 3 is the fourth and last tab; passing false switches pages without animation.
        controller.get().vp_goods.setCurrentItem(3, false);
        // Idling the main looper runs the work that the page switch posted, so the pager has
        // settled on tab 3 before the next recreation.
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        GoodsDetailActivity page = controller.get();
        await(() -> page.vp_goods.getAdapter() != null && page.vp_goods.getAdapter().getCount() == 4);
        // The restored instance must come back on the same tab, index 3, with the detail layout
        // visible.
        assertEquals(3, page.vp_goods.getCurrentItem());
        assertEquals(View.VISIBLE, page.rl_goods_detail.getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void theTrendTabsShowThisWeek() {
        AccountTestSupport.freshServer();
        AccountTestSupport.logIn("DEMO01", "zhangsan", "sq123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("name", "矿泉水550ml").putExtra("code", 1001L);
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // The chart exists only once the first tab's view is inflated inside the pager, so the
        // test waits until findViewById finds it.
        await(() -> page.vp_goods.findViewById(R.id.mChart) != null);

        // The sales tab's first day is today.
        CombinedChart chart = page.vp_goods.findViewById(R.id.mChart);
        // The label for x value 0 is the first day on the axis, compared with LocalDate.toString,
        // which gives today in ISO form yyyy-MM-dd.
        assertEquals(LocalDate.now().toString(), chart.getXAxis().getValueFormatter().getFormattedValue(0, chart.getXAxis()));
    }
}
