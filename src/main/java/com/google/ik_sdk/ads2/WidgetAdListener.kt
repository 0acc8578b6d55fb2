/*
 * Wraps an optional AdShowListener for a widget ad. Clicks and successful shows pass straight
 * through, while a show failure either goes to the wrapped listener or starts a backup attempt.
 * The backup path runs only when widgetDetail.enableBackup is exactly true, so a null flag behaves
 * like false.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class WidgetAdListener(
    private val listener: AdShowListener?,
    private val adUnitId: String,
    private val widgetDetail: IKSdkProdWidgetDetailDto,
    private val widgetView: IKWidgetAdViewCore,
    private val backupHandler: AdEventListener2,
) : AdShowListener {

    override fun onAdClick() {
        listener?.onAdClick()
    }

    override fun onAdShowFail(error: IKAdError) {
        val safeListener = ForwardingShowListener(listener)
        if (widgetDetail.enableBackup == true) {
            // If no application context is available, the backup attempt ends and reports
            // CONTEXT_NOT_VALID in place of the original error.
            val context = IKBaseApplication.instance?.applicationContext?.let { WeakReference(it).get() }
                ?: run {
                    safeListener.onAdShowFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
                    return
                }
            // The backup action runs asynchronously in BannerCollapseLoader's scope, so
            // onAdShowFail returns before it finishes.
            BannerCollapseLoader.scope.launch {
                ShowWidgetAdAction(safeListener, error, context, widgetDetail, widgetView, adUnitId, backupHandler).run()
            }
        } else {
            safeListener.onAdShowFail(error)
        }
    }

    override fun onAdShowed(adData: IKSdkBaseLoadedAd) {
        listener?.onAdShowed(adData)
    }
}
