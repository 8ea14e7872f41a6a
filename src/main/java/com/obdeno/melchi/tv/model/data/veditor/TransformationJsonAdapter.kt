/*
 * Converts a Transformation to and from a JSON object with eight named fields, handing each
 * field's value to an adapter taken from the given Moshi instance. fromJson accepts fields in any
 * order, skips unknown names and rejects explicit nulls. It records which fields appeared in a
 * bitmask, then builds the object through a reflected constructor that also takes that mask, so
 * fields that were absent get the class's defaults. toJson always writes all eight fields in a
 * fixed order.
 */
package com.obdeno.melchi.tv.model.data.veditor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransformationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Transformation>() {
  /**
   * The order of these names must match the when branches in fromJson, because selectName returns
   * the index of the matched name, or -1 when no name matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("encoded_origin", "anchor_point", "position", "scale",
      "orientation", "x_rotation", "y_rotation", "z_rotation")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "encoded_origin")

  private val anchorPointAdapter: JsonAdapter<AnchorPoint> = moshi.adapter(AnchorPoint::class.java,
      emptySet(), "anchor_point")

  private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java, emptySet(),
      "position")

  private val scaleAdapter: JsonAdapter<Scale> = moshi.adapter(Scale::class.java, emptySet(), "scale")

  private val orientationAdapter: JsonAdapter<Orientation> = moshi.adapter(Orientation::class.java,
      emptySet(), "orientation")

  /**
   * This one rotation adapter serves x_rotation, y_rotation and z_rotation.
   */
  private val rotationAdapter: JsonAdapter<Rotation> = moshi.adapter(Rotation::class.java,
      emptySet(), "x_rotation")

  /**
   * The constructor is looked up on first use and then reused; if two threads race, both find the
   * same constructor, so the extra lookup only costs time.
   */
  @Volatile
  private var constructorRef: Constructor<Transformation>? = null

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("Transformation").append(')')
  }

  override fun fromJson(reader: JsonReader): Transformation {
    // A starting value reaches the object only if its bit is cleared; while a bit stays set, the
    // constructor uses that parameter's default.
    var encoded_origin: Int? = 0
    var anchor_point: AnchorPoint? = null
    var position: Position? = null
    var scale: Scale? = null
    var orientation: Orientation? = null
    var x_rotation: Rotation? = null
    var y_rotation: Rotation? = null
    var z_rotation: Rotation? = null
    // Each bit still set marks a parameter that takes its default value.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          encoded_origin = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("encoded_origin", "encoded_origin", reader)
          // Each field clears its own bit. For example, if only encoded_origin and position are
          // read, mask0 becomes 0xfffffffa and the other six fields take their defaults.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          anchor_point = anchorPointAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("anchor_point", "anchor_point", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          position = positionAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("position", "position", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          scale = scaleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("scale", "scale", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          orientation = orientationAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("orientation", "orientation", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          x_rotation = rotationAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("x_rotation", "x_rotation", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          y_rotation = rotationAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("y_rotation", "y_rotation", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          z_rotation = rotationAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("z_rotation", "z_rotation", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A duplicated name is read again and its later value overwrites the earlier one; its bit is
    // simply cleared a second time.
    reader.endObject()

    // The parameter types must follow the field order, then the int mask, then the marker type.
    val localConstructor: Constructor<Transformation> = this.constructorRef
        ?: Transformation::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            AnchorPoint::class.java, Position::class.java, Scale::class.java, Orientation::class.java,
            Rotation::class.java, Rotation::class.java, Rotation::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The final null fills the marker parameter.
    return localConstructor.newInstance(
        encoded_origin,
        anchor_point,
        position,
        scale,
        orientation,
        x_rotation,
        y_rotation,
        z_rotation,
        mask0,
        null
    )
  }

  /**
   * Fields are written whatever their values, so a round trip never relies on defaults.
   */
  override fun toJson(writer: JsonWriter, value: Transformation?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("encoded_origin")
    intAdapter.toJson(writer, value.encoded_origin)
    writer.name("anchor_point")
    anchorPointAdapter.toJson(writer, value.anchor_point)
    writer.name("position")
    positionAdapter.toJson(writer, value.position)
    writer.name("scale")
    scaleAdapter.toJson(writer, value.scale)
    writer.name("orientation")
    orientationAdapter.toJson(writer, value.orientation)
    writer.name("x_rotation")
    rotationAdapter.toJson(writer, value.x_rotation)
    writer.name("y_rotation")
    rotationAdapter.toJson(writer, value.y_rotation)
    writer.name("z_rotation")
    rotationAdapter.toJson(writer, value.z_rotation)

    writer.endObject()
  }
}
