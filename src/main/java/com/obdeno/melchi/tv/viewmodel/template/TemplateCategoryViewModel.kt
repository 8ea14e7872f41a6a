/*
 * Drives the template category screen: the three fetch methods ask the repository to load
 * categories, templates and featured templates, with a retry policy applied. Their own emissions
 * and errors are ignored here; only the repository's category list stream feeds state, through a
 * subscription that fetchCategory also opens. Every subscription is disposed when the view model
 * is cleared, and onCleared also clears the repository.
 */
package com.obdeno.melchi.tv.viewmodel.template

import com.obdeno.melchi.tv.model.data.template.TemplateCategory
import com.obdeno.melchi.tv.model.repository.TemplateRepository
import com.obdeno.melchi.tv.utils.extensions.applyRetryPolicy
import com.obdeno.melchi.tv.utils.static_util.RLogD
import com.obdeno.melchi.tv.viewmodel.BaseViewModel
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateCategoryState
import com.obdeno.melchi.tv.viewmodel.template.state.ViewType

class TemplateCategoryViewModel(val initialState: TemplateCategoryState) :
    BaseViewModel<TemplateCategoryState>(initialState) {

    /**
     * 카테고리, 템플릿 리스팅
     */
    private val templateRepository: TemplateRepository by lazy { TemplateRepository() }

    fun fetchCategory() {
        // The error handler only logs and returns null; the loaded categories reach state through
        // the listCategory subscription below, not through this one.
        templateRepository.fetchCategory()
            .compose(applyRetryPolicy(errorHandler = { RLogD("에러 끝: $it"); null }))
            .subscribe({}, {}).disposeOnClear()

        // The fixed filter categories are always placed before the fetched ones
        templateRepository.listCategory().filter { it.isNotEmpty() }
        .subscribe { listTemplateCategory ->
            setState {
                // Empty lists are filtered out, so state keeps its previous list rather than
                // holding only the three fixed entries; two fetched categories give a list of
                // five.
                copy(listTemplateCategory = listOf(
                    TemplateCategory(isMyBookMarking = true),
                    TemplateCategory(isEntire = true),
                    TemplateCategory(isNew = true),
                ) + listTemplateCategory)
            }
        }.disposeOnClear()
    }

    fun fetchTemplate() {
        templateRepository.fetchTemplate(null)
            .compose(applyRetryPolicy(errorHandler = { RLogD("에러 끝: $it"); null }))
            .subscribe({}, {}).disposeOnClear()
    }

    fun fetchFeaturedTemplate() {
        templateRepository.fetchFeaturedTemplate()
            .compose(applyRetryPolicy(errorHandler = { RLogD("에러 끝: $it"); null }))
            .subscribe({}, {}).disposeOnClear()
    }

    fun setViewType(viewType: ViewType) {
        setState { copy(viewType = viewType) }
    }

    override fun onCleared() {
        super.onCleared()
        templateRepository.clear()
    }
}
