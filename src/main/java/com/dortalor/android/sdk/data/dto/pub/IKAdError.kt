/*
 * Builds an IKError from the SDK's own code, an AdMob AdError or a MAX MaxError. When a network
 * constructor gets null, it takes both code and message from IKSdkErrorCode.OTHER, so every
 * instance carries both.
 */
package com.dortalor.android.sdk.data.dto.pub

import com.applovin.mediation.MaxError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.google.android.gms.ads.AdError

/**
 * An ad request's or show's failure: the SDK's own code and message, or those of the network
 * that failed.
 */
class IKAdError(code: Int, message: String) : IKError(code, message) {

    constructor(code: IKSdkErrorCode) : this(code.code, code.message)

    constructor(error: AdError?) : this(error?.code ?: IKSdkErrorCode.OTHER.code, error?.message ?: IKSdkErrorCode.OTHER.message)

    constructor(error: MaxError?) : this(error?.code ?: IKSdkErrorCode.OTHER.code, error?.message ?: IKSdkErrorCode.OTHER.message)

    override fun toString(): String = "IKAdError(code=$code, message=$message)"
}
