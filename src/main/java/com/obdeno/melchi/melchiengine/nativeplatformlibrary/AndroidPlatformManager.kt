package com.obdeno.melchi.melchiengine.nativeplatformlibrary

import android.content.Context
import com.obdeno.melchi.melchiengine.Log
import java.lang.ref.WeakReference

class AndroidPlatformManager(context: Context) {
    /**
     * The referent can be cleared at any time, so users of this reference must handle null.
     */
    private val appContext: WeakReference<Context> = WeakReference(context)

    /**
     * Single Android file system shared by all callers
     */
    private val fileSystem: AndroidFileSystem

    /**
     * Called when the engine is cleaning up.
     */
    fun nativeFromCleanup() {
        Log.i("MelchiEngineAndroid", "AndroidPlatformManager is cleaning up ...")
    }

    /**
     * Returns the same shared instance on every call despite the name.
     */
    fun createResourceResolver(): AndroidFileSystem {
        return fileSystem
    }

    /**
     * Each call builds a new player sharing the weak context.
     */
    fun createVideoPlayer(): AndroidVideoPlayer {
        return AndroidVideoPlayer(appContext)
    }

    fun createAudioSource(): AndroidAudioSource {
        return AndroidAudioSource()
    }

    fun createMediaCreator(): AndroidMediaCreator {
        return AndroidMediaCreator(appContext)
    }

    // Constructor
    init {
        // appContext is declared above, so it is already set when this runs.
        fileSystem = AndroidFileSystem(appContext)
    }
}
