/*
 * Listener for H5 interstitial action codes and dismissal.
 */
package com.dortalor.sdk.ik_sdk.listener

/**
 * Events of the H5 interstitial screen and view.
 */
interface InterAdEventListener {
    fun onAdAction(action: Int)

    fun onAdDismiss()
}
