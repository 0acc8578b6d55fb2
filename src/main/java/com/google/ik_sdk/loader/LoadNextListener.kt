/*
 * Adapts one ad unit's load callbacks to the chain. A failure is logged and passed to the
 * ChannelAdListener, which either signals the next unit or reports the failure and closes the
 * channel. A success builds an IKSdkBaseLoadedAd, stores it in the shared reference, launches its
 * publication to the loader, and reports success. Shown and dismissed events go to the listener of
 * whatever ad the reference holds at that moment.
 */
package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadListener

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadNextListener(
    private val delegate: ChannelAdListener,
    private val loader: AdLoader2,
    private val unit: IKAdUnitDto,
    private val adRef: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
    private val priority: Int,
    private val scope: CoroutineScope
) : AdLoadListener {

    /*
     * Desc: Forwards the failure to the active listener
     */
    override fun onAdFailedToLoad(
        adNetwork: String,
        error: IKAdError
    ) {
        // runCatching keeps an exception from the log call from stopping the failure from reaching
        // the delegate.
        runCatching {
            loader.log("loadNext fail p=${unit.adPriority},$error")
        }
        delegate.onAdLoadFail(error)
    }

    override fun onAdShown(adNetwork: String) {
        adRef.element?.listener?.onAdShown(adNetwork)
    }

    override fun onAdLoaded(
        resp: Any?,
        adNetwork: String
    ) {
        // A missing unit priority becomes 0, and the constructor's priority is passed alongside
        // it.
        val loaded = IKSdkBaseLoadedAd(
            unit.adUnitId,
            resp,
            unit.adPriority ?: 0,
            priority
        )

        loaded.adNetwork = adNetwork
        loaded.adFormat = loader.adFormat
        loaded.lastTimeLoaded = System.currentTimeMillis()

        // The reference is set before the launch, so the publish coroutine reads this ad unless
        // the reference changes first.
        adRef.element = loaded

        /*
         * Desc: Publishes the loaded ad to the loader
         */
        scope.launch {
            PublishLoadedAdCoroutine(
                loader = loader,
                adRef = adRef,
            ).run()
        }

        loader.log("loadNext loaded p=${unit.adPriority}")

        // launch does not wait, so closing the channel here can happen before notifyLoaded runs.
        delegate.onAdLoaded()
    }

    override fun onAdDismissed(adNetwork: String) {
        adRef.element?.listener?.onAdDismissed(adNetwork)
    }
}
