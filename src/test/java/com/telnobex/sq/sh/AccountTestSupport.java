package com.telnobex.sq.sh;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.sh.presenter.SessionExpiredHandler;
import com.telnobex.sq.stub.server.CompanyServer;
import com.telnobex.sq.view.DialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.config2.AppConfig;

/** What the account screens' tests share: a clean start against the replacement server, and waiting for its replies. */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /** The server with its data as in the data file, and the app with no session. */
    public static CompanyServer freshServer() {
        CompanyServer server = CompanyServer.shared();
        server.reset();
        AppConfig.accessToken = "";
        AppConfig.companyServerUrl = "";
        AppConfig.counter = 0;
        AppConfig.timestamps.clear();
        AppConfig.activityStack.clear();
        // The goods pages keep the picked date range in AppSession, and FileProvider keeps the file
        // roots of the first test that used it: both would outlive the test that set them.
        AppSession.chosenStartDate = "";
        AppSession.chosenEndDate = "";
        try {
            Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        forgetDialogs();
        forgetSubscribers();
        // The app keeps the preferences of the first context that asked: those of an earlier test's app.
        SharedPrefs.preferences = null;
        SharedPrefs.getPreferences(SQApplication.getAppContext()).edit().clear().commit();
        return server;
    }

    /**
     * A dialog left showing by an earlier test belongs to that test's windows and main looper, which
     * Robolectric has reset: dismissing it now can fail, so the app's dialog holders start anew. The
     * session-expired handler replaces its dialog by dismissing it, which logs out: an earlier test's
     * dialog would log this test out at its first late "session expired" reply.
     */
    private static void forgetDialogs() {
        try {
            for (Class<?> holder : new Class<?>[]{DialogHelper.class, SessionExpiredHandler.class}) {
                Field instance = holder.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The screens of earlier tests are never destroyed, so they stay subscribed to the app's event
     * bus: an event (a report collected) makes them all reload, and what they still send once the
     * next test has begun finds its session gone; the "session expired" replies then log that test
     * out. The bus starts anew.
     */
    private static void forgetSubscribers() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in on the login screen by password and returns once the home screen is asked for. */
    public static void logIn(String company, String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        ((EditText) login.findViewById(R.id.login_company_et)).setText(company);
        ((EditText) login.findViewById(R.id.login_account_et)).setText(account);
        ((EditText) login.findViewById(R.id.login_pw_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();
        AppConfig.activityStack.clear();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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
}
