package com.obdeno.melchi.tv.model.data.gallery

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * sourceType values. Orientation is read only for image and video.
 */
const val MEDIA_TYPE_IMAGE = 0
const val MEDIA_TYPE_VIDEO = 1
const val MEDIA_TYPE_AUDIO = 2
const val MEDIA_EMPTY = 3
const val MEDIA_HEADER = 4

/**
 * A picture, video or audio file of the device (or a placeholder row, sourceType MEDIA_EMPTY / MEDIA_HEADER).
 * duration is in microseconds. MediaFileJsonAdapter builds it through the defaults constructor of exactly these
 * parameters; createTime is not serialized.
 */
@JsonClass(generateAdapter = true) data class MediaFile(
    val _id: Int? = null,
    val fileName: String? = null,
    val filePath: String? = null,
    val dataURI: String? = null,
    val webDataURI: String? = null,
    val sourceType: Int? = null,
    val fileFolderName: String? = null,
    val duration: Long = 0L,
    val repeatDuration: Long? = null,
    val width: Int? = null,
    val height: Int? = null,
    val artist: String? = null,
    val title: String? = null,
    val audioThumb: String? = null,
    val isPlay: Boolean = false,
    val dateModified: Long? = null,
    val orientation: Int? = null,
    val legacyThumbnailUri: String? = null,
    val mimeType: String? = null,
    @Transient val createTime: DateTime? = null
) : Parcelable {
    /** Length of the file once encoded for the editor, in microseconds; null until known. */
    var encodedDuration: Long? = null

    /** An empty or header row of the given sourceType. */
    constructor(mediaType: Int) : this(sourceType = mediaType)

    /** A file on disk; isVideo 1 is a video (MEDIA_TYPE_VIDEO), 0 an image. */
    constructor(imagePath: String, isVideo: Int) : this(filePath = imagePath, dataURI = imagePath, sourceType = isVideo)

    fun copy(encodedDuration: Long?): MediaFile = copy().also { it.encodedDuration = encodedDuration }

    override fun describeContents(): Int = 0

    /** The order must match Creator.createFromParcel; createTime is not written. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(_id)
        parcel.writeString(fileName)
        parcel.writeString(filePath)
        parcel.writeString(dataURI)
        parcel.writeString(webDataURI)
        parcel.writeValue(sourceType)
        parcel.writeString(fileFolderName)
        parcel.writeLong(duration)
        parcel.writeValue(repeatDuration)
        parcel.writeValue(width)
        parcel.writeValue(height)
        parcel.writeString(artist)
        parcel.writeString(title)
        parcel.writeString(audioThumb)
        parcel.writeInt(if (isPlay) 1 else 0)
        parcel.writeValue(dateModified)
        parcel.writeValue(orientation)
        parcel.writeString(legacyThumbnailUri)
        parcel.writeString(mimeType)
        parcel.writeValue(encodedDuration)
    }

    class Creator : Parcelable.Creator<MediaFile> {
        override fun createFromParcel(`in`: Parcel): MediaFile {
            val loader = MediaFile::class.java.classLoader
            return MediaFile(
                `in`.readValue(loader) as Int?, `in`.readString(), `in`.readString(), `in`.readString(),
                `in`.readString(), `in`.readValue(loader) as Int?, `in`.readString(), `in`.readLong(),
                `in`.readValue(loader) as Long?, `in`.readValue(loader) as Int?, `in`.readValue(loader) as Int?,
                `in`.readString(), `in`.readString(), `in`.readString(), `in`.readInt() != 0,
                `in`.readValue(loader) as Long?, `in`.readValue(loader) as Int?, `in`.readString(), `in`.readString()
            ).also { it.encodedDuration = `in`.readValue(loader) as Long? }
        }

        override fun newArray(size: Int): Array<MediaFile?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaFile> = Creator()
    }
}
