/*
 * Holds a property reference to the isEncodeFinish flag of TemplateEncodeState, so callers can
 * pass the field itself instead of reading it.
 */
package com.obdeno.melchi.tv.ui.template

import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeState
import kotlin.reflect.KProperty1

internal val encodeFinishProperty: KProperty1<TemplateEncodeState, Boolean> =
    TemplateEncodeState::isEncodeFinish
