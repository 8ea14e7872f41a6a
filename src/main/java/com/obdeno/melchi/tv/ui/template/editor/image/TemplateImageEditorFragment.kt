/*
 * Lets the user crop, rotate and mirror one template image, then saves the crop back to the
 * template being made. onInflateComplete wires the buttons, subscribes to the edit view model's
 * orientation, seeds that orientation from the saved EXIF code and loads the picture. Layout
 * listeners then convert the saved real-pixel crop into view units for the crop overlay. Rotate
 * and flip taps go to the fragment-scoped TemplateEditViewModel, whose currentImageExif drives
 * reloading and the overlay's real size. Completing reads that orientation and the overlay's
 * real-pixel crop, passes both to the parent-scoped TemplateMakingViewModel, and pops back.
 */
package com.obdeno.melchi.tv.ui.template.editor.image

import android.graphics.RectF
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.Rotate
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding3.view.clicks
import com.obdeno.melchi.tv.databinding.TemplateImageEditorFragmentlBinding
import com.obdeno.melchi.tv.model.data.gallery.getRealSize
import com.obdeno.melchi.tv.model.data.template.InputProperty
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.template.editor.TemplateMediaSelectFragment
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.utils.static_util.ImageExif
import com.obdeno.melchi.tv.utils.static_util.RLogD
import com.obdeno.melchi.tv.viewmodel.template.TemplateEditViewModel
import com.obdeno.melchi.tv.viewmodel.template.TemplateMakingViewModel
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEditState
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEditStateArgs
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator
import java.util.concurrent.TimeUnit

class TemplateImageEditorFragment : BaseFragment() {

    companion object {
        /**
         * Stores the args under the key that the Mavericks args() delegate reads, so
         * templateEditStateArgs resolves to this value.
         */
        fun newInstance(templateEditStateArgs: TemplateEditStateArgs): TemplateImageEditorFragment {
            return TemplateImageEditorFragment().apply {
                arguments = bundleOf("mavericks:arg" to templateEditStateArgs)
            }
        }
    }

    override val b: TemplateImageEditorFragmentlBinding by lazy { TemplateImageEditorFragmentlBinding.inflate(requireContext().layoutInflater()) }
    private val templateEditViewModel: TemplateEditViewModel by fragmentViewModel()
    /**
     * Shared with the parent fragment, so the saved crop is still there after this screen pops.
     */
    private val templateMakingViewModel: TemplateMakingViewModel by parentFragmentViewModel()
    private val templateEditStateArgs: TemplateEditStateArgs by args()

    /**
     * Holds the container's bounds from its layout listener. A layout pass of zero width or height
     * leaves the previous value in place.
     */
    private val templateImageEditorTargetContainerRectF = RectF()

