/*
 * Pairs a MAX native ad loader with the ad it loaded; toString labels the pair IkObjectNativeMax.
 */
package com.google.ik_sdk.ads5

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader

data class NativeMaxAdHolder(
    val loader: MaxNativeAdLoader,
    val adData: MaxAd
) {
    override fun toString(): String {
        return "IkObjectNativeMax(loader=$loader, adData=$adData)"
    }
}
