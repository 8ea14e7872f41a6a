/*
 * Carries one AudioFile, unlike the Asset-based add-or-replace audio action.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.audio.AudioFile

class ActionAddOrReplaceAudioTrack2(
	val audioFile: AudioFile
) : ActionVideoEdit()
