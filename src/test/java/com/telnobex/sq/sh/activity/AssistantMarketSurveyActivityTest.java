/*
 * Drives the market survey activity through its menu grid, its create list and the pages these
 * push as fragments. setUp logs in before each test, and the tests read or change the company's
 * JSON on the server to set up cases and to check what was saved. Pages are found by fragment tag,
 * popups such as store trees and keypads through the application's latest popup window, and
 * dialogs through ShadowDialog or DialogHelper.dialog. Helpers leave the activity on shared
 * starting points, and activity.fragmentStack is read to count the open pages. Intent extras
 * choose the start: tag 1 opens the create list directly and a data bundle opens a list as a
 * message would.
 */
package com.telnobex.sq.sh.activity;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.GoodsTestSupport;
import com.telnobex.sq.sh.fragment.InputBarCodeFragment;
import com.telnobex.sq.sh.fragment.QRCodeFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MarketCreateFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkAddGoodsFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkComRecordMoreListFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkComlistMarketFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkComadGoodsFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.FreshSupplierFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkEventCreatMarketFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkEventDscMarketFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkEventReadListFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkEventRecordListFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkInstantMarketFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkLocationFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkRecordDscListFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkRecordListFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkRecordMoreListFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkSurveyMarketFragment;
import com.telnobex.sq.sh.presenter.MarketSurveyPresenter;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Market survey: the survey records, an instant survey and a list survey priced on the keypad, the event records, an event reported to the user, and who has read it, an event's store and people pickers. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class AssistantMarketSurveyActivityTest {

    /**
     * Path of the survey detail request; its last request body is searched for the id of the
     * survey that was opened.
     */
    private static final String SURVEY_DETAIL = "SQBusiness/sdSurveyController/selectSurveyDetail";

    /**
     * Returned by the login in setUp; its data() is the company JSON that the tests edit and
     * check, and lastRequest shows what the app sent.
     */
    private CompanyServer server;

    @Before
    public void setUp() {
        // The pages of earlier tests stay subscribed to the event bus; each test starts with a new one.
        GoodsTestSupport.forgetSubscribers();
        server = AssistantSession.logIn("zhangsan");
    }

    /**
     * Searches the company's marketEvents in order for the id and returns the live JsonObject, so
     * edits to it change the server's data. Returns null when no event has that id.
     */
    private JsonObject event(String id) {
        for (JsonElement e : server.data().company("DEMO01").getAsJsonArray("marketEvents")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Reading a reported event records a read on the server. A delete of that event sent for a
     * user who is not its creator leaves it in place, and back then unwinds every page.
     */
    @Test
    public void anEventReportedToTheUserIsOpenedAndCountsAsRead() {
        Assistant_MarketSurveyActivity activity = Robolectric.buildActivity(Assistant_MarketSurveyActivity.class,
                new Intent().putExtra("name", "商品市调")).setup().get();
        GridView menu = activity.findViewById(R.id.daily_cheked_gv);
        // The grid has three tiles. As the tests use them, 0 is the create list, 1 the survey
        // records and 2 the event records.
        assertEquals(3, menu.getAdapter().getCount());
        menu.performItemClick(null, 2, 2);

        ListView events = (ListView) AssistantSession.view(activity, MkEventRecordListFragment.TAG, R.id.record_all_lv);
        // Two events are visible to this user, and the list is used only once both have come.
        await(() -> events.getAdapter() != null && events.getAdapter().getCount() == 2);
        // Newest first: zhangsan's own event, then lisi's reported to him.
        MarketList reported = (MarketList) events.getAdapter().getItem(1);
        assertEquals("对手门店矿泉水降价", reported.getTitle());
        // Tapping row 1 opens the reported event's detail page.
        events.performItemClick(null, 1, 1);

        TextView note = (TextView) AssistantSession.view(activity, MkEventDscMarketFragment.CLASS_TAG, R.id.claiman_note_tv);
        // The note is filled from the event's detail reply, and by then the server has stored one
        // read for EV1.
        await(() -> "对面超市矿泉水550ml卖1.5元".equals(note.getText().toString()));
        assertEquals(1, event("EV1").getAsJsonArray("reads").size());

        // The read-record link pushes the list of people the event was reported to.
        AssistantSession.view(activity, MkEventDscMarketFragment.CLASS_TAG, R.id.read_record_tv).performClick();
        ListView reportedTo = (ListView) AssistantSession.view(activity, MkEventReadListFragment.TAG, R.id.shop_all_lv);
        await(() -> reportedTo.getAdapter() != null && reportedTo.getAdapter().getCount() == 1);
        // Three pages are open: event records, the event and its read list.
        assertEquals(3, activity.fragmentStack.size());

        // Only its creator may delete an event.
        MkEventDscMarketFragment detail = (MkEventDscMarketFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MkEventDscMarketFragment.CLASS_TAG);
        // A presenter built on the detail page sends the delete directly, with no menu in between.
        new MarketSurveyPresenter(detail).deleteEvent("EV1");
        await(() -> server.lastRequest("SQBusiness/sdEventController/deleteEvent") != null);
        // The reply is handled some time after the request is seen, so 300 ms more pass before the
        // checks. EV1 keeps its title and no page was closed.
        long until = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > until);
        assertEquals("对手门店矿泉水降价", event("EV1").get("title").getAsString());
        assertEquals(3, activity.fragmentStack.size());

        // Back returns through the pages to the menu.
        activity.onBackPressed();
        activity.onBackPressed();
        activity.onBackPressed();
        // Three backs close the three pages, and the stack is empty once the last one has gone.
        await(() -> activity.fragmentStack.isEmpty());
    }

    @Test
    public void anInstantSurveyFromTheToDoIsSavedWithTwoGoodsPricedOnTheKeypad() {
        // Extra tag 1 opens the create list at once, and row 2 of that list is the instant survey.
        Assistant_MarketSurveyActivity activity = Robolectric.buildActivity(Assistant_MarketSurveyActivity.class,
                new Intent().putExtra("tag", 1).putExtra("name", "商品市调")).setup().get();
        ((ListView) AssistantSession.view(activity, MarketCreateFragment.TAG, R.id.fresh_lv)).performItemClick(null, 2, 2);
        AssistantSession.view(activity, MkInstantMarketFragment.TAG, R.id.shop_type).performClick();
        // Tapping the store field opens a tree of stores in a popup, read here from the
        // application's latest popup window.
        View stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await(() -> AssistantSession.treeRow(stores, "人民路店") != null);
        AssistantSession.treeRow(stores, "人民路店").performClick();
        ((EditText) AssistantSession.view(activity, MkInstantMarketFragment.TAG, R.id.claiman_title)).setText("周末饮料市调");
        AssistantSession.view(activity, MkInstantMarketFragment.TAG, R.id.claiman_location).performClick();
        // The place field pushes the place page, and place 0 of its two is picked.
        ListView places = (ListView) AssistantSession.view(activity, MkLocationFragment.TAG, R.id.task_cate_lv);
        await(() -> places.getAdapter() != null && places.getAdapter().getCount() == 2);
        places.performItemClick(null, 0, 0);

        // Each goods goes through its own add page, and the prices are typed key by key.
        addGoods(activity, "6901234500011", "矿泉水550ml", "1.5");
        addGoods(activity, "6901234500028", "红烧牛肉面", "4.5");
        AssistantSession.view(activity, MkInstantMarketFragment.TAG, R.id.sure_btn).performClick();

        com.google.gson.JsonArray surveys = server.data().company("DEMO01").getAsJsonArray("marketSurveys");
        // The company starts with two surveys, so the new one is the third. The request check
        // confirms it came through saveImmSurvey.
        await(() -> surveys.size() == 3 && server.lastRequest("SQBusiness/sdSurveyController/saveImmSurvey") != null);
        JsonObject survey = surveys.get(2).getAsJsonObject();
        assertEquals("周末饮料市调", survey.get("title").getAsString());
        assertEquals(2, survey.getAsJsonArray("goods").size());
        // Prices are stored as the strings typed on the keypad, in the order the goods were added.
        assertEquals("1.5", survey.getAsJsonArray("goods").get(0).getAsJsonObject().get("surveyPrice").getAsString());
        assertEquals("4.5", survey.getAsJsonArray("goods").get(1).getAsJsonObject().get("surveyPrice").getAsString());
    }

    /** Adds a goods to the instant survey, its price typed on the keypad and saved with the keypad's last key. */
    private void addGoods(Assistant_MarketSurveyActivity activity, String barcode, String name, String price) {
        // Each call opens a fresh add-goods page from the survey.
        AssistantSession.view(activity, MkInstantMarketFragment.TAG, R.id.claiman_goods).performClick();
        // The page waits (behind its waiting dialog) for the display and promotion tags before the keypad is of use.
        RecyclerView tags = (RecyclerView) AssistantSession.view(activity, MkAddGoodsFragment.TAG, R.id.display_rv);
        // The tags adapter being set is the sign that the page's first replies are in.
        await(() -> tags.getAdapter() != null);
        ((EditText) AssistantSession.view(activity, MkAddGoodsFragment.TAG, R.id.code_goods_et)).setText(barcode);
        ((EditText) AssistantSession.view(activity, MkAddGoodsFragment.TAG, R.id.claiman_type)).setText(name);
        // Tapping the price field opens the keypad popup.
        AssistantSession.view(activity, MkAddGoodsFragment.TAG, R.id.claiman_pay).performClick();
        View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await(() -> keypad.findViewById(R.id.key_cl_4) != null);
        // Each character is the tag of its key, so "1.5" taps 1, then the point, then 5.
        for (char key : price.toCharArray()) {
            keypad.findViewWithTag(String.valueOf(key)).performClick();
        }
        keypad.findViewById(R.id.key_cl_4).performClick();
        // The add page is removed once the goods is handed back to the survey, and the next goods
        // can only be added after that.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(MkAddGoodsFragment.TAG) == null);
    }

    /**
     * The records page counts what is left to do. Its mine tab opens the user's finished survey,
     * and that survey's more link opens all of its records.
     */
    @Test
    public void theSurveyRecordsShowWhatIsLeftAndOpenTheUsersSurvey() {
        Assistant_MarketSurveyActivity activity = Robolectric.buildActivity(Assistant_MarketSurveyActivity.class,
                new Intent().putExtra("name", "商品市调")).setup().get();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 1, 1);

        // All: zhangsan's instant survey and the two lists he surveys; left to do: the open list and the saved instant survey.
        ListView records = (ListView) AssistantSession.view(activity, MkRecordListFragment.TAG, R.id.record_all_lv);
        // All three records load before the to-do count is read.
        await(() -> records.getAdapter() != null && records.getAdapter().getCount() == 3);
        TextView toDo = (TextView) AssistantSession.view(activity, MkRecordListFragment.TAG, R.id.record_join);
        await(() -> "待完成 2".equals(toDo.getText().toString()));

        ((RadioButton) AssistantSession.view(activity, MkRecordListFragment.TAG, R.id.record_my)).setChecked(true);
        // The mine tab leaves two rows, and the second is survey SV1.
        await(() -> records.getAdapter().getCount() == 2 && "SV1".equals(((MarketList) records.getAdapter().getItem(1)).getSurveyId()));
        records.performItemClick(null, 1, 1);

        TextView place = (TextView) AssistantSession.view(activity, MkRecordMoreListFragment.TAG, R.id.shop_location_tv);
        // The line ends with the survey's state once its details are in, so the wait uses that
        // ending.
        await(() -> place.getText().toString().endsWith("已完成"));
        // The line joins store, submitter, time, the word 在, place and state, separated by two
        // spaces each.
        assertEquals("人民路店  张三  2024-01-25 10:00:00  在  人民路对面  已完成", place.getText().toString());
        ListView goods = (ListView) AssistantSession.view(activity, MkRecordMoreListFragment.TAG, R.id.record_all_lv);
        assertEquals(1, goods.getAdapter().getCount());
        // The list was stopped: no second survey is offered.
        assertEquals(android.view.View.GONE, AssistantSession.view(activity, MkRecordMoreListFragment.TAG, R.id.sure_area_ll).getVisibility());
        // Two pages are open: the records list and this survey.
        assertEquals(2, activity.fragmentStack.size());

        // Its "more" opens all of the survey's records.
        AssistantSession.view(activity, MkRecordMoreListFragment.TAG, R.id.record_more_tv).performClick();
        TextView title = (TextView) AssistantSession.view(activity, MkRecordDscListFragment.TAG, R.id.txtvTitle);
        // The title shows the list name at once, while its records come from the detail request,
        // which must carry SV1.
        assertEquals("春节礼盒市调", title.getText().toString());
        await(() -> server.lastRequest(SURVEY_DETAIL) != null && server.lastRequest(SURVEY_DETAIL).json.contains("SV1"));
    }

    /**
     * A ListView hands an old row back as convertView when it builds another. A row first used for
     * a not-started list must show the submitter line again when it is reused for a started one.
     */
    @Test
    public void aRecordRowReusedFromANotStartedListShowsItsSubmitter() {
        Assistant_MarketSurveyActivity activity = Robolectric.buildActivity(Assistant_MarketSurveyActivity.class,
                new Intent().putExtra("name", "商品市调")).setup().get();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 1, 1);
        ListView records = (ListView) AssistantSession.view(activity, MkRecordListFragment.TAG, R.id.record_all_lv);
        // All three records are needed before they are sorted into the two kinds.
        await(() -> records.getAdapter() != null && records.getAdapter().getCount() == 3);

        // Each index starts at -1. The loop keeps the last row of each kind, and a flag of 2 is
        // the kind the test treats as not started.
        int notStarted = -1;
        int started = -1;
        for (int i = 0; i < 3; i++) {
            if (((MarketList) records.getAdapter().getItem(i)).getFlag() == 2) {
                notStarted = i;
            } else {
                started = i;
            }
        }
        // The not-started row is built first and then passed back as convertView for a started
        // row, so the check sees a reused view.
        View row = records.getAdapter().getView(notStarted, null, records);
        row = records.getAdapter().getView(started, row, records);
        assertEquals(View.VISIBLE, row.findViewById(R.id.document_by_tv).getVisibility());
    }

    /** On a phone tall enough to show the goods list between the page's other rows. */
    @Test
    @Config(qualifiers = "h800dp")
    public void aListLeftToDoOpensWithItsGoodsIsNotSavedWithoutAStoreAndGetsAGoodsPricedOnTheKeypad() {
        Assistant_MarketSurveyActivity activity = Robolectric.buildActivity(Assistant_MarketSurveyActivity.class,
                new Intent().putExtra("name", "商品市调")).setup().get();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 1, 1);
        ListView records = (ListView) AssistantSession.view(activity, MkRecordListFragment.TAG, R.id.record_all_lv);
        await(() -> records.getAdapter() != null && records.getAdapter().getCount() == 3);

        ((RadioButton) AssistantSession.view(activity, MkRecordListFragment.TAG, R.id.record_join)).setChecked(true);
        // The to-do tab leaves two rows, and the second is list ML1.
        await(() -> records.getAdapter().getCount() == 2 && "ML1".equals(((MarketList) records.getAdapter().getItem(1)).getListId()));
        records.performItemClick(null, 1, 1);

        // The list's two goods, not yet surveyed.
        RecyclerView goods = (RecyclerView) AssistantSession.view(activity, MkSurveyMarketFragment.TAG, R.id.good_rv);
        // The list's two goods arrive with its details; the count line under them reads 共2商品.
        await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2);
        assertEquals("共2商品", ((TextView) AssistantSession.view(activity, MkSurveyMarketFragment.TAG, R.id.sure_tv)).getText().toString());

        // Saving before a store is picked is refused before any request goes out, so
        // saveListSurvey has no last request.
        AssistantSession.view(activity, MkSurveyMarketFragment.TAG, R.id.sure_btn).performClick();
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("SQBusiness/sdSurveyController/saveListSurvey"));

        AssistantSession.view(activity, MkSurveyMarketFragment.TAG, R.id.shop_type).performClick();
        View stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await(() -> AssistantSession.treeRow(stores, "解放路店") != null);
        AssistantSession.treeRow(stores, "解放路店").performClick();
        AssistantSession.view(activity, MkSurveyMarketFragment.TAG, R.id.claiman_location).performClick();
        ListView places = (ListView) AssistantSession.view(activity, MkLocationFragment.TAG, R.id.task_cate_lv);
        await(() -> places.getAdapter() != null && places.getAdapter().getCount() == 2);
        // Place 1 of the two is picked, and the page returns to the survey.
        places.performItemClick(null, 1, 1);
        // Rows are laid out asynchronously, so row 0 exists only once the list has children.
        await(() -> goods.getChildCount() > 0);
        // Tapping a goods row opens the price keypad for it.
        goods.getChildAt(0).findViewById(R.id.layout_content).performClick();
        View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await(() -> keypad.findViewById(R.id.key_cl_4) != null);
        // Key 8 and then the last key price the first goods and save the survey.
        keypad.findViewWithTag("8").performClick();
        keypad.findViewById(R.id.key_cl_4).performClick();

        com.google.gson.JsonArray surveys = server.data().company("DEMO01").getAsJsonArray("marketSurveys");
        // The saved list survey becomes the third in the company's data.
        await(() -> surveys.size() == 3);
        JsonObject priced = surveys.get(2).getAsJsonObject().getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals("8", priced.get("surveyPrice").getAsString());
    }

    /**
     * The event page's scan button pushes the scanner in mode 3 as a third page.
     */
    @Test
    public void theEventPagesScanButtonOpensTheScannerForAnEventsGoods() {
        Assistant_MarketSurveyActivity activity = Robolectric.buildActivity(Assistant_MarketSurveyActivity.class,
                new Intent().putExtra("name", "商品市调")).setup().get();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 0, 0);
        ListView create = (ListView) AssistantSession.view(activity, MarketCreateFragment.TAG, R.id.fresh_lv);
        // Row 1 of the create list is the entry for a new event record.
        assertEquals("创建事件记录", create.getAdapter().getItem(1));
        create.performItemClick(null, 1, 1);

        AssistantSession.view(activity, MkEventCreatMarketFragment.TAG, R.id.code_scan_img).performClick();
        // Looking the view up waits for the scanner page to be shown; the value itself is not
        // used.
        AssistantSession.view(activity, QRCodeFragment.CLASS_NAME, R.id.rltBackRoot);
        QRCodeFragment scan = (QRCodeFragment) activity.getSupportFragmentManager().findFragmentByTag(QRCodeFragment.CLASS_NAME);
        // Mode 3 hands the code back to the event page.
        assertEquals(3, scan.mode);
        // Three pages are open: the create list, the event page and the scanner.
        assertEquals(3, activity.fragmentStack.size());
    }

    /**
     * Row 0 of the create list is a new goods list. Saving it without a title is refused before
     * any request; with a title it is stored.
     */
    @Test
    public void aGoodsListNeedsItsTitleAndIsSavedForItsCreator() {
        Assistant_MarketSurveyActivity activity = Robolectric.buildActivity(Assistant_MarketSurveyActivity.class,
                new Intent().putExtra("name", "商品市调")).setup().get();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 0, 0);
        ((ListView) AssistantSession.view(activity, MarketCreateFragment.TAG, R.id.fresh_lv)).performItemClick(null, 0, 0);

        android.view.View save = AssistantSession.view(activity, MkComlistMarketFragment.CLASS_NAME, R.id.sure_btn);
        save.performClick();
        assertEquals("请输入市调标题", ShadowToast.getTextOfLatestToast());
        // The refusal happens in the page, so no insert request was sent.
        assertNull(server.lastRequest("SQBusiness/sdListController/insertSurveyList"));

        ((EditText) AssistantSession.view(activity, MkComlistMarketFragment.CLASS_NAME, R.id.claiman_title)).setText("中秋月饼市调");
        save.performClick();
        com.google.gson.JsonArray lists = server.data().company("DEMO01").getAsJsonArray("marketLists");
        // The company starts with two lists, so the saved one is the third.
        await(() -> lists.size() == 3);
        JsonObject saved = lists.get(2).getAsJsonObject();
        assertEquals("中秋月饼市调", saved.get("title").getAsString());
        // creator and status are as the server stored them for this save.
        assertEquals("u1001", saved.get("creator").getAsString());
        assertEquals(0, saved.get("status").getAsInt());
    }

    /** The edit page of the user's saved event EV2, opened from the event records. */
    private static View savedEventsPage(Assistant_MarketSurveyActivity activity, int id) {
        // The caller has already opened the event records tile; two events load before row 0 is
        // used.
        ListView events = (ListView) AssistantSession.view(activity, MkEventRecordListFragment.TAG, R.id.record_all_lv);
        await(() -> events.getAdapter() != null && events.getAdapter().getCount() == 2);
        // The newest row is EV2, the user's own saved event, and tapping it opens the edit page.
        assertEquals("新开生鲜店", ((MarketList) events.getAdapter().getItem(0)).getTitle());
        events.performItemClick(null, 0, 0);
        EditText note = (EditText) AssistantSession.view(activity, MkEventCreatMarketFragment.TAG, R.id.claiman_note_et);
        // The edit page fills its note from the event's detail reply, so the returned view is read
        // only after that.
        await(() -> "解放路新开一家生鲜店".equals(note.getText().toString()));
        return AssistantSession.view(activity, MkEventCreatMarketFragment.TAG, id);
    }

    /** Waits for the dialog that the save opens and taps its button. */
    private static void answerSaved(int button) {
        // The wait ends only on a showing dialog whose message view is a TextView reading 保存成功.
        // The instanceof check also rules out a missing view before the cast.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.message) instanceof TextView
                && "保存成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString()));
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /**
     * EV2 is reopened after its place was changed and saved. The place picked before is shown
     * again, and a second save keeps PL1.
     */
    @Test
    public void aSavedEventOpensForEditingWithItsDetailsAndIsSavedAgainWithItsPlace() {
        // Status 0 is set before the activity is built, so the list and detail replies carry it.
        event("EV2").addProperty("status", 0);
        Assistant_MarketSurveyActivity activity = Robolectric.buildActivity(Assistant_MarketSurveyActivity.class,
                new Intent().putExtra("name", "商品市调")).setup().get();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 2, 2);
        savedEventsPage(activity, R.id.place_tv).performClick();
        // Opening the page sent a detail request for EV2.
        assertTrue(server.lastRequest("SQBusiness/sdEventController/selectEventDetail").json.contains("EV2"));
        ListView places = (ListView) AssistantSession.view(activity, MkLocationFragment.TAG, R.id.task_cate_lv);
        await(() -> places.getAdapter() != null && places.getAdapter().getCount() == 2);
        places.performItemClick(null, 0, 0);
        // The place page closes on a pick, and the wait ensures the edit page is back on top
        // before save is tapped.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(MkLocationFragment.TAG) == null);
        AssistantSession.view(activity, MkEventCreatMarketFragment.TAG, R.id.sure_btn).performClick();
        // The saved dialog's negative button is tapped, so no submission goes out.
        answerSaved(R.id.negativeButton);

        // Opened again, it keeps the place picked and saves.
        activity.onBackPressed();
        // Reopened from the records, the page shows the place that was saved with it.
        TextView place = (TextView) savedEventsPage(activity, R.id.place_tv);
        assertEquals("人民路对面", place.getText().toString());
        AssistantSession.view(activity, MkEventCreatMarketFragment.TAG, R.id.sure_btn).performClick();
        answerSaved(R.id.negativeButton);
        // PL1 is the id of place 0, the one picked.
        assertEquals("PL1", event("EV2").get("placeId").getAsString());
    }

    @Test
    public void anEventSubmittedWithNobodyToReportToIsRefusedAndStaysSaved() {
        event("EV2").addProperty("status", 0);
        // An empty reportTo array leaves the event with nobody to report to.
        event("EV2").add("reportTo", new JsonArray());
        Assistant_MarketSurveyActivity activity = Robolectric.buildActivity(Assistant_MarketSurveyActivity.class,
                new Intent().putExtra("name", "商品市调")).setup().get();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 2, 2);
        View save = savedEventsPage(activity, R.id.sure_btn);
        save.performClick();
        // The positive button submits the event and sends status "1".
        answerSaved(R.id.positiveButton);

        // The refusal comes back as the server's reply, not as a failure of the app: the page lets the user go on.
        await(() -> server.lastRequest("SQBusiness/sdEventController/saveEventRecord").json.contains("\"status\":\"1\"") && save.isEnabled());
        // No toast is shown for the refusal.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The server kept the event at status 0.
        assertEquals(0, event("EV2").get("status").getAsInt());
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void anEventsStoreAndPeoplePickersTakeOnlyWhatIsTicked() {
        Assistant_MarketSurveyActivity activity = Robolectric.buildActivity(Assistant_MarketSurveyActivity.class,
                new Intent().putExtra("name", "商品市调")).setup().get();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 0, 0);
        ((ListView) AssistantSession.view(activity, MarketCreateFragment.TAG, R.id.fresh_lv)).performItemClick(null, 1, 1);
        TextView store = (TextView) AssistantSession.view(activity, MkEventCreatMarketFragment.TAG, R.id.shop_type);
        store.performClick();
        View stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Waiting for the second store means the tree's rows are in. Only 人民路店's checkbox is then
        // ticked.
        await(() -> AssistantSession.treeRow(stores, "解放路店") != null);
        AssistantSession.treeRow(stores, "人民路店").findViewById(R.id.cb_select_tree).performClick();
        // The popup's confirm button takes the ticked rows, and the field shows just the one
        // store.
        stores.findViewById(R.id.sure_btn).performClick();
        assertEquals("人民路店", store.getText().toString());

        TextView people = (TextView) AssistantSession.view(activity, MkEventCreatMarketFragment.TAG, R.id.claiman_type);
        people.performClick();
        View tree = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The people show under their department once it is opened.
        await(() -> AssistantSession.treeRow(tree, "人民路店") != null);
        // Tapping the department row itself, not its checkbox, opens it.
        AssistantSession.treeRow(tree, "人民路店").performClick();
        await(() -> AssistantSession.treeRow(tree, "zhangsan (店长)") != null);
        // The person is ticked by checkbox. The field then shows only the name, without the role
        // shown in the tree.
        AssistantSession.treeRow(tree, "zhangsan (店长)").findViewById(R.id.cb_select_tree).performClick();
        tree.findViewById(R.id.sure_btn).performClick();
        assertEquals("zhangsan", people.getText().toString());
    }

    /**
     * After place 1 is picked, opening the place page again starts with PL2 as the chosen place.
     */
    @Test
    public void theEventsPlaceIsShownPickedWhenItsPlaceIsChosenAgain() {
        Assistant_MarketSurveyActivity activity = Robolectric.buildActivity(Assistant_MarketSurveyActivity.class,
                new Intent().putExtra("name", "商品市调")).setup().get();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 0, 0);
        ((ListView) AssistantSession.view(activity, MarketCreateFragment.TAG, R.id.fresh_lv)).performItemClick(null, 1, 1);
        AssistantSession.view(activity, MkEventCreatMarketFragment.TAG, R.id.place_tv).performClick();
        ListView places = (ListView) AssistantSession.view(activity, MkLocationFragment.TAG, R.id.task_cate_lv);
        await(() -> places.getAdapter() != null && places.getAdapter().getCount() == 2);
        // Place 1 is picked, and the place page closes.
        places.performItemClick(null, 1, 1);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(MkLocationFragment.TAG) == null);

        AssistantSession.view(activity, MkEventCreatMarketFragment.TAG, R.id.place_tv).performClick();
        // The lookup waits for the reopened place page to be shown before its fragment is read.
        AssistantSession.view(activity, MkLocationFragment.TAG, R.id.task_cate_lv);
        // selLocation holds the id of the place already chosen.
        assertEquals("PL2", ((MkLocationFragment) activity.getSupportFragmentManager().findFragmentByTag(MkLocationFragment.TAG)).selLocation);
    }

    /** The goods page of a new goods list, as the list's goods row opens it. */
    private static Assistant_MarketSurveyActivity newListsGoodsPage() {
        // Tile 0, row 0, then the list's goods field: the goods search page is left on top.
        Assistant_MarketSurveyActivity activity = Robolectric.buildActivity(Assistant_MarketSurveyActivity.class,
                new Intent().putExtra("name", "商品市调")).setup().get();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 0, 0);
        ((ListView) AssistantSession.view(activity, MarketCreateFragment.TAG, R.id.fresh_lv)).performItemClick(null, 0, 0);
        AssistantSession.view(activity, MkComlistMarketFragment.CLASS_NAME, R.id.claiman_goods).performClick();
        return activity;
    }

    /**
     * A goods found by name is ticked and added, and the titled list is submitted. It then opens
     * on its own page, which requests it by id.
     */
    @Test
    public void aNewListGetsGoodsFoundByNameIsSubmittedAndOpensOnItsOwnPage() {
        Assistant_MarketSurveyActivity activity = newListsGoodsPage();
        ((EditText) AssistantSession.view(activity, MkComadGoodsFragment.CLASS_NAME, R.id.claiman_search)).setText("矿泉水");
        AssistantSession.view(activity, MkComadGoodsFragment.CLASS_NAME, R.id.search_img).performClick();
        RecyclerView found = (RecyclerView) AssistantSession.view(activity, MkComadGoodsFragment.CLASS_NAME, R.id.good_rv);
        // Both the adapter and the laid-out children must show the one goods before its tick box
        // is reached.
        await(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1 && found.getChildCount() == 1);
        found.getChildAt(0).findViewById(R.id.check_right).performClick();
        AssistantSession.view(activity, MkComadGoodsFragment.CLASS_NAME, R.id.sure_btn).performClick();

        // The search page closes on confirm, and the list page then shows one goods.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(MkComadGoodsFragment.CLASS_NAME) == null);
        RecyclerView listed = (RecyclerView) AssistantSession.view(activity, MkComlistMarketFragment.CLASS_NAME, R.id.good_rv);
        await(() -> listed.getAdapter() != null && listed.getAdapter().getItemCount() == 1);

        ((EditText) AssistantSession.view(activity, MkComlistMarketFragment.CLASS_NAME, R.id.claiman_title)).setText("中秋饮料市调");
        AssistantSession.view(activity, MkComlistMarketFragment.CLASS_NAME, R.id.sure_btn).performClick();
        // The page's own question, not a dialog that an earlier test's screen left showing or opened late.
        await(() -> com.telnobex.sq.sh.viewbyself.DialogHelper.dialog != null && com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.isShowing()
                && ((android.content.ContextWrapper) com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.getContext()).getBaseContext() == activity);
        // The question's positive button submits the list.
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.findViewById(R.id.positiveButton).performClick();
        JsonObject saved = server.data().company("DEMO01").getAsJsonArray("marketLists").get(2).getAsJsonObject();
        // saved is the third list in the company data, and its status turns 1 once the submission
        // is handled.
        await(() -> saved.get("status").getAsInt() == 1);
        TextView title = (TextView) AssistantSession.view(activity, MkComRecordMoreListFragment.TAG, R.id.txtvTitle);
        String byId = "SQBusiness/sdListController/selectSurveyListById";
        // The list's own page requests it by the id the server gave the saved list.
        await(() -> server.lastRequest(byId) != null && server.lastRequest(byId).json.contains(saved.get("id").getAsString()));
        assertEquals("中秋饮料市调", title.getText().toString());
    }

    @Test
    public void theGoodsPageTakesSeveralSuppliers() {
        Assistant_MarketSurveyActivity activity = newListsGoodsPage();
        // The supplier field pushes the supplier page.
        AssistantSession.view(activity, MkComadGoodsFragment.CLASS_NAME, R.id.claiman_type).performClick();
        ListView suppliers = (ListView) AssistantSession.view(activity, FreshSupplierFragment.TAG, R.id.lv_tree_cate);
        await(() -> suppliers.getAdapter() != null && suppliers.getAdapter().getCount() == 2);
        // flag holds 2 when the page is opened from the goods page.
        assertEquals(2, ((FreshSupplierFragment) activity.getSupportFragmentManager().findFragmentByTag(FreshSupplierFragment.TAG)).flag);
        for (int i = 0; i < 2; i++) {
            // Rows are built straight from the adapter and their checkboxes clicked, one per
            // supplier.
            suppliers.getAdapter().getView(i, null, suppliers).findViewById(R.id.task_sel_cb).performClick();
        }
        AssistantSession.view(activity, FreshSupplierFragment.TAG, R.id.sure_btn).performClick();

        TextView picked = (TextView) AssistantSession.view(activity, MkComadGoodsFragment.CLASS_NAME, R.id.claiman_type);
        // The field lists the picked suppliers and ends with their count, 2.
        await(() -> "果园直供田园蛋业等2个".equals(picked.getText().toString()));
    }

    /** The records page of the menu, on the tab given. */
    private static ListView records(Assistant_MarketSurveyActivity activity, int tab) {
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 1, 1);
        // Tile 1 is the records page. All three rows load before the tab changes, and each tab
        // used here leaves two.
        ListView records = (ListView) AssistantSession.view(activity, MkRecordListFragment.TAG, R.id.record_all_lv);
        await(() -> records.getAdapter() != null && records.getAdapter().getCount() == 3);
        ((RadioButton) AssistantSession.view(activity, MkRecordListFragment.TAG, tab)).setChecked(true);
        await(() -> records.getAdapter().getCount() == 2);
        return records;
    }

    @Test
    public void aSurveyOfAListStillOpenIsMadeAgain() {
        // isStop 0 on every list keeps SV1's list open, so its survey page offers the list again.
        for (JsonElement e : server.data().company("DEMO01").getAsJsonArray("marketLists")) {
            e.getAsJsonObject().addProperty("isStop", 0);
        }
        Assistant_MarketSurveyActivity activity = Robolectric.buildActivity(Assistant_MarketSurveyActivity.class,
                new Intent().putExtra("name", "商品市调")).setup().get();
        ListView records = records(activity, R.id.record_my);
        await(() -> "SV1".equals(((MarketList) records.getAdapter().getItem(1)).getSurveyId()));
        // Row 1 on the mine tab is SV1, and tapping it opens its survey page.
        records.performItemClick(null, 1, 1);
        // Once the survey is shown, its list is offered again.
        TextView place = (TextView) AssistantSession.view(activity, MkRecordMoreListFragment.TAG, R.id.shop_location_tv);
        await(() -> place.getText().toString().endsWith("已完成"));
        View again = AssistantSession.view(activity, MkRecordMoreListFragment.TAG, R.id.sure_btn);
        assertTrue(again.isShown());
        // The button that offers the list again pushes the survey page for a new round.
        again.performClick();

        // The list's goods, to be surveyed again.
        RecyclerView goods = (RecyclerView) AssistantSession.view(activity, MkSurveyMarketFragment.TAG, R.id.good_rv);
        await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        // SV1's list is ML2, and its goods are requested again by id.
        assertTrue(server.lastRequest("SQBusiness/sdListController/selectSurveyListById").json.contains("ML2"));
    }

    @Test
    public void aSavedInstantSurveyOpensItsOwnRecords() {
        Assistant_MarketSurveyActivity activity = Robolectric.buildActivity(Assistant_MarketSurveyActivity.class,
                new Intent().putExtra("name", "商品市调")).setup().get();
        ListView records = records(activity, R.id.record_join);
        // The to-do tab's first row is the saved instant survey SV2.
        await(() -> "SV2".equals(((MarketList) records.getAdapter().getItem(0)).getSurveyId()));
        records.performItemClick(null, 0, 0);
        // The own-records link opens the survey's records page, titled with its name.
        AssistantSession.view(activity, MkInstantMarketFragment.TAG, R.id.claiman_own).performClick();

        TextView title = (TextView) AssistantSession.view(activity, MkRecordDscListFragment.TAG, R.id.txtvTitle);
        assertEquals("解放路口即时市调", title.getText().toString());
        // The records come from the detail request, which must carry SV2.
        await(() -> server.lastRequest(SURVEY_DETAIL) != null && server.lastRequest(SURVEY_DETAIL).json.contains("SV2"));
    }

    /**
     * The instant survey is set up as in the save test. Its code field then leads to the scanner,
     * and the typed code opens the add page with that goods filled in.
     */
    @Test
    public void aBarcodeTypedOnTheScanPageOfAnInstantSurveyOpensItsGoods() {
        Assistant_MarketSurveyActivity activity = Robolectric.buildActivity(Assistant_MarketSurveyActivity.class,
                new Intent().putExtra("tag", 1).putExtra("name", "商品市调")).setup().get();
        ((ListView) AssistantSession.view(activity, MarketCreateFragment.TAG, R.id.fresh_lv)).performItemClick(null, 2, 2);
        AssistantSession.view(activity, MkInstantMarketFragment.TAG, R.id.shop_type).performClick();
        View stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await(() -> AssistantSession.treeRow(stores, "人民路店") != null);
        AssistantSession.treeRow(stores, "人民路店").performClick();
        ((EditText) AssistantSession.view(activity, MkInstantMarketFragment.TAG, R.id.claiman_title)).setText("周末饮料市调");
        AssistantSession.view(activity, MkInstantMarketFragment.TAG, R.id.claiman_location).performClick();
        ListView places = (ListView) AssistantSession.view(activity, MkLocationFragment.TAG, R.id.task_cate_lv);
        await(() -> places.getAdapter() != null && places.getAdapter().getCount() == 2);
        places.performItemClick(null, 0, 0);

        // The code field opens the scanner, and its input-code button switches to typing by hand.
        AssistantSession.view(activity, MkInstantMarketFragment.TAG, R.id.claiman_code).performClick();
        AssistantSession.view(activity, QRCodeFragment.CLASS_NAME, R.id.imgvInputCode).performClick();
        ((EditText) AssistantSession.view(activity, InputBarCodeFragment.CLASS_NAME, R.id.edtBarCode)).setText("6901234500011");
        AssistantSession.view(activity, InputBarCodeFragment.CLASS_NAME, R.id.btnInputBarCode).performClick();

        EditText name = (EditText) AssistantSession.view(activity, MkAddGoodsFragment.TAG, R.id.claiman_type);
        // The page fills in the code once its tag lists have come.
        EditText code = (EditText) AssistantSession.view(activity, MkAddGoodsFragment.TAG, R.id.code_goods_et);
        await(() -> "6901234500011".equals(code.getText().toString()));
        // The name arrives after the code, from the lookup of that bar code.
        await(() -> "矿泉水550ml".equals(name.getText().toString()));
    }

    @Test
    public void aListsMoreButtonFromAMessageOpensTheListAgain() {
        // type 1 with a list id and title opens the list's page straight away, as a message does.
        android.os.Bundle message = new android.os.Bundle();
        message.putInt("type", 1);
        message.putString("id", "ML1");
        message.putString("title", "端午饮料市调");
        Assistant_MarketSurveyActivity activity = Robolectric.buildActivity(Assistant_MarketSurveyActivity.class,
                new Intent().putExtra("name", "商品市调").putExtra("data", message)).setup().get();
        TextView created = (TextView) AssistantSession.view(activity, MkComRecordMoreListFragment.TAG, R.id.create_info_tv);
        // The creation line appears once the list's details have come.
        await(() -> created.getText().toString().contains("创建于"));

        AssistantSession.view(activity, MkComRecordMoreListFragment.TAG, R.id.record_more_tv).performClick();
        // Two pages are open, and the records page's view must exist before its title is read.
        await(() -> activity.fragmentStack.size() == 2 && activity.fragmentStack.get(1).getView() != null);
        assertEquals("端午饮料市调", ((TextView) activity.fragmentStack.get(1).getView().findViewById(R.id.txtvTitle)).getText().toString());
    }

    /**
     * Selecting all and then searching again asks first, because the search drops the ticks. The
     * new results start unticked and can all be ticked again.
     */
    @Test
    public void selectAllTicksTheGoodsOfANewSearch() {
        Assistant_MarketSurveyActivity activity = newListsGoodsPage();
        ((EditText) AssistantSession.view(activity, MkComadGoodsFragment.CLASS_NAME, R.id.claiman_search)).setText("矿泉水");
        View search = AssistantSession.view(activity, MkComadGoodsFragment.CLASS_NAME, R.id.search_img);
        search.performClick();
        RecyclerView found = (RecyclerView) AssistantSession.view(activity, MkComadGoodsFragment.CLASS_NAME, R.id.good_rv);
        await(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        // Select-all ticks the one found goods, and the count line reads 1 商品.
        View selectAll = AssistantSession.view(activity, MkComadGoodsFragment.CLASS_NAME, R.id.good_allsel_tv);
        TextView count = (TextView) AssistantSession.view(activity, MkComadGoodsFragment.CLASS_NAME, R.id.selected_tv);
        selectAll.performClick();
        assertEquals("1 商品", count.getText().toString());

        // A new search asks first, as it drops what is ticked; its goods are all ticked again.
        RecyclerView.Adapter<?> first = found.getAdapter();
        // first is kept so the later wait can tell a new adapter from the old one.
        search.performClick();
        await(() -> com.telnobex.sq.sh.viewbyself.DialogHelper.dialog != null && com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.isShowing()
                && ((android.content.ContextWrapper) com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.getContext()).getBaseContext() == activity);
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.findViewById(R.id.positiveButton).performClick();
        // A new adapter with the same goods, and nothing ticked.
        await(() -> found.getAdapter() != first && found.getAdapter().getItemCount() == 1);
        assertEquals("0 商品", count.getText().toString());
        selectAll.performClick();
        assertEquals("1 商品", count.getText().toString());
        // With a goods ticked again, the confirm button is enabled.
        assertTrue(AssistantSession.view(activity, MkComadGoodsFragment.CLASS_NAME, R.id.sure_btn).isEnabled());
    }

    /**
     * The place page's new-place dialog filters what is typed into its name; an accepted name is
     * then saved and listed as a third place.
     */
    @Test
    public void aNewPlaceNameTakesOnlyTheAllowedCharactersAndNoMoreThanTwenty() {
        Assistant_MarketSurveyActivity activity = Robolectric.buildActivity(Assistant_MarketSurveyActivity.class,
                new Intent().putExtra("tag", 1).putExtra("name", "商品市调")).setup().get();
        ((ListView) AssistantSession.view(activity, MarketCreateFragment.TAG, R.id.fresh_lv)).performItemClick(null, 2, 2);
        AssistantSession.view(activity, MkInstantMarketFragment.TAG, R.id.claiman_location).performClick();
        ListView places = (ListView) AssistantSession.view(activity, MkLocationFragment.TAG, R.id.task_cate_lv);
        await(() -> places.getAdapter() != null && places.getAdapter().getCount() == 2);
        // The place page's confirm button opens the dialog for a new place name.
        AssistantSession.view(activity, MkLocationFragment.TAG, R.id.sure_btn).performClick();
        EditText name = com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.findViewById(R.id.input_et);

        // A pasted name with a character other than Chinese, letters and digits is refused whole.
        name.getText().append("人民路#2店");
        assertEquals("", name.getText().toString());
        // A name full at 20 characters takes nothing more typed in its middle.
        String full = "解放路口东侧第二个红绿灯旁的大超市门口前";
        name.getText().append(full);
        name.getText().insert(2, "南");
        assertEquals(full, name.getText().toString());

        // The name is saved as the third place in the company data, and the list shows three.
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.findViewById(R.id.positiveButton).performClick();
        JsonArray saved = server.data().company("DEMO01").getAsJsonArray("marketPlaces");
        await(() -> saved.size() == 3 && places.getAdapter().getCount() == 3);
        assertEquals(full, saved.get(2).getAsJsonObject().get("name").getAsString());
    }

    /**
     * The saved instant survey SV2 is opened, given a store, title and place, and saved.
     */
    @Test
    public void aSavedInstantSurveyKeptInEditingCanBeSavedAgain() {
        Assistant_MarketSurveyActivity activity = Robolectric.buildActivity(Assistant_MarketSurveyActivity.class,
                new Intent().putExtra("name", "商品市调")).setup().get();
        ListView records = records(activity, R.id.record_join);
        await(() -> "SV2".equals(((MarketList) records.getAdapter().getItem(0)).getSurveyId()));
        records.performItemClick(null, 0, 0);
        AssistantSession.view(activity, MkInstantMarketFragment.TAG, R.id.shop_type).performClick();
        View stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await(() -> AssistantSession.treeRow(stores, "解放路店") != null);
        AssistantSession.treeRow(stores, "解放路店").performClick();
        ((EditText) AssistantSession.view(activity, MkInstantMarketFragment.TAG, R.id.claiman_title)).setText("解放路口即时市调");
        AssistantSession.view(activity, MkInstantMarketFragment.TAG, R.id.claiman_location).performClick();
        ListView places = (ListView) AssistantSession.view(activity, MkLocationFragment.TAG, R.id.task_cate_lv);
        await(() -> places.getAdapter() != null && places.getAdapter().getCount() == 2);
        places.performItemClick(null, 1, 1);

        View save = AssistantSession.view(activity, MkInstantMarketFragment.TAG, R.id.sure_btn);
        save.performClick();
        // Waits until the save dialog is up with its negative button.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton) != null);
        // "Keep editing": the survey stays open and can be saved again.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        // The save button is enabled again once the dialog is answered.
        await(save::isEnabled);
    }

    /** On a phone tall enough to show the goods list between the page's other rows. */
    @Test
    @Config(qualifiers = "h800dp")
    public void aDigitTypedInsideAFullPriceOfAListsGoodsIsTheOneDropped() {
        // isStop 0 keeps the list open, so its survey can be made again.
        for (JsonElement e : server.data().company("DEMO01").getAsJsonArray("marketLists")) {
            e.getAsJsonObject().addProperty("isStop", 0);
        }
        Assistant_MarketSurveyActivity activity = Robolectric.buildActivity(Assistant_MarketSurveyActivity.class,
                new Intent().putExtra("name", "商品市调")).setup().get();
        ListView records = records(activity, R.id.record_my);
        await(() -> "SV1".equals(((MarketList) records.getAdapter().getItem(1)).getSurveyId()));
        records.performItemClick(null, 1, 1);
        TextView place = (TextView) AssistantSession.view(activity, MkRecordMoreListFragment.TAG, R.id.shop_location_tv);
        await(() -> place.getText().toString().endsWith("已完成"));
        AssistantSession.view(activity, MkRecordMoreListFragment.TAG, R.id.sure_btn).performClick();
        RecyclerView goods = (RecyclerView) AssistantSession.view(activity, MkSurveyMarketFragment.TAG, R.id.good_rv);
        await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        AssistantSession.view(activity, MkSurveyMarketFragment.TAG, R.id.shop_type).performClick();
        View stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await(() -> AssistantSession.treeRow(stores, "人民路店") != null);
        AssistantSession.treeRow(stores, "人民路店").performClick();
        AssistantSession.view(activity, MkSurveyMarketFragment.TAG, R.id.claiman_location).performClick();
        ListView places = (ListView) AssistantSession.view(activity, MkLocationFragment.TAG, R.id.task_cate_lv);
        await(() -> places.getAdapter() != null && places.getAdapter().getCount() == 2);
        places.performItemClick(null, 0, 0);

        // The single goods row is laid out before it is tapped.
        await(() -> goods.getChildCount() == 1);
        goods.getChildAt(0).findViewById(R.id.layout_content).performClick();
        View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The keypad's 填写详情 key opens the full add page for the goods.
        await(() -> keypad.findViewWithTag("填写详情") != null);
        keypad.findViewWithTag("填写详情").performClick();

        EditText price = (EditText) AssistantSession.view(activity, com.telnobex.sq.sh.fragment.find.marketsurvey.MkSurveyAddGoodsFragment.TAG, R.id.goods_pay_tv);
        // 12.345 already has three decimals.
        price.setText("12.345");
        // A 9 typed after "12.3" makes too many decimals: the 9 goes, the rest stays.
        price.getText().insert(4, "9");
        assertEquals("12.345", price.getText().toString());
    }
}
