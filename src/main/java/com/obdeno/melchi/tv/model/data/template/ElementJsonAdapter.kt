/*
 * Converts Element objects to and from JSON objects with Moshi, giving each field to an adapter
 * for its type that is fetched once from the Moshi instance when the adapter is built. Reading
 * matches keys against a fixed option table and records in a bit mask which fields were seen. It
 * then builds the Element through a cached reflective constructor that fills in Kotlin defaults
 * for the fields not seen. Writing emits all sixteen keys in a fixed order, and the cached
 * constructor is the only state that changes after construction.
 */
package com.obdeno.melchi.tv.model.data.template

import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ElementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Element>() {
    /**
     * The position of each name is the index selectName returns, so this order must match the
     * branches in fromJson; adding or moving a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("elementId", "elementIndex",
        "elementInPoint", "elementOutPoint", "elementDuration", "compId", "defaultData",
        "dependFont", "elementCategory", "fileName", "height", "width", "path", "inputData",
        "inputProperty", "inputOriginMediaFile")

    /**
     * Non-null string adapter shared by elementId and compId; a JSON null for either is rejected
     * in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "elementId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "elementIndex")

    /**
     * One float adapter serves the in point, out point and duration fields.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
        emptySet(), "elementInPoint")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "defaultData")

    private val nullableElementCategoryAdapter: JsonAdapter<ElementCategory?> =
        moshi.adapter<ElementCategory?>(ElementCategory::class.java, emptySet(), "elementCategory")

    /**
     * Uses the boxed Integer type so height and width can be null, unlike intAdapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "height")

    private val nullableInputPropertyAdapter: JsonAdapter<InputProperty?> =
        moshi.adapter<InputProperty?>(InputProperty::class.java, emptySet(), "inputProperty")

    private val nullableMediaFileAdapter: JsonAdapter<MediaFile?> =
        moshi.adapter<MediaFile?>(MediaFile::class.java, emptySet(), "inputOriginMediaFile")
    @Volatile
    private var constructorRef: Constructor<Element>? = null

    /**
     * 29 is the exact length of the resulting text, so the builder never grows.
     */
    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Element").append(')')
        }

    override fun fromJson(reader: JsonReader): Element {
        var elementId: String? = null
        // Primitive fields start from placeholder zeros; when their keys are absent the
        // constructor ignores these and applies the defaults marked by mask.
        var elementIndex: Int = 0
        var elementInPoint: Float = 0f
        var elementOutPoint: Float = 0f
        var elementDuration: Float = 0f
        var compId: String? = null
        var defaultData: String? = null
        var dependFont: String? = null
        var elementCategory: ElementCategory? = null
        var fileName: String? = null
        var height: Int? = null
        var width: Int? = null
        var path: String? = null
        var inputData: String? = null
        var inputProperty: InputProperty? = null
        var inputOriginMediaFile: MediaFile? = null
        // Bits 1 to 15 each stand for the constructor parameter at that position and stay set
        // while the key is unseen, which means use the default. Bit 0 is never cleared, because
        // elementId is required through missingProperty below. For example, JSON holding only
        // elementId, elementIndex and compId clears bits 1 and 5, leaving 0xffffffdd.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matched key in options, or -1 for any other key.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // The unmatched name has not been consumed yet, so both it and its value must
                    // be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is an error here even though the local is nullable; the local is
                    // nullable only so that a missing key can be found after the loop.
                    elementId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "elementId", "elementId", reader)
                }
                1 -> {
                    elementIndex = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "elementIndex", "elementIndex", reader)
                    // $mask is inverted
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    elementInPoint = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "elementInPoint", "elementInPoint", reader)
                    // $mask is inverted
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    elementOutPoint = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "elementOutPoint", "elementOutPoint", reader)
                    // $mask is inverted
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    elementDuration = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "elementDuration", "elementDuration", reader)
                    // $mask is inverted
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    // A present compId must be non-null, but an absent one leaves null with bit 5
                    // set, so the constructor uses its default instead.
                    compId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "compId", "compId", reader)
                    // $mask is inverted
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    // For the nullable fields an explicit JSON null still clears the bit, so null
                    // is passed rather than the default.
                    defaultData = this.nullableStringAdapter.fromJson(reader)
                    // $mask is inverted
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    dependFont = this.nullableStringAdapter.fromJson(reader)
                    // $mask is inverted
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    elementCategory = this.nullableElementCategoryAdapter.fromJson(reader)
                    // $mask is inverted
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    fileName = this.nullableStringAdapter.fromJson(reader)
                    // $mask is inverted
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    height = this.nullableIntAdapter.fromJson(reader)
                    // $mask is inverted
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    width = this.nullableIntAdapter.fromJson(reader)
                    // $mask is inverted
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    path = this.nullableStringAdapter.fromJson(reader)
                    // $mask is inverted
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    inputData = this.nullableStringAdapter.fromJson(reader)
                    // $mask is inverted
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    inputProperty = this.nullableInputPropertyAdapter.fromJson(reader)
                    // $mask is inverted
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    inputOriginMediaFile = this.nullableMediaFileAdapter.fromJson(reader)
                    // $mask is inverted
                    mask = mask and 0xffff7fff.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor: Constructor<Element>? = this.constructorRef
        if (localConstructor == null) {
            // The parameter list mirrors Element's fields in options order, followed by the int
            // mask and the marker type Kotlin adds to default-argument constructors; any mismatch
            // raises NoSuchMethodException on first use.
            localConstructor = Element::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java,
                ElementCategory::class.java,
                String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                String::class.java,
                String::class.java, InputProperty::class.java, MediaFile::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // The trailing null fills the marker parameter, and an absent elementId fails here with
        // the reader's path.
        return localConstructor!!.newInstance(
            elementId ?: throw Util.missingProperty("elementId", "elementId", reader),
            elementIndex,
            elementInPoint,
            elementOutPoint,
            elementDuration,
            compId,
            defaultData,
            dependFont,
            elementCategory,
            fileName,
            height,
            width,
            path,
            inputData,
            inputProperty,
            inputOriginMediaFile,
            mask,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Element?
    ): Unit {
        // A null Element is refused instead of being written as JSON null, so null output needs
        // the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys follow the same order as options; for the nullable adapters, whether a null value's
        // name appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("elementId")
        this.stringAdapter.toJson(writer, value.elementId)
        writer.name("elementIndex")
        this.intAdapter.toJson(writer, value.elementIndex)
        writer.name("elementInPoint")
        this.floatAdapter.toJson(writer, value.elementInPoint)
        writer.name("elementOutPoint")
        this.floatAdapter.toJson(writer, value.elementOutPoint)
        writer.name("elementDuration")
        this.floatAdapter.toJson(writer, value.elementDuration)
        writer.name("compId")
        this.stringAdapter.toJson(writer, value.compId)
        writer.name("defaultData")
        this.nullableStringAdapter.toJson(writer, value.defaultData)
        writer.name("dependFont")
        this.nullableStringAdapter.toJson(writer, value.dependFont)
        writer.name("elementCategory")
        this.nullableElementCategoryAdapter.toJson(writer, value.elementCategory)
        writer.name("fileName")
        this.nullableStringAdapter.toJson(writer, value.fileName)
        writer.name("height")
        this.nullableIntAdapter.toJson(writer, value.height)
        writer.name("width")
        this.nullableIntAdapter.toJson(writer, value.width)
        writer.name("path")
        this.nullableStringAdapter.toJson(writer, value.path)
        writer.name("inputData")
        this.nullableStringAdapter.toJson(writer, value.inputData)
        writer.name("inputProperty")
        this.nullableInputPropertyAdapter.toJson(writer, value.inputProperty)
        writer.name("inputOriginMediaFile")
        this.nullableMediaFileAdapter.toJson(writer, value.inputOriginMediaFile)
        writer.endObject()
    }
}
