package com.telnobex.sq.sh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.commonreport.Trend.Data;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.GoodsDetailChartRecycleAdapt;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;

/** The landscape trend of one goods: figures per day for a date range, and changing the range. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class ChartShowActivityTest {

    private CompanyServer server;
    private final LocalDate today = LocalDate.now();

    @Before
    public void setUp() {
        server = AccountTestSupport.freshServer();
        AccountTestSupport.logIn("DEMO01", "zhangsan", "sq123456");
    }

    /** How many trend answers the screen has shown: each one writes its "截止时间" line. */
    private int answers;

    private ChartShowActivity open(String from, String to) {
        Intent intent = new Intent(SQApplication.getAppContext(), ChartShowActivity.class);
        intent.putExtra("ShopID", "S01");
        intent.putExtra("Goods", "1001");
        intent.putExtra("select", -1);
        intent.putExtra("selectTimeS", from);
        intent.putExtra("selectTimeE", to);
        // Counted from onCreate, which sends the requests: no answer is shown before the main looper runs.
        ActivityController<ChartShowActivity> controller = Robolectric.buildActivity(ChartShowActivity.class, intent).create();
        ((TextView) controller.get().findViewById(R.id.over_time_tv)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                answers++;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return controller.start().postCreate(null).resume().visible().topActivityResumed(true).get();
    }

    private static List<Data> shown(ChartShowActivity screen) {
        RecyclerView pages = screen.findViewById(R.id.table_rv);
        return pages.getAdapter() == null ? null : ((GoodsDetailChartRecycleAdapt) pages.getAdapter()).data;
    }

    @Test
    public void showsTheGoodsTrendPerDayAndReloadsForAnotherRange() {
        ChartShowActivity screen = open(today.minusDays(6).toString(), today.toString());
        // The screen asks twice when it starts (init and the date label); both answers land first,
        // or the later one could replace the range chosen below.
        AccountTestSupport.await(() -> answers == 2);
        List<Data> rows = shown(screen);
        // Seven days, four kinds of figure each, newest first.
        assertEquals(28, rows.size());
        assertEquals(today.toString(), rows.get(0).getSDate());
        assertEquals("截止时间：" + today, ((TextView) screen.findViewById(R.id.over_time_tv)).getText().toString());
        // Today's sales of goods 1001 in S01 are the last day of its sales in the data file: 34
        // at 2.00 each.
        assertEquals(34.0, rows.get(0).getQty(), 0.001);
        assertEquals(68.0, rows.get(0).getSaleValue(), 0.001);

        // "Last 30 days" of the date window reloads the chart for that range. (The window itself
        // cannot be opened here: it stops at a hidden colour literal, Color.parseColor("").)
        View last30Days = new View(screen);
        last30Days.setId(R.id.recent_tv);
        screen.onClick(last30Days);
        AccountTestSupport.await(() -> shown(screen).size() == 120);
        assertEquals("近30天", ((TextView) screen.findViewById(R.id.select_date_tv)).getText().toString());
        assertTrue(server.lastRequest("SQBusiness/goodsController/getDataAPI").json
                .contains("[" + today.minusDays(29) + "]"));
    }

    @Test
    public void drawsTheSalesChartOnADeviceThatWritesDecimalsWithAComma() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            ChartShowActivity screen = open(today.minusDays(6).toString(), today.toString());
            AccountTestSupport.await(() -> answers == 2 && shown(screen).size() == 28);
            RecyclerView pages = screen.findViewById(R.id.table_rv);
            pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            pages.layout(0, 0, 1080, 2000);
            assertNotNull(pages.findViewHolderForAdapterPosition(0));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void refusesACustomRangeThatEndsBeforeItStarts() {
        ChartShowActivity screen = open(today.minusDays(6).toString(), today.toString());
        AccountTestSupport.await(() -> answers == 2 && shown(screen).size() == 28);

        AppSession.chosenStartDate = today.toString();
        AppSession.chosenEndDate = today.minusDays(3).toString();
        screen.onClick(screen.findViewById(R.id.over_time_tv));

        assertEquals("结束日期不得小于或等于开始日期!", ShadowToast.getTextOfLatestToast());
        assertEquals(28, shown(screen).size());
    }
}
