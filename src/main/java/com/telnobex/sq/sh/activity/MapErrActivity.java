/*
 * Shows a full-screen location error page whose image, texts and single action button are chosen
 * by the integer "mapErrType" extra of the current intent, read when the screen is created and
 * again on each new intent. The action button restarts the app, opens the available-area map, or
 * opens system location settings. onActivityResult either restarts HomeActivity's location client
 * or sends the user to HomeActivity. Two fixed buttons either finish every activity in
 * AppConfig.activityStack or log the user out: they unbind the device on the server when a company
 * URL exists, clear local login data and start LoginActivity in a fresh task. Views must be bound
 * before any rendering, so init binds them first.
 */
package com.telnobex.sq.sh.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.SharedPrefs;
import com.telnobex.sq.sh.viewbyself.DialogHelper;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.File;

import app.config2.AppConfig;
import failure.PageRequest;

//地图异常
public class MapErrActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These six fields are filled by MapErrActivity_ViewBinding when init calls ButterKnife.bind
     * and stay null before that.
     */
    @BindView(R.id.err_img)
    ImageView err_img;
    @BindView(R.id.err_title_tv)
    TextView err_title_tv;
    @BindView(R.id.err_dsc_tv)
    TextView err_dsc_tv;
    @BindView(R.id.open_tv)
    TextView open_tv;
    @BindView(R.id.out_tv)
    TextView out_tv;
    @BindView(R.id.cancellation_tv)
    TextView cancellation_tv;
    /**
     * Created in init with a null argument; it is used only for the device unbind on logout.
     */
    private SettingsView presenter;
    //0 定位失败 1 网络异常 2 不在可用地点范围 3 未开定位服务 4 可用地点范围获取失败

    public int errType = 0;

    /**
     * Keeps the new intent as this screen's own and re-renders from it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // showErrorByType reads getIntent(), so without this the page would keep showing the old
        // intent's error type.
        setIntent(intent);
        showErrorByType();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "flag" and read back in onCreate before init runs.
        outState.putInt("flag", errType);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This tests the result code, not the request code: 555 restarts location in HomeActivity
        // when both it and its client exist, and otherwise sends the user to HomeActivity.
        if(resultCode == 555){
            if(HomeActivity.instance!=null){
                if(HomeActivity.instance.locationClient!=null){
                    HomeActivity.instance.locationClient.start();//启动定位
                }else{
                    returnToHome();
                }
            }else{
                returnToHome();
            }
        }else if(requestCode == 887){
          returnToHome();
        }
    }
    void returnToHome(){
        // The current intent is reused with its extras, such as mapErrType, retargeted to
        // HomeActivity; a new one is built only when none exists.
        Intent intent2 = getIntent();
        if(intent2!=null){
            intent2.setClass(this, HomeActivity.class);
        }else {
            intent2 = new Intent(this, HomeActivity.class);
        }
        startActivity(intent2);
    }
    void showErrorByType(){
        Intent intent2 = getIntent();
        // A missing extra gives 0, the location-failure page. The button is made visible first so
        // that a GONE from an earlier render does not stick; values outside 0 to 4 change no text
        // or image.
        errType = intent2.getIntExtra("mapErrType", 0);
        open_tv.setVisibility(View.VISIBLE);
        if(errType==0){
            err_title_tv.setText("无法获取位置信息");
            err_dsc_tv.setText("请检查设置或尝试重启APP");
            err_img.setImageResource(R.drawable.location_get_failed);
            open_tv.setText("重启");
            open_tv.setOnClickListener(this::restartApp);
        }else if(errType==1){
            err_title_tv.setText("网络异常");
            err_dsc_tv.setText("无法继续使用商擎APP，请检查网络设置");
            err_img.setImageResource(R.drawable.location_net_err);
            open_tv.setVisibility(View.GONE);
        }else if(errType==2){
            err_title_tv.setText("您不在商擎可用地点内");
            err_dsc_tv.setText("为保障数据安全，您需要在系统设置的有效地点内才能继续使用商擎APP");
            err_img.setImageResource(R.drawable.location_out_area);
            open_tv.setText("查看可用地点");
            open_tv.setOnClickListener(this::openAvailableArea);
        }else if(errType==3){
            err_title_tv.setText("您尚未开启定位服务");
            err_dsc_tv.setText("无法继续使用商擎APP");
            err_img.setImageResource(R.drawable.location_gps_close);
            open_tv.setText("去开启");
            open_tv.setOnClickListener(this::openLocationSettings);
        }else if(errType==4){
            err_title_tv.setText("可用地点范围获取失败");
            err_dsc_tv.setText("请联系管理员");
            err_img.setImageResource(R.drawable.get_fence_err);
            open_tv.setVisibility(View.GONE);
        }

    }

    private void restartApp(View view) {
        Intent mStartActivity = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        // CLEAR_TOP removes activities above an existing instance of the launch activity instead
        // of stacking a new one on top.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.putExtra("REBOOT","reboot");
        startActivity(mStartActivity);
    }

    private void openAvailableArea(View view) {
        // Location is stopped while the map is shown and started again when the map returns result
        // 555.
        if (HomeActivity.instance!=null && HomeActivity.instance.locationClient!= null) HomeActivity.instance.locationClient.stop();//停止定位
        Intent intent = new Intent(this, MapActivity.class);
        intent.putExtra("isNot", true);
        startActivityForResult(intent, 555);
    }

    private void openLocationSettings(View view) {
        Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // When HomeActivity exists it launches settings, so its result goes to HomeActivity and
        // not to this screen.
        if(HomeActivity.instance!=null) HomeActivity.instance.startActivityForResult(locationIntent, 887);
        else startActivityForResult(locationIntent, 887);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        int flag = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        setRequestedOrientation(flag);
        setContentView(R.layout.activity_maperr);
        // The test is strictly greater, so API 21 itself is excluded and the white status bar
        // applies from API 22 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.initStatusBarDark(getWindow(), this, false);
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }
        if (savedInstanceState != null) {
            errType = savedInstanceState.getInt("flag", 0);
        }
        init();
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void navigate(PageRequest request) {

    }

    void init() {
        // Binding must come first because the listener, background and showErrorByType calls all
        // use the bound fields.
        ButterKnife.bind(this);
        presenter = new SqApiPresenter(null);
        this.cancellation_tv.setOnClickListener(this::onClick);
        this.out_tv.setOnClickListener(this::onClick);
        // The corner radius is 3dp in pixels, for example 9px at a density of 3.
        Drawable loginBg = AppUtils.createRoundRectDrawable(DensityUtil.dp2px(3f), Color.parseColor("#FE7C5C"));
        this.out_tv.setBackground(loginBg);
        showErrorByType();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so Back does nothing and the page can only be left through its
        // buttons.
        return;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.out_tv) {
            //退出
            for (Activity act : AppConfig.activityStack) {
                act.finish();
            }
        } else if (v.getId() == R.id.cancellation_tv) {     //注销
            // The server call is made only when a company server URL exists.
            if (!TextUtils.isEmpty(AppConfig.companyServerUrl)) {
                StringBuffer sb = new StringBuffer(AppConfig.companyServerUrl);

                this.presenter.unbindUserDevice(AppConfig.loginUserId, AppConfig.userDeviceId, AppConfig.accessToken,
                        sb.toString());
            }
            // This removes the new_check.txt marker from the app's cache directory if it exists.
            File appDir = new File(this.getCacheDir().getPath() + "/new_check.txt");

            if (appDir.exists()) {
                appDir.delete();
            }
            // commit writes synchronously, so the token and URL are gone before the login screen
            // can read them.
            SharedPrefs.getPreferences(this).edit().remove("accessToken").remove("BaseUrl").remove("ShopName").commit();

            AppConfig.companyServerUrl = "";

            DialogHelper.dismissDialog();

            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK drops the whole back stack, which makes the login screen
            // the only activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // These globals are cleared after startActivity but still before LoginActivity runs,
            // because the launch only takes effect after this handler returns.
            AppConfig.accessToken = "";
            AppSession.clearSession();
        }
    }
}
