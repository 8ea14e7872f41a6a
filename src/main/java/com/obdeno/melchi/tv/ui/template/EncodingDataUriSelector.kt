/*
 * Reads the encoded file's URI string from the template making state as it is, without parsing it;
 * null while the field is unset.
 */
package com.obdeno.melchi.tv.ui.template

import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeState

/**
 * 인코딩된 파일 uri
 */
internal object EncodingDataUriSelector : (TemplateEncodeState) -> String? {
    override fun invoke(ss: TemplateEncodeState) = ss.templateMakingState.encodingDataUri
}
