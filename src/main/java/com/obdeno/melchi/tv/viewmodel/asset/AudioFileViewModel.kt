/*
 * Builds audio state from two sources started in init. Device audio from MediaRepository arrives
 * in time-batched lists that replace, then extend, audioMediaFileList. Assets listed under parent
 * seq 5 are wrapped as AudioFile and copied into audioAssetFileList.
 */
package com.obdeno.melchi.tv.viewmodel.asset

import android.annotation.SuppressLint
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.audio.AudioFile
import com.obdeno.melchi.tv.model.repository.AssetRepository
import com.obdeno.melchi.tv.model.repository.MediaRepository
import com.obdeno.melchi.tv.utils.extensions.with
import com.obdeno.melchi.tv.viewmodel.BaseViewModel
import com.obdeno.melchi.tv.viewmodel.asset.state.AudioState
import java.util.concurrent.TimeUnit

class AudioFileViewModel(val initialState: AudioState) :
        BaseViewModel<AudioState>(initialState) {

    init {
        getAudioList()
        executeWithoutAsync(
                AssetRepository().listAssetByParentSeq(
                    parentSeq = 5,
                    aspectRatio = initialState.aspectRatio
                )
        ) { tempListAsset ->
            copy(audioAssetFileList = tempListAsset.map { AudioFile(it) })
        }
    }

    @SuppressLint("CheckResult")
    fun getAudioList(){
        // Local per call: the first non-empty batch replaces the existing list and later batches
        // append, so calling getAudioList again starts the list afresh.
        var isStartAudioMediaCall = true
        // buffer emits a list every 55 milliseconds or as soon as 5535 items gather, whichever
        // comes first; empty windows are skipped below.
        val audios =  MediaRepository(MelchiApplication.appContext).audios().buffer(55, TimeUnit.MILLISECONDS, 5535).with()
        val disposable = audios.subscribe(
                { item ->
                    if (item.isNullOrEmpty()) return@subscribe

                    setState {
                        if (isStartAudioMediaCall) {
                            isStartAudioMediaCall = false
                            copy(audioMediaFileList = item)
                        } else {
                            // Later batches are concatenated onto the list already in state.
                            copy(audioMediaFileList = audioMediaFileList + item)
                        }
                    }
                },
                { error -> error.printStackTrace() }
        )
        disposable.disposeOnClear()

    }

}
