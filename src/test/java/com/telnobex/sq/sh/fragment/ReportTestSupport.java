package com.telnobex.sq.sh.fragment;

import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.stub.server.CompanyServer;

import org.robolectric.Robolectric;

import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;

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

    public static ReportHostActivity host() {
        return Robolectric.buildActivity(ReportHostActivity.class).setup().get();
    }
}
