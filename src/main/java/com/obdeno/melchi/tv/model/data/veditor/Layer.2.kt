package com.obdeno.melchi.tv.model.data.veditor

import com.obdeno.melchi.tv.utils.extensions.copy

/**
 * Interpolates between the nearest keyframes at or before and at or after the layer-relative time.
 */
fun Layer.getTransformation(timeLineUSec: Long): Transformation {
    // With no keyframes, the static transform applies, or a default one when that is null.
    if (animations.isNullOrEmpty()) return transform ?: Transformation()
    // Keyframe times are relative to the layer start.
    val relativeTimeLineUSec = timeLineUSec - startTimelineUSec

    // If no keyframe lies at or before this time, the static transform is the starting point.
    val beginAnimation = animations?.filter { it.keyframeTimeUSec <= relativeTimeLineUSec }
        ?.takeIf { it.isNotEmpty() }
        ?.let { list ->
            list.maxByOrNull { it.keyframeTimeUSec } ?: Animation(relativeTimeLineUSec, transform!!)
        } ?: Animation(transformation = transform?.copy() ?: Transformation())

    // If none lies at or after, the begin keyframe is repeated at endTimelineUSec, so the value
    // holds steady.
    val endAnimation = animations?.filter{ it.keyframeTimeUSec >= relativeTimeLineUSec }
        ?.minByOrNull { it.keyframeTimeUSec } ?:
        beginAnimation.copy(timeUSec = this.endTimelineUSec)

    // Equal times would divide by zero, so fraction 0 keeps the begin transform. Begin 1000, end
    // 3000, time 1500 gives 0.25 before easing.
    val interpolatedTime = if (endAnimation.keyframeTimeUSec - beginAnimation.keyframeTimeUSec != 0L)
        endAnimation.interpolator.getInterpolation(
            ((relativeTimeLineUSec - beginAnimation.keyframeTimeUSec).toDouble() /
                    (endAnimation.keyframeTimeUSec - beginAnimation.keyframeTimeUSec)).toFloat()
        )
    else 0.0f

    return beginAnimation.transformation.interpolateTo(endAnimation.transformation, interpolatedTime).run{
        // Keyframes need a non-null static transform, whose origin the result keeps.
        copy(transform!!.encoded_origin)
    }
}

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

    val newAnim = animation.copy(timeUSec = relativeTimeLineUSec, transformation = transformation.copy())
    // Matched by time, so the first keyframe with that time is replaced.
    val index = animations!!.indexOfFirst { animation.keyframeTimeUSec == it.keyframeTimeUSec }
    val newAnimList = if (index >= 0) animations!!.copy(index, newAnim) else animations!! + newAnim
    return copy(animations = newAnimList)
}

fun Layer.copyAddAnimation(timeLineUSec: Long, timePerPx: Double): Layer {
    val relativeTimeLineUSec = timeLineUSec - startTimelineUSec
    var index: Int? = animations?.indexOfFirst { animation ->
        !(relativeTimeLineUSec - Animation.getKeyUiSize(timePerPx) > animation.keyframeTimeUSec
                || relativeTimeLineUSec + Animation.getKeyUiSize(timePerPx) < animation.keyframeTimeUSec)
    }
    // indexOfFirst reports no match as -1.
    index = index?.let { if (it < 0) null else it }

    if (index != null) {
        var temp: MutableList<Animation> = arrayListOf<Animation>().apply {
            animations?.let { addAll(it) }
        }
        // The new keyframe is the transform shown at this moment.
        temp += Animation(relativeTimeLineUSec, getTransformation(timeLineUSec))
        return copy(animations = temp)
    }

    return copy()
}

fun Layer.copyUpdateChildTimeLineUSec(): Layer {
    // Children take the parent's timeline and content bounds.
    return copy(children = children?.map {
        it.copy(
            startTimelineUSec = startTimelineUSec, endTimelineUSec = endTimelineUSec,
            startContentUSec = startContentUSec, endContentUSec = endContentUSec
        )
    })
}

/**
 * Only direct children are searched. Returns null when the list is null or nothing matches.
 */
fun Layer.parentLayer(layers: List<Layer>?): Layer? {
    layers?.forEach {
        val index = it.children?.indexOfFirst { sub -> sub._id == _id } ?: -1
        if (index > -1) return it
    }
    return null
}
