/*
 * Stand-in for the app's content servers (template store, asset store, notice center), which cannot be reached
 * here: a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) serving the hand-made catalogue kept as plain
 * files in stubs/contentserver/catalogue. It filters by categoryId, pages, counts usage POSTs and downloads, zips the
 * archive folder of the id asked at request time, and writes every file link in its answers with its own address.
 * Start it from code with ContentServer(port = 0).start() (url gives the address) or from the command line with
 * main [port] [catalogueDir]; the app reads the address from the melchi.api.url setting (model/repository/BaseUrl.kt).
 */
package contentserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ContentServer(
    private val root: File = File(System.getProperty("contentserver.catalogue") ?: "stubs/contentserver/catalogue"),
    port: Int = 0
) {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    /** Usage counts added since start, by "templateId/countField". */
    private val counts = ConcurrentHashMap<String, Int>()
    /** Apps named as receivers by the share usages posted since start, in order. */
    val receivers: MutableList<String> = CopyOnWriteArrayList()

    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    init {
        http.createContext("/") { ex ->
            try {
                handle(ex)
            } catch (e: Exception) {
                send(ex, 500, "text/plain", (e.message ?: e.toString()).toByteArray())
            }
        }
    }

    fun start(): ContentServer = apply { http.start() }

    fun stop() = http.stop(0)

    /** Current count of a template's counter (catalogue value plus the usages posted since start). */
    fun count(templateId: String, field: String): Int =
        (templates().firstOrNull { it.str("templateId") == templateId }?.get(field)?.asInt ?: 0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val q = (ex.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val store = "/api/store/lotties/catalog/"
        val notice = "/api/notice-center/mcletter/customer/"
        when {
            path == "${store}category/tree" -> ok(ex, envelope(categoryTree()))
            path == "${store}templates/list" -> ok(ex, envelope(obj("templates",
                page(templates().filter { q["categoryId"] == null || it.str("categoryId") == q["categoryId"] }, q, 1))))
            path == "${store}templates/featured" -> ok(ex, envelope(obj("featured",
                read("templates/featured.json").asJsonArray.filter { q["categoryId"] == null || it.str("categoryId") == q["categoryId"] })))
            path.startsWith("${store}templates/details/") ->
                templates().firstOrNull { it.str("templateId") == path.substringAfterLast('/') }
                    ?.let { ok(ex, envelope(it)) } ?: notFound(ex)
            path.startsWith("${store}templates/downloads/") -> {
                val id = path.substringAfterLast('/')
                val dir = File(root, "templates/archives/$id")
                if (id.isEmpty() || !inside(dir) || !dir.isDirectory) return notFound(ex)
                counts.merge("$id/countDownloaded", 1, Int::plus)
                send(ex, 200, "application/zip", zip(dir), "$id.zip")
            }
            path == "${store}templates/usages" && ex.requestMethod == "POST" -> ok(ex, envelope(usage(ex)))
            path == "/api/assetstore/category/list" -> ok(ex, envelope(read("assets/categories.json")))
            path == "/api/assetstore/item/list" -> ok(ex, envelope(obj("items",
                page(read("assets/items.json").asJsonArray.filter { q["categoryId"] == null || it.asJsonObject["category"].str("seq") == q["categoryId"] }, q, 1))))
            path == "/api/assetstore/item/datafile" -> {
                val id = q["assetId"]?.toIntOrNull() ?: return notFound(ex)
                val dir = File(root, "assets/data/$id")
                val file = File(root, "assets/data").listFiles()?.firstOrNull { it.isFile && it.nameWithoutExtension == "$id" }
                when {
                    dir.isDirectory -> send(ex, 200, "application/zip", zip(dir), "$id.zip")
                    file != null -> send(ex, 200, "application/octet-stream", file.readBytes(), file.name)
                    else -> notFound(ex)
                }
            }
            path == "${notice}notices" -> {
                val all = read("notices/notices.json").asJsonArray
                ok(ex, obj("rowCount", all.size()).apply { add("noticeList", JsonArray().apply {
                    // offset counts from 1, as the app's caller passes it (NoticeViewModel asks for 1, 100)
                    all.drop(((q["offset"]?.toIntOrNull() ?: 1) - 1).coerceAtLeast(0)).take(q["limit"]?.toIntOrNull() ?: all.size()).forEach(::add) }) })
            }
            path == "${notice}faq" -> {
                // platform 0 answers every platform, 2 is android
                val faqs = read("notices/faq.json").asJsonArray.filter { q["platform"] != "android" || it.str("platform") in setOf("0", "2") }
                ok(ex, obj("totalCount", faqs.size).apply { add("faqs", JsonArray().apply { faqs.forEach(::add) }) })
            }
            path == "${notice}notices/pop" -> ok(ex, obj("popups",
                read("notices/popups.json").asJsonArray.take(q["limit"]?.toIntOrNull() ?: 100)))
            path == "${notice}appversion" -> ok(ex, obj("appVersions", read("notices/appversions.json").asJsonArray.toList()))
            path.startsWith("/files/") -> {
                val file = File(root, "files/" + path.removePrefix("/files/"))
                if (inside(file) && file.isFile) send(ex, 200, "application/octet-stream", file.readBytes()) else notFound(ex)
            }
            else -> notFound(ex)
        }
    }

    /** Templates of the catalogue with the counts posted since start. */
    private fun templates(): List<JsonObject> = read("templates/templates.json").asJsonArray.map { t ->
        t.asJsonObject.also { o ->
            counts.forEach { (key, n) ->
                if (key.substringBefore('/') == o.str("templateId")) {
                    val field = key.substringAfter('/')
                    o.addProperty(field, (o[field]?.asInt ?: 0) + n)
                }
            }
        }
    }

    /** The category tree, each node's countTemplates counted from the templates in it and its children. */
    private fun categoryTree(): JsonArray {
        val templates = templates()
        fun countIn(node: JsonObject): Int = templates.count { it.str("categoryId") == node.str("categoryId") } +
            (node["children"]?.asJsonArray?.sumOf { countIn(it.asJsonObject) } ?: 0)
        fun walk(nodes: JsonArray?) {
            nodes?.forEach { n -> n.asJsonObject.let { it.addProperty("countTemplates", countIn(it)); walk(it["children"]?.asJsonArray) } }
        }
        return read("templates/categories.json").asJsonArray.also(::walk)
    }

    /** Adds each posted action to the template's counter (a bookmark with settingFlag 0 takes one off). */
    private fun usage(ex: HttpExchange): JsonObject {
        val fields = mapOf("bookmark" to "countBookmark", "share" to "countShared", "encode" to "countEncoded",
            "download" to "countDownloaded", "comment" to "countComment")
        var count = 0
        JsonParser.parseString(ex.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject["actionInfoList"]?.asJsonArray
            ?.forEach { action ->
                action.asJsonObject.entrySet().filter { it.key in fields && it.value.isJsonObject }.forEach { (kind, info) ->
                    val id = info.str("contentId") ?: return@forEach
                    if (kind == "share") info.str("receiver")?.let(receivers::add)
                    val off = kind == "bookmark" && info.str("settingFlag") == "0"
                    counts.merge("$id/${fields[kind]}", if (off) -1 else 1, Int::plus)
                    count = count(id, fields.getValue(kind))
                }
            }
        return obj("count", count)
    }

    private fun page(list: List<JsonElement>, q: Map<String, String>, first: Int): List<JsonElement> {
        val size = q["size"]?.toIntOrNull()?.takeIf { it > 0 } ?: return list
        val page = ((q["page"]?.toIntOrNull() ?: first) - first).coerceAtLeast(0)
        return list.drop((page.toLong() * size).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()).take(size)
    }

    /** Reads a catalogue file, its file links written with this server's address. */
    private fun read(name: String): JsonElement = links(JsonParser.parseString(File(root, name).readText()))

    private fun links(e: JsonElement): JsonElement = e.also {
        when {
            e.isJsonArray -> e.asJsonArray.forEach { links(it) }
            e.isJsonObject -> e.asJsonObject.entrySet().forEach { (k, v) ->
                if (k in LINKS && v.isJsonPrimitive && !v.asString.startsWith("http")) e.asJsonObject.addProperty(k, url + "files/" + v.asString)
                else links(v)
            }
        }
    }

    private fun zip(dir: File): ByteArray = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { z ->
            dir.walkTopDown().filter { it.isFile }.sortedBy { it.path }.forEach {
                z.putNextEntry(ZipEntry(it.relativeTo(dir).invariantSeparatorsPath))
                z.write(it.readBytes())
                z.closeEntry()
            }
        }
    }.toByteArray()

    private fun inside(f: File) = f.canonicalPath.startsWith(root.canonicalPath + File.separator)

    private fun envelope(data: JsonElement) = obj("resultCode", 200).apply { addProperty("message", "success"); add("data", data) }

    private fun obj(key: String, value: Any): JsonObject = JsonObject().apply {
        when (value) {
            is JsonElement -> add(key, value)
            is List<*> -> add(key, JsonArray().apply { value.forEach { add(it as JsonElement) } })
            else -> addProperty(key, value as Number)
        }
    }

    private fun JsonElement.str(key: String): String? = asJsonObject[key]?.takeIf { !it.isJsonNull }?.asString

    private fun ok(ex: HttpExchange, body: JsonElement) = send(ex, 200, "application/json; charset=utf-8", body.toString().toByteArray())

    private fun notFound(ex: HttpExchange) = send(ex, 404, "application/json", """{"resultCode":404,"message":"not found"}""".toByteArray())

    private fun send(ex: HttpExchange, code: Int, type: String, body: ByteArray, fileName: String? = null) {
        ex.responseHeaders.add("Content-Type", type)
        fileName?.let { ex.responseHeaders.add("Content-Disposition", "attachment; filename=\"$it\"") }
        ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    companion object {
        private val LINKS = setOf("downloadURI", "fileDownloadUri", "imageUrl")

        /** Command line: [port] [catalogueDir]; prints the address and serves until stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ContentServer(args.getOrNull(1)?.let(::File) ?: File("stubs/contentserver/catalogue"),
                args.getOrNull(0)?.toInt() ?: 0).start()
            println(server.url)
        }
    }
}
