/*
 * Sealed root for engine-bound actions, a sibling of ActionVideoEdit under AbstractAction.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

sealed class ActionToEngine : AbstractAction()
