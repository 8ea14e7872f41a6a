/*
 * Binds audio rows of a single item type in a draggable list. A full bind sets the title, the
 * selection and which of the play, pause, download and progress views show, and it wires click
 * streams that publish play and download actions. A partial bind reads string keys from the first
 * payload and refreshes only the views those keys concern. Click subscriptions go into the
 * CompositeDisposable handed in, so they last until its owner clears it.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.audio

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jakewharton.rxbinding3.view.clicks
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.audio.AudioFile
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddOrReplaceAudioTrack2
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAsset
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionSimpleEditAudioPlay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class AudioRvAdapter(private val disposalbes: CompositeDisposable) : BaseMultiItemQuickAdapter<MultiRvItem<AudioFile>, BaseViewHolder>(), DraggableModule {

    init {
        addItemType(5, R.layout.item_simple_edit_audio_play)
    }

    override fun getItemId(position: Int): Long {
        val item = getItemOrNull(position)
        // The id is the media file _id plus the asset assetId, with a missing one counted as 0, so
        // an _id of 12 and no asset gives 12. A missing item or data gives -1.
        val realId = item?.let { it.data?.let { "${(it.mediaFile?._id ?: 0) + (it.asset?.assetId ?: 0)}".toLong() } } ?: -1
        return realId
    }

    override fun convert(holder: BaseViewHolder, item: MultiRvItem<AudioFile>, payloads: List<Any>) {
        // Only the first payload is read, as a list whose elements are matched by their toString;
        // keys not listed below change nothing.
        val point = payloads.getOrNull(0) as List<*>
        point.forEach {
            when(it.toString()) {
                "isSelectionChange" -> {
                    holder.getView<LinearLayout>(R.id.llSimpleEditAudio).isSelected = item.isSelected
                }
                "isDownloadingChange" -> {
                    holder.setVisible(R.id.ivSimpleEditAudioPlayPlayBtn, item.data?.asset?.isDownload == true && item.data.asset?.isDownloading == false)
                    holder.setVisible(R.id.imgDownload, item.data?.asset?.isDownload == false && item.data.asset?.isDownloading == false)
                    holder.setVisible(R.id.progressBar, item.data?.asset?.isDownloading == true)
                }
                "isPlayingChange" -> {
                    item.data?.let {
                        // Play shows when the track is playable and not playing. Playable means a
                        // downloaded asset that is not still downloading, or a local media file.
                        var show = (it.asset?.isDownload == true && !it.asset.isDownloading) || it.mediaFile != null
                        holder.setVisible(R.id.ivSimpleEditAudioPlayPlayBtn, show && !item.isPlaying)
                        show = (it.asset == null || it.asset.isDownload == false || it.asset.isDownloading) && it.mediaFile == null
                        // This reduces to: pause shows only when the row is playing and playable
                        // in the same sense as above.
                        holder.setVisible(R.id.ivSimpleEditAudioPlayPauseBtn, !(show || !item.isPlaying))
                    }
                }
                "isDownloadChange" -> {
                    val playBtn = holder.getView<ImageView>(R.id.ivSimpleEditAudioPlayPlayBtn)
                    val pauseBtn = holder.getView<ImageView>(R.id.ivSimpleEditAudioPlayPauseBtn)
                    val clickStream = listOf(playBtn.clicks().map { true }, pauseBtn.clicks().map { false })
                    // Play clicks map to true and pause clicks to false. throttleFirst drops
                    // clicks on either button for 333 ms after one passes, and the action carries
                    // a copy of the data with isPlaying set.
                    Observable.merge(clickStream)
                        .throttleFirst(333L, TimeUnit.MILLISECONDS)
                        .subscribe {
                            ActionSimpleEditAudioPlay(
                                item.data.copy(isPlaying = it)
                            ).publish()
                        }
                        .addTo(disposalbes)
                    // After the clicks are wired, the row's audio data is published so the audio
                    // track is added or replaced.
                    ActionAddOrReplaceAudioTrack2(item.data).publish()
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: MultiRvItem<AudioFile>) {
        holder.getView<LinearLayout>(R.id.llSimpleEditAudio).isSelected = item.isSelected
        // The media file title is used first, then the asset name, then an empty string.
        holder.getView<TextView>(R.id.tvSimpleEditAudio).text = item.data?.mediaFile?.title ?: item.data?.asset?.name ?: ""
        holder.getView<ImageView>(R.id.imgDownload).setOnClickListener {
            // A download is requested only for an asset row whose asset is neither downloaded nor
            // downloading, so taps during a download do nothing.
            if (item.data?.mediaFile == null && item.data.asset?.isDownload == false && item.data.asset?.isDownloading == false) {
                ActionAsset.RequestDownloadAsset(item.data.asset!!).publish()
            }
        }
        val playBtn = holder.getView<ImageView>(R.id.ivSimpleEditAudioPlayPlayBtn)
        val pauseBtn = holder.getView<ImageView>(R.id.ivSimpleEditAudioPlayPauseBtn)
        val clickStream = listOf(playBtn.clicks().map { true }, pauseBtn.clicks().map { false })
        Observable.merge(clickStream)
            .throttleFirst(333L, TimeUnit.MILLISECONDS)
            .subscribe {
                ActionSimpleEditAudioPlay(
                    item.data.copy(isPlaying = it)
                ).publish()
            }
            .addTo(disposalbes)
        // A local media file needs no download, so only play or pause shows, chosen by isPlaying.
        if (item.data?.mediaFile != null) {
            holder.setVisible(R.id.ivSimpleEditAudioPlayPlayBtn, !item.isPlaying)
            holder.setVisible(R.id.ivSimpleEditAudioPlayPauseBtn, item.isPlaying)
            holder.setVisible(R.id.imgDownload, false)
            holder.setVisible(R.id.progressBar, false)
        } else {
            holder.setVisible(R.id.ivSimpleEditAudioPlayPlayBtn, item.data?.asset?.isDownload == true && item.data.asset?.isDownloading == false && item.isPlaying == false)
            holder.setVisible(R.id.ivSimpleEditAudioPlayPauseBtn, item.data?.asset?.isDownload == true && item.data.asset?.isDownloading == false && item.isPlaying == true)
            holder.setVisible(R.id.imgDownload, item.data?.asset?.isDownload == false && item.data.asset?.isDownloading == false)
            // For an asset with isDownload false and isDownloading true, only the progress bar
            // shows. Once the asset is downloaded and idle, play or pause shows according to
            // isPlaying.
            holder.setVisible(R.id.progressBar, item.data?.asset?.isDownloading == true)
        }
    }
}
