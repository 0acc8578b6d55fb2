package com.dortalor.android.sdk.billing

import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto
import com.google.gson.reflect.TypeToken

/** Gson type of the stored purchased-package list. */
class IapPackageListType : TypeToken<ArrayList<SdkIapPackageDto>>()
