package com.telnobex.sq.sh.fragment;

import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.stub.server.CompanyServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import db.ItemQueryHelper;

/** What the report screens' tests share: zhangsan of DEMO01 logged in, and a host for a page. */
public final class ReportTestSupport {

    private ReportTestSupport() {
    }

    /** The server with its data file as written, and zhangsan (store manager of S01, S02) logged in. */
    public static CompanyServer loggedIn() {
        forgetLocalHistory();
        CompanyServer server = AccountTestSupport.freshServer();
        AccountTestSupport.logIn("DEMO01", "zhangsan", "sq123456");
        return server;
    }

    /**
     * The local history database stays open in a static field across the tests of one run; it is
     * closed so that each test starts with the empty database of its own app data.
     */
    public static void forgetLocalHistory() {
        try {
            Field helper = ItemQueryHelper.class.getDeclaredField("openHelper");
            helper.setAccessible(true);
            SQLiteOpenHelper open = (SQLiteOpenHelper) helper.get(null);
            if (open != null) {
                open.close();
            }
            helper.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Like AccountTestSupport.await, but the main looper's clock also moves on, so that what the
     * screens post with a delay (refresh animations, deferred loads) runs as well.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("condition not reached; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Lets the main looper and the server run for the given time, for replies still on their way. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static ReportHostActivity host() {
        return Robolectric.buildActivity(ReportHostActivity.class).setup().get();
    }
}
