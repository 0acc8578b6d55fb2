/*
 * Creates a random UUID string inside a block that catches and ignores any throwable.
 */
package com.google.ik_sdk.config2

import com.dortalor.android.sdk.IKSdkController
import java.util.UUID

class RandomUuidLambda {

    suspend fun run() {
        try {
            run {
                val controller = IKSdkController
                UUID.randomUUID().toString()
            }
        } catch (error: Throwable) {
        }
    }
}
