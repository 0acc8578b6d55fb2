/*
 * Reports failures of a full-screen show, either as an IKAdError or as a bare code plus a format
 * string.
 */
package com.google.ik_sdk.session

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/** Receives a show failure of a full-screen ad: an error before it shows, or a failed show. */
interface AdShowCallback {
    fun handleError(error: IKAdError)

    fun handleShowFailure(code: Int, format: String)
}
