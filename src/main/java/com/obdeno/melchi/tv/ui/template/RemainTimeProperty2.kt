/*
 * Reads the same nullable remainTime text as a separate function reference.
 */
package com.obdeno.melchi.tv.ui.template

import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeState

internal val remainTimeProperty2: (TemplateEncodeState) -> String? = TemplateEncodeState::remainTime
