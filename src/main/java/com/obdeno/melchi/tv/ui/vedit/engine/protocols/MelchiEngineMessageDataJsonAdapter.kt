/*
 * Reads and writes MelchiEngineMessageData as a JSON object with the optional keys settings,
 * assets and effects. fromJson hands each value to a child adapter obtained from Moshi, clears one
 * mask bit per key seen and skips unknown keys. It then builds the result through the cached
 * synthetic default-argument constructor. toJson always writes the three keys in declaration
 * order.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MelchiEngineMessageDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MelchiEngineMessageData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("settings", "assets", "effects")

  private val nullableEngineSettingsDataAdapter: JsonAdapter<EngineSettingsData?> =
      moshi.adapter(EngineSettingsData::class.java, emptySet(), "settings")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi returns a list adapter that
   * decodes each element as AssetData rather than as a raw List.
   */
  private val nullableListOfAssetDataAdapter: JsonAdapter<List<AssetData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AssetData::class.java), emptySet(),
      "assets")

  private val nullableListOfEffectDataAdapter: JsonAdapter<List<EffectData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EffectData::class.java), emptySet(),
      "effects")

  @Volatile
  private var constructorRef: Constructor<MelchiEngineMessageData>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("MelchiEngineMessageData").append(')')
    }

  override fun fromJson(reader: JsonReader): MelchiEngineMessageData {
    var settings: EngineSettingsData? = null
    var assets: List<AssetData>? = null
    var effects: List<EffectData>? = null
    // Bit 0 tracks settings, bit 1 assets and bit 2 effects. A set bit makes the constructor use
    // that parameter's default, which is null for all three here.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          settings = nullableEngineSettingsDataAdapter.fromJson(reader)
          // This bit is `0` when value of field is specified in source
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null here still clears bit 1, so an explicit null and an omitted key both give
          // null assets.
          assets = nullableListOfAssetDataAdapter.fromJson(reader)
          // This bit is `0` when value of field is specified in source
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          effects = nullableListOfEffectDataAdapter.fromJson(reader)
          // This bit is `0` when value of field is specified in source
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<MelchiEngineMessageData>? = constructorRef
    if (localConstructor == null) {
      // The erased signature is EngineSettingsData, List, List, int and the marker. Both list
      // parameters become List::class.java, so they are told apart only by position.
      constructorRef = MelchiEngineMessageData::class.java.getDeclaredConstructor(
          EngineSettingsData::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
    }
    // Example: {"assets":[]} gives mask 0xfffffffd, so settings and effects fall back to their
    // defaults while assets is the empty list. With no keys at all, the mask stays -1.
    val result: MelchiEngineMessageData = constructorRef!!.newInstance(settings, assets, effects,
        mask, null)
    return result
  }

  override fun toJson(writer: JsonWriter, value: MelchiEngineMessageData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("settings")
    nullableEngineSettingsDataAdapter.toJson(writer, value.settings)
    writer.name("assets")
    nullableListOfAssetDataAdapter.toJson(writer, value.assets)
    writer.name("effects")
    nullableListOfEffectDataAdapter.toJson(writer, value.effects)
    writer.endObject()
  }
}
