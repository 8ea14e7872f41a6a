/*
 * Lazily creates a view binding for a ViewGroup through reflection and keeps it for every later
 * read.
 */
package com.obdeno.melchi.tv.utils.extensions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
    val fragment: ViewGroup
) : ReadOnlyProperty<ViewGroup, T> {

    private var binding: T? = null

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): T {
        // Calls the binding class's static inflate(LayoutInflater, ViewGroup), hence the null
        // receiver, inflating into thisRef; the result is cached, so inflation happens once per
        // delegate.
        return binding ?: bindingClass
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
            .invoke(null, LayoutInflater.from(thisRef.context), thisRef)
            .let { it as T }
            .also { this.binding = it }
    }

}
