/*
 * Converts Asset objects to and from JSON with Moshi, one property at a time. Reading walks the
 * object once and matches each key against a fixed option table. Each value goes to an adapter for
 * its type, and a bit mask records which keys appeared. The Asset is then built through its
 * reflective default-arguments constructor, so absent keys keep the class's own defaults. Writing
 * emits every key name in option-table order through the same adapters, and a cached constructor
 * reference is shared by all reads.
 */
package com.obdeno.melchi.tv.model.data.asset

import com.obdeno.melchi.tv.model.data.asset.color_filter.ColorFilterData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Needs a Moshi instance that can supply adapters for AssetFile, AssetStorePreview, AssetCategory,
 * LayerWithPreset, ColorFilterData and Asset itself; all lookups happen here, so a type Moshi
 * cannot handle fails when the adapter is created, not while parsing.
 */
class AssetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Asset>() {
    /**
     * The position of a name in this table is the index that selectName returns, and that index
     * picks both the when branch and the mask bit 1 shl index; for example "priority" is at index
     * 22 and clears bit 4194304. Reordering names without renumbering both would send values into
     * the wrong properties.
     */
    private val options = JsonReader.Options.of("assetId", "name", "description", "author", "isDownload",
        "downloadPercent", "isDownloading", "version", "isRecommend", "orderIndex", "thumbnails",
        "assetStorePreview", "category", "defaultExposed", "createdDate", "modifiedDate", "layersWithPreset",
        "colorFilter", "resourceFolder", "resourceFile", "dependItems", "totalDownloadPercent", "priority",
        "supportAspectRatios")

