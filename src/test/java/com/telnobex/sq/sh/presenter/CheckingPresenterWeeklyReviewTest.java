/*
 * Tests CheckingPresenter's weekly review against the stub server without any screen: the view is
 * a dynamic Proxy of CheckingView that records each callback's method name and first argument in
 * calls. reply waits until a callback of the given name is recorded, removes it and returns its
 * argument, so each reply uses up one callback, and the replies must be read in the order the
 * presenter's calls produce them. as logs a user in by opening a session and setting the static
 * token and company URL on AppConfig, so the user last passed to as is the one every later request
 * runs as. Week ids are the ISO week-based year times 100 plus the week number.
 */
package com.telnobex.sq.sh.presenter;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.request.checking.ReportData;
import com.telnobex.sq.bean.request.checking.ReportQuestionData;
import com.telnobex.sq.bean.respone.checking.CheckingData;
import com.telnobex.sq.bean.respone.checking.CheckingResBean;
import com.telnobex.sq.bean.respone.checking.CheckingResBeanList;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.view.CheckingView;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config2.AppConfig;

/**
 * Weekly review: a review of this week drafted, filed and sent, then read and commented on by its
 * recipient. (Its screens wait for the task assistant and report screens to join the build.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class CheckingPresenterWeeklyReviewTest {

    private CompanyServer server;
    /**
     * Filled by the proxy's callbacks and drained by reply; both sides lock on the list because
     * await polls it while the presenter's replies arrive.
     */
    private final List<Object[]> calls = new ArrayList<>();

    @Before
    public void setUp() {
        server = AccountTestSupport.freshServer();
    }

    /** A presenter for the user, logged in on the replacement server. */
    private CheckingReportPresenter as(String userName) {
        JsonObject user = server.data().findUser(server.data().company("DEMO01"), userName);
        // The session token and the company URL are statics of AppConfig, so they are replaced for
        // every presenter at once.
        AppConfig.accessToken = server.data().openSession(user);
        AppConfig.companyServerUrl = server.url() + "DEMO01/";
        AppConfig.loggedOut = true;
        // Every view method is answered alike: it records its name and its first argument, or null
        // when called without arguments, and returns null.
        CheckingView view = (CheckingView) Proxy.newProxyInstance(CheckingView.class.getClassLoader(),
                new Class<?>[]{CheckingView.class}, (proxy, method, args) -> {
                    synchronized (calls) {
                        calls.add(new Object[]{method.getName(), args == null ? null : args[0]});
                    }
                    return null;
                });
        return new CheckingPresenter(view);
    }

    private Object reply(String name) {
        // A one-element array, because the lambda cannot assign a local variable of the method.
        Object[] found = new Object[1];
        await(() -> {
            synchronized (calls) {
                for (Object[] c : calls) {
                    if (c[0].equals(name)) {
                        // Removing while iterating is allowed here only because the loop returns
                        // at once, so the iterator is never advanced again.
                        calls.remove(c);
                        found[0] = c[1];
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    /**
     * Each review is of type 1 and goes to u1002; focus is a parameter so the refusal test can
     * pass it empty.
     */
    private static ReportData review(int week, String focus) {
        ReportData data = new ReportData();
        data.setDimensionId(week);
        data.setType(1);
        data.setReview("周销售未达成目标");
        data.setFocus(focus);
        data.setPlan("下周加强生鲜陈列");
        data.setRender("u1002");
        return data;
    }

    @Test
    public void aReviewIsDraftedFiledSentReadAndCommented() {
        CheckingReportPresenter zhangsan = as("zhangsan");
        zhangsan.loadFpCalendarDateData();
        // The calendar status reports the review as open with "1".
        assertEquals("1", ((CheckingResBean) reply("showCheckingItemStatus")).getBody().getData().getIsOpen());

        zhangsan.loadFpWeekList();
        List<CheckingData> weeks = ((CheckingResBeanList) reply("showCheckingListDetail")).getBody().getData();
        // Eight weeks come back, this week first, marked by flagBat 1 and flag 0 until its review
        // is filed.
        assertEquals(8, weeks.size());
        CheckingData thisWeek = weeks.get(0);
        assertEquals(1, thisWeek.getFlagBat());
        assertEquals(0, thisWeek.getFlag());
        LocalDate today = LocalDate.now();
        // In week 7 of week-based year Y the id is Y times 100 plus 7, Y07 written out.
        assertEquals(today.get(IsoFields.WEEK_BASED_YEAR) * 100 + today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR), thisWeek.getId());

        zhangsan.loadFpCalendarDates(thisWeek.getId() + "");
        List<CheckingData> days = ((CheckingResBeanList) reply("showCheckingListPage")).getBody().getData();
        // One day per day of the week so far: ISO values run from Monday 1 to Sunday 7, so on a
        // Wednesday three days come back.
        assertEquals(today.getDayOfWeek().getValue(), days.size());
        zhangsan.loadFpSolutionList();
        assertEquals(3, ((CheckingResBeanList) reply("showCheckingListSummary")).getBody().getData().size());

        ReportQuestionData question = new ReportQuestionData();
        question.setTitle("客流下降");
        question.setSolutionId("3");
        // The first argument "0" saves a draft and "1" files the review, as the two success
        // messages show.
        zhangsan.submitReport("0", review(thisWeek.getId(), "客流"), Collections.singletonList(question), null);
        assertEquals("保存成功", ((CheckingResBean) reply("showCheckingResultAgain")).getBody().getInfo());
        zhangsan.submitReport("1", review(thisWeek.getId(), "客流"), Collections.singletonList(question), null);
        CheckingResBean filed = (CheckingResBean) reply("showCheckingResultAgain");
        assertEquals("提交成功", filed.getBody().getInfo());
        // One review a week.
        zhangsan.submitReport("1", review(thisWeek.getId(), "客流"), Collections.emptyList(), null);
        assertEquals("本周复盘已提交", reply("showCheckSuccess"));
        zhangsan.loadFpWeekList();
        // After filing, this week's flag in the list becomes 1.
        assertEquals(1, ((CheckingResBeanList) reply("showCheckingListDetail")).getBody().getData().get(0).getFlag());
        // Asks for the user's own reports with type "0", page 1, ten per page.
        zhangsan.loadMyFpReports("0", 1, 10);
        CheckingData mine = ((CheckingResBeanList) reply("showCheckingList")).getBody().getData().get(0);
        assertEquals(thisWeek.getSweekYearCn(), mine.getSweekYearCn());
        int id = mine.getId();

        CheckingReportPresenter lisi = as("lisi");
        // The recipient asks for reviews sent to them: key apiKeyD with Type 2 and page 1 in the
        // parameter string.
        lisi.loadFpTrendList(AppConfig.apiKeyD, "@UserID=[],@Type=[2],@PageNum=[1]");
        List<CheckingData> sentToMe = ((CheckingResBeanList) reply("showCheckingItems")).getBody().getData();
        assertEquals(id, sentToMe.get(0).getId());
        lisi.loadReportDetail(id + "");
        CheckingResBean detail = (CheckingResBean) reply("showCheckingItemUpdate");
        assertEquals("张三", detail.getBody().getData().getSqFpReport().getUserName());
        assertEquals("开展促销活动", detail.getBody().getData().getQuestions().get(0).getSolutionTitle());
        // The comment is added on the review's id as user u1002; its callback is only awaited, not
        // checked.
        lisi.addReportComment(id + "", "收到，下周跟进", "u1002");
        reply("showCheckingItemDetail");
        lisi.loadReportDetail(id + "");
        assertEquals("收到，下周跟进", ((CheckingResBean) reply("showCheckingItemUpdate")).getBody().getData().getComments().get(0).getComment());
        // The stored report at index 1 of weeklyReview.reports records u1002 among its readers
        // once the review was read.
        JsonObject stored = server.data().company("DEMO01").getAsJsonObject("weeklyReview").getAsJsonArray("reports").get(1).getAsJsonObject();
        assertTrue(stored.getAsJsonArray("readers").toString().contains("u1002"));
    }

    @Test
    public void aReviewWithoutItsFocusIsRefused() {
        CheckingReportPresenter zhangsan = as("zhangsan");
        LocalDate today = LocalDate.now();
        // The same week id as the server gives for this week, worked out from today.
        int week = today.get(IsoFields.WEEK_BASED_YEAR) * 100 + today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
        zhangsan.submitReport("1", review(week, ""), Collections.emptyList(), null);
        // An empty focus is refused with its message before anything is filed.
        assertEquals("重点关注未填写！", reply("showCheckSuccess"));
    }
}
