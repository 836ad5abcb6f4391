/*
 * Loads a task procedure description by id and publishes it through LiveData. A call to
 * loadTaskProcedureDesc builds the JSON body and sends it through TaskProcedureDescApi.
 * NetworkObserver then writes a successful result into the private MutableLiveData, which
 * getProcedureDescData exposes read-only.
 */
package com.telnobex.sq.sh.discovery.task

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telnobex.sq.network.BaseNetViewModel
import com.telnobex.sq.network.subscribeIoObserveMainAndAdd
import com.telnobex.sq.sh.bean.BaseParam
import com.telnobex.sq.sh.bean.BaseResponse
import com.telnobex.sq.sh.bean.param.TaskProcedureDescParam
import com.telnobex.sq.sh.bean.response.TaskProcedureDescResponse
import com.telnobex.sq.sh.network.NetworkObserver
import com.telnobex.sq.sh.network.RetrofitManager
import com.telnobex.sq.utils.GsonUtils

class TaskProcedureDescViewModel :BaseNetViewModel(){

    private val taskProcedureDescLD by lazy {
        MutableLiveData<TaskProcedureDescResponse>()
    }

    fun getProcedureDescData(): LiveData<TaskProcedureDescResponse> = taskProcedureDescLD

    fun loadTaskProcedureDesc(id:String){
        val param = TaskProcedureDescParam(id)
        val api = RetrofitManager.getRetrofit().create(TaskProcedureDescApi::class.java)
        // The id is wrapped in TaskProcedureDescParam and then in BaseParam before it is
        // serialised to JSON.
        val body = GsonUtils.toRequestBody(BaseParam(param))
        api.fetchProcedureDesc(body).subscribeIoObserveMainAndAdd(compositeDisposable).subscribe(object :
            NetworkObserver<BaseResponse<TaskProcedureDescResponse?>>(netLifecycle){
            override fun onSuccess(t: BaseResponse<TaskProcedureDescResponse?>) {
                super.onSuccess(t)
                // This runs only for responses that NetworkObserver judged successful; a null body
                // leaves the LiveData unchanged.
                t.body?.apply {
                    taskProcedureDescLD.value = data
                }
            }
        })
    }
}
