package com.google.ik_sdk.ads2

import com.google.ik_sdk.ads5.AdCapability
import com.google.ik_sdk.ads5.MaxAdapter2

/**
 * Creates a [MaxAdapter2] when [AdCapability.isMaxAvailable] allows it, else returns null.
 */
internal object AdViewFactory : Function0<MaxAdapter2?>
{
    /**
     * Null when MAX is unavailable, so callers must handle a missing adapter.
     */
    override fun invoke(): MaxAdapter2? =
        if (AdCapability.isSupported()) MaxAdapter2() else null
}
