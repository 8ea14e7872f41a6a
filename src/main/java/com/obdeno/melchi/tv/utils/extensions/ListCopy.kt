package com.obdeno.melchi.tv.utils.extensions

/**
 * A new list with the same elements; the receiver is left as it is.
 */
fun <T> List<T>.copy(): List<T> = toList()

/**
 * A new list with the element at index replaced by value; an index outside the list throws.
 */
fun <T> List<T>.copy(index: Int, value: T): List<T> = toMutableList().also { it[index] = value }
