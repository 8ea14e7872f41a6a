/*
 * Function reference that reads encodingPercent from a TemplateEncodeState.
 */
package com.obdeno.melchi.tv.ui.template

import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeState

internal val encodingPercentProperty: (TemplateEncodeState) -> Int = TemplateEncodeState::encodingPercent
