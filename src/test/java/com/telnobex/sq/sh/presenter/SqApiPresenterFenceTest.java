/*
 * Loads the store fences of a seeded DEMO01 user through SqApiPresenter.loadFenceShops against a
 * fresh stub server. A session is opened directly in the stub's data, and a proxy view keeps only
 * the arguments of showFenceResult. The tests check each area's store name, overlay type, radius
 * and the JSON point list parsed with Gson.
 */
package com.telnobex.sq.sh.presenter;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicFence;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicList;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.config2.AppConfig;

/** The store fence: the areas of the user's stores that the home screen checks the position against. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class SqApiPresenterFenceTest {

    /**
     * Each call starts its own stub and presenter with a new reply slot. It waits through
     * AccountTestSupport.await until showFenceResult has fired, then returns that call's first
     * argument.
     */
    private ElectronicFence fencesOf(String userName) {
        CompanyServer server = AccountTestSupport.freshServer();
        JsonObject user = server.data().findUser(server.data().company("DEMO01"), userName);
        AppConfig.accessToken = server.data().openSession(user);
        AppConfig.companyServerUrl = server.url() + "DEMO01/";
        AppConfig.loggedOut = true;
        AtomicReference<Object[]> reply = new AtomicReference<>();
        MainView view = (MainView) Proxy.newProxyInstance(MainView.class.getClassLoader(), new Class<?>[]{MainView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("showFenceResult")) {
                        reply.set(args);
                    }
                    // Every other view method gets false, 0 or null by its return type.
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? false : type == int.class ? 0 : null;
                });
        new SqApiPresenter(view).loadFenceShops();
        await(() -> reply.get() != null);
        return (ElectronicFence) reply.get()[0];
    }

    @Test
    public void theUserGetsTheFencesOfHisStores() {
        ElectronicFence fence = fencesOf("zhangsan");
        assertEquals(0, fence.getBody().getCode());
        List<ElectronicList> areas = fence.getBody().getData().getList();
        assertEquals(2, areas.size());

        ElectronicList circle = areas.get(0);
        assertEquals("人民路店", circle.getShopName());
        // Type 1 is expected for the area with a radius and one point, and type 2 for the one with
        // four points.
        assertEquals(1, circle.getOvelayType());
        assertEquals("300", circle.getRadius());
        // The points come as JSON text, as the home screen parses them.
        List<Map> points = new Gson().fromJson(circle.getLatlng(), List.class);
        assertEquals(1, points.size());
        assertEquals(31.2304, (Double) points.get(0).get("latitude"), 1e-9);

        ElectronicList polygon = areas.get(1);
        assertEquals("解放路店", polygon.getShopName());
        assertEquals(2, polygon.getOvelayType());
        assertEquals(4, new Gson().fromJson(polygon.getLatlng(), List.class).size());
    }

    @Test
    public void aUserOfMoreStoresGetsMoreFences() {
        List<ElectronicList> areas = fencesOf("lisi").getBody().getData().getList();
        assertEquals(3, areas.size());
        // The extra store of this user is the last area in the list.
        assertTrue(areas.get(2).getShopName().equals("中心仓"));
    }
}
