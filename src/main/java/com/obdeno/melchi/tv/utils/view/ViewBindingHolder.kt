package com.obdeno.melchi.tv.utils.view

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Reduce code "_binding" and "binding" variable
 * */
interface ViewBindingHolder<T : ViewBinding> {

    /**
     * Binding for [initBinding] method
     * */
    val binding: T?

    /**
     * Init a binding, do not use in other way
     * */
    fun T.initBinding(fragment: Fragment, onBound: T.() -> Unit): View?

    fun requireBinding(block: (T.() -> Unit)? = null): T
}
