/*
 * Reads and writes Scene as a JSON object with four keys. fromJson collects each value into a
 * nullable local and checks that the three required values arrived. It then builds the Scene
 * through Kotlin's default-argument constructor, so an absent thumbnailUri gets its declared
 * default. That constructor is found by reflection and cached in constructorRef, and toJson writes
 * all four keys in a fixed order.
 */
package com.obdeno.melchi.tv.model.data.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SceneJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Scene>() {
  /**
   * Positions 0 to 3 in this list are the indexes selectName returns to the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("elements",
      "previewFrame", "sceneIndex", "thumbnailUri")

  private val listOfElementAdapter: JsonAdapter<List<Element>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Element::class.java), emptySet(),
      "elements")

  /**
   * One Int adapter serves both previewFrame and sceneIndex.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "previewFrame")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "thumbnailUri")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; two threads that race
   * may both look it up and store the same result.
   */
  @Volatile
  private var constructorRef: Constructor<Scene>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Scene").append(')')
  }

  override fun fromJson(reader: JsonReader): Scene {
    var elements: List<Element>? = null
    var previewFrame: Int? = null
    var sceneIndex: Int? = null
    var thumbnailUri: String? = null
    // Bits still set mark parameters that take their default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field fails at once, while an absent key is only caught after
        // the loop.
        0 -> elements = listOfElementAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("elements", "elements", reader)
        1 -> previewFrame = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("previewFrame", "previewFrame", reader)
        2 -> sceneIndex = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sceneIndex", "sceneIndex", reader)
        3 -> {
          thumbnailUri = nullableStringAdapter.fromJson(reader)
          // Clears bit 3, the fourth parameter: -1 becomes -9, so the constructor uses the value
          // read, even null, instead of the default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types are the four Scene fields followed by the Int mask and the marker
    // argument, which together select the defaults constructor.
    val localConstructor: Constructor<Scene> = this.constructorRef
        ?: Scene::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        elements ?: throw Util.missingProperty("elements", "elements", reader),
        previewFrame ?: throw Util.missingProperty("previewFrame", "previewFrame", reader),
        sceneIndex ?: throw Util.missingProperty("sceneIndex", "sceneIndex", reader),
        thumbnailUri,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Scene?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("elements")
    listOfElementAdapter.toJson(writer, value.elements)
    writer.name("previewFrame")
    intAdapter.toJson(writer, value.previewFrame)
    writer.name("sceneIndex")
    intAdapter.toJson(writer, value.sceneIndex)
    writer.name("thumbnailUri")
    nullableStringAdapter.toJson(writer, value.thumbnailUri)
    writer.endObject()
  }
}
