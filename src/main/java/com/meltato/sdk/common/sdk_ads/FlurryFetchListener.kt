/*
 * Reacts to Flurry config events for ConfigAds. A successful fetch activates the fetched config,
 * and a finished activation starts a load of all Flurry values on the IO dispatcher. The shared
 * ads.onFetchConfig flag lets only one such load run at a time. When the load ends, the pending
 * ads.firstLoadAds action runs once and is cleared.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.content.Context
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.flurry.android.FlurryConfigListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlurryFetchListener(
    private val activity: Activity,
    private val ads: ConfigAds,
    private val hashCache: Ref.BooleanRef,
    private val context: Context
) : FlurryConfigListener {
    override fun onFetchSuccess() {
        TrackingManager.trackingFlowApp(
            activity, "action_name" to "init_flurry_fetch_success"
        )
        // If mFlurryConfig is null, nothing is activated.
        ads.mFlurryConfig?.activateConfig()
        LoggerAds.d("ConfigAds_ mFlurryConfig onFetchSuccess")

    }

    override fun onFetchError(isRetryable: Boolean) {
        TrackingManager.trackingFlowApp(
            activity, "action_name" to "init_flurry_fetch_error"
        )
        LoggerAds.d("ConfigAds_ mFlurryConfig onFetchError")
    }

    override fun onFetchNoChange() {
        LoggerAds.d("ConfigAds_ mFlurryConfig onFetchNoChange")
    }

    override fun onActivateComplete(isCache: Boolean) {
        // With backup config disabled, activation is ignored entirely, so there is no tracking and
        // no config load.
        if (!ads.mEnableBackupConfig) {
            return
        }
        TrackingManager.trackingFlowApp(activity, "action_name" to "init_flurry_active")
        LoggerAds.d("ConfigAds_ mFlurryConfig onActivateComplete:onFetchConfig=${ads.onFetchConfig}")
        if (ads.onFetchConfig) {
            LoggerAds.d("ConfigAds_ mFlurryConfig onActivateComplete block:onFetchConfig=${ads.onFetchConfig}, hashCache=${hashCache.element}")
        } else {
            // The flag is set before launching, so an activation that arrives meanwhile takes the
            // blocked branch above. It is reset on Main after the IO read.
            ads.onFetchConfig = true
            GlobalScope.launch(Dispatchers.Main) {
                LoggerAds.d("ConfigAds_ mFlurryConfig onActivateComplete:onFetchConfig running")
                withContext(Dispatchers.IO) {
                    ads.getAllFlurryConfig(context)
                }
                ads.onFetchConfig = false
                LoggerAds.d("ConfigAds_ mFlurryConfig onFetchConfig done")
                LoggerAds.d("ConfigAds_ mFlurryConfig start load first ads")
                // firstLoadAds is cleared after it is invoked, so it runs at most once for each
                // assignment.
                if (ads.firstLoadAds != null) {
                    ads.firstLoadAds?.invoke()
                    ads.firstLoadAds = null
                }
                TrackingManager.trackingFlowApp(
                    activity, "action_name" to "fetch_ad_success"
                )
            }
        }
    }
}
