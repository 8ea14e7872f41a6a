/*
 * Defines the five transition ids and builds them into lists that pair each id with its Lottie
 * JSON file. Two builders are provided: one returns ClipTransition entries and the other returns
 * Asset entries with the same ids and files, in the same order. Each call creates a new mutable
 * list.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.transition

import com.obdeno.melchi.tv.model.data.asset.Asset

/**
 * Ids run from 1001 to 1005 and are shared by both list builders.
 */
const val TRANSITION_ANGULAR = 1001
const val TRANSITION_CIRCLE_OPEN = 1002
const val TRANSITION_DIRECTIONAL_WIPE = 1003
const val TRANSITION_INVERTED_PAGECURL = 1004
const val TRANSITION_SIMPLE_ZOOM = 1005


fun getTransitionList() = mutableListOf<ClipTransition>().apply {
    add(ClipTransition(TRANSITION_ANGULAR, "angular.json"))
    add(ClipTransition(TRANSITION_CIRCLE_OPEN, "circle_open.json"))
    add(ClipTransition(TRANSITION_DIRECTIONAL_WIPE, "directional_wipe.json"))
    add(ClipTransition(TRANSITION_INVERTED_PAGECURL, "inverted_pagecurl.json"))
    add(ClipTransition(TRANSITION_SIMPLE_ZOOM, "simple_zoom.json"))
}

fun getTransitionList2() = mutableListOf<Asset>().apply {
    // The file name is passed to Asset as resourceFile, and its other constructor arguments keep
    // their defaults.
    add(Asset(TRANSITION_ANGULAR, resourceFile = "angular.json"))
    add(Asset(TRANSITION_CIRCLE_OPEN, resourceFile = "circle_open.json"))
    add(Asset(TRANSITION_DIRECTIONAL_WIPE, resourceFile = "directional_wipe.json"))
    add(Asset(TRANSITION_INVERTED_PAGECURL, resourceFile = "inverted_pagecurl.json"))
    add(Asset(TRANSITION_SIMPLE_ZOOM, resourceFile = "simple_zoom.json"))
}
