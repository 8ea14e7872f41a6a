/*
 * Immutable FAQ screen state: the loaded FAQ list and an optional selected position.
 */
package com.obdeno.melchi.tv.viewmodel.etc.state

import com.airbnb.mvrx.MvRxState
import com.obdeno.melchi.tv.model.data.etc.Faq

data class FaqState(val listFaq : List<Faq>? = null, val selectedPosition : Int? = null) : MvRxState
