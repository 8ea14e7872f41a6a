/*
 * Shows a data-bound layout in a wrap-content PopupWindow beside an anchor view or centered, and
 * opens remove and rename dialogs for the project last passed to anchorDownShow. The isShowing
 * flag gates everything: each show returns early while it is set, and dismiss clears it. A
 * LifecycleOwner given at construction makes its pause and destroy events dismiss the popup.
 */
package com.obdeno.melchi.tv.ui.common

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding

import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.project.IProjectData
import com.obdeno.melchi.tv.model.repository.ProjectRepository
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionListProjects
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

import io.reactivex.disposables.CompositeDisposable

class TooltipPopupWindow<T : ViewBinding> (private val context: Context,
                                           var lifecycleOwner: LifecycleOwner? = null,
                                           @LayoutRes resId: Int,
                                           private val disposable: CompositeDisposable) : LifecycleObserver {

    private var isShowing = false
    private val popupWindow: PopupWindow
    val tooltipBinding: T
    private val contentView: View
    private var mEditorState:EditorState? = null;

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The cast is unchecked, so T must be the binding class generated for resId; a null parent
        // leaves the root free for the popup to own.
        tooltipBinding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, resId, null, false) as T
        contentView = tooltipBinding.root
        popupWindow = PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Only an owner passed here is observed; assigning lifecycleOwner later registers nothing.
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    fun anchorDownShow(anchorEditorState: EditorState, anchor: View) {
        // A different project closes the popup shown for the previous one
        val projectId = anchorEditorState.projectId;
        // On the first call mEditorState is null, so a non-null projectId is stored; a repeat call
        // for the same project id keeps the earlier state object.
        if (projectId != mEditorState?.projectId){
            mEditorState = anchorEditorState;
            dismiss()
        }

        if (isShowing) {
            return
        }
        // Set before the post runs, so repeated calls in one frame queue only one show.
        isShowing = true
        anchor.post(object : Runnable {
            override fun run() {
                // Posting waits for the anchor's layout so its measuredWidth is usable; measure(0,
                // 0) passes UNSPECIFIED specs, and the content's natural size becomes the popup
                // size.
                contentView.measure(0, 0)
                popupWindow.width = contentView.measuredWidth
                popupWindow.height = contentView.measuredHeight
                contentView.measure(0, 0)
                popupWindow.animationStyle = R.style.Elastic;
                // Offsets are from the anchor's bottom-left: with a 100 px anchor and
                // convertDpToPx(22) giving 44, x is -144, and the negative y lifts the popup over
                // the anchor's bottom edge.
                popupWindow.showAsDropDown(anchor, -anchor.measuredWidth - context.convertDpToPx(22), -context.convertDpToPx(10))
            }
        })
    }

    fun show(anchor: View) {
        if (isShowing) return
        isShowing = true
        anchor.post(object :Runnable{
            override fun run() {
                contentView.measure(0, 0)
                popupWindow.width = contentView.measuredWidth
                popupWindow.height = contentView.measuredHeight
                contentView.measure(0, 0)
                popupWindow.animationStyle = R.style.Elastic;
                // Integer halving: a 101 px anchor gives -50 before the convertDpToPx(17) term,
                // and the positive y drops the popup below the anchor.
                popupWindow.showAsDropDown(anchor, -anchor.measuredWidth / 2 - context.convertDpToPx(17), context.convertDpToPx(19))
            }
        })
    }

    fun defaultShow() {
        if (isShowing) return
        isShowing = true
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0)
    }

    fun dismiss() {
        // Returning early keeps a second dismiss from reaching the PopupWindow; clearing the flag
        // re-enables the show methods.
        if (isShowing == false) { return }
        isShowing = false
        popupWindow.dismiss()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        dismiss()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dismiss()
    }

    /**
     * Dismisses first so the popup does not sit over the dialog; without stored state, an alert
     * says no project is selected.
     */
    fun archiveProjectRemove() {
        dismiss();
        if (mEditorState != null) {
            val removeDialog = CustomButtonDialog(context, R.layout.dialog_remove_project)
            removeDialog.archiveProjectRemoveDialogShow(mEditorState!!)
        } else {
            AlertDialog.Builder(
                this.contentView.context!!
            ) // 다이얼로그
                .setMessage("선택된 프로젝트가 없습니다.")
                .setPositiveButton( android.R.string.yes) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                .show()
        }
    }


    fun archiveProjectEditStateTitle() {
        dismiss();
        if (mEditorState != null) {
            // Captured so the OK handler saves this project even if mEditorState changes while the
            // dialog is open.
            val editorState = mEditorState!!
            val context = this.contentView.context!!
            val dialog = editDialogShow(context);

            val editText = dialog.findViewById<EditText>(R.id.editDialogTitle)
            dialog.findViewById<TextView>(R.id.btEditDialogCancel).setOnClickListener { dialog.dismiss() }
            dialog.findViewById<TextView>(R.id.btEditDialogOk).setOnClickListener {
                // The title is saved exactly as typed, empty text included, and ActionListProjects
                // is published only after the update call.
                ProjectRepository(this.contentView.context!!)
                    .updateProject(editorState.copy( projectTitle = editText.text.toString()) as IProjectData);
                ActionListProjects().publish()
                dialog.dismiss()
            }
            dialog.show()
        } else {
            AlertDialog.Builder(
                this.contentView.context!!
            ) // 다이얼로그
                .setMessage("선택된 프로젝트가 없습니다.")
                .setPositiveButton( android.R.string.yes) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                .show()
        }
    }
}
