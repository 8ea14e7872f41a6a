/*
 * Converts FaqResponse to and from JSON with Moshi, delegating each field to its own nullable
 * adapter. Reading records which fields were present in a bitmask, then builds the object through
 * the reflective defaults constructor, so absent fields take their declared defaults. That
 * constructor is looked up once and cached. Writing always emits both names, nulls included.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.etc.Faq
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class FaqResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FaqResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("totalCount", "faqs")
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "totalCount")
  private val nullableListOfFaqAdapter: JsonAdapter<List<Faq>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Faq::class.java), emptySet(),
      "faqs")

  @Volatile
  private var constructorRef: Constructor<FaqResponse>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("FaqResponse").append(')') }

  override fun fromJson(reader: JsonReader): FaqResponse {
    var totalCount: Int? = null
    var faqs: List<Faq>? = null
    // A set bit means the field was absent: bit 0 is totalCount and bit 1 is faqs. For example,
    // JSON with only faqs leaves the mask at 0xfffffffd, so totalCount takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // The returned index is the field's position in options; -1 means an unlisted name.
      when (reader.selectName(options)) {
        0 -> {
          // totalCount
          totalCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // faqs
          faqs = nullableListOfFaqAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The volatile field is read once; two racing threads may each look up the constructor, which
    // only repeats the work.
    val localConstructorRef = this.constructorRef
    return if (localConstructorRef == null) {
      // The two field types, the int mask and the marker match the constructor Kotlin generates
      // for default arguments.
      val constructorRef =
          FaqResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
      constructorRef.newInstance(
          totalCount,
          faqs,
          mask0,
          null
      )
    } else {
      localConstructorRef.newInstance(
          totalCount,
          faqs,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: FaqResponse?) {
    // A null value is rejected here rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalCount")
    nullableIntAdapter.toJson(writer, value.totalCount)
    writer.name("faqs")
    nullableListOfFaqAdapter.toJson(writer, value.faqs)
    writer.endObject()
  }
}
