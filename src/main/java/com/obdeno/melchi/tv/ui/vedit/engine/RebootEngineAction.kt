/*
 * RxJava Action that calls rebootEngine on the given fragment when it runs.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

import io.reactivex.functions.Action

internal class RebootEngineAction(private val fragment: VideoEngineFragment) : Action {
    override fun run() = fragment.rebootEngine()
}
