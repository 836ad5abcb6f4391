/*
 * Builds one shared OkHttp client and a cached Retrofit instance that uses Gson for JSON and
 * RxJava 3 for call results. getRetrofit creates the instance on first use. It rebuilds it on
 * every call while AppConfig.LOGIN is true, and again whenever the cached base URL differs from
 * the one requested. Every rebuilt instance reuses the same client, so headers, timeouts and
 * logging stay the same across rebuilds.
 */
package com.telnobex.sq.sh.network

import com.telnobex.sq.base.SQApplication
import com.telnobex.sq.common.AppUtils
import app.config2.AppConfig
import logging.AppLog
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitManager {
    private const val connectTimeout: Int = 20
    private const val readTimeout: Int = 20
    private const val writeTimeout: Int = 20
    private var sqBusinessApiRetrofit: Retrofit? = null

    /**
     * Built once when the object is first touched. HeaderInterceptor is added before the logger,
     * so logged requests already carry the headers it adds.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(HeaderInterceptor())
        .connectTimeout(connectTimeout.toLong(), TimeUnit.SECONDS)
        .readTimeout(readTimeout.toLong(), TimeUnit.SECONDS)
        .writeTimeout(writeTimeout.toLong(), TimeUnit.SECONDS)
        .addInterceptor(HttpLoggingInterceptor { message ->
            if (AppUtils.isDebuggable(SQApplication.getAppContext())) {
                AppLog.log("RetrofitLog", "retrofitMessage = $message")
            }
        }.setLevel(HttpLoggingInterceptor.Level.BODY))
        .build()

    private fun createRetrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    /**
     * Returns the cached Retrofit instance, rebuilding it after login or when the base URL changes.
     */
    fun getRetrofit(baseUrl: String = AppConfig.BaseUrl): Retrofit {
        if (sqBusinessApiRetrofit == null) {
            sqBusinessApiRetrofit = createRetrofit(baseUrl)
        } else {
            // While LOGIN stays true, each call returns a brand-new instance rather than the
            // cached one.
            if (AppConfig.LOGIN) {
                sqBusinessApiRetrofit = createRetrofit(baseUrl);
            }
        }
        if (sqBusinessApiRetrofit!!.baseUrl().toString() != baseUrl) {
            sqBusinessApiRetrofit = createRetrofit(baseUrl);
        }
        return sqBusinessApiRetrofit!!
    }
}
