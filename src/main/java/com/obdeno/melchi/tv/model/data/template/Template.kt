/*
 * Holds one template record that is parsed from JSON by a Moshi-generated adapter and passed
 * between Android components as a Parcelable. It also exposes derived flags for download state,
 * thumbnail presence, image or video type and device support, and most of these are computed
 * lazily from the nested WebFile and Scene values. writeToParcel and Creator.createFromParcel must
 * keep exactly the same field order. Each nullable value travels as a 1 or 0 presence flag,
 * followed by the value only when the flag is 1. Lists travel as a count followed by their
 * elements.
 */
package com.obdeno.melchi.tv.model.data.template

import android.os.Build
import android.os.Parcelable
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.utils.static_util.DLogD
import com.squareup.moshi.JsonClass
import java.io.File

/**
 * Moshi generates the JSON adapter for this class, and constructor parameters with defaults may be
 * absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class Template(
    val templateId: String,
    val categoryId: String,
    val countBookmark: Int,
    val countEncoded: Int,
    val countShared: Int,
    val countDownloaded: Int,
    val countComment: Int,
    val countMyProject: Int,
    val isMyBookmarking: Boolean,
    val isMyShared: Boolean,
    val createdDate: Long,
    val creatorName: String,
    val modifiedDate: Long,
    val description: String,
    val templateName: String,
    val templateWidth: Int,
    val templateHeight: Int,
    val preview: Preview? = null,
    val dataFile: WebFile? = null,
    val appListThumbnail: WebFile? = null,
    val dependOnFonts: List<WebFile>,
    val duration: Double? = null,
    val frameRate: Double? = null,
    val inPoint: Double? = null,
    val outPoint: Double? = null,
    val lottieVersion: String? = null,
    val resultType: Int? = null,
    val scenes: List<Scene>,
    val bgmDataUri: String? = null,
    val listAlphaVideoName: List<String> = emptyList(),
    val isMakingThumbnails: Boolean = false,
    @Transient val hasNativeAd: Boolean? = false,
    @Transient val impressionAd: Boolean? = false,
) : Parcelable {
    /**
     * This is true only when every font and the data file report downloaded, so a null dataFile
     * makes it false while an empty font list does not block it. It is evaluated once on first
     * access.
     */
    val isAllDownload by lazy { dependOnFonts.all { it.isDownload } && dataFile?.isDownload == true }
    /**
     * For example, if the fonts are done and the data file is still downloading, isAllDownload is
     * false and the data file branch is true, so the result is true.
     */
    val isDownloading by lazy { !isAllDownload && (dependOnFonts.any { it.isDownloading } || dataFile?.isDownloading == true) }
    /**
     * An empty scenes list yields true, because all() returns true when there are no elements.
     */
    val isExistAllThumbnails by lazy { scenes.all { scene -> scene.thumbnailUri != null } }
    val isImageTemplate: Boolean get() {
        // 1 is image, 2 is video
        return resultType == 1
    }

    val isVideoTemplate: Boolean get() {
        // 1 is image, 2 is video
        return resultType == 2
    }

    // Devices without 64-bit ABIs cannot play templates that contain video
    val isSupportYourPhone by lazy {
        // Build.SUPPORTED_64_BIT_ABIS is an array, and it is non-empty when the device lists at
        // least one 64-bit ABI, which settles the result as true.
        val jStr = Build.SUPPORTED_64_BIT_ABIS
        if (jStr.isNotEmpty()) {
            true
        } else {
            // Any element with the video category, in any scene, makes the template unsupported.
            val videoCount = scenes.flatMap { it.elements }
                .count { element -> element.elementCategory == ElementCategory.video}
            if (videoCount > 0) {
                false
            } else {
                // When no element is a video, the code scans the template's extracted images
                // folder instead. listFiles() returns null for a missing folder, in which case the
                // loop is skipped and the result is true.
                val files = File("${MelchiApplication.appContext.filesDir}/Templates/${this.templateId}/images").listFiles()
                files?.forEach { file ->
                    DLogD(file.name)
                    // The check is a substring match on the lowercased name, so names such as
                    // "clip.MP4" or "a.mov.bak" both count as video.
                    val isVideo = file.name.lowercase().contains(".mov") || file.name.lowercase().contains(".mp4")
                    if (isVideo) {
                        // This leaves the lazy initializer at the first video file, with false as
                        // the cached value.
                        return@lazy false;
                    }
                }

                true
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here defines the parcel layout that createFromParcel reads back, so adding
     * or moving a field means changing both methods together.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.apply {
            writeString(templateId)
            writeString(categoryId)
            writeInt(countBookmark)
            writeInt(countEncoded)
            writeInt(countShared)
            writeInt(countDownloaded)
            writeInt(countComment)
            writeInt(countMyProject)
            writeInt(if (isMyBookmarking) 1 else 0)
            writeInt(if (isMyShared) 1 else 0)
            writeLong(createdDate)
            writeString(creatorName)
            writeLong(modifiedDate)
            writeString(description)
            writeString(templateName)
            writeInt(templateWidth)
            writeInt(templateHeight)
            // The presence flag lets the reader tell a missing preview apart from the start of the
            // next field.
            preview?.let {
                writeInt(1)
                it.writeToParcel(this, 0)
            } ?: writeInt(0)
            dataFile?.let {
                writeInt(1)
                it.writeToParcel(this, 0)
            } ?: writeInt(0)
            appListThumbnail?.let {
                writeInt(1)
                it.writeToParcel(this, 0)
            } ?: writeInt(0)
            // The size comes first, so that the reader's List(size) call knows how many WebFile
            // entries to consume.
            writeInt(dependOnFonts.size)
            dependOnFonts.forEach { it.writeToParcel(this, 0) }
            duration?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            frameRate?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            inPoint?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            outPoint?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            // writeString accepts null itself, so lottieVersion and bgmDataUri need no presence
            // flag.
            writeString(lottieVersion)
            resultType?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeInt(scenes.size)
            scenes.forEach { it.writeToParcel(this, 0) }
            writeString(bgmDataUri)
            writeStringList(listAlphaVideoName)
            writeInt(if (isMakingThumbnails) 1 else 0)
            // The two ad flags are kept out of JSON by @Transient but are still carried through
            // the parcel.
            hasNativeAd?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            impressionAd?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<Template> {
        override fun createFromParcel(parcel: android.os.Parcel): Template {
            // Fields are read in the exact order of writeToParcel. The !! on the required strings
            // throws if the parcel holds null in those positions.
            return Template(
                templateId = parcel.readString()!!,
                categoryId = parcel.readString()!!,
                countBookmark = parcel.readInt(),
                countEncoded = parcel.readInt(),
                countShared = parcel.readInt(),
                countDownloaded = parcel.readInt(),
                countComment = parcel.readInt(),
                countMyProject = parcel.readInt(),
                isMyBookmarking = parcel.readInt() != 0,
                isMyShared = parcel.readInt() != 0,
                createdDate = parcel.readLong(),
                creatorName = parcel.readString()!!,
                modifiedDate = parcel.readLong(),
                description = parcel.readString()!!,
                templateName = parcel.readString()!!,
                templateWidth = parcel.readInt(),
                templateHeight = parcel.readInt(),
                preview = if (parcel.readInt() != 0) Preview.CREATOR.createFromParcel(parcel) else null,
                dataFile = if (parcel.readInt() != 0) WebFile.CREATOR.createFromParcel(parcel) else null,
                appListThumbnail = if (parcel.readInt() != 0) WebFile.CREATOR.createFromParcel(parcel) else null,
                dependOnFonts = List(parcel.readInt()) { WebFile.CREATOR.createFromParcel(parcel) },
                duration = if (parcel.readInt() != 0) parcel.readDouble() else null,
                frameRate = if (parcel.readInt() != 0) parcel.readDouble() else null,
                inPoint = if (parcel.readInt() != 0) parcel.readDouble() else null,
                outPoint = if (parcel.readInt() != 0) parcel.readDouble() else null,
                lottieVersion = parcel.readString(),
                resultType = if (parcel.readInt() != 0) parcel.readInt() else null,
                scenes = List(parcel.readInt()) { Scene.CREATOR.createFromParcel(parcel) },
                bgmDataUri = parcel.readString(),
                listAlphaVideoName = parcel.createStringArrayList() as List<String>,
                isMakingThumbnails = parcel.readInt() != 0,
                hasNativeAd = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                impressionAd = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            )
        }

        /**
         * This supplies typed arrays for Parcel code that unmarshals arrays of templates.
         */
        override fun newArray(size: Int): Array<Template?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Template> = Creator()
    }
}
