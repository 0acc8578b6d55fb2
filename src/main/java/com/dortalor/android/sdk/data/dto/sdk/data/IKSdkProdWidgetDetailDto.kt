package com.dortalor.android.sdk.data.dto.sdk.data

/**
 * Config of one widget placement (banner, native, MREC...): its screen, format, network, size,
 * whether it shows, whether a backup ad may stand in, and for a banner whether it is collapsible
 * and where it collapses ("top", else bottom).
 */
data class IKSdkProdWidgetDetailDto(
    var screenName: String? = null,
    var adFormat: String? = null,
    var adNetwork: String? = null,
    var adSize: IKAdSizeDto? = null,
    var enable: Boolean? = null,
    var showPriority: Int? = null,
    var enableBackup: Boolean? = null,
    var enableCollapseBanner: Boolean? = null,
    var collapsePosition: String? = null
)
