/*
 * Listener for the show and dismiss events of the backup ad screens.
 */
package com.dortalor.sdk.ik_sdk.listener

/**
 * Events of the backup interstitial and open ad screens.
 */
interface AdShowListener {
    fun onAdShowed(position: Int)

    fun onAdDismiss()
}
