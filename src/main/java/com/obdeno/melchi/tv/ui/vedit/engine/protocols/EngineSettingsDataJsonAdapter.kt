/*
 * Converts EngineSettingsData to and from a JSON object with twenty-three snake_case keys, using
 * Moshi. Reading walks the object once, matches each key against a fixed option table, and hands
 * the value to a per-type adapter held in a field. A bit mask records which keys appeared, and the
 * result is built through a constructor, found by reflection, that also takes that mask. Writing
 * emits every key in the same order as the table. The option names, the when branches, the mask
 * bits and the constructor arguments must stay in the same order.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Builds all delegate adapters once, at construction. After that, the only state that changes is
 * the cached constructor.
 */
class EngineSettingsDataJsonAdapter(moshi: Moshi) : JsonAdapter<EngineSettingsData>() {
    /**
     * A key's position in this list is the index that selectName returns, and it is also the
     * branch number in fromJson and the mask bit it clears. Index n clears bit 1 shl n, so
     * inserting or reordering a name shifts every later field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("log_level",
        "engine_mode", "rendering_indices", "composition_effect_indices", "pts", "quality_level",
        "forward_buffering_time", "backward_buffering_time", "adaptive_resolution",
        "background_use_clip_and_blur", "background_color", "background_blur_sigma",
        "composition_color_filter_index", "composition_color_filter_start_time",
        "composition_color_filter_end_time", "window_size", "display_size", "composition_bounds",
        "composition_size", "gui", "pixel_per_unit", "audio", "encoding")

    /**
     * Shared by log_level and composition_color_filter_index. The field name passed as the third
     * argument only labels lookup errors; it does not tie the adapter to that one key.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "log_level")

    private val engineModeAdapter: JsonAdapter<EngineMode> = moshi.adapter(EngineMode::class.java,
        emptySet(), "engine_mode")

    /**
     * Serves both rendering_indices and composition_effect_indices, which accept an explicit JSON
     * null.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(), "rendering_indices")

    /**
     * Primitive-typed adapter reused for pts, both buffering times and both color filter times.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "pts")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "quality_level")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "adaptive_resolution")

    /**
     * Unlike the list adapter above, this one is declared non-null. A null for background_color or
     * background_blur_sigma is rejected in fromJson rather than stored.
     */
    private val listOfFloatAdapter: JsonAdapter<List<Float>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType),
        emptySet(), "background_color")

    /**
     * One adapter covers window_size, display_size and composition_size, which share the
     * RectTypeData type.
     */
    private val rectTypeDataAdapter: JsonAdapter<RectTypeData> = moshi.adapter(RectTypeData::class.java,
        emptySet(), "window_size")

    private val compositionBoundsDataAdapter: JsonAdapter<CompositionBoundsData> =
        moshi.adapter(CompositionBoundsData::class.java, emptySet(), "composition_bounds")

    private val nullableEngineSettingsGUIDataAdapter: JsonAdapter<EngineSettingsGUIData?> =
        moshi.adapter(EngineSettingsGUIData::class.java, emptySet(), "gui")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
        emptySet(), "pixel_per_unit")

    private val nullableAudioDataAdapter: JsonAdapter<AudioData?> =
        moshi.adapter(AudioData::class.java, emptySet(), "audio")

    private val nullableEncodingDataAdapter: JsonAdapter<EncodingData?> =
        moshi.adapter(EncodingData::class.java, emptySet(), "encoding")

    /**
     * Lazily filled on the first fromJson call. Volatile makes a stored value visible to other
     * threads; concurrent first calls may each do the lookup, and whichever result is written last
     * stays.
     */
    @Volatile
    private var constructorRef: Constructor<EngineSettingsData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"EngineSettingsData"})"

    /**
     * Reads exactly one JSON object and returns a new EngineSettingsData. It throws if a non-null
     * field holds null, and it lets errors from delegate adapters propagate.
     */
    override fun fromJson(reader: JsonReader): EngineSettingsData {
        var engine_mode: EngineMode? = null
        var rendering_indices: List<Int>? = null
        var composition_effect_indices: List<Int>? = null
        var background_color: List<Float>? = null
        var background_blur_sigma: List<Float>? = null
        var window_size: RectTypeData? = null
        var display_size: RectTypeData? = null
        var composition_bounds: CompositionBoundsData? = null
        var composition_size: RectTypeData? = null
        var gui: EngineSettingsGUIData? = null
        var audio: AudioData? = null
        var encoding: EncodingData? = null
        var log_level: Int? = null

        // These starting values reach the constructor only when their key is absent, and in that
        // case the mask bit is still set for that parameter.
        var pts: Long = 0
        var quality_level: Int = 0
        var forward_buffering_time: Long = 0
        var backward_buffering_time: Long = 0
        var adaptive_resolution: Boolean = false
        var background_use_clip_and_blur: Boolean = false
        var composition_color_filter_index: Int? = null
        var composition_color_filter_start_time: Long = 0
        var composition_color_filter_end_time: Long = 0
        var pixel_per_unit: Float = 0F
        // Each field read clears its bit; the constructor applies defaults for bits still set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key repeats, its branch runs again: the later value overwrites the earlier
            // one, and the already-cleared bit stays cleared.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value together, so extra fields in the
                    // input are tolerated and leave the mask unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null is stored and clears the bit, so "log_level": null yields
                    // null, while leaving the key out lets the constructor default apply.
                    log_level = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // Util.unexpectedNull builds an exception naming both the property and the
                    // JSON key, along with the reader's path. The throw aborts the whole read.
                    engine_mode = this.engineModeAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("engine_mode", "engine_mode", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    rendering_indices = this.nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    composition_effect_indices = this.nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    // The elvis is needed because the adapter type returns Long?, even though the
                    // local variable is a primitive Long.
                    pts = this.longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("pts", "pts", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    quality_level = this.intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("quality_level", "quality_level", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    forward_buffering_time = this.longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("forward_buffering_time", "forward_buffering_time",
                                reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    backward_buffering_time = this.longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("backward_buffering_time", "backward_buffering_time",
                                reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    adaptive_resolution = this.booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("adaptive_resolution", "adaptive_resolution", reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    background_use_clip_and_blur = this.booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("background_use_clip_and_blur",
                                "background_use_clip_and_blur", reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    // The same field can be null through a nullable adapter elsewhere but not
                    // here, so {"background_color": null} fails instead of falling back to a
                    // default.
                    background_color = this.listOfFloatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("background_color", "background_color", reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    background_blur_sigma = this.listOfFloatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("background_blur_sigma", "background_blur_sigma", reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    // Same pattern as log_level: an explicit null overrides any default for the
                    // color filter index.
                    composition_color_filter_index = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    composition_color_filter_start_time = this.longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("composition_color_filter_start_time",
                                "composition_color_filter_start_time", reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    composition_color_filter_end_time = this.longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("composition_color_filter_end_time",
                                "composition_color_filter_end_time", reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    // A rectangle is required whenever its key is present; only omitting the key
                    // avoids this check.
                    window_size = this.rectTypeDataAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("window_size", "window_size", reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    display_size = this.rectTypeDataAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("display_size", "display_size", reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    composition_bounds = this.compositionBoundsDataAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("composition_bounds", "composition_bounds", reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    composition_size = this.rectTypeDataAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("composition_size", "composition_size", reader)
                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    // gui, audio and encoding accept null and never throw here for a null value.
                    gui = this.nullableEngineSettingsGUIDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
                20 -> {
                    pixel_per_unit = this.floatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("pixel_per_unit", "pixel_per_unit", reader)
                    mask0 = mask0 and 0x00100000.inv()
                }
                21 -> {
                    audio = this.nullableAudioDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00200000.inv()
                }
                22 -> {
                    encoding = this.nullableEncodingDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00400000.inv()
                }
            }
        }
        // The object must be closed before construction, so a trailing unread token is reported by
        // the reader, not by the constructor.
        reader.endObject()
        // Copying to a local avoids reading the volatile field twice and gives smart casting a
        // stable value.
        var localConstructor: Constructor<EngineSettingsData>? = this.constructorRef
        if (localConstructor == null) {
            // The parameter types must match the class's constructor exactly, followed by an Int
            // mask and the marker class. Nullable Ints use the boxed type, and the other
            // primitives use primitive types. Any mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            @Suppress("UNCHECKED_CAST") localConstructor =
                EngineSettingsData::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    EngineMode::class.java, List::class.java, List::class.java,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java,
                    List::class.java, Int::class.javaObjectType, Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, RectTypeData::class.java, RectTypeData::class.java,
                    CompositionBoundsData::class.java, RectTypeData::class.java,
                    EngineSettingsGUIData::class.java, Float::class.javaPrimitiveType, AudioData::class.java,
                    EncodingData::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Caching the constructor skips the reflective lookup on later reads.
                    this.constructorRef = it
                }

        }
        // At this point the local is set on every path; the check only narrows its type for the
        // call below.
        checkNotNull(localConstructor)
        // Arguments follow the option-table order, then the mask, then null for the marker. An
        // exception thrown inside the constructor arrives wrapped in InvocationTargetException.
        return localConstructor.newInstance(log_level, engine_mode, rendering_indices, composition_effect_indices,
            pts, quality_level, forward_buffering_time, backward_buffering_time,
            adaptive_resolution, background_use_clip_and_blur, background_color, background_blur_sigma,
            composition_color_filter_index, composition_color_filter_start_time,
            composition_color_filter_end_time, window_size, display_size, composition_bounds,
            composition_size, gui, pixel_per_unit, audio, encoding, mask0, null)
    }

    /**
     * Writes all twenty-three keys unconditionally and in table order, so output read back by
     * fromJson clears every mask bit.
     */
    override fun toJson(writer: JsonWriter, value: EngineSettingsData?) {
        // A null root value is refused; callers that need to write null must wrap the adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("log_level")
            // For nullable properties, the null is passed on to the delegate, and the writer's own
            // settings decide how it appears.
            this.nullableIntAdapter.toJson(writer, value.log_level)
            writer.name("engine_mode")
            this.engineModeAdapter.toJson(writer, value.engine_mode)
            writer.name("rendering_indices")
            this.nullableListOfIntAdapter.toJson(writer, value.rendering_indices)
            writer.name("composition_effect_indices")
            this.nullableListOfIntAdapter.toJson(writer, value.composition_effect_indices)
            writer.name("pts")
            // Non-null primitives are boxed when passed to the shared adapters; no conversion or
            // range check happens here.
            this.longAdapter.toJson(writer, value.pts)
            writer.name("quality_level")
            this.intAdapter.toJson(writer, value.quality_level)
            writer.name("forward_buffering_time")
            this.longAdapter.toJson(writer, value.forward_buffering_time)
            writer.name("backward_buffering_time")
            this.longAdapter.toJson(writer, value.backward_buffering_time)
            writer.name("adaptive_resolution")
            this.booleanAdapter.toJson(writer, value.adaptive_resolution)
            writer.name("background_use_clip_and_blur")
            this.booleanAdapter.toJson(writer, value.background_use_clip_and_blur)
            writer.name("background_color")
            this.listOfFloatAdapter.toJson(writer, value.background_color)
            writer.name("background_blur_sigma")
            this.listOfFloatAdapter.toJson(writer, value.background_blur_sigma)
            writer.name("composition_color_filter_index")
            this.nullableIntAdapter.toJson(writer, value.composition_color_filter_index)
            writer.name("composition_color_filter_start_time")
            this.longAdapter.toJson(writer, value.composition_color_filter_start_time)
            writer.name("composition_color_filter_end_time")
            this.longAdapter.toJson(writer, value.composition_color_filter_end_time)
            writer.name("window_size")
            this.rectTypeDataAdapter.toJson(writer, value.window_size)
            writer.name("display_size")
            this.rectTypeDataAdapter.toJson(writer, value.display_size)
            writer.name("composition_bounds")
            this.compositionBoundsDataAdapter.toJson(writer, value.composition_bounds)
            writer.name("composition_size")
            this.rectTypeDataAdapter.toJson(writer, value.composition_size)
            writer.name("gui")
            this.nullableEngineSettingsGUIDataAdapter.toJson(writer, value.gui)
            writer.name("pixel_per_unit")
            this.floatAdapter.toJson(writer, value.pixel_per_unit)
            writer.name("audio")
            this.nullableAudioDataAdapter.toJson(writer, value.audio)
            writer.name("encoding")
            this.nullableEncodingDataAdapter.toJson(writer, value.encoding)
            // No validation runs before closing: for example, an empty background_color list is
            // written as-is.
            writer.endObject()
        }
    }
}
