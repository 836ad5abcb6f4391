package com.telnobex.sq.sh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.common.MmkvUtils;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command: builds the launcher activity named in the manifest with the application
 * class and the replacement company server, runs the main looper past the splash, and for each
 * screen the program opens prints its visible texts and saves a screenshot to target/start/.
 * By default the device holds what the seeded user's last run left (-Dsq.company, -Dsq.user:
 * DEMO01 / zhangsan): the login's saved session and the theme colour that home stored, so the
 * splash logs in again and opens home. With -Dsq.start=fresh the device is new: welcome, then login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunTest {

    private final File out = new File("target/start");
    private int shot;

    @Test
    public void start() throws Exception {
        CompanyServer server = AccountTestSupport.freshServer();
        Context app = RuntimeEnvironment.getApplication();
        boolean fresh = "fresh".equals(System.getProperty("sq.start"));
        if (!fresh) {
            String company = System.getProperty("sq.company", "DEMO01");
            String account = System.getProperty("sq.user", "zhangsan");
            JsonObject data = server.data().company(company);
            SharedPrefs.getPreferences(app).edit().putString("userAccount", account)
                    .putString("accessToken", server.data().openSession(server.data().findUser(data, account)))
                    .putString("BaseUrl", server.url() + company + "/").commit();
            MmkvUtils.put("themeColor", "#" + data.getAsJsonObject("theme").get("themeColor").getAsString());
        }
        out.mkdirs();
        System.out.println("== start (" + (fresh ? "fresh install" : "saved session") + "), company server " + server.url());

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = null;
        while (intent != null) {
            screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent);
            Activity activity = controller.get();
            try {
                controller.setup();
            } catch (RuntimeException e) {
                stopped(activity, e);
                break;
            }
            intent = settle(activity);
            if (intent == null && activity instanceof WelcomActivity) {
                ViewPager pager = activity.findViewById(R.id.wel_viewpage);
                for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                    pager.setCurrentItem(page, false);
                    report(activity, true);
                }
                System.out.println("   tap the last page's button");
                ((WelcomActivity) activity).fragment4.getView().findViewById(R.id.wel_btn).performClick();
                intent = settle(activity);
            }
        }
        assertEquals(fresh ? LoginActivity.class : HomeActivity.class, screen);
    }

    /** A screen whose drawing throws: where it stopped, and what its window holds. */
    private void stopped(Activity activity, Throwable e) {
        while (e.getCause() != null) {
            e = e.getCause();
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " stopped by " + e);
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().startsWith("com.telnobex.")) {
                System.out.println("   at " + frame);
                break;
            }
        }
        report(activity, false);
    }

    /** Runs the main looper and its clock until the screen opens the next one or 5 s have passed; prints the screen. */
    private Intent settle(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end && shadowOf(activity).peekNextStartedActivity() == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        report(activity, true);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Prints the screen and saves its screenshot; a screen that stopped is drawn as far as it was laid out. */
    private void report(Activity activity, boolean layout) {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(root);
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        if (layout) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File file = new File(out, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.out.println("   screenshot " + file);
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = (tv.getText().length() > 0 || tv.getHint() == null ? tv.getText() : "[" + tv.getHint() + "]").toString().trim();
            if (!text.isEmpty()) {
                System.out.println("   " + text.replace('\n', ' '));
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
