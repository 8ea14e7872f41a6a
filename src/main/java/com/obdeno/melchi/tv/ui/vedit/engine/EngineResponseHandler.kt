/*
 * Publishes each raw byte response from the engine as an ActionHandleEngineResponse.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionHandleEngineResponse

internal object EngineResponseHandler : (ByteArray) -> Unit {
    override fun invoke(it: ByteArray) {
        ActionHandleEngineResponse(it)
            .publish()
    }
}