    override fun onInflateComplete() {
        super.onInflateComplete()
        initUI(b)
        initObersve(b)

        // Map the stored EXIF orientation value back to its ImageExif entry
        templateEditViewModel.clearselectVideoUri(
            when (templateEditStateArgs.templateEditElement.inputProperty?.encodedOrigin) {
                1 -> ImageExif.TOP_LEFT
                2 -> ImageExif.TOP_RIGHT
                3 -> ImageExif.BOTTOM_RIGHT
                4 -> ImageExif.BOTTOM_LEFT
                5 -> ImageExif.LEFT_TOP
                6 -> ImageExif.LEFT_BOTTOM
                7 -> ImageExif.RIGHT_BOTTOM
                8 -> ImageExif.RIGHT_TOP
                else -> ImageExif.TOP_LEFT
            }
        )
        // This is the unrotated pixel size of the media, and a side that is missing falls back to
        // 32. The currentImageExif subscriber replaces this rect with a swapped one on quarter
        // turns.
        val realSize = templateEditStateArgs.editMediaFile.getRealSize()
        b.ocvImageCTDetail.realVideoRectF.set(
            0f, 0f, realSize.first?.toFloat() ?: 32f, realSize.second?.toFloat() ?: 32f
        )
        context?.let {
            // The decoded image is capped at 1111 by 1111. The crop scaling below uses the view's
            // laid-out size, not this cap.
            Glide.with(it)
                .load(Uri.parse(templateEditStateArgs.editMediaFile.dataURI.toString()))
                .apply(RequestOptions().override(1111, 1111))
                .into(b.ivTemplateImageEditorTarget)

            b.ctlTemplateImageEditorTargetContainer.addOnLayoutChangeListener { v, left, top, right, bottom, _, _, _, _ ->
                if (right - left != 0 && bottom - top != 0) {
                    templateImageEditorTargetContainerRectF.set(
                        left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat()
                    )
                }
            }

            // Runs on every layout of the image view and recomputes the overlay crop each time.
            // Passes with zero width or height return early.
            b.ivTemplateImageEditorTarget.addOnLayoutChangeListener { v, left, top, right, bottom, _, _, _, _ ->
                val resizeWidth = right - left
                if (resizeWidth == 0) return@addOnLayoutChangeListener
                val resizeHeight = bottom - top
                if (resizeHeight == 0) return@addOnLayoutChangeListener
                // At negative offsets the rect keeps the measured size. For example, left -50 and
                // right 950 give resizeLeft 0 and resizeRight 1000, so the width is 1000, the same
                // as right minus left.
                val resizeLeft = if (left < 0) 0f else left.toFloat()
                val resizeTop = if (top < 0) 0f else top.toFloat()
                val resizeRight = if (left < 0) resizeWidth.toFloat() else right.toFloat()
                val resizeBottom = if (top < 0) resizeHeight.toFloat() else bottom.toFloat()
                b.ocvImageCTDetail.resizeVideoRectF.set(
                    0f, 0f, resizeRight - resizeLeft, resizeBottom - resizeTop
                )

                // When the element has no size, each side falls back to 100.
                val templateItemLayoutWidth = templateEditStateArgs
                    .templateEditElement.width?.toFloat() ?: 100f
                val templateItemLayoutHeight = templateEditStateArgs
                    .templateEditElement.height?.toFloat() ?: 100f

                val inputProperty = templateEditStateArgs
                    .templateEditElement.inputProperty
                var cropRect: RectF? = null
                if (inputProperty != null) {

                    // The saved crop is in real pixels, so it is divided by the real-to-view
                    // ratio. For example, a real width of 4000 and a view width of 1000 give
                    // scaleX 4, so a saved left of 400 becomes 100 in the view.
                    val scaleX = b.ocvImageCTDetail.realVideoRectF.width() /
                            b.ocvImageCTDetail.resizeVideoRectF.width()
                    val scaleY = b.ocvImageCTDetail.realVideoRectF.height() /
                            b.ocvImageCTDetail.resizeVideoRectF.height()

                    // When either scale is not positive, or there is no inputProperty, cropRect
                    // stays null and the overlay receives null.
                    if (scaleX > 0 && scaleY > 0) {
                        cropRect = RectF(
                            inputProperty.cropRectLeft / scaleX,
                            inputProperty.cropRectTop / scaleY,
                            inputProperty.cropRectRight / scaleX,
                            inputProperty.cropRectBottom / scaleY
                        )
                    }
                }
                b.ocvImageCTDetail.setTemplateCropRectF(
                    templateItemLayoutWidth,
                    templateItemLayoutHeight,
                    cropRect
                )
            }
        }
    }

    fun initObersve(binding: TemplateImageEditorFragmentlBinding) {
        // Called with each currentImageExif value. The image is reloaded from the source with that
        // rotation applied.
        templateEditViewModel.selectSubscribe(
            TemplateEditState::currentImageExif
        ) { rotate ->
            Glide.with(requireContext())
                .load(Uri.parse(templateEditStateArgs.editMediaFile.dataURI.toString()))
                .apply(
                    RequestOptions()
                        .override(1111, 1111)
                        .transform(Rotate(rotate.rotate))
                )
                .into(binding.ivTemplateImageEditorTarget)

            val realSize = templateEditStateArgs.editMediaFile.getRealSize()
            val realWidth = realSize.first?.toFloat() ?: 32f
            val realHeight = realSize.second?.toFloat() ?: 32f
            // Quarter turns swap the real sides. A 4000x3000 image at rotate 90 gives 90 % 180 =
            // 90, so the real rect becomes 3000x4000 and the crop scaling matches the displayed
            // image.
            if (rotate.rotate % 180 == 0) {
                binding.ocvImageCTDetail.realVideoRectF.set(
                    0f, 0f, realWidth, realHeight
                )
            } else {
                binding.ocvImageCTDetail.realVideoRectF.set(
                    0f, 0f, realHeight, realWidth
                )
            }
            val scaleX = binding.ivTemplateImageEditorTarget.scaleX
            // Only the sign changes and the magnitude is kept. A repeated emission with the same
            // flag therefore leaves the mirroring as it is instead of toggling it.
            binding.ivTemplateImageEditorTarget.scaleX = if (rotate.isHorizontalRevers) {
                - Math.abs(scaleX)
            } else {
                Math.abs(scaleX)
            }
        }
    }

