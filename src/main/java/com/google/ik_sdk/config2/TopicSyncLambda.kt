/*
 * Brings the device's Firebase Cloud Messaging topic subscriptions in line with a stored boolean
 * read through PreferenceStore. When it is true, the general and wlIkm topics are joined and
 * region topics left; when false, the device joins its region topic or the unknown-region one,
 * leaves wlIkm, and joins the general topic only if the unknown-region topic was not chosen. Each
 * messaging call sits in its own try block, so one failure does not stop the rest.
 */
package com.google.ik_sdk.config2

import android.content.Context
import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import java.util.Locale

class TopicSyncLambda(private val context: Context) {

    suspend fun run() {
        val appSyncKey = PreferenceKeys2.syncKey

        // A missing key reads as false, so the region branch runs until the key is stored as true.
        if (PreferenceStore.read(appSyncKey, false)) {
            try {
                Firebase.messaging.subscribeToTopic("ikn_sdk_topic")
                Firebase.messaging.subscribeToTopic("ikn_sdk_topic_wlIkm")
            } catch (error: Throwable) {
            }
            try {
                Firebase.messaging.unsubscribeFromTopic("ikn_sdk_topic_ik_ukn")
            } catch (error: Throwable) {
            }
            try {
                // If countryCode throws, the default stays, so the unsubscribe below targets the
                // same unknown-region topic already left above.
                var regionCode = "ik_ukn"
                try {
                    regionCode = PremiumChecker.countryCode(context).lowercase(Locale.ROOT)
                } catch (fallbackError: Throwable) {
                }
                try {
                    val targetTopic = if (regionCode.isNotBlank()) "ikn_sdk_topic_$regionCode" else "ikn_sdk_topic_ik_ukn"
                    Firebase.messaging.unsubscribeFromTopic(targetTopic)
                } catch (error: Throwable) {
                }
            } catch (error: Throwable) {
            }
        } else {
            // Records whether the unknown-region topic was chosen; it later blocks joining the
            // general topic.
            var isFallbackActive = false
            try {
                try {
                    var regionCode = "ik_ukn"
                    try {
                        regionCode = PremiumChecker.countryCode(context).lowercase(Locale.ROOT)
                    } catch (fallbackError: Throwable) {
                    }
                    if (PremiumChecker.isSpecialRegion(regionCode)) {
                        isFallbackActive = true
                        Firebase.messaging.subscribeToTopic("ikn_sdk_topic_ik_ukn")
                    } else {
                        // A blank code falls back to the unknown-region topic; a code such as "US"
                        // becomes the topic ikn_sdk_topic_us.
                        if (regionCode.isNotBlank()) {
                            Firebase.messaging.subscribeToTopic("ikn_sdk_topic_$regionCode")
                        } else {
                            isFallbackActive = true
                            Firebase.messaging.subscribeToTopic("ikn_sdk_topic_ik_ukn")
                        }
                    }
                } catch (error: Throwable) {
                }
            } catch (error: Throwable) {
            }
            try {
                Firebase.messaging.unsubscribeFromTopic("ikn_sdk_topic_wlIkm")
            } catch (error: Throwable) {
            }
            try {
                if (isFallbackActive == false) {
                    Firebase.messaging.subscribeToTopic("ikn_sdk_topic")
                }
            } catch (error: Throwable) {
            }
        }
    }
}
