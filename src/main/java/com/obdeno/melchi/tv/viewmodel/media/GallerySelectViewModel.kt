/*
 * Keeps an ordered multi-selection of gallery media in GallerySelectState.listMedia, and each
 * change goes through setState with a new list copy. Toggling and deleting find items by the key
 * from mediaComparer, not by object identity, while switchingItem swaps items by position.
 */
package com.obdeno.melchi.tv.viewmodel.media

import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAsset
import com.obdeno.melchi.tv.viewmodel.BaseViewModel
import com.obdeno.melchi.tv.viewmodel.media.state.GalleryMedia
import com.obdeno.melchi.tv.viewmodel.media.state.GallerySelectState

class GallerySelectViewModel(initialState: GallerySelectState) : BaseViewModel<GallerySelectState>(initialState) {
    fun addToggleMedia(media: GalleryMedia) {
        setState {
            val _media = media.mediaAsset

            // check media has been downloaded => download
            _media?.run {
                // The asset passes on only while its download is under 100 percent, so a null or
                // complete asset publishes nothing, even when the toggle is removing it.
                if (totalDownloadPercent < 100f) this else null
            }?.run {
                ActionAsset.RequestDownloadAsset(this@run).publish()
            }



            // A match means the item is already selected, so the toggle removes it; otherwise it
            // is appended at the end, which keeps the selection order.
            val selectedIndex = listMedia.indexOfFirst { mediaComparer(it, media) }
            selectedIndex.takeIf { it > -1 }?.run {
                //remove
                val mutableList  = listMedia.toMutableList()
                mutableList.removeAt(selectedIndex)
                copy(listMedia = mutableList)
            } ?: run {
                //new
                val mutableList  = listMedia.toMutableList()
                mutableList.add(listMedia.size, media)
                copy(listMedia = mutableList)
            }

        }
    }

    fun switchingItem( from:Int, to : Int  ) {
            setState {
                // positions are looked up by the item's first occurrence in the list
                val mutableList = listMedia.toMutableList().map { galleryMedia ->
                    when {
                        // Example: [A, B, C] with from 0 and to 2 gives [C, B, A]; both indices
                        // must be in range once either one matches.
                        listMedia.indexOf(galleryMedia) == from -> listMedia[to]
                        listMedia.indexOf(galleryMedia) == to -> listMedia[from]
                        else -> galleryMedia
                    }
                }
                copy(listMedia = mutableList)
            }
    }

    fun deleteMedia(media: GalleryMedia) {
        setState {
            val selectedIndex = listMedia.indexOfFirst { mediaComparer(it, media) }
            val mutableList  = listMedia.toMutableList()
            // With no match the state is still copied, with the same items.
            if (selectedIndex > -1) mutableList.removeAt(selectedIndex)
            copy(listMedia = mutableList)
        }
    }

    fun clearMedia() {
        setState {
            copy(listMedia = listOf())
        }
    }

    private fun mediaComparer(media1:GalleryMedia, media2:GalleryMedia):Boolean {
        // The key is the file's dataURI, else the asset id as text; Kotlin turns a missing asset
        // into "null", so two items with neither key compare equal.
        val id1 = media1.mediaFile?.dataURI ?: ("" + media1.mediaAsset?.assetId)
        val id2 = media2.mediaFile?.dataURI ?: ("" + media2.mediaAsset?.assetId)
        return id1 == id2
    }
}
