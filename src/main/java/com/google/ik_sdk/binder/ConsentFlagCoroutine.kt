/*
 * Saves the UMP canRequestAds() result under canRequestAdsKey, writing both true and false so that
 * the stored value always reflects the latest check.
 */
package com.google.ik_sdk.binder

import com.google.android.ump.ConsentInformation
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore

internal suspend fun consentFlagCoroutine(consentInformation: ConsentInformation) {
    if (consentInformation.canRequestAds()) {
        PreferenceStore.write(PreferenceKeys2.canRequestAdsKey, true)
    } else {
        PreferenceStore.write(PreferenceKeys2.canRequestAdsKey, false)
    }
}
