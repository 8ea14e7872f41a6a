/*
 * Field-less video-edit action with no data beyond its type.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionTooltipLayerFixed : ActionVideoEdit()
