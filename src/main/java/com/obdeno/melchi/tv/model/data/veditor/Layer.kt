/*
 * Models one layer of a video-editor timeline and lets it be saved both as JSON (through a
 * generated Moshi adapter) and as an Android Parcel. writeToParcel writes the fields in a fixed
 * order, with most nullable ones preceded by a 1/0 presence flag, and Creator.createFromParcel
 * reads them back in exactly that order; children and transitionLayer go through the same Layer
 * code recursively. The extension functions treat animations as keyframes whose times are relative
 * to startTimelineUSec: getTransformation interpolates between them, and the copy functions return
 * new layers with keyframes replaced or appended.
 */
package com.obdeno.melchi.tv.model.data.veditor

import android.os.Parcel
import android.os.Parcelable
import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.data.asset.TextData
import com.obdeno.melchi.tv.model.data.common.BoxSize
import com.obdeno.melchi.tv.model.data.common.CREATOR
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.utils.extensions.copy
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Layer(
    val _id: String? = null,
    val layerType: LayerType? = null,
    val isClip: Boolean = false,
    val mediaFile: MediaFile? = null,

    val startTimelineUSec: Long = 0,
    val endTimelineUSec: Long = 0,
    val startContentUSec: Long = 0,
    val endContentUSec: Long = 0,
    val offsetContentUSec: Long = 0,
    val asset: Asset? = null,
    var hue: Int? = null,

    val brightness: Int? = null,
    val saturation: Int? = null,
    val contrast: Int? = null,
    val alpha: Float = 100f,
    val colorFilterStrength: Float = 100f,
    val volumeStrength: Float? = 1f,
    val speed: Float? = null,
    val zIndex: Float = 0f,

    val textData: TextData? = null,

    val textScale: Scale = Scale(),

    val childTexts: List<String>? = null,

    val transform: Transformation? = null,
    val animations: List<Animation>? = emptyList(),
    val children: List<Layer>? = null,
    val isAssetSelectedInEntireTab: Boolean? = null,
    val transitionLayer: Layer? = null,
    val viewBox: BoxSize? = null,
    val isLayerFixed: Boolean? = null,
    val randomNumber: Double? = null,
    @Transient val downTransfomation: Transformation? = Transformation(),
    @Transient val editType: EditType = EditType.NONE,
    @Transient val isRepeatAudio: Boolean = false,
    val animationPresets: List<AnimationPreset>? = null
) : Parcelable {

    // 캐시된 Boolean 값을 저장할 필드들
    private val isSimpleTextLazy: Boolean by lazy {
        // Each lazy value is computed once, on first access, and then kept; a later assignment to
        // the var hue does not change what isColorEffectUsed returns, while a copy() gets fresh
        // caches. This one is true for TextStyle layers when children is null or empty or its
        // first child has no asset.
        layerType == LayerType.TextStyle && children?.getOrNull(0)?.asset == null
    }

    private val isColorEffectUsedLazy: Boolean by lazy {
        hue != null || brightness != null || saturation != null || contrast != null
    }

    /**
     * Example: alpha 99.5 gives true, and the default of 100 gives false.
     */
    private val isAlphaUsedLazy: Boolean by lazy {
        !alpha.isNaN() && alpha < 100f
    }

    // 계산된 결과를 반환하는 메서드
    fun isSimpleText(): Boolean = isSimpleTextLazy

    fun isColorEffectUsed(): Boolean = isColorEffectUsedLazy

    fun isAlphaUsed(): Boolean = isAlphaUsedLazy

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the wire format, so any change here must be mirrored step by step in
     * createFromParcel. For example, a null hue writes only 0, while hue 30 writes 1 and then 30.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this._id)
        if (this.layerType != null) {
            dest.writeInt(1)
            // The enum goes by its name, and the reader rebuilds it with valueOf, so a parcel
            // holding a name that no constant has cannot be read.
            dest.writeString(this.layerType.name)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (this.isClip) 1 else 0)
        if (this.mediaFile != null) {
            dest.writeInt(1)
            this.mediaFile.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        dest.writeLong(this.startTimelineUSec)
        dest.writeLong(this.endTimelineUSec)
        dest.writeLong(this.startContentUSec)
        dest.writeLong(this.endContentUSec)
        dest.writeLong(this.offsetContentUSec)

        if (this.asset != null) {
            dest.writeInt(1)
            this.asset.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        // A local copy is taken because hue is a var, so the compiler cannot smart-cast the
        // property itself to non-null.
        val hue = this.hue
        if (hue != null) {
            dest.writeInt(1)
            dest.writeInt(hue)
        } else {
            dest.writeInt(0)
        }

        if (this.brightness != null) {
            dest.writeInt(1)
            dest.writeInt(this.brightness)
        } else {
            dest.writeInt(0)
        }

        if (this.saturation != null) {
            dest.writeInt(1)
            dest.writeInt(this.saturation)
        } else {
            dest.writeInt(0)
        }

        if (this.contrast != null) {
            dest.writeInt(1)
            dest.writeInt(this.contrast)
        } else {
            dest.writeInt(0)
        }

        dest.writeFloat(this.alpha)
        dest.writeFloat(this.colorFilterStrength)

        if (this.volumeStrength != null) {
            dest.writeInt(1)
            dest.writeFloat(this.volumeStrength)
        } else {
            dest.writeInt(0)
        }
        if (this.speed != null) {
            dest.writeInt(1)
            dest.writeFloat(this.speed)
        } else {
            dest.writeInt(0)
        }

        dest.writeFloat(this.zIndex)

        if (this.textData != null) {
            dest.writeInt(1)
            this.textData.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        // textScale is never null, so it is written with no presence flag, and the reader calls
        // Scale.CREATOR directly.
        this.textScale.writeToParcel(dest, 0)

        // writeStringList also encodes a null list, and createStringArrayList reads that back as
        // null, so no separate flag is needed here.
        dest.writeStringList(childTexts)

        if (this.transform != null) {
            dest.writeInt(1)
            this.transform.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        // Each list is written as a flag, then its size, then every element in order; the reader
        // uses the size to know how many elements to read.
        if (this.animations != null) {
            dest.writeInt(1)
            dest.writeInt(this.animations.size)
            this.animations.forEach { it.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }

        // Children are written recursively, each one with its own children and transitionLayer.
        if (this.children != null) {
            dest.writeInt(1)
            dest.writeInt(this.children.size)
            this.children.forEach { it.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }

        if (this.isAssetSelectedInEntireTab != null) {
            dest.writeInt(1)
            dest.writeInt(if (this.isAssetSelectedInEntireTab) 1 else 0)
        } else {
            dest.writeInt(0)
        }

        if (this.transitionLayer != null) {
            dest.writeInt(1)
            this.transitionLayer.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        if (this.viewBox != null) {
            dest.writeInt(1)
            this.viewBox.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        if (this.isLayerFixed != null) {
            dest.writeInt(1)
            dest.writeInt(if (this.isLayerFixed) 1 else 0)
        } else {
            dest.writeInt(0)
        }

        if (this.randomNumber != null) {
            dest.writeInt(1)
            dest.writeDouble(this.randomNumber)
        } else {
            dest.writeInt(0)
        }

        if (this.downTransfomation != null) {
            dest.writeInt(1)
            this.downTransfomation.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        // editType is non-null, so it is written with no flag; the reader's !! on readString
        // depends on that.
        dest.writeString(this.editType.name)
        dest.writeInt(if (this.isRepeatAudio) 1 else 0)

        if (this.animationPresets != null) {
            dest.writeInt(1)
            dest.writeInt(this.animationPresets.size)
            this.animationPresets.forEach { it.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<Layer> {
        override fun createFromParcel(`in`: Parcel): Layer {
            val _id = `in`.readString()
            // readString()!! can only succeed because the writer writes the name after a flag of
            // 1.
            val layerType: LayerType? = if (`in`.readInt() != 0) LayerType.valueOf(`in`.readString()!!) else null
            val isClip = `in`.readInt() != 0
            val mediaFile = if (`in`.readInt() != 0) MediaFile.CREATOR.createFromParcel(`in`) else null

            val startTimelineUSec = `in`.readLong()
            val endTimelineUSec = `in`.readLong()
            val startContentUSec = `in`.readLong()
            val endContentUSec = `in`.readLong()
            val offsetContentUSec = `in`.readLong()

            val asset = if (`in`.readInt() != 0) Asset.CREATOR.createFromParcel(`in`) else null

            // In each of these expressions the flag is read first, in the if condition, and the
            // value is read only when the flag is not 0, matching the writer.
            val hue = if (`in`.readInt() != 0) `in`.readInt() else null
            val brightness = if (`in`.readInt() != 0) `in`.readInt() else null
            val saturation = if (`in`.readInt() != 0) `in`.readInt() else null
            val contrast = if (`in`.readInt() != 0) `in`.readInt() else null

            val alpha = `in`.readFloat()
            val colorFilterStrength = `in`.readFloat()

            val volumeStrength = if (`in`.readInt() != 0) `in`.readFloat() else null
            val speed = if (`in`.readInt() != 0) `in`.readFloat() else null
            val zIndex = `in`.readFloat()

            val textData = if (`in`.readInt() != 0) TextData.CREATOR.createFromParcel(`in`) else null

            val textScale = Scale.CREATOR.createFromParcel(`in`)

            // A list written as null comes back as null, not as an empty list.
            val childTexts = `in`.createStringArrayList()

            val transform = if (`in`.readInt() != 0) Transformation.CREATOR.createFromParcel(`in`) else null

            val animations = if (`in`.readInt() != 0) {
                val size = `in`.readInt()
                ArrayList<Animation>(size).apply {
                    repeat(size) { add(Animation.CREATOR.createFromParcel(`in`)) }
                }
            } else null

            // Nested layers are rebuilt through the same CREATOR, so the reader goes exactly as
            // deep as the writer went.
            val children = if (`in`.readInt() != 0) {
                val size = `in`.readInt()
                ArrayList<Layer>(size).apply {
                    repeat(size) { add(Layer.CREATOR.createFromParcel(`in`)) }
                }
            } else null

            val isAssetSelectedInEntireTab = if (`in`.readInt() != 0) `in`.readInt() != 0 else null

            val transitionLayer = if (`in`.readInt() != 0) Layer.CREATOR.createFromParcel(`in`) else null

            val viewBox = if (`in`.readInt() != 0) BoxSize.CREATOR.createFromParcel(`in`) else null

            val isLayerFixed = if (`in`.readInt() != 0) `in`.readInt() != 0 else null
            val randomNumber = if (`in`.readInt() != 0) `in`.readDouble() else null

            val downTransfomation = if (`in`.readInt() != 0) Transformation.CREATOR.createFromParcel(`in`) else null
            val editType: EditType = EditType.valueOf(`in`.readString()!!)
            val isRepeatAudio = `in`.readInt() != 0

            val animationPresets = if (`in`.readInt() != 0) {
                val size = `in`.readInt()
                ArrayList<AnimationPreset>(size).apply {
                    repeat(size) { add(AnimationPreset.CREATOR.createFromParcel(`in`)) }
                }
            } else null

            // The arguments are positional and must follow the constructor's order; adding a field
            // means changing the writer, the reader and this call together.
            return Layer(
                _id, layerType, isClip, mediaFile, startTimelineUSec, endTimelineUSec, startContentUSec, endContentUSec, offsetContentUSec,
                asset, hue, brightness, saturation, contrast, alpha, colorFilterStrength, volumeStrength, speed, zIndex, textData, textScale, childTexts,
                transform, animations, children, isAssetSelectedInEntireTab, transitionLayer, viewBox, isLayerFixed, randomNumber, downTransfomation, editType, isRepeatAudio, animationPresets
            )
        }

        override fun newArray(size: Int): Array<Layer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Layer> = Creator()
    }
}

/**
 * With no keyframes, the static transform is returned, or a default Transformation if that is
 * null. Otherwise the time is made relative to startTimelineUSec and blended between the keyframes
 * around it. Example: with start 2,000,000, keyframes at 0 and 1,000,000 and a time of 2,250,000,
 * the relative time is 250,000, so a fraction of 0.25 goes through the later keyframe's
 * interpolator. Whenever animations is non-empty, transform must be non-null, because the final
 * copy dereferences it with !!.
 */
fun Layer.getTransformation(timeLineUSec: Long): Transformation {
    if (animations.isNullOrEmpty()) return transform ?: Transformation()
    val relativeTimeLineUSec = timeLineUSec - startTimelineUSec

    // The begin keyframe is the latest one at or before the relative time. If every keyframe is
    // later, a keyframe holding a copy of the static transform is used instead.
    val beginAnimation = animations?.filter { it.keyframeTimeUSec <= relativeTimeLineUSec }
        ?.takeIf { it.isNotEmpty() }
        ?.let { list ->
            list.maxByOrNull { it.keyframeTimeUSec } ?: Animation(relativeTimeLineUSec, transform!!)
        } ?: Animation(transformation = transform?.copy() ?: Transformation())

    // The end keyframe is the earliest one at or after the relative time. If none exists, the
    // begin keyframe is reused with keyframeTimeUSec set to endTimelineUSec.
    val endAnimation = animations?.filter{ it.keyframeTimeUSec >= relativeTimeLineUSec }
        ?.minByOrNull { it.keyframeTimeUSec } ?:
        beginAnimation.copy(keyframeTimeUSec = this.endTimelineUSec)

    // When both ends share a time, for example when the time falls exactly on a keyframe (which is
    // then both begin and end), the fraction is 0, so the begin transformation is used and a
    // division by zero is avoided.
    val interpolatedTime = if (endAnimation.keyframeTimeUSec - beginAnimation.keyframeTimeUSec != 0L)
        endAnimation.interpolator.getInterpolation(
            ((relativeTimeLineUSec - beginAnimation.keyframeTimeUSec).toDouble() /
                    (endAnimation.keyframeTimeUSec - beginAnimation.keyframeTimeUSec)).toFloat()
        )
    else 0.0f

    // The interpolated result takes the static transform's encoded_origin through the copy call.
    return beginAnimation.transformation.interpolateTo(endAnimation.transformation, interpolatedTime).run{
        copy(transform!!.encoded_origin)
    }
}

/**
 * Stores an edited transformation. With no keyframes, the static transform is replaced. Otherwise
 * the first keyframe within ±getKeyUiSize(timePerPx) of the current relative time is moved to that
 * time and given the new transformation, keeping its other properties; if no keyframe is that
 * close, a new one is appended. Example: with a hit range of 50,000 and a relative time of
 * 1,020,000, a keyframe at 1,000,000 is a hit and moves to 1,020,000.
 */
fun Layer.copyUpdateTransform(transformation: Transformation, timePerPx: Double, timeLineUSec: Long): Layer {
    val animationSize = Animation.getKeyUiSize(timePerPx)
    val relativeTimeLineUSec = timeLineUSec - startTimelineUSec

    if (animations.isNullOrEmpty()){
        return copy(transform = transformation)
    }

    // keyframe lying within the UI hit range around the current time
    val animation = animations!!.firstOrNull { animation ->
        !((relativeTimeLineUSec - animationSize > animation.keyframeTimeUSec) || (relativeTimeLineUSec + animationSize < animation.keyframeTimeUSec))
    } ?: Animation(relativeTimeLineUSec, transformation)

    val newAnim = animation.copy(keyframeTimeUSec = relativeTimeLineUSec, transformation = transformation.copy())
    // The keyframe is found again by its time. On a hit, the list copy is given its index and the
    // new keyframe. On a miss, the new keyframe goes at the end, unsorted, which works because
    // getTransformation picks keyframes by filtering on time, not by position.
    val index = animations!!.indexOfFirst { animation.keyframeTimeUSec == it.keyframeTimeUSec }
    val newAnimList = if (index >= 0) animations!!.copy(index, newAnim) else animations!! + newAnim
    return copy(animations = newAnimList)
}

/**
 * Adds a keyframe at the current time, holding the transformation interpolated there, but only
 * when no existing keyframe lies within the hit range.
 */
fun Layer.copyAddAnimation(timeLineUSec: Long, timePerPx: Double): Layer {
    val relativeTimeLineUSec = timeLineUSec - startTimelineUSec
    var index: Int? = animations?.indexOfFirst { animation ->
        !(relativeTimeLineUSec - Animation.getKeyUiSize(timePerPx) > animation.keyframeTimeUSec
                || relativeTimeLineUSec + Animation.getKeyUiSize(timePerPx) < animation.keyframeTimeUSec)
    }
    // indexOfFirst returns -1 when nothing is in range, and a null animations list also gives
    // null, so both cases lead to adding a keyframe.
    index = index?.let { if (it < 0) null else it }

    if (index == null) {
        var temp: MutableList<Animation> = arrayListOf<Animation>().apply {
            animations?.let { addAll(it) }
        }
        temp += Animation(relativeTimeLineUSec, getTransformation(timeLineUSec))
        return copy(animations = temp)
    }

    // An existing keyframe is already close enough, so the layer is returned unchanged as a plain
    // copy.
    return copy()
}

/**
 * Copies the parent's timeline and content start and end times onto every direct child.
 * offsetContentUSec and deeper descendants are not changed.
 */
fun Layer.copyUpdateChildTimeLineUSec(): Layer {
    return copy(children = children?.map {
        it.copy(
            startTimelineUSec = startTimelineUSec, endTimelineUSec = endTimelineUSec,
            startContentUSec = startContentUSec, endContentUSec = endContentUSec
        )
    })
}

/**
 * Returns the first layer in the list that has a direct child with this layer's _id. Only one
 * level of nesting is searched, and a null list gives null.
 */
fun Layer.parentLayer(layers: List<Layer>?): Layer? {
    layers?.forEach {
        val index = it.children?.indexOfFirst { sub -> sub._id == _id } ?: -1
        if (index > -1) return it
    }
    return null
}
