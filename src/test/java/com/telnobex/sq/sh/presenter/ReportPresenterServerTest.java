package com.telnobex.sq.sh.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.collect.reporttree.Data;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.sh.view.ReportView;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.config2.AppConfig;

/**
 * The rules the report screens rest on, through the report presenters and the replacement server:
 * report permission, store and date filters, an empty report, collecting, and the quick-report KPIs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class ReportPresenterServerTest {

    private final Map<String, Object> reportCalls = new ConcurrentHashMap<>();
    private final Map<String, Object> mainCalls = new ConcurrentHashMap<>();
    private ReportPresenter2 reports;
    private SqApiPresenter main;
    private final LocalDate today = LocalDate.now();

    @Before
    public void setUp() {
        AccountTestSupport.freshServer();
        AccountTestSupport.logIn("DEMO01", "zhangsan", "sq123456");
        reports = new ReportPresenter2((ReportView) recorder(ReportView.class, reportCalls));
        main = new SqApiPresenter((MainView) recorder(MainView.class, mainCalls));
    }

    private static Object recorder(Class<?> type, Map<String, Object> calls) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "view";
            }
            calls.put(method.getName(), args == null || args.length == 0 ? "" : args[0] == null ? "null" : args[0]);
            return null;
        });
    }

    private Object await(Map<String, Object> calls, String name) {
        AccountTestSupport.await(() -> calls.containsKey(name));
        return calls.remove(name);
    }

    @SuppressWarnings("unchecked")
    private List<com.telnobex.sq.bean.respone.excelform.Data> table(String paramChr) {
        reports.loadExcelForm("RPT_STORE_SALE", paramChr);
        return (List<com.telnobex.sq.bean.respone.excelform.Data>) await(reportCalls, "showExcelFormItems");
    }

    @Test
    public void aReportTheRoleMayNotOpenAnswersWithThePermissionCode() {
        reports.loadSmartReportParam("APPSTOCK01", "R201");
        SmartReportParamResponBean refused = (SmartReportParamResponBean) await(reportCalls, "showSmartParam");
        assertEquals(-9998, refused.getBody().getCode());

        reports.loadSmartReportParam("APPSALE01", "R101");
        com.telnobex.sq.bean.respone.AnalysisParam.Data params =
                (com.telnobex.sq.bean.respone.AnalysisParam.Data) await(reportCalls, "showReportParam");
        assertEquals("78A4EEDBD54A4E7293243F7401806D19", params.getxAPPDic().getTplUID());
        assertEquals("RPT_STORE_SALE", params.getxAPPDic().getAskKey());
        assertEquals("R101", params.getRptStyle().getReportId());
    }

    @Test
    public void theStoreFilterChangesTheFiguresAndTheSortOrdersTheRows() {
        String range = "@SDate1=[" + today.minusDays(6) + "],@SDate2=[" + today + "]";
        List<com.telnobex.sq.bean.respone.excelform.Data> all = table(
                "@UserID=[u1001],@Shops=[]," + range + ",@PageNum=[1],@OdbyChr=[d_2],@OdbyType=[1]");
        // Header, then the user's two stores, smaller amount first.
        assertEquals(3, all.size());
        assertEquals("销售额", all.get(0).getD_2());
        assertTrue(Double.parseDouble(all.get(1).getD_2()) < Double.parseDouble(all.get(2).getD_2()));

        List<com.telnobex.sq.bean.respone.excelform.Data> one = table(
                "@UserID=[u1001],@Shops=[S02]," + range + ",@PageNum=[1],@OdbyChr=[],@OdbyType=[0]");
        assertEquals(2, one.size());
        assertEquals("S02", one.get(1).getA_1());
        com.telnobex.sq.bean.respone.excelform.Data s02 = all.get(1).getA_1().equals("S02") ? all.get(1) : all.get(2);
        assertEquals(s02.getD_2(), one.get(1).getD_2());

        // A store the user does not belong to gives no rows.
        assertEquals(1, table("@UserID=[u1001],@Shops=[S03]," + range + ",@PageNum=[1]").size());
    }

    @Test
    public void aRangeWithoutSalesIsAnEmptyReport() {
        List<com.telnobex.sq.bean.respone.excelform.Data> rows = table("@UserID=[u1001],@Shops=[],@SDate1=["
                + today.minusDays(400) + "],@SDate2=[" + today.minusDays(380) + "],@PageNum=[1]");
        assertEquals(1, rows.size());
        assertEquals(3, rows.get(0).getZ_3());
        assertEquals(1, rows.get(0).getZ_1());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void collectingAndUncollectingChangesTheCollectedList() {
        main.showLoading();
        List<Data> before = (List<Data>) await(mainCalls, "showCollectTree");
        assertEquals(1, before.size());
        assertEquals("R102", before.get(0).getId());

        reports.saveCollect("R101");
        assertEquals(0, await(reportCalls, "showReportCa"));
        main.showLoading();
        assertEquals(2, ((List<Data>) await(mainCalls, "showCollectTree")).size());

        // A report collected already cannot be collected twice.
        reports.saveCollect("R101");
        assertNotEquals(0, await(reportCalls, "showReportCa"));

        reports.cancelCollect("R102");
        assertEquals(0, await(reportCalls, "showReportXc"));
        main.showLoading();
        List<Data> after = (List<Data>) await(mainCalls, "showCollectTree");
        assertEquals(1, after.size());
        assertEquals("R101", after.get(0).getId());

        // The common reports are the company's, whatever the user collects.
        main.hideLoading();
        assertEquals(2, ((List<Data>) await(mainCalls, "showCollectList")).size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theQuickReportHeadShowsYesterdaysSalesOfTheUsersStores() {
        main.setFlag(AppConfig.address, 0);
        assertNotNull(await(mainCalls, "showUserInfoData"));
        main.deleteItem(AppConfig.apiKeyG);
        List<com.telnobex.sq.bean.respone.quickreporthead.Data> heads =
                (List<com.telnobex.sq.bean.respone.quickreporthead.Data>) await(mainCalls, "showQuickReportList");
        assertEquals(1, heads.size());
        assertEquals("销售额", heads.get(0).getKpi_T1Name());
        // Yesterday's sales of S01 and S02 from the data file's goods sales and prices.
        CompanyServer server = CompanyServer.shared();
        double expected = 0;
        for (Map.Entry<String, com.google.gson.JsonElement> store : server.data().company("DEMO01")
                .getAsJsonObject("goodsSales").entrySet()) {
            if (store.getKey().equals("S03")) {
                continue;
            }
            for (com.google.gson.JsonElement goods : server.data().company("DEMO01").getAsJsonArray("goods")) {
                com.google.gson.JsonArray days = store.getValue().getAsJsonObject()
                        .getAsJsonArray(goods.getAsJsonObject().get("goodsId").getAsString());
                if (days != null) {
                    expected += days.get(days.size() - 2).getAsInt() * goods.getAsJsonObject().get("price").getAsDouble();
                }
            }
        }
        assertEquals(expected, Double.parseDouble(heads.get(0).getKpi_T1Value()), 0.005);
        assertNull(mainCalls.get("showDataError"));
    }
    @Test
    @SuppressWarnings("unchecked")
    public void theQuickReportCardsComeInPagesAndAgreeWithTheKpiHead() {
        // The pull-to-refresh order of the quick-report tab: user, KPI head, extra cards, cards.
        main.setFlag(AppConfig.address, 0);
        await(mainCalls, "showUserInfoData");
        main.deleteItem(AppConfig.apiKeyG);
        List<com.telnobex.sq.bean.respone.quickreporthead.Data> heads =
                (List<com.telnobex.sq.bean.respone.quickreporthead.Data>) await(mainCalls, "showQuickReportList");
        await(mainCalls, "showLoadingComplete");
        main.updateRemark(AppConfig.apiKeyC, "");
        await(mainCalls, "showNoNetwork");
        // The user's to-do cards: his task, the review sent to him and the market event reported to him.
        assertEquals(3, ((List<?>) mainCalls.get("showCardDirData")).size());

        main.setStatus(AppConfig.apiKeyB, 1);
        List<com.telnobex.sq.bean.respone.carddir.Data> cards =
                (List<com.telnobex.sq.bean.respone.carddir.Data>) await(mainCalls, "showCardDirList");
        assertEquals(3, cards.size());
        com.telnobex.sq.bean.respone.carddir.Data yesterday = cards.get(2);
        assertEquals("昨日销售额", yesterday.getCardName());
        assertEquals("AskApp/APPCATE01", yesterday.getRptUrl());
        // Yesterday's sales on the card are the KPI head's.
        String value = yesterday.getContents().replaceAll(".*KpiValue:([0-9.]+);.*", "$1");
        assertEquals(Double.parseDouble(heads.get(0).getKpi_T1Value()), Double.parseDouble(value), 0.005);
        // Seven days hold more than one.
        String week = cards.get(0).getContents().replaceAll(".*KpiValue:([0-9.]+);.*", "$1");
        assertTrue(Double.parseDouble(week) > Double.parseDouble(value));

        // The next page is empty: the list says there is no more.
        main.setStatus(AppConfig.apiKeyB, 2);
        assertEquals(0, ((List<?>) await(mainCalls, "showCardDirList")).size());
        String asked = com.google.gson.JsonParser.parseString(CompanyServer.shared()
                .lastRequest("SQBusiness/goodsController/getDataAPI").json).toString();
        assertTrue(asked, asked.contains("PageNum") && asked.contains("[2]"));
    }
}
