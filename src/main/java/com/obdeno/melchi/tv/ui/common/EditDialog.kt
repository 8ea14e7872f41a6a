package com.obdeno.melchi.tv.ui.common

import android.app.Dialog
import android.content.Context
import com.obdeno.melchi.tv.R

/**
 * The rename dialog (dialog_edit: a title field with cancel and ok); the caller wires the buttons
 * and shows it.
 */
fun editDialogShow(context: Context): Dialog =
    Dialog(context, R.style.popCasterDlgTheme).apply { setContentView(R.layout.dialog_edit) }
