/*
 * Pairs a TVApp with a nullable flag saying whether to show ads.
 */
package com.welnoren.global.remote.roku.data.model

import com.welnoren.global.remote.roku.utils.remoteutils.sony.TVApp

data class TVAppDto(
    val tvApp: TVApp,
    val isShowAds: Boolean?
)
