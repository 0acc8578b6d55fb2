package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto

/**
 * Base of a display ad held ahead of time: keeps the network name and the load and show
 * priorities the engine ranks such ads by.
 */
open class SdkDPWAdViewCore(private val adPriority: SDKAdPriorityDto?) {

    /** The priority of [view] when it is a display ad, else null. */
    fun getAdPriority(view: Any?): Any? = (view as? SdkDPWAdViewCore)?.adPriority
}
