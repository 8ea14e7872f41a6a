/*
 * Carries one TextData.TextAlign value as the payload of this video-edit action.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.asset.TextData

class ActionEditCaptionTextAlign(val textAlign: TextData.TextAlign) : ActionVideoEdit()
