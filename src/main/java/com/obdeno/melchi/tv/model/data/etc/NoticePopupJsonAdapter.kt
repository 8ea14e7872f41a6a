/*
 * Converts NoticePopup objects to and from JSON objects with Moshi. fromJson reads the eight known
 * keys into locals through three delegate adapters and skips every other key. It then builds the
 * object through a reflective constructor that also takes a bitmask saying which defaulted
 * parameters to fill in. toJson writes the same eight keys in a fixed order. The constructor
 * lookup is cached in constructorRef, filled on the first parse and shared by later calls.
 */
package com.obdeno.melchi.tv.model.data.etc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NoticePopupJsonAdapter(moshi: Moshi) : JsonAdapter<NoticePopup>() {
    /**
     * The order of these names fixes the index selectName returns, so the when branches 0 to 7 in
     * fromJson must follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", 
            "duration", "imageUrl", "exposed", "createdAt", "updatedAt", 
            "linkUrl", "noMoreClickedTome")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * The boxed Long type lets updatedAt hold a JSON null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "updatedAt")

    /**
     * This adapter is for the primitive long; fromJson adds its own null check that names the
     * property in the error.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "noMoreClickedTome")

    /**
     * Volatile so a constructor found on one thread is visible to others; two threads racing here
     * only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NoticePopup>? = null

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("NoticePopup").append(')')
        }

    override fun fromJson(reader: JsonReader): NoticePopup {
        var title: String? = null
        var duration: String? = null
        var imageUrl: String? = null
        var exposed: String? = null
        var createdAt: String? = null
        var updatedAt: Long? = null
        var linkUrl: String? = null
        var noMoreClickedTome: Long = 0
        // All bits start set, meaning every defaulted parameter takes its default; only bit 7
        // (0x80, the eighth parameter) is ever cleared. If noMoreClickedTome is absent, mask0
        // stays -1 and NoticePopup's default is used rather than the 0 above.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for any name not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    duration = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    exposed = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    updatedAt = nullableLongAdapter.fromJson(reader)
                }
                6 -> {
                    linkUrl = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    // A JSON null here fails the whole parse with a JsonDataException rather than
                    // leaving 0.
                    noMoreClickedTome = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noMoreClickedTome",
                            "noMoreClickedTome", reader)
                    // Mark the default-valued property as explicitly set.
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
            }
        }
        // Consumes the closing brace; keys never seen leave their locals null.
        reader.endObject()
        // Synthetic constructor that applies defaults for properties whose mask bit is still set.
        val localConstructor: Constructor<NoticePopup> = this.constructorRef
                ?: NoticePopup::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Arguments follow the parameter order of the lookup above; the trailing null fills the
        // marker parameter.
        return localConstructor.newInstance(
            title,
            duration,
            imageUrl,
            exposed,
            createdAt,
            updatedAt,
            linkUrl,
            noMoreClickedTome,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: NoticePopup?) {
        if (value == null) {
            // Null is rejected here; a nullSafe wrapper is what handles it.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are written even when their values are null; whether nulls appear in the
        // output depends on the writer's settings.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("duration")
        nullableStringAdapter.toJson(writer, value.duration)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("exposed")
        nullableStringAdapter.toJson(writer, value.exposed)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("updatedAt")
        nullableLongAdapter.toJson(writer, value.updatedAt)
        writer.name("linkUrl")
        nullableStringAdapter.toJson(writer, value.linkUrl)
        writer.name("noMoreClickedTome")
        longAdapter.toJson(writer, value.noMoreClickedTome)
        writer.endObject()
    }
}
