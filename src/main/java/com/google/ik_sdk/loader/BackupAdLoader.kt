/*
 * Loads a single backup ad unit unless enough ready ads already exist. The count check runs on
 * Dispatchers.Default. If it reports a ready ad, the pending listener gets READY_CURRENT_AD and
 * the shared reference is cleared. Otherwise the loader is marked as loading and loadCoreAd starts
 * with a BackupAdCallback that shares the same listener reference.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import android.content.Context
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BackupAdLoader(
    private val loader: AdLoader2,
    private val adUnit: IKAdUnitDto,
    private val listenerRef: Ref.ObjectRef<AdLoadListener2?>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val placement: String
) {
    suspend operator fun invoke() {
        // Only "open" ads use type 4; every other format uses 8
        val adType = if (this.loader.adFormat == "open") 4 else 8
        // A null cacheSize is passed to the check as 0.
        val maxSize = this.adUnit.cacheSize ?: 0
        val hasReadyAd = withContext(Dispatchers.Default) {
            LoadedAdsCountCheck(this@BackupAdLoader.loader, adType, maxSize)()
        }
        // A ready ad already exists, so the backup load is skipped
        if (hasReadyAd) {
            this.listenerRef.element?.onAdLoadFail(IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            // Clearing the shared reference stops any other holder of it from calling this
            // listener a second time.
            this.listenerRef.element = null
            this.loader.log("loadBackupAd: exist AD")
            return
        }
        // The loading flag is set before loadCoreAd starts.
        this.loader.setLoading(true)
        this.loader.log("loadBackupAd start")
        // Starts empty and is shared with BackupAdCallback.
        val backupListenerRef = Ref.ObjectRef<IKSdkBaseLoadedAd?>()
        this.loader.loadCoreAd(this.scope, this.context, this.adUnit, this.placement, null, null, BackupAdCallback(this.loader, this.listenerRef, backupListenerRef, this.adUnit, this.scope))
    }
}
