package com.telnobex.sq.sh.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.stub.server.CompanyServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** What the goods pages' tests share: the demo company's store manager logged in, and a host for the page. */
final class GoodsTestSupport {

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
    static void forgetSubscribers() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the replies to requests still under way arrive in this test, whose session they carry,
     * rather than in the next one, whose fresh server would answer them "session expired".
     */
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    static GoodsHostActivity host() {
        return Robolectric.buildActivity(GoodsHostActivity.class).setup().get();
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
