/*
 * Forwards an ad-show timeout to the wrapped listener's onAdsShowTimeout callback.
 */
package com.google.ik_sdk.config

class AdsShowTimeoutAction(
    private val listener: ShowAdListenerWrapper2
) {
    fun invoke() = listener.onAdsShowTimeout()
}
