package com.dortalor.android.sdk.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dortalor.android.sdk.data.dto.sdk.IKGkAdDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBackupAdDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerInlineDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkDataOpLocalDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkMRECDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkOpenDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardDto
import com.dortalor.android.sdk.data.dto.sdk.data.UserBillingDetail

/** Reads and writes the SDK's config tables; each table holds the last config saved. */
@Dao
interface IKSdkDbDAO {
    /**
     * Returns null when the table is empty. If the table holds more than one row, Room maps only
     * the first row the query yields, and no ORDER BY fixes which row that is.
     */
    @Query("SELECT * FROM ik_sdk_open_config")
    fun getSDKOpen(): IKSdkOpenDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSDKOpen(data: IKSdkOpenDto)

    @Query("DELETE FROM ik_sdk_open_config")
    fun deleteAllSDKOpen()

    @Query("SELECT * FROM ik_sdk_banner_config")
    fun getSDKBanner(): IKSdkBannerDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSDKBanner(data: IKSdkBannerDto)

    @Query("DELETE FROM ik_sdk_banner_config")
    fun deleteAllSDKBanner()

    @Query("SELECT * FROM ik_sdk_native_config")
    fun getSDKNative(): IKSdkNativeDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSDKNative(data: IKSdkNativeDto)

    @Query("DELETE FROM ik_sdk_native_config")
    fun deleteAllSDKNative()

    @Query("SELECT * FROM ik_sdk_reward_config")
    fun getSDKReward(): IKSdkRewardDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSDKReward(data: IKSdkRewardDto)

    @Query("DELETE FROM ik_sdk_reward_config")
    fun deleteAllSDKReward()

    @Query("SELECT * FROM ik_sdk_inter_config")
    fun getSDKInter(): IKSdkInterDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSDKInter(data: IKSdkInterDto)

    @Query("DELETE FROM ik_sdk_inter_config")
    fun deleteAllSDKInter()

    @Query("SELECT * FROM ik_sdk_mrec_config")
    fun getSDKMREC(): IKSdkMRECDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSDKMREC(data: IKSdkMRECDto)

    @Query("DELETE FROM ik_sdk_mrec_config")
    fun deleteAllSDKMREC()

    @Query("SELECT * FROM ik_sdk_banner_inline_config")
    fun getSDKBannerInline(): IKSdkBannerInlineDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSDKBannerInline(data: IKSdkBannerInlineDto)

    @Query("DELETE FROM ik_sdk_banner_inline_config")
    fun deleteAllSDKBannerInline()

    @Query("SELECT * FROM ik_sdk_banner_cl_config")
    fun getSDKBannerCollapse(): IKSdkBannerCollapseDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSDKBannerCollapse(data: IKSdkBannerCollapseDto)

    @Query("DELETE FROM ik_sdk_banner_cl_config")
    fun deleteAllSDKBannerCollapse()

    @Query("SELECT * FROM ik_prod_first_config")
    fun getSDKFirstAd(): IKSdkFirstAdDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSDKFirstAd(data: IKSdkFirstAdDto)

    /**
     * An IKSdkFirstAdDto built with its default idAuto of 0 is inserted under a new generated key,
     * so REPLACE does not remove the earlier row. This delete is what clears it.
     */
    @Query("DELETE FROM ik_prod_first_config")
    fun deleteAllSDKFirstAd()

    @Query("SELECT * FROM ik_prod_open_config")
    fun getConfigOpen(): IKSdkProdOpenDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConfigOpen(data: IKSdkProdOpenDto)

    @Query("DELETE FROM ik_prod_open_config")
    fun deleteAllConfigOpen()

    @Query("SELECT * FROM ik_prod_widget_config")
    fun getConfigWidget(): IKSdkProdWidgetDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConfigWidget(data: IKSdkProdWidgetDto)

    @Query("DELETE FROM ik_prod_widget_config")
    fun deleteAllConfigWidget()

    @Query("SELECT * FROM ik_prod_inter_config")
    fun getConfigInter(): IKSdkProdInterDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConfigInter(data: IKSdkProdInterDto)

    @Query("DELETE FROM ik_prod_inter_config")
    fun deleteAllConfigInter()

    @Query("SELECT * FROM ik_prod_reward_config")
    fun getConfigReward(): IKSdkProdRewardDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConfigReward(data: IKSdkProdRewardDto)

    @Query("DELETE FROM ik_prod_reward_config")
    fun deleteAllConfigReward()

    @Query("SELECT * FROM ik_sdk_custom_ncl_config")
    fun getConfigNCL(): IKSdkCustomNCLDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConfigNCL(data: IKSdkCustomNCLDto)

    @Query("DELETE FROM ik_sdk_custom_ncl_config")
    fun deleteAllConfigNCL()

    @Query("SELECT * FROM ik_sdk_backup_config")
    fun getOtherDto(): IKSdkBackupAdDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOther(data: IKSdkBackupAdDto)

    @Query("DELETE FROM ik_sdk_backup_config")
    fun deleteAllOther()

    @Query("SELECT * FROM ik_sdk_gk")
    fun getIKGkAdDto(): IKGkAdDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIKGkAdDto(data: IKGkAdDto)

    /**
     * Despite the singular name, this empties the whole ik_sdk_gk table. An IKGkAdDto with idAuto
     * null gets a new key on insert, so old rows stay until this runs.
     */
    @Query("DELETE FROM ik_sdk_gk")
    fun deleteIKGkAdDto()

    @Query("SELECT * FROM ik_sdk_data_o_lc")
    fun getAllOpenDefault(): List<IKSdkDataOpLocalDto>

    /**
     * Reads the same table as getAllOpenDefault but maps only the first row, or null when the
     * table is empty. The query does not fix which row comes first.
     */
    @Query("SELECT * FROM ik_sdk_data_o_lc")
    fun getOpenDefaultDto(): IKSdkDataOpLocalDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllOpenDefault(data: List<IKSdkDataOpLocalDto>)

    /**
     * With idAuto left at 0, each call adds a row under a new key instead of replacing one, so
     * repeated calls grow the table.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOpenDefault(data: IKSdkDataOpLocalDto)

    /**
     * No query here filters on validDate, so every read returns all stored rows whatever their
     * validDate, until this delete clears them.
     */
    @Query("DELETE FROM ik_sdk_data_o_lc")
    fun deleteAllDefaultOpen()

    @Query("SELECT * FROM ik_sdk_user_billing_config")
    fun getAllUserBilling(): List<UserBillingDetail>

    /**
     * Matches orderId by exact string equality. It returns null when no record matches, and the
     * first match when several do.
     */
    @Query("SELECT * FROM ik_sdk_user_billing_config WHERE orderId = :orderId")
    fun getUserBillingDto(orderId: String): UserBillingDetail?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllUserBilling(data: List<UserBillingDetail>)

    /**
     * Drops every billing record. insertAllUserBilling on its own replaces only the rows whose
     * keys collide with the incoming ones.
     */
    @Query("DELETE FROM ik_sdk_user_billing_config")
    fun deleteAllUserBilling()
}
