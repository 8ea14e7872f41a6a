/*
 * Reads and writes AnimationPreset as a JSON object with the keys asset and animationPresetType.
 * Each value goes to the adapter Moshi supplies for its type. fromJson accepts the two keys in any
 * order and skips unknown keys. It builds the object only after the whole JSON object has been
 * consumed, so both fields are checked together.
 */
package com.obdeno.melchi.tv.model.data.veditor

import com.obdeno.melchi.tv.model.data.asset.Asset
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnimationPresetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AnimationPreset>() {
  /**
   * The order here matters: selectName returns 0 for asset and 1 for animationPresetType, and
   * these indexes match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("asset",
      "animationPresetType")

  private val assetAdapter: JsonAdapter<Asset> = moshi.adapter(Asset::class.java, emptySet(),
      "asset")

  private val animationPresetTypeAdapter: JsonAdapter<AnimationPresetType> =
      moshi.adapter(AnimationPresetType::class.java, emptySet(), "animationPresetType")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AnimationPreset").append(')')
  }

  override fun fromJson(reader: JsonReader): AnimationPreset {
    var asset: Asset? = null
    var animationPresetType: AnimationPresetType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for either field fails at once rather than being stored.
            asset = assetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("asset", "asset",
                reader)
        }
        1 -> {
            animationPresetType = animationPresetTypeAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("animationPresetType", "animationPresetType", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input throws missingProperty; if a key appears twice, the later value
    // wins.
    return AnimationPreset(
        asset = asset ?: throw Util.missingProperty("asset", "asset", reader),
        animationPresetType = animationPresetType ?: throw Util.missingProperty("animationPresetType", "animationPresetType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AnimationPreset?) {
    if (value == null) {
      // Null values are rejected here; wrapping the adapter with nullSafe() is the way to allow
      // them.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("asset")
    assetAdapter.toJson(writer, value.asset)
    writer.name("animationPresetType")
    animationPresetTypeAdapter.toJson(writer, value.animationPresetType)
    writer.endObject()
  }
}
