/*
 * Converts between JSON objects and Overlay in both directions for Moshi. fromJson accepts the
 * members in any order and skips unknown names. It hands each value to a type-specific adapter
 * that Moshi supplies once when this adapter is built. center and ratio share one Point adapter,
 * and the four string members share one String adapter. The members that are present are tracked
 * in a bit mask, which is passed with the values to Overlay's default-argument constructor; that
 * constructor is found by reflection once and then cached. toJson writes all ten members back
 * under the same names in a fixed order.
 */
package com.obdeno.melchi.tv.model.data.asset.color_filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OverlayJsonAdapter(moshi: Moshi) : JsonAdapter<Overlay>() {
    /**
     * Each name's position is both the index that selectName returns and its bit number in mask0,
     * so reordering this list means renumbering the when branches and the masks together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "blend", "opacity", "color", "points",
                            "center", "ratio", "shape", "extent_keyword", "colors")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "opacity")

    private val nullableColorAdapter: JsonAdapter<Color?> = moshi.adapter(Color::class.java, emptySet(), "color")

    private val nullablePointsAdapter: JsonAdapter<Points?> = moshi.adapter(Points::class.java, emptySet(), "points")

    private val nullablePointAdapter: JsonAdapter<Point?> = moshi.adapter(Point::class.java, emptySet(), "center")

    /**
     * Types.newParameterizedType describes List<GradientPoint>, so Moshi supplies a list adapter
     * that decodes each element with the GradientPoint adapter.
     */
    private val nullableListOfGradientPointAdapter: JsonAdapter<List<GradientPoint>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            GradientPoint::class.java), emptySet(), "colors")

    @Volatile
    private var constructorRef: Constructor<Overlay>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Overlay").append(')')
    }
            
    override fun fromJson(reader: JsonReader): Overlay {
        var type: String? = null
        var blend: String? = null
        var opacity: Float? = null
        var color: Color? = null
        var points: Points? = null
        var center: Point? = null
        var ratio: Point? = null
        var shape: String? = null
        var extentKeyword: String? = null
        var colors: List<GradientPoint>? = null
        reader.beginObject()
        // Bits 0 to 9 follow the option order from type to colors, and a set bit tells the
        // constructor to use that parameter's default. For {"opacity":0.8,"colors":[]}, bits 2 and
        // 9 are cleared: -1 and 0xFFFFFFFB and 0xFFFFFDFF gives 0xFFFFFDFB, so only opacity and
        // colors take the values read.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, which sends it to the skipping
            // branch.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, but every Overlay default is
                    // null, so the result is the same as an absent member.
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFE.toInt())
                }
                1 -> {
                    blend = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFD.toInt())
                }
                2 -> {
                    opacity = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFB.toInt())
                }
                3 -> {
                    color = nullableColorAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFF7.toInt())
                }
                4 -> {
                    points = nullablePointsAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFEF.toInt())
                }
                5 -> {
                    center = nullablePointAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFDF.toInt())
                }
                6 -> {
                    // ratio reuses the adapter made for center because both are Point.
                    ratio = nullablePointAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFBF.toInt())
                }
                7 -> {
                    shape = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFF7F.toInt())
                }
                8 -> {
                    extentKeyword = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFEFF.toInt())
                }
                9 -> {
                    colors = nullableListOfGradientPointAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFDFF.toInt())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match Overlay's constructor in order, followed by the Int mask
        // and the marker that Kotlin adds to default-argument constructors. Any change to
        // Overlay's fields needs the same change here and in the newInstance arguments.
        val localConstructor = this.constructorRef ?:
                            Overlay::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            Float::class.javaObjectType, Color::class.java, Points::class.java, Point::class.java,
                            Point::class.java, String::class.java, String::class.java, List::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                                .also { this.constructorRef = it }
        // The trailing null fills the marker parameter, which carries no data.
        return localConstructor.newInstance(
            type,
            blend,
            opacity,
            color,
            points,
            center,
            ratio,
            shape,
            extentKeyword,
            colors,
            mask0, 
            null
        )
    }

    /**
     * Throws instead of writing null; a caller whose value may be null wraps this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Overlay?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written before its value. A null value is written as null, or it is dropped
        // along with its name when the writer does not serialize nulls.
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("blend")
        nullableStringAdapter.toJson(writer, value.blend)
        writer.name("opacity")
        nullableFloatAdapter.toJson(writer, value.opacity)
        writer.name("color")
        nullableColorAdapter.toJson(writer, value.color)
        writer.name("points")
        nullablePointsAdapter.toJson(writer, value.points)
        writer.name("center")
        nullablePointAdapter.toJson(writer, value.center)
        writer.name("ratio")
        nullablePointAdapter.toJson(writer, value.ratio)
        writer.name("shape")
        nullableStringAdapter.toJson(writer, value.shape)
        writer.name("extent_keyword")
        nullableStringAdapter.toJson(writer, value.extent_keyword)
        writer.name("colors")
        nullableListOfGradientPointAdapter.toJson(writer, value.colors)
        writer.endObject()
    }
}
