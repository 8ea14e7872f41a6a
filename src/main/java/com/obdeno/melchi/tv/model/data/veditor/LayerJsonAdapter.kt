/*
 * Converts Layer objects to and from JSON objects with Moshi, handing each property to an adapter
 * obtained from the Moshi instance when the adapter is built. Reading matches each incoming key
 * against a fixed name table, decodes its value, and clears one bit in one of two integer masks to
 * record that the matching constructor argument was supplied. The masks then go to Layer's
 * reflective defaults constructor, so keys absent from the JSON take the Kotlin default values
 * declared on Layer. Writing emits the 31 table properties in table order. The only mutable state
 * is the cached constructor, filled on the first read.
 */
package com.obdeno.melchi.tv.model.data.veditor

import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.data.asset.TextData
import com.obdeno.melchi.tv.model.data.common.BoxSize
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LayerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Layer>() {
  /**
   * The position of each name here is the index selectName returns, which picks the when branch in
   * fromJson and the mask bit that branch clears, so inserting or reordering names means
   * renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "layerType", "isClip",
      "mediaFile", "startTimelineUSec", "endTimelineUSec", "startContentUSec", "endContentUSec",
      "offsetContentUSec", "asset", "hue", "brightness", "saturation", "contrast", "alpha",
      "colorFilterStrength", "volumeStrength", "speed", "zIndex", "textData", "textScale",
      "childTexts", "transform", "animations", "children", "isAssetSelectedInEntireTab",
      "transitionLayer", "viewBox", "isLayerFixed", "randomNumber", "animationPresets")

  /**
   * Fields of the same type share one adapter; the trailing name argument is passed to the Moshi
   * lookup and does not limit which field the adapter may serve.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_id")

  private val nullableLayerTypeAdapter: JsonAdapter<LayerType?> =
      moshi.adapter(LayerType::class.java, emptySet(), "layerType")

  /**
   * Non-null adapter: isClip reads through it, and fromJson turns an explicit JSON null into an
   * error rather than accepting it.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isClip")

  private val nullableMediaFileAdapter: JsonAdapter<MediaFile?> =
      moshi.adapter(MediaFile::class.java, emptySet(), "mediaFile")

  /**
   * Serves all five microsecond fields, and each of those branches rejects a JSON null the same
   * way.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "startTimelineUSec")

  private val nullableAssetAdapter: JsonAdapter<Asset?> = moshi.adapter(Asset::class.java,
      emptySet(), "asset")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "hue")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "alpha")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "volumeStrength")

  private val nullableTextDataAdapter: JsonAdapter<TextData?> = moshi.adapter(TextData::class.java,
      emptySet(), "textData")

  private val scaleAdapter: JsonAdapter<Scale> = moshi.adapter(Scale::class.java, emptySet(),
      "textScale")

  /**
   * Built from a parameterized List type so that the element type is kept, letting each element be
   * decoded by its own type's adapter.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "childTexts")

  private val nullableTransformationAdapter: JsonAdapter<Transformation?> =
      moshi.adapter(Transformation::class.java, emptySet(), "transform")

  private val nullableListOfAnimationAdapter: JsonAdapter<List<Animation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Animation::class.java), emptySet(),
      "animations")

  /**
   * Nested layers are read through the adapter Moshi returns for Layer, so children and
   * transitionLayer recurse to any depth the JSON has.
   */
  private val nullableListOfLayerAdapter: JsonAdapter<List<Layer>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Layer::class.java), emptySet(),
      "children")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAssetSelectedInEntireTab")

  private val nullableLayerAdapter: JsonAdapter<Layer?> = moshi.adapter(Layer::class.java,
      emptySet(), "transitionLayer")

  private val nullableBoxSizeAdapter: JsonAdapter<BoxSize?> = moshi.adapter(BoxSize::class.java,
      emptySet(), "viewBox")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "randomNumber")

  private val nullableListOfAnimationPresetAdapter: JsonAdapter<List<AnimationPreset>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AnimationPreset::class.java),
      emptySet(), "animationPresets")

  @Volatile
  private var constructorRef: Constructor<Layer>? = null

  /**
   * Capacity 27 is exactly the length of "GeneratedJsonAdapter(Layer)": 20 + 1 + 5 + 1 characters.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Layer").append(')') }

  /**
   * Reads one JSON object into a Layer; keys may arrive in any order, duplicates overwrite the
   * earlier value, and a non-object input fails at beginObject.
   */
  override fun fromJson(reader: JsonReader): Layer {
    var _id: String? = null
    var layerType: LayerType? = null
    // The zeros and false given to primitive locals are placeholders only: while a field's mask
    // bit stays set, the defaults constructor ignores the passed value and uses Layer's own
    // default.
    var isClip: Boolean = false
    var mediaFile: MediaFile? = null
    var startTimelineUSec: Long = 0L
    var endTimelineUSec: Long = 0L
    var startContentUSec: Long = 0L
    var endContentUSec: Long = 0L
    var offsetContentUSec: Long = 0L
    var asset: Asset? = null
    var hue: Int? = null
    var brightness: Int? = null
    var saturation: Int? = null
    var contrast: Int? = null
    var alpha: Float = 0f
    var colorFilterStrength: Float = 0f
    var volumeStrength: Float? = null
    var speed: Float? = null
    var zIndex: Float = 0f
    var textData: TextData? = null
    var textScale: Scale? = null
    var childTexts: List<String>? = null
    var transform: Transformation? = null
    var animations: List<Animation>? = null
    var children: List<Layer>? = null
    var isAssetSelectedInEntireTab: Boolean? = null
    var transitionLayer: Layer? = null
    var viewBox: BoxSize? = null
    var isLayerFixed: Boolean? = null
    var randomNumber: Double? = null
    var animationPresets: List<AnimationPreset>? = null
    // All bits start set, meaning every argument still uses its default; mask0 covers constructor
    // parameters 0 to 31 and mask1 covers 32 and above.
    var mask0: Int = -0x1
    var mask1: Int = -0x1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the table index of the next key, or -1 when the key is not in options.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader in step, so unknown keys, nested objects
          // included, are ignored without failing the read.
          reader.skipValue()
        }
        0 -> {
          _id = nullableStringAdapter.fromJson(reader)
          // Each branch clears bit n for table index n; here 0xfffffffe clears bit 0, so _id is
          // passed as read, even when the JSON value is null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          layerType = nullableLayerTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A nullable field stores a JSON null as-is, but a non-null field like this one throws,
          // naming both the property and the JSON key along with the reader's path.
          isClip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isClip", "isClip",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          mediaFile = nullableMediaFileAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          startTimelineUSec = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("startTimelineUSec", "startTimelineUSec", reader)
          // Index 4 clears bit 4: 0xffffffef is all ones except value 16.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          endTimelineUSec = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("endTimelineUSec", "endTimelineUSec", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          startContentUSec = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("startContentUSec", "startContentUSec", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          endContentUSec = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("endContentUSec", "endContentUSec", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          offsetContentUSec = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("offsetContentUSec", "offsetContentUSec", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          asset = nullableAssetAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          hue = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          brightness = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          saturation = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          contrast = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          alpha = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alpha", "alpha",
              reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          colorFilterStrength = floatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("colorFilterStrength", "colorFilterStrength", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          volumeStrength = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          speed = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          zIndex = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zIndex", "zIndex",
              reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          textData = nullableTextDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          // textScale is a non-null object, so unlike textData a JSON null here fails the whole
          // read.
          textScale = scaleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textScale",
              "textScale", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          childTexts = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          transform = nullableTransformationAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          animations = nullableListOfAnimationAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          children = nullableListOfLayerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          isAssetSelectedInEntireTab = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          transitionLayer = nullableLayerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          viewBox = nullableBoxSizeAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          isLayerFixed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          randomNumber = nullableDoubleAdapter.fromJson(reader)
          // Index 29 clears bit 29 (0xdfffffff); bits 30 and 31 of mask0 are never cleared, so
          // constructor parameters 30 and 31 always take their defaults.
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        // animationPresets is constructor parameter 33, the second slot counted from 32, so it
        // clears bit 1 of mask1 (0xfffffffd); bit 0, parameter 32, stays set and always uses its
        // default.
        30 -> {
          animationPresets = nullableListOfAnimationPresetAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        else -> {
        }
      }
    }
    // Fails if the object is not properly closed, so a truncated object never produces a Layer.
    reader.endObject()
    // The parameter list must match Layer's synthetic defaults constructor exactly: 34 property
    // parameters, then the two mask ints, then the marker type. A property change on Layer that is
    // not mirrored here makes getDeclaredConstructor throw NoSuchMethodException.
    @Suppress("DEPRECATION")
    val localConstructor: Constructor<Layer> = this.constructorRef ?:
        Layer::class.java.getDeclaredConstructor(String::class.java, LayerType::class.java,
        Boolean::class.javaPrimitiveType, MediaFile::class.java, Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Asset::class.java,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaObjectType, Float::class.javaPrimitiveType,
        Float::class.javaPrimitiveType, Float::class.javaObjectType, Float::class.javaObjectType,
        Float::class.javaPrimitiveType, TextData::class.java, Scale::class.java, List::class.java,
        Transformation::class.java, List::class.java, List::class.java, Boolean::class.javaObjectType,
        Layer::class.java, BoxSize::class.java, Boolean::class.javaObjectType,
        Double::class.javaObjectType, Transformation::class.java, EditType::class.java,
        Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stored only after a successful lookup, so a failed lookup is retried on the next call.
        this.constructorRef = it
      }
    // The null, null and false passed for parameters 30 to 32 are placeholders whose mask bits are
    // still set, and the final null fills the marker slot; reflective failures and exceptions
    // thrown inside Layer's constructor surface from this call.
    return localConstructor.newInstance(
        _id,
        layerType,
        isClip,
        mediaFile,
        startTimelineUSec,
        endTimelineUSec,
        startContentUSec,
        endContentUSec,
        offsetContentUSec,
        asset,
        hue,
        brightness,
        saturation,
        contrast,
        alpha,
        colorFilterStrength,
        volumeStrength,
        speed,
        zIndex,
        textData,
        textScale,
        childTexts,
        transform,
        animations,
        children,
        isAssetSelectedInEntireTab,
        transitionLayer,
        viewBox,
        isLayerFixed,
        randomNumber,
        null,
        null,
        false,
        animationPresets,
        mask0,
        mask1,
        null
    )
  }

  /**
   * Writes every table property in a fixed order, whatever order the JSON was read in; the three
   * constructor parameters with no key are never written, so they revert to defaults after a write
   * and read.
   */
  override fun toJson(writer: JsonWriter, value: Layer?) {
    // Only a non-null Layer is accepted here; nullSafe() wraps the adapter so a null is written as
    // JSON null instead of throwing.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Nullable properties that are null are passed to the writer as nulls; whether their names
    // appear in the output depends on the writer's serializeNulls setting.
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value._id)
    writer.name("layerType")
    nullableLayerTypeAdapter.toJson(writer, value.layerType)
    writer.name("isClip")
    booleanAdapter.toJson(writer, value.isClip)
    writer.name("mediaFile")
    nullableMediaFileAdapter.toJson(writer, value.mediaFile)
    writer.name("startTimelineUSec")
    longAdapter.toJson(writer, value.startTimelineUSec)
    writer.name("endTimelineUSec")
    longAdapter.toJson(writer, value.endTimelineUSec)
    writer.name("startContentUSec")
    longAdapter.toJson(writer, value.startContentUSec)
    writer.name("endContentUSec")
    longAdapter.toJson(writer, value.endContentUSec)
    writer.name("offsetContentUSec")
    longAdapter.toJson(writer, value.offsetContentUSec)
    writer.name("asset")
    nullableAssetAdapter.toJson(writer, value.asset)
    writer.name("hue")
    nullableIntAdapter.toJson(writer, value.hue)
    writer.name("brightness")
    nullableIntAdapter.toJson(writer, value.brightness)
    writer.name("saturation")
    nullableIntAdapter.toJson(writer, value.saturation)
    writer.name("contrast")
    nullableIntAdapter.toJson(writer, value.contrast)
    writer.name("alpha")
    floatAdapter.toJson(writer, value.alpha)
    writer.name("colorFilterStrength")
    floatAdapter.toJson(writer, value.colorFilterStrength)
    writer.name("volumeStrength")
    nullableFloatAdapter.toJson(writer, value.volumeStrength)
    writer.name("speed")
    nullableFloatAdapter.toJson(writer, value.speed)
    writer.name("zIndex")
    floatAdapter.toJson(writer, value.zIndex)
    writer.name("textData")
    nullableTextDataAdapter.toJson(writer, value.textData)
    writer.name("textScale")
    scaleAdapter.toJson(writer, value.textScale)
    writer.name("childTexts")
    nullableListOfStringAdapter.toJson(writer, value.childTexts)
    writer.name("transform")
    nullableTransformationAdapter.toJson(writer, value.transform)
    writer.name("animations")
    nullableListOfAnimationAdapter.toJson(writer, value.animations)
    writer.name("children")
    nullableListOfLayerAdapter.toJson(writer, value.children)
    writer.name("isAssetSelectedInEntireTab")
    nullableBooleanAdapter.toJson(writer, value.isAssetSelectedInEntireTab)
    writer.name("transitionLayer")
    // transitionLayer and the children above go through the Layer adapter again, so a layer that
    // reaches itself through these properties would recurse without end.
    nullableLayerAdapter.toJson(writer, value.transitionLayer)
    writer.name("viewBox")
    nullableBoxSizeAdapter.toJson(writer, value.viewBox)
    writer.name("isLayerFixed")
    nullableBooleanAdapter.toJson(writer, value.isLayerFixed)
    writer.name("randomNumber")
    nullableDoubleAdapter.toJson(writer, value.randomNumber)
    writer.name("animationPresets")
    nullableListOfAnimationPresetAdapter.toJson(writer, value.animationPresets)
    // Closes the object that beginObject opened; every name written above has to be followed by
    // exactly one value before this call.
    writer.endObject()
  }
}
