/*
 * Reducer that sets or clears the transition asset on the focused layer, writes it into the layer
 * that owns that transition, and starts a preview around it. It builds the new state from
 * model.defaultState and applies transitionAllApply, then passes the result through
 * model.postState and model.saveState. The playback start is sent separately on the model's play
 * subject from a computation thread.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionViewTransition
import com.obdeno.melchi.tv.utils.extensions.copy
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.obdeno.melchi.tv.viewmodel.video_editor.state.transitionAllApply

import io.reactivex.schedulers.Schedulers

import kotlin.jvm.functions.Function2

/**
 * Applies the chosen transition asset to the focused layer and previews it
 */
class TransitionStateReducer(val model: EditorStateViewModel)
    : Function2<EditorState, ActionViewTransition, EditorState> {
    override fun invoke(prevState: EditorState, action: ActionViewTransition): EditorState {
        prevState.focusLayer?.also { focusLayer ->
            val assetId = action.assetId
            val newTransLayer = focusLayer.copy(
                    asset = if (focusLayer.asset?.assetId != action.assetId) {
                        Asset(assetId)
                    } else {
                        null
                    })

            // first throws NoSuchElementException when no layer holds a transition layer with the
            // focused layer's id.
            val tLayer = prevState.layers.first {
                it.transitionLayer?._id == newTransLayer._id
            }

            Schedulers.computation().scheduleDirect {
                // Force preview 적용
                val playStartUSec = tLayer.endTimelineUSec + 500000L

                // With endTimelineUSec at 3000000, the preview request carries 3500000, while the
                // new state below places the cursor at 2500000 and timeLineX at 2500000 divided by
                // timePerPx.
                model.playSubject.onNext(playStartUSec)
            }

            // Make new state.
            val newState = model.defaultState(prevState).copy(
                layers = tLayer.copy(transitionLayer = newTransLayer).let { layer ->
                    val index = prevState.layers.indexOfFirst { it._id == tLayer._id }
                    // tLayer was taken from prevState.layers, so an index is normally found and
                    // the layer is replaced in place; otherwise it is appended.
                    if (index >= 0) {
                        prevState.layers.copy(index, layer)
                    } else {
                        prevState.layers + layer
                    }
                },
                focusLayer = newTransLayer,
                timeLineX = ((tLayer.endTimelineUSec - 500000L) / prevState.timePerPx).toFloat(),
                timeLineMicroSeconds = tLayer.endTimelineUSec - 500000L,
                timeLinePlaying = true
            ).transitionAllApply(assetId, action.isAllApply)

            // The new state is posted relative to the previous state, and postState's result is
            // what gets saved and returned.
            return model.saveState(model.postState(newState, prevState))
        }
        // With no focused layer the action is ignored and an unchanged copy of the state is
        // returned.
        return prevState.copy()
    }
}
