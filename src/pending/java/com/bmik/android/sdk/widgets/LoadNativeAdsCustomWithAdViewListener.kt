/*
 * Abstract listener type that adds nothing to the ads listener adapter it extends.
 */
package com.bmik.android.sdk.widgets

import com.bmik.android.sdk.listener.CustomSDKAdsListenerAdapter

internal abstract class LoadNativeAdsCustomWithAdViewListener : CustomSDKAdsListenerAdapter()
