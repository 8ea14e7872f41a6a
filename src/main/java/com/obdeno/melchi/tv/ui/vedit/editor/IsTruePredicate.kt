/*
 * RxJava predicate that lets only true values through a Boolean stream.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import io.reactivex.functions.Predicate

object IsTruePredicate : Predicate<Boolean> {
    override fun test(value: Boolean) = value
}
