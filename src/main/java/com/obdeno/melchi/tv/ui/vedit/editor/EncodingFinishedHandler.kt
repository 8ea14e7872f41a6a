/*
 * Switches the editor between the engine view and the finished-video preview as the
 * encoding-finished flag changes. When true and the preview container is hidden, it shows an ad
 * and, if the preview has an engine file URI, hides the engine container and loads
 * PreviewFinishedVideoFragment into the preview container; false restores the engine view and
 * hides the preview.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import android.view.View

import com.airbnb.mvrx.withState
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.ui.vedit.editor.share.PreviewFinishedVideoFragment
import com.obdeno.melchi.tv.utils.static_util.DLogD

internal class EncodingFinishedHandler(val fragment: EditorMainFragment) : (Boolean) -> Unit {
    override fun invoke(isEncodingFinished: Boolean) {
        val fragment = fragment
        DLogD("EditorState::isEncodingFinished " + isEncodingFinished)
        if (isEncodingFinished) {
            // The hidden check keeps a repeated true from showing the ad and loading the fragment
            // a second time.
            if (fragment.b.flPreviewFinishVideoContainer.visibility == View.GONE) {
                fragment.mobileAdViewModel.show()
                withState(fragment.editorStateViewModel) { state ->
                    if (state.preview.engineFileUri != null) {
                        fragment.b.flPreviewFinishVideoContainer.visibility = View.VISIBLE
                        fragment.b.flEngineContainer.visibility = View.GONE
                        fragment.loadRootFragment(
                                R.id.flPreviewFinishVideoContainer,
                                PreviewFinishedVideoFragment.newInstance(),
                                true,
                                false
                        )
                    }
                }
            }
        } else {
            fragment.b.flEngineContainer.visibility = View.VISIBLE
            fragment.b.flPreviewFinishVideoContainer.visibility = View.GONE
        }
    }
}
