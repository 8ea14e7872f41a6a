/*
 * Top-level helpers for the video editor: sharing a video, driving a map of player managers,
 * deciding whether an asset may be added at the timeline position, and placing encoded files in
 * the public DCIM folder and MediaStore. On the encoding path, renameFileR asks
 * getEncodingFilepath for a target, which on Q and above is a new pending MediaStore row. It then
 * moves the .temp file there, scans it, clears the pending flag, drops the temp file's row and
 * publishes ActionEncodingFinishedFileRename with the result URI. Several helpers read
 * MelchiApplication.appContext, so a null context yields a fallback or null. The storage helpers
 * multiply StatFs block counts, and getFileSize formats the byte counts.
 */
package com.obdeno.melchi.tv.utils.static_util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import android.util.Log
import androidx.fragment.app.Fragment
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionEncodingFinishedFileRename
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionGoAssetDetail
import com.obdeno.melchi.tv.utils.media.DefaultExoManager
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import java.io.File
import java.text.DecimalFormat
import java.util.HashMap
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

const val DEFAULT_AUDIO_ZINDEX = 5
/**
 * Request code that shareStartIntent passes to startActivityForResult, so the fragment gets the
 * chooser's result back under this code.
 */
const val SHARE_DATA_REQUEST_CODE = 1004

/**
 * Returns true when getPackageInfo finds the trimmed package name; NameNotFoundException is the
 * only caught case and yields false after a debug log.
 */
fun getInstallPackage(context: Context, packageName: String) : Boolean {
	return try {
		val info = context.packageManager.getPackageInfo(packageName.trim(), PackageManager.GET_META_DATA)
		info.applicationInfo

		true
	} catch (e: PackageManager.NameNotFoundException) {
		Log.d("alskaejr", "패키지가 설치 되어 있지 않습니다.")
		false
	}
}

/**
 * 공유하기 액션 실행
 * @param fragment 대상 프래그먼트
 * @param packageName app package name
 * @param uriStr 공유할 비디오의 uri
 */
fun shareStartIntent(fragment: Fragment, packageName: String, uriStr: String) {
	val intent = Intent(Intent.ACTION_SEND)
	intent.type = "video/*"
	intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uriStr))
	if (packageName.isNotEmpty()) {
		intent.setPackage(packageName)
	}
	// A detached fragment has no context, so the chooser title falls back to an empty string.
	fragment.startActivityForResult(Intent.createChooser(intent, fragment.context?.getString(R.string.go_share) ?: ""), SHARE_DATA_REQUEST_CODE)
}

/**
 * Applies one action, picked by matching stateType against ExoMapType.type, to every manager in
 * the map; an unmatched stateType does nothing, but isMapClear still clears the map.
 */
fun exoplayerPauseOrRelease(
	map: HashMap<Int, DefaultExoManager>,
	stateType: Int = ExoMapType.PAUSE.type,
	isMapClear: Boolean = false
) {
	if (map.isEmpty()) return

	map.keys.forEach {
		val manager = map[it]
		if (stateType == ExoMapType.PAUSE.type) {
			manager?.pause()
		} else if (stateType == ExoMapType.RELEASE.type) {
			manager?.releasePlayer()
		} else if (stateType == ExoMapType.RESUME.type) {
			manager?.start()
		}
	}

	// Clearing after the loop, not inside it, keeps the key set unchanged while it is being
	// iterated.
	if (isMapClear) map.clear()
}

// region 편집카테고리
fun goAssetStore(lvlCate: Int? = null, aspectRatio: String? = null) {
	// Null arguments are passed through unchanged in the published action.
	ActionBus.publish(ActionGoAssetDetail(lvlCate, aspectRatio))
}

/**
 * 현재 타임라인 위치에 에셋을 추가할 수 있는지 확인
 */
fun EditorState.checkEnableAddAsset(): Boolean {
	// 추가 가능 조건: 현재 위치가 마지막 clip end 타임보다 250밀리세컨 이상 앞이거나 end 타임 이후일 때 (클립이 없으면 end 타임은 4.5초)
	val clipLayers = layers.filter {
		it.isClip
	}
	// Example: last clip ending at 10,000,000 µs allows positions below 9,750,000 or above
	// 10,000,000 and rejects 9,750,000 to 10,000,000 inclusive; with no clips the rejected band is
	// 4,250,000 to 4,500,000.
	return (clipLayers.maxByOrNull { it.endTimelineUSec }?.endTimelineUSec
		?: 4500000L) - 250000L > timeLineMicroSeconds ||
		(clipLayers.maxByOrNull { it.endTimelineUSec }?.endTimelineUSec
			?: 4500000L) < timeLineMicroSeconds
}
// endregion

