/*
 * Two chainable BaseViewHolder helpers look up a view by id as an AppCompatTextView, set its text
 * either directly or through asyncText with a resource id, and return the holder.
 */
package com.obdeno.melchi.tv.utils.extensions

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

fun BaseViewHolder.setAsyncText(viewId: Int, value: CharSequence): BaseViewHolder {
    getView<AppCompatTextView>(viewId).text = value
    return this
}

fun BaseViewHolder.setAsyncTextRes(viewId: Int, value: Int): BaseViewHolder {
    getView<AppCompatTextView>(viewId).asyncText(value)
    return this
}
