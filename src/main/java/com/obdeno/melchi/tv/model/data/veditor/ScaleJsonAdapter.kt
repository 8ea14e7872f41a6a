/*
 * Reads and writes Scale as a JSON object with float fields x, y and z. fromJson records which
 * fields appeared in a bit mask. It passes that mask to Scale's default-argument constructor,
 * which is found by reflection and cached, so missing fields take Scale's defaults. toJson writes
 * all three fields for every non-null value.
 */
package com.obdeno.melchi.tv.model.data.veditor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScaleJsonAdapter(moshi: Moshi) : JsonAdapter<Scale>() {
  private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "z")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "x")

  @Volatile
  private var constructorRef: Constructor<Scale>? = null

  override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(").append("Scale").append(')') }

  override fun fromJson(reader: JsonReader): Scale {
    var x: Float = 0f
    var y: Float = 0f
    var z: Float = 0f
    // Starts with all bits set, and each field read clears its bit (x is bit 0, y is bit 1, z is
    // bit 2); a set bit tells the constructor to use the default. JSON holding only y leaves
    // 0xfffffffd, so x and z become 100.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a field throws rather than falling back to the default.
          x = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          y = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          z = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("z", "z", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is looked up on the first call and reused afterwards; the trailing null
    // fills the marker parameter.
    var localConstructor = constructorRef
    if (localConstructor == null) {
      localConstructor = Scale::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType,
          Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    return localConstructor!!.newInstance(x, y, z, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Scale?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("x")
    floatAdapter.toJson(writer, value.x)
    writer.name("y")
    floatAdapter.toJson(writer, value.y)
    writer.name("z")
    floatAdapter.toJson(writer, value.z)
    writer.endObject()
  }
}
