/*
 * Holds the editor GUI state: an optional selection box, selected layer strings, and four render
 * flags, with only the two button flags defaulting on.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EngineSettingsGUIData(
    val selection_box: EngineSettingsSelectionBox? = null,
    val selected_layers: List<String>? = null,
    val render_select_overlay: Boolean = false,
    val render_align_guideline: Boolean = false,
    val render_action_button: Boolean = true,
    val render_reflect_button: Boolean = true,
    )
