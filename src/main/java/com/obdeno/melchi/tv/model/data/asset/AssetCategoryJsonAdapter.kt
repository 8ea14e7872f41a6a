/*
 * Reads and writes AssetCategory as a JSON object with nine keys. It recurses into the children
 * list through a List<AssetCategory> adapter taken from the same Moshi instance. fromJson stores
 * each key it finds in a local and records which keys were present in a bit mask. It then passes
 * the values and the mask to a reflective constructor, so absent keys take the class's own
 * defaults. toJson writes all nine keys in a fixed order, and the only mutable state is the cached
 * constructor.
 */
package com.obdeno.melchi.tv.model.data.asset

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AssetCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<AssetCategory>() {
  /**
   * The position of each name is the index that selectName returns, so the when branches in
   * fromJson depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("seq", "title", "children",
      "priority", "levelDepth", "displayCols", "parentSeq", "rootSeq", "parentPriority")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "seq")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableListOfAssetCategoryAdapter: JsonAdapter<List<AssetCategory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AssetCategory::class.java),
      emptySet(), "children")

  @Volatile
  private var constructorRef: Constructor<AssetCategory>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AssetCategory").append(')') }

  override fun fromJson(reader: JsonReader): AssetCategory {
    var seq: Int? = null
    var title: String? = null
    var children: List<AssetCategory>? = null
    var priority: Int? = null
    var levelDepth: Int? = null
    var displayCols: Int? = null
    var parentSeq: Int? = null
    var rootSeq: Int? = null
    var parentPriority: Int? = null
    // Bit i stays set while key i is absent, and starting from -1 means every parameter is
    // defaulted unless its key is read. For example, JSON with only seq and title leaves
    // 0xfffffffc, so the other seven parameters get their defaults. An explicit JSON null still
    // clears the bit, which gives null rather than the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          seq = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          children = nullableListOfAssetCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          priority = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          levelDepth = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          displayCols = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          parentSeq = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          rootSeq = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          parentPriority = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This constructor takes the nine values, the int mask and a marker argument. It is looked up
    // once and cached in the volatile field, and concurrent first calls can only repeat the
    // lookup.
    val localConstructor: Constructor<AssetCategory> = this.constructorRef ?:
        AssetCategory::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        String::class.java, List::class.java, Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        seq,
        title,
        children,
        priority,
        levelDepth,
        displayCols,
        parentSeq,
        rootSeq,
        parentPriority,
        mask0,
        null
    )
  }

  /**
   * Null is rejected here; wrapping with nullSafe() handles null before this method is reached.
   */
  override fun toJson(writer: JsonWriter, value: AssetCategory?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seq")
    nullableIntAdapter.toJson(writer, value.seq)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("children")
    nullableListOfAssetCategoryAdapter.toJson(writer, value.children)
    writer.name("priority")
    nullableIntAdapter.toJson(writer, value.priority)
    writer.name("levelDepth")
    nullableIntAdapter.toJson(writer, value.levelDepth)
    writer.name("displayCols")
    nullableIntAdapter.toJson(writer, value.displayCols)
    writer.name("parentSeq")
    nullableIntAdapter.toJson(writer, value.parentSeq)
    writer.name("rootSeq")
    nullableIntAdapter.toJson(writer, value.rootSeq)
    writer.name("parentPriority")
    nullableIntAdapter.toJson(writer, value.parentPriority)
    writer.endObject()
  }
}
