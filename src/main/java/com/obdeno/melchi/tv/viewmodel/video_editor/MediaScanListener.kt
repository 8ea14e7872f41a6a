/*
 * Empty media scanner completion callback; the scanned path and URI are ignored.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import android.media.MediaScannerConnection
import android.net.Uri

object MediaScanListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {}
}
