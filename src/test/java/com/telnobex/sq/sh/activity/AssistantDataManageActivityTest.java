/*
 * Checks the data-centre screen two ways: the first two tests click through
 * Assistant_DataManageActivity's grid, item list, rule list, form, dialogs and popups, while the
 * last two call DataManagePresenterImpl directly. For the latter, setUp builds a DataManageView as
 * a dynamic proxy that records each callback's method name and first argument in calls. reply then
 * polls calls for a named callback, removes it and returns its argument, so each presenter call is
 * followed by taking the reply it produced. Both the proxy and reply lock calls, so recording and
 * polling never interleave.
 */
package com.telnobex.sq.sh.activity;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataList;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.presenter.DataManagePresenterImpl;
import com.telnobex.sq.sh.presenter.TaskPresenter2;
import com.telnobex.sq.sh.view.DataManageView;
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

import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Data centre: the setting items and their rules, adding, changing, filtering and deleting a rule. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class AssistantDataManageActivityTest {

    private CompanyServer server;
    /**
     * Each entry is {method name, first argument or null when the call had no arguments}; entries
     * stay in arrival order.
     */
    private final List<Object[]> calls = new ArrayList<>();
    private TaskPresenter2 presenter;

    @Before
    public void setUp() {
        server = AssistantSession.logIn("zhangsan");
        // The handler returns null for every method, which only works while DataManageView's
        // methods return void or object types; a primitive return would throw on unboxing null.
        DataManageView view = (DataManageView) Proxy.newProxyInstance(DataManageView.class.getClassLoader(),
                new Class<?>[]{DataManageView.class}, (proxy, method, args) -> {
                    synchronized (calls) {
                        calls.add(new Object[]{method.getName(), args == null ? null : args[0]});
                    }
                    return null;
                });
        presenter = new DataManagePresenterImpl(view);
    }

    private Object reply(String name) {
        // A one-element array lets the lambda hand the found argument back out of the polled
        // condition.
        Object[] found = new Object[1];
        await(() -> {
            synchronized (calls) {
                for (Object[] c : calls) {
                    if (c[0].equals(name)) {
                        // Removing inside the for-each is safe here only because the loop returns
                        // straight away; the first matching entry is consumed, so a second
                        // identical callback waits for the next reply.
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

    @Test
    public void theItemsOpenTheirRulesAndARuleIsAddedForTwoStoresPickedInTheTree() {
        Assistant_DataManageActivity activity = Robolectric.buildActivity(Assistant_DataManageActivity.class,
                new Intent().putExtra("name", "数据中心")).setup().get();
        GridView grid = activity.findViewById(R.id.daily_cheked_gv);
        // A null view and position 0 open the first grid entry; the assertions below show it lists
        // two setting items, led by 爆品设置.
        grid.performItemClick(null, 0, 0);
        ListView items = (ListView) AssistantSession.view(activity, "DataSetFragment", R.id.dataset_lv);
        await(() -> items.getAdapter() != null && items.getAdapter().getCount() == 2);
        assertEquals("爆品设置", ((DataList) items.getAdapter().getItem(0)).getName());

        items.performItemClick(null, 0, 0);
        ListView rules = (ListView) AssistantSession.view(activity, "DataExplosiveFragment", R.id.explosive_list);
        await(() -> rules.getAdapter() != null && rules.getAdapter().getCount() == 1);
        // Its only rule ended in 2024.
        assertEquals(3, ((DataList) rules.getAdapter().getItem(0)).getFinalStatus());

        // Adding a rule to an item that needs a validity is refused until one is chosen.
        AssistantSession.view(activity, "DataExplosiveFragment", R.id.txtvMore).performClick();
        // Confirming an empty form is refused first for the item code; with the code and name
        // filled, the next refusal is for the validity, and no insert request is sent in either
        // case.
        AssistantSession.view(activity, "DataExploListFragment", R.id.sure_btn).performClick();
        assertEquals("请输入商品编码", ShadowToast.getTextOfLatestToast());
        ((EditText) AssistantSession.view(activity, "DataExploListFragment", R.id.commondy_id_et)).setText("1002");
        ((EditText) AssistantSession.view(activity, "DataExploListFragment", R.id.commondy_et)).setText("红烧牛肉面");
        AssistantSession.view(activity, "DataExploListFragment", R.id.sure_btn).performClick();
        assertEquals("请选择有效期", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("SQBusiness/sqToolDataattrsetController/insert"));

        // A validity from today to today, then the two stores of the user's area ticked in the store tree.
        AssistantSession.view(activity, "DataExploListFragment", R.id.time_rl).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two dialogs are confirmed in turn with their preset values, giving today to today;
        // idling the main looper between them lets the second dialog appear before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AssistantSession.view(activity, "DataExploListFragment", R.id.shop_area_rl).performClick();
        View tree = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The store tree loads asynchronously, so ticks wait for a store row; the area node 城区 is
        // present as the stores' parent.
        await(() -> AssistantSession.treeRow(tree, "解放路店") != null);
        assertNotNull(AssistantSession.treeRow(tree, "城区"));
        AssistantSession.treeRow(tree, "人民路店").findViewById(R.id.cb_select_tree).performClick();
        AssistantSession.treeRow(tree, "解放路店").findViewById(R.id.cb_select_tree).performClick();
        tree.findViewById(R.id.sure_btn).performClick();
        // Ticked store names are joined with 、 in tick order.
        assertEquals("人民路店、解放路店", ((TextView) AssistantSession.view(activity, "DataExploListFragment", R.id.shop_area_tv)).getText().toString());
        AssistantSession.view(activity, "DataExploListFragment", R.id.sure_btn).performClick();

        // The item's rules grow from one to two, so the new rule is read at index 1, with the
        // ticked stores saved as the id array S01, S02.
        await(() -> server.data().company("DEMO01").getAsJsonObject("dataCentre").getAsJsonArray("rules").size() == 2);
        JsonObject rule = server.data().company("DEMO01").getAsJsonObject("dataCentre").getAsJsonArray("rules").get(1).getAsJsonObject();
        assertEquals("[\"S01\",\"S02\"]", rule.get("storeIds").toString());
    }

    @Test
    public void anItemWithoutStoresOrCategoriesIsFilteredByItsDateAndState() {
        // Setting storeFlag to 0 on the first setting item before the activity is built changes
        // the item's filter; confirming the filter popup simply closes it.
        server.data().company("DEMO01").getAsJsonObject("dataCentre").getAsJsonArray("sets").get(0).getAsJsonObject().addProperty("storeFlag", 0);
        Assistant_DataManageActivity activity = Robolectric.buildActivity(Assistant_DataManageActivity.class,
                new Intent().putExtra("name", "数据中心")).setup().get();
        ((GridView) activity.findViewById(R.id.daily_cheked_gv)).performItemClick(null, 0, 0);
        ListView items = (ListView) AssistantSession.view(activity, "DataSetFragment", R.id.dataset_lv);
        await(() -> items.getAdapter() != null && items.getAdapter().getCount() == 2);
        items.performItemClick(null, 0, 0);
        ListView rules = (ListView) AssistantSession.view(activity, "DataExplosiveFragment", R.id.explosive_list);
        await(() -> rules.getAdapter() != null && rules.getAdapter().getCount() == 1);

        AssistantSession.view(activity, "DataExplosiveFragment", R.id.rltShopPerformHeadRoot).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        filter.getContentView().findViewById(R.id.sure_selected).performClick();
        assertFalse(filter.isShowing());
    }

    @Test
    public void aRuleIsAddedFilteredChangedAndDeleted() {
        // Dates come from today so the added rule is in force now and for 30 more days.
        String today = LocalDate.now().toString();
        String later = LocalDate.now().plusDays(30).toString();
        presenter.addDataAttrSet("1", today + " 00:00:00", later + " 00:00:00", 1, "1002", "红烧牛肉面",
                Arrays.asList("S01", "S02"), Collections.emptyList());
        assertEquals("新增成功", ((DataBody) reply("showDataAttrSetInserted")).getInfo());

        // Only the last list, the state filter with "1", is set; it returns the one new rule.
        presenter.queryConfigChildSets("1", "", "", 20, 1, Collections.emptyList(), Collections.emptyList(), Collections.singletonList("1"));
        DataManaData inForce = (DataManaData) reply("showConfigChildSetList");
        assertEquals(1, inForce.getList().size());
        DataList added = inForce.getList().get(0);
        // The list row joins store names with a comma and no space, unlike the form's 、.
        assertEquals("人民路店,解放路店", added.getStoreStr());

        presenter.loadDataAttrSetDetail(added.getId());
        DataManaData detail = (DataManaData) reply("showDataAttrSetDetail");
        assertEquals("红烧牛肉面", detail.getSjsxForm().getField2());
        assertEquals(2, detail.getStoreList().size());

        // The edit narrows the stores to S01 and passes 0 where the add passed 1; afterwards a
        // query filtered by state "0" returns one rule.
        presenter.editDataAttrSet(added.getId(), today + " 00:00:00", later + " 00:00:00", 0, "1002", "红烧牛肉面",
                Collections.singletonList("S01"), Collections.emptyList());
        reply("showDataAttrSetUpdated");
        presenter.queryConfigChildSets("1", "", "", 20, 1, Collections.emptyList(), Collections.emptyList(), Collections.singletonList("0"));
        assertEquals(1, ((DataManaData) reply("showConfigChildSetList")).getList().size());

        presenter.removeDataAttrSet(added.getId());
        reply("showDataAttrSetDeleted");
        presenter.loadConfigSets();
        // After the delete, the first setting item's count is back to 1, the rule that existed
        // before the test.
        assertEquals(1, ((DataManaData) reply("showConfigSetList")).getList().get(0).getCoun());
    }

    @Test
    public void aRuleWithoutTheStoresItsItemNeedsIsRefused() {
        String today = LocalDate.now().toString();
        presenter.addDataAttrSet("1", today + " 00:00:00", today + " 00:00:00", 1, "1002", "红烧牛肉面",
                Collections.emptyList(), Collections.emptyList());
        // The insert error hands the view a plain message string, not a DataBody.
        assertEquals("请选择适用门店", reply("showDataAttrSetInsertError"));
    }
}
