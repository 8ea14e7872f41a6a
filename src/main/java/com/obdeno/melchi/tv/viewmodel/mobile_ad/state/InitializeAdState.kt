/*
 * MvRx state with a single nullable AdState that defaults to null.
 */
package com.obdeno.melchi.tv.viewmodel.mobile_ad.state

import com.airbnb.mvrx.MvRxState

data class InitializeAdState(val adState: AdState? = null): MvRxState
