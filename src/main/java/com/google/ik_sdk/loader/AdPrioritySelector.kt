/*
 * Selector that ranks a loaded ad by its adPriority value.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

val AdPrioritySelector: (IKSdkBaseLoadedAd) -> Int = { it.adPriority }
