/*
 * A named ResultCallback whose success and failure handlers both do nothing, so a command given
 * this callback triggers no reaction either way.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback

class TclSwipeTopResultCallback : ResultCallback {
    override fun onSuccess() {

    }

    override fun onFail(error: Error) {

    }
}
