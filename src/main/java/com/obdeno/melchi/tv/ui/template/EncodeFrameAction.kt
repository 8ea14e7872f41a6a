/*
 * Handles each engine reply during template encoding. The reply bytes are parsed as a
 * MelodyResponseMessage and checked for an engine error, then for errors in every user
 * composition; any error shows an alert and cancels the encode. A valid reply with an image
 * updates the thumbnail when its seek frame matches the first scene's previewFrame. Then either
 * the next frame is requested from fragment.mcEngine or the encode is finished, and the frame is
 * reported to the view model.
 */
package com.obdeno.melchi.tv.ui.template

import com.obdeno.melchi.melchiengine.schema.ErrorType
import com.obdeno.melchi.melchiengine.schema.melody.MelodyResponseMessage
import com.obdeno.melchi.tv.utils.engine.TemplateEngineUtils
import com.obdeno.melchi.tv.utils.static_util.RLogD
import com.obdeno.melchi.tv.utils.static_util.addBreadcrumbAndLog
import com.obdeno.melchi.tv.utils.static_util.addBreadcrumbAndLogError
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEncodeState
import io.reactivex.functions.Function
import io.sentry.SentryLevel
import java.nio.ByteBuffer
import kotlin.math.max
import kotlin.math.min

internal class EncodeFrameAction(
  private val fragment: TemplateEncodingFragment,
  private val state: TemplateEncodeState,
  private val endFrame: Int,
  private val templateEngineUtils: TemplateEngineUtils
) : Function<Pair<Int, ByteArray>, Unit> {

  override fun apply(pair: Pair<Int, ByteArray>) {
    val currentSeekFrame = pair.first
    val thumbnailFrame = state.template.scenes.getOrNull(0)?.previewFrame

    val recvMessage = pair.second
    // Empty bytes give no response, which counts as valid, so a frame can be requested with no
    // reply to check.
    val response = if (recvMessage.isNotEmpty())
      MelodyResponseMessage.getRootAsMelodyResponseMessage(ByteBuffer.wrap(recvMessage))
    else
      null

    var isValid = true
    if (response != null) {
      // Zero means no error; a missing engineResponse yields null, which also counts as an error.
      if (response.engineResponse?.errorType != 0) {
        addBreadcrumbAndLogError(TemplateEncodingFragment.TAG, "Template has error: ${response.engineResponse?.errorType?.let { ErrorType.name(it) }}")

        isValid = false
      } else {
        for (i in 0 until response.userCompsLength) {
          val comp = response.userComps(i)
          if (comp != null && comp.errorType != 0) {
            addBreadcrumbAndLogError(TemplateEncodingFragment.TAG, "Composition (${comp.name}) has error: ${ErrorType.name(comp.errorType)}")

            isValid = false
          }
        }
      }
    }

    if (isValid) {
      val image = response?.image
      if (image != null) {
        if (response?.engineResponse?.seekFrame?.toInt() == thumbnailFrame) {
          fragment.templateEncodeViewModel.updateTemplateThumbnail(image.dataAsByteBuffer)
        }
      }
    } else {
      response?.engineResponse?.errorType?.let {
        fragment.alertEngineError(it)
      }

      fragment.cancelEncode()

      return
    }

    if (currentSeekFrame < endFrame) {
      RLogD("$currentSeekFrame-th frame will be encoding.")

      val engine = fragment.mcEngine

      // The last argument caps the scale at 1.0: width 1200 gives 0.25, and width 0 is clamped to
      // 1, giving 1.0.
      val captureParam = TemplateEngineUtils.CaptureParameters(
          (currentSeekFrame == thumbnailFrame),
          true,
          if (state.template.isImageTemplate) null else state.tempEncodeFileUri!!,
          currentSeekFrame >= endFrame - 1,
          min(300f / max(1, state.template.templateWidth), 1.0f))

      engine.sendMessage(templateEngineUtils.buildMessage(state.template, currentSeekFrame.toDouble(), captureParam))
    } else {
      addBreadcrumbAndLog(TemplateEncodingFragment.TAG, "Finalizing encoding ...", SentryLevel.INFO)

      // Reached when currentSeekFrame is at least endFrame; a null response here makes !! throw.
      fragment.templateEncodeViewModel.finishEncode(response!!)
    }

    fragment.templateEncodeViewModel.encodeFrame(currentSeekFrame)
  }
}
