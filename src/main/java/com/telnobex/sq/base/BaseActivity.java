/*
 * Base for the app's activities: each instance gets a main_color status bar, a WeakHandler that
 * forwards messages to onHandleMessage, and a place in AppConfig.activityStack from onCreate to
 * onDestroy. Session fields in AppConfig are saved to the instance-state bundle and read back in
 * onCreate, so a recreated process can recover them. Open and close animations are turned off.
 */
package com.telnobex.sq.base;

import android.content.Intent;
import com.telnobex.sq.sh.R;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.config2.AppConfig;
import failure.ActivityCallback;

import com.jaeger.library.StatusBarUtil;

public abstract class BaseActivity extends AppCompatActivity implements WeakHandler.MessageListener, ActivityCallback {
    protected WeakHandler handler;

    /**
     * Runs only above API 21; it clears layout-no-limits and all system UI flags, then colours the
     * status bar and switches it to light mode.
     */
    public void setupStatusBar() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().getDecorView().setSystemUiVisibility(0);
            int color = this.getResources().getColor(R.color.main_color);
            this.getWindow().setStatusBarColor(color);
            StatusBarUtil.setLightMode(this);
        }

    }

    public abstract void onHandleMessage(Message message);

    @Override
    public void finish() {
        super.finish();
        // Zero resource ids remove the exit animation, placed right after super.finish() as
        // overridePendingTransition requires.
        this.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStatusBar();
        this.handler = new WeakHandler(this);
        // Paired with the removal in onDestroy; a recreated activity adds its new instance here.
        AppConfig.activityStack.add(this);
        // Only empty AppConfig fields are filled, so values already in memory win over the saved
        // bundle. showWatermark is always overwritten and becomes false when the key is absent.
        if (savedInstanceState != null) {
            if (TextUtils.isEmpty(AppConfig.accessToken)) {
                AppConfig.accessToken = savedInstanceState.getString("accessToken");
            }

            if (TextUtils.isEmpty(AppConfig.companyServerUrl)) {
                AppConfig.companyServerUrl = savedInstanceState.getString("BaseUrl");
            }

            if (TextUtils.isEmpty(AppConfig.loginUserId)) {
                AppConfig.loginUserId = savedInstanceState.getString("UserId");
            }
            if (TextUtils.isEmpty(AppConfig.realName)) {
                AppConfig.realName = savedInstanceState.getString("REALNAME");
            }
            if (TextUtils.isEmpty(AppConfig.loginUserName)) {
                AppConfig.loginUserName = savedInstanceState.getString("USERNAME");
            }
            AppConfig.showWatermark = savedInstanceState.getBoolean("isShow_WaterMark");
        }

    }

    @Override
    protected void onDestroy() {
        try {
            // Any exception from the removal is swallowed so that super.onDestroy() still runs.
            AppConfig.activityStack.remove(this);
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        // Writes the current AppConfig values into the restored bundle instead of reading from it;
        // AppConfig itself is restored in onCreate.
        outState.putString("accessToken", AppConfig.accessToken);
        outState.putString("BaseUrl", AppConfig.companyServerUrl);
        outState.putString("UserId", AppConfig.loginUserId);
        outState.putString("USERNAME", AppConfig.loginUserName);
        outState.putString("REALNAME", AppConfig.realName);
        outState.putBoolean("isShow_WaterMark", AppConfig.showWatermark);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match the reads in onCreate; renaming one here leaves that AppConfig field
        // unrestored after the process is recreated.
        outState.putString("accessToken", AppConfig.accessToken);
        outState.putString("BaseUrl", AppConfig.companyServerUrl);
        outState.putString("UserId", AppConfig.loginUserId);
        outState.putString("REALNAME", AppConfig.realName);
        outState.putString("USERNAME", AppConfig.loginUserName);
        outState.putBoolean("isShow_WaterMark", AppConfig.showWatermark);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // Plain startActivity calls also pass through here, so launches via startActivity lose the
        // enter animation too.
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void onMessage(Message msg) {
        // WeakHandler delivers this only while this activity is still reachable; subclasses handle
        // it in onHandleMessage.
        this.onHandleMessage(msg);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
