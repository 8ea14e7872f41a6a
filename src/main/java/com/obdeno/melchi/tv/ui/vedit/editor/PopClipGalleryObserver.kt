/*
 * Reacts to the editor's pop-clip-gallery flag by showing or dismissing the clip-editing bottom
 * sheet. It reads the current EditorState and marks the sheet cancelable. When the flag is true
 * and no dialog exists yet, it shows the sheet. When the flag is false, it dismisses the sheet and
 * replaces it with a fresh instance. It can then pop the editor.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import com.airbnb.mvrx.withState
import com.obdeno.melchi.tv.ui.vedit.editor.asset.media.EditClipBottomSheetDialog

internal class PopClipGalleryObserver(private val fragment: EditorMainFragment)
    : (Boolean) -> Unit {
    override fun invoke(isPopClipGallery: Boolean): Unit =
        withState(fragment.editorStateViewModel) { state ->
            fragment.editClipBottomSheetDialog.setCancelable(true)
            when {
                // The null-dialog check keeps a repeated true value from showing a sheet that
                // already has a dialog.
                isPopClipGallery && fragment.editClipBottomSheetDialog.dialog == null -> {
                    fragment.fragmentManager?.run {
                        fragment.editClipBottomSheetDialog.show(this, "EditClipBottomSheetDialog")
                    }
                }
                !isPopClipGallery -> {
                    fragment.fragmentManager?.findFragmentByTag(
                            "EditClipBottomSheetDialog"
                    )?.let {
                        (it as EditClipBottomSheetDialog).dismiss()
                    }

                    // A fresh instance has no dialog yet, so the next true value passes the null
                    // check above and shows the sheet again.
                    fragment.editClipBottomSheetDialog = EditClipBottomSheetDialog()

                    // pop after Clip BottomSheet dismissed
                    if (!state.isRatioBGSetting
                            && fragment.editorStateArgs.initialState.isPopClipGallery) {
                        fragment.pop()
                    }
                }
                else -> {}
            }
        }

}
