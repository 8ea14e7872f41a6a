/*
 * A function with no arguments that does nothing and returns Unit.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
