/*
 * Logs the given Throwable through RLogD and always returns 1.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.utils.static_util.RLogD

object ToggleBookmarkErrorLogger: (Throwable) -> Any? {
    override fun invoke(it: Throwable): Any? {
        RLogD("에러 끝: $it")
        return 1
    }

}
