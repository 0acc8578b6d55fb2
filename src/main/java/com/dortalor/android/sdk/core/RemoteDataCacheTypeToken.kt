package com.dortalor.android.sdk.core

import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.google.gson.reflect.TypeToken

/** Type of the remote config values cached as JSON in the SDK's DataStore. */
class RemoteDataCacheTypeToken : TypeToken<HashMap<String, IKRemoteConfigValue>>()
