/*
 * Field-less video-edit action; receivers match on its type alone.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionSimpleEditAddTextTrack : ActionVideoEdit()