    fun initUI(binding: TemplateImageEditorFragmentlBinding) {

        btnSetting(binding)
    }

    fun btnSetting(binding: TemplateImageEditorFragmentlBinding) {

        // throttleFirst drops rapid repeat taps, so a burst does not pop more than once.
        binding.templateMediaSelectHeader.clicks()
            .throttleFirst(333, TimeUnit.MILLISECONDS)
            .subscribe {
                // Leaves without saving anything.
                pop()
            }.addTo(disposables)

        // This is a plain listener with no throttle. Repeat taps are blocked inside ImageCrop,
        // which disables the button.
        binding.tvImageEditCompleteBtn.setOnClickListener {
            ImageCrop(binding)
        }

        // Each button is mapped to an id, so one subscription handles both. throttleLatest passes
        // the first tap at once and then the latest tap of each 333 ms window.
        Observable.merge(
            listOf(
                binding.llTemplateImageEditorReverseBtn.clicks().map { 0 },
                binding.llTemplateImageEditorRotateBtn.clicks().map { 1 }
            )
        ).throttleLatest(333, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewId ->
                when (viewId) {
                    0 -> {
                        templateEditViewModel.flipHorizontal()
                    }
                    1 -> {
                        templateEditViewModel.rotateRight()
                    }
                }
            }, {
                // After onError the merged stream has ended, so the rotate and flip buttons stop
                // responding until the subscription is set up again.
                RLogD("throw: ${it.message}")
            })
            .addTo(disposables)
    }

    fun ImageCrop(binding: TemplateImageEditorFragmentlBinding) {
        // Reads the orientation once, after any rotation still being applied, and saves the crop in
        // real-pixel units together with its EXIF code. The button is disabled, so a second tap
        // does not save and pop again.
        binding.tvImageEditCompleteBtn.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            val imageExif = templateEditViewModel.awaitState().currentImageExif
            // When the overlay has no crop, an empty RectF is saved.
            val realSizeCropRectF = binding.ocvImageCTDetail.realSizeCropRectF ?: RectF()

            // Throws if the media has no dataURI; the button is left disabled because it is not
            // re-enabled here.
            templateMakingViewModel.modifyInputData(
                templateEditStateArgs.editMediaFile.dataURI!!,
                InputProperty(
                    realSizeCropRectF.left,
                    realSizeCropRectF.top,
                    realSizeCropRectF.right,
                    realSizeCropRectF.bottom,
                    when (imageExif) {
                        // This is the inverse of the mapping in onInflateComplete, so a code that
                        // is saved and then reloaded gives the same orientation back. Because the
                        // when has no else branch, it must cover every ImageExif value.
                        ImageExif.TOP_LEFT -> 1
                        ImageExif.TOP_RIGHT -> 2
                        ImageExif.BOTTOM_RIGHT -> 3
                        ImageExif.BOTTOM_LEFT -> 4
                        ImageExif.LEFT_TOP -> 5
                        ImageExif.RIGHT_TOP -> 8
                        ImageExif.RIGHT_BOTTOM -> 7
                        ImageExif.LEFT_BOTTOM -> 6
                    }
                ),
                templateEditStateArgs.editMediaFile
            )
            // When this screen was opened from the media select screen, popTo with true removes
            // that screen as well.
            if (preFragment is TemplateMediaSelectFragment) {
                popTo(TemplateMediaSelectFragment::class.java, true)
            } else pop()
        }
    }

    /**
     * Returning true marks the back press as handled after popping.
     */
    override fun onBackPressedSupport(): Boolean {
        pop()
        return true
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        // Uses horizontal transitions when the fragment enters and leaves.
        return DefaultHorizontalAnimator()
    }


}
