/*
 * Keeps ad configuration and user billing records in a local database by passing each call to a
 * CommonAdsDao, with every DAO access moved onto Dispatchers.IO through withContext so callers can
 * suspend from any dispatcher. Several inserts clear the matching table first, so they replace
 * what was stored. The getters either turn a null DAO result into an empty list or return the null
 * unchanged. Open ads are stored as one OpenAdsDetails record, and its itemAds list is searched by
 * screen name. One repository is shared across the process through getInstance, which builds it
 * from CommonAdsDatabase on first use.
 */
package com.meltato.sdk.common.sdk_ads.model.db

import android.content.Context
import com.meltato.sdk.common.sdk_ads.model.dto.BannerAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsItemDetails
import com.meltato.sdk.common.sdk_ads.model.dto.OtherAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.RewardedAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.UserBillingDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommonAdsDataRepository(private val commonFileDao: CommonAdsDao) {

    /**
     * Replaces the whole banner table: deleteAllBanner finishes before the insert starts, so a
     * list of three rows leaves exactly those three stored. The delete and the insert run as two
     * separate DAO calls.
     */
    suspend fun insertAllBanner(listDto: List<BannerAdsDto>) {
        withContext(Dispatchers.IO){
            deleteAllBanner()
        }
        withContext(Dispatchers.IO) {
            commonFileDao.insertAllBanner(listDto)
        }
    }

    /**
     * Uses the same clear-then-insert order as insertAllBanner, so an empty list leaves the
     * open-ads table empty.
     */
    suspend fun insertAllOpen(listDto: List<OpenAdsDetails>) {
        withContext(Dispatchers.IO){
            deleteAllOpen()
        }
        withContext(Dispatchers.IO) {
            commonFileDao.insertAllOpen(listDto)
        }
    }

    /**
     * Unlike the other bulk inserts, no delete runs first, so these rows are added to any
     * other-ads rows already stored.
     */
    suspend fun insertAllOther(listDto: List<OtherAdsDto>) {
        withContext(Dispatchers.IO) {
            commonFileDao.insertAllOther(listDto)
        }
    }

    suspend fun insertAllRewarded(listDto: List<RewardedAdsDetails>) {
        withContext(Dispatchers.IO){
            deleteAllRewarded()
        }
        withContext(Dispatchers.IO) {
            commonFileDao.insertAllRewarded(listDto)
        }
    }

    suspend fun insertAllUserBilling(listDto: List<UserBillingDetail>) {
        withContext(Dispatchers.IO){
            deleteAllUserBilling()
        }
        withContext(Dispatchers.IO) {
            commonFileDao.insertAllUserBilling(listDto)
        }
    }


    /**
     * Each deleteAll method clears one table, and the insert methods above call them to clear it
     * before they write.
     */
    suspend fun deleteAllBanner() {
        withContext(Dispatchers.IO) {
            commonFileDao.deleteAllBanner()
        }
    }

    suspend fun deleteAllFull() {
        withContext(Dispatchers.IO) {
            commonFileDao.deleteAllFull()
        }
    }

    suspend fun deleteAllOpen() {
        withContext(Dispatchers.IO) {
            commonFileDao.deleteAllOpen()
        }
    }

    suspend fun deleteAllOther() {
        withContext(Dispatchers.IO) {
            commonFileDao.deleteAllOther()
        }
    }

    suspend fun deleteAllRewarded() {
        withContext(Dispatchers.IO) {
            commonFileDao.deleteAllRewarded()
        }
    }

    suspend fun deleteAllUserBilling() {
        withContext(Dispatchers.IO) {
            commonFileDao.deleteAllUserBilling()
        }
    }



    /**
     * The return type is nullable, but a null DAO result is mapped to an empty list, so this
     * getter returns a list whenever the DAO call completes.
     */
    suspend fun getAllBanner(): List<BannerAdsDto>? {
        return withContext(Dispatchers.IO) {
            commonFileDao.getAllBanner() ?: emptyList()
        }
    }

    suspend fun getAllFull(): List<FullAdsDto>? {
        return withContext(Dispatchers.IO) {
            commonFileDao.getAllFull() ?: emptyList()
        }
    }

    /**
     * Unlike the other list getters, a null is passed through here: if no OpenAdsDetails record is
     * stored, or its itemAds is null, the result is null rather than empty.
     */
    suspend fun getAllOpen(): List<OpenAdsItemDetails>? {
        return withContext(Dispatchers.IO) {
            commonFileDao.getAllOpen()?.itemAds
        }
    }

    suspend fun getAllOther(): List<OtherAdsDto>? {
        return withContext(Dispatchers.IO) {
            commonFileDao.getAllOther() ?: emptyList()
        }
    }

    suspend fun getAllRewarded(): List<RewardedAdsDetails>? {
        return withContext(Dispatchers.IO) {
            commonFileDao.getAllRewarded() ?: emptyList()
        }
    }

    suspend fun getAllUserBilling(): List<UserBillingDetail>? {
        return withContext(Dispatchers.IO) {
            commonFileDao.getAllUserBilling() ?: emptyList()
        }
    }



    /**
     * No delete runs first, so each call adds a banner row next to the existing ones.
     */
    suspend fun insertBanner(dto: BannerAdsDto) {
        withContext(Dispatchers.IO) {
            commonFileDao.insertBanner(dto)
        }
    }

    /**
     * Full ads are cleared before the insert, so afterwards the table holds only what this insert
     * writes.
     */
    suspend fun insertFull(dto: FullAdsDto) {

        withContext(Dispatchers.IO){
            deleteAllFull()
        }
        withContext(Dispatchers.IO) {
            commonFileDao.insertFull(dto)
        }
    }

    /**
     * Uses the same clear-then-insert rule for the single OpenAdsDetails record that
     * getOpenAdsItemDto later searches.
     */
    suspend fun insertOpen(dto: OpenAdsDetails) {
        withContext(Dispatchers.IO){
            deleteAllOpen()
        }
        withContext(Dispatchers.IO) {
            commonFileDao.insertOpen(dto)
        }
    }

    suspend fun insertOther(dto: OtherAdsDto) {
        withContext(Dispatchers.IO){
            deleteAllOther()
        }
        withContext(Dispatchers.IO) {
            commonFileDao.insertOther(dto)
        }
    }

    /**
     * Rewarded entries are added without clearing first, unlike insertAllRewarded.
     */
    suspend fun insertRewarded(dto: RewardedAdsDetails) {
        withContext(Dispatchers.IO) {
            commonFileDao.insertRewarded(dto)
        }
    }


    suspend fun getBannerDto(screenName: String): BannerAdsDto? {
        return withContext(Dispatchers.IO) {
            commonFileDao.getBannerDto(screenName)
        }
    }

    suspend fun getFullDto(): FullAdsDto? {
        return withContext(Dispatchers.IO) {
            commonFileDao.getFullDto()
        }
    }

    /**
     * Returns the first itemAds entry whose screenName exactly equals the argument. For example,
     * with items for "home" and "settings", the argument "settings" returns the second one. A
     * missing record, a null list or no match all give null.
     */
    suspend fun getOpenAdsItemDto(screenName: String): OpenAdsItemDetails? {
        return withContext(Dispatchers.IO) {
            val dto = commonFileDao.getOpenDto()
            dto?.itemAds?.firstOrNull {
                it.screenName == screenName
            }
        }
    }

    suspend fun getOpenAdsDto(): OpenAdsDetails? {
        return withContext(Dispatchers.IO) {
            commonFileDao.getOpenDto()
        }
    }

    suspend fun getOtherDto(): OtherAdsDto? {
        return withContext(Dispatchers.IO) {
            commonFileDao.getOtherDto()
        }
    }

    suspend fun getRewardedDto(screenName: String): RewardedAdsDetails? {
        return withContext(Dispatchers.IO) {
            commonFileDao.getRewardedDto(screenName)
        }
    }


    companion object {
        @Volatile
        private var instance: CommonAdsDataRepository? = null

        fun getInstance(context: Context): CommonAdsDataRepository? {
            return instance ?: synchronized(this) {
                instance ?: let {
                    val database = CommonAdsDatabase.getInstance(context)
                    CommonAdsDataRepository(database.commonAdsDao()).also { instance = it }

                }
            }
        }
    }
}
