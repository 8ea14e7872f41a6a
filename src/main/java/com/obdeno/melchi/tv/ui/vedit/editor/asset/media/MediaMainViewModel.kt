/*
 * Keeps a gallery picker's state, in which media files become recycler rows of four kinds: date
 * headers, images, videos and one "add more" placeholder. Files stream from MediaRepository in
 * timed batches. Each batch is turned into row lists, stitched onto the previous batch so a day is
 * not given a second header, and appended to the state. sorted and selectedItems rebuild every row
 * list from listGalleryMedia, which the batch path fills with media only, never with headers or
 * placeholders. A close action arriving on ActionBus flags the view to close.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.media

import android.util.Log
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.model.repository.MediaRepository
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionTemplateMediaClose
import com.obdeno.melchi.tv.utils.extensions.pepleKnowStr
import com.obdeno.melchi.tv.utils.static_util.ActionBus
import com.obdeno.melchi.tv.viewmodel.BaseViewModel
import com.obdeno.melchi.tv.viewmodel.media.state.GalleryMedia
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MediaMainViewModel(val initialState: MediaLoadState) : BaseViewModel<MediaLoadState>(initialState) {

    /**
     * The subscription lasts for the whole view model; only ActionTemplateMediaClose events pass,
     * and each sets isCloseView on the main thread.
     */
    init {
        val observable = ActionBus.publisher
            .observeOn(AndroidSchedulers.mainThread())
            .ofType(ActionTemplateMediaClose::class.java)
        observable.executeWithoutAsync {
            copy(isCloseView = true)
        }
    }

    /**
     * Carries the four parallel lists of one rebuild or one batch: raw media, all rows, image rows
     * and video rows.
     */
    data class AddTempMedia(
        val listGalleryMedia: List<GalleryMedia> = emptyList(),
        val listAllMediaItem: List<MultiRvItem<GalleryMedia>> = emptyList(),
        val listImageItem: List<MultiRvItem<GalleryMedia>> = emptyList(),
        val listVideoItem: List<MultiRvItem<GalleryMedia>> = emptyList()
    )

    /**
     * A ready-made bundle with one placeholder media (sourceType 3, which becomes row type 2) in
     * the raw, all and image lists, and no video rows.
     */
    private val startAddTempMedia by lazy {
        AddTempMedia(
            listOf(GalleryMedia(MediaFile(sourceType = 3, duration = 4500000L))),
            listOf<MultiRvItem<GalleryMedia>>(
                MultiRvItem(
                    GalleryMedia(MediaFile(sourceType = 3, duration = 4500000L)), 2,
                )
            ),
            listOf<MultiRvItem<GalleryMedia>>(
                MultiRvItem(
                    GalleryMedia(MediaFile(sourceType = 3, duration = 4500000L)), 2,
                )
            ),
            emptyList()
        )
    }

    fun sorted() = setState {
        // The flag names the current order, so true sorts ascending by _id and false sorts
        // descending with a missing _id counted as 0; the flag is flipped below.
        val sortedListGalleryMedia = if (isSortDescending) listGalleryMedia.sortedBy { it.mediaFile?._id } else listGalleryMedia.sortedByDescending { it.mediaFile?._id ?: 0 }
        val dataChangeType = MediaLoadState.DataChangeType.SORT
        val isSortDescending = !this@setState.isSortDescending
        // Keeps the placeholder's selected look across the rebuild by reading it from the current
        // all-items list.
        val isShowAddMoreView = listAllMediaItem.indexOfFirst { it.type == 2 && it.isSelected } > -1
        // Only the all and image lists get the placeholder; the video list gets just its leading
        // header.
        val addTempMedia = AddTempMedia(
            sortedListGalleryMedia,
            addEmptyView(populateRvItem(sortedListGalleryMedia).firstHeader(), isShowAddMoreView),
            addEmptyView(populateRvItem(sortedListGalleryMedia.filter { it.mediaFile?.sourceType == 0 }).firstHeader(), isShowAddMoreView),
            populateRvItem(sortedListGalleryMedia.filter { it.mediaFile?.sourceType == 1 }).firstHeader()
        )
        return@setState copy(
            listGalleryMedia = addTempMedia.listGalleryMedia,
            listAllMediaItem = addTempMedia.listAllMediaItem,
            listImageItem = addTempMedia.listImageItem,
            listVideoItem = addTempMedia.listVideoItem,
            dataChange = dataChangeType,
            isSortDescending = isSortDescending
        )
    }

    fun selectedItems(items: List<GalleryMedia>) = setState {
        // Choosing the placeholder clears every media selection and marks the placeholder selected
        // instead.
        val isShowAddMoreView = items.any { it.mediaFile?.sourceType == 3 }
        val sortedListGalleryMedia = listGalleryMedia.map {
            if (!isShowAddMoreView)
                // selectedNum becomes the position in items of the entry with the same dataURI, or
                // -1, so selection order is kept; for items [B, A], B gets 0, A gets 1 and all
                // others -1.
                it.copy(selectedNum = items.indexOfFirst { que -> que.mediaFile?.dataURI == it.mediaFile?.dataURI })
            else
                it.copy(selectedNum = -1)
        }
        val dataChangeType = MediaLoadState.DataChangeType.SELECT
        val addTempMedia = AddTempMedia(
            sortedListGalleryMedia,
            addEmptyView(populateRvItem(sortedListGalleryMedia).firstHeader(), isShowAddMoreView),
            addEmptyView(populateRvItem(sortedListGalleryMedia.filter { it.mediaFile?.sourceType == 0 }).firstHeader(), isShowAddMoreView),
            populateRvItem(sortedListGalleryMedia.filter { it.mediaFile?.sourceType == 1 }).firstHeader()
        )
        return@setState copy(
            listGalleryMedia = addTempMedia.listGalleryMedia,
            listAllMediaItem = addTempMedia.listAllMediaItem,
            listImageItem = addTempMedia.listImageItem,
            listVideoItem = addTempMedia.listVideoItem,
            dataChange = dataChangeType
        )
    }

    fun requestBothVideosAndImagesList(
        sortOrder: String? = null
    ) {
        // The repository stream is cut into lists every 55 ms or at 5535 files, whichever comes
        // first; results reach state through doOnNext in mediaConsume, so onNext here is empty and
        // errors are only logged.
        val dispose = MediaRepository(MelchiApplication.appContext)
            .bothVideosAndImages(sortOrder = sortOrder)
            .observeOn(Schedulers.io())
            .buffer(55, TimeUnit.MILLISECONDS, 5535)
            .let {
                mediaConsume(it)
            }.subscribe({

            }, {
            Log.d("jdoe", "timeOut ${it.message}")
        })

        // Disposing with the view model stops loading when it is cleared.
        dispose.disposeOnClear()
    }

    private fun mediaConsume(
        obsList: Observable<List<MediaFile>>
    ): Observable<AddTempMedia> {
        return obsList
            .filter { it.isNotEmpty() }
            .map { mediaFiles ->
                val listGalleryMedia = mediaFiles.map { GalleryMedia(it) }
                AddTempMedia(
                    listGalleryMedia,
                    populateRvItem(listGalleryMedia),
                    populateRvItem(listGalleryMedia.filter { que -> que.mediaFile?.sourceType == 0 }),
                    populateRvItem(listGalleryMedia.filter { que -> que.mediaFile?.sourceType == 1 })
                )
            }
            .scan(AddTempMedia()) { accAsset, changeAssets ->
                val listAllMediaItem = if (accAsset.listGalleryMedia.isEmpty())
                    // Only the first batch gets a leading header with the placeholder right after
                    // it.
                    addEmptyView(
                        changeAssets.listAllMediaItem.firstHeader()
                    )
                else if (accAsset.listAllMediaItem.lastOrNull()?.data?.mediaFile?.createTime?.toLocalDate() != changeAssets.listAllMediaItem.firstOrNull()?.data?.mediaFile?.createTime?.toLocalDate())
                    changeAssets.listAllMediaItem.firstHeader()
                else changeAssets.listAllMediaItem
                val listImageItem = if (accAsset.listGalleryMedia.isEmpty())
                    addEmptyView(
                        changeAssets.listImageItem.firstHeader()
                    )
                else if (accAsset.listImageItem.lastOrNull()?.data?.mediaFile?.createTime?.toLocalDate() != changeAssets.listImageItem.firstOrNull()?.data?.mediaFile?.createTime?.toLocalDate())
                    changeAssets.listImageItem.firstHeader()
                else changeAssets.listImageItem

                // Videos never get the placeholder; the check compares against the previous
                // batch's video rows only, and an empty video batch stays empty because
                // firstHeader leaves it unchanged.
                val listVideoItem = if (accAsset.listVideoItem.lastOrNull()?.data?.mediaFile?.createTime?.toLocalDate() != changeAssets.listVideoItem.firstOrNull()?.data?.mediaFile?.createTime?.toLocalDate())
                    changeAssets.listVideoItem.firstHeader()
                else changeAssets.listVideoItem

                return@scan changeAssets.copy(
                    listAllMediaItem = listAllMediaItem,
                    listImageItem = listImageItem,
                    listVideoItem = listVideoItem,
                )
            }
            .skip(1)
            .doOnNext {
                // Each batch is appended to the existing lists, so the stitching above is what
                // keeps headers and the placeholder from repeating.
                setState {
                    copy(
                        listGalleryMedia = this.listGalleryMedia + it.listGalleryMedia,
                        listAllMediaItem = this.listAllMediaItem + it.listAllMediaItem,
                        listImageItem = this.listImageItem + it.listImageItem,
                        listVideoItem = this.listVideoItem + it.listVideoItem,
                        dataChange = MediaLoadState.DataChangeType.FEW
                    )
                }
            }
    }

    /**
     * Ensures a row list starts with a date header, reusing the first row's GalleryMedia with a
     * new MediaFile of sourceType 4 and the same createTime; an empty list, or one that already
     * starts with a type 0 row, is returned as is.
     */
    fun List<MultiRvItem<GalleryMedia>>.firstHeader(): List<MultiRvItem<GalleryMedia>> {
        if (isEmpty()) return this
        if (firstOrNull()?.type == 0) return this
        val dateStr = first().data.copy(
            mediaFile = MediaFile(sourceType = 4, createTime = firstOrNull()?.data?.mediaFile?.createTime)
        )
        return listOf(MultiRvItem(dateStr, 0, isSelected = false)) + this
    }

    /**
     * Puts the placeholder (row type 2) at index 1, right after the leading header, or at 0 in an
     * empty list; for example [H, A, B] becomes [H, P, A, B].
     */
    private fun addEmptyView(listRvItem: List<MultiRvItem<GalleryMedia>>, isShowAddMoreView: Boolean = false): List<MultiRvItem<GalleryMedia>> {
        // placeholder item inserted near the start of the list
        val dummyEmpty = MultiRvItem(GalleryMedia(MediaFile(sourceType = 3, duration = 4500000L), selectedNum = -1), 2, isSelected = isShowAddMoreView)
        val isNotEmptyList = listRvItem.isNotEmpty()
        return listRvItem.toMutableList().apply {
            add(if (isNotEmptyList) 1 else 0, dummyEmpty)
        }
    }

    /**
     * Works on raw media instead of rows and always puts the placeholder first; JvmName gives it a
     * distinct JVM method name.
     */
    @JvmName("addEmptyViewGalleryMedia")
    fun List<GalleryMedia>.addEmptyView(): List<GalleryMedia> {
        // placeholder item at the beginning
        val dummyEmpty = GalleryMedia(MediaFile(dataURI = "image://empty", sourceType = 3, duration = 4500000L))
        return toMutableList().apply {
            add(0, dummyEmpty)
        }
    }


    /**
     * Maps each media to a row whose type follows sourceType, with unknown values becoming image
     * rows, and whose selected flag comes from selectedNum. It then inserts a date header before
     * every date group except the first, whose header is left to firstHeader.
     */
    private fun populateRvItem(it: List<GalleryMedia>): List<MultiRvItem<GalleryMedia>> {
        // view types: 0 date header, 1 image, 2 add more, 3 video
        var mutate = it.map {
            MultiRvItem(
                it,
                when (it.mediaFile?.sourceType) {
                    0 -> 1
                    1 -> 3
                    3 -> 2
                    4 -> 0
                    else -> 1
                },
                isSelected = it.selectedNum > -1
            )
        }.toMutableList()
        val es = mutate.groupBy { it.data.mediaFile?.dataURI }
        // Grouping keeps the order in which each date string first appears; rows without
        // createTime share the null key, which never gets a header.
        val dates = mutate.groupBy {
            if (it.data.mediaFile?.createTime != null)
                it.data.mediaFile?.createTime!!.pepleKnowStr(MelchiApplication.appContext)
            else null
        }
        val f: MutableMap<Unit, List<MultiRvItem<GalleryMedia>>> = mutableMapOf<Unit, List<MultiRvItem<GalleryMedia>>>()
        var firstTime = false
        // firstTime is false only for the first group, which is passed over.
        for ((date, listA) in dates) {
            if (firstTime) {
                if (date != null) {
                    val f = listA.first()
                    // indexOf works on the list as already grown by earlier inserts, so each
                    // header lands just before its group's first row; for two rows of one day
                    // followed by one row of another, the second day's header goes at index 2.
                    val idx = mutate.indexOf(f).let { index ->
                        if (index == 1) {
                            //because add more view
                            1
                        } else index
                    }
                    val dateStr = f.data.copy(
                        mediaFile = MediaFile(sourceType = 4, createTime = f.data.mediaFile?.createTime)
                    )
                    mutate.add(idx, MultiRvItem(dateStr, 0, isSelected = false))
                }
            } else {
                firstTime = true
            }
            f[Unit] = listA
        }
        return mutate
    }

    /**
     * Builds a starting raw list that holds one placeholder media when showMediaEmpty is set and
     * is empty otherwise.
     */
    private fun initStartWith(
        showSortedView: Boolean = false,
        showMediaEmpty: Boolean = false,
    ): List<GalleryMedia> {
        val listMediaFile = mutableListOf<GalleryMedia>()
        if (showMediaEmpty) {
            listMediaFile.add(GalleryMedia(MediaFile(sourceType = 3)))
        }
        return listMediaFile
    }

}
