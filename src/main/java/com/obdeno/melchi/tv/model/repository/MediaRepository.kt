/*
 * Turns MediaStore queries into Rx streams of MediaFile. Each public method picks a content URI
 * and, where needed, a filter. query runs the ContentResolver query when the stream is subscribed
 * and emits one converted row per cursor position, and toMediaFile reads the columns into a
 * MediaFile. Every subscription opens its own cursor, and that cursor is closed when its stream
 * ends or is disposed.
 */
package com.obdeno.melchi.tv.model.repository

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.obdeno.melchi.tv.model.data.audio.AudioFile
import com.obdeno.melchi.tv.model.data.gallery.MEDIA_TYPE_AUDIO
import com.obdeno.melchi.tv.model.data.gallery.MEDIA_TYPE_IMAGE
import com.obdeno.melchi.tv.model.data.gallery.MEDIA_TYPE_VIDEO
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.utils.rx.RxCursorIterable
import io.reactivex.Observable

/**
 * The device's pictures, videos and audio files, read from the MediaStore one row at a time.
 * A DURATION in ms becomes µs, as settingSize does.
 */
class MediaRepository(private val context: Context) {

    /** Pictures whose folder name contains bucket ("" for all), newest first. */
    fun images(bucket: String): Observable<MediaFile> = query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, bucket, null)

    /**
     * Works like images over the video collection, with the same bucket matching and order.
     */
    fun videos(bucket: String): Observable<MediaFile> = query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, bucket, null)

    /** Videos and pictures together, in sortOrder (MediaStore.Files columns) or newest first. */
    fun bothVideosAndImages(sortOrder: String? = null): Observable<MediaFile> = query(MediaStore.Files.getContentUri("external"), "",
        sortOrder, "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}, ${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO})")

    /**
     * Every row from the audio URI is typed as audio and wrapped in an AudioFile.
     */
    fun audios(): Observable<AudioFile> =
        query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "", null).map { AudioFile(mediaFile = it) }

    /** Asks the media scanner to index the music folder, so audios() finds the files copied there. */
    fun audiosSacnner() {
        // Only the top-level files of the public music folder are sent for scanning, not
        // subfolders. Nothing is sent when the folder is empty or cannot be listed.
        val files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).listFiles()
            ?.filter { it.isFile }?.map { it.path }.orEmpty()
        if (files.isNotEmpty()) MediaScannerConnection.scanFile(context, files.toTypedArray(), null, null)
    }

    /**
     * defer runs the query at subscribe time, not when query is called, so two subscribers get two
     * cursors.
     */
    private fun query(uri: Uri, bucket: String, sortOrder: String?, selection: String? = null): Observable<MediaFile> = Observable.defer {
        // A non-empty bucket replaces selection rather than joining it. bothVideosAndImages passes
        // "" so its media-type filter is kept.
        val bucketSelection = if (bucket.isEmpty()) selection else "${MediaStore.MediaColumns.BUCKET_DISPLAY_NAME} LIKE ?"
        // The bucket matches as a substring: "Cam" becomes %Cam% and matches both Camera and
        // WebCam. A null cursor gives an empty stream instead of an error.
        val cursor = context.contentResolver.query(uri, null, bucketSelection, if (bucket.isEmpty()) null else arrayOf("%$bucket%"),
            sortOrder ?: "${MediaStore.MediaColumns.DATE_MODIFIED} DESC") ?: return@defer Observable.empty<MediaFile>()
        // doFinally closes the cursor on completion, on error and on dispose.
        Observable.fromIterable(RxCursorIterable.from(cursor)).map { toMediaFile(it, uri) }.doFinally { cursor.close() }
    }

    private fun toMediaFile(c: Cursor, queried: Uri): MediaFile {
        // A missing column (index -1) or a NULL value yields null rather than an exception or 0.
        fun str(col: String) = c.getColumnIndex(col).takeIf { it >= 0 && !c.isNull(it) }?.let { c.getString(it) }
        fun long(col: String) = c.getColumnIndex(col).takeIf { it >= 0 && !c.isNull(it) }?.let { c.getLong(it) }
        val id = long(MediaStore.MediaColumns._ID) ?: 0L
        // The type comes from the queried URI. On the Files URI only a MEDIA_TYPE of video counts
        // as video, so every other row there is treated as a picture.
        val type = when {
            queried == MediaStore.Audio.Media.EXTERNAL_CONTENT_URI -> MEDIA_TYPE_AUDIO
            queried == MediaStore.Video.Media.EXTERNAL_CONTENT_URI ||
                long(MediaStore.Files.FileColumns.MEDIA_TYPE) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toLong() -> MEDIA_TYPE_VIDEO
            else -> MEDIA_TYPE_IMAGE
        }
        // Pictures and videos get their own collection URI even when read from the Files URI, so
        // video row 57 becomes the video collection URI ending in /57. Audio keeps the queried
        // URI.
        val uri = when (type) {
            MEDIA_TYPE_VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            MEDIA_TYPE_IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            else -> queried
        }
        // For example, a video with DURATION 5000 gets 5_000_000. Width, height and the modified
        // date stay null when their column is missing or NULL.
        return MediaFile(
            _id = id.toInt(),
            fileName = str(MediaStore.MediaColumns.DISPLAY_NAME),
            filePath = str(MediaStore.MediaColumns.DATA),
            dataURI = ContentUris.withAppendedId(uri, id).toString(),
            sourceType = type,
            fileFolderName = str(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME),
            // A picture has no DURATION; it was read as 0, which made a photo clip 0 long: it gets 3 s as a clip.
            duration = if (type == MEDIA_TYPE_IMAGE) 3_000_000L else (long(MediaStore.MediaColumns.DURATION) ?: 0L) * 1000L,
            width = long(MediaStore.MediaColumns.WIDTH)?.toInt(),
            height = long(MediaStore.MediaColumns.HEIGHT)?.toInt(),
            artist = str(MediaStore.Audio.AudioColumns.ARTIST),
            title = str(MediaStore.MediaColumns.TITLE),
            dateModified = long(MediaStore.MediaColumns.DATE_MODIFIED),
            orientation = if (type == MEDIA_TYPE_AUDIO) null else long(MediaStore.MediaColumns.ORIENTATION)?.toInt(),
            mimeType = str(MediaStore.MediaColumns.MIME_TYPE)
        )
    }
}
