/*
 * Writes a scene thumbnail held in a ByteBuffer to a JPEG under the app cache's sceneThumbnail
 * folder and returns the file's URI string. The Int input is not used.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.MelchiApplication
import io.reactivex.functions.Function
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer

internal class ThumbnailFileWriter(
    val templateId: String,
    val sceneIndex: Int,
    val byteBuffer: ByteBuffer
) : Function<Int, String> {
    @Throws(IOException::class)
    override fun apply(it: Int): String {
        val dir = File("${MelchiApplication.appContext.cacheDir}/sceneThumbnail")
        if (!dir.isDirectory) {
            dir.mkdirs()
        }
        // The name joins template and scene, e.g. template a1 and scene 2 give a1_2.jpg, so
        // writing the same scene again overwrites the file.
        val file = File(dir, "${templateId}_$sceneIndex.jpg")
        // Writes only the bytes from position to limit. array() throws for buffers without an
        // accessible backing array.
        FileOutputStream(file).use { stream ->
            stream.write(
                byteBuffer.array(),
                byteBuffer.position(),
                byteBuffer.remaining()
            )
        }

        // The result is a file: URI ending in sceneThumbnail/a1_2.jpg for the example above.
        return file.toURI().toString()
    }
}
