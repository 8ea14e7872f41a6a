/*
 * Ignores its input and returns an empty Observable, so a flatMap through it emits no Template,
 * only completion.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.template.Template
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

object ToggleBookmarkEmptyMapper: Function<Any, ObservableSource<out Template>> {
    override fun apply(it: Any): ObservableSource<out Template> {
        return Observable.empty()
    }

}
