/*
 * Reports whether the encode state's template is a video template, read from isVideoTemplate.
 */
package com.obdeno.melchi.tv.ui.template

import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeState

internal object VideoTemplateSelector : (TemplateEncodeState) -> Boolean{
    override fun invoke(ss: TemplateEncodeState) = ss.template.isVideoTemplate
}
