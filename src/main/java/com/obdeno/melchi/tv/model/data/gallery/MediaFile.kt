package com.obdeno.melchi.tv.model.data.gallery

/**
 * sourceType values. Orientation is read only for image and video.
 */
const val MEDIA_TYPE_IMAGE = 0
const val MEDIA_TYPE_VIDEO = 1
const val MEDIA_TYPE_AUDIO = 2
const val MEDIA_EMPTY = 3
const val MEDIA_HEADER = 4
