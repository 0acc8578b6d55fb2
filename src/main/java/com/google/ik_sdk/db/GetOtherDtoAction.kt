/*
 * Exposes the DAO's stored other-ad DTO read as a suspend call.
 */
package com.google.ik_sdk.db

class GetOtherDtoAction(
    private val repository: AdDataRepository
) {
    suspend operator fun invoke() = repository.dao.getOtherDto()
}
