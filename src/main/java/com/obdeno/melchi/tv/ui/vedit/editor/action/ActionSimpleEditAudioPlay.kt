/*
 * Action carrying an optional AudioFile, null when constructed without one.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.audio.AudioFile

class ActionSimpleEditAudioPlay(val audioFile: AudioFile? = null) : ActionVideoEdit()
