/*
 * Screens hand over a ready binding whose root becomes their view, then do view setup in
 * onInflateComplete. Mavericks state arrives two ways: every change calls invalidate, which
 * forwards to stateInvalidate, and subscribe or selectSubscribe register callbacks per view model.
 * The select forms pass on only values that changed. Rx work collects in disposables and is
 * dropped with the view, and the status-bar choice is applied each time Fragmentation reports the
 * screen visible.
 */
package com.obdeno.melchi.tv.ui.common

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.airbnb.mvrx.DeliveryMode
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.RedeliverOnStart
import com.airbnb.mvrx.UniqueOnly
import io.reactivex.disposables.CompositeDisposable
import me.yokeyword.fragmentation.SupportFragment
import kotlin.reflect.KProperty1

/**
 * Base of every screen: the view is the root of [b], built by the subclass; [onInflateComplete] runs once the
 * view is created, and every state change of the screen's view models reaches [stateInvalidate].
 */
abstract class BaseFragment : SupportFragment(), MvRxView {

    /**
     * Must be available when onCreateView runs, since its root becomes the fragment's view.
     */
    abstract val b: ViewBinding

    /** Cleared when the view is destroyed. */
    val disposables = CompositeDisposable()

    private var transparentStatusBar = false

    /**
     * Takes effect at the next onSupportVisible, not immediately.
     */
    fun setTransparentStatusBar(transparent: Boolean) {
        transparentStatusBar = transparent
    }

    open fun onInflateComplete() {}

    open fun stateInvalidate() {}

    override fun invalidate() = stateInvalidate()

    /**
     * The root is detached from any former parent first, since a view can have only one parent and
     * adding a still-attached root would throw.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        b.root.also { (it.parent as? ViewGroup)?.removeView(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInflateComplete()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // A screen drawn under the status bar makes the bar see-through while it shows.
        activity?.window?.apply {
            statusBarColor = if (transparentStatusBar) Color.TRANSPARENT else Color.BLACK
            // Layout-fullscreen with layout-stable lets content draw under the bar; 0 clears both
            // flags for opaque screens.
            decorView.systemUiVisibility = if (transparentStatusBar)
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE else 0
        }
    }

    override fun onDestroyView() {
        // Cleared before super, so subscriptions stop before the view is torn down.
        disposables.clear()
        super.onDestroyView()
    }

    fun <S : MavericksState, VM : MavericksViewModel<S>> subscribe(
        viewModel: VM, deliveryMode: DeliveryMode = RedeliverOnStart, subscriber: (S) -> Unit
    ) = viewModel.onEach(deliveryMode = deliveryMode) { subscriber(it) }

    /**
     * Example: a UniqueOnly id "list" with State::items becomes "list_items", and with two
     * properties "list_a,b"; plain lambdas add no names, leaving "list_".
     */
    fun <S : MavericksState, VM : MavericksViewModel<S>, A> selectSubscribe(
        viewModel: VM, prop1: (S) -> A, deliveryMode: DeliveryMode = RedeliverOnStart, subscriber: (A) -> Unit
    ) = subscribe(viewModel, deliveryMode.forProps(prop1), distinct(prop1, subscriber))

    /**
     * The pair is compared as a whole, so the subscriber fires when either value changes.
     */
    fun <S : MavericksState, VM : MavericksViewModel<S>, A, B> selectSubscribe(
        viewModel: VM, prop1: (S) -> A, prop2: (S) -> B, deliveryMode: DeliveryMode = RedeliverOnStart,
        subscriber: (A, B) -> Unit
    ) = subscribe(viewModel, deliveryMode.forProps(prop1, prop2), distinct({ s: S -> prop1(s) to prop2(s) }) { subscriber(it.first, it.second) })

    fun <S : MavericksState, VM : MavericksViewModel<S>, A, B, C> selectSubscribe(
        viewModel: VM, prop1: (S) -> A, prop2: (S) -> B, prop3: (S) -> C, deliveryMode: DeliveryMode = RedeliverOnStart,
        subscriber: (A, B, C) -> Unit
    ) = subscribe(viewModel, deliveryMode.forProps(prop1, prop2, prop3), distinct({ s: S -> Triple(prop1(s), prop2(s), prop3(s)) }) {
        subscriber(it.first, it.second, it.third)
    })

    /** A UniqueOnly id names the selected properties, so one screen can select several parts uniquely. */
    private fun DeliveryMode.forProps(vararg props: Any) = (this as? UniqueOnly)?.let { mode ->
        UniqueOnly(mode.subscriptionId + props.filterIsInstance<KProperty1<*, *>>().joinToString(",", "_") { it.name })
    } ?: this

    /** Calls [subscriber] only when the selected value differs from the one last delivered. */
    private fun <S, A> distinct(select: (S) -> A, subscriber: (A) -> Unit): (S) -> Unit {
        // Unset equals no selected value, so the first state is always delivered; last lives in
        // this closure, one per subscription.
        var last: Any? = Unset
        return { s -> val a = select(s); if (a != last) { last = a; subscriber(a) } }
    }

    private object Unset
}
