/*
 * Loads the FAQ list into FaqState and tracks one selected entry at a time. The repository is
 * cleared along with the view model.
 */
package com.obdeno.melchi.tv.viewmodel.etc

import com.obdeno.melchi.tv.model.repository.NoticeRepository
import com.obdeno.melchi.tv.viewmodel.BaseViewModel
import com.obdeno.melchi.tv.viewmodel.etc.state.FaqState

import io.reactivex.disposables.Disposable

class FaqViewModel (
   val initialState: FaqState,
): BaseViewModel<FaqState>(initialState) {

    private val noticeRepository = NoticeRepository()

    fun fetchNotice(): Disposable = noticeRepository.getFaqList().executeWithoutAsync {
        // A null response leaves listFaq null.
        copy(listFaq = it?.faqs)
    }

    fun selectNotice(position: Int){
        setState {
            // Choosing the selected position again clears it, and any other position replaces it.
            copy(selectedPosition = if(selectedPosition == null || position != selectedPosition) position else null)
        }
    }

    override fun onCleared() {
        super.onCleared()
        noticeRepository.clear()
    }

}
