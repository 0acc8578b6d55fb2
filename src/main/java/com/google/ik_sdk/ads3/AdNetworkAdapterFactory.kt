/*
 * Returns a new AdManagerNativeLoader each time it is invoked, so no two calls share one.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.adload.CoreAdLoader as AdManagerNativeLoader

internal object AdNetworkAdapterFactory : () -> AdManagerNativeLoader {
    override fun invoke(): AdManagerNativeLoader = AdManagerNativeLoader()
}
