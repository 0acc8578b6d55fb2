package com.moloco.sdk.common_adapter_internal

// [ConnectionInfo] represents connection metadata.
class ConnectionInfo(
    val isMetered: Boolean,
    val type: ConnectionType,
)
