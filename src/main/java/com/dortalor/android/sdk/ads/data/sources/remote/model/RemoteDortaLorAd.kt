package com.dortalor.android.sdk.ads.data.sources.remote.model

/**
 * Body of a bid request, before DortaLorAdHolder encrypts it.
 */
data class RemoteDortaLorAd(
    var adunit: String? = null,
)
