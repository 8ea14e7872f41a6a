package com.obdeno.melchi.tv.viewmodel

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRxState
import com.obdeno.melchi.tv.ui.vedit.editor.action.AbstractAction
import com.obdeno.melchi.tv.utils.static_util.ActionBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.reflect.KClass

open class BaseViewModel<S : MvRxState>(
    initialState: S
) : BaseMvRxViewModel<S>(initialState) {

    // Events of the given action type from the action bus, delivered on the main thread
    protected fun <T : AbstractAction> KClass<T>.listen(): Observable<T> {
        return ActionBus.publisher
            .observeOn(AndroidSchedulers.mainThread())
            .ofType(this.java)
    }

    /**
     * Runs the reducer on the current state for every emitted value. The subscription is disposed
     * when the view model is cleared, so callers need not keep the returned handle.
     */
    fun <T> Observable<T>.executeWithoutAsync(
        stateReducer: S.(T) -> S
    ): Disposable = subscribe { value ->
        setState {
            stateReducer(value)
        }
    }.disposeOnClear()

    // the same, called with the source as its first argument
    @JvmName("executeSourceWithoutAsync")
    fun <T> executeWithoutAsync(source: Observable<T>, stateReducer: S.(T) -> S): Disposable =
        source.executeWithoutAsync(stateReducer)
}
