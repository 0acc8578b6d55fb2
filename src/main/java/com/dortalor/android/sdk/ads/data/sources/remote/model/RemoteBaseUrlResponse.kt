package com.dortalor.android.sdk.ads.data.sources.remote.model

/**
 * Answer of GET api/v3/url-location/location: data is the base URL the client switches to.
 */
data class RemoteBaseUrlResponse(
    var data: String? = null,
)
