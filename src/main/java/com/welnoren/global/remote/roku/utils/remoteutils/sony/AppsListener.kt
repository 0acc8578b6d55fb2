/*
 * Callback for RemoteSonyManager.getTVApps, which delivers the parsed app list or onError when
 * there is no usable reply.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.sony

interface AppsListener {
    fun onAppsFetched(appList: ArrayList<TVApp>)
    fun onError()
}
