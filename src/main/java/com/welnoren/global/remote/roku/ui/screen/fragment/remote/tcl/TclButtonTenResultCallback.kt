/*
 * A ResultCallback whose success and failure handlers are both empty, so any result passed to it
 * has no effect.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback

class TclButtonTenResultCallback : ResultCallback {

    override fun onSuccess() {
    }

    override fun onFail(error: Error) {
    }
}