/**
 * The public folder that encoded videos are saved in (DCIM/MelchiEncoded, as the MediaStore rows say).
 */
val MELCHI_PUBLIC_FOLDER_PATH: String
	get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/MelchiEncoded"

/**
 * Gives only the language code of the default locale, for example "ko", without the region.
 */
fun getAppDefaultLanguage() : String {
	val locale: Locale = Locale.getDefault()
	val strLocale: String = locale.language
	return strLocale
}

/**
 * 인코딩 파일의 저장 주소를 얻어오기.
 */
fun getEncodingFilepath(encodingName: String): String {
	// On Q and above each call inserts a new row and returns its content URI string; if the insert
	// returns null or throws, and on older versions, it returns a plain path under
	// MELCHI_PUBLIC_FOLDER_PATH, so callers must accept either form.
	return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
		try {
			val collection: Uri =
				MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
			val values = ContentValues()
			values.put(MediaStore.Video.Media.DISPLAY_NAME, encodingName)
			values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/MelchiEncoded")
			values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
			// The row stays pending until renameFileR's scan callback sets IS_PENDING back to 0.
			values.put(MediaStore.Video.Media.IS_PENDING, 1)
			val uri = MelchiApplication.appContext?.contentResolver
				?.insert(collection, values)
			uri?.toString() ?: run {
				"${MELCHI_PUBLIC_FOLDER_PATH}/$encodingName"
			}
		} catch (e: Exception) {
			RLogD("error: ${e.message}")
			e.printStackTrace()
			"${MELCHI_PUBLIC_FOLDER_PATH}/$encodingName"
		}
	} else {
		"${MELCHI_PUBLIC_FOLDER_PATH}/$encodingName"
	}
}

/**
 * Finds the row whose DATA equals absPath in the image or video collection and returns baseUri
 * with its _ID appended. With no match it inserts a row for that path and returns the new URI. A
 * null cursor takes the same branch, and an empty path with no match gives null.
 */
fun getExternalContentUri(absPath: String, imageType: Boolean): Uri? {
	return if (imageType) {
		MediaStore.Images.Media.EXTERNAL_CONTENT_URI
	} else {
		MediaStore.Video.Media.EXTERNAL_CONTENT_URI
	}.let { baseUri ->
		val filePathUri: Uri? = MelchiApplication.appContext?.contentResolver?.query(
			baseUri, arrayOf(MediaStore.MediaColumns._ID),
			MediaStore.MediaColumns.DATA + "=? ",
			arrayOf(absPath), null
		).use {
			if (it != null && it.moveToFirst()) {
				val id = it.getInt(it.getColumnIndex(MediaStore.MediaColumns._ID))
				Uri.withAppendedPath(baseUri, "" + id)
			} else {
				if (absPath.isNotEmpty()) {
					val values = ContentValues()
					values.put(MediaStore.MediaColumns.DATA, absPath)
					MelchiApplication.appContext?.contentResolver?.insert(baseUri, values)
				} else {
					null
				}
			}
		}
		filePathUri
	}
}

/**
 * Example: "clip.mp4.temp" gives "clip.mp4", "clip.temp" gives "clip.mp4", "clip" (no dot) is
 * unchanged, and null gives "". Every ".temp" occurrence is removed, not just a suffix.
 */
fun changeTempFileName(fileName: String?): String {
	if (fileName == null) return ""

	var encodedFileName = fileName
	if (encodedFileName.lastIndexOf(".") != -1) {
		encodedFileName = encodedFileName.replace(".temp", "")
		if (!encodedFileName.contains(".mp4")) {
			encodedFileName += ".mp4"
		}
	}
	return encodedFileName
}

