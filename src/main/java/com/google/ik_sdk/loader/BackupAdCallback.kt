/*
 * Turns the events of one backup ad load into results on shared references. A successful load
 * wraps the raw ad in an IKSdkBaseLoadedAd stored in adRef, and a failure forwards the error.
 * Either way the caller in callbackRef hears once, the loader's loading state is cleared, and
 * callbackRef is set to null. Click and shown events go to the listener of whatever ad adRef holds
 * at that moment.
 */
package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadListener
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BackupAdCallback(
    private val loader: AdLoader2,
    private val callbackRef: Ref.ObjectRef<AdLoadListener2?>,
    private val adRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
    private val adUnit: IKAdUnitDto,
    private val scope: CoroutineScope,
) : AdLoadListener {
    override fun onAdFailedToLoad(adNetwork: String, error: IKAdError) {
        loader.logError("loadBackupAd onAdFailedToLoad $error")
        callbackRef.element?.onAdLoadFail(error)
        loader.setLoading(false)
        // Setting the reference to null makes the result one-shot: a later load or failure event
        // finds null and notifies nobody.
        callbackRef.element = null
    }

    override fun onAdClicked(adNetwork: String) {
        adRef.element?.listener?.onAdClicked(adNetwork)
    }

    override fun onAdLoaded(ad: Any?, adNetwork: String) {
        loader.log("loadBackupAd onAdLoaded")
        IKSdkBaseLoadedAd(
            adUnit.adUnitId,
            ad,
            adUnit.adPriority ?: 0,
            0,
        ).apply {
            this.adNetwork = adNetwork
            adFormat = loader.adFormat
            lastTimeLoaded = System.currentTimeMillis()
            // adRef is filled before the caller is told, so onAdLoaded listeners can already read
            // the new ad.
            adRef.element = this
        }
        callbackRef.element?.onAdLoaded()
        // The loader is notified inside a coroutine, so this can run after the loading flag is
        // cleared and the callback dropped below.
        scope.launch { NotifyLoadedLambda(loader, adRef).run() }
        loader.setLoading(false)
        callbackRef.element = null
    }

    override fun onAdShown(adNetwork: String) {
        adRef.element?.listener?.onAdShown(adNetwork)
    }
}
