/*
 * Holds a single selected media item. Toggles go through toggleSubject and are throttled to at
 * most one per 100 milliseconds, keeping the latest. Each toggle that passes replaces listMedia
 * with a one-item list.
 */
package com.obdeno.melchi.tv.viewmodel.media

import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAsset
import com.obdeno.melchi.tv.viewmodel.BaseViewModel
import com.obdeno.melchi.tv.viewmodel.media.state.GalleryMedia
import com.obdeno.melchi.tv.viewmodel.media.state.GallerySelectState

import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class MediaSelectViewModel(initialState: GallerySelectState) : BaseViewModel<GallerySelectState>(initialState) {
    val toggleSubject: PublishSubject<GalleryMedia> = PublishSubject.create()

    init {
        executeWithoutAsync(toggleSubject.throttleLatest(100, TimeUnit.MILLISECONDS)) {
            val _media = it.mediaAsset

            // check media has been downloaded => download
            _media?.run {
                // Only an asset below 100 percent downloaded triggers a download request.
                if(totalDownloadPercent < 100f) this else null
            }?.run {
                ActionAsset.RequestDownloadAsset(this@run).publish()
            }

            // Picking the same item again keeps it selected instead of removing it.
            copy(listMedia = listOf(it))
        }
    }

    fun addToggleMedia(media: GalleryMedia) {
        toggleSubject.onNext(media)
    }

    private fun mediaComparer(media1:GalleryMedia, media2:GalleryMedia):Boolean {
        val id1 = media1.mediaFile?.dataURI ?: ("" + media1.mediaAsset?.assetId)
        val id2 = media2.mediaFile?.dataURI ?: ("" + media2.mediaAsset?.assetId)
        return id1 == id2
    }
}