@SuppressLint("Recycle")
fun getFileToFileId(ctx: Context?, fileId: String?): File? {
	var file: File? = null
	val mediaCursor = ctx?.contentResolver?.query(
		MediaStore.Files.getContentUri("external"),
		arrayOf(MediaStore.MediaColumns.DATA),
		"${MediaStore.MediaColumns._ID}=?", arrayOf(fileId.orEmpty()), null
	)

	mediaCursor?.apply {
		if (moveToFirst()) {
			RLogD("mediaCursor?.getString(mediaCursor.getColumnIndexOrThrow(\"_data\")): ${getString(getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))}")
			val filePath = getString(getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
			file = File(filePath)
		}
	}
	return file
}

/**
 * For content URIs reads the DATA column of the first row. A plain path passed through Uri.parse
 * has no scheme, so it falls to uri.path and comes back unchanged; uri.toString() is the last
 * resort.
 */
fun getFilePath(ctx: Context?, uri: Uri): String {
	var result: String? = null
	if (uri.scheme == "content") {
		ctx?.contentResolver?.query(uri, null, null, null, null)?.use { cursor ->
			if (cursor.moveToFirst()) {
				result = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
			}
		}
	}
	if (result == null) {
		result = uri.path
	}
	return result ?: uri.toString()
}

/**
 * file을 rename
 */
fun File.renameFileR(context: Context): Boolean {
	val renamedFileName = changeTempFileName(name)
	val newFile: File
	val tempEntry: Uri?
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
		// On Q and above this inserts a pending MediaStore row and resolves its content URI to a
		// filesystem path, so renameTo moves the temp file onto the file behind that row. The temp
		// file's own row is looked up first; it is removed once the scan answers.
		tempEntry = getExternalContentUri(absolutePath, false)
		// The string is usually a pending-row content URI; if getEncodingFilepath fell back to a
		// path, getFilePath hands that path back as is.
		val uriFromPath = Uri.parse(getEncodingFilepath(renamedFileName))
		val path = getFilePath(context, uriFromPath)
		newFile = File(path)
	} else {
		val encodingFilepath = getEncodingFilepath(renamedFileName)
		tempEntry = null
		newFile = File(encodingFilepath)
	}

	// On failure nothing is scanned or published.
	val returnVal = renameTo(newFile)
	if (!returnVal) {
		return false
	}

	// Below Q the whole DCIM directory is scanned as well as the new file.
	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
		MediaScannerConnection.scanFile(
			context, arrayOf(
				Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DCIM
				).path
			), arrayOf("video/mp4"), null
		)
	}
	// The callback runs after the scan completes, so this function returns true before the result
	// URI is published; listeners must wait for ActionEncodingFinishedFileRename.
	MediaScannerConnection.scanFile(context, arrayOf(newFile.absolutePath), arrayOf("video/mp4")) { path, uri ->
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			val values = ContentValues()
			values.put(MediaStore.Video.Media.IS_PENDING, 0)
			// 해당 파일을 이용하기 위해 점한 리소스(비디오)를 풀어주기 위해 값을 설정.
			context.contentResolver?.update(uri, values, null, null)
			// 임시 파일의 미디어 항목 삭제
			if (tempEntry != null && tempEntry != uri) {
				tempEntry.lastPathSegment?.let { removeMediaId(context, it) }
			}
		}

		// 인코딩 완료된 파일의 uri 전달
		val encodedPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			uri.toString()
		} else {
			getExternalContentUri(path, false).toString()
		}

		ActionEncodingFinishedFileRename(encodedPath).publish()
	}
	return true
}

fun addMedia(c: Context, f: File) {
	val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
		data = Uri.fromFile(f)
	}
	c.sendBroadcast(intent)
}


/**
 * Deletes image-collection rows whose DATA equals the file's absolute path.
 */
private fun removeMedia(c: Context, f: File) {
	c.contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
		"${MediaStore.MediaColumns.DATA}=?", arrayOf(f.absolutePath))
}

private fun removeMediaId(c: Context, id: String) {
	// By the entry's own URI (the same row as _ID=? on the collection), which every media provider accepts.
	c.contentResolver.delete(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id), null, null)
}

fun removeMediaFile(context: Context?, fileUri: String?, callback: (() -> Unit)?) {
	val uri = Uri.parse(fileUri)
	removeMediaFile(context, uri, callback)
}

/**
 * On Q and above deletes by the given URI. Below Q it reads the first matching row's first column
 * from the Files collection by path and deletes that id under the image collection. Either way the
 * callback runs once in finally, even if the delete throws.
 */
fun removeMediaFile(context: Context?, fileUri: Uri, callback: (() -> Unit)?) {
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
		try {
			context?.contentResolver?.delete(fileUri, null, null)
		} catch (e: Exception) {
			e.printStackTrace()
		} finally {
			callback?.invoke()
		}
	} else {
		val filePath = fileUri.path
		val where = MediaStore.Files.FileColumns.DATA + "=?"
		val mediaUri = MediaStore.Files.getContentUri("external")
		val cursor: Cursor? = context?.contentResolver?.query(mediaUri, null, where, arrayOf(filePath.orEmpty()), null)
		try {
			cursor?.moveToNext()
			val _id = cursor?.getInt(0) ?: -1
			val contentPath = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
			val deleteUri = ContentUris.withAppendedId(contentPath, _id.toLong())
			context?.contentResolver?.delete(deleteUri, null, null)
		} catch (e: Exception) {
			e.printStackTrace()
		} finally {
			callback?.invoke()
			cursor?.close()
		}
	}
}


