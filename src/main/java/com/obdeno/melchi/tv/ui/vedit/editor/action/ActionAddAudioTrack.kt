/*
 * Wraps a single AudioFile, which is the only payload of this action.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.audio.AudioFile

class ActionAddAudioTrack(
	val audioFile: AudioFile
) : ActionVideoEdit()
