/*
 * Stores the loaded native banner result on the widget as its current ad, even when it is null,
 * without attaching any event listener.
 */
package com.bmik.android.sdk.widgets

import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.widgets.IkmWidgetAdView

internal class NativeBannerAdsLoadCallback(
    private val widget: IkmWidgetAdView
) : (BaseLoadedAdsDto?) -> Unit {
    override fun invoke(dto: BaseLoadedAdsDto?) {
        widget.ccAdView = dto
    }

}
