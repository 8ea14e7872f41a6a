/*
 * Function reference that reads the nested TemplateMakingState out of a TemplateEncodeState, for
 * code that expects a state-to-value function.
 */
package com.obdeno.melchi.tv.ui.template

import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeState
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateMakingState

internal val templateMakingStateProperty: (TemplateEncodeState) -> TemplateMakingState =
    TemplateEncodeState::templateMakingState
