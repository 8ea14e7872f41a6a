/*
 * Holds the video editor's screen state as one immutable value and derives preview geometry from
 * it. Layers (clips and non-clip tracks) carry transformations sampled at timeLineMicroSeconds.
 * getResourceSize and getModelMatrix turn those transformations into composition-space matrices,
 * and getCompositionBounds and getViewMatrix map composition space onto the letterboxed preview.
 * The bounding-box, selection-box and button hit-test methods are built on top of those, in that
 * order. copyAddClip returns a new state with media appended as clips at the end of the timeline,
 * while writeToParcel and CREATOR must write and read every parcelled field in the same order,
 * with an int flag of 1 or 0 before most nullable values.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor.state

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import com.airbnb.mvrx.MvRxState
import com.fasterxml.jackson.annotation.JsonIgnore
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.data.audio.AudioFile
import com.obdeno.melchi.tv.model.data.common.parcelizeCreator
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.model.data.project.IProjectData
import com.obdeno.melchi.tv.model.data.veditor.Animation
import com.obdeno.melchi.tv.model.data.veditor.EncodingStatus
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.model.data.veditor.MsgState
import com.obdeno.melchi.tv.model.data.veditor.Position
import com.obdeno.melchi.tv.model.data.veditor.Preview
import com.obdeno.melchi.tv.model.data.veditor.PreviewActionButtonType
import com.obdeno.melchi.tv.model.data.veditor.Transformation
import com.obdeno.melchi.tv.model.data.veditor.getTransformation
import com.obdeno.melchi.tv.model.data.veditor.parentLayer
import com.obdeno.melchi.tv.ui.vedit.engine.protocols.EncodedOrigin
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.graphic.BoxUI
import com.obdeno.melchi.tv.utils.graphic.Circle
import com.obdeno.melchi.tv.viewmodel.state.Scrolling
import com.squareup.moshi.JsonClass
import glm_.glm
import glm_.mat4x4.Mat4
import glm_.vec2.Vec2
import glm_.vec3.Vec3
import glm_.vec4.Vec4
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import kotlin.math.max
import kotlin.math.min
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class EditorState(
        override val projectId: String,

        val layers : List<Layer> = listOf(),
        val focusLayer: Layer? = null,
        val moveTargetLayer: Layer? = null,

        val timeLineX: Float = 0f,
        val timeLineY: Float = 0f,

        val timeLineMicroSeconds: Long = 0,
        val timeLinePlaying: Boolean = false,
        val timeLinePlayLoading: Boolean = false,
        val systemTimeMS: Long = 0,

        val ratio : List<Int>? = null,

        val isTimeLineScroll : Boolean = false,
        val isTimeLineScaling : Boolean = false,
        val onlyScrollUpdate: Boolean = false,
        val onlyScrollYUpdate: Boolean = false,
        val onlyScrollXUpdate: Boolean = false,
        val timePerPx : Double = 7000.0,

        val undoOrRedoState : Boolean = false,

        val addBtnToClose: Boolean = false,
        val closeBtnToAdd: Boolean = false,
        val popAddMenu: Boolean = false,

        val undoPossible: Boolean = false,
        val redoPossible: Boolean = false,

        @JsonIgnore
        @Transient
        val editPopupWindow: EditPopupWindow? = null,

        val editDetailFragmentChange: Boolean = false,
        val editDetailInitState: EditorState? = null,
        @Transient
        val isPossibleFinish: Boolean = false,

        @Transient
        val backClickMills: Long? = null,
        @Transient
        val msgState: MsgState? = null,
        val focusedAnimation: Animation? = null,
        val prevAnimation: Animation? = null,
        val nextAnimation: Animation? = null,

        val preview: Preview = Preview(),
        val isShowingMoreVertPopupWindow: Boolean = false,
        val isShowingGuideLine: Boolean = false,
        val touchType: Int = 0,
        val isRatioBGSetting: Boolean = false,
        val isBlurScreen: Boolean = false,
        val isPopClipGallery: Boolean = true,
        val screenBGColor: Int? = null,

        val audioPlayAsset: AudioFile? = null,

        val possibleResetTransformation: Boolean = false,
        @Transient
        val touchDownTime: Long? = null,

        @Transient
        val touchDownMotionEvent: MotionEvent? = null,
        @Transient
        val resizingLayer: Layer? = null,

        @Transient
        val previewMotionEvent: MotionEvent? = null,
        @Transient
        val previewLastTouchMotionEvent: MotionEvent? = null,
        @Transient
        val scrolling: Scrolling? = null,
        @Transient
        val featureCollectionPositionX: Int? = null,
        @Transient
        val featureCollectionPositionY: Int? = null,

        val defaultFontAsset: Asset? = null,
        @Transient
        val isSwapClipPossible: Boolean = false,
        @Transient
        val isRemoveClipPossible: Boolean = false,
        @Transient
        val isTextDoubleTab: Boolean = false,

        @Transient
        val isCurrentRvDragStart: Boolean = false,

        @Transient
        val isEncodingFinished : Boolean = false,
        @Transient
        val isLowMemory : Boolean = false,
        @Transient
        val isThumbnailUpdate : Boolean = true,

        @Transient
        val actionFocusLayerCall : Boolean = false,

        @Transient
        val bottomNaviState: Int? = null,

        override val projectTitle : String? = null,
        override val createTime : Long =  DateTime().millis,
        override val modifiedDate : Long = DateTime().millis,
        override val encodingDataUri: String? = null,
        override val thumbnailUri: String? = null,
        @Transient
        val projectList: List<IProjectData>? = null
): MvRxState, Parcelable, IProjectData{

    // Keeps only the project id from the arguments' initial state; every other field, layers
    // included, falls back to its default.
    constructor(args: EditorStateArgs): this(args.initialState.projectId)

    // A new project opens with the clip gallery; a project for a rendered template is named by its node id.
    constructor(projectId: String, isNewProject: Boolean): this(projectId = projectId, isPopClipGallery = isNewProject)
    constructor(nodeIdList: String): this(projectId = nodeIdList)

    // Names the editor screens read, each following the value above it stands for.
    val isPlaying: Boolean get() = timeLinePlaying
    val selectedLayer: Layer? get() = focusLayer
    val editingClip: Layer? get() = focusLayer
    val isEnableSwap: Boolean get() = isSwapClipPossible
    val isEnableDelete: Boolean get() = isRemoveClipPossible
    // Export needs a clip and waits while an encoding runs.
    val lockExport: Boolean get() = !isClipAdded || preview.encodingStatus == EncodingStatus.ENCODING
    // The focused clip's media and transition asset are previewed while editing; playback locks that preview.
    val editClipMediaPlayMedia: MediaFile? get() = focusLayer?.takeIf { it.isClip }?.mediaFile
    // Null unless the focused layer is a clip whose transition layer has an asset; the value
    // exposed is that asset's id.
    val editClipMediaPlayTransitionSeq: Int? get() = focusLayer?.takeIf { it.isClip }?.transitionLayer?.asset?.assetId
    val lockLongClip: Boolean get() = timeLinePlaying

    // Clips ordered by start time. An empty filter result short-circuits to a fresh empty list
    // instead of being sorted.
    val listClip : List<Layer> by lazy {
        layers.filter { it.isClip }.takeIf { it.isNotEmpty()}?.sortedBy { it.startTimelineUSec } ?: listOf()
    }

    // Every top-level non-clip layer, in the order of layers and unsorted. The transition layers
    // built by copyAddClip are nested inside their clips as transitionLayer, so they are not in
    // this list.
    val listTrack : List<Layer> by lazy{
        layers.filter { it.isClip == false }.takeIf { it.isNotEmpty()} ?: listOf()
    }

    // Computed once for this instance and used by lockExport above; true as soon as any top-level
    // layer is a clip.
    val isClipAdded: Boolean by lazy {
        layers.any { it.isClip }
    }

    // Only the exact sizes 1920x1080 and 1080x1920 are named. Any other composition size, such as
    // 1280x720 or 1080x1350, reports 1:1.
    val aspectRatio:String by lazy{
        if(preview.compositionWidth == 1920 && preview.compositionHeight == 1080){
            "16:9"
        }else if(preview.compositionWidth == 1080 && preview.compositionHeight == 1920){
            "9:16"
        }else{
            "1:1"
        }
    }

    // Returns the pixel size the transformation scales and anchors against. A viewBox wins over
    // the media size because it is read second, and a missing width or height counts as 1. When
    // the encoded origin calls for a swap, a 1920x1080 video yields 1080x1920, so matrices and
    // boxes follow the displayed orientation.
    fun getResourceSize(layer: Layer, transform: Transformation): Vec2 {
        var w = 1
        var h = 1

        layer.mediaFile?.let {
            w = it.width ?: 1
            h = it.height ?: 1
        }

        layer.viewBox?.let {
            w = it.width ?: 1
            h = it.height ?: 1
        }

        if(EncodedOrigin(transform.encoded_origin).isShouldSwapWidthHeight) {
            val tc = w
            w = h
            h = tc
        }

        return Vec2(w, h)
    }

    // Samples the layer's transformation at the playhead, timeLineMicroSeconds, so the result can
    // change as the timeline moves.
    fun getResourceSize(layer: Layer): Vec2 {
        val transform = layer.getTransformation(timeLineMicroSeconds)
        return getResourceSize(layer, transform)
    }

    // Builds the composition-space matrix for a non-clip layer. Clips and transition clips return
    // null, and every caller here treats null as no box, no button and no hit. The steps run
    // translate, rotate, scale, anchor, so a point is first shifted by the anchor, then scaled,
    // rotated and finally placed.
    fun getModelMatrix(parentLayer: Layer?, layer: Layer, transform: Transformation): Mat4? {
        return when (layer.layerType) {
            LayerType.TransitionClip -> null
            else -> {
                if (!layer.isClip) {
                    // Stays identity when there is no parent, so the product at the end is just
                    // the layer's own matrix.
                    var parentMatrix = Mat4(1.0f)
                    val resourceSize = getResourceSize(layer, transform)

                    if (parentLayer != null) {
                        val parentTransform: Transformation = parentLayer.getTransformation(timeLineMicroSeconds)
                        val parentS_ = parentTransform.scale.toVec3()

                        // A z scale of 0 is read as 100 percent, so dividing by 100 gives a factor
                        // of 1 rather than flattening the matrix.
                        if(parentS_.z == 0f)
                            parentS_.z = 100f

                        // Positions are fractions of the composition size: (0.5, 0.5) in a
                        // 1920x1080 composition lands at (960, 540).
                        val parentPosition = (parentTransform.position.toVec3()) * Vec3(preview.compositionWidth, preview.compositionHeight, 0)
                        // Rotation arrives in degrees and glm expects radians: 90 degrees becomes
                        // about 1.571.
                        val parentR = (parentTransform.z_rotation.toDegree() * glm.PIf) / 180f
                        // Anchor is a percentage of the size with the sign flipped. An anchor of
                        // (50, 50) on a 200x100 box shifts it by (-100, -50), centring it on its
                        // position.
                        val parentAnchor = (parentTransform.anchor_point.toVec3()/(-100f))
                        // Requires the parent to have a viewBox with both width and height; the
                        // force unwraps throw otherwise, unlike getResourceSize, which falls back
                        // to 1.
                        val parentViewBoxSize = Vec3(parentLayer.viewBox!!.width!!, parentLayer.viewBox!!.height!!, 0)

                        parentMatrix = glm.translate(parentMatrix, parentPosition)
                        parentMatrix = glm.rotate(parentMatrix, parentR, Vec3(0, 0, 1))
                        parentMatrix = glm.scale(parentMatrix, parentS_ / 100f)
                        parentMatrix = glm.translate(parentMatrix, parentAnchor * parentViewBoxSize)
                    }

                    val s = transform.scale.toVec3()
                    if (s.z == 0f)
                        s.z = 100f


                    val position = (transform.position.toVec3()) * Vec3(preview.compositionWidth, preview.compositionHeight, 0)
                    val r = (transform.z_rotation.toDegree() * glm.PIf) / 180f
                    val anchor = (transform.anchor_point.toVec3()/(-100f))

                    // resourceSize has already the height, width flip of the image
                    var modelMatrix = Mat4(1.0f)
                    // Same chain as the parent's, using this layer's own transform and its
                    // resource size, which already reflects any width-height swap.
                    modelMatrix = glm.translate(modelMatrix, position)
                    modelMatrix = glm.rotate(modelMatrix, r, Vec3(0, 0, 1))
                    // Scale is stored in percent, so 150 becomes a factor of 1.5 on that axis.
                    modelMatrix =  glm.scale(modelMatrix, s / 100f)
                    modelMatrix = glm.translate(modelMatrix, anchor * Vec3(resourceSize, 0))
                    // The parent matrix multiplies on the left, so the child is placed in its own
                    // frame first and the parent's transform is applied on top.
                    parentMatrix * modelMatrix
                } else {
                    null
                }
            }
        }
    }

    fun getModelMatrix(parentLayer: Layer?, layer: Layer): Mat4? {
        val transform = layer.getTransformation(timeLineMicroSeconds)
        return getModelMatrix(parentLayer, layer, transform)
    }

    // Returns the preview-pixel rectangle the composition occupies when fitted inside the preview
    // layout with its aspect ratio kept and centred on both axes. For a 1920x1080 composition in a
    // 1000x1000 layout at (0, 0), the layout is relatively taller. The width stays 1000, the
    // height becomes 562.5, and after truncation to ints the rect is (0, 218, 1000, 781).
    fun getCompositionBounds(): Rect {
        val compositionRatio: Float = preview.compositionWidth.toFloat() / preview.compositionHeight
        val previewRatio: Float = preview.previewLayoutWidth.toFloat() / preview.previewLayoutHeight
        val glCompositionWidth: Float
        val glCompositionHeight: Float

        // composition 비율을 유지하면서 preview 영역 안에 fit되는 영역을 구한다.
        if(previewRatio > compositionRatio) {
            // preview가 더 넓을 때
            glCompositionHeight = preview.previewLayoutHeight.toFloat()
            // Example of this branch: a 2000x1000 layout with a 16:9 composition keeps height 1000
            // and gets a width of about 1777.8.
            glCompositionWidth = compositionRatio * glCompositionHeight
        } else {
            // preview가 더 길 때
            glCompositionWidth = preview.previewLayoutWidth.toFloat()
            glCompositionHeight = glCompositionWidth / compositionRatio
        }
        // Half of the spare room on each axis is added to the layout's own x and y, which centres
        // the fitted area.
        val glCompositionStart = Vec2(preview.previewLayoutX.toFloat() + ((preview.previewLayoutWidth.toFloat() - glCompositionWidth) / 2), preview.previewLayoutY.toFloat() + ((preview.previewLayoutHeight.toFloat() - glCompositionHeight) / 2))
        return Rect(glCompositionStart.x.toInt(), glCompositionStart.y.toInt(), (glCompositionStart.x + glCompositionWidth).toInt(), (glCompositionStart.y + glCompositionHeight).toInt())
    }

    // Maps composition coordinates to preview pixels by scaling with the fitted size over the
    // composition size, then offsetting by the rect's top-left. With the example above, 1920
    // composition units become 1000 pixels, a factor of about 0.52 on both axes.
    fun getViewMatrix(): Mat4 {
        val glCompositionBox = getCompositionBounds()
        val compositionTargetSize = Vec2(glCompositionBox.width(), glCompositionBox.height())

        val compositionSourceSize = Vec2(preview.compositionWidth, preview.compositionHeight)
        var result = Mat4(1.0f)
        // The z of 1 in the translation does not change the x and y values that callers read from
        // these matrices.
        result = glm.translate(result, Vec3(glCompositionBox.left, glCompositionBox.top, 1f))
        // The scale is multiplied on the right of the translation, so it applies to a point before
        // the offset is added.
        result = result * glm.scale(Mat4(1.0f), Vec3(compositionTargetSize / compositionSourceSize, 1.0))

        return result
    }

    // Composition matrix followed by the view matrix. The result is null whenever getModelMatrix
    // is null, so clips never get a model-view matrix.
    fun getModelViewMatrix(parentLayer: Layer?, layer: Layer): Mat4? {
        val transform = layer.getTransformation(timeLineMicroSeconds)
        val compositionMatrix = getModelMatrix(parentLayer, layer, transform)
        return if (compositionMatrix != null) {
            getViewMatrix() * compositionMatrix
        } else {
            null
        }
    }

    // Returns the corners of the layer in composition coordinates, not preview pixels. The
    // resource-size scale turns the unit square into the resource rectangle, so (1, 1) maps to the
    // far corner. Corners are given in the order (0,0), (1,0), (0,1), (1,1), and an empty BoxUI is
    // returned for clips and transitions.
    fun getTightBoundingBox(parentLayer: Layer?, layer: Layer, transform: Transformation): BoxUI {
        val compositionMatrix = getModelMatrix(parentLayer, layer, transform)
        return if (compositionMatrix != null) {
            val resourceSize = getResourceSize(layer, transform)
            val scaleMatrix = compositionMatrix.times(glm.scale(Mat4(1.0f), Vec3(resourceSize, 1)))
            BoxUI(
                Vec2((scaleMatrix * Vec4(0, 0, 0.0f, 1.0f)).xy()),
                    Vec2((scaleMatrix * Vec4(1, 0, 0.0f, 1.0f)).xy()),
                    Vec2((scaleMatrix * Vec4(0, 1, 0.0f, 1.0f)).xy()),
                    Vec2((scaleMatrix * Vec4(1, 1, 0.0f, 1.0f)).xy())
            )
        } else {
            BoxUI()
        }

    }

    // Returns the preview-pixel corners of the enlarged selection box. The matrix comes from
    // getCorrectSelectionBoxTransform, which samples the layer at timeLineMicroSeconds, while
    // transform only decides the resource size through its encoded origin.
    fun getCorrectBoundingBoxOnView(parentLayer: Layer?, layer: Layer, transform: Transformation): BoxUI {
        val compositionMatrix = getCorrectSelectionBoxTransform(parentLayer, layer)

        return if (compositionMatrix != null) {
            val glCompositionBox = getCompositionBounds()
            val compositionTargetSize = Vec2(glCompositionBox.width(), glCompositionBox.height())

            val compositionSourceSize = Vec2(preview.compositionWidth, preview.compositionHeight)
            // Same view matrix as getViewMatrix, built inline: translate to the fitted rect's
            // top-left, then scale composition units to pixels.
            val viewMatrix = glm.scale(glm.translate(Mat4(1.0f), Vec3(glCompositionBox.left, glCompositionBox.top, 1f)), Vec3(compositionTargetSize / compositionSourceSize, 1.0))
            val resourceSize = getResourceSize(layer, transform)
            val scaleMatrix = glm.scale(Mat4(1.0f), Vec3(resourceSize, 1))

            // The product is recomputed for each corner. Its order sends resource pixels through
            // the layer's matrix first and then into the preview.
            BoxUI(
                    Vec2(((viewMatrix * compositionMatrix * scaleMatrix) * Vec4(0, 0, 0.0f, 1.0f)).xy()),
                    Vec2(((viewMatrix * compositionMatrix * scaleMatrix) * Vec4(1, 0, 0.0f, 1.0f)).xy()),
                    Vec2(((viewMatrix * compositionMatrix * scaleMatrix) * Vec4(0, 1, 0.0f, 1.0f)).xy()),
                    Vec2(((viewMatrix * compositionMatrix * scaleMatrix) * Vec4(1, 1, 0.0f, 1.0f)).xy())
            )
        } else {
            BoxUI()
        }

    }

    // Uses the layer's transform at the playhead.
    fun getCorrectBoundingBoxOnView(parentLayer: Layer?, layer: Layer): BoxUI {
        val transform = layer.getTransformation(timeLineMicroSeconds)
        return getCorrectBoundingBoxOnView(parentLayer, layer, transform)
    }

    // Like getCorrectBoundingBoxOnView but with the raw model matrix, so the corners hug the layer
    // exactly, with no minimum size or padding.
    fun getTightBoundingBoxOnView(parentLayer: Layer?, layer: Layer, transform: Transformation): BoxUI {
        val compositionMatrix = getModelMatrix(parentLayer, layer, transform)
        return if (compositionMatrix != null) {
            val glCompositionBox = getCompositionBounds()
            val compositionTargetSize = Vec2(glCompositionBox.width(), glCompositionBox.height())

            val compositionSourceSize = Vec2(preview.compositionWidth, preview.compositionHeight)
            val viewMatrix = glm.scale(glm.translate(Mat4(1.0f), Vec3(glCompositionBox.left, glCompositionBox.top, 1f)), Vec3(compositionTargetSize / compositionSourceSize, 1.0))
            val resourceSize = getResourceSize(layer, transform)
            val scaleMatrix = glm.scale(Mat4(1.0f), Vec3(resourceSize, 1))

            BoxUI(
                    Vec2(((viewMatrix * compositionMatrix * scaleMatrix) * Vec4(0, 0, 0.0f, 1.0f)).xy()),
                    Vec2(((viewMatrix * compositionMatrix * scaleMatrix) * Vec4(1, 0, 0.0f, 1.0f)).xy()),
                    Vec2(((viewMatrix * compositionMatrix * scaleMatrix) * Vec4(0, 1, 0.0f, 1.0f)).xy()),
                    Vec2(((viewMatrix * compositionMatrix * scaleMatrix) * Vec4(1, 1, 0.0f, 1.0f)).xy())
            )
        } else {
            BoxUI()
        }

    }

    // Uses the layer's transform at the playhead.
    fun getTightBoundingBoxOnView(parentLayer: Layer?, layer: Layer): BoxUI {
        val transform = layer.getTransformation(timeLineMicroSeconds)
        return getTightBoundingBoxOnView(parentLayer, layer, transform)
    }

    // Appends each media file as a clip after the current last clip and returns a copy with focus
    // cleared. Clips are chained, each starting where the one before ends. Clips ending at
    // 4,000,000 plus media of 2,000,000 and 3,000,000 microseconds give 4,000,000 to 6,000,000 and
    // 6,000,000 to 9,000,000. Non-clip layers that ended with the old last clip are stretched to
    // the new end.
    fun copyAddClip(
            listMediaFile : List<MediaFile>

    ): EditorState {
        // tempEndTimeLineUS is the running end of the timeline and is advanced by each new clip;
        // with no clips it starts at 0.
        var tempEndTimeLineUS = 0L
        var tempDuration = 0L

        val listClip1 = layers.filter { it.isClip }.takeIf { it.isNotEmpty() }
        listClip1?.let {
            tempEndTimeLineUS = it.maxByOrNull { it.endTimelineUSec }?.endTimelineUSec ?: 0L
        }

        // The Single runs on the io scheduler, but blockingGet waits for it, so tempDuration is
        // set before the lines below read it, one media file at a time.
        val newClipList = listMediaFile.map{ mediaFile ->
            Single.just(1)
                    .subscribeOn(Schedulers.io())
                    .map {
                        // An encodedDuration of null and one of 0 both give 0, which below means
                        // the media has no encoded duration.
                        tempDuration = mediaFile.encodedDuration ?: 0L
                    }
                    .blockingGet()

            val id = UUID.randomUUID().toString()

            // A zero duration is stored back as null on the copied media, so the clip never
            // carries an encoded duration of 0.
            mediaFile.copy(
                    encodedDuration = if(tempDuration != 0L) { tempDuration } else { null }
            ).let {
                // When listClip.isAllMute() holds for this state's clips, the new clip gets a
                // volume of -1 instead of 1. Clips added earlier in this same call are not part of
                // listClip.
                val clipVolume = if (listClip.isAllMute()) { -1f } else { 1f }

                // Source types 0 and 3 become image tracks; any other value becomes a video track.
                val layerType = when (mediaFile.sourceType) {
                    0, 3 -> LayerType.ImgTrack
                    else -> LayerType.VideoTrack
                }

                val clipStartTimeLineUSec = tempEndTimeLineUS
                // The timeline span uses mediaFile.duration, while endContentUSec prefers the
                // encoded duration when it is non-zero.
                val clipEndTimeLineUSec = tempEndTimeLineUS + mediaFile.duration
                val clipTrimStartUSec = 0L
                val clipDurationUSec = if(tempDuration != 0L) { tempDuration } else { mediaFile.duration }

                val transformation = Transformation(
                        position = Position(0.5f, 0.5f, 0f)
                )

                // The .also after this Layer moves tempEndTimeLineUS to the clip's end, which is
                // how the next media file starts where this one stops.
                Layer(
                        _id = id,
                        layerType = layerType,
                        isClip = true,
                        mediaFile = it,
                        startTimelineUSec = clipStartTimeLineUSec,
                        endTimelineUSec = clipEndTimeLineUSec,
                        startContentUSec = clipTrimStartUSec,
                        endContentUSec = clipDurationUSec,
                        volumeStrength = clipVolume,
                        transform = transformation,
                        transitionLayer = run {
                            val transitionLayerId = UUID.randomUUID().toString()
                            val transitionLayerType = LayerType.TransitionClip
                            // The transition is centred on this clip's end and spans 500,000
                            // microseconds on either side: a clip ending at 6,000,000 gets a
                            // transition from 5,500,000 to 6,500,000.
                            val transitionCenterTime = tempEndTimeLineUS + mediaFile.duration
                            val transitionDurationUSec = 500000L
                            val transitionStartTime = transitionCenterTime - transitionDurationUSec
                            val transitionEndTime = transitionCenterTime + transitionDurationUSec
                            val transitionLayerTransformation = Transformation(position = Position(0.5f, 0.5f, 0.0f))

                            Layer(
                                    _id = transitionLayerId,
                                    layerType = transitionLayerType,
                                    isClip = true,
                                    startTimelineUSec = transitionStartTime,
                                    endTimelineUSec = transitionEndTime,
                                    startContentUSec = 0L,
                                    endContentUSec = transitionDurationUSec,
                                                transform = transitionLayerTransformation
                            )
                        }
                ).also { layer -> tempEndTimeLineUS = layer.endTimelineUSec }
            }
        }

        // Only non-clip layers whose end equals the old last-clip end are changed.
        // getMaxClipEndTimeLineUs reads listClip of this state, so the new clips do not count, and
        // those layers' children get the same end. With an empty listMediaFile, tempEndTimeLineUS
        // is unchanged and so are the layers.
        val newLayerList: List<Layer> = layers.map { layer ->
            val newLayer = if(layer.isClip == false) {
                if(layer.endTimelineUSec == getMaxClipEndTimeLineUs()) {
                    layer.copy(
                            endTimelineUSec = tempEndTimeLineUS
                    ).copy(
                            children = layer.children?.map {
                                it.copy(
                                        endTimelineUSec = tempEndTimeLineUS
                                )
                            }
                    )
                } else {
                    layer
                }
            } else {
                layer
            }
            newLayer
        }

        // New clips follow all existing layers in the list; listClip sorts by start time, so the
        // list order does not matter there.
        val updateLayerList = newLayerList + newClipList

        return copy(
                layers = updateLayerList,
                focusLayer = null
        )
    }


    // Returns 0 when there are no clips.
    fun getMaxClipEndTimeLineUs(): Long = listClip.maxByOrNull { it.endTimelineUSec }?.endTimelineUSec ?: 0

    // Returns the preview-pixel position of the layer's (0, 0) corner, where the feature button
    // sits. parentLayer(layers) looks up the parent in this state's layers. The result is null for
    // clips and transitions.
    fun getFeatureButtonPosition(layer: Layer): Vec2? {
        val modelViewMatrix = getModelViewMatrix(layer.parentLayer(layers), layer)

        return if (modelViewMatrix != null) {
            Vec2((modelViewMatrix * Vec4(0, 0, 0.0f, 1.0f)).xy())
        } else {
            null
        }
    }

    // Hit-tests a touch in preview pixels against the layer's corner buttons and its box. Corners
    // come from the enlarged selection matrix at the resource-pixel points (0,0), (w,0), (0,h) and
    // (w,h), and each button's hit area is Circle(position, touchOffset), with touchOffset half
    // the 24dp button size. Checks run in a fixed order, so where circles overlap on a small box
    // the scale-and-rotate corner wins, then the feature corner. A touch in no circle but inside
    // the box is a move; anything else gives null.
    fun getHoveredButtonType(touchPointX: Float, touchPointY: Float, layer: Layer): PreviewActionButtonType? {
            val touchInsideViewMatrix = getCorrectSelectionBoxTransform(layer)

            return if (touchInsideViewMatrix != null) {
                val touchPoint = Vec2(touchPointX, touchPointY)
                val touchOffset = getButtonSizeInPx() / 2f

                val imageScaleSize = getResourceSize(layer)
                // The view matrix is on the left so the corners come out in the same preview
                // pixels as the touch point.
                val reflectViewMatrix = getViewMatrix() * touchInsideViewMatrix

                val featureButtonPosition = Vec2((reflectViewMatrix * Vec4(0, 0, 0.0f, 1.0f)).xy())
                val reverseButtonPosition = Vec2((reflectViewMatrix * Vec4(imageScaleSize.x, 0, 0.0f, 1.0f)).xy())
                val deleteButtonPosition = Vec2((reflectViewMatrix * Vec4(0, imageScaleSize.y, 0.0f, 1.0f)).xy())
                val scaleAndRotateButtonPosition = Vec2((reflectViewMatrix * Vec4(imageScaleSize, 0, 1.0f)).xy())

                when {
                    Circle(scaleAndRotateButtonPosition, touchOffset).contains(touchPoint) -> {
                        PreviewActionButtonType.SCALE_AND_ROTATE
                    }
                    Circle(featureButtonPosition, touchOffset).contains(touchPoint) -> {
                        PreviewActionButtonType.FEATURE
                    }
                    Circle(reverseButtonPosition, touchOffset).contains(touchPoint) -> {
                        PreviewActionButtonType.DELETE
                    }
                    Circle(deleteButtonPosition, touchOffset).contains(touchPoint) -> {
                        PreviewActionButtonType.REVERSAL
                    }
                    BoxUI(
                            featureButtonPosition, reverseButtonPosition, deleteButtonPosition, scaleAndRotateButtonPosition
                    ).isInside(
                            touchPoint
                    ) -> {
                        PreviewActionButtonType.MOVE
                    }
                    else -> {
                        null
                    }
                }

            } else {
                null
            }
    }

    // Returns the layer's model matrix enlarged so its selection box is never smaller on screen
    // than one button, plus some padding. boxSizeX and boxSizeY are the on-screen side lengths.
    // Each is the product of the x or y column lengths of the view and model matrices (their scale
    // factors) and the resource size.
    fun getCorrectSelectionBoxTransform(parentLayer: Layer?, layer: Layer): Mat4? {
        val originalModelMatrix = getModelMatrix(parentLayer, layer)

        var correctModelMatrix: Mat4? = if (originalModelMatrix != null) {
            val resourceSize = getResourceSize(layer)
            // Each side is treated as at least 4 resource pixels, so a 1x1 resource still gets a
            // measurable box.
            val maxResourceSize = resourceSize.max(Vec2(4, 4))
            val minimumSize = getMinimumSelectionBoxLength()
            var scaledModelMatrix = originalModelMatrix
            val viewMat4 = getViewMatrix()

            val boxSizeX = viewMat4[0].length() * originalModelMatrix[0].length() * maxResourceSize.x
            val boxSizeY = viewMat4[1].length() * originalModelMatrix[1].length() * maxResourceSize.y
            // The first factor is 1 once the side reaches minimumSize and grows as the side
            // shrinks; padding multiplies on top. Take a 72-pixel minimum and a 36-pixel side in a
            // fitted rect whose shorter side is 562. The factor is then 72/36 = 2 times 1 + (1 -
            // 36/562) * 0.3, which is about 1.28, for about 2.56 overall.
            val boxScaleX = minimumSize / min(boxSizeX, minimumSize) * getSelectionBoxPaddingSize(boxSizeX, layer.layerType)
            val boxScaleY = minimumSize / min(boxSizeY, minimumSize) * getSelectionBoxPaddingSize(boxSizeY, layer.layerType)
            // w, h scale 을 각각 박스 크기에 반영 시켜야 한다.
            if (boxScaleX != 1f || boxScaleY != 1f) {
                // glm.scale scales around the layer's local origin, which on its own would drag
                // the box towards its (0,0) corner.
                val scaleMat4 = glm.scale(originalModelMatrix, Vec3(boxScaleX, boxScaleY, 1))
                val scaleOriginPoint = Vec4(maxResourceSize / 2f, 0, 1)
                val scaleDestPoint = originalModelMatrix * scaleOriginPoint
                // e is how far the centre of the resource moved under the scale. Translating by it
                // puts the centre back, so the box grows evenly on all sides.
                val e = scaleDestPoint - (scaleMat4 * scaleOriginPoint)
                val translateMat4 = glm.translate(Mat4(), Vec3(e.xyz()))
                scaledModelMatrix = translateMat4 * scaleMat4
            }

            scaledModelMatrix
        } else {
            null
        }

        return correctModelMatrix
    }

    fun getCorrectSelectionBoxTransform(layer: Layer): Mat4? {
        return getCorrectSelectionBoxTransform(layer.parentLayer(layers), layer)
    }


    // Converts 24dp to pixels with the application context; at a density of 3 this is 72 pixels,
    // which sets both the hit radius (half of it) and the minimum box side.
    fun getButtonSizeInPx(): Float {
        return MelchiApplication.appContext.convertDpToPx(24f).toFloat()
    }

    fun getMinimumSelectionBoxLength(): Float {
        return getButtonSizeInPx() * 1
    }

    // Padding factor for one box side: 1.1 for text layers and 1 otherwise, plus up to 0.3 more
    // the smaller the side is compared with the shorter side of the fitted composition rect. A
    // side of 0 adds the full 0.3, and a side at or beyond that shorter side adds nothing.
    fun getSelectionBoxPaddingSize(length: Float, layerType: LayerType?): Float {
        val compositionSize = getCompositionBounds()
        val additionalWidth = when (layerType) {
            LayerType.TextTrack, LayerType.TextStyle -> {
                1.1f
            }
            else -> {
                1f
            }
        }

        return additionalWidth + max(0f, (1.0f - (length / min(compositionSize.width(), compositionSize.height())))) * 0.3f
    }


    // Writes fields in a fixed order that createFromParcel reads back one for one. A field added,
    // removed or moved here must change there in the same way, or every later value is misread.
    // Booleans go as 1 or 0, and a nullable value is preceded by a flag int of 1 when present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(projectId)
        parcel.writeInt(layers.size)
        // The count goes first so the reader knows how many layers to read back.
        for (layers1 in layers) {
            layers1.writeToParcel(parcel,0)
        }
        if(focusLayer != null) {
            parcel.writeInt(1)
            focusLayer.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if(moveTargetLayer != null) {
            parcel.writeInt(1)
            moveTargetLayer.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeFloat(this.timeLineX)
        parcel.writeFloat(this.timeLineY)
        parcel.writeLong(this.timeLineMicroSeconds)
        parcel.writeInt(if(this.timeLinePlaying) 1 else 0)
        parcel.writeInt(if(this.timeLinePlayLoading) 1 else 0)
        parcel.writeLong(this.systemTimeMS)
        // ratio is written as a flag, then its size, then each int.
        if(ratio != null){
            parcel.writeInt(1)
            parcel.writeInt(ratio.size)
            for(ratio1 in ratio){
                parcel.writeInt(ratio1)
            }
        }else{
            parcel.writeInt(0)
        }

        parcel.writeInt(if(this.isTimeLineScroll) 1 else 0)
        parcel.writeInt(if(this.isTimeLineScaling) 1 else 0)
        parcel.writeInt(if(this.onlyScrollUpdate) 1 else 0)
        parcel.writeInt(if(this.onlyScrollYUpdate) 1 else 0)
        parcel.writeInt(if(this.onlyScrollXUpdate) 1 else 0)
        parcel.writeDouble(this.timePerPx)

        parcel.writeInt(if(this.undoOrRedoState) 1 else 0)
        parcel.writeInt(if(this.addBtnToClose) 1 else 0)
        parcel.writeInt(if(this.closeBtnToAdd) 1 else 0)
        parcel.writeInt(if(this.popAddMenu) 1 else 0)

        parcel.writeInt(if(this.undoPossible) 1 else 0)
        parcel.writeInt(if(this.redoPossible) 1 else 0)

        if(editPopupWindow != null){
            parcel.writeInt(1)
            // The popup is written by enum name and read back with valueOf, so the name must match
            // a constant of EditPopupWindow when read.
            parcel.writeString(editPopupWindow.name)

        }else{
            parcel.writeInt(0)
        }


        parcel.writeInt(if(this.editDetailFragmentChange) 1 else 0)

        if(editDetailInitState != null) {
            parcel.writeInt(1)
            // The nested state writes itself with this same method, so a chain of nested
            // editDetailInitState values is written in full.
            editDetailInitState.writeToParcel(parcel, 0)

        }else{
            parcel.writeInt(0)
        }

        parcel.writeInt(if(this.isPossibleFinish) 1 else 0)
        if(this.backClickMills != null) {
            parcel.writeInt(1)
            parcel.writeLong(this.backClickMills)
        }else{
            parcel.writeInt(0)
        }
        // msgState has no flag of its own: writeParcelable records a null itself, and
        // createFromParcel reads it back with readParcelable.
        parcel.writeParcelable(msgState,flags)

        if(focusedAnimation != null){
            parcel.writeInt(1)
            focusedAnimation.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }

        if(prevAnimation != null){
            parcel.writeInt(1)
            prevAnimation.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }

        if(nextAnimation != null){
            parcel.writeInt(1)
            nextAnimation.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }

        // preview is never null, so it is written without a flag.
        preview.writeToParcel(parcel, 0)

        parcel.writeInt(if(this.isShowingMoreVertPopupWindow) 1 else 0)
        parcel.writeInt(if(this.isShowingGuideLine) 1 else 0)
        parcel.writeInt(this.touchType)
        parcel.writeInt(if(this.isRatioBGSetting) 1 else 0)
        parcel.writeInt(if(this.isBlurScreen) 1 else 0)
        parcel.writeInt(if(this.isPopClipGallery) 1 else 0)


        if(screenBGColor != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.screenBGColor)
        }else{
            parcel.writeInt(0)
        }

        if(audioPlayAsset != null){
            parcel.writeInt(1)
            audioPlayAsset.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }

        parcel.writeInt(if(this.possibleResetTransformation) 1 else 0)

        if(touchDownTime != null){
            parcel.writeInt(1)
            parcel.writeLong(this.touchDownTime)
        }else{
            parcel.writeInt(0)
        }

        // MotionEvent is Parcelable, so the stored touch events travel in the parcel as well.
        if(touchDownMotionEvent != null){
            parcel.writeInt(1)
            touchDownMotionEvent.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }

        if(resizingLayer != null){
            parcel.writeInt(1)
            resizingLayer.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }

        if(previewMotionEvent != null){
            parcel.writeInt(1)
            previewMotionEvent.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }

        if(previewLastTouchMotionEvent != null){
            parcel.writeInt(1)
            previewLastTouchMotionEvent.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }

        if(scrolling != null){
            parcel.writeInt(1)
            scrolling.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }

        if(featureCollectionPositionX != null){
            parcel.writeInt(1)
            parcel.writeInt(featureCollectionPositionX)
        }else{
            parcel.writeInt(0)
        }

        if(featureCollectionPositionY != null){
            parcel.writeInt(1)
            parcel.writeInt(featureCollectionPositionY)
        }else{
            parcel.writeInt(0)
        }

        if(defaultFontAsset != null){
            parcel.writeInt(1)
            defaultFontAsset.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }

        parcel.writeInt(if(this.isSwapClipPossible) 1 else 0)
        parcel.writeInt(if(this.isRemoveClipPossible) 1 else 0)
        parcel.writeInt(if(this.isTextDoubleTab) 1 else 0)
        parcel.writeInt(if(this.isCurrentRvDragStart) 1 else 0)

        parcel.writeInt(if(this.isEncodingFinished) 1 else 0)
        parcel.writeInt(if(this.isLowMemory) 1 else 0)
        parcel.writeInt(if(this.isThumbnailUpdate) 1 else 0)

        parcel.writeInt(if(this.actionFocusLayerCall) 1 else 0)
        if(this.bottomNaviState != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.bottomNaviState)
        }else{
            parcel.writeInt(0)
        }


        // Project data comes last. createTime and modifiedDate are restored as written instead of
        // taking new DateTime defaults.
        parcel.writeString(projectTitle)
        parcel.writeLong(createTime)
        parcel.writeLong(modifiedDate)
        parcel.writeString(encodingDataUri)
        parcel.writeString(thumbnailUri)

    }

    // No file descriptors are written, so the flags are 0.
    override fun describeContents(): Int {
        return 0
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<EditorState> = object : Parcelable.Creator<EditorState> {
            // Reads in exactly the order writeToParcel writes. projectId is force-unwrapped, so a
            // parcel with a null id throws here.
            override fun createFromParcel(parcel: Parcel): EditorState {

                val projectId = parcel.readString()
                val layersSize = parcel.readInt()
                val layers = mutableListOf<Layer>()
                (0 until layersSize).forEach{
                    layers.add(Layer.CREATOR.createFromParcel(parcel))
                }

                var focusLayer: Layer? = null
                val focusLayerOpt = parcel.readInt()
                if(focusLayerOpt != 0) {
                    focusLayer = Layer.CREATOR.createFromParcel(parcel)
                }

                var moveTargetLayer : Layer? = null
                val moveTargetLayerOpt = parcel.readInt()
                if(moveTargetLayerOpt != 0) {
                    moveTargetLayer = Layer.CREATOR.createFromParcel(parcel)
                }

                val timeLineX = parcel.readFloat()
                val timeLineY = parcel.readFloat()
                val timeLineMicroSeconds = parcel.readLong()
                val timeLinePlaying = parcel.readInt() != 0
                val timeLinePlayLoading = parcel.readInt() != 0
                val systemTimeMS = parcel.readLong()

                var ratio :  ArrayList<Int>? = null
                val ratioOpt = parcel.readInt()

                if(ratioOpt != 0) {

                    val ratioSize = parcel.readInt()
                    ratio = arrayListOf<Int>()
                    (0 until ratioSize).forEach {
                        ratio.add(parcel.readInt())
                    }

                }

                val isTimeLineScroll = parcel.readInt() != 0
                val isTimeLineScaling = parcel.readInt() != 0
                val onlyScrollUpdate = parcel.readInt() != 0
                val onlyScrollYUpdate = parcel.readInt() != 0
                val onlyScrollXUpdate = parcel.readInt() != 0
                val timePerPx = parcel.readDouble()

                val undoOrRedoState = parcel.readInt() != 0
                val addBtnToClose = parcel.readInt() != 0
                val closeBtnToAdd = parcel.readInt() != 0
                val popAddMenu = parcel.readInt() != 0

                val undoPossible = parcel.readInt() != 0
                val redoPossible = parcel.readInt() != 0
                var editPopupWindow: EditPopupWindow? = null
                val editPopupWindowOpt = parcel.readInt()
                if(editPopupWindowOpt != 0) {
                    // valueOf throws for a name that is not an EditPopupWindow constant.
                    editPopupWindow = EditPopupWindow.valueOf(parcel.readString()!!)
                }

                val editDetailFragmentChange = parcel.readInt() != 0
                var editDetailInitState: EditorState? = null
                val editDetailInitStateOpt = parcel.readInt()
                if(editDetailInitStateOpt != 0) {
                    // Recurses through this creator for the nested state, mirroring the nested
                    // writeToParcel call.
                    editDetailInitState = EditorState.CREATOR.createFromParcel(parcel)
                }
                val isPossibleFinish = parcel.readInt() != 0
                var backClickMills: Long? = null
                val backClickMillsOpt = parcel.readInt()
                if(backClickMillsOpt != 0) {
                    backClickMills = parcel.readLong()
                }

                // The class loader of EditorState is passed so that the MsgState class can be
                // found when reading.
                val msgState = parcel.readParcelable<MsgState>(EditorState::class.java.classLoader)

                var focusedAnimation:Animation? = null
                val focusedAnimationOpt = parcel.readInt()
                if(focusedAnimationOpt != 0){
                    // Animation, AudioFile and Scrolling are read through parcelizeCreator, while
                    // Layer, Preview, Asset and MotionEvent use their CREATOR fields; each must
                    // match how writeToParcel wrote that value.
                    focusedAnimation = parcelizeCreator<Animation>().createFromParcel(parcel)
                }
                var prevAnimation:Animation? = null
                val prevAnimationOpt = parcel.readInt()
                if(prevAnimationOpt != 0){
                    prevAnimation = parcelizeCreator<Animation>().createFromParcel(parcel)
                }
                var nextAnimation:Animation? = null
                val nextAnimationOpt = parcel.readInt()
                if(nextAnimationOpt != 0){
                    nextAnimation = parcelizeCreator<Animation>().createFromParcel(parcel)
                }
                val preview = Preview.CREATOR.createFromParcel(parcel)


                val isShowingMoreVertPopupWindow = parcel.readInt() != 0
                val isShowingGuideLine = parcel.readInt() != 0
                val touchType = parcel.readInt()
                val isRatioBGSetting = parcel.readInt() != 0
                val isBlurScreen = parcel.readInt() != 0
                val isPopClipGallery = parcel.readInt() != 0

                var screenBGColor : Int? = null
                val screenBGColorOpt = parcel.readInt()
                if(screenBGColorOpt != 0){
                    screenBGColor = parcel.readInt()
                }

                var audioPlayAsset : AudioFile?= null
                val audioPlayAssetOpt = parcel.readInt()
                if(audioPlayAssetOpt != 0){
                    audioPlayAsset = parcelizeCreator<AudioFile>().createFromParcel(parcel)
                }

                val possibleResetTransformation = parcel.readInt() != 0
                var touchDownTime: Long? = null
                val touchDownTimeOpt = parcel.readInt()
                if(touchDownTimeOpt != 0){
                    touchDownTime = parcel.readLong()
                }

                var touchDownMotionEvent: MotionEvent? = null
                val touchDownMotionEventOpt = parcel.readInt()
                if(touchDownMotionEventOpt != 0){
                    touchDownMotionEvent = MotionEvent.CREATOR.createFromParcel(parcel)
                }

                var resizingLayer: Layer? = null
                val resizingLayerOpt = parcel.readInt()
                if(resizingLayerOpt != 0){
                    resizingLayer = Layer.CREATOR.createFromParcel(parcel)
                }

                var previewMotionEvent: MotionEvent? = null
                val previewMotionEventOpt = parcel.readInt()
                if(previewMotionEventOpt != 0){
                    previewMotionEvent = MotionEvent.CREATOR.createFromParcel(parcel)
                }

                var previewLastTouchMotionEvent: MotionEvent? = null
                val previewLastTouchMotionEventOpt = parcel.readInt()
                if(previewLastTouchMotionEventOpt !=0){
                    previewLastTouchMotionEvent = MotionEvent.CREATOR.createFromParcel(parcel)
                }

                var scrolling: Scrolling? = null
                val scrollingOpt = parcel.readInt()
                if(scrollingOpt != 0){
                    scrolling = parcelizeCreator<Scrolling>().createFromParcel(parcel)
                }

                var featureCollectionPositionX: Int? = null
                val featureCollectionPositionXOpt = parcel.readInt()
                if(featureCollectionPositionXOpt != 0){
                    featureCollectionPositionX = parcel.readInt()
                }

                var featureCollectionPositionY: Int? = null
                val featureCollectionPositionYOpt = parcel.readInt()
                if(featureCollectionPositionYOpt != 0){
                    featureCollectionPositionY = parcel.readInt()
                }

                var defaultFontAsset:Asset? = null
                val defaultFontAssetOpt = parcel.readInt()
                if(defaultFontAssetOpt !=0){
                    defaultFontAsset = Asset.CREATOR.createFromParcel(parcel)
                }

                val isSwapClipPossible = parcel.readInt() != 0
                val isRemoveClipPossible = parcel.readInt() != 0
                val isTextDoubleTab = parcel.readInt() != 0
                val isCurrentRvDragStart = parcel.readInt() != 0

                val isEncodingFinished = parcel.readInt() != 0
                val isLowMemory = parcel.readInt() != 0
                val isThumbnailUpdate = parcel.readInt() != 0

                val actionFocusLayerCall = parcel.readInt() != 0
                var bottomNaviState : Int? = null
                val bottomNaviStateOpt = parcel.readInt()
                if(bottomNaviStateOpt != 0){
                    bottomNaviState = parcel.readInt()
                }


                val projectTitle = parcel.readString()
                val createTime = parcel.readLong()
                val modifiedDate = parcel.readLong()
                val encodingDataUri = parcel.readString()
                val thumbnailUri = parcel.readString()

                // Every read value goes back by name. projectList is not in the parcel, so it
                // keeps its default of null.
                return EditorState(
                        projectId = projectId!!,
                        layers = layers,
                        focusLayer = focusLayer,
                        moveTargetLayer = moveTargetLayer,
                        timeLineX = timeLineX,
                        timeLineY = timeLineY,
                        timeLineMicroSeconds = timeLineMicroSeconds,
                        timeLinePlaying = timeLinePlaying,
                        timeLinePlayLoading = timeLinePlayLoading ,
                        systemTimeMS = systemTimeMS ,
                        ratio = ratio,
                        isTimeLineScroll = isTimeLineScroll ,
                        isTimeLineScaling = isTimeLineScaling ,
                        onlyScrollUpdate = onlyScrollUpdate ,
                        onlyScrollYUpdate = onlyScrollYUpdate ,
                        onlyScrollXUpdate = onlyScrollXUpdate ,
                        timePerPx = timePerPx ,
                        undoOrRedoState = undoOrRedoState ,
                        addBtnToClose = addBtnToClose ,
                        closeBtnToAdd = closeBtnToAdd ,
                        popAddMenu = popAddMenu ,
                        undoPossible = undoPossible ,
                        redoPossible = redoPossible ,
                        editPopupWindow = editPopupWindow ,
                        editDetailFragmentChange = editDetailFragmentChange ,
                        editDetailInitState = editDetailInitState ,
                        isPossibleFinish = isPossibleFinish ,
                        backClickMills = backClickMills ,
                        msgState = msgState ,
                        focusedAnimation = focusedAnimation ,
                        prevAnimation = prevAnimation ,
                        nextAnimation = nextAnimation ,
                        preview = preview ,
                        isShowingMoreVertPopupWindow = isShowingMoreVertPopupWindow ,
                        isShowingGuideLine = isShowingGuideLine ,
                        touchType = touchType ,
                        isRatioBGSetting = isRatioBGSetting ,
                        isBlurScreen = isBlurScreen ,
                        isPopClipGallery = isPopClipGallery ,
                        screenBGColor = screenBGColor ,
                        audioPlayAsset = audioPlayAsset ,
                        possibleResetTransformation = possibleResetTransformation ,
                        touchDownTime = touchDownTime ,
                        touchDownMotionEvent = touchDownMotionEvent ,
                        resizingLayer = resizingLayer ,
                        previewMotionEvent = previewMotionEvent ,
                        previewLastTouchMotionEvent = previewLastTouchMotionEvent ,
                        scrolling = scrolling ,
                        featureCollectionPositionX = featureCollectionPositionX ,
                        featureCollectionPositionY = featureCollectionPositionY ,
                        defaultFontAsset = defaultFontAsset ,
                        isSwapClipPossible = isSwapClipPossible ,
                        isRemoveClipPossible = isRemoveClipPossible ,
                        isTextDoubleTab = isTextDoubleTab ,
                        isCurrentRvDragStart = isCurrentRvDragStart ,
                        isEncodingFinished = isEncodingFinished ,
                        isLowMemory = isLowMemory ,
                        isThumbnailUpdate = isThumbnailUpdate ,
                        actionFocusLayerCall = actionFocusLayerCall ,
                        bottomNaviState = bottomNaviState ,
                        projectTitle = projectTitle,
                        createTime = createTime ,
                        modifiedDate = modifiedDate ,
                        encodingDataUri = encodingDataUri ,
                        thumbnailUri = thumbnailUri)
            }

            // Array factory required by Parcelable.Creator; the slots start as null.
            override fun newArray(size: Int): Array<EditorState?> {
                return arrayOfNulls(size)
            }

        }
    }
}
