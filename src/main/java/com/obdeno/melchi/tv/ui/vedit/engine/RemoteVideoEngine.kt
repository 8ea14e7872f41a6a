/*
 * Sends editing requests to a remote engine over a WebSocket as FlatBuffers CloudMessage frames.
 * connect() opens the socket and saves the address for reconnect(). send() wraps a JSON string in
 * a HostMessage together with the bytes of every file its assets refer to. cachedFileList makes
 * each URI's bytes go out at most once per instance. A close or a failure clears the socket, and
 * send() then does nothing until connect() is called again.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

import android.content.ContentResolver
import android.net.Uri
import com.google.flatbuffers.FlatBufferBuilder
import com.obdeno.melchi.melchiengine.schema.cloud.CloudMessage
import com.obdeno.melchi.melchiengine.schema.cloud.FileObject
import com.obdeno.melchi.melchiengine.schema.cloud.HostMessage
import com.obdeno.melchi.tv.ui.vedit.engine.protocols.AssetData
import com.obdeno.melchi.tv.utils.static_util.RLogD
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString

class RemoteVideoEngine: WebSocketListener() {

    private val TAG = "RemoteVideoEngine"

    private var serverUrl: String? = null
    private var webSocket: WebSocket? = null
    private val cachedFileList = HashSet<String>()

    fun connect(serverUrl: String = "") {
        this.serverUrl = serverUrl

        // A read timeout of 0 disables it, so an idle socket is not dropped for lack of incoming
        // data.
        val client = OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build()
        val request = Request.Builder().url("ws://"+serverUrl).build()

        webSocket = client.newWebSocket(request, this)

        // Shut down the dispatcher's executor
        client.dispatcher.executorService.shutdown()
    }

    fun reconnect() {
        // This does nothing if connect() was never called.
        serverUrl?.let {
            connect(it)
        }
    }

    fun close() {
        webSocket?.close(NORMAL_CLOSURE_STATUS, null)
    }

    fun send(jsonMessage: String, resolver: ContentResolver, assetsList: ArrayList<AssetData>) {
        // There is no queueing: a message sent with no open socket is lost.
        webSocket ?: return

        val builder = FlatBufferBuilder(1024 * 4)

        val list = ArrayList<Int>(8)

        // Files come from four places: the asset's own file, rich text fonts, preset animations
        // and the lottie text font. A URI repeated within one call yields only one table, because
        // the second lookup hits the cache.
        assetsList.forEach {

            it.file_uri?.let { uri ->
                val o = updateFileMap(builder, resolver, uri)
                if(o != -1)
                    list.add(o)
            }

            it.rich_text?.apply {
                this.texts?.forEach {
                    if (it.font_uri.isNotEmpty()) {
                        val o = updateFileMap(builder, resolver, it.font_uri)
                        if(o != -1)
                            list.add(o)
                    }
                }
            }

            it.preset_animations?.forEach {
                val o = updateFileMap(builder, resolver, it.uri)
                if(o != -1)
                    list.add(o)
            }


            it.lottie_text?.font_uri?.let {
                val o = updateFileMap(builder, resolver, it)
                if(o != -1)
                    list.add(o)
            }

        }

        // FlatBuffers needs child objects finished before the parent that refers to them. So the
        // file tables come first, then their vector and the string, then HostMessage, then
        // CloudMessage.
        val vecFileMaps = builder.createVectorOfTables(list.toIntArray())
        val vecName = builder.createString(jsonMessage)



        val obj = HostMessage.createHostMessage(builder, vecFileMaps, false, 0, vecName)

        // union type 1: HostMessage
        val msg_off = CloudMessage.createCloudMessage(
            builder, 0, 1u, obj
        )

        builder.finish(msg_off)

        // dataBuffer() is positioned at the start of the finished message, so only the message's
        // bytes are copied into the frame.
        webSocket?.send(builder.dataBuffer().toByteString())
    }

    private fun updateFileMap(builder: FlatBufferBuilder, resolver: ContentResolver, uri: String) : Int {

        // cachedFileList lives as long as this object; nothing here clears it, not even on
        // reconnect.
        if (cachedFileList.contains(uri))
            return -1

        try {
            // The whole file is read into memory. A null stream skips the block and returns -1.
            resolver.openInputStream(Uri.parse(uri))?.use { inputStream ->
                val bytes = inputStream.readBytes()

                var type: String? = null
                val index = uri.lastIndexOf('.')
                // Taking the extension after the last dot gives "image/svg+xml" for
                // ".../logo.svg". URIs without a known extension, such as content URIs, fall back
                // to the resolver's MIME type.
                if (index > 0) {
                    when (uri.substring(index + 1)) {
                        "svg" -> type = "image/svg+xml"
                        "json" -> type = "application/json"
                    }
                }
                if (type == null) {
                    type = resolver.getType(Uri.parse(uri))
                }
                // The URI is marked as sent only after its table is built. An unknown type is
                // sent as generic binary data.
                val offset = FileObject.createFileObject(builder, builder.createString(uri), builder.createString(type ?: "application/octet-stream"), builder.createByteVector(
                    bytes), 0, 0)
                cachedFileList.add(uri)

                return offset

            }
        } catch (ex: Exception) {
            RLogD(ex.message.toString())
        }

        return -1
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        RLogD("Connection closed : " + reason)
        // Answers the server's close with a normal closure (1000) before dropping the reference.
        close()
        this.webSocket = null
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        RLogD(t.message ?: "")
        // After a failure the socket is dropped, so later send() calls return at once until
        // connect() or reconnect().
        close()
        this.webSocket = null
    }

    companion object {
        private const val NORMAL_CLOSURE_STATUS = 1000
    }
}
