/*
 * Exposes one shared function value that empties any mutable ad list it receives.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

class ClearListAction private constructor() {
    companion object {
        val CLEAR_ACTION: Function1<MutableList<IKSdkBaseLoadedAd?>, Unit> = { it.clear() }
    }
}
