/*
 * Lists the connection kinds the SDK tells apart: none, wifi, mobile data, or any other.
 */
package com.dortalor.android.sdk.data.dto.pub

/**
 * The device's current connection, as the SDK reads it.
 */
enum class SDKNetworkType {
    NotConnect,
    TypeWifi,
    TypeMobileData,
    TypeOther
}
