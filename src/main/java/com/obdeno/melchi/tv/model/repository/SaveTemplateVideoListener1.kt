/*
 * MediaScannerConnection scan-completed callback that ignores both the scanned path and the URI.
 */
package com.obdeno.melchi.tv.model.repository

import android.media.MediaScannerConnection
import android.net.Uri

internal object SaveTemplateVideoListener1: MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {}
}
