/*
 * RxJava predicate that passes only strings whose length is above zero.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

import io.reactivex.functions.Predicate

object PositiveLengthPredicate : Predicate<String> {
    override fun test(it: String): Boolean {
        return it.isNotEmpty()
    }
}
