/*
 * Base for view models whose Rx subscriptions are collected in one CompositeDisposable and ended
 * when the ViewModel is cleared.
 */
package com.obdeno.melchi.tv.ui.common

import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel() {

    val disposables by lazy { CompositeDisposable() }

    override fun onCleared() {
        disposables.clear()
        disposables.dispose()
        super.onCleared()
    }
}
