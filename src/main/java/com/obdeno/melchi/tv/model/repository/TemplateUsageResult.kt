/*
 * Wraps a single optional count, which stays null unless set.
 */
package com.obdeno.melchi.tv.model.repository

data class TemplateUsageResult(
        val count: Int? = null
)
