/*
 * Open, field-free base class that derives directly from AbstractAction, not from ActionVideoEdit.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

open class ActionFromEngine : AbstractAction()
