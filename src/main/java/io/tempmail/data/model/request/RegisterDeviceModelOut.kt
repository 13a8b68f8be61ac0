/*
 * Holds a device id and token, plus default OS, SDK-level and app-version strings.
 */
package io.tempmail.data.model.request

import android.os.Build

data class RegisterDeviceModelOut(
    val device_id: String,
    val fcm_token: String,
    val os: String = "Android",
    val os_version: String = Build.VERSION.SDK_INT.toString(),
    val app_version: String = "1.8.1-9047f26c"
)
