/*
 * Pairs an AppInfo with a nullable flag saying whether to show ads.
 */
package com.welnoren.global.remote.roku.data.model

import com.connectsdk.core.AppInfo

data class AppInforDto(
    val appInfo: AppInfo,
    val isShowAds: Boolean?
)
