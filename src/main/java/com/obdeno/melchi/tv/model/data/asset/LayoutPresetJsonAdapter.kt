/*
 * Converts LayoutPreset to and from a JSON object with Moshi. fromJson fills one nullable local
 * per property while walking the object's keys, and builds the preset only after the closing
 * brace, so all twelve keys are required. toJson writes the same twelve keys in the same order.
 * Conversion of each value is handed to one of four adapters obtained from the Moshi instance when
 * the adapter is constructed.
 */
package com.obdeno.melchi.tv.model.data.asset

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance must be able to supply Int, Float, String and List<Float> adapters; each is
 * looked up once here and reused for every read and write.
 */
class LayoutPresetJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<LayoutPreset>() {
	/**
	 * selectName returns the position of a key in this list, so the indices in fromJson's when
	 * branches depend on this exact order; for example "hRes" yields 2 and "translateList" yields
	 * 11.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
			"assetId", "anchorList", "hRes", "vRes", "name", "opacity", "rType", "rotateList", "scaleList",
			"targetHeight", "targetWidth", "translateList"
	)

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "assetId")

	/**
	 * The element type is the boxed Float because a List holds objects, not primitive floats.
	 */
	private val listOfFloatAdapter: JsonAdapter<List<Float>> = moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType), emptySet(), "anchorList")

	private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "hRes")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

	override fun toString(): String = "GeneratedJsonAdapter(LayoutPreset)"

	/**
	 * Fails at the first explicit JSON null with unexpectedNull, and after the object ends fails
	 * on any absent key with missingProperty; a key repeated in the input keeps its last value.
	 */
	override fun fromJson(reader: JsonReader): LayoutPreset {
		var assetId: Int? = null
		var anchorList: List<Float>? = null
		var hRes: Float? = null
		var vRes: Float? = null
		var name: String? = null
		var opacity: Float? = null
		var rType: String? = null
		var rotateList: List<Float>? = null
		var scaleList: List<Float>? = null
		var targetHeight: Float? = null
		var targetWidth: Float? = null
		var translateList: List<Float>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> assetId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId", "assetId", reader)
				1 -> anchorList = listOfFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anchorList", "anchorList", reader)
				2 -> hRes = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hRes", "hRes", reader)
				3 -> vRes = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vRes", "vRes", reader)
				4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
				5 -> opacity = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opacity", "opacity", reader)
				6 -> rType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rType", "rType", reader)
				7 -> rotateList = listOfFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rotateList", "rotateList", reader)
				8 -> scaleList = listOfFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scaleList", "scaleList", reader)
				9 -> targetHeight = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetHeight", "targetHeight", reader)
				10 -> targetWidth = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetWidth", "targetWidth", reader)
				11 -> translateList = listOfFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("translateList", "translateList", reader)
				-1 -> {
					// A key not in options, such as an extra "id", is skipped together with its
					// whole value, nested arrays or objects included, so reading resumes at the
					// next key.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		// Missing keys are checked only here, after endObject, so the order of keys in the input
		// does not matter.
		reader.endObject()
		return LayoutPreset(
				assetId = assetId ?: throw Util.missingProperty("assetId", "assetId", reader),
				anchorList = anchorList ?: throw Util.missingProperty("anchorList", "anchorList", reader),
				hRes = hRes ?: throw Util.missingProperty("hRes", "hRes", reader),
				vRes = vRes ?: throw Util.missingProperty("vRes", "vRes", reader),
				name = name ?: throw Util.missingProperty("name", "name", reader),
				opacity = opacity ?: throw Util.missingProperty("opacity", "opacity", reader),
				rType = rType ?: throw Util.missingProperty("rType", "rType", reader),
				rotateList = rotateList ?: throw Util.missingProperty("rotateList", "rotateList", reader),
				scaleList = scaleList ?: throw Util.missingProperty("scaleList", "scaleList", reader),
				targetHeight = targetHeight ?: throw Util.missingProperty("targetHeight", "targetHeight", reader),
				targetWidth = targetWidth ?: throw Util.missingProperty("targetWidth", "targetWidth", reader),
				translateList = translateList ?: throw Util.missingProperty("translateList", "translateList", reader),
		)
	}

	/**
	 * Null is rejected here rather than written; callers that need null output wrap this adapter
	 * with nullSafe().
	 */
	override fun toJson(writer: JsonWriter, value: LayoutPreset?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Every property is written, so this output always carries all twelve keys that fromJson
		// requires.
		writer.beginObject()
		writer.name("assetId")
		intAdapter.toJson(writer, value.assetId)
		writer.name("anchorList")
		listOfFloatAdapter.toJson(writer, value.anchorList)
		writer.name("hRes")
		floatAdapter.toJson(writer, value.hRes)
		writer.name("vRes")
		floatAdapter.toJson(writer, value.vRes)
		writer.name("name")
		stringAdapter.toJson(writer, value.name)
		writer.name("opacity")
		floatAdapter.toJson(writer, value.opacity)
		writer.name("rType")
		stringAdapter.toJson(writer, value.rType)
		writer.name("rotateList")
		listOfFloatAdapter.toJson(writer, value.rotateList)
		writer.name("scaleList")
		listOfFloatAdapter.toJson(writer, value.scaleList)
		writer.name("targetHeight")
		floatAdapter.toJson(writer, value.targetHeight)
		writer.name("targetWidth")
		floatAdapter.toJson(writer, value.targetWidth)
		writer.name("translateList")
		listOfFloatAdapter.toJson(writer, value.translateList)
		writer.endObject()
	}
}
