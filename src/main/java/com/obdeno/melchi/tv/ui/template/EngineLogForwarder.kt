/*
 * Forwards engine log lines to breadcrumb logging, mapping the engine's integer levels 2 to 5 onto
 * Sentry levels; any other level, including 0 or 1, is logged as INFO.
 */
package com.obdeno.melchi.tv.ui.template

import com.obdeno.melchi.tv.utils.static_util.addBreadcrumbAndLog
import io.sentry.SentryLevel

internal object EngineLogForwarder : Function2<String, Int, Unit> {
  override fun invoke(msg: String, level: Int) {
    val sentryLevel = when (level) {
      2 -> SentryLevel.INFO
      3 -> SentryLevel.WARNING
      4 -> SentryLevel.ERROR
      5 -> SentryLevel.FATAL
      else -> SentryLevel.INFO
    }
    addBreadcrumbAndLog(TemplateEncodingFragment.TAG, msg, sentryLevel)
  }
}
