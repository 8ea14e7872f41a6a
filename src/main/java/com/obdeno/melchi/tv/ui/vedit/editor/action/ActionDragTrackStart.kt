/*
 * Carries a non-null Layer as the only payload of this video-edit action.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.veditor.Layer

class ActionDragTrackStart(val dragLayer: Layer) : ActionVideoEdit()
