/*
 * Filter test that passes a string only when it has at least one character.
 */
package com.obdeno.melchi.tv.model.repository

import io.reactivex.functions.Predicate

object NonEmptyStringPredicate : Predicate<String> {
    override fun test(t: String): Boolean = t.isNotEmpty()
}
