package com.dortalor.android.sdk.core

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkDataOpLocalDto
import com.google.gson.reflect.TypeToken

/** Type of the sdk_data_o_lc list (local open-ad defaults). */
class OenDataLocalTypeToken : TypeToken<ArrayList<IKSdkDataOpLocalDto>>()
