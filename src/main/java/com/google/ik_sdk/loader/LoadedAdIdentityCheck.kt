/*
 * A predicate that is true when the given ad equals the stored loadedAd by equals.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

internal class LoadedAdIdentityCheck(private val loadedAd: IKSdkBaseLoadedAd) :
    Function1<IKSdkBaseLoadedAd, Boolean> {
    override fun invoke(ad: IKSdkBaseLoadedAd): Boolean = ad == this.loadedAd
}
