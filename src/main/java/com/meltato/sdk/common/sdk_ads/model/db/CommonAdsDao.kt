/*
 * Room access interface for five ad tables (banner, full, other, rewarded, open) plus user
 * billing. Every insert uses REPLACE, so a row whose primary key already exists is deleted and
 * rewritten instead of raising a conflict. Banner and rewarded rows are looked up by screenName
 * and billing rows by nameKey. The single-row getters for full, other and open use LIMIT 1 with no
 * ORDER BY, so they return whichever row SQLite yields first. The methods are blocking, so Room
 * rejects calls on the main thread unless the database allows them.
 */
package com.meltato.sdk.common.sdk_ads.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.meltato.sdk.common.sdk_ads.model.dto.BannerAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.OtherAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.RewardedAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.UserBillingDetail

@Dao
interface CommonAdsDao {

    /**
     * The key is screenName, so inserting a second banner for the same screen replaces the first
     * one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBanner(bannerAdsDetails: BannerAdsDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFull(fullAdsDetails: FullAdsDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOther(otherAdsDetails: OtherAdsDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRewarded(rewardedAdsDetail: RewardedAdsDetails)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOpen(openAdsDetails: OpenAdsDetails)

    /**
     * Clears this table only; each deleteAll method touches just its own table, so a full reset
     * needs all six calls.
     */
    @Query("DELETE FROM banner_ad_detail")
    fun deleteAllBanner()

    @Query("DELETE FROM full_ad_detail")
    fun deleteAllFull()

    @Query("DELETE FROM other_ad_detail")
    fun deleteAllOther()

    @Query("DELETE FROM open_ad_detail")
    fun deleteAllOpen()

    @Query("DELETE FROM reward_ad_detail")
    fun deleteAllRewarded()

    /**
     * Returns null when no banner row exists for the screen; the WHERE uses plain equality, so the
     * name must match exactly, including case.
     */
    @Query("SELECT * FROM banner_ad_detail WHERE screenName = :screenName")
    fun getBannerDto(screenName: String): BannerAdsDto?

    @Query("SELECT * FROM full_ad_detail limit 1")
    fun getFullDto(): FullAdsDto?

    @Query("SELECT * FROM other_ad_detail limit 1")
    fun getOtherDto(): OtherAdsDto?

    @Query("SELECT * FROM reward_ad_detail WHERE screenName = :screenName")
    fun getRewardedDto(screenName: String): RewardedAdsDetails?

    @Query("SELECT * FROM open_ad_detail limit 1")
    fun getOpenDto(): OpenAdsDetails?

    @Query("SELECT * FROM banner_ad_detail")
    fun getAllBanner(): List<BannerAdsDto>?

    @Query("SELECT * FROM reward_ad_detail")
    fun getAllRewarded(): List<RewardedAdsDetails>?

    @Query("SELECT * FROM full_ad_detail")
    fun getAllFull(): List<FullAdsDto>?

    @Query("SELECT * FROM other_ad_detail")
    fun getAllOther(): List<OtherAdsDto>?

    @Query("SELECT * FROM open_ad_detail")
    fun getAllOpen(): OpenAdsDetails?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllBanner(listBanner: List<BannerAdsDto>)

    /**
     * Room runs the list insert in one transaction; an empty list writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllFull(listFull: List<FullAdsDto>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllRewarded(listRewarded: List<RewardedAdsDetails>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllOther(listOther: List<OtherAdsDto>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllOpen(listOpen: List<OpenAdsDetails>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllUserBilling(listUser: List<UserBillingDetail>)

    /**
     * Returns null when no billing row has this nameKey.
     */
    @Query("SELECT * FROM user_billing_ad_detail WHERE nameKey = :name")
    fun getUserBillingDto(name: String): UserBillingDetail?

    @Query("SELECT * FROM user_billing_ad_detail")
    fun getAllUserBilling(): List<UserBillingDetail>?

    @Query("DELETE FROM user_billing_ad_detail")
    fun deleteAllUserBilling()
}
