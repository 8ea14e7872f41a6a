/*
 * Serializes a Template plus playback or capture options into one finished FlatBuffers
 * MelodyMessage for the engine. buildMessage turns scene elements into user compositions, collects
 * alpha-video resources and fonts, builds optional encoding and capture tables, wraps them in an
 * EngineSettings table, then writes the top-level message. FlatBuffers does not allow an object to
 * be created while a table is open, so every string, vector and child table is made before the
 * table that refers to it. The final buffer capacity is stored back into bufferSize so the next
 * call starts at that size.
 */
package com.obdeno.melchi.tv.utils.engine

import android.content.res.Resources
import android.util.Log
import com.google.flatbuffers.FlatBufferBuilder
import com.obdeno.melchi.melchiengine.schema.AudioFormat
import com.obdeno.melchi.melchiengine.schema.CaptureSettings
import com.obdeno.melchi.melchiengine.schema.CompositionSettings
import com.obdeno.melchi.melchiengine.schema.EncodingData
import com.obdeno.melchi.melchiengine.schema.EngineSettings
import com.obdeno.melchi.melchiengine.schema.Fraction
import com.obdeno.melchi.melchiengine.schema.SizeI
import com.obdeno.melchi.melchiengine.schema.TransformVector
import com.obdeno.melchi.melchiengine.schema.melody.MelodyMessage
import com.obdeno.melchi.melchiengine.schema.melody.MelodyResources
import com.obdeno.melchi.melchiengine.schema.melody.MelodyUserAssetData
import com.obdeno.melchi.melchiengine.schema.melody.MelodyUserComposition
import com.obdeno.melchi.melchiengine.schema.melody.MelodyUserTextData
import com.obdeno.melchi.tv.model.data.template.ElementCategory
import com.obdeno.melchi.tv.model.data.template.Template
import java.nio.ByteBuffer

/**
 * Starting capacity for each builder; since buildMessage overwrites it with the final capacity,
 * which is never below the starting one, it only grows across calls.
 */
