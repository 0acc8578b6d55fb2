/*
 * Starts an ad load for a screen through AdLoader2. The path taken depends on whether an
 * application context exists and the screen DTO carries ad data; each path wraps the listener in a
 * different callback type.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.session.AdLoadCallback3
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.sdk.data.IKMapScreenDto
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda tải quảng cáo cho màn hình theo [IKMapScreenDto].
 */
internal class MapScreenAdLoadLambda(
    val mapScreenDto: IKMapScreenDto?,
    val loader: NativeAdController,
    val scope: CoroutineScope,
    val screenId: String,
    val listener: AdLoadCallback3
) {
    suspend fun execute() {
        val context = IKBaseApplication.context()
        // The null check on mapScreenDto?.data also guarantees mapScreenDto is non-null inside
        // this branch.
        if (context != null && mapScreenDto?.data != null) {
            // Ad data tồn tại → DisplayAdLoadCallback
            val adData = mapScreenDto.data
            // A screen with no showPriority loads at priority 0.
            val showPriority = mapScreenDto.showPriority ?: 0
            val wrapped = DisplayAdLoadCallback(listener)
            AdLoader2.loadAd(loader, scope, adData, showPriority, null, wrapped)
        } else {
            // Không có context hoặc ad data → NativeDisplayAdLoadCallback
            val wrapped = NativeDisplayAdLoadCallback(listener)
            // Ad data is null and priority is 0 here, so the loader gets nothing screen-specific.
            AdLoader2.loadAd(loader, scope, null, 0, null, wrapped)
        }
    }
}
