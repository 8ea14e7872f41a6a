/*
 * Function reference that reads the nullable remainTime text from a TemplateEncodeState.
 */
package com.obdeno.melchi.tv.ui.template

import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeState

internal val remainTimeProperty: (TemplateEncodeState) -> String? = TemplateEncodeState::remainTime
