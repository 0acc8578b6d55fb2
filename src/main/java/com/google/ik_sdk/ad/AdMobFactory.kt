/*
 * Creates a new AppOpenAdManager each time it is invoked.
 */
package com.google.ik_sdk.ad

import com.google.ik_sdk.admob.AppOpenAdManager

internal object AdMobFactory: () -> AppOpenAdManager {
    override fun invoke(): AppOpenAdManager {
        return AppOpenAdManager()
    }

}
