/*
 * Declares the Retrofit endpoint that posts a JSON request body and returns the wrapped procedure
 * description response as an RxJava Observable.
 */
package com.telnobex.sq.sh.discovery.task

import com.telnobex.sq.sh.bean.BaseResponse
import com.telnobex.sq.sh.bean.response.TaskProcedureDescResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface TaskProcedureDescApi{
    @Headers("Accept: application/json")
    @POST("SQBusiness/dutyCategoryController/selectById")
    fun fetchProcedureDesc(@Body json:RequestBody):Observable<BaseResponse<TaskProcedureDescResponse?>>
}
