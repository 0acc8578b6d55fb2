package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto

/**
 * A display ad loaded ahead of time, held until the app puts it on screen; adObject is the loaded
 * ad it shows, adFormat the format it was loaded as ("native", "banner_inline").
 */
open class IkmDisplayWidgetAdView(
    var adObject: Any?,
    adPriority: SDKAdPriorityDto?,
    val adFormat: String
) : SdkDPWAdViewCore(adPriority)
