package com.google.ik_sdk.ads2

import com.google.ik_sdk.ads.AdLoader2

/**
 * Singleton function object; each invoke builds a new AdLoader2 instance.
 */
object WidgetProviderFactory : () -> AdLoader2 {
    override fun invoke(): AdLoader2 = AdLoader2()
}
