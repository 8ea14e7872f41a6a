/*
 * Wraps the native engine for the app. Lifecycle calls, swap-chain calls for a display Surface,
 * JSON or FlatBuffers messages and the blocking job runner all go to one MelchiNative built with
 * this object. The native side calls back into onResponse, onLog and onError. Each of these hands
 * the data to whichever listener is set at that moment, or drops it when none is.
 */
package com.obdeno.melchi.melchiengine

import android.content.Context
import android.view.Surface
import com.obdeno.melchi.melchiengine.nativeplatformlibrary.AndroidPlatformManager
import com.obdeno.melchi.melchiengine.proguard.UsedByNative
import java.nio.ByteBuffer

/**
 * The app's handle on the engine. Every call crosses the JNI boundary to MelchiNative, which works
 * on its own thread and answers each message once, in order, through the response listener. The
 * listeners are called on the engine's thread.
 */
class MelchiEngine {
    /**
     * Built with this so that native callbacks come back to this instance's onResponse, onLog and
     * onError.
     */
    private val nativeEngine = MelchiNative(this)

    @Volatile
    private var responseListener: ((ByteArray) -> Unit)? = null

    @Volatile
    private var loggerListener: ((String, Int) -> Unit)? = null

    @Volatile
    private var errorListener: ((MelchiEngineError) -> Unit)? = null

    /**
     * True between setup and cleanup.
     */
    val isRunning: Boolean
        get() = nativeEngine.isRunning()

    /**
     * templateMode is false only for the video editor, which talks JSON; log lines also go to
     * logFilePath.
     */
    fun initialize(context: Context, templateMode: Boolean, logFilePath: String) =
        nativeEngine.create(AndroidPlatformManager(context), templateMode, logFilePath)

    fun setup() = nativeEngine.setup()

    /**
     * Drops the messages not yet handled, ends a running job and releases the engine; safe to call
     * again or before initialize.
     */
    fun cleanup() = nativeEngine.cleanup()

    fun createSwapChain(surface: Surface): Boolean = nativeEngine.createSwapChain(surface)

    fun destroySwapChain() = nativeEngine.destroySwapChain()

    fun sendMessage(json: String) {
        // An empty string never reaches the engine, so no reply comes back for it.
        if (json.isNotEmpty()) nativeEngine.sendJson(json)
    }

    /**
     * The FlatBuffers message starts at the buffer's position.
     */
    fun sendMessage(msg: ByteBuffer) = nativeEngine.sendMessage(msg)

    fun setResponseListener(listener: ((ByteArray) -> Unit)?) {
        responseListener = listener
    }

    fun setLoggerListener(listener: ((String, Int) -> Unit)?) {
        loggerListener = listener
    }

    fun setErrorListener(listener: ((MelchiEngineError) -> Unit)?) {
        errorListener = listener
    }

    /**
     * Runs the job on the calling thread and returns when every output is written, or when it
     * failed or cleanup ended it.
     */
    fun addJobWithMultipleSource(input: List<MelchiVideoJobSource>, scheme: MelchiConfig): MelchiJobResult =
        nativeEngine.runJobs(input, scheme)

    @UsedByNative("melchi_engine_jni.cpp")
    internal fun onResponse(message: ByteArray) {
        // Whatever listener is current at delivery time gets the bytes, so a listener swapped
        // mid-stream receives only the replies that follow.
        responseListener?.invoke(message)
    }

    @UsedByNative("melchi_engine_jni.cpp")
    internal fun onLog(message: String, level: Int) {
        loggerListener?.invoke(message, level)
    }

    @UsedByNative("melchi_engine_jni.cpp")
    internal fun onError(type: Int, reason: String) {
        // The type code picks the class. Type 1 gives a MelchiEngineInitializeFailureError whose
        // reason holds the text, and type 2 gives a plain MelchiEngineError whose type() is 2.
        errorListener?.invoke(
            if (type == MelchiEngineInitializeFailure) MelchiEngineInitializeFailureError(reason)
            else MelchiEngineError(type, reason)
        )
    }
}
