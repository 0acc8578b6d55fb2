/*
 * Maps each ad network to its config name. defaultPriority leaves out AD_FAIR_BID and AD_IK and
 * orders AdMob, then Ad Manager, then MAX.
 */
package com.dortalor.android.sdk.data.dto

/**
 * Ad networks the engine loads from; value is the network's name in the remote config.
 */
enum class AdNetwork(val value: String) {
    AD_MOB("admob"),
    AD_MANAGER("admanager"),
    AD_MAX("max"),
    AD_FAIR_BID("fairbid"),
    AD_IK("ikad");

    companion object {
        /** Networks tried in turn when no priority decides between them. */
        val defaultPriority: List<AdNetwork> = listOf(AD_MOB, AD_MANAGER, AD_MAX)
    }
}
