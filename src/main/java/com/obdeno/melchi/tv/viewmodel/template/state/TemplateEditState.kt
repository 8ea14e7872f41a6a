package com.obdeno.melchi.tv.viewmodel.template.state

import com.airbnb.mvrx.MvRxState
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.model.data.template.Element
import com.obdeno.melchi.tv.utils.static_util.ImageExif

/**
 * TemplateEditFragment 에서 사용될 데이터들
 */
data class TemplateEditState(
    val editMediaFile : MediaFile? = null,      // 수정할 미디어 파일
    val currentImageExif: ImageExif = ImageExif.TOP_LEFT,     // 화면에 적용된 이미지 회전 상태
    val videoFrames: List<Pair<String, Long>>? = null,     // 프레임 이미지 경로와 시간
    val templateEditElement: Element
) : MvRxState {
    /**
     * Builds the initial state from the fragment arguments; rotation stays TOP_LEFT and video
     * frames stay null until set later.
     */
    constructor(args: TemplateEditStateArgs) : this(
        editMediaFile = args.editMediaFile,
        templateEditElement = args.templateEditElement
    )
}
