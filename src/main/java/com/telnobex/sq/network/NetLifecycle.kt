package com.telnobex.sq.network

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

/**
 * The NetworkView that a view model hands to its requests. A screen attaches itself to it and is
 * let go when its lifecycle is destroyed, so a reply arriving later touches no dead screen.
 */
class NetLifecycle : NetworkView {

    private var view: WeakReference<NetworkView>? = null

    fun attach(owner: LifecycleOwner, networkView: NetworkView) {
        view = WeakReference(networkView)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && view?.get() === networkView) {
                view = null
            }
        })
    }

    override fun showLoading() {
        view?.get()?.showLoading()
    }

    override fun dismissLoading() {
        view?.get()?.dismissLoading()
    }

    override fun showToast(msg: String) {
        view?.get()?.showToast(msg)
    }

    override fun onRequestFailed(code: Int, msg: String) {
        view?.get()?.onRequestFailed(code, msg)
    }
}
