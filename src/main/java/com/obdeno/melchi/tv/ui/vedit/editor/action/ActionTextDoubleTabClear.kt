/*
 * Field-less video-edit action, recognised by type alone.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionTextDoubleTabClear : ActionVideoEdit()
