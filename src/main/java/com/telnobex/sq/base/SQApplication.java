/*
 * Process entry point: onCreate publishes the static instance and context, initialises MmkvUtils,
 * and starts the map, device-identifier and third-party SDKs only when privacy consent is already
 * recorded. ForegroundTracker callbacks keep isAppVisible current, and going to background stores
 * a timestamp under a key built from the saved user id and token. A video proxy cache is created
 * on first request, and a static block sets SmartRefreshLayout's default header and footer when
 * the class loads.
 */
package com.telnobex.sq.base;

import android.app.Application;
import com.telnobex.sq.sh.R;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config2.AppConfig;

import anet.channel.util.StringUtils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.telnobex.sq.AppFlags;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.MmkvUtils;
import com.telnobex.sq.crash.LogService;
import com.telnobex.sq.helper.BaiduMapInitializer;
import com.telnobex.sq.helper.PrivacyPreferences;
import com.telnobex.sq.helper.ThirdPartySdkInitializer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SQApplication extends MultiDexApplication implements Thread.UncaughtExceptionHandler {
    public final static String APP_TAG = "BizEngine";
    public static String APP_NAME = "BizEngine";
    /**
     * Both are set at the start of onCreate and are null before it, so getInstance and
     * getAppContext are usable only after that.
     */
    private static SQApplication instance;
    private static Context appContext;
    private HttpProxyCacheServer proxyCache;
    /**
     * Starts true and then follows the ForegroundTracker callbacks.
     */
    public static boolean isAppVisible = true;
    public static boolean debuggable = false;
    public static boolean debugMode = false;
    public static final String KEY_ADS_PLAY_TIME_KEY = "com.telnobex.sq.ads.utils.KEY_ADS_PLAY_TIME";
    /**
     * Consent snapshot taken once in onCreate; initServices relies on it, and nothing here updates
     * it.
     */
    public boolean isInitialized;

    public static SQApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Called after super.attachBaseContext so the base context exists before secondary dex
        // files are loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // MmkvUtils is initialised before anything else here, so the ads-time helpers used later
        // in onBackground can read and write.
        MmkvUtils.init(this);
        registerActivityLifecycleCallbacks(new AppFlags());
        // Without recorded consent the block below is skipped, and initServices then runs only
        // preInitUmeng.
        isInitialized = PrivacyPreferences.getInstance(this).isPrivacyAgreed();
        if (isInitialized) {
            new BaiduMapInitializer(appContext).init();
            com.github.gzuliyujiang.oaid.DeviceIdentifier.register(this);
            ThirdPartySdkInitializer.preInitUmeng(this);
            ThirdPartySdkInitializer.initThirdPartySdks(this.getApplicationContext());
        }

        // The listener is set right after install and before any activity starts, so the tracker's
        // callbacks always find one.
        ForegroundTracker.install(this).setListener(new ForegroundTracker.ForegroundListener() {
            @Override
            public void onForeground() {
                isAppVisible = true;
                // Back in the foreground: the home screen asks for the app PIN again or re-checks the token.
                AppConfig.isShowIndependent = true;
                LocalBroadcastManager.getInstance(SQApplication.this).sendBroadcast(new Intent("com.telnobex.onpenpwd"));
            }

            @Override
            public void onBackground() {
                isAppVisible = false;
                // A null argument takes the blank branch, so the stored value is the moment the
                // app went to background.
                SQApplication.recordAdsPlayTime(null);
                String playTime = SQApplication.getAdsPlayTimeKey();
                new StringBuilder().append("从缓存中获取本次应用【进入后台时间】值 = ").append(playTime);
            }
        });
    }

    @Override
    public void onTerminate() {
        // Stops LogService only when it is reported running.
        if (AppUtils.isServiceRunning(this, LogService.class.getName())) {
            LogService.stop(getApplicationContext());
        }

        super.onTerminate();
    }

    /**
     * preInitUmeng always runs; the full SDK start also needs consent to have been recorded when
     * onCreate ran, because isInitialized is not refreshed here.
     */
    public void initServices() {
        ThirdPartySdkInitializer.preInitUmeng(this);
        if (!this.isInitialized) {
            return;
        }
        ThirdPartySdkInitializer.initThirdPartySdks(this.getApplicationContext());
    }

    /**
     * Accepts any context of this app, since it goes through getApplicationContext(); the cache is
     * built on the first call and reused after that.
     */
    public static HttpProxyCacheServer getProxyCache(Context context) {
        SQApplication application = (SQApplication) context.getApplicationContext();
        HttpProxyCacheServer cache = application.proxyCache;
        if (cache == null) {
            cache = application.createProxyCache();
            application.proxyCache = cache;
        }
        return cache;
    }

    private HttpProxyCacheServer createProxyCache() {
        return new HttpProxyCacheServer(this);
    }

    // 空参数时记录进入后台的时间，否则记录当前时间加一天
    public static void recordAdsPlayTime(String cachePlayTime) {
        String date;
        String userId = MmkvUtils.getString2("com.telnobex.sq.utils.KEY_USERID", "");
        String token = MmkvUtils.getString2("com.telnobex.sq.utils.KEY_TOKEN", "");
        // Gives one value per login: user id "u1" with token "t9" gives KEY_ADS_PLAY_TIME_KEY +
        // "_u1_t9".
        String key = KEY_ADS_PLAY_TIME_KEY + "_" + userId + "_" + token;
        String simpleDateFormat;
        if (StringUtils.isBlank(cachePlayTime)) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            date = "广告4--缓存本次应用【进入后台时间】值 = " + simpleDateFormat;
        } else {
            // 86,400,000 ms is 24 × 60 × 60 × 1000, which is one day ahead of now, formatted in
            // the device's default time zone.
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((new Date()).getTime() + 86400000L));
            String str2 = "广告4--缓存当前开始播放的广告【播放时间+1天】值 = " + simpleDateFormat;
        }

        MmkvUtils.put(key, simpleDateFormat);
    }

    /**
     * Must build the key exactly as recordAdsPlayTime does; returns the empty default when no time
     * is stored for the current user and token.
     */
    public static String getAdsPlayTimeKey() {
        String userId = MmkvUtils.getString2("com.telnobex.sq.utils.KEY_USERID", "");
        String token = MmkvUtils.getString2("com.telnobex.sq.utils.KEY_TOKEN", "");
        return MmkvUtils.getString2(KEY_ADS_PLAY_TIME_KEY + "_" + userId + "_" + token, "");
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        super.registerActivityLifecycleCallbacks(callbacks);
    }

    @Override
    public void registerComponentCallbacks(ComponentCallbacks callbacks) {
        super.registerComponentCallbacks(callbacks);
    }

    @Override
    public void registerOnProvideAssistDataListener(Application.OnProvideAssistDataListener listener) {
        super.registerOnProvideAssistDataListener(listener);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
    }

    @Override
    public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        super.unregisterActivityLifecycleCallbacks(callbacks);
    }

    @Override
    public void unregisterComponentCallbacks(ComponentCallbacks callbacks) {
        super.unregisterComponentCallbacks(callbacks);
    }

    @Override
    public void unregisterOnProvideAssistDataListener(Application.OnProvideAssistDataListener listener) {
        super.unregisterOnProvideAssistDataListener(listener);
    }

    static {
        // Runs once at class load, before any SmartRefreshLayout is created, so layouts without
        // their own header get a ClassicsHeader coloured colorPrimary with a white accent.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
                refreshLayout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                return (new ClassicsHeader(context)).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout refreshLayout) {
                return (new ClassicsFooter(context)).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }
}
