package com.google.ik_sdk.session

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/** Receives a show failure of a full-screen ad. */
interface AdShowCallback {
    fun handleError(error: IKAdError)
}
