/*
 * Treats an ad as invalid if loadedAd is null or isRemove is set.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

val IsAdInvalid: (IKSdkBaseLoadedAd) -> Boolean = { ad -> ad.loadedAd == null || ad.isRemove }
