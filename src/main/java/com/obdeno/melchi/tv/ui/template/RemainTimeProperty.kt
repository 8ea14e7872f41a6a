package com.obdeno.melchi.tv.ui.template

import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeState

/**
 * Property reference exposing the nullable remainTime as a state selector function.
 */
private val remainTimeProperty: (TemplateEncodeState) -> String? = TemplateEncodeState::remainTime
