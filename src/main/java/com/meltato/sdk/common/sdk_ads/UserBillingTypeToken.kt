/*
 * Gson type token for ArrayList<UserBillingDetail>, matching RemoteUserBillingTypeToken.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.model.dto.UserBillingDetail
import com.google.gson.reflect.TypeToken

class UserBillingTypeToken : TypeToken<ArrayList<UserBillingDetail>>()
