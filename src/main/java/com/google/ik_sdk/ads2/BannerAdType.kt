package com.google.ik_sdk.ads2

import com.google.ik_sdk.session.AdEventTracker

/** Banner variant of [AdEventTracker]: "banner", or "banner_inline" for inline banners. */
internal class BannerAdType(adFormat: String = "banner") : AdEventTracker(adFormat)
