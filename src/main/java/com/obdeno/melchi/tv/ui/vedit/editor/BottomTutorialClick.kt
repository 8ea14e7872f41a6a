/*
 * A no-argument callback that, when invoked, asks the editor fragment to show the bottom-tab
 * tutorial for its stored image, context and tab entry.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import android.content.Context
import android.widget.ImageView

private class BottomTutorialClick(
    private val lottieFileName: String,
    private val cateSeq: Int,
    private val bottomNaviTabVO: EditorMainFragment.BottomNaviTabVO,
    private val ctx: Context,
    private val fragment: EditorMainFragment,
    private val itemCate: EditorMainFragment.Cate,
    private val image: ImageView) : (() -> Unit) {
    override fun invoke() {
        showTutorial()
    }
    /**
     * Calling invoke and calling this directly have the same effect.
     */
    fun showTutorial() {
        fragment.bottomTutorialClicked(image, ctx, bottomNaviTabVO)
    }
}
