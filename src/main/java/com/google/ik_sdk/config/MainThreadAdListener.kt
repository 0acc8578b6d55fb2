/*
 * Forwards ad events to a RewardListenerWrapper on the given Handler's thread while driving a
 * loading indicator. The indicator is opened by awaitLoading and closed by the first dismiss,
 * showed or show-fail event.
 */
package com.google.ik_sdk.config

import android.os.Handler
import com.google.ik_sdk.session.AdEventListener4
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlinx.coroutines.delay

internal class MainThreadAdListener(
    private val handler: Handler,
    private val sdkListener: RewardListenerWrapper,
    private val loadingListener: IKLoadingsAdListener
) : AdEventListener4 {

    /**
     * Posts onShow, then suspends for timeLoading milliseconds. It never closes the indicator
     * itself.
     */
    suspend fun awaitLoading() {
        handler.post { loadingListener.onShow() }
        delay(loadingListener.timeLoading)
    }

    /**
     * Closes the loading indicator before the wrapper hears of the event, in the same posted
     * block.
     */
    override  fun onAdsDismiss() {
        handler.post {
            loadingListener.onClose()
            sdkListener.onAdsDismiss()
        }
    }

    override  fun onAdsShowed() {
        handler.post {
            loadingListener.onClose()
            sdkListener.onAdsShowed()
        }
    }

    override  fun onAdsShowFail(error: IKAdError) {
        handler.post {
            loadingListener.onClose()
            sdkListener.onAdsShowFail(error)
        }
    }

    /**
     * A reward is not an end state, so the loading indicator is left as is.
     */
    override  fun onAdsRewarded() {
        handler.post {
            sdkListener.onAdsRewarded()
        }
    }
}
