/*
 * Holds the screen state for encoding a template into an image or an MP4 and records the result on
 * the project. Construction prepares the output path, frame total and timestamps. Each
 * `encodeFrame` call advances progress. `finishEncode` saves the output, reports completion and
 * writes the project. The `isPopFirstEncode` flag ties the finish step to `popFirstEncoded`
 * through a stored preference.
 */
package com.obdeno.melchi.tv.viewmodel.template

import android.os.Build
import android.util.Log

import com.obdeno.melchi.melchiengine.schema.melody.MelodyResponseMessage
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.repository.ProjectRepository
import com.obdeno.melchi.tv.model.repository.TemplateRepository
import com.obdeno.melchi.tv.utils.extensions.getPrefBoolean
import com.obdeno.melchi.tv.utils.extensions.putPrefBoolean
import com.obdeno.melchi.tv.utils.static_util.DLogD
import com.obdeno.melchi.tv.utils.static_util.getExternalContentUri
import com.obdeno.melchi.tv.viewmodel.BaseViewModel
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeState

import io.reactivex.Observable

import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

class TemplateEncodeViewModel(val initialState: TemplateEncodeState) : BaseViewModel<TemplateEncodeState>(initialState) {
    private val templateRepository: TemplateRepository = TemplateRepository()
    private val projectRepository: ProjectRepository = ProjectRepository(MelchiApplication.appContext)

    init {
        setState {
            // Only video templates get a temp `_template.mp4` path; image templates keep null
            // here, and `finishEncode` branches on the same flag.
            copy(tempEncodeFileUri = if (!this.template.isImageTemplate) templateRepository.getEncodeFileString("_template.mp4", false) else null,
                isEncodeStart = true,
                templateMakingState = templateMakingState.copy(projectTitle = templateMakingState.projectTitle ?: projectRepository.getDefaultProjectTitle(templateMakingState).blockingFirst()),
                totalFrame = this.template.outPoint!!.toInt(),
                startEncodeTime = System.currentTimeMillis(),
                lastEncodeTime = System.currentTimeMillis(),
                isPopFirstEncode = false
            )
        }
    }

    /**
     * Both timestamps start at construction, so `lastEncodeTime` minus `startEncodeTime` gives the
     * time elapsed up to the latest reported frame.
     */
    fun encodeFrame(frameNum: Int) {
        setState { copy(encodedFrame = frameNum, lastEncodeTime = System.currentTimeMillis()) }
    }

    /**
     * Both branches end either in `isEncodeFinish = true` with an updated project, or in
     * `isEncodeFinish = false` when there is no output to save.
     */
    fun finishEncode(message: MelodyResponseMessage) {
        setState {
            if (template.isImageTemplate) {
                // A response with no image buffer ends encoding without finishing, and nothing is
                // saved.
                if (message.image == null) {
                    Log.e("TemplateEncodeViewModel", "Failed to get image buffer")
                    return@setState copy(isEncodeStart = false, isEncodeFinish = false)
                }

                val image = templateRepository.saveTemplateImage(message.image!!.dataAsByteBuffer)
                // The saved image returns a pair: the first value becomes the encoded data URI and
                // the second the thumbnail URI.
                val modifiedState = templateMakingState.copy(encodingDataUri = image.first, thumbnailUri = image.second)
                templateRepository.sendEncodingComplete(template.templateId).subscribe().disposeOnClear()
                // Blocks until the project update emits, so the state returned next already
                // matches the stored project.
                projectRepository.updateProject(modifiedState).blockingFirst()
                // The preference defaults to true, so every finished encode raises the popup flag
                // until `popFirstEncoded` stores false.
                copy(isEncodeStart = false, isEncodeFinish = true, templateMakingState = modifiedState, isPopFirstEncode = MelchiApplication.appContext.getPrefBoolean("isPopFirstEncode", defValue = true))
            } else {
                // If no temp path was created, this branch falls through to the failure state
                // after the elvis.
                tempEncodeFileUri?.let {
                    templateRepository.saveTemplateVideo(tempEncodeFileUri)
                    // Below Android 10 the file path is stored as a content URI when one can be resolved
                    val modifiedState =
                            templateMakingState.copy(encodingDataUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) tempEncodeFileUri!! else getExternalContentUri(tempEncodeFileUri, false)?.toString() ?: tempEncodeFileUri!!)
                    templateRepository.sendEncodingComplete(template.templateId).subscribe().disposeOnClear()
                    projectRepository.updateProject(modifiedState).blockingFirst()
                    copy(isEncodeStart = false, isEncodeFinish = true, templateMakingState = modifiedState, isPopFirstEncode = MelchiApplication.appContext.getPrefBoolean("isPopFirstEncode", defValue = true))
                } ?: copy(isEncodeStart = false, isEncodeFinish = false)
            }
        }
    }

    fun updateTemplateThumbnail(byteBuffer: ByteBuffer) {
        setState {
            val modifiedState = templateMakingState.copy(thumbnailUri = templateRepository.saveTemplateThumbnail(byteBuffer))
            // If the update emits nothing within 2 seconds, the fallback `false` is taken, so this
            // wait is bounded.
            projectRepository.updateProject(modifiedState).timeout(2L, TimeUnit.SECONDS, Observable.just(false)).blockingFirst()
            copy(templateMakingState = modifiedState)
        }
    }

    fun cancelEncode() {
        setState {
            copy(isEncodeStart = false)
        }
    }

    /**
     * Writing the preference makes later `finishEncode` calls read false.
     */
    fun popFirstEncoded() {
        setState {
            MelchiApplication.appContext.putPrefBoolean("isPopFirstEncode", false)
            copy(isPopFirstEncode = false)
        }
    }

    /**
     * Both repositories are cleared along with the view model.
     */
    override fun onCleared() {
        super.onCleared()
        DLogD("TemplateEncodeViewModel cleard")
        templateRepository.clear()
        projectRepository.clear()
    }
}
