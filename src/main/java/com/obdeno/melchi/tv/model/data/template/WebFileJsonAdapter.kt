/*
 * Converts WebFile to and from JSON for Moshi. fromJson walks the object's names through the
 * options table, reads each value with a type-specific adapter, and clears one mask bit per field
 * found. It then builds the result through WebFile's synthetic defaults constructor, which fills
 * every field whose bit is still set with its declared default. toJson writes all seven fields in
 * a fixed order. The constructor is looked up by reflection once and kept in constructorRef.
 */
package com.obdeno.melchi.tv.model.data.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebFileJsonAdapter(moshi: Moshi): JsonAdapter<WebFile>() {
    /**
     * Name order fixes the indices selectName returns, so branches 0 to 6 and the mask bits depend
     * on it; a name absent from this table yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "downloadURI", "localDataUri", "isDownload", "isDownloading", "originName", "sizeBytes")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isDownload")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "sizeBytes")
    /**
     * Volatile so a constructor cached by one thread is seen by others; concurrent first calls may
     * each do the lookup and store an equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<WebFile>? = null

    /**
     * Capacity 29 equals the length of GeneratedJsonAdapter(WebFile).
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("WebFile").append(')')
    }

    override fun fromJson(reader: JsonReader): WebFile {
        var id: String? = null
        var downloadURI: String? = null
        var localDataUri: String? = null
        var isDownload: Boolean = false
        var isDownloading: Boolean = false
        var originName: String? = null
        var sizeBytes: Int? = null
        // All bits set means every field takes its default; each field read clears its own bit, so
        // reading only id and isDownload leaves 0xfffffff6.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffe.toInt())
                }
                1 -> {
                    downloadURI = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffd.toInt())
                }
                2 -> {
                    localDataUri = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffb.toInt())
                }
                3 -> {
                    // Non-null field: a JSON null here becomes the error from Util.unexpectedNull
                    // instead of falling back to false.
                    isDownload = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDownload", "isDownload", reader)
                    mask = mask and (0xfffffff7.toInt())
                }
                4 -> {
                    isDownloading = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDownloading", "isDownloading", reader)
                    mask = mask and (0xffffffef.toInt())
                }
                5 -> {
                    originName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xffffffdf.toInt())
                }
                6 -> {
                    sizeBytes = nullableIntAdapter.fromJson(reader)
                    mask = mask and (0xffffffbf.toInt())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        constructorRef = constructorRef
            ?: WebFile::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The trailing mask and null marker select Kotlin's defaults constructor; for bits still
        // set, the placeholder values passed here are replaced by the defaults.
        val localResultInstance = constructorRef!!.newInstance(id, downloadURI, localDataUri, isDownload, isDownloading, originName, sizeBytes, mask, null)
        return localResultInstance
    }

    override fun toJson(writer: JsonWriter, value: WebFile?) {
        if (value == null) {
            // A null WebFile is rejected rather than written as JSON null; callers needing that
            // must use nullSafe.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("downloadURI")
        nullableStringAdapter.toJson(writer, value.downloadURI)
        writer.name("localDataUri")
        nullableStringAdapter.toJson(writer, value.localDataUri)
        writer.name("isDownload")
        booleanAdapter.toJson(writer, value.isDownload)
        writer.name("isDownloading")
        booleanAdapter.toJson(writer, value.isDownloading)
        writer.name("originName")
        nullableStringAdapter.toJson(writer, value.originName)
        writer.name("sizeBytes")
        nullableIntAdapter.toJson(writer, value.sizeBytes)
        writer.endObject()
    }
}
