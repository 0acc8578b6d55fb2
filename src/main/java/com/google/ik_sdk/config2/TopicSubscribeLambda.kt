/*
 * Subscribes the app to a Firebase Cloud Messaging topic named after the PremiumChecker topic id,
 * ignoring any error.
 */
package com.google.ik_sdk.config2

import android.content.Context
import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging

class TopicSubscribeLambda(private val context: Context) {

    suspend fun run() {
        try {
            run {
                val appTopicId = PremiumChecker.topicId(context)
                // An id of zero or below means no subscription.
                if (appTopicId > 0L) {
                    Firebase.messaging.subscribeToTopic("ikn_sdk_topic_$appTopicId")
                }
            }
        } catch (error: Throwable) {
        }
    }
}
