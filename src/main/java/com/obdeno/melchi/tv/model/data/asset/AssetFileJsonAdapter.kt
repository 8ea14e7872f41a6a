/*
 * Converts AssetFile to and from a JSON object with the keys seq, fileUsage, fileDownloadUri and
 * fileSize. When reading, a bit mask records which keys appeared. The object is then built through
 * AssetFile's default-argument constructor, which is looked up by reflection once and cached, so
 * absent keys take the constructor's defaults. Writing emits all four keys in a fixed order.
 */
package com.obdeno.melchi.tv.model.data.asset

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AssetFileJsonAdapter(moshi: Moshi) : JsonAdapter<AssetFile>() {
  /**
   * The order here must match the when branches in fromJson, because selectName returns the index
   * of the matched name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("seq",
      "fileUsage", "fileDownloadUri", "fileSize")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "seq")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "fileUsage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fileDownloadUri")

  @Volatile
  private var constructorRef: Constructor<AssetFile>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AssetFile").append(')')
  }

  override fun fromJson(reader: JsonReader): AssetFile {
    var seq: Int? = 0
    var fileUsage: String? = null
    var fileDownloadUri: String? = null
    var fileSize: String? = null
    // Every bit starts set, meaning every parameter takes its default, and each key read clears
    // its bit. Example: JSON holding only seq and fileDownloadUri leaves 0xFFFFFFFA, so fileUsage
    // and fileSize take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          seq = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seq", "seq", reader)

          // The field was read, so its constructor default is not used.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null is accepted and still clears the bit, so null replaces the
          // default.
          fileUsage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          fileDownloadUri = stringAdapter.fromJson(reader) 
              ?: throw Util.unexpectedNull("fileDownloadUri", "fileDownloadUri", reader)

          // The field was read, so its constructor default is not used.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          fileSize = stringAdapter.fromJson(reader) 
              ?: throw Util.unexpectedNull("fileSize", "fileSize", reader)

          // The field was read, so its constructor default is not used.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameters are the four fields, then the int mask, then the marker, matching Kotlin's
    // defaults constructor.
    val localConstructor: Constructor<AssetFile> = constructorRef ?:
        AssetFile::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // Values for absent keys are ignored because their mask bits are set, and the trailing null
    // fills the marker.
    val result = localConstructor.newInstance(
        seq,
        fileUsage,
        fileDownloadUri,
        fileSize,
        mask0,
        null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: AssetFile?) {
    if (value == null) {
      // Throws instead of writing JSON null; wrapping with nullSafe allows null.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seq")
    intAdapter.toJson(writer, value.seq)

    writer.name("fileUsage")
    nullableStringAdapter.toJson(writer, value.fileUsage)

    writer.name("fileDownloadUri")
    stringAdapter.toJson(writer, value.fileDownloadUri)

    writer.name("fileSize")
    stringAdapter.toJson(writer, value.fileSize)

    writer.endObject()
  }
}
