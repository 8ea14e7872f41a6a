/*
 * Loads device images or videos from MediaRepository and appends them to
 * GalleryState.listGalleryMedia in chunks of up to 15, so the list fills step by step.
 * initStartWith puts one extra list in front of the stream: for images it holds a single MediaFile
 * with mediaType 3, and for videos it is empty, so it appends nothing.
 */
package com.obdeno.melchi.tv.viewmodel.media

import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.model.repository.MediaRepository
import com.obdeno.melchi.tv.viewmodel.BaseViewModel
import com.obdeno.melchi.tv.viewmodel.media.state.GalleryMedia
import com.obdeno.melchi.tv.viewmodel.media.state.GalleryState

import io.reactivex.Observable

import java.util.ArrayList

class GalleryViewModel(initialState: GalleryState) : BaseViewModel<GalleryState>(initialState) {
    fun requestImageList(showSortedView: Boolean = false) {
        val maxBuffViewCount = 15
        // Example: 32 images emit the one-item prefix and then chunks of 15, 15 and 2, so the list
        // grows by 1, 15, 15 and 2.
        val obs = MediaRepository(MelchiApplication.appContext).images("").buffer(maxBuffViewCount)
        executeWithoutAsync(initStartWith(obs, showSortedView, true)) {
            copy(listGalleryMedia = listGalleryMedia + it.map { GalleryMedia(it) })
        }
    }

    fun requestVideoList(showSortedView: Boolean = false) {
        val maxBuffViewCount = 15
        val s = MediaRepository(MelchiApplication.appContext).videos("").buffer(maxBuffViewCount)

        executeWithoutAsync(initStartWith(s, showSortedView, false)) {
            copy(listGalleryMedia = listGalleryMedia + it.map { GalleryMedia(it) })
        }
    }

    private fun initStartWith(obser : Observable<List<MediaFile>>, showSortedView: Boolean = false, showMediaEmpty : Boolean = false) : Observable<List<MediaFile>> {
        val list = ArrayList<MediaFile>()
        if (showMediaEmpty) {
            list.add(MediaFile(mediaType = 3))
        }
        return obser.startWith(list)
    }
}
