/*
 * Converts Preview objects to and from JSON objects with Moshi. fromJson reads the known keys
 * through shared per-type adapters and records in a bitmask which keys appeared. It then builds
 * the Preview through its reflective defaults constructor, which is looked up once and cached.
 * Unknown keys are skipped. toJson writes the same seventeen keys in a fixed order, so the five
 * constructor parameters that no key covers are never serialized and return to their defaults
 * after a round trip.
 */
package com.obdeno.melchi.tv.model.data.veditor

import com.obdeno.melchi.tv.model.data.asset.Asset
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PreviewJsonAdapter(moshi: Moshi) : JsonAdapter<Preview>() {
    /**
     * The position of each name is the number selectName returns and the when branch that handles
     * it, so reordering this list without the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height",
            "compositionWidth", "compositionHeight", "renderAlignGuideline", "qualityLevel",
            "blurStrength", "bgColor", "isBlurBG", "engineFileUri", "realFileUri", "videoBitRate",
            "frameRate", "audioBitRate", "endOfStream", "fileName", "colorFilterAsset")

    /**
     * Shared by all nine Int keys, from width through audioBitRate, for both reading and writing.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "width")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "renderAlignGuideline")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "blurStrength")

    /**
     * Shared by engineFileUri, realFileUri and fileName; unlike the primitive adapters, a JSON
     * null here is stored as null instead of raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "engineFileUri")

    private val nullableAssetAdapter: JsonAdapter<Asset?> = moshi.adapter(Asset::class.java, emptySet(), "colorFilterAsset")

    @Volatile
    private var constructorRef: Constructor<Preview>? = null

    /**
     * The capacity 29 is exactly the length of the result, GeneratedJsonAdapter(Preview).
     */
    override fun toString(): String {
        return buildString(29) { append("GeneratedJsonAdapter(").append("Preview").append(')') }
    }

    override fun fromJson(reader: JsonReader): Preview {
        var width: Int = 0
        var height: Int = 0
        var compositionWidth: Int = 0
        var compositionHeight: Int = 0
        var renderAlignGuideline: Boolean = false
        var qualityLevel: Int = 0
        var blurStrength: Float = 0f
        var bgColor: Int = 0
        var isBlurBG: Boolean = false
        var engineFileUri: String? = null
        var realFileUri: String? = null
        var videoBitRate: Int = 0
        var frameRate: Int = 0
        var audioBitRate: Int = 0
        var endOfStream: Boolean = false
        var fileName: String? = null
        var colorFilterAsset: Asset? = null
        // Bit i stands for constructor parameter i and starts set. Reading a key clears its bit,
        // so after only width and height the mask is -4 (0xFFFFFFFC).
        var mask: Int = -1

        reader.beginObject()

        while (reader.hasNext()) {
            // A key that appears twice is simply read again: the later value wins, and clearing
            // the same bit twice changes nothing.
            when (reader.selectName(options)) {
            0 -> {
            // A JSON null for a primitive field throws the exception Util.unexpectedNull builds
            // instead of becoming 0.
            width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
            mask = mask and 0xFFFFFFFE.toInt()
            }
            1 -> {
            height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
            mask = mask and 0xFFFFFFFD.toInt()
            }
            2 -> {
            compositionWidth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("compositionWidth", "compositionWidth", reader)
            mask = mask and 0xFFFFFFFB.toInt()
            }
            3 -> {
            compositionHeight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("compositionHeight", "compositionHeight", reader)
            mask = mask and 0xFFFFFFF7.toInt()
            }
            4 -> {
            // The bits jump from 3 to 8 because parameters 4 to 7 have no key; their bits are
            // never cleared.
            renderAlignGuideline = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("renderAlignGuideline", "renderAlignGuideline", reader)
            mask = mask and 0xFFFFFEFF.toInt()
            }
            5 -> {
            qualityLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qualityLevel", "qualityLevel", reader)
            mask = mask and 0xFFFFFDFF.toInt()
            }
            6 -> {
            blurStrength = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blurStrength", "blurStrength", reader)
            mask = mask and 0xFFFFFBFF.toInt()
            }
            7 -> {
            bgColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgColor", "bgColor", reader)
            mask = mask and 0xFFFFF7FF.toInt()
            }
            8 -> {
            isBlurBG = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBlurBG", "isBlurBG", reader)
            mask = mask and 0xFFFFEFFF.toInt()
            }
            9 -> {
            // Bit 14 follows bit 12 because parameter 13, the EncodingStatus, has no key. An
            // explicit null still clears the bit, so the null replaces whatever default the
            // constructor has.
            engineFileUri = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xFFFFBFFF.toInt()
            }
            10 -> {
            realFileUri = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xFFFF7FFF.toInt()
            }
            11 -> {
            videoBitRate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoBitRate", "videoBitRate", reader)
            mask = mask and 0xFFFEFFFF.toInt()
            }
            12 -> {
            frameRate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frameRate", "frameRate", reader)
            mask = mask and 0xFFFDFFFF.toInt()
            }
            13 -> {
            audioBitRate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioBitRate", "audioBitRate", reader)
            mask = mask and 0xFFFBFFFF.toInt()
            }
            14 -> {
            endOfStream = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endOfStream", "endOfStream", reader)
            mask = mask and 0xFFF7FFFF.toInt()
            }
            15 -> {
            fileName = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xFFEFFFFF.toInt()
            }
            16 -> {
            colorFilterAsset = nullableAssetAdapter.fromJson(reader)
            mask = mask and 0xFFDFFFFF.toInt()
            }
            -1 -> {
            // selectName returns -1 without consuming an unmatched name, so both the name and its
            // whole value, including any nested object or array, are skipped here.
            reader.skipName()
            reader.skipValue()
            }
            }
        }
        reader.endObject()
        // The parameter types must match Preview's defaults constructor exactly: 22 property
        // types, then the Int mask and the marker class. Any mismatch makes getDeclaredConstructor
        // throw NoSuchMethodException on the first read.
        val localConstructor: Constructor<Preview> = this.constructorRef ?: Preview::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, EncodingStatus::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, Asset::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // parameters not read from JSON are passed as placeholders; the mask makes the constructor use their defaults
        return localConstructor.newInstance(
        width,
            height,
            compositionWidth,
            compositionHeight,
            0,
            0,
            0,
            0,
        renderAlignGuideline,
        qualityLevel,
        blurStrength,
        bgColor,
        isBlurBG,
        null,
        engineFileUri,
        realFileUri,
        videoBitRate,
        frameRate,
        audioBitRate,
        endOfStream,
        fileName,
        colorFilterAsset,
        mask,
        null
        )
    }

    /**
     * Nullable properties are written as well. Whether a null URI, name or asset shows up as a
     * JSON null or is dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Preview?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.name("compositionWidth")
        intAdapter.toJson(writer, value.compositionWidth)
        writer.name("compositionHeight")
        intAdapter.toJson(writer, value.compositionHeight)
        writer.name("renderAlignGuideline")
        booleanAdapter.toJson(writer, value.renderAlignGuideline)
        writer.name("qualityLevel")
        intAdapter.toJson(writer, value.qualityLevel)
        writer.name("blurStrength")
        floatAdapter.toJson(writer, value.blurStrength)
        writer.name("bgColor")
        intAdapter.toJson(writer, value.bgColor)
        writer.name("isBlurBG")
        booleanAdapter.toJson(writer, value.isBlurBG)
        writer.name("engineFileUri")
        nullableStringAdapter.toJson(writer, value.engineFileUri)
        writer.name("realFileUri")
        nullableStringAdapter.toJson(writer, value.realFileUri)
        writer.name("videoBitRate")
        intAdapter.toJson(writer, value.videoBitRate)
        writer.name("frameRate")
        intAdapter.toJson(writer, value.frameRate)
        writer.name("audioBitRate")
        intAdapter.toJson(writer, value.audioBitRate)
        writer.name("endOfStream")
        booleanAdapter.toJson(writer, value.endOfStream)
        writer.name("fileName")
        nullableStringAdapter.toJson(writer, value.fileName)
        writer.name("colorFilterAsset")
        nullableAssetAdapter.toJson(writer, value.colorFilterAsset)
        writer.endObject()
    }
}
