package com.telnobex.sq.sh.discovery.shopPatrol

import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData
import com.telnobex.sq.sh.bean.BaseResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ShopPatrolApi {
    /**
     * Inspection reports of the chosen stores (page, limit, type, time range, storeIdList).
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/inspectionController/selectInspectionList")
    fun postPatrolList(@Body json: RequestBody): Observable<BaseResponse<CruiseShopData>>

    /**
     * Problems to correct in the chosen stores (page, limit, status, storeIds).
     */
    @Headers("Accept: application/json")
    @POST("SQBusiness/correctController/selectProblemRecordList")
    fun postReformList(@Body json: RequestBody): Observable<BaseResponse<CruiseShopData>>
}
