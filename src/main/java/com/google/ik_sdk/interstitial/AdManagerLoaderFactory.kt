/*
 * Function-typed singleton that returns a new AdManagerNetwork on every call.
 */
package com.google.ik_sdk.interstitial

import com.google.ik_sdk.adload.AdManagerNetwork

internal object AdManagerLoaderFactory : () -> AdManagerNetwork {
    override fun invoke(): AdManagerNetwork = AdManagerNetwork()
}
