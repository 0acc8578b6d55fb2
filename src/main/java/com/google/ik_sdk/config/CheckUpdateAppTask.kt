/*
 * Returns true only when an update config's minimum version code is above the installed app's
 * version code; every other outcome, including a blank config, a missing package or any exception,
 * returns false.
 */
package com.google.ik_sdk.config

import android.content.pm.PackageManager
import com.google.gson.Gson
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.config2.TraceLog
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.pub.UpdateAppDto

internal class CheckUpdateAppTask {
    suspend operator fun invoke(): Boolean {
        try {
            // The stored config JSON is used when it is not blank; otherwise the cached
            // "update_app_config" value is used, and any failure reading it gives an empty string.
            val remoteConfigJson: String = AdConfigStore.configJson.ifBlank {
                runCatching { RemoteConfigManager.cache["update_app_config"]?.getString() ?: "" }
                    .getOrDefault("")
            }
            if (remoteConfigJson.isNotBlank()) {
                val dto = Gson().fromJson(remoteConfigJson, UpdateAppDto::class.java)
                try {
                    val versionCode: Long = PremiumChecker.getVersionCode(IKBaseApplication.context())
                    // Example: a minimum of 120 against an installed 118 returns true, while equal
                    // values fall through to false.
                    if (dto.getMinVersionCode() > versionCode) return true
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
            TraceLog.d("CoreController_", "checkUpdateApp")
        } catch (t: Exception) {
            TraceLog.d("CoreController_", "checkUpdateApp, error:${t.message}")
        }
        return false
    }
}
