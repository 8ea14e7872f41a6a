/*
 * Converts TransformData to and from a JSON object through Moshi. The Moshi instance passed in
 * supplies one child adapter per value type, and the options list fixes which names fromJson
 * recognises. fromJson gathers each value into a local and clears one mask bit per name it reads.
 * It then passes the values and the mask to a TransformData constructor, which it looks up by
 * reflection once and caches. toJson writes all ten names back in a fixed order.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.obdeno.melchi.tv.model.data.veditor.Rotation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransformDataJsonAdapter(moshi: Moshi) : JsonAdapter<TransformData>() {

  /**
   * Order matters: selectName returns the index in this list, which picks the when branch in
   * fromJson and the mask bit that branch clears, so name 0 clears bit 0 and name 9 clears bit 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("encoded_origin",
      "position", "orientation", "scale", "scale_x", "scale_units", "anchor_point",
      "x_rotation", "y_rotation", "z_rotation")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "encoded_origin")

  /**
   * Shared by position, orientation and anchor_point. scale goes through the nullable adapter,
   * whose result fromJson does not null-check.
   */
  private val floatArrayAdapter: JsonAdapter<FloatArray> =
      moshi.adapter<FloatArray>(FloatArray::class.java, emptySet(), "position")

  private val nullableFloatArrayAdapter: JsonAdapter<FloatArray?> =
      moshi.adapter<FloatArray?>(FloatArray::class.java, emptySet(), "scale")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "scale_x")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "scale_units")

  private val rotationAdapter: JsonAdapter<Rotation> = moshi.adapter<Rotation>(Rotation::class.java,
      emptySet(), "x_rotation")

  @Volatile
  private var constructorRef: Constructor<TransformData>? = null

  /**
   * 35 is the exact length of the returned text: 21 for the prefix, 13 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TransformData").append(')')
  }

  override fun fromJson(reader: JsonReader): TransformData {
    var encoded_origin: Int = 0
    var position: FloatArray? = null
    var orientation: FloatArray? = null
    var scale: FloatArray? = null
    var scale_x: Float? = null
    var scale_units: String? = null
    var anchor_point: FloatArray? = null
    var x_rotation: Rotation? = null
    var y_rotation: Rotation? = null
    var z_rotation: Rotation? = null
    // All bits start set, one per field in options order, and each branch clears its own bit; a
    // bit still set makes the constructor use that field's declared default. Reading only position
    // and scale gives -1 and 0xfffffffd and 0xfffffff7 = 0xfffffff5. A repeated name overwrites
    // the local and clears the same bit again, so the last value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any non-nullable field stops parsing with Moshi's unexpected-null
          // exception naming that field.
          encoded_origin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "encoded_origin", "encoded_origin", reader)
          mask0 = mask0 and 0xfffffffeL.toInt()
        }
        1 -> {
          position = floatArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
              "position", reader)
          mask0 = mask0 and 0xfffffffdL.toInt()
        }
        2 -> {
          orientation = floatArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "orientation", "orientation", reader)
          mask0 = mask0 and 0xfffffffbL.toInt()
        }
        3 -> {
          // An explicit JSON null still clears bit 3, so the constructor receives null instead of
          // the default; scale_x behaves the same way.
          scale = nullableFloatArrayAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7L.toInt()
        }
        4 -> {
          scale_x = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffefL.toInt()
        }
        5 -> {
          scale_units = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scale_units",
              "scale_units", reader)
          mask0 = mask0 and 0xffffffdfL.toInt()
        }
        6 -> {
          anchor_point = floatArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "anchor_point", "anchor_point", reader)
          mask0 = mask0 and 0xffffffbfL.toInt()
        }
        7 -> {
          x_rotation = rotationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x_rotation",
              "x_rotation", reader)
          mask0 = mask0 and 0xffffff7fL.toInt()
        }
        8 -> {
          y_rotation = rotationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y_rotation",
              "y_rotation", reader)
          mask0 = mask0 and 0xfffffeffL.toInt()
        }
        9 -> {
          z_rotation = rotationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("z_rotation",
              "z_rotation", reader)
          mask0 = mask0 and 0xfffffdffL.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The signature is the ten field types, then an Int mask and the marker type, the shape of a
    // Kotlin default-arguments constructor; any change to TransformData's fields must be mirrored
    // here.
    val localConstructor: Constructor<TransformData> = this.constructorRef ?:
        TransformData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            FloatArray::class.java, FloatArray::class.java, FloatArray::class.java,
            Float::class.javaObjectType, String::class.java, FloatArray::class.java,
            Rotation::class.java, Rotation::class.java, Rotation::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(encoded_origin, position, orientation, scale, scale_x,
        scale_units, anchor_point, x_rotation, y_rotation, z_rotation, mask0, null)
  }

  /**
   * A null TransformData is refused rather than written as JSON null; otherwise every field is
   * written, nullable ones included.
   */
  override fun toJson(writer: JsonWriter, value: TransformData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("encoded_origin")
    intAdapter.toJson(writer, value.encoded_origin)
    writer.name("position")
    floatArrayAdapter.toJson(writer, value.position)
    writer.name("orientation")
    floatArrayAdapter.toJson(writer, value.orientation)
    writer.name("scale")
    nullableFloatArrayAdapter.toJson(writer, value.scale)
    writer.name("scale_x")
    nullableFloatAdapter.toJson(writer, value.scale_x)
    writer.name("scale_units")
    stringAdapter.toJson(writer, value.scale_units)
    writer.name("anchor_point")
    floatArrayAdapter.toJson(writer, value.anchor_point)
    writer.name("x_rotation")
    rotationAdapter.toJson(writer, value.x_rotation)
    writer.name("y_rotation")
    rotationAdapter.toJson(writer, value.y_rotation)
    writer.name("z_rotation")
    rotationAdapter.toJson(writer, value.z_rotation)
    writer.endObject()
  }
}
