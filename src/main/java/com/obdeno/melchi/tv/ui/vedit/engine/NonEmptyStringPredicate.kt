/*
 * RxJava predicate that passes only strings with at least one character.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

import io.reactivex.functions.Predicate

object NonEmptyStringPredicate : Predicate<String> {
    override fun test(it: String): Boolean {
        return it.isNotEmpty()
    }
}
