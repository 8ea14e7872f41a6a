/*
 * Lets encoding proceed only when the template's data file has a local URI and encoding has
 * started but not finished.
 */
package com.obdeno.melchi.tv.ui.template

import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeState
import io.reactivex.functions.Predicate

internal object EncodeReadyPredicate : Predicate<TemplateEncodeState> {
    override fun test(it: TemplateEncodeState): Boolean {
        return it?.template?.dataFile?.localDataUri != null &&
                it.isEncodeStart &&
                !it.isEncodeFinish
    }
}
