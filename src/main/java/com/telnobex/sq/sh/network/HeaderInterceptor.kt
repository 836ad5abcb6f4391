/*
 * Runs for each call passing through the OkHttp chain. It rebuilds the request with fixed header
 * names and reads the AppConfig values and app version again every time, so a changed token
 * applies to the next request.
 */
package com.telnobex.sq.sh.network

import app.config2.AppConfig
import com.telnobex.sq.base.SQApplication
import com.telnobex.sq.common.AppUtils
import com.telnobex.sq.network.ServerUnreachableException
import okhttp3.Interceptor
import okhttp3.Response
import java.net.ConnectException

/**
 * Adds the login and client headers to every request of RetrofitManager, the same set as
 * JaRetrofit.ApiClient sends; a refused connection is reported as ServerUnreachableException.
 */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // A null config value is sent as an empty header value, so each of these header names is
        // always present.
        val request = chain.request().newBuilder()
            .header("accessToken", AppConfig.accessToken ?: "")
            .header("x-token", AppConfig.userToken ?: "")
            .header("x-sq-token", AppConfig.accessToken ?: "")
            .header("x-saas-token", AppConfig.userId ?: "")
            .header("VDF-Source", AppConfig.loginOrgId ?: "")
            .header("user-agent", "APP")
            .header("app-version", AppUtils.getAppVersion(SQApplication.getAppContext(), 0).toString())
            .header("Content-Type", "application/json;charset=UTF-8")
            .build()
        try {
            return chain.proceed(request)
        } catch (e: ConnectException) {
            // Only ConnectException is converted, with the original passed to the new exception;
            // other IO failures and HTTP error responses pass through unchanged.
            throw ServerUnreachableException(e)
        }
    }
}
