/*
 * Two enabled back callbacks with one rule: while closeLocked is set the press is swallowed, and
 * otherwise the H5 interstitial activity finishes.
 */
package com.dortalor.sdk.ik_sdk.activity

import androidx.activity.OnBackPressedCallback
import com.dortalor.android.sdk.activity.IKInterAdH5Activity

/**
 * Back closes the H5 interstitial only once its countdown has ended.
 */
class InterAdBackPressedCallback(private val activity: IKInterAdH5Activity) : OnBackPressedCallback(true) {
    /**
     * An enabled callback consumes the press even while the ad is locked, so back never falls
     * through to other handlers.
     */
    override fun handleOnBackPressed() {
        if (!activity.closeLocked) activity.finish()
    }
}

/**
 * The same rule where the platform's back dispatcher (API 33) is not there.
 */
class InterAdLegacyBackPressedCallback(private val activity: IKInterAdH5Activity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (!activity.closeLocked) activity.finish()
    }
}
