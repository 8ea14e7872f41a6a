package com.obdeno.melchi.tv.ui.vedit.editor

import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.model.data.veditor.Layer

/**
 * The clip that plays mediaPlay gets a preview-editing copy with the transition asset transitionSeq;
 * other layers, and every layer while lockLongClip, get none.
 */
fun Layer.addPreEditLayer(mediaPlay: MediaFile?, transitionSeq: Int?, lockLongClip: Boolean): Layer? =
    takeIf { !lockLongClip && isClip && mediaPlay != null && mediaFile == mediaPlay }
        ?.copy(transitionLayer = transitionLayer?.copy(asset = transitionSeq?.let { Asset(it) }))
