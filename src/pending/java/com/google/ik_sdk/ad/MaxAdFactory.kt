/*
 * Creates a MaxAdLoader only when AdCapability.isSupported returns true and otherwise returns
 * null, so callers must handle null.
 */
package com.google.ik_sdk.ad

import com.google.ik_sdk.ads5.AdCapability
import com.google.ik_sdk.ads5.MaxAdLoader

object MaxAdFactory: () -> MaxAdLoader? {
    override fun invoke(): MaxAdLoader? {
        return if (AdCapability.isSupported()) MaxAdLoader() else null
    }
}
