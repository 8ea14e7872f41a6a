/*
 * Keeps a notice list and a toggled selection in NoticeState: fetchNotice loads the list through a
 * repository this view model creates, and onCleared clears that repository.
 */
package com.obdeno.melchi.tv.viewmodel.etc

import com.obdeno.melchi.tv.model.repository.NoticeRepository
import com.obdeno.melchi.tv.viewmodel.BaseViewModel
import com.obdeno.melchi.tv.viewmodel.etc.state.NoticeState

import io.reactivex.disposables.Disposable

class NoticeViewModel(val initialState: NoticeState): BaseViewModel<NoticeState>(initialState) {
    private val noticeRepository = NoticeRepository()

    /**
     * A null response sets listNotice to null, and the returned Disposable lets the caller cancel
     * the request.
     */
    fun fetchNotice(): Disposable = noticeRepository.getNoticeList(1,100).executeWithoutAsync { copy(listNotice = it?.noticeList) }

    // Selecting the already selected notice clears the selection.
    fun selectNotice(position:Int) {
        setState {
            copy(selectedPosition = when {
                selectedPosition == null -> position
                position != selectedPosition -> position
                else -> null
            })
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the repository only after the base cleanup has run.
        noticeRepository.clear()
    }
}
