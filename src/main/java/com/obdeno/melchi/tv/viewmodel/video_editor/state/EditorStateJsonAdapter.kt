/*
 * Converts an EditorState to and from a JSON object with Moshi, using one key for each property
 * that is saved. Reading goes through fromJson. It matches each key by its index in a fixed name
 * table, decodes the value with a typed delegate adapter built once in the constructor, and clears
 * that parameter's bit in three 32-bit masks. It then builds the object through EditorState's
 * default-argument constructor, found by reflection and cached, so any key that is absent takes
 * its Kotlin default. Writing goes through toJson, which emits the same 44 keys in the same order.
 * Constructor parameters with no key are never written, and when read they always come back as
 * their defaults.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor.state

import android.view.MotionEvent

import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.data.audio.AudioFile
import com.obdeno.melchi.tv.model.data.veditor.Animation
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.MsgState
import com.obdeno.melchi.tv.model.data.veditor.Preview
import com.obdeno.melchi.tv.viewmodel.state.Scrolling
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The only state kept across calls is the cached constructor; every delegate adapter comes from
 * the given Moshi instance when this adapter is built.
 */
class EditorStateJsonAdapter(moshi: Moshi) : JsonAdapter<EditorState>() {
  /**
   * Filled lazily on the first fromJson call. Volatile lets other threads see the stored
   * reference; if two threads make their first call at the same time, each looks up an equivalent
   * constructor and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<EditorState>? = null

  /**
   * The position of each name in this table is the number selectName returns, and the when
   * branches in fromJson depend on that: indices run from 0 (projectId) to 43 (thumbnailUri).
   * Inserting a name anywhere but the end shifts every later branch onto the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("projectId", "layers",
      "focusLayer", "moveTargetLayer", "timeLineX", "timeLineY", "timeLineMicroSeconds",
      "timeLinePlaying", "timeLinePlayLoading", "systemTimeMS", "ratio", "isTimeLineScroll",
      "isTimeLineScaling", "onlyScrollUpdate", "onlyScrollYUpdate", "onlyScrollXUpdate",
      "timePerPx", "undoOrRedoState", "addBtnToClose", "closeBtnToAdd", "popAddMenu",
      "undoPossible", "redoPossible", "editDetailFragmentChange", "editDetailInitState",
      "focusedAnimation", "prevAnimation", "nextAnimation", "preview", "isShowingMoreVertPopupWindow",
      "isShowingGuideLine", "touchType", "isRatioBGSetting", "isBlurScreen", "isPopClipGallery",
      "screenBGColor", "audioPlayAsset", "possibleResetTransformation", "defaultFontAsset",
      "projectTitle", "createTime", "modifiedDate", "encodingDataUri", "thumbnailUri")

  /**
   * Delegates are chosen by Java type; the string argument only names the property in Moshi's
   * error messages. This one reads projectId, which the object requires.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "projectId")

  /**
   * Used for layers, which must be non-null when present: a JSON null throws, but an absent key
   * falls back to the default.
   */
  private val listOfLayerAdapter: JsonAdapter<List<Layer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Layer::class.java), emptySet(),
      "layers")

  /**
   * Shared by focusLayer and moveTargetLayer; both accept an explicit JSON null.
   */
  private val nullableLayerAdapter: JsonAdapter<Layer?> = moshi.adapter(Layer::class.java,
      emptySet(), "focusLayer")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "timeLineX")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timeLineMicroSeconds")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "timeLinePlaying")

  /**
   * List elements use the boxed Int type, because generic type arguments cannot be primitive.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "ratio")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "timePerPx")

  /**
   * editDetailInitState nests a complete EditorState, so a nested object is read and written
   * recursively through an adapter for this same type.
   */
  private val nullableEditorStateAdapter: JsonAdapter<EditorState?> =
      moshi.adapter(EditorState::class.java, emptySet(), "editDetailInitState")

  private val nullableAnimationAdapter: JsonAdapter<Animation?> =
      moshi.adapter(Animation::class.java, emptySet(), "focusedAnimation")

  private val previewAdapter: JsonAdapter<Preview> = moshi.adapter(Preview::class.java,
      emptySet(), "preview")

  /**
   * The primitive Int adapter serves touchType, which is non-null; screenBGColor uses the boxed
   * adapter below instead.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "touchType")

  /**
   * Boxed, so a JSON null for screenBGColor is kept as null rather than rejected.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "screenBGColor")

  private val nullableAudioFileAdapter: JsonAdapter<AudioFile?> =
      moshi.adapter(AudioFile::class.java, emptySet(), "audioPlayAsset")

  private val nullableAssetAdapter: JsonAdapter<Asset?> = moshi.adapter(Asset::class.java,
      emptySet(), "defaultFontAsset")

  /**
   * Serves projectTitle, encodingDataUri and thumbnailUri; projectId uses the non-null
   * stringAdapter instead.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "projectTitle")

  /**
   * The capacity of 33 is the exact length of the result: 21 characters for the prefix, 11 for the
   * type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("EditorState").append(')') }

  /**
   * Reads one JSON object. For example, {"projectId":"p","layers":[]} sets projectId and layers,
   * clears only bit 1 of mask0, and leaves every other property at its constructor default. If a
   * key appears twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): EditorState {
    var projectId: String? = null
    var layers: List<Layer>? = null
    var focusLayer: Layer? = null
    var moveTargetLayer: Layer? = null
    // Non-null locals start with placeholder values such as 0f. While a key is absent its bit
    // stays set, so the constructor replaces the placeholder with the real default and the
    // placeholder never reaches the object.
    var timeLineX: Float? = 0f
    var timeLineY: Float? = 0f
    var timeLineMicroSeconds: Long? = 0L
    var timeLinePlaying: Boolean? = false
    var timeLinePlayLoading: Boolean? = false
    var systemTimeMS: Long? = 0L
    var ratio: List<Int>? = null
    var isTimeLineScroll: Boolean? = false
    var isTimeLineScaling: Boolean? = false
    var onlyScrollUpdate: Boolean? = false
    var onlyScrollYUpdate: Boolean? = false
    var onlyScrollXUpdate: Boolean? = false
    var timePerPx: Double? = 0.0
    var undoOrRedoState: Boolean? = false
    var addBtnToClose: Boolean? = false
    var closeBtnToAdd: Boolean? = false
    var popAddMenu: Boolean? = false
    var undoPossible: Boolean? = false
    var redoPossible: Boolean? = false
    var editDetailFragmentChange: Boolean? = false
    var editDetailInitState: EditorState? = null
    var focusedAnimation: Animation? = null
    var prevAnimation: Animation? = null
    var nextAnimation: Animation? = null
    var preview: Preview? = null
    var isShowingMoreVertPopupWindow: Boolean? = false
    var isShowingGuideLine: Boolean? = false
    var touchType: Int? = 0
    var isRatioBGSetting: Boolean? = false
    var isBlurScreen: Boolean? = false
    var isPopClipGallery: Boolean? = false
    var screenBGColor: Int? = null
    var audioPlayAsset: AudioFile? = null
    var possibleResetTransformation: Boolean? = false
    var defaultFontAsset: Asset? = null
    var projectTitle: String? = null
    var createTime: Long? = 0L
    var modifiedDate: Long? = 0L
    var encodingDataUri: String? = null
    var thumbnailUri: String? = null
    // Every bit left set tells the synthetic constructor to use that parameter's default.
    var mask0 = -1
    var mask1 = -1
    // A third mask is needed because the constructor takes 66 parameters, more than 64 bits can
    // cover; this method only ever clears bit 0 of it, for thumbnailUri.
    var mask2 = -1

    // Only a JSON object is accepted; any other top-level token makes beginObject throw.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name that is not in the options table.
      when (reader.selectName(options)) {
        -1 -> {
          // skipValue discards the whole value, including any nested arrays or objects, so
          // unrecognized keys do not stop the read.
          reader.skipName()
          reader.skipValue()
        }
        // projectId changes no mask, because it is passed to the constructor directly. A JSON null
        // throws here; an absent key is caught later by missingProperty, when the object is built.
        0 -> projectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
            "projectId", reader)
        1 -> {
          layers = listOfLayerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layers",
              "layers", reader)
          // -1 has all 32 bits set. ANDing with 0xfffffffd clears bit 1, which is the position of
          // layers among the constructor parameters. The literal is written as a Long and
          // converted with toInt because it exceeds Int.MAX_VALUE.
          mask0 = mask0 and 0xfffffffdL.toInt()
        }
        2 -> {
          // This field is nullable, so a JSON null is stored as it is. Clearing the bit makes an
          // explicit null override the default, whereas an absent key keeps the default.
          focusLayer = nullableLayerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffbL.toInt()
        }
        3 -> {
          moveTargetLayer = nullableLayerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7L.toInt()
        }
        4 -> {
          // For a non-null property, a key that is present with a null value throws
          // JsonDataException, while a key that is absent keeps the default.
          timeLineX = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeLineX",
              "timeLineX", reader)
          mask0 = mask0 and 0xffffffefL.toInt()
        }
        5 -> {
          timeLineY = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeLineY",
              "timeLineY", reader)
          mask0 = mask0 and 0xffffffdfL.toInt()
        }
        6 -> {
          timeLineMicroSeconds = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("timeLineMicroSeconds", "timeLineMicroSeconds",
              reader)
          mask0 = mask0 and 0xffffffbfL.toInt()
        }
        7 -> {
          timeLinePlaying = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("timeLinePlaying", "timeLinePlaying", reader)
          mask0 = mask0 and 0xffffff7fL.toInt()
        }
        8 -> {
          timeLinePlayLoading = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("timeLinePlayLoading", "timeLinePlayLoading", reader)
          mask0 = mask0 and 0xfffffeffL.toInt()
        }
        9 -> {
          systemTimeMS = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("systemTimeMS", "systemTimeMS", reader)
          mask0 = mask0 and 0xfffffdffL.toInt()
        }
        10 -> {
          // ratio may be null, so only the bit is cleared, and no null check runs.
          ratio = nullableListOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbffL.toInt()
        }
        11 -> {
          isTimeLineScroll = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isTimeLineScroll", "isTimeLineScroll", reader)
          mask0 = mask0 and 0xfffff7ffL.toInt()
        }
        12 -> {
          isTimeLineScaling = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isTimeLineScaling", "isTimeLineScaling", reader)
          mask0 = mask0 and 0xffffefffL.toInt()
        }
        13 -> {
          onlyScrollUpdate = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("onlyScrollUpdate", "onlyScrollUpdate", reader)
          mask0 = mask0 and 0xffffdfffL.toInt()
        }
        14 -> {
          onlyScrollYUpdate = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("onlyScrollYUpdate", "onlyScrollYUpdate", reader)
          mask0 = mask0 and 0xffffbfffL.toInt()
        }
        15 -> {
          onlyScrollXUpdate = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("onlyScrollXUpdate", "onlyScrollXUpdate", reader)
          mask0 = mask0 and 0xffff7fffL.toInt()
        }
        16 -> {
          timePerPx = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("timePerPx", "timePerPx", reader)
          mask0 = mask0 and 0xfffeffffL.toInt()
        }
        17 -> {
          undoOrRedoState = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("undoOrRedoState", "undoOrRedoState", reader)
          mask0 = mask0 and 0xfffdffffL.toInt()
        }
        18 -> {
          addBtnToClose = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("addBtnToClose", "addBtnToClose", reader)
          mask0 = mask0 and 0xfffbffffL.toInt()
        }
        19 -> {
          closeBtnToAdd = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("closeBtnToAdd", "closeBtnToAdd", reader)
          mask0 = mask0 and 0xfff7ffffL.toInt()
        }
        20 -> {
          popAddMenu = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("popAddMenu", "popAddMenu", reader)
          mask0 = mask0 and 0xffefffffL.toInt()
        }
        21 -> {
          undoPossible = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("undoPossible", "undoPossible", reader)
          mask0 = mask0 and 0xffdfffffL.toInt()
        }
        22 -> {
          redoPossible = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("redoPossible", "redoPossible", reader)
          mask0 = mask0 and 0xffbfffffL.toInt()
        }
        23 -> {
          editDetailFragmentChange = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("editDetailFragmentChange", "editDetailFragmentChange",
              reader)
          // This clears bit 24, not 23: constructor parameter 23 takes an EditPopupWindow, which
          // has no key, so its bit stays set and it always gets its default.
          mask0 = mask0 and 0xfeffffffL.toInt()
        }
        24 -> {
          editDetailInitState = nullableEditorStateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffffL.toInt()
        }
        25 -> {
          focusedAnimation = nullableAnimationAdapter.fromJson(reader)
          // This is bit 29: parameters 26 to 28 (a Boolean, a Long and a MsgState) have no key, so
          // their bits are never cleared.
          mask0 = mask0 and 0xdfffffffL.toInt()
        }
        26 -> {
          prevAnimation = nullableAnimationAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffffL.toInt()
        }
        27 -> {
          nextAnimation = nullableAnimationAdapter.fromJson(reader)
          // 0x7fffffff already fits in an Int, so no conversion is needed; it clears bit 31, the
          // sign bit, for nextAnimation.
          mask0 = mask0 and 0x7fffffff
        }
        28 -> {
          preview = previewAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("preview", "preview", reader)
          // preview is constructor parameter 32, the first one covered by mask1, so it takes bit
          // 0.
          mask1 = mask1 and 0xfffffffeL.toInt()
        }
        29 -> {
          isShowingMoreVertPopupWindow =
              booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isShowingMoreVertPopupWindow",
              "isShowingMoreVertPopupWindow", reader)
          mask1 = mask1 and 0xfffffffdL.toInt()
        }
        30 -> {
          isShowingGuideLine = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isShowingGuideLine", "isShowingGuideLine", reader)
          mask1 = mask1 and 0xfffffffbL.toInt()
        }
        31 -> {
          touchType = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("touchType", "touchType", reader)
          mask1 = mask1 and 0xfffffff7L.toInt()
        }
        32 -> {
          isRatioBGSetting = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isRatioBGSetting", "isRatioBGSetting", reader)
          mask1 = mask1 and 0xffffffefL.toInt()
        }
        33 -> {
          isBlurScreen = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isBlurScreen", "isBlurScreen", reader)
          mask1 = mask1 and 0xffffffdfL.toInt()
        }
        34 -> {
          isPopClipGallery = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isPopClipGallery", "isPopClipGallery", reader)
          mask1 = mask1 and 0xffffffbfL.toInt()
        }
        35 -> {
          screenBGColor = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffff7fL.toInt()
        }
        36 -> {
          audioPlayAsset = nullableAudioFileAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffeffL.toInt()
        }
        37 -> {
          possibleResetTransformation = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("possibleResetTransformation",
              "possibleResetTransformation", reader)
          mask1 = mask1 and 0xfffffdffL.toInt()
        }
        38 -> {
          defaultFontAsset = nullableAssetAdapter.fromJson(reader)
          // Bit 18 of mask1 is parameter 50. Parameters 42 to 49 (motion events, a layer, a
          // Scrolling and two Ints among them) have no key and keep their defaults.
          mask1 = mask1 and 0xfffbffffL.toInt()
        }
        39 -> {
          projectTitle = nullableStringAdapter.fromJson(reader)
          // Bit 28 is parameter 60; the eight Booleans and the Int before it have no key.
          mask1 = mask1 and 0xefffffffL.toInt()
        }
        40 -> {
          createTime = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("createTime", "createTime", reader)
          mask1 = mask1 and 0xdfffffffL.toInt()
        }
        41 -> {
          modifiedDate = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("modifiedDate", "modifiedDate", reader)
          mask1 = mask1 and 0xbfffffffL.toInt()
        }
        42 -> {
          encodingDataUri = nullableStringAdapter.fromJson(reader)
          // Bit 31 of mask1 is parameter 63, the last one that mask1 covers.
          mask1 = mask1 and 0x7fffffff
        }
        43 -> {
          thumbnailUri = nullableStringAdapter.fromJson(reader)
          // thumbnailUri is parameter 64, so its bit lives in mask2.
          mask2 = mask2 and 0xfffffffeL.toInt()
        }
      }
    }
    // endObject checks that the object is closed, and it must run before the constructor call so
    // that the reader is left positioned after this object.
    reader.endObject()

    // The type list must match EditorState's constructor parameters exactly and in order, followed
    // by three Int masks and the marker type. Any change to that constructor needs the same change
    // here, or the first read fails with NoSuchMethodException.
    val localConstructor: Constructor<EditorState> = this.constructorRef ?:
        EditorState::class.java.getDeclaredConstructor(String::class.java, List::class.java,
        Layer::class.java, Layer::class.java, Float::class.javaPrimitiveType,
        Float::class.javaPrimitiveType, Long::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Long::class.javaPrimitiveType, List::class.java,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Double::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        EditPopupWindow::class.java,
        Boolean::class.javaPrimitiveType, EditorState::class.java,
        Boolean::class.javaPrimitiveType, Long::class.javaObjectType, MsgState::class.java,
        Animation::class.java, Animation::class.java, Animation::class.java, Preview::class.java,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Int::class.javaObjectType, AudioFile::class.java,
        Boolean::class.javaPrimitiveType, Long::class.javaObjectType, MotionEvent::class.java,
        Layer::class.java, MotionEvent::class.java, MotionEvent::class.java, Scrolling::class.java,
        Int::class.javaObjectType, Int::class.javaObjectType, Asset::class.java,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Int::class.javaObjectType, String::class.java,
        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
        String::class.java, List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The constructor is cached so that later reads skip the reflective lookup.
        this.constructorRef = it }
    // The arguments follow the signature order. The literal null and false slots fill parameters
    // that have no key; their bits are still set, so the constructor uses their defaults. A
    // missing projectId throws JsonDataException, and the final null fills the marker slot.
    return localConstructor.newInstance(
        projectId ?: throw Util.missingProperty("projectId", "projectId", reader),
        layers, focusLayer, moveTargetLayer, timeLineX, timeLineY,
        timeLineMicroSeconds, timeLinePlaying, timeLinePlayLoading, systemTimeMS, ratio,
        isTimeLineScroll, isTimeLineScaling, onlyScrollUpdate, onlyScrollYUpdate,
        onlyScrollXUpdate, timePerPx, undoOrRedoState, addBtnToClose, closeBtnToAdd,
        popAddMenu, undoPossible, redoPossible, null, editDetailFragmentChange,
        editDetailInitState, false, null, null, focusedAnimation, prevAnimation,
        nextAnimation, preview, isShowingMoreVertPopupWindow, isShowingGuideLine, touchType,
        isRatioBGSetting, isBlurScreen, isPopClipGallery, screenBGColor, audioPlayAsset,
        possibleResetTransformation, null, null, null, null, null, null, null,
        null, defaultFontAsset, false, false, false, false, false, false, false, false, null,
        projectTitle, createTime, modifiedDate, encodingDataUri, thumbnailUri, null, mask0, mask1,
        mask2, null)
  }

  /**
   * Writes every key that fromJson reads, in the same order as the options table; properties that
   * have no key are left out.
   */
  override fun toJson(writer: JsonWriter, value: EditorState?) {
    if (value == null) {
      // A null top-level value is rejected rather than written as JSON null.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, even when its value equals the constructor default.
    writer.beginObject()
    writer.name("projectId")
    stringAdapter.toJson(writer, value.projectId)
    writer.name("layers")
    listOfLayerAdapter.toJson(writer, value.layers)
    writer.name("focusLayer")
    nullableLayerAdapter.toJson(writer, value.focusLayer)
    writer.name("moveTargetLayer")
    nullableLayerAdapter.toJson(writer, value.moveTargetLayer)
    writer.name("timeLineX")
    floatAdapter.toJson(writer, value.timeLineX)
    writer.name("timeLineY")
    floatAdapter.toJson(writer, value.timeLineY)
    writer.name("timeLineMicroSeconds")
    longAdapter.toJson(writer, value.timeLineMicroSeconds)
    writer.name("timeLinePlaying")
    booleanAdapter.toJson(writer, value.timeLinePlaying)
    writer.name("timeLinePlayLoading")
    booleanAdapter.toJson(writer, value.timeLinePlayLoading)
    writer.name("systemTimeMS")
    longAdapter.toJson(writer, value.systemTimeMS)
    writer.name("ratio")
    // Nullable properties are passed through as they are; whether a key with a null value appears
    // in the output depends on the writer's serializeNulls setting.
    nullableListOfIntAdapter.toJson(writer, value.ratio)
    writer.name("isTimeLineScroll")
    booleanAdapter.toJson(writer, value.isTimeLineScroll)
    writer.name("isTimeLineScaling")
    booleanAdapter.toJson(writer, value.isTimeLineScaling)
    writer.name("onlyScrollUpdate")
    booleanAdapter.toJson(writer, value.onlyScrollUpdate)
    writer.name("onlyScrollYUpdate")
    booleanAdapter.toJson(writer, value.onlyScrollYUpdate)
    writer.name("onlyScrollXUpdate")
    booleanAdapter.toJson(writer, value.onlyScrollXUpdate)
    writer.name("timePerPx")
    doubleAdapter.toJson(writer, value.timePerPx)
    writer.name("undoOrRedoState")
    booleanAdapter.toJson(writer, value.undoOrRedoState)
    writer.name("addBtnToClose")
    booleanAdapter.toJson(writer, value.addBtnToClose)
    writer.name("closeBtnToAdd")
    booleanAdapter.toJson(writer, value.closeBtnToAdd)
    writer.name("popAddMenu")
    booleanAdapter.toJson(writer, value.popAddMenu)
    writer.name("undoPossible")
    booleanAdapter.toJson(writer, value.undoPossible)
    writer.name("redoPossible")
    booleanAdapter.toJson(writer, value.redoPossible)
    writer.name("editDetailFragmentChange")
    booleanAdapter.toJson(writer, value.editDetailFragmentChange)
    writer.name("editDetailInitState")
    // The nested state is written recursively with this same key layout.
    nullableEditorStateAdapter.toJson(writer, value.editDetailInitState)
    writer.name("focusedAnimation")
    nullableAnimationAdapter.toJson(writer, value.focusedAnimation)
    writer.name("prevAnimation")
    nullableAnimationAdapter.toJson(writer, value.prevAnimation)
    writer.name("nextAnimation")
    nullableAnimationAdapter.toJson(writer, value.nextAnimation)
    writer.name("preview")
    // preview is non-null in the model, so it is always written as an object.
    previewAdapter.toJson(writer, value.preview)
    writer.name("isShowingMoreVertPopupWindow")
    booleanAdapter.toJson(writer, value.isShowingMoreVertPopupWindow)
    writer.name("isShowingGuideLine")
    booleanAdapter.toJson(writer, value.isShowingGuideLine)
    writer.name("touchType")
    intAdapter.toJson(writer, value.touchType)
    writer.name("isRatioBGSetting")
    booleanAdapter.toJson(writer, value.isRatioBGSetting)
    writer.name("isBlurScreen")
    booleanAdapter.toJson(writer, value.isBlurScreen)
    writer.name("isPopClipGallery")
    booleanAdapter.toJson(writer, value.isPopClipGallery)
    writer.name("screenBGColor")
    nullableIntAdapter.toJson(writer, value.screenBGColor)
    writer.name("audioPlayAsset")
    nullableAudioFileAdapter.toJson(writer, value.audioPlayAsset)
    writer.name("possibleResetTransformation")
    booleanAdapter.toJson(writer, value.possibleResetTransformation)
    writer.name("defaultFontAsset")
    nullableAssetAdapter.toJson(writer, value.defaultFontAsset)
    writer.name("projectTitle")
    nullableStringAdapter.toJson(writer, value.projectTitle)
    writer.name("createTime")
    longAdapter.toJson(writer, value.createTime)
    writer.name("modifiedDate")
    longAdapter.toJson(writer, value.modifiedDate)
    writer.name("encodingDataUri")
    nullableStringAdapter.toJson(writer, value.encodingDataUri)
    writer.name("thumbnailUri")
    nullableStringAdapter.toJson(writer, value.thumbnailUri)
    // endObject closes the object that beginObject opened, which keeps nesting correct when this
    // adapter writes a nested editDetailInitState.
    writer.endObject()
  }
}
