/*
 * Passes the Boolean through unchanged, so a filter keeps only true values.
 */
package com.obdeno.melchi.tv.model.repository

import io.reactivex.functions.Predicate

object LottieDownloadPredicate : Predicate<Boolean> {
    override fun test(t: Boolean): Boolean {
        return t
    }

}
