/*
 * Opens and inspects URI strings through the ContentResolver of a weakly held Context, parsing
 * each string with cast. A cleared Context makes getType return null and open return -1. open
 * detaches the descriptor from its ParcelFileDescriptor, so the returned number belongs to the
 * caller, and any exception also ends in -1.
 */
package com.obdeno.melchi.melchiengine.nativeplatformlibrary

import android.content.Context
import android.net.Uri
import java.io.File
import java.lang.ref.WeakReference

class AndroidFileSystem(val context: WeakReference<Context>) {

    private fun getType(uriString: String): String? {
        val ctx = context.get()
        val contentResolver = ctx?.contentResolver
        return contentResolver?.getType(cast(uriString))
    }

    private fun append(uriString: String, path: String): String {
        return Uri.withAppendedPath(cast(uriString), path).toString()
    }

    private fun parentPathFromNative(uriString: String): String? {
        val path = cast(uriString).path
        if (path != null) {
            val file = File(path)
            file.parentFile?.let { return Uri.fromFile(it).toString() }
        }
        return null
    }

    private fun read(uriString: String): Int {
        return open(uriString, "r")
    }

    private fun write(uriString: String): Int {
        return open(uriString, "w")
    }

    private fun open(uriString: String, mode: String): Int {
        return try {
            val ctx = context.get()
            val contentResolver = ctx?.contentResolver
            val parcelFileDescriptor = contentResolver?.openFileDescriptor(cast(uriString), mode)
            // Null from a missing Context or resolver falls through to -1.
            parcelFileDescriptor?.detachFd() ?: -1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    private fun cast(uriString: String) : Uri {
        return Uri.parse(uriString);
    }
}
