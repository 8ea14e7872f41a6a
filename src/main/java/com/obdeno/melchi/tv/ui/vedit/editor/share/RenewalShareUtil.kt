/*
 * Builds the list of share targets whose apps are installed, and launches a send intent toward one
 * of them through a chooser. getRenewalSharedList feeds the choices, then shareVideoIntent takes
 * the chosen package name. For the Facebook package it rewrites the video URI, via MediaStore on
 * Android Q and later or via shareUri before that.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

// 설치된 공유 대상 앱 리스트 반환
fun getRenewalSharedList(context: Context): List<RenewalShareEnum> {
    val pm = context.packageManager
    val packages = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)

    val sharedShareList: MutableList<RenewalShareEnum> = RenewalShareEnum.values().toMutableList()
    val findPackageList = mutableListOf<RenewalShareEnum>()
    // The result follows the order getInstalledPackages returns, not enum order; with no matches
    // the list holds only ETC.
    packages.map {
        sharedShareList.find { s ->
            s.packageName == it.packageName
        }?.run {
            findPackageList.add(this)
        }
    }

    // 찾은 리스트 끝에 ETC 추가
    findPackageList.add(RenewalShareEnum.ETC)

    return findPackageList
}

// 모든 타입을 반환. 리소스체크용
fun getTestRenewalSharedList(context: Context): List<RenewalShareEnum> {
    return RenewalShareEnum.values().toMutableList()
}

fun shareVideoIntent(
    context: Context,
    videoUri: Uri? = null,
    sharePackageName: String,
    text: String? = null,
    type: String = "video/*",
    requestCode: Int = 999
) {

    var finalUri: Uri? = null

    videoUri?.also {
        finalUri = if (sharePackageName == "com.facebook.katana") {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, it.lastPathSegment.toString())
            else
                shareUri(context, it)

        } else {
            it
        }
    }

    val intent = Intent().apply {
        action = Intent.ACTION_SEND
        this.type = type
        text?.also {
            putExtra(Intent.EXTRA_TEXT, it)
        }
        finalUri?.also {
            putExtra(Intent.EXTRA_STREAM, it)
        }

        if (sharePackageName.isNotEmpty()) {
            this.setPackage(sharePackageName)
        }
    }
    val chooserIntent = Intent.createChooser(intent, "Share Data")
    (context as Activity).startActivityForResult(chooserIntent, requestCode)
}

/**
 * A URI with no scheme, such as "/sdcard/a.mp4", is treated as a raw file path and wrapped as a
 * FileProvider content URI; any other URI is returned as is.
 */
fun shareUri(context: Context, originalUri: Uri): Uri = if (originalUri.scheme == null) {
    FileProvider.getUriForFile(
        context, "com.obdeno.melchi.tv.fileprovider", File(originalUri.toString())
    )
} else {
    originalUri
}


private fun isSystemPackage(pkgInfo: PackageInfo): Boolean {
    // True when the FLAG_SYSTEM bit is set in the app's flags.
    return pkgInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
}