    /**
     * Adapters are shared between properties of the same type, so the last argument only names the
     * first user; this one also reads orderIndex.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "assetId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Used only for the five properties whose Asset types are non-null primitives; fromJson turns
     * a null from them into an error rather than storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "isDownload")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(),
        "downloadPercent")
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(),
        "version")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isRecommend")
    /**
     * List adapters are requested for MutableList, which is why toJson passes a copy made with
     * toMutableList.
     */
    private val nullableListOfAssetFileAdapter: JsonAdapter<MutableList<AssetFile>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, AssetFile::class.java), emptySet(), "thumbnails")
    private val nullableListOfAssetStorePreviewAdapter: JsonAdapter<MutableList<AssetStorePreview>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, AssetStorePreview::class.java),
            emptySet(), "assetStorePreview")
    private val nullableAssetCategoryAdapter: JsonAdapter<AssetCategory?> = moshi.adapter(AssetCategory::class.java,
        emptySet(), "category")
    private val nullableListOfLayerWithPresetAdapter: JsonAdapter<MutableList<LayerWithPreset>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, LayerWithPreset::class.java),
            emptySet(), "layersWithPreset")
    private val nullableColorFilterDataAdapter: JsonAdapter<ColorFilterData?> = moshi.adapter(ColorFilterData::class.java,
        emptySet(), "colorFilter")
    /**
     * dependItems holds further Asset objects, so a dependency tree is read recursively through
     * Moshi's Asset adapter, as deep as the JSON nests.
     */
    private val nullableListOfAssetAdapter: JsonAdapter<MutableList<Asset>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Asset::class.java), emptySet(), "dependItems")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "priority")
    private val nullableListOfStringAdapter: JsonAdapter<MutableList<String>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(),
            "supportAspectRatios")

    @Volatile
    private var constructorRef: Constructor<Asset>? = null

    /**
     * The capacity 27 is exactly the length of the result: 21 characters of prefix, 5 for Asset
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Asset").append(')')
    }

    /**
     * Reads one JSON object into an Asset. Locals start at placeholder values, and only keys
     * actually present overwrite them and clear their bits, so the constructor can tell an absent
     * key from one given as null. A key repeated in the object is read again, and the later value
     * wins.
     */
    override fun fromJson(reader: JsonReader): Asset {
        var assetId: Int? = null
        var name: String? = null
        var description: String? = null
        var author: String? = null
        // These primitive placeholders never reach Asset when their key is absent, because the bit
        // that is still set makes the constructor use its own default instead.
        var isDownload: Boolean = false
        var downloadPercent: Float = 0f
        var isDownloading: Boolean = false
        var version: Float? = null
        var isRecommend: Boolean? = null
        var orderIndex: Int? = null
        var thumbnails: MutableList<AssetFile>? = null
        var assetStorePreview: MutableList<AssetStorePreview>? = null
        var category: AssetCategory? = null
        var defaultExposed: Boolean? = null
        var createdDate: String? = null
        var modifiedDate: String? = null
        var layersWithPreset: MutableList<LayerWithPreset>? = null
        var colorFilter: ColorFilterData? = null
        var resourceFolder: String? = null
        var resourceFile: String? = null
        var dependItems: MutableList<Asset>? = null
        var totalDownloadPercent: Float = 0f
        var priority: Int = 0
        var supportAspectRatios: MutableList<String>? = null
        // Each property read clears its bit; the synthetic constructor applies defaults for bits still set
        var mask0 = -1
        // beginObject throws unless the next token starts an object, so a JSON array or a bare
        // null fails here.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, or -1 for a key not in
            // the table.
            when (reader.selectName(options)) {
                0 -> {

                    // An explicit JSON null is stored and still clears the bit, so {"name": null}
                    // gives a null name even where the class default is something else.
                    assetId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1).inv()
                }

                1 -> {

                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2).inv()
                }

                2 -> {

                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4).inv()
                }

                3 -> {

                    author = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8).inv()
                }

                4 -> {
                    // For the non-null properties, a null result is reported as an error naming
                    // the property and the reader's path, with no fallback to the default.
                    isDownload = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isDownload",
                        "isDownload",
                        reader
                    )
                    mask0 = mask0 and (16).inv()
                }
                5 -> {
                    downloadPercent = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "downloadPercent",
                        "downloadPercent",
                        reader
                    )
                    mask0 = mask0 and (32).inv()
                }
                6 -> {
                    isDownloading = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isDownloading",
                        "isDownloading",
                        reader
                    )
                    mask0 = mask0 and (64).inv()
                }

                7 -> {

                    version = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (128).inv()
                }

                8 -> {

                    isRecommend = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (256).inv()
                }

                9 -> {

                    orderIndex = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (512).inv()
                }

                10 -> {

                    thumbnails = nullableListOfAssetFileAdapter.fromJson(reader)
                    mask0 = mask0 and (1024).inv()
                }

                11 -> {

                    assetStorePreview = nullableListOfAssetStorePreviewAdapter.fromJson(reader)
                    mask0 = mask0 and (2048).inv()
                }

                12 -> {

                    category = nullableAssetCategoryAdapter.fromJson(reader)
                    mask0 = mask0 and (4096).inv()
                }

                13 -> {

                    defaultExposed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (8192).inv()
                }

                14 -> {

                    createdDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16384).inv()
                }

                15 -> {

                    modifiedDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32768).inv()
                }

                16 -> {

                    layersWithPreset = nullableListOfLayerWithPresetAdapter.fromJson(reader)
                    mask0 = mask0 and (65536).inv()
                }

                17 -> {

                    colorFilter = nullableColorFilterDataAdapter.fromJson(reader)
                    mask0 = mask0 and (131072).inv()
                }

                18 -> {

                    resourceFolder = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (262144).inv()
                }

                19 -> {

                    resourceFile = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (524288).inv()
                }

                20 -> {

                    // Each element is a full Asset, so a malformed nested dependency fails the
                    // whole outer read.
                    dependItems = nullableListOfAssetAdapter.fromJson(reader)
                    mask0 = mask0 and (1048576).inv()
                }

                21 -> {

                    totalDownloadPercent = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalDownloadPercent",
                        "totalDownloadPercent",
                        reader
                    )
                    mask0 = mask0 and (2097152).inv()
                }

                22 -> {

                    priority =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority", reader)
                    mask0 = mask0 and (4194304).inv()
                }

                23 -> {

                    supportAspectRatios = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8388608).inv()
                }

                -1 -> {

                    // An unknown key is dropped together with its entire value, nested objects
                    // included, and the mask is left unchanged, so extra fields never fail the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looks up the Kotlin default-arguments constructor: the 24 property types in declaration
        // order, then an Int mask and the marker type. After the first call, the cached reference
        // is reused.
        val localConstructor: Constructor<Asset> = this.constructorRef ?:
        (Asset::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            Float::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Float::class.javaObjectType,
            Boolean::class.javaObjectType, Int::class.javaObjectType, MutableList::class.java,
            MutableList::class.java, AssetCategory::class.java, Boolean::class.javaObjectType,
            String::class.java, String::class.java, MutableList::class.java, ColorFilterData::class.java,
            String::class.java, String::class.java, MutableList::class.java,
            Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, MutableList::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        })

        // Arguments must follow the constructor's property order. Example: an object holding only
        // assetId and priority gives mask0 = -1 and inv(1) and inv(4194304), so bits 0 and 22 are
        // clear and every other property takes its declared default. The trailing null fills the
        // marker slot, and an exception thrown inside Asset's constructor surfaces wrapped in an
        // InvocationTargetException.
        return localConstructor.newInstance(
            assetId,
            name,
            description,
            author,
            isDownload,
            downloadPercent,
            isDownloading,
            version,
            isRecommend,
            orderIndex,
            thumbnails,
            assetStorePreview,
            category,
            defaultExposed,
            createdDate,
            modifiedDate,
            layersWithPreset,
            colorFilter,
            resourceFolder,
            resourceFile,
            dependItems,
            totalDownloadPercent,
            priority,
            supportAspectRatios,
            mask0,
            null
        )
    }

    /**
     * Writes every property under the same key names that fromJson accepts and in the same order,
     * so the output can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: Asset?) {
        // Null properties inside the object are handled by the nullable adapters; only a null
        // Asset itself is refused here.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assetId")
        // Nullable adapters write a JSON null for a null property; whether the key then appears at
        // all depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.assetId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("author")
        nullableStringAdapter.toJson(writer, value.author)
        writer.name("isDownload")
        // Primitive properties are always written with a concrete value, so false and 0 appear
        // even when they equal the defaults.
        booleanAdapter.toJson(writer, value.isDownload)
        writer.name("downloadPercent")
        floatAdapter.toJson(writer, value.downloadPercent)
        writer.name("isDownloading")
        booleanAdapter.toJson(writer, value.isDownloading)
        writer.name("version")
        nullableFloatAdapter.toJson(writer, value.version)
        writer.name("isRecommend")
        nullableBooleanAdapter.toJson(writer, value.isRecommend)
        writer.name("orderIndex")
        nullableIntAdapter.toJson(writer, value.orderIndex)
        writer.name("thumbnails")
        // toMutableList makes a fresh list to satisfy the adapter's MutableList type; a null list
        // skips the copy and is written as null.
        nullableListOfAssetFileAdapter.toJson(writer, value.thumbnails?.toMutableList())
        writer.name("assetStorePreview")
        nullableListOfAssetStorePreviewAdapter.toJson(writer, value.assetStorePreview?.toMutableList())
        writer.name("category")
        nullableAssetCategoryAdapter.toJson(writer, value.category)
        writer.name("defaultExposed")
        nullableBooleanAdapter.toJson(writer, value.defaultExposed)
        writer.name("createdDate")
        nullableStringAdapter.toJson(writer, value.createdDate)
        writer.name("modifiedDate")
        nullableStringAdapter.toJson(writer, value.modifiedDate)
        writer.name("layersWithPreset")
        nullableListOfLayerWithPresetAdapter.toJson(writer, value.layersWithPreset?.toMutableList())
        writer.name("colorFilter")
        nullableColorFilterDataAdapter.toJson(writer, value.colorFilter)
        writer.name("resourceFolder")
        nullableStringAdapter.toJson(writer, value.resourceFolder)
        writer.name("resourceFile")
        nullableStringAdapter.toJson(writer, value.resourceFile)
        writer.name("dependItems")
        // Each dependency is written through Moshi's Asset adapter, recursing into its own
        // dependItems in turn.
        nullableListOfAssetAdapter.toJson(writer, value.dependItems?.toMutableList())
        writer.name("totalDownloadPercent")
        floatAdapter.toJson(writer, value.totalDownloadPercent)
        writer.name("priority")
        intAdapter.toJson(writer, value.priority)
        writer.name("supportAspectRatios")
        nullableListOfStringAdapter.toJson(writer, value.supportAspectRatios?.toMutableList())
        // Closes the object opened above; every name written must be followed by a value before
        // this call, or the writer rejects it.
        writer.endObject()
    }
}
