/*
 * Notice screen state; a null selectedPosition means no notice is selected.
 */
package com.obdeno.melchi.tv.viewmodel.etc.state

import com.airbnb.mvrx.MvRxState
import com.obdeno.melchi.tv.model.data.etc.Notice

data class NoticeState(val listNotice: List<Notice>? = null, val selectedPosition: Int? = null) : MvRxState
