/*
 * Implements AdCallbackListener with loaded and error callbacks whose bodies are empty, so either
 * event passes without effect.
 */
package com.google.ik_sdk.banner

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.google.ik_sdk.listener.AdCallbackListener

class PreloadAdListener : AdCallbackListener{
    override fun onAdLoaded() {

    }

    override fun onAdError(error: IKAdError) {

    }

}
