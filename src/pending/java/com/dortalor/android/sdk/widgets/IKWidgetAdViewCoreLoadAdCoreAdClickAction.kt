package com.dortalor.android.sdk.widgets

class IKWidgetAdViewCoreLoadAdCoreAdClickAction(
    private val listener: IKWidgetAdViewCoreSdkAdListener,
) {

    /**
     * Marked suspend so it runs only inside a coroutine, like its sibling actions.
     */
    suspend operator fun invoke() {
        listener.onAdClick()
    }
}
