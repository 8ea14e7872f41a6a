/*
 * Creates a UiHelper with the DONT_CHECK context error policy on each call.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

import com.obdeno.melchi.melchiengine.UiHelper

internal object UiHelperFactory : () -> UiHelper {
    override fun invoke() = UiHelper(UiHelper.ContextErrorPolicy.DONT_CHECK)
}
