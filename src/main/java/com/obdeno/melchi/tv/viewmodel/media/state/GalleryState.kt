/*
 * MvRx state wrapping a list of gallery media, initially an empty list.
 */
package com.obdeno.melchi.tv.viewmodel.media.state

import com.airbnb.mvrx.MvRxState

data class GalleryState(val listGalleryMedia: List<GalleryMedia> = listOf()) : MvRxState
