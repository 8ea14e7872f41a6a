/*
 * Reads and writes ColorFilterData as a JSON object with keys "filter" and "overlay", delegating
 * the values to Moshi adapters for a list of Filter and for Overlay. fromJson records which keys
 * appeared in a bit mask. It then builds the object through the Kotlin default-arguments
 * constructor, so fields whose keys were absent take their declared defaults. That constructor is
 * looked up by reflection once and cached.
 */
package com.obdeno.melchi.tv.model.data.asset.color_filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER", "NAME_SHADOWING")
class ColorFilterDataJsonAdapter(moshi: Moshi) : JsonAdapter<ColorFilterData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filter", "overlay")

  private val nullableListOfNullableFilterAdapter: JsonAdapter<List<Filter?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Filter::class.java),
      emptySet(), "filter")

  private val nullableOverlayAdapter: JsonAdapter<Overlay?> = moshi.adapter(Overlay::class.java,
      emptySet(), "overlay")

  /**
   * Volatile makes a constructor cached by one thread visible to others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ColorFilterData>? = null

  /**
   * 37 is the exact length of "GeneratedJsonAdapter(ColorFilterData)".
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ColorFilterData").append(')')
  }

  override fun fromJson(reader: JsonReader): ColorFilterData {
    var filter: List<Filter?>? = null
    var overlay: Overlay? = null
    // A set bit i means parameter i takes its default. Every bit starts set, and each key that
    // appears clears its bit, so {"overlay": null} leaves 0xfffffffd: filter gets its default and
    // overlay the explicit null. Both defaults are null, so either path yields null as the code
    // stands.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          filter = nullableListOfNullableFilterAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          overlay = nullableOverlayAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var localConstructor: Constructor<ColorFilterData>? = constructorRef
    if (localConstructor == null) {
      localConstructor = ColorFilterData::class.java.getDeclaredConstructor(List::class.java,
          Overlay::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor
    }
    // The trailing null fills the marker parameter that selects the synthetic default-arguments
    // constructor.
    return localConstructor!!.newInstance(
        filter,
        overlay,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ColorFilterData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filter")
    nullableListOfNullableFilterAdapter.toJson(writer, value.filter)
    writer.name("overlay")
    nullableOverlayAdapter.toJson(writer, value.overlay)
    writer.endObject()
  }
}
