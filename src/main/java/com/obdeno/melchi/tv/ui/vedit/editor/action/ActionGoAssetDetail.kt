/*
 * Carries an optional Int category and an aspect-ratio string, both null by default.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionGoAssetDetail(
    val lv1Cate: Int? = null,
    val aspectRatio: String? = null
) : ActionVideoEdit()
