/*
 * A non-cancelable dialog fragment whose binding and full-width window come from
 * BaseDialogFragment, so closeDialog is the way it closes.
 */
package com.welnoren.global.remote.roku.ui.screen.dialog

import com.welnoren.global.remote.roku.databinding.DialogAdsLoadingCustomBinding
import com.welnoren.global.remote.roku.ui.screen.BaseDialogFragment

/**
 * The loading screen shown while a full-screen ad is being prepared; the ad's callbacks close it.
 */
class DialogLoadingAdsCustom : BaseDialogFragment<DialogAdsLoadingCustomBinding>() {

    override fun initView() {
        isCancelable = false
    }

    fun closeDialog() {
        // isAdded skips the call when the fragment is not attached. State loss is allowed so that
        // closing after onSaveInstanceState does not throw.
        if (isAdded) dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(): DialogLoadingAdsCustom = DialogLoadingAdsCustom()
    }
}
