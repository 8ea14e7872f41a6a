/*
 * Converts InputProperty to and from JSON for Moshi, reading each known name with a Float, Int or
 * Long adapter and writing all six properties in a fixed order. fromJson records in a bit mask
 * which properties appeared. It passes that mask to InputProperty's synthetic defaults
 * constructor, so absent properties take the Kotlin defaults rather than the local zeros. That
 * constructor is looked up once and cached in a volatile field shared by later calls.
 */
package com.obdeno.melchi.tv.model.data.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("unused")
class InputPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<InputProperty>() {
  /**
   * The position of each name sets the index that selectName returns, so index 0 is cropRectLeft
   * and index 5 is startTimeUs. Reordering the names means reordering the when branches and their
   * mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cropRectLeft",
      "cropRectTop", "cropRectRight", "cropRectBottom", "encodedOrigin", "startTimeUs")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
      emptySet(), "cropRectLeft")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "encodedOrigin")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "startTimeUs")

  @Volatile
  private var constructorRef: Constructor<InputProperty>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("InputProperty").append(')')
    }

  override fun fromJson(reader: JsonReader): InputProperty {
    var cropRectLeft: Float = 0f
    var cropRectTop: Float = 0f
    var cropRectRight: Float = 0f
    var cropRectBottom: Float = 0f
    // The 0 here is only a placeholder. If encodedOrigin is absent, its bit stays set and the
    // constructor applies the default of 1 instead.
    var encodedOrigin: Int = 0
    var startTimeUs: Long = 0L
    // Bits still set mark parameters left to their default values
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value of an unknown name, including any nested objects or arrays.
          reader.skipValue()
        }
        // 0b0
        0 -> {
          val _cropRectLeft = floatAdapter.fromJson(reader)
          // An explicit JSON null throws here rather than falling back to the default. Only a
          // missing name gets the default.
          if (_cropRectLeft == null) {
            throw Util.unexpectedNull("cropRectLeft", "cropRectLeft", reader)
          } else {
            cropRectLeft = _cropRectLeft
          }
          // Clears bit 0 to mark cropRectLeft as supplied. Each later branch clears the next bit,
          // up to bit 5 for startTimeUs.
          mask = mask and 0xfffffffe.toInt()
        }
        // 0b1
        1 -> {
          val _cropRectTop = floatAdapter.fromJson(reader)
          if (_cropRectTop == null) {
            throw Util.unexpectedNull("cropRectTop", "cropRectTop", reader)
          } else {
            cropRectTop = _cropRectTop
          }
          mask = mask and 0xfffffffd.toInt()
        }
        // 0b10
        2 -> {
          val _cropRectRight = floatAdapter.fromJson(reader)
          if (_cropRectRight == null) {
            throw Util.unexpectedNull("cropRectRight", "cropRectRight", reader)
          } else {
            cropRectRight = _cropRectRight
          }
          mask = mask and 0xfffffffb.toInt()
        }
        // 0b11
        3 -> {
          val _cropRectBottom = floatAdapter.fromJson(reader)
          if (_cropRectBottom == null) {
            throw Util.unexpectedNull("cropRectBottom", "cropRectBottom", reader)
          } else {
            cropRectBottom = _cropRectBottom
          }
          mask = mask and 0xfffffff7.toInt()
        }
        // 0b100
        4 -> {
          val _encodedOrigin = intAdapter.fromJson(reader)
          if (_encodedOrigin == null) {
            throw Util.unexpectedNull("encodedOrigin", "encodedOrigin", reader)
          } else {
            encodedOrigin = _encodedOrigin
          }
          mask = mask and 0xffffffef.toInt()
        }
        // 0b101
        5 -> {
          val _startTimeUs = longAdapter.fromJson(reader)
          if (_startTimeUs == null) {
            throw Util.unexpectedNull("startTimeUs", "startTimeUs", reader)
          } else {
            startTimeUs = _startTimeUs
          }
          // Example: JSON with only cropRectLeft and startTimeUs clears bits 0 and 5, leaving the
          // mask at 0xFFFFFFDE. The other four properties then take their defaults.
          mask = mask and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // We've consumed all the JSON, now we'll construct the instance from the non-null values.
    // Reflectively invoke the synthetic defaults constructor.
    @Suppress("UNCHECKED_CAST", "RedundantSuppression")
    val localConstructor: Constructor<InputProperty> = this.constructorRef ?:
        InputProperty::class.java.getDeclaredConstructor(Float::class.java, Float::class.java,
        Float::class.java, Float::class.java, Int::class.java, Long::class.java,
        Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      // Concurrent first calls may each do the lookup, but whichever result is stored refers to
      // the same constructor.
      this.constructorRef = it
    }
    // The six values come first, then the mask, then null for the marker parameter that sets the
    // defaults constructor apart.
    return localConstructor.newInstance(
      cropRectLeft,
      cropRectTop,
      cropRectRight,
      cropRectBottom,
      encodedOrigin,
      startTimeUs,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: InputProperty?) {
    // Null is rejected here, so callers that need nullable values must use the nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written even when it equals its default, so the output always holds all
    // six names.
    writer.beginObject()
    writer.name("cropRectLeft")
    floatAdapter.toJson(writer, value.cropRectLeft)
    writer.name("cropRectTop")
    floatAdapter.toJson(writer, value.cropRectTop)
    writer.name("cropRectRight")
    floatAdapter.toJson(writer, value.cropRectRight)
    writer.name("cropRectBottom")
    floatAdapter.toJson(writer, value.cropRectBottom)
    writer.name("encodedOrigin")
    intAdapter.toJson(writer, value.encodedOrigin)
    writer.name("startTimeUs")
    longAdapter.toJson(writer, value.startTimeUs)
    writer.endObject()
  }
}
