/*
 * Lists the four ad placement types, each with the lowercase string used as adType.
 */
package com.dortalor.android.sdk.ads.model

enum class DortaLorAdType(var value: String) {
    BANNER("banner"),
    INTERSTITIAL("interstitial"),
    REWARDED("rewarded"),
    OPEN("open")
}
