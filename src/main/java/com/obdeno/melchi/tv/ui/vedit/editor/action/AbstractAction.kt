package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.utils.static_util.ActionBus

open class AbstractAction {
	/**
	 * publish action to action bus
	 * @see ActionBus
	 */
	fun publish() {
		// Passes this, so bus subscribers receive the concrete subclass instance itself.
		ActionBus.publish(this)
	}

	companion object
}
