/*
 * A bottom sheet with four colored buttons, each passing its tap to an OnClickButton callback that
 * the caller supplies through newInstance. The buttons are wired in initView, and all four
 * handlers go through setOnSingleAnimClick.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote

import com.welnoren.global.remote.roku.base.BaseBottomSheetFragment
import com.welnoren.global.remote.roku.databinding.BottomSheetSelectButtonBinding
import com.welnoren.global.remote.roku.utils.setOnSingleAnimClick

class SelectButtonBottomSheet :
    BaseBottomSheetFragment<BottomSheetSelectButtonBinding>() {
    /**
     * Set through newInstance; while null, taps do nothing.
     */
    var onClickButton: OnClickButton? = null

    companion object {
        /**
         * The callback is kept in a plain property rather than in fragment arguments, so it is
         * held only by this instance.
         */
        fun newInstance(onClickButton: OnClickButton): SelectButtonBottomSheet {
            return SelectButtonBottomSheet().apply {
                this.onClickButton = onClickButton
            }
        }
    }

    /**
     * Only red closes the sheet; green, yellow and blue leave it open for further presses.
     */
    override fun initView() {
        binding.btnRed.setOnSingleAnimClick {
            onClickButton?.clickRed()
            // The callback runs before dismiss, so the red action is still delivered even though
            // the sheet then closes.
            dismiss()
        }

        binding.btnGreen.setOnSingleAnimClick {
            onClickButton?.clickGreen()
        }

        binding.btnYellow.setOnSingleAnimClick {
            onClickButton?.clickYellow()
        }
        binding.btnBlue.setOnSingleAnimClick {
            onClickButton?.clickBlue()
        }
    }
}
