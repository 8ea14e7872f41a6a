// Stands in for the MvRx 1.x compatibility API (MvRxState, MvRxView, BaseMvRxViewModel) that
// Mavericks 2.7.0 no longer ships: a thin layer over the served Mavericks classes.
package com.airbnb.mvrx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.Job
import kotlin.reflect.KProperty1

typealias MvRxState = MavericksState

interface MvRxView : MavericksView

abstract class BaseMvRxViewModel<S : MavericksState>(initialState: S) : MavericksViewModel<S>(initialState) {
    private val disposables = CompositeDisposable()

    protected fun Disposable.disposeOnClear(): Disposable = also { disposables.add(it) }

    @JvmName("disposeOnClearOf")
    protected fun disposeOnClear(disposable: Disposable) {
        disposables.add(disposable)
    }

    private fun Job.toDisposable(): Disposable = Disposables.fromAction { cancel() }.disposeOnClear()

    /** Calls [subscriber] with every new state until the view model is cleared. */
    fun subscribe(subscriber: (S) -> Unit): Disposable = onEach { subscriber(it) }.toDisposable()

    /**
     * Calls [subscriber] with the property's value each time it changes. Without a lifecycle owner
     * nothing is redelivered, so every [deliveryMode] acts alike.
     */
    fun <A> selectSubscribe(
        prop1: KProperty1<S, A>, deliveryMode: DeliveryMode = RedeliverOnStart, subscriber: (A) -> Unit
    ): Disposable = onEach(prop1) { subscriber(it) }.toDisposable()

    fun <A, B> selectSubscribe(prop1: KProperty1<S, A>, prop2: KProperty1<S, B>, subscriber: (A, B) -> Unit): Disposable =
        onEach(prop1, prop2) { a, b -> subscriber(a, b) }.toDisposable()

    fun <A, B, C> selectSubscribe(
        prop1: KProperty1<S, A>, prop2: KProperty1<S, B>, prop3: KProperty1<S, C>, subscriber: (A, B, C) -> Unit
    ): Disposable = onEach(prop1, prop2, prop3) { a, b, c -> subscriber(a, b, c) }.toDisposable()

    fun <A, B, C, D> selectSubscribe(
        prop1: KProperty1<S, A>, prop2: KProperty1<S, B>, prop3: KProperty1<S, C>, prop4: KProperty1<S, D>,
        subscriber: (A, B, C, D) -> Unit
    ): Disposable = onEach(prop1, prop2, prop3, prop4) { a, b, c, d -> subscriber(a, b, c, d) }.toDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
