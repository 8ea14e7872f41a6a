/*
 * Describes one usage action for a content item; every field is nullable and defaults to null, so
 * a caller fills only those that apply.
 */
package com.obdeno.melchi.tv.model.repository

data class UsageActionInfo(
        val contentId: String? = null,
        val resultMessage: String? = null,
        val settingFlag: Int? = null,
        val usageResult: Int? = null,
        val comment: String? = null,
        val contentType: Int? = null,
        val receiver: String? = null,
        val mainText: String? = null,
        val subject: String? = null,
        val starScore: Int? = null,
        val usedTool: Int? = null
)
