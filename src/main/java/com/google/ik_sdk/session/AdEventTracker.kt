/*
 * Logs ad events for one ad format through AdEvents.logAdAction and keeps the last non-blank
 * network, screen and script name as sticky context. Each track method first merges its arguments
 * into these fields. It then logs a status string with the merged values, the caller's ad id, and
 * the recall flag written as "yes" or "no". Blank arguments leave earlier values in place, so the
 * order of calls decides which context a later event carries.
 */
package com.google.ik_sdk.session

import com.google.ik_sdk.events.AdEvents
import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * adFormat is fixed for the tracker and is tagged on every logged event. recallAd is mutable, so a
 * caller can flag a re-shown ad between events.
 */
abstract class AdEventTracker @JvmOverloads constructor(
  val adFormat: String,
  var recallAd: Boolean = false,
) {
  /**
   * Sticky context: each of these fields starts empty and changes only when a track call passes a
   * non-blank value, so it holds the most recent one.
   */
  var screen: String = ""
  var adNetworkName: String = ""
  var scriptName: String? = ""

  fun trackShowed(
    adNetworkName: String,
    screen: String,
    scriptName: String,
    position: Int,
    adUUID: String,
  ) {
    // Worked case: after trackImpression("netA", "home", "s1", id), a call to trackShowed("", "",
    // "s2", 0, id) logs network netA and screen home, but script s2.
    if (adNetworkName.isNotBlank()) {
      this.adNetworkName = adNetworkName
    }
    if (screen.isNotBlank()) {
      this.screen = screen
    }
    if (scriptName.isNotBlank()) {
      this.scriptName = scriptName
    }
    AdEvents.logAdAction(
      adFormat = adFormat,
      adStatus = "showed",
      screen = this.screen,
      Pair("ad_network", this.adNetworkName),
      Pair("script_name", this.scriptName ?: "unknown"),
      Pair("ad_custom_id", adUUID),
      Pair("recall_ad", if (recallAd) "yes" else "no"),
    )
  }

  fun trackImpression(
    adNetworkName: String,
    screen: String,
    scriptName: String,
    adUUID: String,
  ) {
    if (adNetworkName.isNotBlank()) {
      this.adNetworkName = adNetworkName
    }
    if (screen.isNotBlank()) {
      this.screen = screen
    }
    if (scriptName.isNotBlank()) {
      this.scriptName = scriptName
    }
    AdEvents.logAdAction(
      adFormat = adFormat,
      adStatus = "impression",
      screen = this.screen,
      Pair("ad_network", this.adNetworkName),
      Pair("script_name", this.scriptName ?: "unknown"),
      Pair("ad_custom_id", adUUID),
      Pair("recall_ad", if (recallAd) "yes" else "no"),
    )
  }

  fun trackClicked(
    adNetworkName: String,
    screen: String,
    scriptName: String,
    adUUID: String,
  ) {
    if (adNetworkName.isNotBlank()) {
      this.adNetworkName = adNetworkName
    }
    if (screen.isNotBlank()) {
      this.screen = screen
    }
    if (scriptName.isNotBlank()) {
      this.scriptName = scriptName
    }
    AdEvents.logAdAction(
      adFormat = adFormat,
      adStatus = "clicked",
      screen = this.screen,
      Pair("ad_network", this.adNetworkName),
      Pair("script_name", this.scriptName ?: "unknown"),
      Pair("ad_custom_id", adUUID),
      Pair("recall_ad", if (recallAd) "yes" else "no"),
    )
  }

  fun trackClosed(
    adNetworkName: String,
    screen: String,
    scriptName: String,
    adUUID: String,
  ) {
    if (adNetworkName.isNotBlank()) {
      this.adNetworkName = adNetworkName
    }
    if (screen.isNotBlank()) {
      this.screen = screen
    }
    if (scriptName.isNotBlank()) {
      this.scriptName = scriptName
    }
    AdEvents.logAdAction(
      adFormat = adFormat,
      adStatus = "closed",
      screen = this.screen,
      Pair("ad_network", this.adNetworkName),
      Pair("script_name", this.scriptName ?: "unknown"),
      Pair("ad_custom_id", adUUID),
      Pair("recall_ad", if (recallAd) "yes" else "no"),
    )
  }

  fun trackRewarded(
    adNetworkName: String,
    screen: String,
    adUUID: String,
  ) {
    if (adNetworkName.isNotBlank()) {
      this.adNetworkName = adNetworkName
    }
    if (screen.isNotBlank()) {
      this.screen = screen
    }
    // Unlike the other methods, this one always replaces the script name. The value stays for
    // later events that pass a blank script name.
    this.scriptName = "show_"
    AdEvents.logAdAction(
      adFormat = adFormat,
      adStatus = "rewarded",
      screen = this.screen,
      Pair("ad_network", this.adNetworkName),
      Pair("script_name", this.scriptName ?: "unknown"),
      Pair("ad_custom_id", adUUID),
      Pair("recall_ad", if (recallAd) "yes" else "no"),
    )
  }

  /**
   * Applies the same non-blank merge as the other track methods. The stored values then feed the
   * next event that is logged.
   */
  fun trackError(
    adNetworkName: String,
    screen: String,
    scriptName: String,
    error: IKAdError,
  ) {
    if (adNetworkName.isNotBlank()) {
      this.adNetworkName = adNetworkName
    }
    if (screen.isNotBlank()) {
      this.screen = screen
    }
    if (scriptName.isNotBlank()) {
      this.scriptName = scriptName
    }
  }
}
