/*
 * Converts between JSON objects and Template instances with Moshi's streaming reader and writer.
 * Reading matches each key against a fixed name table and hands each value to a per-type adapter
 * built once from the Moshi instance. A bit mask records which defaultable properties actually
 * arrived. After the object ends, required properties are checked and Template's defaults-aware
 * synthetic constructor is called through reflection; the looked-up constructor is cached in a
 * volatile field. Writing emits every property under the same keys, through the same adapters.
 */
package com.obdeno.melchi.tv.model.data.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All member adapters are resolved when the instance is built, so the given Moshi must be able to
 * supply adapters for Preview, WebFile and Scene, or Moshi throws during construction.
 */
class TemplateJsonAdapter(moshi: Moshi) : JsonAdapter<Template>() {
    /**
     * A name's position is the index selectName returns, and that index also picks the fromJson
     * branch, the mask bit and the constructor argument slot. Inserting or reordering a name means
     * shifting all three together; for example "preview" sits at index 17, so its branch clears
     * bit 17 and it is the eighteenth constructor argument.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "templateId",
        "categoryId",
        "countBookmark",
        "countEncoded",
        "countShared",
        "countDownloaded",
        "countComment",
        "countMyProject",
        "isMyBookmarking",
        "isMyShared",
        "createdDate",
        "creatorName",
        "modifiedDate",
        "description",
        "templateName",
        "templateWidth",
        "templateHeight",
        "preview",
        "dataFile",
        "appListThumbnail",
        "dependOnFonts",
        "duration",
        "frameRate",
        "inPoint",
        "outPoint",
        "lottieVersion",
        "resultType",
        "scenes",
        "bgmDataUri",
        "listAlphaVideoName",
        "isMakingThumbnails"
    )

    /**
     * The trailing name is only what Moshi reports if the lookup fails. This one non-null String
     * adapter is shared by templateId, categoryId, creatorName, description and templateName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "templateId")

    /**
     * Asking for the primitive class gives the non-null int adapter, shared by all eight Int count
     * and size properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "countBookmark")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isMyBookmarking")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "createdDate")

    private val nullablePreviewAdapter: JsonAdapter<Preview?> = moshi.adapter(Preview::class.java,
        emptySet(), "preview")

    private val nullableWebFileAdapter: JsonAdapter<WebFile?> = moshi.adapter(WebFile::class.java,
        emptySet(), "dataFile")

    private val listOfWebFileAdapter: JsonAdapter<List<WebFile>> = moshi.adapter(Types.newParameterizedType(List::class.java, WebFile::class.java),
        emptySet(), "dependOnFonts")

    /**
     * The boxed Double class yields an adapter that accepts JSON null, shared by duration,
     * frameRate, inPoint and outPoint.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(), "duration")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "lottieVersion")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "resultType")

    private val listOfSceneAdapter: JsonAdapter<List<Scene>> = moshi.adapter(Types.newParameterizedType(List::class.java, Scene::class.java),
        emptySet(), "scenes")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "listAlphaVideoName")


    @Volatile
    private var constructorRef: Constructor<Template>? = null

    /**
     * The capacity of 30 is the exact result length: 21 characters for the prefix, 8 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Template").append(')')
    }

    /**
     * Reads one JSON object in a single pass, keeping every property in a local until the end.
     * Nothing is validated for absence until the constructor call, so a required key may appear
     * anywhere in the object, and a repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): Template {
        var mask = 0xffffffff.toInt() //a set bit means the parameter at that index keeps its default value
        var templateId: String? = null
        var categoryId: String? = null
        var countBookmark: Int? = null
        var countEncoded: Int? = null
        var countShared: Int? = null
        var countDownloaded: Int? = null
        var countComment: Int? = null
        var countMyProject: Int? = null
        var isMyBookmarking: Boolean? = null
        var isMyShared: Boolean? = null
        var createdDate: Long? = null
        var creatorName: String? = null
        var modifiedDate: Long? = null
        var description: String? = null
        var templateName: String? = null
        var templateWidth: Int? = null
        var templateHeight: Int? = null
        var preview: Preview? = null
        var dataFile: WebFile? = null
        var appListThumbnail: WebFile? = null
        var dependOnFonts: List<WebFile>? = null
        var duration: Double? = null
        var frameRate: Double? = null
        var inPoint: Double? = null
        var outPoint: Double? = null
        var lottieVersion: String? = null
        var resultType: Int? = null
        var scenes: List<Scene>? = null
        var bgmDataUri: String? = null
        var listAlphaVideoName: List<String>? = null
        // When the key is absent, bit 30 stays set, so the constructor substitutes Template's own
        // default and this false is never used.
        var isMakingThumbnails: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for any key not in options; both the name and its
                    // whole value, nested or not, are skipped so unknown keys never fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    templateId = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required key fails at once, naming the property
                    // and the reader's path. A key that is simply absent is caught later by
                    // missingProperty.
                    templateId ?: throw Util.unexpectedNull("templateId", "templateId", reader)
                }
                1 -> {
                    categoryId = stringAdapter.fromJson(reader)
                    categoryId ?: throw Util.unexpectedNull("categoryId", "categoryId", reader)
                }
                2 -> countBookmark = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countBookmark", "countBookmark", reader)
                3 -> countEncoded = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countEncoded", "countEncoded", reader)
                4 -> countShared = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countShared", "countShared", reader)
                5 -> countDownloaded = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countDownloaded", "countDownloaded", reader)
                6 -> countComment = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countComment", "countComment", reader)
                7 -> countMyProject = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countMyProject", "countMyProject", reader)
                8 -> isMyBookmarking = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMyBookmarking", "isMyBookmarking", reader)
                9 -> isMyShared = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMyShared", "isMyShared", reader)
                10 -> createdDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdDate", "createdDate", reader)
                11 -> creatorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creatorName", "creatorName", reader)
                12 -> modifiedDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifiedDate", "modifiedDate", reader)
                13 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                14 -> templateName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("templateName", "templateName", reader)
                15 -> templateWidth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("templateWidth", "templateWidth", reader)
                16 -> templateHeight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("templateHeight", "templateHeight", reader)
                17 -> {
                    preview = nullablePreviewAdapter.fromJson(reader)
                    // 0xfffdffff has only bit 17 cleared, so the AND marks preview as supplied.
                    // This happens even when the JSON value is null, so an explicit null takes
                    // precedence over Template's default.
                    mask = mask and 0xfffdffff.toInt()
                }
                18 -> {
                    dataFile = nullableWebFileAdapter.fromJson(reader)
                    mask = mask and 0xfffbffff.toInt()
                }
                19 -> {
                    appListThumbnail = nullableWebFileAdapter.fromJson(reader)
                    mask = mask and 0xfff7ffff.toInt()
                }
                // An empty array is accepted as an empty list, but an explicit null throws.
                20 -> dependOnFonts = listOfWebFileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dependOnFonts", "dependOnFonts", reader)
                21 -> {
                    duration = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffdfffff.toInt()
                }
                22 -> {
                    frameRate = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffbfffff.toInt()
                }
                23 -> {
                    inPoint = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xff7fffff.toInt()
                }
                24 -> {
                    outPoint = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfeffffff.toInt()
                }
                25 -> {
                    lottieVersion = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfdffffff.toInt()
                }
                26 -> {
                    resultType = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfbffffff.toInt()
                }
                27 -> scenes = listOfSceneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenes", "scenes", reader)
                28 -> {
                    bgmDataUri = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xefffffff.toInt()
                }
                29 -> {
                    // Unlike the other defaultable properties, an explicit null here throws. When
                    // the key is absent, bit 29 stays set and Template's default applies.
                    listAlphaVideoName = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("listAlphaVideoName", "listAlphaVideoName", reader)
                    mask = mask and 0xdfffffff.toInt()
                }
                30 -> {
                    // 0xbfffffff clears bit 30, so a value present in the JSON, including false,
                    // replaces the default.
                    isMakingThumbnails = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMakingThumbnails", "isMakingThumbnails", reader)
                    mask = mask and 0xbfffffff.toInt()
                }
            }
        }

        // Consumes the closing brace before construction, so that even when a required property is
        // missing, the error is raised with the reader already past this object.
        reader.endObject()
        val localConstructorRef = constructorRef
        // The argument list holds the 31 property types in options order, then two boxed Booleans
        // for two further parameters that have no JSON key, two Int masks, and the marker class.
        // Primitive versus boxed types must match the declaration exactly, or
        // getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor = localConstructorRef ?: Template::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
            Long::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Preview::class.java, WebFile::class.java, WebFile::class.java,
            List::class.java, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
            Double::class.javaObjectType, String::class.java, Int::class.javaObjectType, List::class.java,
            String::class.java, List::class.java, Boolean::class.javaPrimitiveType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it //Kotlin generates a synthetic constructor when defaults are used.
        }
        // The first mask covers parameters 0 to 31 and the second covers 32 onward. Bit 31 is
        // never cleared and the second mask is all ones, so both extra Boolean parameters receive
        // Template's defaults and the nulls passed for them are ignored. Required values are
        // checked in argument order, and the first absent one throws missingProperty. Worked case:
        // if duration is the only optional key present, the mask passed is 0xffdfffff.
        return localConstructor.newInstance(
            templateId ?: throw Util.missingProperty("templateId", "templateId", reader),
            categoryId ?: throw Util.missingProperty("categoryId", "categoryId", reader),
            countBookmark ?: throw Util.missingProperty("countBookmark", "countBookmark", reader),
            countEncoded ?: throw Util.missingProperty("countEncoded", "countEncoded", reader),
            countShared ?: throw Util.missingProperty("countShared", "countShared", reader),
            countDownloaded ?: throw Util.missingProperty("countDownloaded", "countDownloaded", reader),
            countComment ?: throw Util.missingProperty("countComment", "countComment", reader),
            countMyProject ?: throw Util.missingProperty("countMyProject", "countMyProject", reader),
            isMyBookmarking ?: throw Util.missingProperty("isMyBookmarking", "isMyBookmarking", reader),
            isMyShared ?: throw Util.missingProperty("isMyShared", "isMyShared", reader),
            createdDate ?: throw Util.missingProperty("createdDate", "createdDate", reader),
            creatorName ?: throw Util.missingProperty("creatorName", "creatorName", reader),
            modifiedDate ?: throw Util.missingProperty("modifiedDate", "modifiedDate", reader),
            description ?: throw Util.missingProperty("description", "description", reader),
            templateName ?: throw Util.missingProperty("templateName", "templateName", reader),
            templateWidth ?: throw Util.missingProperty("templateWidth", "templateWidth", reader),
            templateHeight ?: throw Util.missingProperty("templateHeight", "templateHeight", reader),
            preview,
            dataFile,
            appListThumbnail,
            dependOnFonts ?: throw Util.missingProperty("dependOnFonts", "dependOnFonts", reader),
            duration,
            frameRate,
            inPoint,
            outPoint,
            lottieVersion,
            resultType,
            scenes ?: throw Util.missingProperty("scenes", "scenes", reader),
            bgmDataUri,
            listAlphaVideoName,
            isMakingThumbnails,
            null,
            null,
            mask,
            0xffffffff.toInt(), //1111 1111 1111 1111 1111 1111 1111 1111
            null
        )
    }

    /**
     * The adapter itself does not accept null; a nullable Template needs the nullSafe wrapper,
     * which handles null before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value: Template?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all 31 properties in options order, so fromJson reads the output back with the
        // same names. Null values of the nullable properties go to their adapters, which emit JSON
        // null; whether the key itself is kept depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("templateId")
        stringAdapter.toJson(writer, value.templateId)
        writer.name("categoryId")
        stringAdapter.toJson(writer, value.categoryId)
        writer.name("countBookmark")
        intAdapter.toJson(writer, value.countBookmark)
        writer.name("countEncoded")
        intAdapter.toJson(writer, value.countEncoded)
        writer.name("countShared")
        intAdapter.toJson(writer, value.countShared)
        writer.name("countDownloaded")
        intAdapter.toJson(writer, value.countDownloaded)
        writer.name("countComment")
        intAdapter.toJson(writer, value.countComment)
        writer.name("countMyProject")
        intAdapter.toJson(writer, value.countMyProject)
        writer.name("isMyBookmarking")
        booleanAdapter.toJson(writer, value.isMyBookmarking)
        writer.name("isMyShared")
        booleanAdapter.toJson(writer, value.isMyShared)
        writer.name("createdDate")
        longAdapter.toJson(writer, value.createdDate)
        writer.name("creatorName")
        stringAdapter.toJson(writer, value.creatorName)
        writer.name("modifiedDate")
        longAdapter.toJson(writer, value.modifiedDate)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("templateName")
        stringAdapter.toJson(writer, value.templateName)
        writer.name("templateWidth")
        intAdapter.toJson(writer, value.templateWidth)
        writer.name("templateHeight")
        intAdapter.toJson(writer, value.templateHeight)
        writer.name("preview")
        nullablePreviewAdapter.toJson(writer, value.preview)
        writer.name("dataFile")
        nullableWebFileAdapter.toJson(writer, value.dataFile)
        writer.name("appListThumbnail")
        nullableWebFileAdapter.toJson(writer, value.appListThumbnail)
        writer.name("dependOnFonts")
        listOfWebFileAdapter.toJson(writer, value.dependOnFonts)
        writer.name("duration")
        nullableDoubleAdapter.toJson(writer, value.duration)
        writer.name("frameRate")
        nullableDoubleAdapter.toJson(writer, value.frameRate)
        writer.name("inPoint")
        nullableDoubleAdapter.toJson(writer, value.inPoint)
        writer.name("outPoint")
        nullableDoubleAdapter.toJson(writer, value.outPoint)
        writer.name("lottieVersion")
        nullableStringAdapter.toJson(writer, value.lottieVersion)
        writer.name("resultType")
        nullableIntAdapter.toJson(writer, value.resultType)
        writer.name("scenes")
        listOfSceneAdapter.toJson(writer, value.scenes)
        writer.name("bgmDataUri")
        nullableStringAdapter.toJson(writer, value.bgmDataUri)
        writer.name("listAlphaVideoName")
        listOfStringAdapter.toJson(writer, value.listAlphaVideoName)
        writer.name("isMakingThumbnails")
        // No properties are written for the two extra Boolean constructor parameters, so on a
        // round trip they come back as Template's defaults.
        booleanAdapter.toJson(writer, value.isMakingThumbnails)
        writer.endObject()
    }

}
