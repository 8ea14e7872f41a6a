/*
 * Carries an optional Transformation, which is null when the action is built without one.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.veditor.Transformation

class ActionCutTrack(val downTransForm: Transformation? = null) : ActionVideoEdit()
