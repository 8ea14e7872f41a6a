/*
 * Formats a Joda DateTime's local date as text, defaulting to month-day-year.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.media

import org.joda.time.DateTime

fun DateTime.formatTime(format: String = "MMM dd, yyyy"): String {
    return this.toLocalDate().toString(format).intern()
}
