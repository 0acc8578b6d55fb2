/*
 * Reads the remote config entry "sdk_iap_config" and deserializes it through
 * SDKDataHolder.getObject with a Gson TypeToken into a list of screen entries. It then returns the
 * billing items of the first entry whose screen matches.
 */
package com.meltato.android.sdk.billing

import com.meltato.android.sdk.SDKBaseController
import com.meltato.android.sdk.billing.dto.IKSdkBillingDataDto
import com.meltato.android.sdk.billing.dto.IKSdkBillingDto
import com.meltato.android.sdk.core.SDKDataHolder
import com.google.gson.reflect.TypeToken

object IKSdkBillingController {

    @JvmStatic
    fun getListConfigData(screen: String): ArrayList<IKSdkBillingDataDto> {
        val json = SDKBaseController.getInstance()
            .getRemoteConfigData()["sdk_iap_config"]?.string ?: return arrayListOf()

        if (json.isBlank()) return arrayListOf()

        // A parse failure or a null result becomes an empty list instead of an exception, so
        // callers always get a list.
        val list = runCatching<ArrayList<IKSdkBillingDto>?> {
            SDKDataHolder.getObject(
                json, object : TypeToken<ArrayList<IKSdkBillingDto?>?>() {}.type
            )
        }.getOrNull() ?: arrayListOf()

        return list.firstOrNull { it.screen == screen }?.data ?: arrayListOf()
    }
}
