/*
 * Converts Orientation to and from a JSON object with float members x, y and z. fromJson reads the
 * members in any order through one shared float adapter and records in a bit mask which members
 * appeared. It then builds the object through the Kotlin defaults constructor, so any absent
 * member takes Orientation's declared default. toJson always writes all three members. The
 * reflective constructor is looked up once and cached in a volatile field that later calls reuse.
 */
package com.obdeno.melchi.tv.model.data.veditor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrientationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Orientation>() {
  /**
   * The order here fixes the indices 0, 1 and 2 that fromJson matches on; selectName returns -1
   * for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "z")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "x")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Orientation").append(')') }

  /**
   * fromJson fills this on first use; if two threads race, both look up the same constructor and
   * one write simply replaces the other.
   */
  @Volatile
  private var constructorRef: Constructor<Orientation>? = null

  override fun fromJson(reader: JsonReader): Orientation {
    var x: Float = 0f
    var y: Float = 0f
    var z: Float = 0f
    // All bits start set, which means every parameter uses its default; reading a member clears
    // its bit, so {"x":2} leaves bits 1 and 2 set and only x comes from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // A JSON null throws instead of being stored; a repeated key overwrites the earlier
          // value.
          x = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x",
              reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          y = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y",
              reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          z = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("z", "z",
              reader)
          // $mask = $mask and (1 shl 2).inv()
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
    val localConstructorRef = this.constructorRef
    return (if (localConstructorRef == null) {
      val localLocalConstructorRef = Orientation::class.java.getDeclaredConstructor(
          Float::class.javaPrimitiveType,
          Float::class.javaPrimitiveType,
          Float::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localLocalConstructorRef
      localLocalConstructorRef
    } else {
      localConstructorRef
    }).newInstance(
        x,
        y,
        z,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Orientation?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("x")
    this.floatAdapter.toJson(writer, value.x)
    writer.name("y")
    this.floatAdapter.toJson(writer, value.y)
    writer.name("z")
    this.floatAdapter.toJson(writer, value.z)
    writer.endObject()
  }
}
