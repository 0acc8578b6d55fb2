/*
 * Implementers must provide both methods; neither has a default.
 */
package com.google.ik_sdk.session

/** Shown / clicked events of a loaded ad, by network name. */
interface AdEventCallback {
    fun onShown(adNetwork: String)
    fun onClicked(adNetwork: String)
}
