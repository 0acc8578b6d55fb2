/*
 * Holds everything needed to show an MREC once loading finishes. A load failure is passed straight
 * to the AdShowListener, if any. A successful load hands the captured adapter, screen, container,
 * listener and unit data to MrecAdManager.showOnLoad.
 */
package com.google.ik_sdk.mrec

import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlin.jvm.internal.Ref

internal class LoadCallbackWrapper(val showAdCallback: AdShowListener?,
                                   val adapterOwner: BaseMrecAd?,
                                   val ownerScreenName: String,
                                   val containerView: IKWidgetAdViewCore,
                                   val adapterReference: Ref.ObjectRef<*>,
                                   val adEventListener: AdEventListener2,
                                   val adUnitData: IKSdkProdWidgetDetailDto) : AdLoadListener2{

    override fun onAdLoadFail(error: IKAdError) {

        showAdCallback?.onAdShowFail(error)
    }

    override fun onAdLoaded() {
        // The network is read from the shared ObjectRef when the load completes, not when the
        // wrapper is built, so whatever was last assigned to its element is what gets used.
        MrecAdManager.instance.showOnLoad(adapter = adapterOwner,
            ownerScreenName,
            adView = containerView,
            adNetwork = (adapterReference as Ref.ObjectRef<AdNetwork>).element,
            adEventListener = adEventListener,
            callback = showAdCallback,
            adUnitData,
            null)
    }
}
