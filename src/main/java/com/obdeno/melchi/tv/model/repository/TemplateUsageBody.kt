package com.obdeno.melchi.tv.model.repository

import android.os.Build
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.utils.extensions.getDeviceId

/**
 * Defaults are evaluated per instance, so the device id and model are read each time a body is
 * built.
 */
data class TemplateUsageBody (
        val actionInfoList: List<UsageActionInfoList>? = null,
        val deviceId: String = MelchiApplication.appContext.getDeviceId(),
        val userAccount: String = "",
        val deviceModel: String = Build.MODEL,
        val deviceOS: String = "Android"
)
