/*
 * Extension helpers for Android views and fragments: toggling child clipping on every ancestor,
 * setting text from a precomputed-text future, building selected-versus-default colour state lists
 * for text colour and image tint, stopping animations, reading a solid background colour,
 * forwarding list inserts and removals to a RecyclerView adapter, and a delegate that caches a
 * value per fragment view. The functions share no state. The delegate re-attaches itself to each
 * view lifecycle owner the fragment publishes and drops its cached value when that view is
 * destroyed.
 */
package com.obdeno.melchi.tv.utils.extensions

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun View.setAllParentsClip(enabled: Boolean) {
    var currentView = parent
    // The walk stops at the first parent that is not a ViewGroup, such as the window root, or at
    // once when the view is detached and its parent is null.
    while (currentView is ViewGroup) {
        currentView.clipChildren = enabled
        currentView = currentView.parent
    }
}

fun AppCompatTextView.asyncText(text: CharSequence) {
    // The metrics params are read from this view, so the text is laid out with its current font
    // and size; a null executor lets PrecomputedTextCompat use its own default background
    // executor.
    val future = PrecomputedTextCompat.getTextFuture(
        text,
        TextViewCompat.getTextMetricsParams(this),
        /* executor = */ null
    )
    setTextFuture(future)
}

fun AppCompatTextView.asyncText(resId: Int) {
    val future = PrecomputedTextCompat.getTextFuture(
        context.getString(resId),
        TextViewCompat.getTextMetricsParams(this),
        /* executor = */ null
    )
    setTextFuture(future)
}

fun TextView.CanTagSelection(defaultColorResID: Int, selectionColorResID: Int) {
    val defaultColor = ContextCompat.getColor(context, defaultColorResID)
    val selectionColor = ContextCompat.getColor(context, selectionColorResID)
    // The first state set that matches wins, so the selected entry must come first; the empty set
    // matches every state and acts as the fallback.
    setTextColor(
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf()
            ),
            intArrayOf(
                selectionColor,
                defaultColor
            )
        )
    )
}

fun TextView.CanTagSelection(colorResID: Int) {
    // This captures the colour for the view's state at call time, so calling it while the view is
    // selected would make the selection colour the default too.
    val defaultColor = currentTextColor
    val selectionColor = ContextCompat.getColor(context, colorResID)
    setTextColor(
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf()
            ),
            intArrayOf(
                selectionColor,
                defaultColor
            )
        )
    )
}

fun View.stopAnimation() {
    // Legacy Animation objects and ViewPropertyAnimator run separately, so both must be stopped.
    clearAnimation()
    animate().cancel()
}

@SuppressLint("RestrictedApi")
fun ImageView.CanTagSelection(defaultColorResID: Int, selectionColorResID: Int) {
    val defaultColor = ContextCompat.getColor(context, defaultColorResID)
    val selectionColor = ContextCompat.getColor(context, selectionColorResID)
    // The same ordered selected-then-default rule applies, here to the image tint instead of the
    // text colour.
    imageTintList = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        ),
        intArrayOf(
            selectionColor,
            defaultColor
        )
    )
}

fun View.getBackgroundColor(): Int {
    val color = (this.background as? ColorDrawable)?.color
    // For a null background or any non-ColorDrawable, such as a gradient, color is null and !!
    // throws; runCatching turns that into Color.TRANSPARENT.
    return runCatching {
        color!!
    }.getOrDefault(Color.TRANSPARENT)
}

fun <T> RecyclerView.observebleList(listObserver: ObservableArrayList<T>) {
    // The adapter is captured once, so an adapter set later is never notified, and if none is set
    // now, no notification ever happens.
    val adapter = adapter
    // Only inserts and removals reach the adapter; whole-list, range-change and move callbacks are
    // empty, so the adapter does not hear about those edits.
    listObserver.addOnListChangedCallback(object :
        ObservableList.OnListChangedCallback<ObservableArrayList<T>>() {
        override fun onChanged(p0: ObservableArrayList<T>?) {}

        override fun onItemRangeChanged(
            sender: ObservableArrayList<T>?,
            positionStart: Int,
            itemCount: Int
        ) {
        }

        override fun onItemRangeInserted(
            sender: ObservableArrayList<T>?,
            positionStart: Int,
            itemCount: Int
        ) {
            adapter?.notifyItemRangeInserted(positionStart, itemCount)
        }

        override fun onItemRangeMoved(
            sender: ObservableArrayList<T>?,
            fromPosition: Int,
            toPosition: Int,
            itemCount: Int
        ) {
        }

        override fun onItemRangeRemoved(
            sender: ObservableArrayList<T>?,
            positionStart: Int,
            itemCount: Int
        ) {
            adapter?.notifyItemRangeRemoved(positionStart, itemCount)
        }
    })

    // Pairs each emitted item with the one emitted before it
    fun <T> Observable<T>.withPrevious(): Observable<Pair<T?, T>> =
        this.scan(
            Pair<T?, T?>(null, null),
            BiFunction<Pair<T?, T?>, T, Pair<T?, T?>> { previous, current -> Pair(previous.second, current) }
        ).skip(1).map { it as Pair<T?, T> }
}

/**
 * Similar to [lazy] but allows for properly referencing the view lifecycle, to create and clean up observers if needed.
 * This uses the property delegate.
 *
 * ```
 * class BarFragment : Fragment() {
 *
 *     // bar will be initialized the first time is it used
 *     private val bar by viewLifecycleLazy { Bar() }
 *
 *     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
 *         super.onViewCreated(view, savedInstanceState)
 *         observe(foo) { liveData ->
 *             viewLifecycleOwner.observe(liveData) { value ->
 *                 bar.doSomething(value)
 *             }
 *         }
 *     }
 * }
 * ```
 */
fun <T> Fragment.viewLifecycleLazy(initialise: () -> T): ReadOnlyProperty<Fragment, T?> {
    class ViewLifecycleLazy(
        fragment: Fragment,
        private val initialise: () -> T
    ) : ReadOnlyProperty<Fragment, T?>, DefaultLifecycleObserver {
        init {
            // The observer runs for each newly published view lifecycle owner. It removes itself
            // from the previous owner before adding itself to the new one, so onDestroy fires only
            // for the current view.
            val observer = Observer<LifecycleOwner> { owner ->
                viewLifecycleOwner?.lifecycle?.removeObserver(this)
                owner.lifecycle.addObserver(this)
                viewLifecycleOwner = owner
            }

            // Observation is tied to the fragment, not to its view, so it survives view
            // recreation.
            fragment.viewLifecycleOwnerLiveData.observe(fragment, observer)
        }

        private var binding: T? = null
        private var viewLifecycleOwner: LifecycleOwner? = null

        /**
         * Clearing the cache when the view is destroyed makes the next getValue call build a fresh
         * value for the next view.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            binding = null
        }

        /**
         * A null result from initialise is not cached, so it runs again on every access until it
         * returns non-null.
         */
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T? =
            binding ?: initialise().also { binding = it }
    }
    return ViewLifecycleLazy(this, initialise)
}
