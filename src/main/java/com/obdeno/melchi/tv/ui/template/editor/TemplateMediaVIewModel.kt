/*
 * Feeds the template editor's media picker. Device images and videos arrive in timed batches, each
 * batch becomes GalleryMedia plus three recycler lists (all, images, videos) with date header
 * rows, and the batch is appended to state. Sorting and selection do not reload: they rebuild all
 * three lists from listGalleryMedia in state. Source types are 0 for image, 1 for video, 3 for the
 * add-media placeholder and 4 for a date header.
 */
package com.obdeno.melchi.tv.ui.template.editor

import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.model.repository.MediaRepository
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionTemplateMediaClose
import com.obdeno.melchi.tv.utils.static_util.ActionBus
import com.obdeno.melchi.tv.viewmodel.BaseViewModel
import com.obdeno.melchi.tv.viewmodel.media.state.GalleryMedia

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import android.util.Log

import java.util.concurrent.TimeUnit

class TemplateMediaVIewModel(val initialState: TemplateMediaState) : BaseViewModel<TemplateMediaState>(initialState) {

    /**
     * An ActionTemplateMediaClose on the bus is handled on the main thread and only sets
     * isCloseView.
     */
    init {
        ActionBus.publisher
            .observeOn(AndroidSchedulers.mainThread())
            .ofType(ActionTemplateMediaClose::class.java)
            .executeWithoutAsync { copy(isCloseView = true) }
    }

    private val startAddTempMedia: AddTempMedia by lazy {
        AddTempMedia(
            listOf(GalleryMedia(MediaFile(sourceType = 3, duration = 4500000L))),
            listOf(MultiRvItem(GalleryMedia(MediaFile(sourceType = 3, duration = 4500000L)), 2)),
            listOf(MultiRvItem(GalleryMedia(MediaFile(sourceType = 3, duration = 4500000L)), 2)),
            listOf()
        )
    }

    /**
     * Each call flips isSortDescending, so calls alternate order: ascending by _id while the flag
     * is true, otherwise descending with a missing _id counted as 0.
     */
    fun sorted() = setState {
        val listMediaSorted =
            if (isSortDescending) listGalleryMedia.sortedBy { it.mediaFile?._id }
            else listGalleryMedia.sortedByDescending { it.mediaFile?._id ?: 0 }

        copy(listMediaSorted,
            dataChange = TemplateMediaState.DataChangeType.SORT,
            isSortDescending = !isSortDescending,
            listAllMediaItem = firstHeader(populateRvItem(listMediaSorted)),
            listImageItem = firstHeader(populateRvItem(listMediaSorted.filter { it.mediaFile?.sourceType == 0 })),
            listVideoItem = firstHeader(populateRvItem(listMediaSorted.filter { it.mediaFile?.sourceType == 1 })))
    }

    /**
     * Matches media by dataURI, so items [B, A] give B selectedNum 0, A 1 and all other media -1.
     * If items holds an add-media placeholder (source type 3), every media gets -1 instead.
     */
    fun selectedItems(items: List<GalleryMedia>) = setState {
        var findOutSelectMedia = false //是否已选中添加媒体视图
        items.indexOfFirst { it.mediaFile?.sourceType == 3 }
            .also { position -> findOutSelectMedia = position > -1 }

        val mapSelected = listGalleryMedia.map {
            if (!findOutSelectMedia) {
                val selectedNum = items.indexOfFirst { item -> item.mediaFile?.dataURI == it.mediaFile?.dataURI }
                it.copy(selectedNum = selectedNum)
            } else {
                it.copy(selectedNum = -1)
            }
        }
        copy(mapSelected,
            dataChange = TemplateMediaState.DataChangeType.SELECT,
            listAllMediaItem = firstHeader(populateRvItem(mapSelected)),
            listImageItem = firstHeader(populateRvItem(mapSelected.filter { it.mediaFile?.sourceType == 0 })),
            listVideoItem = firstHeader(populateRvItem(mapSelected.filter { it.mediaFile?.sourceType == 1 })))
    }

    /**
     * Emissions are collected every 55 ms or 5535 files, whichever comes first, so state changes
     * once per batch. Errors are only logged, and the subscription is released with the view
     * model.
     */
    fun requestBothVideosAndImagesList(sortOrder: String? = null) {
        val source = MediaRepository(MelchiApplication.appContext)
            .bothVideosAndImages(sortOrder = sortOrder)
            .observeOn(Schedulers.io())
            .buffer(55L, TimeUnit.MILLISECONDS, 5535)
        mediaConsume(source)
            .subscribe({}, { error -> Log.d("mediaDebug", "timeOut ${error.message}") })
            .disposeOnClear()
    }

