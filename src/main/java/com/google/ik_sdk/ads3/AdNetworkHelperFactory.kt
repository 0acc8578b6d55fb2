/*
 * Returns a new AdMobNativeAdapter on every invocation; the object itself holds no state.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.admob.CoreAdLoader as AdMobNativeAdapter

internal object AdNetworkHelperFactory : () -> AdMobNativeAdapter {
    override fun invoke(): AdMobNativeAdapter = AdMobNativeAdapter()
}
