/*
 * Downloads the font file of one WebFileRealm record into
 * filesDir/TemplateFonts/<fontId>/<originName> and records the result on that record. With a Realm
 * inside a write transaction, it looks up the record by id, creates both folder levels, checks the
 * target path, fetches downloadURI with a blocking OkHttp call and streams the body to disk. It
 * then stores the file URI and sets isDownload true and isDownloading false. Network or file
 * errors throw before the record is changed.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.template.WebFileRealm

import io.realm.Realm

import java.io.File
import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import okio.sink

object DownloadFontTransaction: (Realm, String) -> Unit {
    override fun invoke(asyncRealm: Realm, fontId: String) {
        val fileEntity = asyncRealm.where(WebFileRealm::class.java).equalTo("id", fontId).findFirst()

        val fontFolder = (MelchiApplication.appContext.filesDir.toString() + "/TemplateFonts").intern()
        val fontDir = File(fontFolder)
        if (!fontDir.isDirectory) {
            fontDir.mkdir()
        }

        // This folder is created after TemplateFonts because mkdir makes only one level at a time.
        val thisFontFolder = MelchiApplication.appContext.filesDir.toString() + "/TemplateFonts/$fontId"
        val thisFontDir = File(thisFontFolder)
        if (!thisFontDir.isDirectory) {
            thisFontDir.mkdir()
        }

        val fontFile = File(thisFontDir, fileEntity!!.originName)
        // Rejects an originName that resolves outside this font's folder, such as one with "../".
        // The trailing separator stops a sibling folder like "<fontId>x" from passing the prefix
        // test.
        if (!fontFile.canonicalPath.startsWith(thisFontDir.canonicalPath + File.separator)) {
            throw IOException("Invalid font file name: ${fileEntity.originName}")
        }

        val client: OkHttpClient = OkHttpClient()
        val request: Request = Request.Builder()
            .url(fileEntity!!.downloadURI!!)
            .build()
        // execute() blocks the calling thread until the response arrives.
        val response: Response = client.newCall(request).execute()
        // On a non-2xx status the response is closed and the call throws before any file is opened
        // or the record is touched.
        if (!response.isSuccessful) {
            response.close()
            throw IOException("Font download failed with status ${response.code}")
        }


        val source = response.body?.source()

        // sink() creates or truncates the file even when there is no body to copy.
        val sink = fontFile.sink()


        source?.readAll(sink)
        sink.close()
        source?.close()
        response.close()

        // The stored value is a file: URI of the saved font, not a plain path.
        fileEntity!!.localDataUri = fontFile.toURI().toString()
        fileEntity!!.isDownload = true
        fileEntity!!.isDownloading = false
        asyncRealm.insertOrUpdate(fileEntity)
    }
}
