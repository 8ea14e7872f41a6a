/*
 * Converts MediaFile to and from a JSON object whose keys are the constructor parameter names,
 * leaving out createTime. fromJson collects each known key into a local and records which keys
 * were present in a bit mask. It then calls MediaFile's defaults constructor by reflection, so
 * absent keys take their declared defaults. toJson writes the same 19 keys in the same order;
 * encodedDuration is neither read nor written, so it is null after a round trip. The options list,
 * the when branches, the constructor types and the newInstance arguments all follow MediaFile's
 * parameter order and must change together.
 */
package com.obdeno.melchi.tv.model.data.gallery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import org.joda.time.DateTime

class MediaFileJsonAdapter(moshi: Moshi) : JsonAdapter<MediaFile>() {
  /**
   * A key's position in this list is the value selectName returns, the branch taken in fromJson
   * and the bit cleared in mask0; a key not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "fileName", "filePath",
      "dataURI", "webDataURI", "sourceType", "fileFolderName", "duration", "repeatDuration",
      "width", "height", "artist", "title", "audioThumb", "isPlay", "dateModified", "orientation",
      "legacyThumbnailUri", "mimeType")

  /**
   * Each adapter is shared by every field of its value type.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fileName")

  /**
   * duration and isPlay use primitive adapters, so a JSON null for either key ends in an exception
   * rather than the default.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "duration")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "repeatDuration")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isPlay")

  @Volatile
  private var constructorRef: Constructor<MediaFile>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("MediaFile").append(')') }

  /**
   * Key order in the input does not matter, and a repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): MediaFile {
    var _id: Int? = null
    var fileName: String? = null
    var filePath: String? = null
    var dataURI: String? = null
    var webDataURI: String? = null
    var sourceType: Int? = null
    var fileFolderName: String? = null
    var duration: Long = 0L
    var repeatDuration: Long? = null
    var width: Int? = null
    var height: Int? = null
    var artist: String? = null
    var title: String? = null
    var audioThumb: String? = null
    var isPlay: Boolean = false
    var dateModified: Long? = null
    var orientation: Int? = null
    var legacyThumbnailUri: String? = null
    var mimeType: String? = null
    // mask0 starts with every bit set, and bit i is cleared once key i is read, whether its value
    // is null or not. For {"_id":5,"width":10}, bits 0 and 9 are cleared and every other parameter
    // keeps its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is skipped together with its value, so extra fields in the input are
          // accepted.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          _id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          fileName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          filePath = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          dataURI = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          webDataURI = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          sourceType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          fileFolderName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // A duration that is present but null fails with the property name in the message, while
          // an absent one stays 0.
          duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
              "duration", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          repeatDuration = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          width = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          height = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          artist = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          audioThumb = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          isPlay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPlay", "isPlay",
              reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          dateModified = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          orientation = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          legacyThumbnailUri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          mimeType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
      }
    }
    reader.endObject()
    // Looks up the defaults constructor, which takes the 20 declared parameters, then the mask
    // Int, then a DefaultConstructorMarker whose class is DEFAULT_CONSTRUCTOR_MARKER.
    val localConstructor = constructorRef ?:
    MediaFile::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
        String::class.java, String::class.java, String::class.java,
        Int::class.javaObjectType, String::class.java, Long::class.javaPrimitiveType,
        Long::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
        String::class.java, String::class.java, String::class.java,
        Boolean::class.javaPrimitiveType, Long::class.javaObjectType, Int::class.javaObjectType,
        String::class.java, String::class.java, DateTime::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    // Bit i still set in mask0 means parameter i takes its default. createTime is passed as null
    // with bit 19 never cleared, so its default applies, and the last null fills the marker slot.
    return localConstructor.newInstance(
    _id,
    fileName,
    filePath,
    dataURI,
    webDataURI,
    sourceType,
    fileFolderName,
    duration,
    repeatDuration,
    width,
    height,
    artist,
    title,
    audioThumb,
    isPlay,
    dateModified,
    orientation,
    legacyThumbnailUri,
    mimeType,
    null,
    mask0,
     null
    )
  }

  /**
   * Writes all 19 fields in options order; whether null values appear depends on the writer's
   * serializeNulls setting. A null MediaFile throws rather than writing a JSON null, so a nullable
   * value needs the adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: MediaFile?) {
    if (value  == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    nullableIntAdapter.toJson(writer, value._id)
    writer.name("fileName")
    nullableStringAdapter.toJson(writer, value.fileName)
    writer.name("filePath")
    nullableStringAdapter.toJson(writer, value.filePath)
    writer.name("dataURI")
    nullableStringAdapter.toJson(writer, value.dataURI)
    writer.name("webDataURI")
    nullableStringAdapter.toJson(writer, value.webDataURI)
    writer.name("sourceType")
    nullableIntAdapter.toJson(writer, value.sourceType)
    writer.name("fileFolderName")
    nullableStringAdapter.toJson(writer, value.fileFolderName)
    writer.name("duration")
    longAdapter.toJson(writer, value.duration)
    writer.name("repeatDuration")
    nullableLongAdapter.toJson(writer, value.repeatDuration)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value.width)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value.height)
    writer.name("artist")
    nullableStringAdapter.toJson(writer, value.artist)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("audioThumb")
    nullableStringAdapter.toJson(writer, value.audioThumb)
    writer.name("isPlay")
    booleanAdapter.toJson(writer, value.isPlay)
    writer.name("dateModified")
    nullableLongAdapter.toJson(writer, value.dateModified)
    writer.name("orientation")
    nullableIntAdapter.toJson(writer, value.orientation)
    writer.name("legacyThumbnailUri")
    nullableStringAdapter.toJson(writer, value.legacyThumbnailUri)
    writer.name("mimeType")
    nullableStringAdapter.toJson(writer, value.mimeType)
    writer.endObject()
  }
}
