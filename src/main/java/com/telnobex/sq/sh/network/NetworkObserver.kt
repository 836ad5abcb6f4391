/*
 * Observes one network request, drives a delayed loading dialog and routes each response to
 * success, session-expiry or error handling. onStart queues a show message on the main-looper
 * ProgressHandler. onComplete or doError queues a dismiss, which also removes a show that is still
 * pending. onNext splits responses by isSuccess and isKickout, while transport failures arrive
 * through onError. Both kinds of failure meet in doError, which may toast a message from
 * getFailMessage and then calls the overridable hooks and the view's onRequestFailed.
 */
package com.telnobex.sq.sh.network

import android.accounts.NetworkErrorException
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.telnobex.sq.crash.logger.Logs
import com.telnobex.sq.network.ApiResponse
import com.telnobex.sq.network.NetworkView
import com.telnobex.sq.network.ServerUnreachableException
import com.telnobex.sq.sh.presenter.SessionExpiredHandler
import com.telnobex.sq.utils.LogUtils
import io.reactivex.rxjava3.observers.DisposableObserver
import retrofit2.adapter.rxjava3.HttpException
import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import java.net.UnknownHostException

open class NetworkObserver<T : ApiResponse>(
    networkUI: NetworkView?,
    private val model: ErrorDisplayMode = ErrorDisplayMode.TOAST,
    private val isShowProgressDialog: Boolean = true
) : DisposableObserver<T>() {
    /**
     * Runs on the main looper and holds the view weakly, so a pending message does not keep the
     * view alive.
     */
    class ProgressHandler(private val weakUI: WeakReference<NetworkView>?) : Handler(Looper.getMainLooper()) {

        companion object {
            const val SHOW_DIALOG = 1
            const val DISMISS_DIALOG = 2
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                SHOW_DIALOG -> weakUI?.get()?.showLoading()
                DISMISS_DIALOG -> {
                    weakUI?.get()?.dismissLoading()
                    // Clearing the queue drops a SHOW_DIALOG that is still waiting out its delay,
                    // so a request that finishes within 300 ms never shows the dialog.
                    removeCallbacksAndMessages(null)
                }
            }
        }

    }

    private var weakUI: WeakReference<NetworkView>? = null

    /**
     * Lazy so that it is built after init has set weakUI; a handler built with a null reference
     * would ignore every message.
     */
    private val handler: ProgressHandler by lazy { ProgressHandler(weakUI) }

    private val showProgressDelayMill = 300L

    enum class ErrorDisplayMode {
        TOAST, LAYOUT, NONE, LAYOUT_TOAST
    }

    init {
        networkUI?.let {
            weakUI = WeakReference(it)
        }
    }

    private fun doError(h: T? = null, e: Throwable? = null) {
        if (isShowProgressDialog) handler.sendEmptyMessage(ProgressHandler.DISMISS_DIALOG)
        // Only TOAST shows a message here; the other modes leave display to the hooks and the
        // view.
        when (model) {
            ErrorDisplayMode.TOAST -> {
                weakUI?.get()?.showToast(getFailMessage(h, e))
            }
            else -> {
            }
        }
        onRequestError(h, e)
        // Transport errors carry no response, so they report code -1.
        onErrorMessage(h?.code() ?: -1, getFailMessage(h, e))
        weakUI?.get()?.onRequestFailed(h?.code() ?: -1, getFailMessage(h, e))
    }

    private fun getFailMessage(h: T? = null, e: Throwable? = null): String {
        // A response's failMessage is used if present, or an empty string if it has none. Without
        // a response the exception picks the text, and with neither the result is empty.
        return h?.let { it.failMessage() ?: "" } ?: run {
            e?.run {
                when (this) {
                    is NetworkErrorException -> "网络不给力，请重试"
                    is SocketTimeoutException->"网络不给力，请重试"
                    is UnknownHostException -> "网络不给力，请重试"
                    is ServerUnreachableException->"无法连接到服务器"
                    else -> {
                        printStackTrace()
                        try {
                            // A non-HTTP exception makes this cast throw, and the catch turns that
                            // into a fixed server-error text. For example, code 404 yields
                            // Error:404 and code 502 yields Error:other.
                            val exception = this as HttpException
                            LogUtils.error("服务器: " + exception.code())
                            return@run when (exception.code()) {
                                401 -> {
                                    "Error:401"
                                }
                                404 -> {
                                    "Error:404"
                                }
                                500 -> {
                                    "Error:500"
                                }
                                503 -> {
                                    "Error:503"
                                }
                                else -> {
                                    "Error:other"
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "服务器异常"
                        }
                    }
                }
            }
        } ?: run {
            ""
        }
    }

    // Called when the subscription starts; shows the progress dialog after a short delay
    override fun onStart() {
        super.onStart()
        if (isShowProgressDialog) handler.sendEmptyMessageDelayed(ProgressHandler.SHOW_DIALOG, showProgressDelayMill)
    }

    override fun onNext(t: T) {
        if (t.isSuccess()) {
            onSuccess(t)
        }else{
            // A kicked-out session opens the session dialog instead of calling doError, so neither
            // the error hooks nor onRequestFailed run.
            if(t.isKickout()){
                Logs.error("登出 ："+t.failMessage())
                SessionExpiredHandler.getInstance().showDialog(t.failMessage())
            }else{
                doError(t, null)
            }
        }
    }

    override fun onComplete() {
        if (isShowProgressDialog) handler.sendEmptyMessage(ProgressHandler.DISMISS_DIALOG)
    }

    override fun onError(e: Throwable) {
        doError(null, e)
    }

    protected open fun onSuccess(t: T) {}
    protected open fun onErrorMessage(code: Int, msg: String) {}
    protected open fun onRequestError(h: T?, e: Throwable?) {}
}
