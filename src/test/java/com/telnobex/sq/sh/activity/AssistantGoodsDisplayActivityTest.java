/*
 * Drives the goods display screen in Robolectric. The setUp method logs in, keeps the server whose
 * company JSON the tests edit and read back, and builds the activity on its grid of tiles. Tile 0
 * opens the create page and tile 1 the records list, and each page is pushed as a fragment that
 * the tests reach by tag through AssistantSession. Records are put into the company's data before
 * the list is opened, and the same JsonObject is checked afterwards for what the server wrote.
 * Popups are read from the application's latest popup window and dialogs through ShadowDialog,
 * while await lets each asynchronous reply land before a check.
 */
package com.telnobex.sq.sh.activity;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.find.goodsdisplay.GDisplayCreateFragment;
import com.telnobex.sq.sh.fragment.find.goodsdisplay.GDisplayDscFragment;
import com.telnobex.sq.sh.fragment.find.goodsdisplay.GoodsDisplayListFragment;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Goods display: a record opened from the records list, edited and disabled; a new record refused without a store or with more than 50 goods. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class AssistantGoodsDisplayActivityTest {

    /**
     * Returned by the login in setUp; its data() holds the company JSON that records are added to
     * and read back from.
     */
    private CompanyServer server;
    /**
     * Rebuilt before every test with only a name extra, so each test starts on the tile grid.
     */
    private Assistant_GoodsDisplayActivity activity;

    @Before
    public void setUp() {
        // Each test logs in anew and gets the server whose data it then changes.
        server = AssistantSession.logIn("zhangsan");
        activity = Robolectric.buildActivity(Assistant_GoodsDisplayActivity.class, new Intent().putExtra("name", "商品陈列")).setup().get();
    }

    /**
     * Taps a tile of the grid the way a user would; the position is also passed as the item id.
     */
    private void openTile(int position) {
        GridView grid = activity.findViewById(R.id.daily_cheked_gv);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** Taps an entry of a screen's more-actions menu, as its popup does. */
    private void moreAction(String tag, String name) {
        // The fragment's click listener receives a new Button that carries only the entry's id and
        // label, and the popup itself is never shown.
        Button entry = new Button(activity);
        entry.setId(R.id.win_btn);
        entry.setText(name);
        ((View.OnClickListener) activity.getSupportFragmentManager().findFragmentByTag(tag)).onClick(entry);
    }

    /**
     * GD9's start and end times put the present inside its span, so it counts as running. One
     * activity takes it through detail, edit and disable in turn.
     */
    @Test
    public void aRecordOpensFromTheListCanBeEditedAndDisabled() {
        JsonObject record = JsonParser.parseString("{\"id\": \"GD9\", \"storeId\": \"S01\", \"title\": \"夏季饮料端架\", \"displayPlaceId\": \"DP1\","
                + " \"startTime\": \"2020-01-01 00:00:00\", \"endTime\": \"2090-01-01 23:59:59\", \"imgs\": \"upload/d1/display.jpg\", \"dispalyIds\": \"DT1\","
                + " \"status\": 2, \"creatorName\": \"张三\", \"roleName\": \"店长\", \"gmtCreate\": \"2024-06-01 09:00:00\", \"goodsList\": []}").getAsJsonObject();
        // creator is the logged-in user's userId, looked up among the company's users, so the
        // record belongs to this user.
        record.addProperty("creator", server.data().findUser(server.data().company("DEMO01"), "zhangsan").get("userId").getAsString());
        // JsonObject.add replaces any goodsDisplays array already in the data, which leaves this
        // record as the only one. That is why the list is later expected to hold exactly one row.
        server.data().company("DEMO01").add("goodsDisplays", new com.google.gson.JsonArray());
        server.data().company("DEMO01").getAsJsonArray("goodsDisplays").add(record);

        openTile(1);
        ListView records = (ListView) AssistantSession.view(activity, GoodsDisplayListFragment.TAG, R.id.record_all_lv);
        // The list fills only after the server replies, so its first row is tapped only once the
        // adapter has one.
        await(() -> records.getAdapter() != null && records.getAdapter().getCount() > 0);
        records.performItemClick(records.getChildAt(0), 0, 0);
        TextView title = (TextView) AssistantSession.view(activity, GDisplayDscFragment.TAG, R.id.claiman_title);
        await(() -> "夏季饮料端架".equals(title.getText().toString()));
        // The record carries only the place id DP1, and the detail page shows that place by its
        // name.
        assertEquals("入口端架", ((TextView) AssistantSession.view(activity, GDisplayDscFragment.TAG, R.id.claiman_type)).getText().toString());

        // Editing opens the record in the create page under its own title.
        moreAction(GDisplayDscFragment.TAG, "编辑");
        // When the create page is reused for editing, its header shows the record's title.
        TextView editTitle = (TextView) AssistantSession.view(activity, GDisplayCreateFragment.TAG, R.id.txtvTitle);
        assertEquals("夏季饮料端架", editTitle.getText().toString());
        TextView edited = (TextView) AssistantSession.view(activity, GDisplayCreateFragment.TAG, R.id.claiman_title);
        await(() -> "夏季饮料端架".equals(edited.getText().toString()));
        // Back closes the edit page so the detail page is on top again before its menu is used a
        // second time.
        activity.onBackPressed();

        moreAction(GDisplayDscFragment.TAG, "禁用");
        // The disable entry asks first, and the latest dialog's positive button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // record is the very object held in the server's data, so the server's write of isStop
        // shows up here. The has check keeps get from being called on a property the record does
        // not yet have.
        await(() -> "1".equals(record.has("isStop") ? record.get("isStop").getAsString() : ""));
        // After disabling, the list reloads and still holds its one record, now reported by the
        // server with finalStatus 4.
        await(() -> records.getAdapter().getCount() == 1 && "4".equals(String.valueOf(
                ((com.telnobex.sq.bean.respone.display.DisplayList) records.getAdapter().getItem(0)).getFinalStatus())));
    }

    @Test
    public void aNewRecordNeedsAStoreAndTakesAtMostFiftyGoods() {
        openTile(0);
        // Saving without a store is refused with a toast, and the button stays enabled for another
        // try.
        View save = AssistantSession.view(activity, GDisplayCreateFragment.TAG, R.id.sure_btn);
        save.performClick();
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
        assertEquals(true, save.isEnabled());

        // The page already shows a goods row, since the price tests use row 0. Sixty more taps on
        // add would pass 50, but the count stops at 50 and the latest toast states the limit.
        RecyclerView goods = (RecyclerView) AssistantSession.view(activity, GDisplayCreateFragment.TAG, R.id.goods_rv);
        View add = AssistantSession.view(activity, GDisplayCreateFragment.TAG, R.id.add_goods);
        for (int i = 0; i < 60; i++) {
            add.performClick();
        }
        assertEquals(50, goods.getAdapter().getItemCount());
        assertEquals("商品最多添加50组", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The target line is the sales count times the price, shown to two decimals. With a count of 4
     * and a price of .5 it reads 2.00.
     */
    @Test
    public void aPriceBegunWithItsDecimalPointWaitsForItsDigits() {
        openTile(0);
        RecyclerView goods = (RecyclerView) AssistantSession.view(activity, GDisplayCreateFragment.TAG, R.id.goods_rv);
        View row = goods.findViewHolderForAdapterPosition(0).itemView;
        android.widget.EditText sales = row.findViewById(R.id.goods_sales);
        android.widget.EditText price = row.findViewById(R.id.goods_pay);
        TextView target = row.findViewById(R.id.goods_sales_shows);
        // Each field is focused before its text changes, as typing would do. The count is set
        // first so that the price alone decides when the target line appears.
        sales.requestFocus();
        sales.setText("4");
        price.requestFocus();

        // ".5" typed from its point: the point alone is no price yet.
        price.getText().insert(0, ".");
        // A lone point has no value yet, so the target line stays hidden.
        assertEquals(View.GONE, target.getVisibility());
        price.getText().append("5");
        assertEquals(View.VISIBLE, target.getVisibility());
        assertEquals("(目标销售￥2.00)", target.getText().toString());
    }

    @Test
    public void theSaleCountTakesOnlyDigitsFromTheKeyboard() {
        openTile(0);
        RecyclerView goods = (RecyclerView) AssistantSession.view(activity, GDisplayCreateFragment.TAG, R.id.goods_rv);
        View row = goods.findViewHolderForAdapterPosition(0).itemView;
        android.widget.EditText sales = row.findViewById(R.id.goods_sales);
        android.widget.EditText price = row.findViewById(R.id.goods_pay);
        price.requestFocus();
        price.setText("2");
        sales.requestFocus();

        for (int key : new int[]{android.view.KeyEvent.KEYCODE_3, android.view.KeyEvent.KEYCODE_A}) {
            sales.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key));
            sales.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, key));
        }
        assertEquals("3", sales.getText().toString());
        assertEquals("(目标销售￥6.00)", ((TextView) row.findViewById(R.id.goods_sales_shows)).getText().toString());
    }

    /**
     * Content view of the popup window the application showed last; the store tree and the photo
     * sources are reached this way.
     */
    private View latestPopup() {
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** A record of zhangsan's in store S01 with these photos, the only one in the company's data. */
    private JsonObject putRecord(String imgs) {
        // Unlike GD9, this record has no dispalyIds or roleName. Its times also put the present
        // inside its span.
        JsonObject record = JsonParser.parseString("{\"id\": \"GD8\", \"storeId\": \"S01\", \"title\": \"冬季热饮堆头\", \"displayPlaceId\": \"DP2\","
                + " \"startTime\": \"2020-01-01 00:00:00\", \"endTime\": \"2090-01-01 23:59:59\", \"status\": 2, \"creatorName\": \"张三\","
                + " \"gmtCreate\": \"2024-06-01 09:00:00\", \"goodsList\": []}").getAsJsonObject();
        record.addProperty("imgs", imgs);
        record.addProperty("creator", server.data().findUser(server.data().company("DEMO01"), "zhangsan").get("userId").getAsString());
        // Replacing goodsDisplays makes this record the only one, so it is the list's first row.
        server.data().company("DEMO01").add("goodsDisplays", new com.google.gson.JsonArray());
        server.data().company("DEMO01").getAsJsonArray("goodsDisplays").add(record);
        return record;
    }

    @Test
    public void aRecordWithoutPhotosShowsNoPhotoAndStaysOpenWhenTheServerRefusesToDisableIt() {
        // An empty imgs string is the case of a record with no photos.
        JsonObject record = putRecord("");
        openTile(1);
        ListView records = (ListView) AssistantSession.view(activity, GoodsDisplayListFragment.TAG, R.id.record_all_lv);
        await(() -> records.getAdapter() != null && records.getAdapter().getCount() > 0);
        records.performItemClick(records.getChildAt(0), 0, 0);
        TextView title = (TextView) AssistantSession.view(activity, GDisplayDscFragment.TAG, R.id.claiman_title);
        await(() -> "冬季热饮堆头".equals(title.getText().toString()));
        // With no photo, the first-photo area is hidden.
        assertEquals(View.GONE, AssistantSession.view(activity, GDisplayDscFragment.TAG, R.id.photo_fst_img_rl).getVisibility());

        // The record is deleted elsewhere meanwhile: the refusal is shown and the page stays.
        server.data().company("DEMO01").getAsJsonArray("goodsDisplays").remove(record);
        moreAction(GDisplayDscFragment.TAG, "禁用");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The server's refusal text arrives as a toast.
        await(() -> "陈列记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        // isAdded confirms the detail fragment is still attached after the refusal, so the page
        // was not closed.
        assertEquals(true, activity.getSupportFragmentManager().findFragmentByTag(GDisplayDscFragment.TAG).isAdded());
    }

    /**
     * Picking a store lets the place list load for it. Picking another store afterwards drops the
     * place, so the save then asks for one.
     */
    @Test
    public void anotherStoreNeedsItsOwnPlace() {
        openTile(0);
        TextView store = (TextView) AssistantSession.view(activity, GDisplayCreateFragment.TAG, R.id.shop_type);
        store.performClick();
        View stores = latestPopup();
        // The store tree loads asynchronously, so a row is tapped only once it can be found.
        await(() -> AssistantSession.treeRow(stores, "人民路店") != null);
        AssistantSession.treeRow(stores, "人民路店").performClick();
        AssistantSession.view(activity, GDisplayCreateFragment.TAG, R.id.claiman_type).performClick();
        ListView places = (ListView) AssistantSession.view(activity, com.telnobex.sq.sh.fragment.find.marketsurvey.MkLocationFragment.TAG, R.id.task_cate_lv);
        // The place page lists the two places on offer.
        await(() -> places.getAdapter() != null && places.getAdapter().getCount() == 2);
        // The list's click handling works from the position alone, so a null view is passed.
        places.performItemClick(null, 0, 0);
        TextView place = (TextView) AssistantSession.view(activity, GDisplayCreateFragment.TAG, R.id.claiman_type);
        await(() -> "入口端架".equals(place.getText().toString()));

        // A second store is chosen after a place was already picked for the first.
        store.performClick();
        View again = latestPopup();
        await(() -> AssistantSession.treeRow(again, "解放路店") != null);
        AssistantSession.treeRow(again, "解放路店").performClick();
        ((TextView) AssistantSession.view(activity, GDisplayCreateFragment.TAG, R.id.claiman_title)).setText("收银台口香糖");
        // A title is set so that the place is the only field left missing.
        AssistantSession.view(activity, GDisplayCreateFragment.TAG, R.id.sure_btn).performClick();
        assertEquals("请选择陈列位置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingPhotosWorksAgainAfterThePickerIsCancelled() {
        openTile(0);
        // Picking source 1 starts another activity and disables the add button until a result
        // comes back.
        View add = AssistantSession.view(activity, GDisplayCreateFragment.TAG, R.id.add_img);
        add.performClick();
        GridView sources = latestPopup().findViewById(R.id.share_excel_gv);
        sources.performItemClick(null, 1, 1);
        assertEquals(false, add.isEnabled());
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        // The started intent is answered with RESULT_CANCELED and no data, as when the picker is
        // backed out of. The add button must become enabled again after that.
        shadow.receiveResult(shadow.getNextStartedActivity(), android.app.Activity.RESULT_CANCELED, null);
        await(() -> add.isEnabled());
    }
}
