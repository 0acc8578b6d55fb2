package com.welnoren.global.remote.roku.data.model

/**
 * An EventBus message between screens: "connect", "disconnect", "payment", "firetv",
 * "call_list_channel".
 */
class MessageEvent(val message: String?)
