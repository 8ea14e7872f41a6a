package com.obdeno.melchi.tv.ui.vedit.engine

import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

class FeatureCollectionShowRunnable(private val items: List<*>, private val owner: EngineMessageMapper, private val state: EditorState) : Runnable{
    override fun run() {
        // Does nothing when pwFC is null. The position comes from the state captured at
        // construction, not the current one.
        owner.fragment.pwFC?.locationShow(items, state.featureCollectionPositionX, state.featureCollectionPositionY)
    }
}
