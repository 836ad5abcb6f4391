package com.telnobex.sq.sh.fragment;

import static org.junit.Assert.assertEquals;

import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.stub.server.CompanyServer;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import db.ItemQueryHelper;

/** What the report screens' tests share: zhangsan of DEMO01 logged in, and home on its analysis tab. */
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
            // Read as the server stands between two requests, not while it writes its data.
            synchronized (CompanyServer.shared()) {
                if (condition.getAsBoolean()) {
                    return;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("condition not reached; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** The page the server gives at the address, as a web view would load it. */
    public static String served(String address) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Home for the user logged in, on its analysis tab once the tab lists the report tree. */
    public static MainAnalysisFragment analysisTab() {
        GoodsTestSupport.tapTab(HomeTestSupport.open(), 3);
        MainAnalysisFragment tab = (MainAnalysisFragment) HomeTestSupport.tabPages.get(2);
        await(() -> tab.fragments.size() == 3 && tab.fragments.get(2).isAdded()
                && ((AnalysisAllFragment) tab.fragments.get(0)).subItems.size() == 7);
        return tab;
    }
}
