/*
 * Sends the throwable to RLogD with a fixed prefix and always returns 1.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.utils.static_util.RLogD

internal object ShareErrorLogger : Function1<Throwable, Any> {
    override fun invoke(it: Throwable): Any {
        RLogD("에러 끝: $it")
        return 1
    }
}
