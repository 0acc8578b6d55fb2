/*
 * Tries to show a backup widget ad through the mediation adapter and reports a failure to the
 * listener whenever no usable backup exists. show() looks up the backup config on
 * Dispatchers.Default and takes its first ad entry. It goes on only when the config names the
 * AD_MAX network and a mediation adapter is returned. The show result then comes back through a
 * LoadCallbackWrapper that shares the network holder.
 */
package com.google.ik_sdk.mrec

import android.content.Context
import com.google.ik_sdk.config.MrecBackupLookup
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShowWidgetAd(
    private val context: Context,
    private val error: IKAdError,
    private val detailDto: IKSdkProdWidgetDetailDto,
    private val loadListener: AdEventListener2,
    private val listener: AdShowListener?,
    private val adView: IKWidgetAdViewCore,
    private val screenId: String
) {
    suspend fun show() {
        val backupDto = getBackupDto()
        // A missing or disabled config reports NO_SCREEN_ID_AD rather than the stored error.
        if (backupDto == null || !backupDto.enable) {
            listener?.onAdShowFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
            return
        }

        // Only the first entry is used; a null or empty adData list both end in the stored error.
        val ikAdBackupDto = backupDto.adData?.firstOrNull()
        if (ikAdBackupDto == null) {
            listener?.onAdShowFail(error)
            return
        }

        // Shared with the callback, which receives the holder rather than the value
        val adNetwork = Ref.ObjectRef<AdNetwork>()
        // The default is AD_MOB, but any path that continues has switched it to AD_MAX, because
        // other networks get a null adapter and stop below.
        adNetwork.element = AdNetwork.AD_MOB
        val adsMaxLogger = if (backupDto.adNetwork == AdNetwork.AD_MAX.value) {
            adNetwork.element = AdNetwork.AD_MAX
            MrecAdManager.getMediationAdapter()
        } else {
            null
        }
        // This is also reached when getMediationAdapter returns null for AD_MAX.
        if (adsMaxLogger == null) {
            listener?.onAdShowFail(error)
            return
        }

        val callBack = LoadCallbackWrapper(
            listener,
            adsMaxLogger,
            screenId,
            adView,
            adNetwork,
            loadListener,
            detailDto
        )
        // The size comes from the view's current width and height, which are zero if the view has
        // not been laid out yet.
        adsMaxLogger.showAd(
            MrecAdManager.scope,
            context,
            screenId,
            ikAdBackupDto,
            IKSdkViewSize(adView.width, adView.height),
            callBack
        )
    }

    private suspend fun getBackupDto(): IKAdapterDto? {
        // A new MrecBackupLookup is created on each call, and the lookup runs off the caller's
        // dispatcher.
        return withContext(Dispatchers.Default) { MrecBackupLookup().lookup() }
    }
}