/**
 * 임시파일(.temp) 삭제
 */
fun removeGarbageEncodingFile(context: Context) {
	// Deletes leftover temp files in the public encoding folder, then rescans the folder so
	// MediaStore sees the change.
	val m3u8FilePath = File(MELCHI_PUBLIC_FOLDER_PATH)
	if (m3u8FilePath.isDirectory) {
		m3u8FilePath.list()?.toList()?.filter {
			// Matches ".temp" anywhere in the name, so "a.temp.mp4" is deleted too.
			it.lastIndexOf(".temp") != -1
		}?.map {
			File(m3u8FilePath, it).delete()
		}
		MediaScannerConnection.scanFile(context, arrayOf(m3u8FilePath.absolutePath), arrayOf("video/mp4"), null)
	}
}

/**
 * 외부 저장소 마운트 상태인지
 */
fun isExternalMemoryAvailable(): Boolean {
	// Only MEDIA_MOUNTED counts; a read-only mount returns false.
	return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
}

/**
 * Example: 4096-byte blocks times 1,000,000 blocks is 4,096,000,000 bytes, logged as "3.8 GB".
 */
fun checkInternalStorageAllMemory() {
	val path: File = Environment.getDataDirectory()
	val stat = StatFs(path.path)
	val _inStAllMemory: Long = stat.blockSizeLong * stat.blockCountLong
	RLogD("memmem _inStAllMemory: $_inStAllMemory")
	RLogD("memmem getFileSize _inStAllMemory: ${getFileSize(_inStAllMemory)}")
}

/**
 * availableBlocks counts blocks usable by the app, which can be fewer than the free blocks.
 */
fun checkInternalAvailableMemory() {
	val path: File = Environment.getDataDirectory()
	val stat = StatFs(path.path)
	val _inStAvailableMemory: Long = stat.blockSizeLong * stat.availableBlocksLong
	RLogD("memmem _inStAvailableMemory: $_inStAvailableMemory")
	RLogD("memmem getFileSize _inStAvailableMemory: ${getFileSize(_inStAvailableMemory)}")
}

/**
 * Skipped entirely when external storage is not mounted.
 */
fun checkExternalStorageAllMemory() {
	if (isExternalMemoryAvailable()) {
		val path: File = Environment.getExternalStorageDirectory()
		val stat = StatFs(path.path)
		val _exStAllMemory: Long = stat.blockSizeLong * stat.blockCountLong
		RLogD("memmem _exStAllMemory: $_exStAllMemory")
		RLogD("memmem getFileSize _exStAllMemory: ${getFileSize(_exStAllMemory)}")
	}
}

fun checkExternalAvailableMemory() {
	if (isExternalMemoryAvailable()) {
		val path: File = Environment.getExternalStorageDirectory()
		val stat = StatFs(path.path)
		val _exStAvailableMemory: Long = stat.blockSizeLong * stat.availableBlocksLong
	}
}

/**
 * Needs free space strictly above twice the file size: a 500 MB encoding needs more than 1000 MB
 * free, and exactly 1000 MB returns false.
 */
fun isInternalMemoryEncodingAble(encodingFileSize: Long) : Boolean {
	val path: File = Environment.getDataDirectory()
	val stat = StatFs(path.path)
	val inStAvailableMemory: Long = stat.blockSizeLong * stat.availableBlocksLong
	RLogD("inStAvailableMemory: ${getFileSize(inStAvailableMemory)}")
	RLogD("encodingFileSize: ${getFileSize(encodingFileSize)}")

	return inStAvailableMemory > encodingFileSize * 2
}

/**
 * digitGroups is the whole part of log base 1024 of size. Example: 1536 gives 1.058, so group 1,
 * and 1536/1024 formats as "1.5 KB". Zero or negative input returns "0" with no unit.
 */
fun getFileSize(size: Long): String {
	if (size <= 0) return "0"

	val units = arrayOf("B", "KB", "MB", "GB", "TB")
	val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()

	return "${DecimalFormat("#,##0.#").format(size.toDouble() / 1024.0.pow(digitGroups.toDouble()))
		.toString()} ${units[digitGroups]}"
}
