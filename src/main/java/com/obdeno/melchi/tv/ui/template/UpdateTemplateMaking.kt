/*
 * Refreshes the encoding screen's views from a TemplateMakingState and uses fromClick to choose
 * between the finished layout and the in-progress layout. Both paths show the template name and
 * preview image. The finished path also shows the produced thumbnail, picks a play or check icon,
 * and makes the thumbnail open the encoded output in an external viewer.
 */
package com.obdeno.melchi.tv.ui.template

import android.content.Intent
import android.net.Uri
import android.view.View
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.utils.extensions.asyncText
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateMakingState

internal fun TemplateEncodingFragment.updateTemplateMaking(
    templateMakingState: TemplateMakingState,
    fromClick: Boolean
) {
    b.txtTemplateName.asyncText(templateMakingState.template.templateName)
    Glide.with(b.imgThumbnail).load(
        templateMakingState.template.preview?.image?.downloadURI
    ).into(b.imgTemplate)

    // True shows the completed layout. False shows the template preview, and only video templates
    // switch to the loading view.
    if (fromClick) {
        // 섬네일 사용
        Glide.with(b.imgThumbnail)
            .load(templateMakingState.thumbnailUri)
            .circleCrop()
            .override(150, 150)
            .placeholder(b.imgThumbnail.drawable)
            .into(b.imgThumbnail)

        if (templateMakingState.template.isVideoTemplate) {
            b.btnPlay.setImageResource(R.drawable.play_buttt_small)
        } else {
            b.btnPlay.setImageResource(R.drawable.icon_check)
        }

        b.containerThumbnail.setOnClickListener {

            val intent = Intent(Intent.ACTION_VIEW)
            // The URI is read from the view model when the click fires, not from the parameter, so
            // a URI set later is still used. A null URI is turned into an empty string before
            // parsing.
            val data = Uri.parse(withState(templateEncodeViewModel) {
                it.templateMakingState.encodingDataUri.orEmpty()
            })
            // Was read as isVideoTemplate -> "image/*", which opened videos as pictures and pictures as videos.
            val mimeType = if (withState(templateEncodeViewModel, ImageTemplateCheck)) "image/*" else "video/*"
            intent.setDataAndType(data, mimeType)
            startActivity(intent)
        }
        b.btnAnotherMaking.visibility = View.VISIBLE
        b.containerCompleted.visibility = View.VISIBLE
        b.containerLoading.visibility = View.GONE
        b.containerEncodingPercent.visibility = View.GONE
        b.btnPlay.visibility = View.VISIBLE
        b.progressEncoding.visibility = View.GONE

    } else {
        // 템플릿 미리보기 이미지 사용
        Glide.with(b.imgThumbnail).load(
            templateMakingState.template.preview?.image?.downloadURI
        ).circleCrop().override(150, 150).into(b.imgThumbnail)

        // For image templates this branch leaves the completed and loading containers as they
        // already were.
        if (templateMakingState.template.isVideoTemplate) {
            b.containerCompleted.visibility = View.GONE
            b.containerLoading.visibility = View.VISIBLE

            b.btnPlay.visibility = View.GONE
            b.progressEncoding.visibility = View.VISIBLE
        }

        // INVISIBLE keeps the button's space in the layout, whereas the other branch makes it
        // VISIBLE.
        b.btnAnotherMaking.visibility = View.INVISIBLE
    }
}
