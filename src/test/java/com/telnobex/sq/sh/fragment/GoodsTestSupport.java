package com.telnobex.sq.sh.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.stub.server.CompanyServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import app.config2.AppConfig;

import failure.PageRequest;

/** What the goods pages' tests share: the demo company's store manager logged in, and home showing the page. */
public final class GoodsTestSupport {

    private GoodsTestSupport() {
    }

    /** The server with its data file as written, and zhangsan of DEMO01 logged in. */
    static CompanyServer loggedIn() {
        forgetSubscribers();
        CompanyServer server = AccountTestSupport.freshServer();
        AccountTestSupport.logIn("DEMO01", "zhangsan", "sq123456");
        return server;
    }

    /**
     * The pages of earlier tests are never destroyed, so they stay subscribed to the app's event bus
     * and would answer a later test's events: the bus starts anew.
     */
    public static void forgetSubscribers() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether home shows what it loads last at its start, each reply handled: the update window of the
     * update notes (the data file holds versions newer than the app's), and on the analysis tab the
     * company's common reports (group "003") and the user's collected reports (group "002") among
     * their pages' reports. Their replies start nothing more.
     */
    static boolean homeStarted() {
        MainAnalysisFragment analysis = (MainAnalysisFragment) HomeTestSupport.tabPages.get(2);
        return ((HomeActivity) analysis.getActivity()).updateWin != null && analysis.fragments.size() == 3
                && showsGroup(((AnalysisCommonFragment) analysis.fragments.get(1)).subItemDataList, "003")
                && showsGroup(((AnalysisCollectFragment) analysis.fragments.get(2)).subItems, "002");
    }

    private static boolean showsGroup(List<Data> reports, String group) {
        for (Data report : reports) {
            if (group.equals(report.getParentId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the goods page shows all that it loads: its last part (the summary) and, when it has a
     * group to look the goods up in, the reminder state that its bottom bar asks for last.
     */
    static boolean loaded(CommondityDetailFragment page) {
        return page.dataLoaded && remindShown(page);
    }

    /**
     * Whether the goods page's bottom bar, if it looks the goods up in a group, shows the reminder
     * state that the server holds: a goods of no group toasts so, a reminded one lights the remind
     * button. The reply for a goods without reminder leaves the bar as it was, so for it only the
     * request can be seen.
     */
    static boolean remindShown(CommondityDetailFragment page) {
        if (TextUtils.isEmpty(AppConfig.cityName)) {
            return true;
        }
        JsonObject focus = null;
        for (JsonElement e : company(CompanyServer.shared()).getAsJsonArray("goodsGroups")) {
            JsonObject group = e.getAsJsonObject();
            boolean seen = AppConfig.loginUserId.equals(group.get("ownerId").getAsString())
                    || group.getAsJsonArray("sharedWith").contains(new JsonPrimitive(AppConfig.loginUserId));
            for (JsonElement goods : group.getAsJsonArray("goods")) {
                if (focus == null && seen && page.queryInfo.getFilter().equals(goods.getAsJsonObject().get("goodsId").getAsString())) {
                    focus = goods.getAsJsonObject();
                }
            }
        }
        if (focus == null) {
            return ShadowToast.showedToast("该商品未加入组合");
        }
        for (JsonElement remind : company(CompanyServer.shared()).getAsJsonArray("goodsReminds")) {
            if (focus.get("focusId").equals(remind.getAsJsonObject().get("focusId"))) {
                return page.lnrBottomToolRoot.remindButton.isSelected();
            }
        }
        return CompanyServer.shared().lastRequest("SQBusiness/remindController/selectGoodsIsRemind") != null;
    }

    /** Whether the goods tab shows that many groups, each with its figures and the indicators it can show. */
    static boolean groupsShown(CommondityFragment tab, int count) {
        if (tab.pagerAdapter == null || tab.pagerAdapter.getCount() != count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            ComfixContentFragmentNew group = (ComfixContentFragmentNew) tab.pagerAdapter.getItem(i);
            if (group.summaryData == null || group.indicatorList.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** Taps the main page's tab at that position (1 goods, 2 the centre button's slot, 3 analysis). */
    static void tapTab(HomeActivity home, int position) {
        ViewGroup bar = home.mainFragment.main_tab_bottom;
        // The tabs are laid out once the server's theme has come.
        AccountTestSupport.await(() -> bar.getChildAt(0) != null && ((ViewGroup) bar.getChildAt(0)).getChildCount() == 5);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home for the user logged in, and the page that the request opens there. */
    @SuppressWarnings("unchecked")
    static <T extends BaseFragment> T open(PageRequest request) {
        return (T) HomeTestSupport.navigate(HomeTestSupport.open(), request);
    }

    /** The page that the home screen of this page shows now. */
    @SuppressWarnings("unchecked")
    static <T extends BaseFragment> T shown(BaseFragment page) {
        return (T) HomeTestSupport.current((HomeActivity) page.getActivity());
    }

    static JsonObject company(CompanyServer server) {
        return server.data().company("DEMO01");
    }

    /** The group of the data file with this name, or null. */
    static JsonObject group(CompanyServer server, String name) {
        for (JsonElement e : company(server).getAsJsonArray("goodsGroups")) {
            if (e.getAsJsonObject().get("groupName").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
