/*
 * Wraps a no-argument callback that can be reassigned; open for subclassing.
 */
package com.meltato.android.sdk.model.dto

open class CommonAdsAction(
    var action: () -> Unit
)
