/*
 * Shows a platform image ad taken from AdsPlayStore, with a skip button that counts down from the
 * play time, a not-interested button and a tappable image. The skip and not-interested buttons,
 * and the countdown reaching zero, go to HomeActivity. A tap on an image that has a jump URL opens
 * Assistant_DataCollegeActivity instead. Umeng events are reported through MobclickAgent, and
 * dwell time is measured from the latest onResume. initViews reads the play info once and wires
 * every view, so all handlers rely on it being non-null.
 */
package com.telnobex.sq.sh.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import anet.channel.util.StringUtils;

import com.telnobex.sq.bean.respone.ads.PlayInfo;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_DataCollegeActivity;
import com.umeng.analytics.MobclickAgent;

import app.config2.AppConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 平台开屏图片广告
 */
public class SplashImageActivity extends AppCompatActivity {
    FrameLayout splashContainer;
    ImageView adImageView;
    Button skipButton;
    Button noInterestButton;
    private SkipCountDownTimer countDownTimer;

    /**
     * Set in initViews. When AdsPlayStore returns null, the activity goes home before any listener
     * is attached, so the handlers never run with a null value.
     */
    private PlayInfo playInfo;
    private Context context;
    //开始时间
    private long resumeTime;
    /**
     * resumeTime is reset on every onResume, so the reported stay covers only the latest
     * foreground span. stopTime is written only when a stay is reported.
     */
    private long stopTime;

    //加载网络图片
    private AsyncImageLoader drawableLoader = new AsyncImageLoader();

