/*
 * Exercises Assistant_FreshActivity against a CompanyServer. open logs a user in through
 * AssistantSession, then starts the activity with an Intent whose extras choose the first page: a
 * data Bundle opens a claim's detail, a tag extra a stock-take sheet, and no extra the grid of
 * features. Tests tap grid cells, menu rows, popup windows and dialog buttons, waiting with await
 * for replies and dialogs. They then check the views, the server's stored company JSON read
 * through fresh and stock, and the raw request bodies from lastRequest. DialogHelper's waiting
 * dialog being gone is taken as the sign that a page's reply has arrived.
 */
package com.telnobex.sq.sh.activity;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.find.InventoryDetailAdapter;
import com.telnobex.sq.sh.fragment.find.freshassistant.CateListsFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.ClaimantFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.CreateClaimantFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.CreateInventoryFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.CreateLostFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.DetailClaimantFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.FreshDataPortFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.FreshGoodsFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.GoodInventoryFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.GoodLostFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.ReportedLossFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.SingleValFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.SingleValListFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.StarteLostFragment;
import com.telnobex.sq.stub.server.CompanyServer;
import com.telnobex.sq.view.DialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * The fresh manager: weight collection, reviewing a claim, a new claim's store, a stock-take refused without a store, goods picked for a
 * stock-take, submitting a loss sheet. A stock-take with counted goods stops at InventoryDetailAdapter's blanked
 * Color.parseColor("").
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class FreshAssistantActivityTest {

    /**
     * Set by open; fresh and stock read through it, so both are usable only after open has run.
     */
    private CompanyServer server;
    private Assistant_FreshActivity activity;

    /**
     * The login comes before the activity is built, so the activity's first requests go out as
     * that user. The name extra is added to whatever intent the test passes in.
     */
    private void open(String user, Intent intent) {
        server = AssistantSession.logIn(user);
        activity = Robolectric.buildActivity(Assistant_FreshActivity.class, intent.putExtra("name", "生鲜管家")).setup().get();
    }

    /**
     * Called afresh inside each await and assertion rather than kept in a local, so every check
     * walks the record again from data().
     */
    private JsonObject fresh() {
        return server.data().company("DEMO01").getAsJsonObject("fresh");
    }

    /**
     * The stock count of one goods in one store. If the store id is absent, getAsJsonObject
     * returns null and the following get throws a NullPointerException.
     */
    private int stock(String store, String goods) {
        return server.data().company("DEMO01").getAsJsonObject("goodsStock").getAsJsonObject(store).get(goods).getAsInt();
    }

    /**
     * The position picks a feature: the tests use 0 for weight collection, 1 for claims and 3 for
     * losses. performItemClick is given the laid-out child, so the grid must already show that
     * cell.
     */
    private void tapGrid(int position) {
        GridView grid = activity.findViewById(R.id.daily_cheked_gv);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** Taps a menu row once the page's first reply has come: the row shown and answering taps, no loading dialog over it. */
    private void tapMenu(String tag, int position) {
        ListView menu = (ListView) AssistantSession.view(activity, tag, R.id.fresh_lv);
        // Each part guards its own case: no adapter yet, the row not yet laid out, the click
        // listener not yet set, or a loading dialog still in front of the list.
        await(() -> menu.getAdapter() != null && menu.getChildAt(position) != null && menu.getOnItemClickListener() != null
                && DialogHelper.getInstance().getWaitingDialog() == null);
        menu.performItemClick(menu.getChildAt(position), position, position);
    }

    /**
     * Waits until the latest dialog is showing and holds a positive button, then presses that
     * button. Dialogs that open after a tap would otherwise be looked for before they exist.
     */
    private void confirmDialog() {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }

    @Test
    public void collectsTheWeightPerPieceOfAGoods() {
        open("zhangsan", new Intent());
        tapGrid(0);
        ListView goods = (ListView) AssistantSession.view(activity, SingleValFragment.TAG, R.id.fresh_lv);
        // The count of 1 ties this test to the server holding a single goods for collection.
        await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 1 && goods.getChildAt(0) != null);
        goods.performItemClick(goods.getChildAt(0), 0, 0);

        RecyclerView rows = (RecyclerView) AssistantSession.view(activity, SingleValListFragment.TAG, R.id.fresh_rv);
        // At least two rows must be laid out, because the test types into rows 0 and 1.
        await(() -> rows.getAdapter() != null && rows.getChildCount() >= 2);
        ((EditText) rows.getChildAt(0).findViewById(R.id.input_sum)).setText("4");
        ((EditText) rows.getChildAt(0).findViewById(R.id.input_weight)).setText("2.5");
        ((EditText) rows.getChildAt(1).findViewById(R.id.input_sum)).setText("6");
        ((EditText) rows.getChildAt(1).findViewById(R.id.input_weight)).setText("3.5");
        AssistantSession.view(activity, SingleValListFragment.TAG, R.id.sava_btn).performClick();
        confirmDialog();

        // The request body is kept so the status assertion below can print it as its message if it
        // fails.
        await(() -> server.lastRequest("SQBusiness/freshController/saveCollection") != null);
        String sent = server.lastRequest("SQBusiness/freshController/saveCollection").json;
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The save reloads the goods list under its loading dialog: the test ends once that reply is in.
        await(() -> DialogHelper.getInstance().getWaitingDialog() == null);
        JsonObject sheet = fresh().getAsJsonArray("collectSheets").get(0).getAsJsonObject();
        assertEquals(sent, "1", sheet.get("status").getAsString());
        assertEquals("S01", sheet.get("storeId").getAsString());
        // 4 + 6 pieces from the two rows.
        assertEquals(10, sheet.get("chgNumTotal").getAsInt());
        // 0.6 equals the total weight over the total pieces, (2.5 + 3.5) / 10. The screen's
        // average in the next test differs, at 0.604.
        assertEquals(0.6, sheet.get("chgRateTotal").getAsDouble(), 1e-9);
        // The goods' own rate is stored as a string with three decimals.
        assertEquals("0.600", fresh().getAsJsonArray("collectGoods").get(0).getAsJsonObject().get("chgRate").getAsString());
    }

    @Test
    public void theAverageIsTheMeanOfTheGroupsRatiosAndALoneDecimalPointIsNoWeightYet() {
        open("zhangsan", new Intent());
        tapGrid(0);
        ListView goods = (ListView) AssistantSession.view(activity, SingleValFragment.TAG, R.id.fresh_lv);
        await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 1 && goods.getChildAt(0) != null);
        goods.performItemClick(goods.getChildAt(0), 0, 0);

        RecyclerView rows = (RecyclerView) AssistantSession.view(activity, SingleValListFragment.TAG, R.id.fresh_rv);
        await(() -> rows.getAdapter() != null && rows.getChildCount() >= 2);
        ((EditText) rows.getChildAt(0).findViewById(R.id.input_sum)).setText("4");
        // The weight is typed starting with its decimal point.
        ((EditText) rows.getChildAt(0).findViewById(R.id.input_weight)).setText(".");
        ((EditText) rows.getChildAt(0).findViewById(R.id.input_weight)).setText("2.5");
        ((EditText) rows.getChildAt(1).findViewById(R.id.input_sum)).setText("6");
        ((EditText) rows.getChildAt(1).findViewById(R.id.input_weight)).setText("3.5");
        // (2.5 / 4 + 3.5 / 6) / 2
        TextView average = (TextView) AssistantSession.view(activity, SingleValListFragment.TAG, R.id.avrage_tv);
        // 2.5 / 4 = 0.625 and 3.5 / 6 ≈ 0.5833. Their mean is about 0.6042, which is shown to
        // three places as 0.604.
        assertEquals("0.604", average.getText().toString());
    }

    @Test
    public void theMoreButtonOfTheGoodsListOpensItsMenuOnTheFirstTap() {
        open("zhangsan", new Intent());
        tapGrid(0);
        ListView goods = (ListView) AssistantSession.view(activity, SingleValFragment.TAG, R.id.fresh_lv);
        // Waiting for the loading dialog to go as well makes sure the single tap below reaches the
        // button, not a dialog over it.
        await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 1
                && DialogHelper.getInstance().getWaitingDialog() == null);
        // One performClick must be enough to show the popup; a second tap is never made.
        AssistantSession.view(activity, SingleValFragment.TAG, R.id.more_action_rl).performClick();

        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window != null && window.isShowing());
        ListView actions = window.getContentView().findViewById(R.id.win_lv);
        await(() -> actions.getChildAt(0) != null);
        Button export = actions.getChildAt(0).findViewById(R.id.win_btn);
        assertEquals("数据导出", export.getText().toString());
        export.performClick();
        // The result is not used; the call is here for its lookup of the export area in the
        // FreshDataPortFragment page.
        AssistantSession.view(activity, FreshDataPortFragment.TAG, R.id.export_ll);
    }

    @Test
    public void thePurchaserRejectsAClaimOnlyWithAReason() {
        // The data bundle opens the claim's detail directly. isPurchasingPerson 1 gives the
        // reviewer's controls used below, and status is passed as the string "0".
        Bundle data = new Bundle();
        data.putString("id", "CS0001");
        data.putInt("isPurchasingPerson", 1);
        data.putString("status", "0");
        open("lisi", new Intent().putExtra("data", data));
        TextView goods = (TextView) AssistantSession.view(activity, DetailClaimantFragment.TAG, R.id.claiman_good);
        // The goods name is filled from the detail reply, so its text marks the page as loaded.
        await(() -> "富士苹果".equals(goods.getText().toString()));

        AssistantSession.view(activity, DetailClaimantFragment.TAG, R.id.audit_reject_tv).performClick();
        AssistantSession.view(activity, DetailClaimantFragment.TAG, R.id.sure_btn).performClick();
        assertEquals("输入驳回原因", ShadowToast.getTextOfLatestToast());
        // No checkClaimShip request was recorded, so the missing reason is refused before anything
        // is sent.
        assertNull(server.lastRequest("SQBusiness/claimShipController/checkClaimShip"));

        ((TextView) AssistantSession.view(activity, DetailClaimantFragment.TAG, R.id.dsc_tv)).setText("照片看不出腐烂");
        AssistantSession.view(activity, DetailClaimantFragment.TAG, R.id.sure_btn).performClick();
        await(activity::isFinishing);
        JsonObject claim = fresh().getAsJsonArray("claims").get(0).getAsJsonObject();
        // The rejected claim is stored with status 2 and the typed reason.
        assertEquals(2, claim.get("status").getAsInt());
        assertEquals("照片看不出腐烂", claim.get("reason").getAsString());
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCreatorDeletesAPendingClaimFromItsMoreMenuOpenedOnce() {
        Bundle data = new Bundle();
        data.putString("id", "CS0001");
        // isPurchasingPerson 0 opens the same claim as its creator, whose page has the more menu
        // instead of review controls.
        data.putInt("isPurchasingPerson", 0);
        data.putString("status", "0");
        open("zhangsan", new Intent().putExtra("data", data));
        TextView goods = (TextView) AssistantSession.view(activity, DetailClaimantFragment.TAG, R.id.claiman_good);
        await(() -> "富士苹果".equals(goods.getText().toString()));

        AssistantSession.view(activity, DetailClaimantFragment.TAG, R.id.more_action_rl).performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window != null && window.isShowing());
        ListView actions = window.getContentView().findViewById(R.id.win_lv);
        await(() -> actions.getChildAt(0) != null);
        // The first action in the popup is the one that marks the claim deleted once the dialog is
        // confirmed.
        actions.getChildAt(0).findViewById(R.id.win_btn).performClick();
        confirmDialog();
        // The flag is awaited by its presence first, because the record has no isDelete until the
        // request is handled.
        await(() -> fresh().getAsJsonArray("claims").get(0).getAsJsonObject().has("isDelete"));
        assertEquals("1", fresh().getAsJsonArray("claims").get(0).getAsJsonObject().get("isDelete").getAsString());
    }

    @Test
    public void aNewClaimTakesTheStoreTappedInTheStoreTree() {
        open("zhangsan", new Intent());
        // Grid cell 1 opens the claims page, and its menu row 0 the new-claim form.
        tapGrid(1);
        tapMenu(ClaimantFragment.TAG, 0);
        TextView store = (TextView) AssistantSession.view(activity, CreateClaimantFragment.TAG, R.id.shop_type);
        store.performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        await(() -> AssistantSession.treeRow(window.getContentView(), "人民路店") != null);
        // Tapping the store's row in the tree both sets the field's text and closes the popup, as
        // the two asserts check.
        AssistantSession.treeRow(window.getContentView(), "人民路店").performClick();
        assertEquals("人民路店", store.getText().toString());
        assertFalse(window.isShowing());

        // The claim gets past its store: its next check asks for the claim's type.
        AssistantSession.view(activity, CreateClaimantFragment.TAG, R.id.sure_btn).performClick();
        // This toast comes from the check after the store, so seeing it shows the store check
        // passed.
        assertEquals("请选择申偿类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewStockTakeNeedsAStore() {
        // Tag 1 opens a new stock-take sheet with no store chosen.
        open("zhangsan", new Intent().putExtra("tag", 1));
        AssistantSession.view(activity, CreateInventoryFragment.TAG, R.id.sure_btn).performClick();
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("SQBusiness/inventoryController/submitInventory"));
    }

    @Test
    public void aNewStockTakeGetsTheGoodsPickedOnTheGoodsPageAndStopsWhenItsCountIsShown() {
        open("zhangsan", new Intent().putExtra("tag", 2));
        AssistantSession.view(activity, CreateInventoryFragment.TAG, R.id.shop_type).performClick();
        View stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await(() -> AssistantSession.treeRow(stores, "人民路店") != null);
        AssistantSession.treeRow(stores, "人民路店").performClick();

        AssistantSession.view(activity, CreateInventoryFragment.TAG, R.id.claiman_good).performClick();
        RecyclerView rows = (RecyclerView) AssistantSession.view(activity, FreshGoodsFragment.TAG, R.id.rv_tree_good);
        // Two rows are laid out, and the goods picked is at index 1.
        await(() -> rows.getChildCount() == 2);
        assertEquals("土鸡蛋30枚", ((TextView) rows.getChildAt(1).findViewById(R.id.txtvItemvalue)).getText().toString());
        rows.getChildAt(1).performClick();
        TextView name = (TextView) AssistantSession.view(activity, GoodInventoryFragment.className, R.id.claiman_type);
        await(() -> "土鸡蛋30枚".equals(name.getText().toString()));
        ((EditText) AssistantSession.view(activity, GoodInventoryFragment.className, R.id.claiman_inventorys)).setText("4");
        AssistantSession.view(activity, GoodInventoryFragment.className, R.id.sure_btn).performClick();

        // Back on the sheet, the counted row takes its colour from a blanked literal (README): the job stops there.
        RuntimeException stop = assertThrows(RuntimeException.class, () -> await(() -> false));
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(e -> e.getClassName().equals(InventoryDetailAdapter.class.getName())));
        // Index 1 is read as the new sheet, with the server's earlier sheet at index 0.
        JsonObject sheet = fresh().getAsJsonArray("inventories").get(1).getAsJsonObject();
        assertEquals("S01", sheet.get("storeId").getAsString());
        JsonObject counted = sheet.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("1004", counted.get("goodsId").getAsString());
        // 4 counted less the 6 in stock for that store and goods (the loss test reads the same 6)
        // gives -2.
        assertEquals("-2", counted.get("palAmount").getAsString());
    }

    @Test
    public void aRowWithoutLossMoneyShowsItsThirdAreaInTheViewOfALossRow() {
        open("zhangsan", new Intent().putExtra("tag", 1));
        ListView sheet = (ListView) AssistantSession.view(activity, CreateInventoryFragment.TAG, R.id.good_lv);
        // One row carries a loss amount and money. The other has only a book count, so it has no
        // loss money.
        FreshClaimantList lost = new FreshClaimantList();
        lost.setGoodsName("土鸡蛋30枚");
        lost.setPlAmount("2");
        lost.setPlMoney("62.00");
        FreshClaimantList uncounted = new FreshClaimantList();
        uncounted.setGoodsName("富士苹果");
        uncounted.setBookInventory("40");
        InventoryDetailAdapter adapter = new InventoryDetailAdapter(activity, Arrays.asList(lost, uncounted));
        // The loss row's view is reused for the row without loss money.
        View row = adapter.getView(0, null, sheet);
        row = adapter.getView(1, row, sheet);
        // The reused view must show area 3 again for the row without loss money, whatever the loss
        // row left it as.
        assertEquals(View.VISIBLE, row.findViewById(R.id.area_rl_3).getVisibility());
    }

    @Test
    public void aCountLosingTheDigitBeforeItsDecimalPointKeepsThePageOpen() {
        open("zhangsan", new Intent().putExtra("tag", 2));
        AssistantSession.view(activity, CreateInventoryFragment.TAG, R.id.shop_type).performClick();
        View stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await(() -> AssistantSession.treeRow(stores, "人民路店") != null);
        AssistantSession.treeRow(stores, "人民路店").performClick();
        AssistantSession.view(activity, CreateInventoryFragment.TAG, R.id.claiman_good).performClick();
        RecyclerView rows = (RecyclerView) AssistantSession.view(activity, FreshGoodsFragment.TAG, R.id.rv_tree_good);
        await(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).performClick();
        TextView name = (TextView) AssistantSession.view(activity, GoodInventoryFragment.className, R.id.claiman_type);
        await(() -> "土鸡蛋30枚".equals(name.getText().toString()));

        EditText count = (EditText) AssistantSession.view(activity, GoodInventoryFragment.className, R.id.claiman_inventorys);
        // Deleting the 0 below leaves ".5", a count that starts with its decimal point.
        count.setText("0.5");
        // The cursor is put after the 0, and the 0 is deleted.
        count.setSelection(1);
        count.getText().delete(0, 1);
        assertEquals(".5", count.getText().toString());
        // The count page must still be showing after the edit.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(GoodInventoryFragment.className).isVisible());
    }

    @Test
    public void aLossNeedsAQuantityAndItsSubmitTakesItOffTheStock() {
        open("zhangsan", new Intent());
        // 6 in stock before the loss.
        assertEquals(6, stock("S01", "1004"));
        // Grid cell 3 opens the loss menu, and its row 0 the list of draft sheets.
        tapGrid(3);
        tapMenu(ReportedLossFragment.TAG, 0);
        ListView drafts = (ListView) AssistantSession.view(activity, StarteLostFragment.TAG, R.id.good_lv);
        await(() -> drafts.getAdapter() != null && drafts.getChildAt(0) != null);
        // The state view of the first draft opens that sheet.
        drafts.getChildAt(0).findViewById(R.id.state_tv).performClick();

        ListView lost = (ListView) AssistantSession.view(activity, CreateLostFragment.TAG, R.id.good_lv);
        await(() -> lost.getAdapter() != null && lost.getAdapter().getCount() == 1);
        // ListView.performItemClick accepts a null view, so row 0's listener runs without the row
        // being laid out.
        lost.performItemClick(null, 0, 0);
        EditText amount = (EditText) AssistantSession.view(activity, GoodLostFragment.TAG, R.id.claiman_inventorys);
        // The draft's quantity of 2 is prefilled from the server; waiting for it keeps the clear
        // below from being overwritten.
        await(() -> "2".equals(amount.getText().toString()));
        amount.setText("");
        AssistantSession.view(activity, GoodLostFragment.TAG, R.id.sure_btn).performClick();
        // An empty quantity is refused with this toast, and no update request is sent.
        assertEquals("请输入报损数量", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("SQBusiness/reportLossController/updateReportLossItemById"));
        amount.setText("3");
        AssistantSession.view(activity, GoodLostFragment.TAG, R.id.sure_btn).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(GoodLostFragment.TAG) == null);
        JsonObject item = fresh().getAsJsonArray("lossReports").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
        // 93.00 for 3 pieces means 31.00 each.
        assertEquals("93.00", item.get("plMoney").getAsString());

        View submit = AssistantSession.view(activity, CreateLostFragment.TAG, R.id.sure_btn);
        submit.performClick();
        confirmDialog();

        // The submit's answer closes the sheet and its list and shows the loss menu again.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(CreateLostFragment.TAG) == null
                && activity.getSupportFragmentManager().findFragmentByTag(StarteLostFragment.TAG) == null
                && activity.getSupportFragmentManager().findFragmentByTag(ReportedLossFragment.TAG).isVisible());
        // The submitted sheet is stored with status "2".
        assertEquals("2", fresh().getAsJsonArray("lossReports").get(0).getAsJsonObject().get("status").getAsString());
        // 6 less the 3 reported lost.
        assertEquals(3, stock("S01", "1004"));
    }

    @Test
    public void editingMyCategoriesSavesTheTickedOnesOnly() {
        // The other user, whose saved categories include 水果.
        open("lisi", new Intent());
        tapGrid(1);
        // Row 1 of the claims menu opens the category list.
        tapMenu(ClaimantFragment.TAG, 1);
        View edit = AssistantSession.view(activity, CateListsFragment.className, R.id.txtvMore);
        await(() -> DialogHelper.getInstance().getWaitingDialog() == null);
        // The first tap on txtvMore opens the tree for editing; the second tap, after the ticks,
        // saves it.
        edit.performClick();
        View tree = AssistantSession.view(activity, CateListsFragment.className, R.id.fresh_rv);
        await(() -> AssistantSession.treeRow(tree, "饮料") != null && DialogHelper.getInstance().getWaitingDialog() == null);
        // 水果 was saved before: it is unticked, and 饮料 ticked.
        AssistantSession.treeRow(tree, "水果").findViewById(R.id.cb_select_tree).performClick();
        AssistantSession.treeRow(tree, "饮料").findViewById(R.id.cb_select_tree).performClick();
        edit.performClick();

        await(() -> server.lastRequest("SQBusiness/claimShipController/insertCategory") != null);
        // The body of the last insertCategory request as JSON; its categoryList is read below.
        String sent = server.lastRequest("SQBusiness/claimShipController/insertCategory").json;
        // The department of the ticked category goes with it; the other departments, shown open, do not.
        assertEquals("[\"92\", \"9201\"]", JsonParser.parseString(sent).getAsJsonObject().getAsJsonObject("body")
                .getAsJsonArray("categoryList").asList().stream().map(c -> c.getAsJsonObject().get("categoryId")).collect(Collectors.toList()).toString());
    }
}
