package com.telnobex.sq.network

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * View model that makes requests: each one is added to [compositeDisposable] and ends when the
 * view model is cleared; [netLifecycle] is the screen that shows their progress and failures.
 */
open class BaseNetViewModel : ViewModel() {

    val compositeDisposable = CompositeDisposable()

    val netLifecycle = NetLifecycle()

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
