/*
 * Holds string constants that must match values in the SDK's resource arrays.
 */
package com.meltato.sdk.common.sdk_ads

/**
 * Values of the ads SDK's resources: the banner size names of R.array.banner_sizes_ads_mediation.
 */
object AdConstants {
    const val SMALL_BANNER = "small_banner"
}
