/*
 * Starts an ad load through the shared AdLoadManager and its scope, reporting to the given
 * listener through a wrapper.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.session.AdLoadListener2

internal class AdLoadStarter(
    private val loadListener: AdLoadListener2
) {
    operator fun invoke() {
        val manager = AdLoadManager.instance
        manager.loadAdWithScope(AdLoadListenerWrapper(loadListener), manager.scope)
    }
}