    private fun mediaConsume(source: Observable<List<MediaFile>>) = source
        .filter { it.isNotEmpty() }
        .map {
            it.map { mediaFile -> GalleryMedia(mediaFile) }.run {
                AddTempMedia(this,
                    populateRvItem(this),
                    populateRvItem(filter { it.mediaFile?.sourceType == 0 }),
                    populateRvItem(filter { it.mediaFile?.sourceType == 1 })
                )
            }
        }
        .scan(AddTempMedia()) { accAsset, changeAssets ->
            //日期不同时添加头部
            val allMedia =
                if (accAsset.listAllMediaItem.lastOrNull()?.data?.mediaFile?.createTime?.toLocalDate() !=
                    changeAssets.listAllMediaItem.firstOrNull()?.data?.mediaFile?.createTime?.toLocalDate()
                ) {
                    // The scan keeps only the previous batch, so a header is added only when its
                    // last date differs from this batch's first date. The first batch is compared
                    // with the empty seed and gets a header unless its first item has no
                    // createTime.
                    firstHeader(changeAssets.listAllMediaItem)
                } else {
                    changeAssets.listAllMediaItem
                }

            val imageMedia =
                if (accAsset.listImageItem.lastOrNull()?.data?.mediaFile?.createTime?.toLocalDate() !=
                    changeAssets.listImageItem.firstOrNull()?.data?.mediaFile?.createTime?.toLocalDate()
                ) {
                    firstHeader(changeAssets.listImageItem)
                } else {
                    changeAssets.listImageItem
                }

            val videoMedia =
                if (accAsset.listVideoItem.lastOrNull()?.data?.mediaFile?.createTime?.toLocalDate() !=
                    changeAssets.listVideoItem.firstOrNull()?.data?.mediaFile?.createTime?.toLocalDate()
                ) {
                    firstHeader(changeAssets.listVideoItem)
                } else {
                    changeAssets.listVideoItem
                }
            // This batch becomes the accumulator for the next one; skip(1) drops the empty seed
            // that scan emits first.
            changeAssets.copy(
                listAllMediaItem = allMedia,
                listImageItem = imageMedia,
                listVideoItem = videoMedia
            )
        }
        .skip(1L)
        .doOnNext {
            // Appends rather than replaces, so earlier batches and their headers stay in place.
            setState {
                copy(listGalleryMedia + it.listGalleryMedia,
                    listAllMediaItem + it.listAllMediaItem,
                    listImageItem + it.listImageItem,
                    listVideoItem + it.listVideoItem,
                    dataChange = TemplateMediaState.DataChangeType.FEW)
            }
        }

    /**
     * The new header copies the first item's GalleryMedia and createTime. A list that is empty or
     * already starts with a header (type 0) is returned unchanged, so repeated calls do not stack
     * headers.
     */
    fun firstHeader(items: List<MultiRvItem<GalleryMedia>>): List<MultiRvItem<GalleryMedia>> {
        if (items.isNotEmpty() && items.firstOrNull()?.type != 0) {
            val asset = items.first().data
            return listOf(items.firstOrNull()?.data?.mediaFile?.createTime
                .let { date ->
                    MultiRvItem(asset.copy(mediaFile = MediaFile(sourceType = 4, createTime = date)),
                        0, isSelected = false)
                })
                .plus(items)
        }
        return items
    }

    private fun populateRvItem(items: List<GalleryMedia>): List<MultiRvItem<GalleryMedia>> {

        val allItem = items
            .map {

                // View types: image 1, video 3, placeholder 2, header 0, anything else 1.
                val itemType = when (it.mediaFile?.sourceType) {

                    0 -> 1

                    1 -> 3

                    3 -> 2

                    4 -> 0

                    else -> 1
                }
                it.mediaFile?.sourceType
                // Selected means selectedNum is 0 or more.
                MultiRvItem(it, itemType, isSelected = it.selectedNum > -1)
            }
            .toMutableList()

        allItem.groupBy { it.data.mediaFile?.dataURI }.size

        // 除第一组外，每个日期分组的第一个Item前加上头部
        var firstTag = false
        // groupBy keeps first-seen key order and builds its map before any insertion, so adding to
        // allItem does not disturb the iteration. indexOf searches the current list, so headers
        // already inserted are counted. A null-date group gets no header, and a date whose media
        // are not adjacent gets one only before its first item.
        allItem.groupBy { it.data.mediaFile?.createTime?.toLocalDate() }
            .mapKeys { (date, dateItems) ->
                if (firstTag) {
                    if (date != null) {
                        val item = dateItems.first()
                        val index = allItem.indexOf(item).let { position -> if (position == 1) 1 else position }
                        allItem.add(
                            index,
                            MultiRvItem(item.data.copy(mediaFile = MediaFile(sourceType = 4, createTime = item.data.mediaFile?.createTime)), 0, isSelected = false)
                        )
                    }
                } else {
                    // The first group only sets the flag; its header comes from firstHeader or
                    // from the batch join in mediaConsume.
                    firstTag = true
                }
            }
        return allItem
    }

    /**
     * Holds one add-media placeholder when showMediaEmpty is true and is empty otherwise.
     */
    private fun initStartWith(showSortedView: Boolean = false, showMediaEmpty: Boolean = false): MutableList<GalleryMedia> =
        mutableListOf<GalleryMedia>().apply { if (showMediaEmpty) this.add(GalleryMedia(MediaFile(sourceType = 3))) }

    data class AddTempMedia(
        val listGalleryMedia: List<GalleryMedia> = listOf(),
        val listAllMediaItem: List<MultiRvItem<GalleryMedia>> = listOf(),
        val listImageItem: List<MultiRvItem<GalleryMedia>> = listOf(),
        val listVideoItem: List<MultiRvItem<GalleryMedia>> = listOf()
    )
}
