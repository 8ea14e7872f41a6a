/*
 * Callback that, each time it is invoked, stores false under the given key through the context's
 * shared-preference helper.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import android.content.Context

import com.obdeno.melchi.tv.utils.static_util.putSharedPref

internal class ResetSharedPrefAction(private val popupTitle: Int, private val popupImg: String, private val ctx: Context, private val prefKey: String) : () -> Unit {
    override fun invoke() {
        ctx.putSharedPref(prefKey, false)
    }
}
