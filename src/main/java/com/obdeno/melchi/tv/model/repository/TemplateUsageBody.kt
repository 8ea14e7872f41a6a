package com.obdeno.melchi.tv.model.repository

import android.os.Build
import com.obdeno.melchi.tv.MelchiApplication
// android.content.Context has its own deviceId (an Int) since API 34, which would win over the extension
import com.obdeno.melchi.tv.utils.extensions.deviceId as melchiDeviceId

/**
 * Defaults are evaluated per instance, so the device id and model are read each time a body is
 * built.
 */
data class TemplateUsageBody (
        val actionInfoList: List<UsageActionInfoList>? = null,
        val deviceId: String = MelchiApplication.appContext.melchiDeviceId,
        val userAccount: String = "",
        val deviceModel: String = Build.MODEL,
        val deviceOS: String = "Android"
)
