/*
 * Builds Retrofit proxies of SqBusinessApi from one shared OkHttpClient.Builder, whose
 * interceptors stamp session headers from AppConfig on each request and log full traffic when the
 * app is debuggable. A lazily created singleton caches three proxies. currentApi is rebuilt while
 * logged out, in the test environment, or by getAltApi. secondaryApi is built once unless logged
 * out, and tertiaryApi is rebuilt on request. Each proxy keeps the timeouts the builder had when
 * it was built, so the order of getter calls decides the timeouts later proxies get.
 */
package com.telnobex.sq.JaRetrofit;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;

import api2.SqBusinessApi;
import app.config2.AppConfig;
import logging.AppLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static final int CONNECT_TIMEOUT_SECONDS = 8;
    private static final int READ_TIMEOUT_SECONDS = 20;
    private static final int DEFAULT_TIMEOUT_SECONDS = 20;
    private static final int SLOW_TIMEOUT_SECONDS = 20;
    /**
     * Shared by four getters, so whichever of them rebuilt it last decides the base URL all of
     * them return.
     */
    private SqBusinessApi currentApi;
    private SqBusinessApi secondaryApi;
    private SqBusinessApi tertiaryApi;
    private OkHttpClient.Builder clientBuilder;
    private SqBusinessApi defaultApi;
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed client.
     */
    private static volatile ApiClient instance;

    private ApiClient() {
        this.clientBuilder = new OkHttpClient.Builder();
        this.clientBuilder.connectTimeout(8L, TimeUnit.SECONDS);
        this.clientBuilder.readTimeout(20L, TimeUnit.SECONDS);
        // 为每个请求附加登录凭据和客户端信息
        this.clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // Values are read from AppConfig on each request, so a new token applies without
                // rebuilding a proxy; a null field is sent as "null " because of string
                // concatenation.
                Request.Builder newRequestBuilder = request.newBuilder()
                        .header("accessToken", AppConfig.accessToken + " ")
                        .header("x-token", AppConfig.userToken + " ")
                        .header("x-sq-token", AppConfig.accessToken + " ")
                        .header("x-saas-token", AppConfig.userId + " ")
                        .header("VDF-Source", AppConfig.loginOrgId + " ")
                        .header("user-agent", "APP")
                        .header("app-version", AppUtils.getAppVersion(SQApplication.getAppContext(), 0) + " ")
                        .header("Content-Type", "application/json;charset=UTF-8").method(request.method(), request.body());
                return chain.proceed(newRequestBuilder.build());
            }
        });
        // Runs after the header interceptor, so the logs show those headers; the level is BODY in
        // every build, and only the isDebuggable check suppresses output.
        this.clientBuilder.addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String retrofitMessage) {
                if (AppUtils.isDebuggable(SQApplication.getAppContext()))
                    AppLog.print("RetrofitLog", "retrofitMessage = " + retrofitMessage);
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY));
        this.currentApi = this.createApi(AppConfig.apiUrl);
    }

    /**
     * An empty or null baseUrl falls back to AppConfig.apiUrl; each call builds a fresh
     * OkHttpClient from the shared builder, with a Gson converter and an RxJava call adapter.
     */
    private SqBusinessApi createApi(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = AppConfig.apiUrl;
        }

        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(new Gson())).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).client(this.clientBuilder.build()).baseUrl(baseUrl).build();
        return retrofit.create(SqBusinessApi.class);
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized(ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }

        return instance;
    }

    /**
     * While logged out, each call rebuilds against AppConfig.baseUrl; otherwise it returns
     * whatever URL another getter left in currentApi.
     */
    public SqBusinessApi getBaseApi() {
        if (AppConfig.loggedOut) {
            this.currentApi = this.createApi(AppConfig.baseUrl);
        }

        return this.currentApi;
    }

    /**
     * When logged in, url is ignored and the existing proxy is returned.
     */
    public SqBusinessApi getApiForUrl(String url) {
        if (AppConfig.loggedOut) {
            this.currentApi = this.createApi(url);
        }

        return this.currentApi;
    }

    public SqBusinessApi getApiIfEnabled(String url) {
        if (AppSession.isTestEnvironment()) {
            this.currentApi = this.createApi(url);
        }

        return this.currentApi;
    }

    /**
     * Once built, baseUrl is ignored unless logged out: calls with "a" then "b" both return the
     * "a" proxy. The 20-second connect timeout stays on the builder for every proxy built later.
     */
    public SqBusinessApi getSecondaryApi(String baseUrl) {
        if (this.secondaryApi == null || AppConfig.loggedOut) {
            this.clientBuilder.connectTimeout(20L, TimeUnit.SECONDS);
            this.clientBuilder.readTimeout(20L, TimeUnit.SECONDS);
            this.secondaryApi = this.createApi(baseUrl);
        }

        return this.secondaryApi;
    }

    /**
     * cleared=true forces a rebuild; otherwise the proxy from the first call is reused whatever
     * baseUrl is passed.
     */
    public SqBusinessApi getTertiaryApi(String baseUrl, boolean cleared) {
        if (cleared || this.tertiaryApi == null) {
            synchronized(this) {
                this.clientBuilder.connectTimeout(20L, TimeUnit.SECONDS);
                this.clientBuilder.readTimeout(20L, TimeUnit.SECONDS);
                this.tertiaryApi = this.createApi(baseUrl);
            }
        }

        return this.tertiaryApi;
    }

    /**
     * Shares secondaryApi with getSecondaryApi, so whichever builds first fixes its URL; this path
     * resets the connect timeout on the shared builder to 8 seconds.
     */
    public SqBusinessApi getSecondaryDefaultApi() {
        if (this.secondaryApi == null || AppConfig.loggedOut) {
            this.clientBuilder.connectTimeout(8L, TimeUnit.SECONDS);
            this.clientBuilder.readTimeout(20L, TimeUnit.SECONDS);
            this.secondaryApi = this.createApi(AppConfig.companyServerUrl);
        }

        return this.secondaryApi;
    }

    /**
     * Replaces currentApi on every call, so later logged-in getBaseApi calls also get the
     * openApiUrl proxy.
     */
    public SqBusinessApi getAltApi() {
        this.currentApi = this.createApi(AppConfig.openApiUrl);
        return this.currentApi;
    }

    public SqBusinessApi getDefaultSecondaryApi() {
        return this.getSecondaryApi(AppConfig.companyServerUrl);
    }
}
