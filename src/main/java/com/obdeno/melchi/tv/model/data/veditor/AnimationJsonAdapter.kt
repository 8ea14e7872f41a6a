/*
 * Converts Animation to and from a JSON object with keyframeTimeUSec, transformation and alpha;
 * the interpolator is never read or written. Parsing marks each field it sees by clearing a bit in
 * a mask, then calls the reflective defaults constructor, which fills every unseen parameter from
 * the Animation defaults, including the interpolator. The constructor is resolved on the first
 * parse and cached for later calls.
 */
package com.obdeno.melchi.tv.model.data.veditor

import android.view.animation.BaseInterpolator
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnimationJsonAdapter(moshi: Moshi) : JsonAdapter<Animation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("keyframeTimeUSec", "transformation", "alpha")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "keyframeTimeUSec")
    private val transformationAdapter: JsonAdapter<Transformation> = moshi.adapter(Transformation::class.java, emptySet(), "transformation")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "alpha")
    @Volatile
    private var constructorRef: Constructor<Animation>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Animation").append(')')
    }

    override fun fromJson(reader: JsonReader): Animation {
        var keyframeTimeUSec: Long = 0L
        // This stays null when the key is absent, but its mask bit stays set, so the constructor
        // substitutes a new Transformation().
        var transformation: Transformation? = null
        var alpha: Float = 0.0F

        // Bits 0 to 2 track the three JSON fields, and bit 3 for the interpolator is never
        // cleared. For example, {"keyframeTimeUSec": 500} gives a mask of -2, so alpha becomes 1.0
        // and the transformation and interpolator take their defaults.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    keyframeTimeUSec = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "keyframeTimeUSec", "keyframeTimeUSec", reader)
                    mask = mask and 4294967294.toInt()
                }
                1 -> {
                    // Nested parsing is handed to Moshi's Transformation adapter, and an explicit
                    // null throws.
                    transformation = transformationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "transformation", "transformation", reader)
                    mask = mask and 4294967293.toInt()
                }
                2 -> {
                    alpha = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alpha", "alpha", reader)
                    mask = mask and 4294967291.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val localConstructor: Constructor<Animation>? = this.constructorRef
        return if (localConstructor == null) {
            // Cache the defaults constructor for later calls.
            val constructorRef = Animation::class.java.getDeclaredConstructor(
                Long::class.java,
                Transformation::class.java,
                Float::class.java,
                BaseInterpolator::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
            constructorRef
        } else {
            localConstructor
        }.newInstance(
            keyframeTimeUSec,
            transformation,
            alpha,
            null, /* The interpolator takes its default value. */
            mask, /* DefaultConstructorMarker */
            null
        )
    }

    /**
     * Fields are written in a fixed order. Because equals compares only the keyframe time, two
     * Animations that are equal can still serialize differently.
     */
    override fun toJson(writer: JsonWriter, value: Animation?) {
        if (value != null) {
            writer.beginObject()
            writer.name("keyframeTimeUSec")
            longAdapter.toJson(writer, value.keyframeTimeUSec)
            writer.name("transformation")
            transformationAdapter.toJson(writer, value.transformation)
            writer.name("alpha")
            floatAdapter.toJson(writer, value.alpha)
            writer.endObject()
        } else {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
    }


}
