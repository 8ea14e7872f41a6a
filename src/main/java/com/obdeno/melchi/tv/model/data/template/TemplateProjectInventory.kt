/*
 * Wraps a list of template making states for Moshi through a generated adapter.
 */
package com.obdeno.melchi.tv.model.data.template

import com.obdeno.melchi.tv.viewmodel.template.state.TemplateMakingState
import com.squareup.moshi.JsonClass

@Suppress("unused")
@JsonClass(generateAdapter = true)
data class TemplateProjectInventory (
    val listTemplate: List<TemplateMakingState>
)
