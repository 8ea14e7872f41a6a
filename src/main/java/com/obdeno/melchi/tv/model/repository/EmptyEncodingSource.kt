/*
 * Maps any input to an Observable that completes at once without emitting, so a flattened stream
 * yields no Template for it.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.Template
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object EmptyEncodingSource : Function<Any, ObservableSource<out Template>> {
    override fun apply(it: Any): ObservableSource<out Template> {
        return Observable.empty()
    }
}
