/*
 * Runs the pending data-get-success action, then clears the listener so it cannot fire again.
 */
package com.meltato.sdk.common.sdk_ads

internal fun ConfigAds.notifyDataGetSuccessListener() {
    onDataGetSuccessListener?.action?.invoke()
    onDataGetSuccessListener = null
}
