/*
 * Exposes the DAO's stored SDK banner read as a suspend call.
 */
package com.google.ik_sdk.db

class GetBannerAction(
    private val repository: AdDataRepository
) {
    suspend operator fun invoke() = repository.dao.getSDKBanner()
}
