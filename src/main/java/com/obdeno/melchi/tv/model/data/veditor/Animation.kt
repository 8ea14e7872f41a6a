package com.obdeno.melchi.tv.model.data.veditor

import android.os.Parcel
import android.os.Parcelable
import com.obdeno.melchi.tv.model.data.common.parcelizeCreator
import android.view.animation.BaseInterpolator
import android.view.animation.LinearInterpolator
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(
    generateAdapter = true
)
data class Animation(
    val keyframeTimeUSec: Long = 0L,
    val transformation: Transformation = Transformation(),
    val alpha: Float = 1.0f,
    @Transient
    val interpolator: BaseInterpolator = LinearInterpolator()
) : Parcelable {

    // The interpolator is not parcelled; it takes its default value.
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readParcelable<Transformation>(Transformation::class.java.classLoader) ?: Transformation(),
        parcel.readFloat()
    )

    // Override generated equals & hashCode.
    // Key frames are equal when they share the same keyframe time.
    override fun equals(other: Any?): Boolean {
        // Equality rests only on keyframe time, so frames with different transformations at the
        // same time count as equal, and a hash set keeps one per time.
        if (other == null) return false
        return keyframeTimeUSec == (other as Animation).keyframeTimeUSec
    }

    // Override generated equals & hashCode.
    // Generate hashcode from the keyframe time only, to match equals.
    override fun hashCode(): Int {
        return keyframeTimeUSec.hashCode()
    }

    companion object : Parceler<Animation> {
        /**
         * If 3 dp converts to 9 px and timePerPx is 1000.0, this returns 9000, truncated toward
         * zero.
         */
        fun getKeyUiSize(timePerPx: Double) =
            (MelchiApplication.appContext.convertDpToPx(3.0f) * timePerPx).toLong()

        override fun Animation.write(parcel: Parcel, flags: Int) {
            // The write order here must match the read order in the Parcel constructor: long,
            // parcelable, then float.
            parcel.writeLong(keyframeTimeUSec)
            parcel.writeParcelable(transformation, flags)
            parcel.writeFloat(alpha)
        }

        override fun create(parcel: Parcel): Animation = Animation(parcel)
    }
}

val Animation.Companion.CREATOR get() = parcelizeCreator<Animation>()