class TemplateEngineUtils(
    var bufferSize: Int
) {
    /**
     * A null instance means plain playback and turns on the guide composition; encoding selects
     * encoding output (or a full-size capture for image templates), capturing selects a preview
     * scaled by captureScale.
     */
    data class CaptureParameters(
        val capturing: Boolean,
        val encoding: Boolean,
        val uri: String?,
        val endOfStream: Boolean,
        val captureScale: Float = 1.0f
    )
    /**
     * Returns the builder's data buffer holding the finished message; messageId is left unset when
     * null.
     */
    fun buildMessage(
        template: Template,
        seekFrame: Double,
        captureParameters: CaptureParameters?,
        messageId: String? = null,
    ): ByteBuffer {

        val builder = FlatBufferBuilder(bufferSize)

        val userComps = arrayListOf<Int>()
        val resources = arrayListOf<Int>()

        template.scenes.forEach { scene ->
            scene.elements.forEach { element ->
                when (element.elementCategory) {
                    // Image and video elements use inputData, falling back to defaultData; a null
                    // or empty string skips the element, so it gets no user composition.
                    ElementCategory.image,
                    ElementCategory.video -> {
                        (element.inputData ?: element.defaultData)
                            ?.run { ifEmpty { null } }
                            ?.let { data ->
                                val elementWidth = element.width ?: 0
                                val elementHeight = element.height ?: 0

                                // Element size over crop size times 100, only when inputProperty
                                // exists; e.g. width 500 and cropWidth 250 give 500*100/250 = 200,
                                // while equal sizes give 100, the value the fallback uses.
                                val scale: Pair<Int, Int>? = element.inputProperty?.let {
                                    ((elementWidth * 100) / it.cropWidth()).toInt() to ((elementHeight * 100) / it.cropHeight()).toInt()
                                }

                                val outCropCenter: Pair<Float, Float>? = element.inputProperty?.let {
                                    it.cropCenterX() to it.cropCenterY()
                                }

                                // Both strings are made before startMelodyUserAssetData, because
                                // nothing may be created while that table is open.
                                val dataUri = builder.createString(data)
                                val elementId = builder.createString(element.elementId)

                                MelodyUserAssetData.startMelodyUserAssetData(builder)

                                MelodyUserAssetData.addUri(builder, dataUri)
                                // Without inputProperty the scale is a fixed 100, 100, 100 with a
                                // last argument of 1 rather than 0.
                                MelodyUserAssetData.addScale(
                                    builder,
                                    if (scale != null)
                                        TransformVector.createTransformVector(
                                            builder, scale.first.toFloat(), scale.second.toFloat(), 100f, 0, 0
                                        )
                                    else
                                        TransformVector.createTransformVector(
                                            builder, 100F, 100f, 100f, 0, 1
                                        )
                                )
                                // The anchor point is the crop center and is written only when
                                // inputProperty exists; otherwise the field stays unset.
                                if (outCropCenter != null) {
                                    MelodyUserAssetData.addAnchorPoint(
                                        builder,
                                        TransformVector.createTransformVector(
                                            builder, outCropCenter.first, outCropCenter.second, 0F, 0, 2
                                        )
                                    )
                                }
                                // Without inputProperty the encoded origin defaults to 1 and the
                                // start time to 0 microseconds.
                                MelodyUserAssetData.addEncodedOrigin(
                                    builder,
                                    element.inputProperty?.encodedOrigin ?: 1
                                )
                                MelodyUserAssetData.addStartTimeUs(
                                    builder,
                                    element.inputProperty?.startTimeUs ?: 0L
                                )

                                // endMelodyUserAssetData runs as an argument, so the asset table
                                // is closed before the composition table tagged 1u is opened.
                                userComps.add(
                                    MelodyUserComposition.createMelodyUserComposition(
                                        builder,
                                        elementId,
                                        1u,
                                        MelodyUserAssetData.endMelodyUserAssetData(builder),
                                        0
                                    )
                                )
                            }
                    }
                    ElementCategory.text -> {
                        val elementId = builder.createString(element.elementId)
                        val dependFont = builder.createString(element.dependFont)
                        // Text elements are always added; with neither inputData nor defaultData
                        // the offset is 0 and the text is left unset, while an empty string is
                        // still written, unlike in the asset branch.
                        val dataUri = (element.inputData ?: element.defaultData)?.let { data ->
                            builder.createString(data)
                        } ?: 0

                        userComps.add(
                                MelodyUserComposition.createMelodyUserComposition(
                                        builder,
                                        elementId,
                                        2u,
                                        MelodyUserTextData.createMelodyUserTextData(
                                                builder,
                                                dataUri,
                                                dependFont
                                        ),
                                        0
                                )
                        )
                    }
                    else -> {
                        // Any other category is logged and adds nothing to the message.
                        Log.e(
                            "MelchiEngineApp",
                            "Invalid element category : ${element.elementCategory}"
                        )
                    }
                }
            }
        }


        // alpha video
        template.listAlphaVideoName.forEach { videoName ->
            "vid_([0-9]+)\\..*".toRegex().matchEntire(videoName)?.let {
                // The regex has one group, so a full match always yields two group values; e.g.
                // vid_12.mp4 becomes a resource named video_12, and non-matching names are
                // skipped.
                if (it.groupValues.size == 2) {
                    resources.add(
                        MelodyResources.createMelodyResources(
                            builder, builder.createString("video_${it.groupValues[1]}"),
                            0, 2
                        )
                    )
                }
            }
        }

        /**
         * Fonts without a local data URI are dropped, so this list can be shorter than
         * dependOnFonts.
         */
        val fonts = arrayListOf<Int>()
        template.dependOnFonts.forEach { font ->
            font.localDataUri?.let { fontUri ->
                fonts.add(
                    MelodyResources.createMelodyResources(
                        builder, builder.createString(font.id),
                        builder.createString(fontUri), 0
                    )
                )
            }
        }

        /**
         * Encoding data exists only when encoding is requested for a non-image template; every
         * other case gives offset 0, leaving the field unset. It is built before EngineSettings
         * opens.
         */
        val encodingOffset =
            if (captureParameters?.encoding == true && !template.isImageTemplate) {
                // In this branch uri must be non-null, or the !! throws.
                val fileUri = builder.createString(captureParameters.uri!!)

                EncodingData.startEncodingData(builder)

                EncodingData.addFileUri(builder, fileUri)

                EncodingData.addEncodingType(builder, 2)

                EncodingData.addImageSize(
                    builder,
                    SizeI.createSizeI(
                        builder,
                        width = template.templateWidth,
                        height = template.templateHeight
                    )
                )

                // 8 * 1024 * 1024 = 8388608 is written as the image quality.
                EncodingData.addImageQuality(builder, 8 * 1024 * 1024)

                // Frame rate as a fraction over 10000; a null rate becomes 30.0, giving
                // 300000/10000, and 24.0 gives 240000/10000, with toInt truncating digits past the
                // fourth decimal.
                EncodingData.addFrameRate(
                    builder,
                    Fraction.createFraction(
                        builder, ((template.frameRate ?: 30.0) * 10000).toInt(), 10000
                    )
                )

                // 384 * 1024 = 393216 is written as the audio bit rate.
                EncodingData.addAudioBitRate(builder, 384 * 1024)

                EncodingData.addEndOfStream(builder, captureParameters.endOfStream)

                EncodingData.endEncodingData(builder)
            } else {
                0
            }


        /**
         * An image template with encoding gets a full-size capture at quality 90; otherwise
         * capturing gets a scaled preview at quality 70; every other case, including null
         * parameters, yields offset 0. An encoding non-image template that is also capturing gets
         * both encoding and a preview capture.
         */
        val captureOffset = captureParameters?.let {
            if (it.encoding && template.isImageTemplate) {
                // 썸네일 인코딩
                CaptureSettings.startCaptureSettings(builder)

                CaptureSettings.addType(builder, 1)

                CaptureSettings.addImageSize(
                    builder,
                    SizeI.createSizeI(
                        builder,
                        template.templateWidth,
                        template.templateHeight
                    )
                )

                CaptureSettings.addImageQuality(builder, 90)

                CaptureSettings.endCaptureSettings(builder)

            } else if (it.capturing) {
                // 실시간 프리뷰 미리 보기
                CaptureSettings.startCaptureSettings(builder)

                CaptureSettings.addType(builder, 1)

                // E.g. a 1080x1920 template with captureScale 0.5 gives a 540x960 capture; toInt
                // truncates fractional pixels.
                CaptureSettings.addImageSize(
                    builder,
                    SizeI.createSizeI(
                        builder,
                        (template.templateWidth * it.captureScale).toInt(),
                        (template.templateHeight * it.captureScale).toInt()
                    )
                )

                CaptureSettings.addImageQuality(builder, 70)

                CaptureSettings.endCaptureSettings(builder)

            } else {
                0
            }
        } ?: 0

        /**
         * Created before startEngineSettings for the same reason as the other offsets; 0 leaves
         * the id unset.
         */
        val applicationMessageId = messageId?.let { builder.createString(it) } ?: 0
        /**
         * also fills the open table and run closes it, so let receives the EngineSettings offset.
         * Engine mode is 2 whenever encoding is true, image templates included, and 0 otherwise.
         */
        return EngineSettings.startEngineSettings(builder).also {
            EngineSettings.addLogLevel(builder, 2)
            EngineSettings.addApplicationMessageId(builder, applicationMessageId)
            EngineSettings.addEngineMode(
                builder,
                if (captureParameters?.encoding == true) 2 else 0
            )
            EngineSettings.addForwardBufferingTime(builder, 0)
            EngineSettings.addBackwardBufferingTime(builder, 0)
            EngineSettings.addQualityLevel(builder, 0)
            EngineSettings.addAdaptiveResolution(builder, false)
            EngineSettings.addDeferedCleanupTimeMs(builder, 5000)
            // The system display density is used, so the value differs between screens.
            EngineSettings.addPixelPerUnit(builder, Resources.getSystem().displayMetrics.density)
            EngineSettings.addCompositionSettings(
                builder,
                CompositionSettings.createCompositionSettings(builder, false, 1.0f)
            )
            EngineSettings.addAudioFormat(
                builder,
                AudioFormat.createAudioFormat(builder, 48000, 2, 2)
            )

            EngineSettings.addEncoding(builder, encodingOffset)
            EngineSettings.addCapture(builder, captureOffset)

        }.run {
            EngineSettings.endEngineSettings(builder)
        }.let { engineSettings ->

            val dataUri = template.dataFile?.localDataUri?.let {
                // Created only after EngineSettings is closed; 0 when the template has no local
                // data file.
                builder.createString(it)
            } ?: 0

            // The three vectors are built one after another before the message table opens, and
            // the background audio string is created in the argument list before
            // createMelodyMessage opens it. The guide composition shows only when
            // captureParameters is null, and cleanup delay is 0 ms when encoding, 3000 ms
            // otherwise.
            MelodyMessage.createFontsVector(builder, fonts.toIntArray())
                .also { fontsOffset ->
                    MelodyMessage.createResourcesVector(builder, resources.toIntArray())
                        .also { resourceOffset ->
                            MelodyMessage.createUserCompsVector(builder, userComps.toIntArray())
                                .also { userCompsOffset ->
                                    builder.finish(
                                        MelodyMessage.createMelodyMessage(
                                            builder = builder,
                                            engineSettingsOffset = engineSettings,
                                            melodyUriOffset = dataUri,
                                            seekFrame = seekFrame,
                                            nodesOffset = 0,
                                            fontsOffset = fontsOffset,
                                            resourcesOffset = resourceOffset,
                                            userCompsOffset = userCompsOffset,
                                            deferedCleanupTimeMs = if (captureParameters?.encoding == true)
                                                0L else 3000L,
                                            showGuideComposition = captureParameters == null,
                                            backgroundAudioOffset = template.bgmDataUri?.let { builder.createString(it)} ?: 0,
                                            debuggable = false,
                                            fetchFullData = false,
                                            disableUserComps = false
                                        )
                                    )
                                }
                        }
                }

            // Saves the grown capacity for the next call and returns the builder's buffer holding
            // the finished message.
            with(builder.dataBuffer()) {
                bufferSize = capacity()
                this
            }
        }
    }
}