    private void initSplashClick() {
        splashContainer = findViewById(R.id.splash_container);

        // The stay is reported on every tap. With a blank jump URL the tap does nothing more: the
        // activity stays open and the countdown keeps running, so a second tap reports another
        // stay.
        splashContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //埋点 停留
                reportPlayStopover();
                //没有JumpUrl就什么都不做
                if (StringUtils.isBlank(playInfo.getJumpUrl())) {
                    return;
                }

                //点击事件
                reportPlayClick();

                // A click event is reported only when there is a jump URL to open.
                openJumpTarget();
            }
        });
    }

    private void openJumpTarget() {
        Intent intent = new Intent(context, Assistant_DataCollegeActivity.class);
        // The jump URL is sent both as "id" and as "resId"; the jump type goes as "resType".
        intent.putExtra("id", playInfo.getJumpUrl());
        intent.putExtra("playId", playInfo.getPlayId());
        intent.putExtra("playType", playInfo.getPlayType());
        intent.putExtra("resId", playInfo.getJumpUrl());
        intent.putExtra("resType", playInfo.getJumpType());
        startActivity(intent);
        // Finishing removes the splash from the back stack. The resulting onDestroy also cancels
        // the countdown, so it cannot send the user home later.
        finish();
    }

    /**
     * Used by the skip button, the not-interested button, the end of the countdown and a missing
     * play info. Each path finishes the splash.
     */
    private void goHome() {
        Intent mainIntent = new Intent(this, HomeActivity.class);
        startActivity(mainIntent);
        finish();
    }

    private void loadAdImage() {
        adImageView = findViewById(R.id.ad_image_view);

        //加载网络图片
        String imageUrl = playInfo.getPlayPath();
        // 使用异步加载器加载网络图片    drawableLoader
        Drawable cachedImage = drawableLoader.loadDrawable(imageUrl, new AsyncImageLoader.DrawableCallback() {
            @Override
            public void onDrawableLoaded(Drawable drawable) {
                adImageView.setImageDrawable(drawable);
            }
        });

        // 有缓存则直接显示
        if (cachedImage != null) {
            adImageView.setImageDrawable(cachedImage);
        }
    }

    private void initNoInterestButton() {
        noInterestButton = findViewById(R.id.no_interest_button);
        noInterestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取当前不感兴趣列表
                AdsPlayStore.getNoInterestIds();
                //加入不感兴趣列表
                AdsPlayStore.addNoInterest(playInfo.getPlayId());

                AdsPlayStore.getNoInterestIds();
                //埋点 不感兴趣
                reportPlayIgnore();
                //埋点 停留
                reportPlayStopover();
                //跳转首页
                goHome();
            }
        });
    }

    private void initSkipButton() {
        skipButton = findViewById(R.id.skip_button);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //埋点 停留
                reportPlayStopover();

                //跳转首页
                goHome();
            }
        });

        //开始计时
        countDownTimer = new SkipCountDownTimer(playInfo.getPlayTime() * 1000, 1000);
        countDownTimer.start();
    }


    class SkipCountDownTimer extends CountDownTimer {
        /**
         * Taken when the timer object is constructed, which happens just before start in
         * initSkipButton.
         */
        long startTime = System.currentTimeMillis();

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The label is set to zero before leaving, because the last onTick may have shown 1s.
            skipButton.setText("0s  |  跳 过");
            goHome();
        }

        /**
         * Returns the seconds elapsed since creation, modulo 60
         *
         * @return
         */
        protected long getElapsedSeconds() {
            long now = System.currentTimeMillis();
            // Whole seconds are wrapped at 60. For example, 125,400 ms after construction gives
            // 125 seconds, and 125 % 60 is 5.
            long elapsedSeconds = ((now - startTime) / 1000) % 60;
            return elapsedSeconds;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining time is rounded to whole seconds: 4987 ms shows "5s" and 1400 ms shows
            // "1s".
            skipButton.setText(Math.round(millisUntilFinished / 1000.0d) + "s  |  跳 过");

        }
    }

    /**
     * 上报数据埋点(广告素材点击)
     * c_PlayList_click
     */
    private void reportPlayClick() {
        // The first six parameters are the same in all three reports. Here resId and resType come
        // from the jump URL and jump type.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("ymId", AppSession.getAppId());//banner  所在应用id
        paramMap.put("name", AppSession.getAppName());//banner  所在应用名称
        paramMap.put("orgId", AppConfig.loginOrgId);//运营商ID
        paramMap.put("userId", AppConfig.loginUserId);//用户ID
        paramMap.put("playId", playInfo.getPlayId());//方案ID
        paramMap.put("playType", playInfo.getPlayType());//方案类型

        paramMap.put("resId", playInfo.getJumpUrl());// 素材id
        paramMap.put("resType", playInfo.getJumpType());//内容类型

        MobclickAgent.onEventObject(this, "c_PlayList_click", paramMap);
    }


    /**
     * 上报数据埋点(不感兴趣)
     * c_PlayList_ignore
     */
    private void reportPlayIgnore() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("ymId", AppSession.getAppId());//banner  所在应用id
        paramMap.put("name", AppSession.getAppName());//banner  所在应用名称
        paramMap.put("orgId", AppConfig.loginOrgId);//运营商ID
        paramMap.put("userId", AppConfig.loginUserId);//用户ID
        paramMap.put("playId", playInfo.getPlayId());//方案ID
        paramMap.put("playType", playInfo.getPlayType());//方案类型

        MobclickAgent.onEventObject(this, "c_PlayList_ignore", paramMap);
    }

    /**
     * 上报数据埋点(停留)
     * c_PlayList_stopover
     * resId resType暂无
     */
    private void reportPlayStopover() {
        // For example, a resume at 10,000 ms and a tap at 13,700 ms give 3700 ms, which toSeconds
        // truncates to 3.
        stopTime = System.currentTimeMillis();
        long time = stopTime - resumeTime;

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("ymId", AppSession.getAppId());//banner  所在应用id
        paramMap.put("name", AppSession.getAppName());//banner  所在应用名称
        paramMap.put("orgId", AppConfig.loginOrgId);//运营商ID
        paramMap.put("userId", AppConfig.loginUserId);//用户ID
        paramMap.put("playId", playInfo.getPlayId());//方案ID
        paramMap.put("playType", playInfo.getPlayType());//方案类型

        paramMap.put("time", TimeUnit.MILLISECONDS.toSeconds(time));// 停留时长,单位：秒

        MobclickAgent.onEventObject(this, "c_PlayList_stopover", paramMap);
    }

    public void initViews() {
        playInfo = AdsPlayStore.getPlayInfo();
        // Going home when no play info is stored skips loading the image, the timer and every
        // listener.
        if (playInfo == null) {
            goHome();
            return;
        }

        //加载广告图片
        loadAdImage();

        //加载跳过按钮及倒计时启动
        initSkipButton();

        //加载不感兴趣按钮
        initNoInterestButton();

        //点击图片处理
        initSplashClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        //设置刘海屏全屏显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        } else {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_splash_image);

        // Runs after setContentView, because every init step looks its views up in this layout.
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Cancelling stops a countdown still running after the activity is destroyed from
            // calling goHome.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the start of the current stay for reportPlayStopover.
        resumeTime = System.currentTimeMillis();
    }

}
