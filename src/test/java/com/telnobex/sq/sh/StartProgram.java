package com.telnobex.sq.sh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program under Robolectric (the app's host here): the launcher activity named in the
 * manifest, with the application class and the replacement company server. It follows the screens
 * the program opens, printing the visible texts of each and saving a screenshot of it to
 * target/start/.
 * <p>
 * By default the device holds the saved session of the seeded user (system properties sq.company
 * and sq.user, default DEMO01 / zhangsan), as a login leaves it, so the splash logs in again and
 * opens the home screen. With -Dsq.start=fresh the device is as after installing: the splash opens
 * the welcome pages, whose last page's button leads to the login screen.
 * <p>
 * Not a test (its name keeps it out of the test run); started with
 * {@code mvn -B test -Dtest=StartProgram} (add {@code -Dsq.start=fresh} for a fresh install).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    private final File out = new File("target/start");
    private int shot;

    @Test
    public void start() throws Exception {
        CompanyServer server = CompanyServer.shared();
        Context app = RuntimeEnvironment.getApplication();
        boolean fresh = "fresh".equals(System.getProperty("sq.start"));
        if (!fresh) {
            String company = System.getProperty("sq.company", "DEMO01");
            String account = System.getProperty("sq.user", "zhangsan");
            JsonObject user = server.data().findUser(server.data().company(company), account);
            // What the login keeps for the next start: account, access token and the company's server.
            SharedPrefs.getPreferences(app).edit()
                    .putString("userAccount", account)
                    .putString("accessToken", server.data().openSession(user))
                    .putString("BaseUrl", server.url() + company + "/")
                    .commit();
        }
        out.mkdirs();
        System.out.println("== Start (" + (fresh ? "fresh install" : "saved session") + "), company server " + server.url());

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int step = 0; intent != null && step < 8; step++) {
            if (intent.getComponent() == null) {
                System.out.println("== opens " + intent.getAction() + " outside the program");
                return;
            }
            String name = intent.getComponent().getClassName();
            Activity activity;
            try {
                activity = (Activity) Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            } catch (RuntimeException e) {
                stopped(name, e);
                return;
            }
            report(activity, "opened");
            intent = settle(activity);
            if (intent == null && activity instanceof WelcomActivity) {
                intent = passWelcome((WelcomActivity) activity);
            }
            if (intent == null) {
                report(activity, "after its replies");
            }
        }
    }

    /** Runs the main looper (the clock as well, past the splash's wait) until the screen opens the next one or has settled. */
    private Intent settle(Activity activity) {
        long end = System.currentTimeMillis() + 6000;
        while (System.currentTimeMillis() < end && !activity.isFinishing()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (shadowOf(activity).peekNextStartedActivity() != null) {
                break;
            }
            sleep();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Shows each welcome page, then taps the last page's button. */
    private Intent passWelcome(WelcomActivity activity) {
        ViewPager pager = activity.findViewById(R.id.wel_viewpage);
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            report(activity, "page " + (page + 1));
        }
        View button = activity.fragment4.getView().findViewById(R.id.wel_btn);
        System.out.println("   tap the last page's button");
        button.performClick();
        return settle(activity);
    }

    private void stopped(String name, Throwable e) {
        Throwable cause = e;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        System.out.println("== " + name + ": stopped by " + cause);
        for (StackTraceElement frame : cause.getStackTrace()) {
            if (frame.getClassName().startsWith("com.telnobex.")) {
                System.out.println("   at " + frame);
                break;
            }
        }
        for (Activity a : new ArrayList<>(app.config2.AppConfig.activityStack)) {
            if (a.getClass().getName().equals(name)) {
                report(a, "stopped");
            }
        }
    }

    private void report(Activity activity, String when) {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + when + ")");
        for (String t : texts) {
            System.out.println("   " + t);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("   toast: " + toast);
        }
        System.out.println("   screenshot: " + screenshot(activity, root));
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString().trim();
            if (text.isEmpty() && tv instanceof EditText && tv.getHint() != null) {
                text = "[" + tv.getHint() + "]";
            }
            if (!text.isEmpty()) {
                texts.add(text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private String screenshot(Activity activity, View root) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File file = new File(out, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (IOException e) {
            return "not saved: " + e;
        }
        return file.getPath();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
