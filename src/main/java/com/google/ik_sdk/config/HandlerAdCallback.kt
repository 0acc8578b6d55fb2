/*
 * Forwards ad show events to a loading-screen listener and an SDK show listener, posting each
 * callback onto the given Handler. When an ad is shown, the loading UI is closed and, if the
 * option is enabled, a coroutine waits the configured timeout and then invokes the shared timeout
 * action. Dismiss and show-fail clear that shared reference before reporting, so a pending timeout
 * that fires later finds null and does nothing. showLoadingDelay shows the loading UI and suspends
 * its caller for the listener's loading time.
 */
package com.google.ik_sdk.config

import android.os.Handler
import com.dortalor.android.sdk.IKSdkOptions
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.google.ik_sdk.session.AdEventListener3
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class HandlerAdCallback(
    private val handler: Handler,
    private val scope: AdLoadController,
    private val listener: IKLoadingsAdListener,
    private val sdkAdListener: ShowAdListenerWrapper2,
    private val timeOutShowAd: Ref.ObjectRef<AdsShowTimeoutAction?>
) : AdEventListener3 {

    override fun onAdsShowed(position: Int) {
        handler.post { closeAndNotifyShown(listener, sdkAdListener) }
        if (IKSdkOptions.mEnableTimeOutShowInterstitialAd) {
            scope.coroutineScope.launch {
                delay(IKSdkOptions.mTimeOutShowInterstitialAd)
                // The action is read when the delay ends, not at launch, so a dismiss or failure
                // in between turns this into a no-op.
                timeOutShowAd.element?.invoke()
            }
        }
    }

    override fun onAdsDismiss() {
        handler.post { closeAndDismiss(listener, sdkAdListener, timeOutShowAd) }
    }

    override fun onAdsShowFail(error: IKAdError) {
        handler.post { closeAndShowFail(listener, sdkAdListener, timeOutShowAd, error) }
    }

    suspend fun showLoadingDelay() {
        handler.post { notifyShow(listener) }
        // onShow is only queued on the handler, so the wait can begin before the loading UI
        // actually appears.
        delay(listener.getTimeLoading())
    }

    private companion object {
        private fun notifyShow(listener: IKLoadingsAdListener) {
            listener.onShow()
        }

        private fun closeAndNotifyShown(listener: IKLoadingsAdListener, sdkAdListener: ShowAdListenerWrapper2) {
            listener.onClose()
            sdkAdListener.onAdsShowed()
        }

        private fun closeAndDismiss(
            listener: IKLoadingsAdListener,
            sdkAdListener: ShowAdListenerWrapper2,
            timeOutShowAd: Ref.ObjectRef<AdsShowTimeoutAction?>
        ) {
            listener.onClose()
            // Clearing the shared reference here is what stops the pending timeout coroutine from
            // invoking its action after the ad has closed.
            timeOutShowAd.element = null
            sdkAdListener.onAdsDismiss()
        }

        private fun closeAndShowFail(
            listener: IKLoadingsAdListener,
            sdkAdListener: ShowAdListenerWrapper2,
            timeOutShowAd: Ref.ObjectRef<AdsShowTimeoutAction?>,
            error: IKAdError
        ) {
            listener.onClose()
            timeOutShowAd.element = null
            sdkAdListener.onAdsShowFail(error)
        }
    }
}
