/*
 * Converts AudioFile to and from JSON objects with the keys asset, mediaFile and isPlaying,
 * handing each value to the Moshi adapter for its type. While reading, it records which keys
 * appeared in a bit mask. It then builds the object through AudioFile's default-arguments
 * constructor, so keys that are absent take the data class defaults. Writing always emits all
 * three keys in a fixed order.
 */
package com.obdeno.melchi.tv.model.data.audio

import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AudioFileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AudioFile>() {
  /**
   * The order of these keys sets the index that selectName returns, and the when branches in
   * fromJson match on that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("asset",
      "mediaFile", "isPlaying")

  private val nullableAssetAdapter: JsonAdapter<Asset?> = moshi.adapter(Asset::class.java, setOf(),
      "asset")

  private val nullableMediaFileAdapter: JsonAdapter<MediaFile?> =
      moshi.adapter(MediaFile::class.java, setOf(), "mediaFile")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(),
      "isPlaying")

  /**
   * The reflective lookup is cached after first use; Volatile lets other threads see the cached
   * constructor, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AudioFile>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AudioFile").append(')') }

  override fun fromJson(reader: JsonReader): AudioFile {
    var asset: Asset? = null
    var mediaFile: MediaFile? = null
    var isPlaying: Boolean? = false
    // All bits set means every parameter takes its default, and each key that is read clears its
    // bit. For example, reading only mediaFile leaves 0xfffffffd, so asset and isPlaying keep
    // their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          asset = nullableAssetAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          mediaFile = nullableMediaFileAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A JSON null for isPlaying throws instead of falling back to the default, because the
          // property is a non-null Boolean.
          isPlaying = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPlaying",
              "isPlaying", reader)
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
    // The extra primitive Int and the marker parameter select Kotlin's default-arguments
    // constructor, which uses the mask to decide which arguments to replace with defaults.
    val localConstructor: Constructor<AudioFile> = constructorRef ?:
        AudioFile::class.java.getDeclaredConstructor(Asset::class.java, MediaFile::class.java,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
        asset,
        mediaFile,
        isPlaying,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: AudioFile?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("asset")
    nullableAssetAdapter.toJson(writer, value.asset)
    writer.name("mediaFile")
    nullableMediaFileAdapter.toJson(writer, value.mediaFile)
    writer.name("isPlaying")
    booleanAdapter.toJson(writer, value.isPlaying)
    writer.endObject()
  }
}
