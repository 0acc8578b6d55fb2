/*
 * Invoking it returns the DAO's getSDKBannerCollapse result as is, with no caching.
 */
package com.google.ik_sdk.db

internal class GetBannerCollapseCoroutine(
    private val repository: AdDataRepository
) {

    suspend operator fun invoke() = repository.dao.getSDKBannerCollapse()
}
