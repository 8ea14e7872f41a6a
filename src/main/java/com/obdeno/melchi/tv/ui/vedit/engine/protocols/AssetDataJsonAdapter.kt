/*
 * Converts AssetData to and from a JSON object using Moshi. fromJson matches each key against
 * options, reads the value with the adapter for its type, and clears that key's bit in mask0. It
 * then calls AssetData's defaults constructor, so any property missing from the JSON takes its
 * Kotlin default. It looks that constructor up by reflection on first use and keeps it in
 * constructorRef for later calls. toJson writes all 21 keys in the same order as options.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AssetDataJsonAdapter(moshi: Moshi) : JsonAdapter<AssetData>() {
  /**
   * selectName returns a key's position in this list, or -1 if the key is not in it, so the index
   * of each name must match its branch in fromJson and the bit it clears in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "file_uri", "layer_type", "layer_hint", "start_time", "end_time", "source_start_time",
      "source_end_time", "source_offset_time", "source_playback_speed", "footage_audio_volume",
      "footage_loop", "audio_fade_in", "audio_fade_out", "z_order", "effects",
      "color_filter_strength", "rich_text", "transform", "preset_animations", "lottie_text")

  /**
   * One String? adapter serves id, file_uri and layer_hint in both directions.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val layerTypeAdapter: JsonAdapter<LayerType> = moshi.adapter(LayerType::class.java,
      emptySet(), "layer_type")

  /**
   * Shared by the five time properties; for a JSON null it returns null, and fromJson turns that
   * into an error.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "start_time")

  /**
   * Shared by source_playback_speed, footage_audio_volume, z_order and color_filter_strength.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "source_playback_speed")

  /**
   * Shared by footage_loop, audio_fade_in and audio_fade_out.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "footage_loop")

  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "effects")

  private val nullableRichTextAdapter: JsonAdapter<RichText?> = moshi.adapter(RichText::class.java,
      emptySet(), "rich_text")

  private val nullableTransformDataAdapter: JsonAdapter<TransformData?> =
      moshi.adapter(TransformData::class.java, emptySet(), "transform")

  private val nullableListOfPresetAnimationAdapter: JsonAdapter<List<PresetAnimation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PresetAnimation::class.java),
          emptySet(), "preset_animations")

  private val nullableLottieTextAdapter: JsonAdapter<LottieText?> =
      moshi.adapter(LottieText::class.java, emptySet(), "lottie_text")

  /**
   * Set by the first fromJson call and reused after that. Volatile makes a stored value visible to
   * other threads; if two threads race, each looks up the constructor and stores the same one.
   */
  @Volatile
  private var constructorRef: Constructor<AssetData>? = null

  /**
   * 31 is the exact length of "GeneratedJsonAdapter(AssetData)": 20 + 1 + 9 + 1.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AssetData").append(')') }

  /**
   * The local variables start as placeholders. For a property whose bit is still set at the end,
   * the constructor ignores the placeholder and uses the default instead.
   */
  override fun fromJson(reader: JsonReader): AssetData {
    var id: String? = null
    var file_uri: String? = null
    var layer_type: LayerType? = null
    var layer_hint: String? = null
    var start_time: Long = 0L
    var end_time: Long = 0L
    var source_start_time: Long = 0L
    var source_end_time: Long = 0L
    var source_offset_time: Long = 0L
    var source_playback_speed: Float = 0.0f
    var footage_audio_volume: Float = 0.0f
    var footage_loop: Boolean = false
    var audio_fade_in: Boolean = false
    var audio_fade_out: Boolean = false
    var z_order: Float = 0.0f
    var effects: List<Int>? = null
    var color_filter_strength: Float = 0.0f
    var rich_text: RichText? = null
    var transform: TransformData? = null
    var preset_animations: List<PresetAnimation>? = null
    var lottie_text: LottieText? = null
    // Each set bit marks a property that was absent and takes its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // mask0 starts at -1, so all 32 bits are set, and the key at options index n clears bit
          // n. Here id clears bit 0; start_time at index 4 clears 0x10.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          file_uri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit JSON null for layer_type throws. If the key is absent, the variable stays
          // null and bit 2 stays set, so the constructor supplies the default.
          layer_type = layerTypeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("layer_type", "layer_type", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          layer_hint = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // A JSON null for a primitive property throws. If the key is absent, the 0L placeholder
          // is passed and replaced by the default.
          start_time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start_time",
              "start_time", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          end_time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end_time",
              "end_time", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          source_start_time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source_start_time",
              "source_start_time", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          source_end_time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source_end_time",
              "source_end_time", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          source_offset_time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source_offset_time",
              "source_offset_time", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          source_playback_speed = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source_playback_speed",
              "source_playback_speed", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          footage_audio_volume = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("footage_audio_volume",
              "footage_audio_volume", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          footage_loop = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("footage_loop",
              "footage_loop", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          audio_fade_in = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audio_fade_in",
              "audio_fade_in", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          audio_fade_out = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audio_fade_out",
              "audio_fade_out", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          z_order = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("z_order", "z_order",
              reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          // For nullable properties, an explicit JSON null is stored as null and still clears the
          // bit. This keeps an explicit null apart from a missing key, which gets the default.
          effects = nullableListOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          color_filter_strength = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color_filter_strength",
              "color_filter_strength", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          rich_text = nullableRichTextAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          transform = nullableTransformDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          preset_animations = nullableListOfPresetAnimationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          lottie_text = nullableLottieTextAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The defaults constructor takes the 21 properties in declaration order, then the Int mask,
    // then the marker type. Its parameter list must match AssetData's properties exactly, or
    // getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<AssetData> = this.constructorRef
        ?: AssetData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            LayerType::class.java, String::class.java, Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Float::class.javaPrimitiveType, List::class.java,
            Float::class.javaPrimitiveType, RichText::class.java, TransformData::class.java,
            List::class.java, LottieText::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: a JSON object with only id and start_time gives mask0 = -1 and ~0x1 and ~0x10 =
    // 0xffffffee. Every property except those two then takes its default. The final null fills the
    // marker parameter.
    return localConstructor.newInstance(
        id,
        file_uri,
        layer_type,
        layer_hint,
        start_time,
        end_time,
        source_start_time,
        source_end_time,
        source_offset_time,
        source_playback_speed,
        footage_audio_volume,
        footage_loop,
        audio_fade_in,
        audio_fade_out,
        z_order,
        effects,
        color_filter_strength,
        rich_text,
        transform,
        preset_animations,
        lottie_text,
        mask0,
        null
    )
  }

  /**
   * Nulls are rejected here; wrapping the adapter with nullSafe() handles them before this method
   * is called.
   */
  override fun toJson(writer: JsonWriter, value: AssetData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("file_uri")
    nullableStringAdapter.toJson(writer, value.file_uri)
    writer.name("layer_type")
    layerTypeAdapter.toJson(writer, value.layer_type)
    writer.name("layer_hint")
    nullableStringAdapter.toJson(writer, value.layer_hint)
    writer.name("start_time")
    longAdapter.toJson(writer, value.start_time)
    writer.name("end_time")
    longAdapter.toJson(writer, value.end_time)
    writer.name("source_start_time")
    longAdapter.toJson(writer, value.source_start_time)
    writer.name("source_end_time")
    longAdapter.toJson(writer, value.source_end_time)
    writer.name("source_offset_time")
    longAdapter.toJson(writer, value.source_offset_time)
    writer.name("source_playback_speed")
    floatAdapter.toJson(writer, value.source_playback_speed)
    writer.name("footage_audio_volume")
    floatAdapter.toJson(writer, value.footage_audio_volume)
    writer.name("footage_loop")
    booleanAdapter.toJson(writer, value.footage_loop)
    writer.name("audio_fade_in")
    booleanAdapter.toJson(writer, value.audio_fade_in)
    writer.name("audio_fade_out")
    booleanAdapter.toJson(writer, value.audio_fade_out)
    writer.name("z_order")
    floatAdapter.toJson(writer, value.z_order)
    writer.name("effects")
    // The nullable adapters may receive null here; whether the key and a null are written depends
    // on the writer's serializeNulls setting.
    nullableListOfIntAdapter.toJson(writer, value.effects)
    writer.name("color_filter_strength")
    floatAdapter.toJson(writer, value.color_filter_strength)
    writer.name("rich_text")
    nullableRichTextAdapter.toJson(writer, value.rich_text)
    writer.name("transform")
    nullableTransformDataAdapter.toJson(writer, value.transform)
    writer.name("preset_animations")
    nullableListOfPresetAnimationAdapter.toJson(writer, value.preset_animations)
    writer.name("lottie_text")
    nullableLottieTextAdapter.toJson(writer, value.lottie_text)
    // Closes the object opened by beginObject, so a later value can follow in the same document.
    writer.endObject()
  }
}
