/*
 * Maps an encode state to whether its template is an image template, in the shape of a state
 * selector function.
 */
package com.obdeno.melchi.tv.ui.template

import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeState

/**
 * 이미지 템플릿인지 아닌지 확인한다.
 */
internal object ImageTemplateCheck : (TemplateEncodeState) -> Boolean {
    override fun invoke(ss: TemplateEncodeState) = ss.template.isImageTemplate
}
