/*
 * Returns the first String in the array and throws NoSuchElementException when there is none.
 */
package com.obdeno.melchi.tv.model.repository

import io.reactivex.functions.Function

object FirstStringSelector : Function<Array<Any>, String> {
    override fun apply(t: Array<Any>): String {
        return t.first { it is String } as String
    }
}
