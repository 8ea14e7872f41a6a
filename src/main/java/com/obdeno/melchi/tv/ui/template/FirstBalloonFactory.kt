/*
 * Builds a yellow-arrowed tooltip balloon whose HTML text asks the user to confirm. The text picks
 * the image or the video wording from the encode view model's current template. Sizes are given in
 * dp and converted to pixels for the current context. The balloon is tied to the fragment's
 * lifecycle.
 */
package com.obdeno.melchi.tv.ui.template

import com.airbnb.mvrx.withState
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.skydoves.balloon.ArrowConstraints
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

/**
 * 이미지/영상 템플릿에 맞는 확인 문구를 보여주는 [Balloon] 을 만든다.
 */
internal class FirstBalloonFactory(private val fragment: TemplateEncodingFragment) :
    () -> Balloon {

    override fun invoke(): Balloon = fragment.run {
        Balloon.Builder(requireContext()).apply {
            setArrowSize(requireContext().convertDpToPx(8))
            // A ratio of 0.5 with ALIGN_ANCHOR centres the arrow on the anchor view.
            setArrowAlignAnchorPaddingRatio(0.5f)
            setArrowConstraints(ArrowConstraints.ALIGN_ANCHOR)
            setArrowOrientation(ArrowOrientation.BOTTOM)
            setMarginBottom(requireContext().convertDpToPx(3))
            setMarginLeft(requireContext().convertDpToPx(24))
            setBalloonAnimation(BalloonAnimation.NONE)
            // Binding to the fragment lets the balloon library dismiss the balloon when the
            // fragment's lifecycle ends.
            setLifecycleOwner(fragment)
            setBackgroundColorResource(R.color.colorSecondary)
            setDismissWhenTouchOutside(true)
            setArrowDrawableResource(R.drawable.arrow_yellow_01)
            setTextColorResource(R.color.colorBackground)
            // The string resources are rendered as HTML, so they may carry markup.
            setTextIsHtml(true)
            setText(
                withState(templateEncodeViewModel) {
                    if (it.template.isImageTemplate)
                        requireContext().getString(R.string.making_image_confirm)
                    else
                        requireContext().getString(R.string.making_video_confirm)
                }
            )
            setTextSize(16f)
            setDismissWhenTouchOutside(false)
            // Given the false just above, a touch outside does not close the balloon, while a
            // click on the overlay does.
            setDismissWhenOverlayClicked(true)
            setPaddingLeft(requireContext().convertDpToPx(10))
            setPaddingRight(requireContext().convertDpToPx(10))
            setPaddingTop(requireContext().convertDpToPx(4))
            setPaddingBottom(requireContext().convertDpToPx(4))
        }.build()
    }
}
