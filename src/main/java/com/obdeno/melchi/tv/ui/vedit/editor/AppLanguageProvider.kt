/*
 * Supplies the app's default language as a zero-argument function object.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import com.obdeno.melchi.tv.utils.static_util.getAppDefaultLanguage

object AppLanguageProvider : () -> String {
    override fun invoke(): String = getAppDefaultLanguage()
}
