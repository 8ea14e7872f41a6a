/*
 * Immutable main-screen state; every field defaults to null or false, so a new state means nothing
 * is loaded or flagged yet.
 */
package com.obdeno.melchi.tv.viewmodel.etc.state

import com.airbnb.mvrx.MvRxState
import com.obdeno.melchi.tv.model.data.etc.AppVersion
import com.obdeno.melchi.tv.model.data.etc.NoticePopup

data class MainState (
    val appVersion: AppVersion? = null,
    val currentVersionInt: Int? = null,
    val isForceUpdate: Boolean = false,
    val isJustUpdate: Boolean = false,
    val isSeeGuide:Boolean = false,
    val noticePopup: NoticePopup? = null
) : MvRxState
