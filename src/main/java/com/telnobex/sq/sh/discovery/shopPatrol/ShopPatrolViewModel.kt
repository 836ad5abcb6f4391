/*
 * Posts two kinds of store list requests and publishes each successful response body through its
 * own LiveData. Callers start a load with the filter arguments and observe the matching getter for
 * results. Each load builds a parameter object, wraps it in BaseParam and sends it as a JSON
 * request body. The subscription is tied to compositeDisposable and netLifecycle.
 */
package com.telnobex.sq.sh.discovery.shopPatrol

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData
import com.telnobex.sq.network.BaseNetViewModel
import com.telnobex.sq.network.subscribeIoObserveMainAndAdd
import com.telnobex.sq.sh.bean.BaseBody
import com.telnobex.sq.sh.bean.BaseParam
import com.telnobex.sq.sh.bean.BaseResponse
import com.telnobex.sq.sh.bean.param.ShopPatrolListParam
import com.telnobex.sq.sh.bean.param.ShopReformListParam
import com.telnobex.sq.sh.network.NetworkObserver
import com.telnobex.sq.sh.network.RetrofitManager
import com.telnobex.sq.utils.GsonUtils

class ShopPatrolViewModel : BaseNetViewModel() {

    /**
     * Holds the body of the latest successful patrol list response; created lazily on first
     * access.
     */
    private val patrolListLD: MutableLiveData<BaseBody<CruiseShopData>> by lazy {
        MutableLiveData()
    }

    private val patrolReformListLD: MutableLiveData<BaseBody<CruiseShopData>> by lazy {
        MutableLiveData()
    }

    /**
     * The four trailing filters default to null, so callers can pass only the ones they need.
     */
    fun loadPatrolList(
        page: Int,
        limit: Int,
        type: Int,
        startTime: String,
        endTime: String,
        storeIdList: List<String>,
        sheetName: String? = null,
        isSelfCheck: Int? = null,
        correctionType: Int? = null,
        isGrade: Int? = null
    ) {
        val param = ShopPatrolListParam(
            page, limit, type, startTime, endTime, storeIdList,sheetName,isSelfCheck,correctionType,isGrade
        )
        val api = RetrofitManager.getRetrofit().create(ShopPatrolApi::class.java)
        val body = GsonUtils.toRequestBody(BaseParam(param))
        // The subscription is added to compositeDisposable; onSuccess sets value, which LiveData
        // allows only on the main thread.
        api.postPatrolList(body)
            .subscribeIoObserveMainAndAdd(compositeDisposable)
            .subscribe(object : NetworkObserver<BaseResponse<CruiseShopData>>(netLifecycle) {
                override fun onSuccess(t: BaseResponse<CruiseShopData>) {
                    super.onSuccess(t)
                    // Each success replaces the previous body; only onSuccess writes here, so a
                    // failed call leaves the last value in place.
                    patrolListLD.value = t.body
                }
            })
    }

    /**
     * 门店整改列表
     */
    fun loadReformList(
        page: Int,
        limit: Int,
        statues: Int?,
        sotreIds: List<String>,
        type: Int?
    ) {
        // A null statues or type is passed through unchanged.
        val param = ShopReformListParam(page, limit, statues, sotreIds, type)
        val api = RetrofitManager.getRetrofit().create(ShopPatrolApi::class.java)
        val body = GsonUtils.toRequestBody(BaseParam(param))
        api.postReformList(body)
            .subscribeIoObserveMainAndAdd(compositeDisposable)
            .subscribe(object : NetworkObserver<BaseResponse<CruiseShopData>>(netLifecycle) {
                override fun onSuccess(t: BaseResponse<CruiseShopData>) {
                    super.onSuccess(t)
                    // Writes the reform list result, separate from the patrol list above.
                    patrolReformListLD.value = t.body
                }
            })
    }


    /**
     * Exposed as read-only LiveData so observers cannot post values themselves.
     */
    fun getPatrolList(): LiveData<BaseBody<CruiseShopData>> {
        return patrolListLD
    }

    fun getPatrolReformList(): LiveData<BaseBody<CruiseShopData>> {
        return patrolReformListLD
    }
}
