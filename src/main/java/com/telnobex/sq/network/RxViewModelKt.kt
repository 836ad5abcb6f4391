/*
 * Helpers that subscribe an Observable on the IO scheduler and deliver its results on the main
 * thread. They also fetch ViewModels through a ViewModelProvider.
 */
@file:JvmName("RxViewModelKt")

package com.telnobex.sq.network

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/** Observes on the Android main thread and hands each subscription to [disposable] when one is given. */
fun <T : Any> Observable<T>.subscribeIoObserveMainAndAdd(disposable: CompositeDisposable?): Observable<T> {
    return this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                disposable?.add(it)
            }
}

fun <T : ViewModel> Fragment.getFragmentViewModel(clazz: Class<T>): T? {
    // Returns null when the fragment has no activity. The ViewModel is scoped to the activity, so
    // its fragments share one instance.
    return this.activity?.getViewModel(clazz)
}

fun <T : ViewModel> ViewModelStoreOwner.getViewModel(clazz: Class<T>): T {
    // NewInstanceFactory requires the ViewModel class to have a public no-argument constructor.
    val provider = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())

    return provider[clazz]
}
