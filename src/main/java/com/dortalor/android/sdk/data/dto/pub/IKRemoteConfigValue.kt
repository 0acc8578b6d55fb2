package com.dortalor.android.sdk.data.dto.pub

import com.dortalor.android.firebase_sdk.IKRmConfigValue

/**
 * A remote config value as the SDK hands it to the app: the firebase wrapper's value class.
 */
typealias IKRemoteConfigValue = IKRmConfigValue
