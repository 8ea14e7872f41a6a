/*
 * Groups one optional UsageActionInfo per action kind; TemplateUsageBody sends a list of these as
 * actionInfoList.
 */
package com.obdeno.melchi.tv.model.repository

data class UsageActionInfoList(
        val bookmark: UsageActionInfo? = null,
        val comment: UsageActionInfo? = null,
        val download: UsageActionInfo? = null,
        val encode: UsageActionInfo? = null,
        val share: UsageActionInfo? = null,
        val starScore: UsageActionInfo? = null
)
