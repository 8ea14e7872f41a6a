/*
 * Stores the binding passed to initBinding and clears it when the fragment's view lifecycle is
 * destroyed. requireBinding hands it out.
 */
package com.obdeno.melchi.tv.utils.view

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * Keeps a fragment's binding from [initBinding] until the fragment's view is destroyed.
 */
class ViewBindingHolderImpl<T : ViewBinding> : ViewBindingHolder<T> {

    override var binding: T? = null

    override fun T.initBinding(fragment: Fragment, onBound: T.() -> Unit): View? {
        binding = this
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
        // onBound runs after the binding is stored, so it may call requireBinding.
        onBound()
        return root
    }

    /**
     * Throws IllegalStateException when no binding is held; block runs on the binding before it is
     * returned.
     */
    override fun requireBinding(block: (T.() -> Unit)?): T =
        checkNotNull(binding) { "The binding is used before initBinding or after the view is destroyed" }.also { block?.invoke(it) }
}
