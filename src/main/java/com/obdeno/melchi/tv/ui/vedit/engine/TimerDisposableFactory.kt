/*
 * Creates a new, empty CompositeDisposable on each call.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

import io.reactivex.disposables.CompositeDisposable

internal object TimerDisposableFactory : () -> CompositeDisposable {
    override fun invoke() = CompositeDisposable()
}
