/*
 * Function reference that reads isPopFirstEncode from a TemplateEncodeState.
 */
package com.obdeno.melchi.tv.ui.template

import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeState

internal val popFirstEncodeProperty: (TemplateEncodeState) -> Boolean = TemplateEncodeState::isPopFirstEncode
