package com.google.ik_sdk.config2

import java.util.UUID

class RandomUuidLambda {

    /**
     * Every Throwable from the block is caught, so run() never throws.
     */
    suspend fun run() {
        try {
            run {
                val controller = SdkController
                UUID.randomUUID().toString()
            }
        } catch (error: Throwable) {
        }
    }
}
