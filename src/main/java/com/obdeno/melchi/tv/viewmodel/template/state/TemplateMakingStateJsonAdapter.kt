/*
 * Converts a TemplateMakingState to and from a JSON object with thirteen fixed keys using Moshi.
 * Reading walks the object once and hands each recognised key to a type-specific delegate adapter.
 * It records which keys were seen in an int bit mask, then builds the instance through a cached
 * reflective constructor that takes that mask, so properties absent from the JSON keep their
 * declared defaults. Writing emits every key in options order, delegating each value to the
 * matching adapter. The options order, the mask bit positions and the constructor's parameter
 * order must stay in step.
 */
package com.obdeno.melchi.tv.viewmodel.template.state

import com.obdeno.melchi.tv.model.data.template.Scene
import com.obdeno.melchi.tv.model.data.template.Template
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TemplateMakingStateJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateMakingState>() {
    /**
     * Key order here fixes the index selectName returns and, for each key, the constructor
     * parameter position and mask bit it maps to; reordering one without the others misroutes
     * values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "template",
        "listScene",
        "selectionSceneIndex",
        "selectionElementIndex",
        "isPopGallery",
        "isPopKeyboard",
        "isModified",
        "projectId",
        "projectTitle",
        "createTime",
        "modifiedDate",
        "encodingDataUri",
        "thumbnailUri",
    )

    private val templateAdapter: JsonAdapter<Template> = moshi.adapter(
        Template::class.java,
        emptySet(),
        "template"
    )

    private val listOfSceneAdapter: JsonAdapter<List<Scene>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Scene::class.java),
        emptySet(),
        "listScene"
    )

    /**
     * One Int adapter serves both index fields; the name passed here labels lookup errors and does
     * not limit which field uses it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "selectionSceneIndex"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isPopGallery"
    )

    /**
     * Declared nullable, so a JSON null comes back as null instead of being rejected, unlike the
     * other delegates, whose null results become unexpectedNull errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "projectId"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "createTime"
    )

    /**
     * Looked up on the first fromJson and then reused; volatile so other threads see the stored
     * reference, and a race just means two threads each look up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TemplateMakingState>? = null

    /**
     * Fixed label naming the target type; 41 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TemplateMakingState").append(')')
    }

    override fun fromJson(reader: JsonReader): TemplateMakingState {
        var template: Template? = null
        var listScene: List<Scene>? = null
        // Placeholders for defaulted properties; a value passed for a parameter whose mask bit is
        // still set is ignored, so these zeros and falses are not the effective defaults.
        var selectionSceneIndex: Int? = 0
        var selectionElementIndex: Int? = 0
        var isPopGallery: Boolean? = false
        var isPopKeyboard: Boolean? = false
        var isModified: Boolean? = false
        var projectId: String? = null
        var projectTitle: String? = null
        var createTime: Long? = 0L
        var modifiedDate: Long? = 0L
        var encodingDataUri: String? = null
        var thumbnailUri: String? = null
        // All 32 bits set means every parameter takes its default, and reading key i clears bit i.
        // Example: JSON holding only template and isModified leaves mask 0xffffffbf, where only
        // bit 6 is clear, so isModified alone overrides its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options or -1; a repeated key is read again
            // and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // template clears no mask bit; whether it was present is checked after the
                    // loop instead.
                    template = templateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "template",
                        "template",
                        reader
                    )
                }

                1 -> {
                    listScene = listOfSceneAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "listScene",
                        "listScene",
                        reader
                    )
                    // 0xfffffffd is ~2, clearing bit 1 so listScene counts as supplied.
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    selectionSceneIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "selectionSceneIndex",
                        "selectionSceneIndex",
                        reader
                    )
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    selectionElementIndex =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "selectionElementIndex",
                            "selectionElementIndex",
                            reader
                        )
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    isPopGallery = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPopGallery",
                        "isPopGallery",
                        reader
                    )
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    isPopKeyboard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPopKeyboard",
                        "isPopKeyboard",
                        reader
                    )
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    isModified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isModified",
                        "isModified",
                        reader
                    )
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    // A JSON null is kept and still clears bit 7, so it replaces the default with
                    // null.
                    projectId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    projectTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createTime",
                        "createTime",
                        reader
                    )
                    mask = mask and 0xfffffdff.toInt()
                }

                10 -> {
                    modifiedDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "modifiedDate",
                        "modifiedDate",
                        reader
                    )
                    mask = mask and 0xfffffbff.toInt()
                }

                11 -> {
                    encodingDataUri = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }

                12 -> {
                    thumbnailUri = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // Uses the constructor taking the thirteen properties plus an Int mask and a marker, the
        // signature Kotlin gives constructors with default arguments.
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<TemplateMakingState> =
            constructorRef ?: TemplateMakingState::class.java.getDeclaredConstructor(
                Template::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
            constructorRef = it
        }
        // A missing template throws missingProperty before anything is constructed; the
        // constructor then computes the default for each parameter whose mask bit is still set.
        return localConstructor.newInstance(
            template ?: throw Util.missingProperty("template", "template", reader),
            listScene,
            selectionSceneIndex,
            selectionElementIndex,
            isPopGallery,
            isPopKeyboard,
            isModified,
            projectId,
            projectTitle,
            createTime,
            modifiedDate,
            encodingDataUri,
            thumbnailUri,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * A null value throws before anything is written; callers that need null support wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TemplateMakingState?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order; whether null strings appear depends on the writer's
        // serializeNulls setting, and an omitted key reads back as its default instead of null.
        writer.beginObject()
        writer.name("template")
        templateAdapter.toJson(writer, value.template)
        writer.name("listScene")
        listOfSceneAdapter.toJson(writer, value.listScene)
        writer.name("selectionSceneIndex")
        intAdapter.toJson(writer, value.selectionSceneIndex)
        writer.name("selectionElementIndex")
        intAdapter.toJson(writer, value.selectionElementIndex)
        writer.name("isPopGallery")
        booleanAdapter.toJson(writer, value.isPopGallery)
        writer.name("isPopKeyboard")
        booleanAdapter.toJson(writer, value.isPopKeyboard)
        writer.name("isModified")
        booleanAdapter.toJson(writer, value.isModified)
        writer.name("projectId")
        nullableStringAdapter.toJson(writer, value.projectId)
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
        writer.endObject()
    }
}
