/*
 * A full-screen activity that requests one splash ad from the ad SDK and shows it in a container.
 * onCreate sets up the window and container, then loadSplashAd builds the slot, creates both
 * listeners and sends the request. When rendering succeeds, the ad view is placed in the container
 * and the interaction listener is attached. A load failure, a render failure or the ad closing
 * each finish the activity. onDestroy releases the mediation manager of the rendered ad.
 */
package com.telnobex.sq.sh.ads;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.csj.config.AdConfig;
import com.telnobex.sq.sh.csj.utils.AdViewUtils;

import app.config2.AppConfig;

public class MediationSplashActivity extends AppCompatActivity {

    /**
     * Both listener fields are created by initListeners. loadSplashAd calls it before the request
     * so that loadListener is not null when passed to the SDK.
     */
    private TTAdNative.CSJSplashAdListener loadListener;
    private CSJSplashAd.SplashAdListener splashAdListener;
    /**
     * Assigned only in onSplashRenderSuccess; if loading or rendering fails it stays null and
     * onDestroy skips the release.
     */
    private CSJSplashAd splashAd;
    private FrameLayout splashContainer;

    /**
     * 初始化监听器
     */
    private void initListeners() {
        // A loaded ad is not shown until rendering succeeds. Load and render failures build a
        // message and finish this activity.
        loadListener = new TTAdNative.CSJSplashAdListener() {
            // Nothing is shown on load; the ad appears only once the render callback delivers it.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                String msg = "splash load fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg();
                // Failure just ends this activity and starts nothing else, so whatever activity
                // lies beneath comes back to the front.
                finish();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // Kept in a field so that onDestroy can reach its mediation manager.
                splashAd = csjSplashAd;
                //设置SplashAd的交互监听器
                splashAd.setSplashAdListener(splashAdListener);
                //获取开屏广告View
                View sAdView = splashAd.getSplashView();
                //把开屏广告View添加到容器中
                AdViewUtils.removeFromParent(sAdView);
                // Clearing the container first leaves the ad view as its only child.
                splashContainer.removeAllViews();
                splashContainer.addView(sAdView);

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                String msg = "splash render fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg();
                finish();
            }
        };

        // Attached to the ad only after rendering succeeds. Show and click are ignored, and only
        // close acts.
        splashAdListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                // Closing ends the activity whatever the int argument carries.
                finish();
            }
        };
    }

    /**
     * The slot uses AppConfig.thirdPartyIdB as the code id and the full screen size as the
     * accepted image size. The request passes a timeout of 3500 ms.
     */
    private void loadSplashAd() {
        //广告位id 及期望的图片尺寸
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.thirdPartyIdB)
                .setImageAcceptedSize(AdViewUtils.getScreenWidth(this), AdViewUtils.getScreenHeight(this))
                .build();
        // 创建TTAdNative对象
        TTAdNative mTTAdNative = AdConfig.getAdManager().createAdNative(this);

        //初始化事件监听
        initListeners();

        //请求广告，调用开屏广告异步请求接口，对请求回来的广告做渲染处理
        mTTAdNative.loadSplashAd(adSlot, loadListener, 3500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why the window setup
        // all precedes the layout. On Android P and later, content is let into the display cutout;
        // on older versions the fullscreen flag is set instead.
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

        setContentView(R.layout.activity_splash_csj);

        splashContainer = findViewById(R.id.fl_content);

        loadSplashAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The mediation manager is checked separately because the ad may return none; destroy is
        // called only on a non-null one.
        if (splashAd != null && splashAd.getMediationManager() != null) {
            splashAd.getMediationManager().destroy();
        }
    }
}
