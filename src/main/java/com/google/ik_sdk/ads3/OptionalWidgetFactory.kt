/*
 * Creates an AppLovinMaxAdapter only when AdCapability reports support and returns null otherwise,
 * so callers must handle a missing adapter.
 */
package com.google.ik_sdk.ads3

import com.google.ik_sdk.ads5.AdCapability
import com.google.ik_sdk.ads5.AdManager as AppLovinMaxAdapter

internal object OptionalWidgetFactory : () -> AppLovinMaxAdapter? {
    override fun invoke(): AppLovinMaxAdapter? =
        if (AdCapability.isSupported()) AppLovinMaxAdapter() else null
}
