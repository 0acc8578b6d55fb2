/*
 * Yields a MaxAdapter only when AdCapability reports support, otherwise null, which callers must
 * handle.
 */
package com.google.ik_sdk.ads4

import com.google.ik_sdk.ads5.AdCapability
import com.google.ik_sdk.ads5.MaxAdapter

internal class OptionalAdHelperFactory : () -> MaxAdapter? {
    override fun invoke(): MaxAdapter? = if (AdCapability.isSupported()) MaxAdapter() else null

    companion object {
        val instance = OptionalAdHelperFactory()
    }
}
