/*
 * Request body for remoteMedia; keyActionType may be left null.
 */
package com.welnoren.global.remote.roku.ui.screen.service.data

data class Data(val direction: String, val keyActionType: String? = null)
