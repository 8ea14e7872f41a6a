package com.obdeno.melchi.tv.viewmodel.template.state

import com.airbnb.mvrx.MvRxState
import com.obdeno.melchi.tv.model.data.template.TemplateCategory

/**
 * TemplateCategory 데이터 관리
 */
data class TemplateCategoryState (
    val listTemplateCategory : List<TemplateCategory> = emptyList(),
    val viewType : ViewType = ViewType.LIST
) : MvRxState
