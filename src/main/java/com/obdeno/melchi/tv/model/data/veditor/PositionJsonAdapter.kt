/*
 * Converts Position to and from a JSON object with float members x, y and z. fromJson accepts the
 * members in any order, skips unknown ones, and tracks in a bit mask which members were present.
 * The Kotlin defaults constructor then fills each missing axis with 0F. toJson writes all three
 * members. The reflective constructor is resolved on the first read and cached for later calls.
 */
package com.obdeno.melchi.tv.model.data.veditor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PositionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Position>() {
  private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "z")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "x")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Position").append(')') }

  @Volatile
  private var constructorRef: Constructor<Position>? = null

  override fun fromJson(reader: JsonReader): Position {
    var x: Float = 0f
    var y: Float = 0f
    var z: Float = 0f
    // Every set bit means that axis takes its default; reading x clears bit 0, so {"x":1.5,"z":-2}
    // ends with bit 1 still set and yields Position(1.5, 0, -2).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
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
          // A JSON null for any axis throws instead of falling back to the default; a repeated key
          // overwrites the earlier value.
          z = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("z", "z",
              reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so extra keys
          // never fail the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructorRef = this.constructorRef
    return (if (localConstructorRef == null) {
      // The trailing Int and marker parameters select the Kotlin-generated constructor that
      // applies the default for each set mask bit; it is looked up only while the cache is empty.
      val localLocalConstructorRef = Position::class.java.getDeclaredConstructor(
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

  override fun toJson(writer: JsonWriter, value: Position?) {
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
