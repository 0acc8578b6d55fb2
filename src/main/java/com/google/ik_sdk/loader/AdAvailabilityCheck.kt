/*
 * Checks whether an ad can be picked: it calls refreshAds on the loaded list and searches it for a
 * best pick. Only when priority sorting is off and that search finds nothing does it refresh and
 * search the fallback list.
 */
package com.google.ik_sdk.loader

class AdAvailabilityCheck(
    private val owner: AdLoader2,
    private val adType: Int,
    private val sortByPriority: Boolean,
) {
    suspend fun check(): Boolean {
        owner.refreshAds(adType, owner.loadedAds, owner.loadedAdsMutex)
        return if (sortByPriority) {
            owner.pickBest(owner.loadedAds, owner.loadedAdsMutex, AdPrioritySelector) != null
        } else if (owner.pickBest(owner.loadedAds, owner.loadedAdsMutex, AdPriorityExtractor) != null) {
            true
        } else {
            // The fallback list is reached only when sortByPriority is false and the primary list
            // gave no pick.
            owner.refreshAds(adType, owner.fallbackAds, owner.fallbackMutex)
            owner.pickBest(owner.fallbackAds, owner.fallbackMutex, AdPriorityKeySelector) != null
        }
    }
}
