/*
 * Pairs an untyped ad object with an optional ad name; both default to null.
 */
package com.meltato.android.sdk.widgets

import com.meltato.android.sdk.model.dto.AdsName

class IkmNativeAdView(val adObject: Any? = null, val adName: AdsName? = null) {
}
