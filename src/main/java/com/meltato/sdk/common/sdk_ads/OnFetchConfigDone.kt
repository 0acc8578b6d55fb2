/*
 * Completes the Remote Config path. It reads all remote values on the IO dispatcher, clears
 * ads.onFetchConfig, then runs the pending firstLoadAds action and clears it, as
 * FlurryFetchListener does.
 */
package com.meltato.sdk.common.sdk_ads

import android.content.Context
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun onFetchConfigDone(ads: ConfigAds, context: Context) {
    LoggerAds.d("ConfigAds_ RemoteConfig onActivateComplete:onFetchConfig running")
    withContext(Dispatchers.IO) {
        ads.getAllRemoteConfig(context)
    }
    ads.onFetchConfig = false
    LoggerAds.d("ConfigAds_ RemoteConfig onFetchConfig done, start load first ads")
    if (ads.firstLoadAds != null){
        ads.firstLoadAds?.invoke()
        ads.firstLoadAds = null
    }
}
