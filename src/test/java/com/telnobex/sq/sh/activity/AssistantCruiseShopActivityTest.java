/*
 * Robolectric tests of store inspection, run in two ways: through a CruiseShopPresenter2 wired to
 * a proxy CruiseShopView that records every view call, and through Assistant_CruiseShopActivity
 * and its fragments by clicking real views. Both run against the stub company server with zhangsan
 * logged in. Presenter results are read with reply(name), and the server's stored state is read
 * through inspection(), the DEMO01 company's "inspection" JSON. Helpers create an inspection
 * (newInspection), submit its scores (submit) and walk the rectification statistics down to one
 * task (openTheTaskOfOneProblem). Results that arrive asynchronously are waited for by polling
 * with await.
 */
package com.telnobex.sq.sh.activity;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import app.event.EventMessage;

import com.donkingliang.labels.LabelsView;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.request.cruiseshop.CruiseShopCheck;
import com.telnobex.sq.bean.request.cruiseshop.CruiseShopRecord;
import com.telnobex.sq.bean.request.cruiseshop.DeductionList;
import com.telnobex.sq.bean.request.cruiseshop.Rate;
import com.telnobex.sq.bean.request.cruiseshop.SqToolXjMain;
import com.telnobex.sq.bean.request.cruiseshop.SqToolXjProblemRecord;
import com.telnobex.sq.bean.request.cruiseshop.XjMain;
import com.telnobex.sq.bean.respone.appraise.BaseRespone;
import com.telnobex.sq.bean.respone.appraise.EvaluateReportBean;
import com.telnobex.sq.bean.respone.commonreport.Chart.DataChart;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop_new.Detail;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.find.cruiseshop.AddRecordFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.InspectionScoreFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.OldStartVisitFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.ProblemRectFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.RetifictionStatiFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.SelectCatesFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.SelectScoreFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.SmORInsRecordFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.StartVisitFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.VisitCheckFragment;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter2;
import com.telnobex.sq.sh.view.CruiseShopView;
import com.telnobex.sq.stub.server.CompanyServer;
import com.telnobex.sq.view.DialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Store inspection: an inspection scored, with a problem, submitted and rated; its rectification;
 * an ad-hoc check and a special report; the score statistics; and the refusal of an inspection
 * without a store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class AssistantCruiseShopActivityTest {

    /**
     * Returned by the login; tests read its last requests and its company data.
     */
    private CompanyServer server;
    /**
     * One entry per view call: the method name and its first argument, or null when there are
     * none. Every access locks the list, because the proxy handler adds entries while reply()
     * polls and removes them.
     */
    private final List<Object[]> calls = new ArrayList<>();
    /**
     * Built fresh for each test around the recording proxy view.
     */
    private CruiseShopPresenter presenter;

    @Before
    public void setUp() {
        server = AssistantSession.logIn("zhangsan");
        // Every CruiseShopView method lands in this handler, so the presenter's replies are
        // recorded instead of shown.
        CruiseShopView view = (CruiseShopView) Proxy.newProxyInstance(CruiseShopView.class.getClassLoader(),
                new Class<?>[]{CruiseShopView.class}, (proxy, method, args) -> {
                    synchronized (calls) {
                        calls.add(new Object[]{method.getName(), args == null ? null : args[0]});
                    }
                    // A proxy must not return null for a primitive boolean return type, because
                    // unboxing it would throw NullPointerException, so boolean methods answer
                    // false. Every other method gets null.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        presenter = new CruiseShopPresenter2(view);
    }

    /** Waits for the view call of that name and returns its argument. */
    private Object reply(String name) {
        // One-element holder, because the lambda cannot assign a local variable.
        Object[] found = new Object[1];
        await(() -> {
            synchronized (calls) {
                // Takes the earliest recorded call of that name and removes it, so two calls of
                // the same name are consumed one per reply(), as with the two evaluateReport
                // replies. The removal happens inside the for-each loop, but returning straight
                // away ends the iteration before any ConcurrentModificationException.
                for (Object[] c : calls) {
                    if (c[0].equals(name)) {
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
     * Creates a self-check-off inspection of the given store on sheet SH1 with fixed time range,
     * sign and location. It asserts code 0, using the server's info as the failure message, and
     * returns the new inspection id.
     */
    private String newInspection(String storeId) {
        SqToolXjMain main = new SqToolXjMain();
        main.setIsSelfCheck("0");
        main.setStoreId(storeId);
        main.setSheetId("SH1");
        main.setTimeRange("TR1");
        main.setSignId("SG1");
        main.setOperationState(1);
        main.setLocation("人民路88号");
        presenter.insertMainInspection(main, Collections.singletonList("9201"));
        CruiseShopBeanRes created = (CruiseShopBeanRes) reply("showInspectionCreated");
        assertEquals(created.getBody().getInfo(), 0, created.getBody().getCode());
        return created.getBody().getData().getId();
    }

    /**
     * Saves scores for the inspection: a deduction of the given points on item I1, and rate R2 for
     * item I5. The worked totals are in the tests' own comments.
     */
    private void submit(String id, double deduction) {
        DeductionList d = new DeductionList();
        d.setItemsId("I1");
        d.setMainId(id);
        d.setScore(deduction);
        Rate good = new Rate();
        good.setItemsId("I5");
        good.setMainId(id);
        good.setRateId("R2");
        presenter.saveInspectionScores(Collections.singletonList(good), Collections.singletonList(d), id, "SH1", 2);
        CruiseShopBeanRes saved = (CruiseShopBeanRes) reply("showInspectionScoresSaved");
        assertEquals(saved.getBody().getInfo(), 0, saved.getBody().getCode());
    }

    /**
     * The DEMO01 inspection object on the server, whose mains, temporaries and specials arrays the
     * tests read directly.
     */
    private JsonObject inspection() {
        return server.data().company("DEMO01").getAsJsonObject("inspection");
    }

    @Test
    public void anInspectionIsScoredWithAProblemSubmittedListedAndRatedOnce() {
        Assistant_CruiseShopActivity activity = Robolectric.buildActivity(Assistant_CruiseShopActivity.class,
                new Intent().putExtra("name", "巡店巡检")).setup().get();
        GridView grid = activity.findViewById(R.id.daily_cheked_gv);
        // The tile grid has ten entries. Later tests use tile 0 to start an inspection, tile 4 for
        // the ad-hoc check and tile 9 for the rectification statistics.
        assertEquals(10, grid.getAdapter().getCount());
        // Waits for the screen's startup request to reach the server before going on.
        await(() -> server.lastRequest("SQBusiness/inspectController/checkCacheNew") != null);

        String id = newInspection("S01");
        presenter.loadInspectionScoreSheet(id);
        CruiseShopBeanRes_n sheet = (CruiseShopBeanRes_n) reply("showInspectionScoreSheet");
        // The new inspection's sheet comes back with three final-list entries, the store name of
        // S01, and two stars.
        assertEquals(3, sheet.getBody().getData().getFinalList().size());
        assertEquals("人民路店", sheet.getBody().getData().getDetail().getShopName());
        assertEquals(2, sheet.getBody().getData().getStars().size());

        SqToolXjProblemRecord problem = new SqToolXjProblemRecord();
        problem.setItemsId("I1");
        problem.setDesc("地面有积水");
        problem.setImg("upload/1/floor.jpg");
        // Correction "1" marks the problem as one to rectify, which the list row later counts
        // (correction 1).
        problem.setCorrection("1");
        presenter.saveProblemRecord(problem, id);
        assertEquals(0, ((CruiseShopBeanRes) reply("showProblemSaved")).getBody().getCode());

        // 100 points: 5 deducted on I1, and I5 rated "良" (30 of 40).
        submit(id, 5);
        presenter.loadInspectionScoreSheet(id);
        Detail detail = ((CruiseShopBeanRes_n) reply("showInspectionScoreSheet")).getBody().getData().getDetail();
        assertEquals(85, detail.getScore());

        String today = LocalDate.now().toString();
        // The range covers seven days ending today (today minus 6 through today), for store S01
        // only.
        presenter.loadInspectionList(1, 20, 1, LocalDate.now().minusDays(6).toString(), today,
                Collections.singletonList("S01"), "", 0, 0);
        CruiseShopBody reports = (CruiseShopBody) reply("showInspectionList");
        CruiseList row = reports.getData().getList().get(0);
        assertEquals("85", row.getTotal());
        assertEquals(1, row.getCorrection());

        EvaluateReportBean rating = new EvaluateReportBean();
        rating.setId(id);
        rating.setScore(90);
        rating.setAdvice("检查细致");
        presenter.evaluateReport(rating);
        assertEquals(0, ((BaseRespone) reply("showBaseResult")).getBody().getCode());
        // A second rating of the same report is refused with the message that it was already
        // rated.
        presenter.evaluateReport(rating);
        BaseRespone again = (BaseRespone) reply("showBaseResult");
        assertEquals("该报告已评价", again.getBody().getInfo());
    }

    @Test
    public void openedOnTheRecordsBackLeavesTheScreen() {
        Assistant_CruiseShopActivity activity = Robolectric.buildActivity(Assistant_CruiseShopActivity.class,
                new Intent().putExtra("tag", 7).putExtra("name", "门店巡检")).setup().get();
        // With tag 7 the screen opens on the records fragment, which is located by its TAG.
        AssistantSession.view(activity, SmORInsRecordFragment.TAG, R.id.txtvTitle);

        // Back from the fragment the screen was opened on finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startingAnInspectionWithoutAStoreIsRefused() {
        Assistant_CruiseShopActivity activity = Robolectric.buildActivity(Assistant_CruiseShopActivity.class,
                new Intent().putExtra("name", "巡店巡检")).setup().get();
        GridView grid = activity.findViewById(R.id.daily_cheked_gv);
        await(() -> server.lastRequest("SQBusiness/inspectController/checkCacheNew") != null);
        // Tile 0 opens the start-visit page. Pressing confirm with no store picked gives a toast
        // and sends no insert request.
        grid.performItemClick(null, 0, 0);
        AssistantSession.view(activity, StartVisitFragment.TAG, R.id.sure_btn).performClick();
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("SQBusiness/inspectionController/insertMainInspectionNew"));

        // The server refuses a store that is not the user's as well.
        SqToolXjMain main = new SqToolXjMain();
        // S03 is not one of zhangsan's stores, so the server itself refuses it with the same
        // message.
        main.setStoreId("S03");
        main.setSheetId("SH1");
        presenter.insertMainInspection(main, Collections.emptyList());
        assertEquals("请选择门店", ((CruiseShopBeanRes) reply("showInspectionCreated")).getBody().getInfo());
    }

    @Test
    public void anInspectionStartedFromTheToDoKeepsTheTimeRangePicked() {
        // Opened from a to-do (id XD1, tag 11), the start-visit page is shown directly.
        Assistant_CruiseShopActivity activity = Robolectric.buildActivity(Assistant_CruiseShopActivity.class, new Intent()
                .putExtra("id", "XD1").putExtra("tag", 11).putExtra("name", "门店巡检")).setup().get();
        AssistantSession.view(activity, StartVisitFragment.TAG, R.id.shop_rl).performClick();
        // The store picker is a popup window, and its tree rows load asynchronously.
        View stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await(() -> AssistantSession.treeRow(stores, "人民路店") != null);
        AssistantSession.treeRow(stores, "人民路店").performClick();
        AssistantSession.view(activity, StartVisitFragment.TAG, R.id.score_area_rl).performClick();
        ListView sheets = (ListView) AssistantSession.view(activity, SelectScoreFragment.TAG, R.id.score_list);
        await(() -> sheets.getChildCount() > 0);
        sheets.getChildAt(0).findViewById(R.id.name_tv).performClick();

        AssistantSession.view(activity, StartVisitFragment.TAG, R.id.time_area_rl).performClick();
        ListView ranges = (ListView) AssistantSession.view(activity, SelectScoreFragment.TAG, R.id.score_list);
        // The time-range list has three rows; the second one (index 1) is picked.
        await(() -> ranges.getChildCount() == 3);
        assertEquals("12:00-18:00", ((TextView) ranges.getChildAt(1).findViewById(R.id.name_tv)).getText().toString());
        ranges.getChildAt(1).performClick();
        TextView range = (TextView) AssistantSession.view(activity, StartVisitFragment.TAG, R.id.time_tv);
        await(() -> "12:00-18:00".equals(range.getText().toString()));
        AssistantSession.view(activity, StartVisitFragment.TAG, R.id.sure_btn).performClick();

        // The created inspection must carry the store and the range picked on the page.
        await(() -> inspection().getAsJsonArray("mains").size() == 1);
        JsonObject main = inspection().getAsJsonArray("mains").get(0).getAsJsonObject();
        assertEquals("S01", main.get("storeId").getAsString());
        assertEquals("12:00-18:00", main.get("timeRange").getAsString());
    }

    /** The option labels shown for an item of an option group, once its row is laid out. */
    private static LabelsView optionLabels(View view) {
        if (view instanceof LabelsView && view.getVisibility() == View.VISIBLE && ((LabelsView) view).getChildCount() > 0) {
            return (LabelsView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LabelsView found = optionLabels(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tall screen, so that the score sheet lays out its rows. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void anOptionPickedOnTheScoreSheetIsTheOneSubmittedAfterThePreview() {
        // The score page subscribes only while no earlier page holds this process-wide flag.
        SQApplication.debugMode = false;
        Assistant_CruiseShopActivity activity = Robolectric.buildActivity(Assistant_CruiseShopActivity.class,
                new Intent().putExtra("name", "巡店巡检")).setup().get();
        await(() -> server.lastRequest("SQBusiness/inspectController/checkCacheNew") != null);
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 0, 0);
        AssistantSession.view(activity, StartVisitFragment.TAG, R.id.shop_rl).performClick();
        View stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await(() -> AssistantSession.treeRow(stores, "人民路店") != null);
        AssistantSession.treeRow(stores, "人民路店").performClick();
        AssistantSession.view(activity, StartVisitFragment.TAG, R.id.score_area_rl).performClick();
        ListView sheets = (ListView) AssistantSession.view(activity, SelectScoreFragment.TAG, R.id.score_list);
        await(() -> sheets.getChildCount() > 0);
        sheets.getChildAt(0).findViewById(R.id.name_tv).performClick();
        AssistantSession.view(activity, StartVisitFragment.TAG, R.id.sure_btn).performClick();

        // The service item rated "良" (R2) instead of its default "优", saved, previewed and submitted.
        View sheet = AssistantSession.view(activity, InspectionScoreFragment.TAG, R.id.project_score_list);
        // Rows appear only after layout, hence the tall screen qualifier on this test.
        await(() -> optionLabels(sheet) != null);
        assertEquals("良", ((TextView) optionLabels(sheet).getChildAt(1)).getText().toString());
        // Label index 1 reads "良" (rate R2) and replaces the default.
        optionLabels(sheet).getChildAt(1).performClick();
        View save = AssistantSession.view(activity, InspectionScoreFragment.TAG, R.id.sure_tv);
        // The first press saves and brings up a preview dialog, which is left through its negative
        // button.
        save.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        // Once the button reads "提交" and no waiting dialog is showing, the second press submits.
        await(() -> "提交".equals(((TextView) save).getText().toString())
                && (DialogHelper.getInstance().getWaitingDialog() == null || !DialogHelper.getInstance().getWaitingDialog().isShowing()));
        save.performClick();
        JsonObject main = inspection().getAsJsonArray("mains").get(0).getAsJsonObject();
        await(() -> main.has("submitted"));
        // The server keeps rates per item, so I5 must hold the R2 chosen on the sheet.
        assertEquals("R2", main.getAsJsonObject("rates").get("I5").getAsString());
    }

    @Test
    public void aProblemToRectifyIsListedUntilItsRectificationIsSaved() {
        // Store S02, with a problem to rectify on item I3 and 10 points deducted.
        String id = newInspection("S02");
        SqToolXjProblemRecord problem = new SqToolXjProblemRecord();
        problem.setItemsId("I3");
        problem.setDesc("价签错误");
        problem.setImg("upload/1/tag.jpg");
        problem.setCorrection("1");
        presenter.saveProblemRecord(problem, id);
        reply("showProblemSaved");
        submit(id, 10);

        // Problems still to rectify, filter "1", with no store filter.
        presenter.loadProblemList(1, 20, "1", Collections.emptyList());
        CruiseList task = ((CruiseShopBeanRes) reply("showProblemRecordList")).getBody().getData().getList().get(0);
        assertEquals("价签与商品一致", task.getItemsName());

        // A rectification needs a photo; with one the problem counts as rectified.
        presenter.saveCorrectRecord(null, "解放路16号", id, task.getId(), "", "已更换价签", "u1001");
        assertEquals("请上传图片", ((CruiseShopBeanRes) reply("showCorrectRecordSaved")).getBody().getInfo());
        presenter.saveCorrectRecord(null, "解放路16号", id, task.getId(), "upload/2/new.jpg", "已更换价签", "u1001");
        assertEquals(0, ((CruiseShopBeanRes) reply("showCorrectRecordSaved")).getBody().getCode());
        // The correction detail holds the one saved record, and the to-rectify list is empty
        // afterwards.
        presenter.loadProblemCorrect(task.getId(), id);
        CruiseShopBeanRes detail = (CruiseShopBeanRes) reply("showProblemCorrect");
        assertEquals(1, detail.getBody().getData().getCorrectRecords().size());
        presenter.loadProblemList(1, 20, "1", Collections.emptyList());
        assertTrue(((CruiseShopBeanRes) reply("showProblemRecordList")).getBody().getData().getList().isEmpty());

        // Rectification statistics: one task in S02, all done.
        String today = LocalDate.now().toString();
        presenter.loadCorrectStaticFirst(today, today, "corrMissions", "desc", 1);
        CruiseShopBeanResList byStore = (CruiseShopBeanResList) reply("showCorrectStatsFirst");
        assertEquals("解放路店", byStore.getBody().getData().get(0).getStoreName());
        assertEquals("100%", byStore.getBody().getData().get(0).getFinishRate());
    }

    /** The fragment shown on top, once its view is made. */
    private static <T extends Fragment> T top(Assistant_CruiseShopActivity activity, Class<T> type) {
        // One-element holder, because the lambda cannot assign a local variable.
        Fragment[] found = new Fragment[1];
        await(() -> {
            found[0] = null;
            // Every visible fragment overwrites the previous one, so the last visible one in the
            // manager's list wins.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                found[0] = f.isVisible() ? f : found[0];
            }
            // Waits until that fragment is of the asked type and its view exists.
            return type.isInstance(found[0]) && found[0].getView() != null;
        });
        return type.cast(found[0]);
    }

    /** The first row of a statistics level, once listed, with its store or sheet cell tapped. */
    private static void tapFirstRow(Assistant_CruiseShopActivity activity) {
        ListView rows = top(activity, RetifictionStatiFragment.class).getView().findViewById(R.id.retifiction_lv);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // Asks the adapter for row 0 directly instead of a laid-out child, then clicks that row's
        // first cell.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_tv_1).performClick();
    }

    /** An inspection of S02 submitted today with one problem to rectify, and the statistics opened down to its task list. */
    private Assistant_CruiseShopActivity openTheTaskOfOneProblem() {
        String id = newInspection("S02");
        SqToolXjProblemRecord problem = new SqToolXjProblemRecord();
        problem.setItemsId("I3");
        problem.setDesc("价签错误");
        problem.setImg("upload/1/tag.jpg");
        problem.setCorrection("1");
        presenter.saveProblemRecord(problem, id);
        reply("showProblemSaved");
        submit(id, 10);

        // The statistics tile, then the store, its sheet and the task.
        Assistant_CruiseShopActivity activity = Robolectric.buildActivity(Assistant_CruiseShopActivity.class,
                new Intent().putExtra("name", "巡店巡检")).setup().get();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 9, 9);
        tapFirstRow(activity);
        await(() -> top(activity, RetifictionStatiFragment.class).getView().findViewById(R.id.retifiction_lv) != null);
        tapFirstRow(activity);
        ListView tasks = top(activity, RetifictionStatiFragment.class).getView().findViewById(R.id.retifiction_lv);
        // The task level lists exactly the one problem saved above.
        await(() -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 1);
        return activity;
    }

    /** Pulls up at the end of the task list, where no more tasks come. */
    private void loadMoreTasks(Assistant_CruiseShopActivity activity) {
        ((SmartRefreshLayout) top(activity, RetifictionStatiFragment.class).getView().findViewById(R.id.refresh_smart)).autoLoadMore();
        // Waits until the third-level request asks for page 2 and the waiting dialog is gone, so
        // the paging has finished.
        await(() -> server.lastRequest("SQBusiness/correctController/selectCorrectStatic3rd").json.contains("\"page\":2")
                && DialogHelper.getInstance().getWaitingDialog() == null);
    }

    @Test
    public void aRectificationTaskOfTheStatisticsOpensItsProblem() {
        Assistant_CruiseShopActivity activity = openTheTaskOfOneProblem();
        // The id the server gave the first problem of the first inspection.
        String problemId = inspection().getAsJsonArray("mains").get(0).getAsJsonObject().getAsJsonArray("problems").get(0).getAsJsonObject().get("id").getAsString();
        ListView tasks = top(activity, RetifictionStatiFragment.class).getView().findViewById(R.id.retifiction_lv);
        // Tapping the task's row must open the problem's rectification page for that same problem
        // id.
        tasks.performItemClick(tasks.getAdapter().getView(0, null, tasks), 0, 0);

        ProblemRectFragment opened = top(activity, ProblemRectFragment.class);
        assertEquals(problemId, opened.recordId);
        await(() -> server.lastRequest("SQBusiness/correctController/selectProblemCorrect") != null);
        assertTrue(server.lastRequest("SQBusiness/correctController/selectProblemCorrect").json.contains(problemId));
        // The page fills the item name from the server's answer, which arrives asynchronously.
        await(() -> "价签与商品一致".equals(((TextView) opened.getView().findViewById(R.id.cate_tv)).getText().toString()));
    }

    @Test
    public void anAdHocCheckSavedOnItsPageIsSavedAgainAsADraftAndASpecialReportIsRecorded() {
        Assistant_CruiseShopActivity activity = Robolectric.buildActivity(Assistant_CruiseShopActivity.class,
                new Intent().putExtra("name", "巡店巡检")).setup().get();
        await(() -> server.lastRequest("SQBusiness/inspectController/checkCacheNew") != null);
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 4, 4);
        AssistantSession.view(activity, VisitCheckFragment.TAG, R.id.shop_rl).performClick();
        View stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await(() -> AssistantSession.treeRow(stores, "人民路店") != null);
        AssistantSession.treeRow(stores, "人民路店").performClick();

        // The kind: a sheet, one of its categories, then the item's row.
        AssistantSession.view(activity, VisitCheckFragment.TAG, R.id.kind_area_rl).performClick();
        ExpandableListView sheets = (ExpandableListView) AssistantSession.view(activity, SelectCatesFragment.TAG, R.id.select_elv);
        await(() -> sheets.getChildCount() > 0);
        // Expanding the first sheet adds its categories as a nested ExpandableListView at child 1.
        sheets.performItemClick(sheets.getChildAt(0), 0, 0);
        await(() -> sheets.getChildCount() > 1);
        ExpandableListView categories = (ExpandableListView) sheets.getChildAt(1);
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        await(() -> categories.getChildCount() > 1);
        // A finger on the middle of the item's row.
        View row = categories.getChildAt(1);
        // A press and release at the row's centre make the tap on the item's row.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.getWidth() / 2f, row.getHeight() / 2f, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, row.getWidth() / 2f, row.getHeight() / 2f, 0));
        TextView kind = (TextView) AssistantSession.view(activity, VisitCheckFragment.TAG, R.id.kind_tv);
        // The kind field ends with the item's name once the pick is taken.
        await(() -> kind.getText().toString().endsWith("-地面干净无杂物"));

        ((EditText) AssistantSession.view(activity, VisitCheckFragment.TAG, R.id.input_et)).setText("消防通道堆放纸箱");
        AssistantSession.view(activity, VisitCheckFragment.TAG, R.id.sure_btn).performClick();
        // The check is saved as the one temporary on the server, for S01 and item I1.
        await(() -> inspection().getAsJsonArray("temporaries").size() == 1);
        JsonObject saved = inspection().getAsJsonArray("temporaries").get(0).getAsJsonObject();
        assertEquals("S01", saved.get("storeId").getAsString());
        assertEquals("I1", saved.get("itemsId").getAsString());

        // The draft, opened again from the ad-hoc check's tile once the counts have come, is saved again.
        await(() -> DialogHelper.getInstance().getWaitingDialog() == null || !DialogHelper.getInstance().getWaitingDialog().isShowing());
        // Back returns to the tile grid.
        activity.onBackPressed();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 4, 4);
        ListView drafts = (ListView) AssistantSession.view(activity, OldStartVisitFragment.TAG, R.id.explosive_list);
        // Tile 4 now lists the one saved draft.
        await(() -> drafts.getAdapter() != null && drafts.getAdapter().getCount() == 1);
        drafts.performItemClick(null, 0, 0);
        EditText desc = (EditText) AssistantSession.view(activity, VisitCheckFragment.TAG, R.id.input_et);
        // The draft reopens with its description, store and kind filled in.
        await(() -> "消防通道堆放纸箱".equals(desc.getText().toString()));
        assertEquals("人民路店", ((TextView) AssistantSession.view(activity, VisitCheckFragment.TAG, R.id.shop_tv)).getText().toString());
        assertEquals(kind.getText().toString(), ((TextView) AssistantSession.view(activity, VisitCheckFragment.TAG, R.id.kind_tv)).getText().toString());
        desc.setText("消防通道已清空");
        AssistantSession.view(activity, VisitCheckFragment.TAG, R.id.sure_btn).performClick();
        // The wait is on the same server object fetched before, and the count stays at one, so
        // saving again updates the draft rather than adding a second one.
        await(() -> "消防通道已清空".equals(saved.get("desc").getAsString()));
        assertEquals(1, inspection().getAsJsonArray("temporaries").size());

        presenter.loadTopics();
        CruiseShopBeanResList topics = (CruiseShopBeanResList) reply("showTopics");
        // Three special-report topics are offered.
        assertEquals(3, topics.getBody().getData().size());
        CruiseShopCheck special = new CruiseShopCheck();
        special.setStoreId("S02");
        special.setTopicsId("TP1");
        CruiseShopRecord record = new CruiseShopRecord();
        record.setDesc("灭火器过期");
        presenter.saveSpecialCheck(special, Collections.emptyList(), record);
        assertEquals("提报成功", ((CruiseShopBeanRes) reply("showSpecialCheckSaved")).getBody().getInfo());
        String today = LocalDate.now().toString();
        // Today's special reports list the one just recorded, under its topic name. Deleting it
        // empties the server's specials array.
        presenter.loadSpecialCheckList(1, 20, Collections.emptyList(), today, today);
        CruiseList listed = ((CruiseShopBeanRes) reply("showSpecialCheck")).getBody().getData().getList().get(0);
        assertEquals("消防安全", listed.getTopicName());
        presenter.deleteSpecialCheckReport(listed.getId());
        assertEquals(0, ((CruiseShopBeanRes) reply("showRecordDeleted")).getBody().getCode());
        assertEquals(0, inspection().getAsJsonArray("specials").size());
    }

    @Test
    public void anAdHocDraftWithThreePhotosTakesNoFourth() {
        XjMain draft = new XjMain();
        draft.setStoreId("S01");
        draft.setItemsId("I1");
        draft.setDesc("货架缺货");
        // Three photos, comma-separated in one string, fill every photo place the draft has.
        draft.setImg("upload/1/a.jpg,upload/1/b.jpg,upload/1/c.jpg");
        draft.setOperationState(1);
        presenter.insertTempInspection(draft, Collections.emptyList());
        // The draft is stored on the server before the screen opens.
        await(() -> inspection().has("temporaries") && inspection().getAsJsonArray("temporaries").size() == 1);

        Assistant_CruiseShopActivity activity = Robolectric.buildActivity(Assistant_CruiseShopActivity.class,
                new Intent().putExtra("name", "巡店巡检")).setup().get();
        // The tile opens the drafts' list only once the counts have come.
        await(() -> ReflectionHelpers.getField(activity, "shopData") != null);
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 4, 4);
        ListView drafts = (ListView) AssistantSession.view(activity, OldStartVisitFragment.TAG, R.id.explosive_list);
        await(() -> drafts.getAdapter() != null && drafts.getAdapter().getCount() == 1);
        drafts.performItemClick(null, 0, 0);
        EditText desc = (EditText) AssistantSession.view(activity, VisitCheckFragment.TAG, R.id.input_et);
        await(() -> "货架缺货".equals(desc.getText().toString()));

        // All three photo places are taken, so the add button offers no photo source.
        AssistantSession.view(activity, VisitCheckFragment.TAG, R.id.add_img).performClick();
        // No popup window has been shown at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** The row of a score sheet's record whose name shows that description. */
    private static View recordRow(View view, String desc) {
        // Depth-first search for a name_tv whose text starts with the description, returning its
        // parent as the row. It returns null until the sheet has laid that record out.
        if (view.getId() == R.id.name_tv && ((TextView) view).getText().toString().startsWith(desc)) {
            return (View) view.getParent();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = recordRow(((ViewGroup) view).getChildAt(i), desc);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aRecordBeingEditedIsShownAgainWhenTheScreenIsRecreated() {
        // An unsubmitted inspection of S01 with one problem record and no photo.
        String id = newInspection("S01");
        SqToolXjProblemRecord problem = new SqToolXjProblemRecord();
        problem.setItemsId("I1");
        problem.setDesc("地面有积水");
        problem.setCorrection("1");
        presenter.saveProblemRecord(problem, id);
        reply("showProblemSaved");
        ActivityController<Assistant_CruiseShopActivity> screen = Robolectric.buildActivity(Assistant_CruiseShopActivity.class,
                new Intent().putExtra("name", "巡店巡检")).setup();
        await(() -> ReflectionHelpers.getField(screen.get(), "shopData") != null);
        ((GridView) screen.get().findViewById(R.id.daily_cheked_gv)).performItemClick(null, 0, 0);
        ListView drafts = (ListView) AssistantSession.view(screen.get(), OldStartVisitFragment.TAG, R.id.explosive_list);
        await(() -> drafts.getAdapter() != null && drafts.getAdapter().getCount() == 1);
        drafts.performItemClick(null, 0, 0);
        View sheet = AssistantSession.view(screen.get(), InspectionScoreFragment.TAG, R.id.project_score_list);
        await(() -> recordRow(sheet, "地面有积水") != null);
        // Tapping the record opens its edit page.
        recordRow(sheet, "地面有积水").performClick();
        // Waits for the edit page before the screen is rebuilt.
        AssistantSession.view(screen.get(), AddRecordFragment.TAG, R.id.input_dsc_et);

        // recreate() destroys the activity and builds it again, as on a configuration change.
        screen.recreate();
        // The edit page is found again by its TAG, and the description being edited must have
        // survived the rebuild.
        EditText desc = (EditText) AssistantSession.view(screen.get(), AddRecordFragment.TAG, R.id.input_dsc_et);
        assertEquals("地面有积水", desc.getText().toString());
    }

    @Test
    public void theScoreStatisticsFollowTheSubmittedScores() {
        // Two S01 inspections with 10 and 0 points deducted.
        submit(newInspection("S01"), 10);
        submit(newInspection("S01"), 0);
        String today = LocalDate.now().toString();
        presenter.loadCategoryItems(today, today);
        CruiseShopBeanRes chart = (CruiseShopBeanRes) reply("showCategoryChart");
        // A header row, then one row per store: (80 + 90) / 2.
        assertEquals("人民路店", chart.getBody().getData().getClasslist().get(1).getA_0());
        assertEquals("85.0", chart.getBody().getData().getClasslist().get(1).getD_1());
        presenter.loadCategoryBottomItems(today, today, "avg", "desc");
        CruiseShopBeanRes list = (CruiseShopBeanRes) reply("showCategoryBottomItems");
        // The bottom list counts both inspections.
        assertEquals("2", list.getBody().getData().getClasslist().get(0).getTotalCount());
        presenter.loadTrendBottomItems(today, today, Collections.emptyList(), "SH1", "avg", "asc", 1, 15);
        CruiseShopBeanRes trend = (CruiseShopBeanRes) reply("showTrendBottomItems");
        // Sorted by ascending average, the 80 of the first inspection comes before the 90 of the
        // second.
        assertEquals("80.0", trend.getBody().getData().getClasslist().get(0).getAvg());
        assertNotNull(server.lastRequest("SQBusiness/scoringStatisticsController/getTrendButtomItems"));
    }

    @Test
    public void aDateRangePickedAfterLoadingMoreListsTheTasksOfThatRange() {
        // The task level already holds one task and has paged once.
        Assistant_CruiseShopActivity activity = openTheTaskOfOneProblem();
        loadMoreTasks(activity);
        View page = top(activity, RetifictionStatiFragment.class).getView();
        // A week with no inspection.
        page.findViewById(R.id.time_tv).performClick();
        DatePickerDialog start = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 0 is January.
        start.updateDate(2020, 0, 1);
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the start date opens a second dialog, for the end date.
        await(() -> ShadowDialog.getLatestDialog() != start);
        DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
        end.updateDate(2020, 0, 7);
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the request carrying the new end date and for the waiting dialog to close.
        await(() -> server.lastRequest("SQBusiness/correctController/selectCorrectStatic3rd").json.contains("2020-01-07")
                && DialogHelper.getInstance().getWaitingDialog() == null);
        // Nothing was inspected in that week, so the list must be empty rather than keep the row
        // loaded before.
        assertEquals(0, ((ListView) page.findViewById(R.id.retifiction_lv)).getAdapter().getCount());
    }

    @Test
    public void aTaskRectifiedAfterLoadingMoreIsShownRectified() {
        Assistant_CruiseShopActivity activity = openTheTaskOfOneProblem();
        // The task level has paged once before the rectification is saved.
        loadMoreTasks(activity);
        JsonObject main = inspection().getAsJsonArray("mains").get(0).getAsJsonObject();
        String problemId = main.getAsJsonArray("problems").get(0).getAsJsonObject().get("id").getAsString();
        presenter.saveCorrectRecord(null, "解放路16号", main.get("id").getAsString(), problemId, "upload/2/new.jpg", "已更换价签", "u1001");
        assertEquals(0, ((CruiseShopBeanRes) reply("showCorrectRecordSaved")).getBody().getCode());
        // The rectification page posts this when its record is saved; the list is then rebuilt from the reply.
        ListView tasks = top(activity, RetifictionStatiFragment.class).getView().findViewById(R.id.retifiction_lv);
        // Kept so the wait can see the list get a new adapter.
        Object before = tasks.getAdapter();
        // Event 8 with the problem id makes the statistics page refetch and rebuild its list.
        EventBus.getDefault().post(new EventMessage(8, problemId));
        await(() -> tasks.getAdapter() != before);
        // The rebuilt first row shows the task as rectified.
        assertEquals("已整改", ((DataChart) tasks.getAdapter().getItem(0)).getNum());
    }

    @Test
    public void aStartDateWhoseEndIsCancelledLeavesTheStatisticsOnTheShownRange() {
        Assistant_CruiseShopActivity activity = Robolectric.buildActivity(Assistant_CruiseShopActivity.class,
                new Intent().putExtra("name", "巡店巡检")).setup().get();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 9, 9);
        View page = top(activity, RetifictionStatiFragment.class).getView();
        String first = "SQBusiness/correctController/selectCorrectStatic1st";
        // Waits for the first-level request and for its waiting dialog to close, so that time_tv
        // holds the range in effect.
        await(() -> server.lastRequest(first) != null && DialogHelper.getInstance().getWaitingDialog() == null);
        String shown = ((TextView) page.findViewById(R.id.time_tv)).getText().toString();
        page.findViewById(R.id.time_tv).performClick();
        DatePickerDialog start = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A start date is confirmed, and then the end date's dialog is cancelled.
        start.updateDate(2020, 0, 1);
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ShadowDialog.getLatestDialog() != start);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Sorted by the share rectified, the list is still fetched for the range shown.
        Object before = server.lastRequest(first);
        // Tapping the sort header sends a fresh first-level request.
        page.findViewById(R.id.item_rl_3).performClick();
        await(() -> server.lastRequest(first) != before);
        // The first ten characters of the shown range, with their dots turned into dashes, must
        // still be the startTime sent, so the cancelled pick left the range unchanged.
        assertTrue(server.lastRequest(first).json.contains(
                "\"startTime\":\"" + shown.substring(0, 10).replace(".", "-") + "\""));
    }
}
