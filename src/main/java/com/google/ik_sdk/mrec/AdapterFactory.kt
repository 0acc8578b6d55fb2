/*
 * Creates an AdLogger on demand, returning null when AdCapability reports no support.
 */
package com.google.ik_sdk.mrec

import com.google.ik_sdk.ads5.AdCapability
import com.google.ik_sdk.ads5.AdLogger

internal object AdapterFactory{

    operator fun invoke(): AdLogger? =
        if (AdCapability.isSupported()) AdLogger() else null

}
