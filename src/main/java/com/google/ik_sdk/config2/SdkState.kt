package com.google.ik_sdk.config2

/** Engine switches read while reporting ad revenue. */
object SdkState {
    /** When on, paid-ad events go out under the app's custom event instead of the default. */
    @Volatile
    var useCustomPaidEvent = false
}
