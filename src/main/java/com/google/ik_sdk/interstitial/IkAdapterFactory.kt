/*
 * Function-typed singleton that returns a new AdController each time it is invoked.
 */
package com.google.ik_sdk.interstitial

import com.google.ik_sdk.ads.AdController

internal object IkAdapterFactory : () -> AdController {
    override fun invoke(): AdController = AdController()
}
