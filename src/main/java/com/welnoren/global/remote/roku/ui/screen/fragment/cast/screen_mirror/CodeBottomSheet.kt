/*
 * Shows a bottom sheet for entering a pin code, with a link to scan a QR code instead. newInstance
 * stores two callbacks in fields. onViewCreated calls actionQRCode when the scan-QR text is
 * tapped, and passes the pin view's value to actionDone once Pinview reports that data was
 * entered. The sheet never dismisses itself, so closing it is left to whoever owns the callbacks.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.welnoren.global.remote.roku.databinding.BottomSheetCodeBinding
import com.welnoren.global.remote.roku.utils.pinview.Pinview
import com.welnoren.rokuremote.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CodeBottomSheet: BottomSheetDialogFragment() {
    companion object {
        fun newInstance(actionDone: ((String) -> Unit)?, actionQRCode: (() -> Unit)?) = CodeBottomSheet().apply {
            this.actionDone = actionDone
            this.actionQRCode = actionQRCode
        }
    }

    var actionQRCode : (() -> Unit)? = null
    var actionDone : ((String)-> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetCodeBinding.inflate(inflater,container,false)
        return binding.root
    }
    /**
     * Declared after onCreateView but only assigned there, so any use before the view exists
     * throws.
     */
    lateinit var binding : BottomSheetCodeBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Expand the sheet fully once it is shown
        dialog?.setOnShowListener {
            val dialog = it as BottomSheetDialog
            val bottomSheet =
                dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // When the Material container is absent, the sheet keeps its default state.
            if (bottomSheet != null) {
                val behavior: BottomSheetBehavior<*> = dialog.behavior
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                (bottomSheet.parent.parent).requestLayout()
            }
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvScanQr.setOnClickListener {
            // A null callback makes the tap do nothing.
            actionQRCode?.invoke()
        }
        binding.pinView.setPinViewEventListener(object : Pinview.PinViewEventListener {
            override fun onDataEntered(pinview: Pinview?, fromUser: Boolean) {
                // A null pinview or value skips actionDone. fromUser is not checked, so input that
                // is set from code also triggers the callback.
                pinview?.value?.let {
                    actionDone?.invoke(it)
                }
            }
        })
    }


}
