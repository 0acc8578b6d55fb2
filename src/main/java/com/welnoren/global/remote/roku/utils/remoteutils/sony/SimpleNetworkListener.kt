/*
 * Outcome callback for openTVApp: onFinish on success, onError when there is no reply or the TV
 * answers with an error.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.sony

interface SimpleNetworkListener {
    fun onFinish(isSuccess: Boolean)
    fun onError()
}
