/*
 * Carries the AudioFile to use; the constructor requires it and gives no default.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.audio.AudioFile

class ActionReplaceAudioTrack(
    val audioFile: AudioFile
) : ActionVideoEdit()
