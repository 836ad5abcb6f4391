package com.telnobex.sq.network

/**
 * The screen side of a request made through NetworkObserver: progress, messages and failures.
 */
interface NetworkView {
    fun showLoading()

    fun dismissLoading()

    fun showToast(msg: String)

    fun onRequestFailed(code: Int, msg: String)
}
