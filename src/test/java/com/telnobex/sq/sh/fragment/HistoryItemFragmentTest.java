package com.telnobex.sq.sh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.shop.logic.ReportQuery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.api.ApiClient;
import app.config2.AppConfig;
import db.ItemQueryHelper;
import failure.PageRequest;

/** Report history: the reports opened before that are still in the report tree. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class HistoryItemFragmentTest {

    private List<Data> groups;

    @Before
    public void setUp() {
        ReportTestSupport.loggedIn();
        // The report tree as the analysis tab loads it and hands it to this page.
        AtomicReference<Data> tree = new AtomicReference<>();
        MainView view = (MainView) Proxy.newProxyInstance(MainView.class.getClassLoader(), new Class<?>[]{MainView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("showReportNode")) {
                        tree.set((Data) args[0]);
                    }
                    return null;
                });
        SqApiPresenter presenter = new SqApiPresenter(view);
        presenter.loadStoreList(AppConfig.address);
        AccountTestSupport.await(() -> tree.get() != null);
        groups = ((ApiClient) presenter.dataStore).getReportTree().getChildren();
    }

    @Test
    public void listsOpenedReportsThatAreStillInTheTreeAndReopensOne() {
        ItemQueryHelper history = new ItemQueryHelper();
        history.insert("G01", "R101", "2024/05/01 10:00:00", 1, "门店销售汇总");
        history.insert("G01", "R102", "2024/05/02 10:00:00", 3, "品类销售汇总");
        // A report no longer in the tree is not listed.
        history.insert("G09", "R999", "2024/05/03 10:00:00", 5, "已下线报表");

        ReportHostActivity host = ReportTestSupport.host();
        HistoryItemFragment page = new HistoryItemFragment();
        page.reportTreeData = groups;
        host.show(page);

        RecyclerView list = page.rv_history;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // With the same count in the tree, the report opened last comes first.
        assertEquals("R102", page.historyItems.get(0).getId());
        assertEquals("R101", page.historyItems.get(1).getId());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        PageRequest open = host.requests.get(host.requests.size() - 1);
        assertEquals(100, open.type);
        assertEquals("AskApp/APPSALE01", ((ReportQuery) open.data).RptUrl);
        assertEquals(2, history.queryById("R101").get(0).getType());
    }

    @Test
    public void showsTheEmptyStateWithoutHistory() {
        ReportHostActivity host = ReportTestSupport.host();
        HistoryItemFragment page = new HistoryItemFragment();
        page.reportTreeData = groups;
        host.show(page);
        assertEquals(View.GONE, page.rv_history.getVisibility());
        assertEquals(View.VISIBLE, page.emp_ll.getVisibility());
        assertNotNull(page.rltBack_history);
    }
}
