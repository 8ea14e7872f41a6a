/*
 * Holds edit state for one media item: an ImageExif orientation and a list of video frame
 * positions. rotateRight and flipHorizontal read the current orientation and store its transformed
 * value, getVideoFrame fills the frame list, and clearselectVideoUri resets both.
 */
package com.obdeno.melchi.tv.viewmodel.template

import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.utils.extensions.getOneSceneDuration
import com.obdeno.melchi.tv.utils.static_util.ImageExif
import com.obdeno.melchi.tv.utils.static_util.flipHorizontal as flipHorizontalImage
import com.obdeno.melchi.tv.utils.static_util.rotateRight as rotateRightImage
import com.obdeno.melchi.tv.viewmodel.BaseViewModel
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEditState

class TemplateEditViewModel(val initialState: TemplateEditState) : BaseViewModel<TemplateEditState>(initialState) {
    /**
     * Called with no argument, it resets orientation to TOP_LEFT.
     */
    fun clearselectVideoUri(currentImageExif: ImageExif = ImageExif.TOP_LEFT) {
        setState {
            copy(
                currentImageExif = currentImageExif,
                videoFrames = null
            )
        }
    }

    fun getVideoFrame(mediaFile: MediaFile, templateElementDurationUs: Long) {
        // Without a data URI, state is left unchanged.
        val dataUri = mediaFile.dataURI ?: return
        val oneSceneDuration = MelchiApplication.appContext.getOneSceneDuration(mediaFile.duration, templateElementDurationUs)
        // Integer division gives the last frame index: a duration of 10,000,000 and a scene
        // duration of 2000 give 10,000 / 2000 = 5.
        val intervalUs = mediaFile.duration / 1000L / oneSceneDuration
        setState {
            // The range is inclusive, so index 5 yields six pairs at 0, 2000, …, 10000, each with
            // the same URI.
            copy(videoFrames = (0..intervalUs).map { Pair(dataUri, it * oneSceneDuration) }.toMutableList())
        }
    }

    fun rotateRight() {
        withState {
            // Repeated calls chain, since each one starts from the stored orientation.
            val exif = it.currentImageExif.rotateRightImage()
            setState {
                copy(currentImageExif = exif)
            }
        }
    }

    fun flipHorizontal() {
        withState {
            val exif = it.currentImageExif.flipHorizontalImage()
            setState {
                copy(currentImageExif = exif)
            }
        }
    }
}
