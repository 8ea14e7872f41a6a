/*
 * Gives native code a writable file descriptor for a path or uri string, resolved through the
 * content resolver of a weakly held context.
 */
package com.obdeno.melchi.melchiengine.nativeplatformlibrary

import android.content.Context
import android.net.Uri
import java.io.File
import java.lang.ref.WeakReference

/**
 * Called by native code to make the files the engine writes: outputs it encodes and images it
 * saves. The context is held weakly; once it is cleared, opens return -1.
 */
class AndroidMediaCreator(val context: WeakReference<Context>) {

    /**
     * Opens uriString for writing, making its folder first for a file uri, and hands the
     * descriptor over to the caller, who must close it. Any failure gives -1.
     */
    fun createFromNative(uriString: String): Int {
        return try {
            val uri = Uri.parse(uriString).let { if (it.scheme == null) Uri.fromFile(File(uriString)) else it }
            if (uri.scheme == null || uri.scheme == "file") File(uri.path!!).parentFile?.mkdirs()
            // detachFd hands the raw int to native code, and the ParcelFileDescriptor no longer
            // owns it. A cleared context or a null open result gives -1.
            context.get()?.contentResolver?.openFileDescriptor(uri, "rw")?.detachFd() ?: -1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }
}
