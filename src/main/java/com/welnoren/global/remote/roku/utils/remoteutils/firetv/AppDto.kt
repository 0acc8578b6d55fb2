/*
 * Pairs an App with a flag saying whether ads are shown.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.firetv

import com.welnoren.global.remote.roku.ui.screen.service.data.App

data class AppDto(
    val app: App, val isShowAds: Boolean
)
