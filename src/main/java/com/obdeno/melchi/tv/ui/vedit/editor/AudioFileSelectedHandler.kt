/*
 * Drives the editor's music player from the selected audio file, starting, switching or pausing
 * the fragment's DefaultExoManager to match the file's playing flag. The manager is created on the
 * first usable file, bound to the pvMusic view and kept on the fragment for reuse. Starting audio
 * publishes a timeline toggle if the timeline is playing, and a track end is published back as
 * that audio marked not playing.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import android.net.Uri

import com.airbnb.mvrx.withState
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.obdeno.melchi.tv.model.data.audio.AudioFile
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionSimpleEditAudioPlay
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionToggleTimeLinePlay
import com.obdeno.melchi.tv.utils.media.DefaultExoManager

internal class AudioFileSelectedHandler(val fragment: EditorMainFragment) : (AudioFile?) -> Unit {
    // The audio file whose source the player currently holds.
    private var currentAudioFile: AudioFile? = null
    override fun invoke(it: AudioFile?) {
        // Without a context, which Android gives only to an attached fragment, the call returns
        // before doing anything, not even a pause.
        val ctx = fragment.context ?: return
        // Prefers the asset's resource file over the media file's data URI; a null file or two
        // null sources both go to the pause branch.
        val sourceToSet = it?.asset?.resourceFile ?: it?.mediaFile?.dataURI

        if (it != null && sourceToSet != null) {
            val sourceUri = Uri.parse(sourceToSet)
            if (fragment.defaultExoManager != null) {
                fragment.defaultExoManager?.run {
                    if (it.isPlaying) {
                        // Inside withState, it is the editor state, not the audio file; a toggle
                        // goes out only while the timeline is playing, so a stopped timeline is
                        // never toggled on here.
                        withState(fragment.editorStateViewModel) {
                            if (it.timeLinePlaying) {
                                ActionToggleTimeLinePlay().publish()
                            }
                        }
                        // Set before changePlay because the end-of-track subscription, made once
                        // with the first manager, reads this field to report which audio ended.
                        this@AudioFileSelectedHandler.currentAudioFile = it
                        this.changePlay(sourceUri)
                    }
                    else {
                        this.pause()
                    }
                }
            }
            else {
                val newExoManager = DefaultExoManager(
                        ctx, sourceUri, seekParameters = SeekParameters.NEXT_SYNC, mPlayerView = fragment.b.pvMusic
                )
                currentAudioFile = it

                if (it.isPlaying) {
                    withState(fragment.editorStateViewModel) {
                        if (it.timeLinePlaying) {
                            ActionToggleTimeLinePlay().publish()
                        }
                    }
                    newExoManager.start()
                }
                else {
                    newExoManager.pause()
                }

                // When the track ends, mark the audio as no longer playing
                newExoManager.stateChange
                        .subscribe { stateData ->
                            when (stateData.state) {
                                Player.STATE_ENDED ->
                                    currentAudioFile?.let { audio ->
                                        ActionSimpleEditAudioPlay(AudioFile(audio.asset, isPlaying = false)).publish()
                                    }
                            }
                        }

                // Stored last, so calls after this one take the changePlay branch instead of
                // building another manager.
                fragment.defaultExoManager = newExoManager
            }
        }
        else {
            fragment.defaultExoManager?.pause()
        }
    }
}
