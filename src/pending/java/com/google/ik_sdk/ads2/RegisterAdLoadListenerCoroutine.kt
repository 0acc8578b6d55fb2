/*
 * Starts an ad load on AdShowHelper's own scope and passes the given listener behind a forwarding
 * wrapper.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdLoadListener2

internal class RegisterAdLoadListenerCoroutine(
    private val listener: AdLoadListener2,
) {

    suspend operator fun invoke() {
        AdShowHelper.instance.loadAdWithScope(ForwardingAdLoadListener(listener), AdShowHelper.instance.scope)
    }

}
