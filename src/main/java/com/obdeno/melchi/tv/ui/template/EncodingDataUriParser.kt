/*
 * Turns the encoded file's URI string in the template making state into an android Uri.
 */
package com.obdeno.melchi.tv.ui.template

import android.net.Uri
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeState

/**
 * 인코딩된 파일 uri
 */
internal object EncodingDataUriParser : (TemplateEncodeState) -> Uri? {
    /**
     * The ?.let skips Uri.parse when encodingDataUri is null, so a missing value yields null.
     */
    override fun invoke(ss: TemplateEncodeState) = ss.templateMakingState.encodingDataUri?.let {
        Uri.parse(it)
    }
}
