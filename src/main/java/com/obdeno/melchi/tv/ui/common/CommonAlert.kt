/*
 * Wraps an Android Dialog with a fixed layout whose title, content and OK-button texts are written
 * straight into its views through property setters. The layout is set in init, so setters used
 * after construction find their views. The OK button runs okBtnClickFunc and then dismisses.
 * Callers set properties and then call show.
 */
package com.obdeno.melchi.tv.ui.common

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView

import com.obdeno.melchi.tv.R

class CommonAlert constructor(
    val context: Context ,
    cancelable: Boolean = false ,
    isFullScreen: Boolean = false,
    var okBtnClickFunc: (() -> Unit)? = null,
) {

    private val dialog: Dialog = (if(isFullScreen) Dialog(context , android.R.style.Theme_Black_NoTitleBar_Fullscreen) else Dialog(context)).apply {
        // Must run before setContentView, which happens later in init; otherwise the window throws
        // on the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    var title:String = ""
        set(value) {
            field = value
            title.apply {
                val tvDialogCommonTitle = dialog.findViewById<TextView>(R.id.tvDialogCommonTitle)
                tvDialogCommonTitle.text = value
            }
        }
    var content:String = ""
        set(value) {
            field = value
            content.apply {
                val tvDialogCommonContent = dialog.findViewById<TextView>(R.id.tvDialogCommonContent)
                tvDialogCommonContent.text = value
                tvDialogCommonContent.visibility = View.VISIBLE
            }
        }

    var okBtn:String = ""
        set(value) {
            field = value
            okBtn.apply {
                val tvDialogCommonOK = dialog.findViewById<TextView>(R.id.tvDialogCommonOK)
                tvDialogCommonOK.text = value
            }
        }

    init {
        dialog.setContentView(R.layout.dialog_common_alert)
        dialog.window.apply {
            // A transparent window background means only the layout's own drawing shows around the
            // dialog content.
            this?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // With cancelable false (the default), back presses and outside taps do not dismiss, so
        // only the OK button does.
        dialog.setCancelable(cancelable)

        val tvDialogCommonOK = dialog.findViewById<TextView>(R.id.tvDialogCommonOK)
        tvDialogCommonOK.setOnClickListener {
            // okBtnClickFunc is read at click time, so assigning it after construction still takes
            // effect. When it is null, the button just dismisses.
            okBtnClickFunc?.invoke()
            dialog.dismiss()
        }
    }

    fun show(){
        dialog.show()
    }

}
