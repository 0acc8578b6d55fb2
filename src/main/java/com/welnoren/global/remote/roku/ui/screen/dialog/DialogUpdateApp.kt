/*
 * Shows an update prompt filled from an UpdateAppDto and reports the user's choice to an
 * UpdateAppListener. newInstance sets the listener and data before the dialog is shown. For a
 * forced update, initView hides the close icon and onStart blocks back-press and outside-touch
 * dismissal. Every dismissal logs a "cancel" tracking event.
 */
package com.welnoren.global.remote.roku.ui.screen.dialog

import android.content.DialogInterface
import android.view.LayoutInflater

import com.welnoren.global.remote.roku.base.BaseDialogApp

import com.welnoren.global.remote.roku.data.model.UpdateAppDto
import com.welnoren.global.remote.roku.databinding.DialogUpdateAppBinding
import com.welnoren.global.remote.roku.utils.TrackingUtils
import com.welnoren.global.remote.roku.utils.gone

class DialogUpdateApp : BaseDialogApp<DialogUpdateAppBinding>() {
    var listener: UpdateAppListener? = null
    /**
     * This default is used when the dialog is created without newInstance.
     */
    var updateAppDto: UpdateAppDto = UpdateAppDto()

    companion object {
        fun newInstance(updateAppDto: UpdateAppDto, listener: UpdateAppListener): DialogUpdateApp {
            return DialogUpdateApp().apply {
                this.listener = listener
                this.updateAppDto = updateAppDto
            }
        }
    }

    override fun initBinding(): DialogUpdateAppBinding =
        DialogUpdateAppBinding.inflate(LayoutInflater.from(context))

    override fun initView() {
        TrackingUtils.trackOnCreate("dialog_update_app",false)
        // Null or blank text leaves the view's existing text unchanged.
        if (!updateAppDto.description.isNullOrEmpty() && !updateAppDto.description.isNullOrBlank()) mBinding?.tvDescription?.text =
            updateAppDto.description

        if (!updateAppDto.title.isNullOrEmpty() && !updateAppDto.title.isNullOrBlank()) mBinding?.tvTitle?.text =
            updateAppDto.title

        if (updateAppDto.forceUpdate == true) {
            mBinding?.imvClose?.gone()
        }
        mBinding?.btnUpdate?.setOnClickListener {
            TrackingUtils.trackUpdateApp("update")
            // Tapping update does not dismiss the dialog, so the listener decides what follows.
            listener?.onUpdate()
        }
        mBinding?.imvClose?.setOnClickListener {
            listener?.onCancel()
            this.dismissAllowingStateLoss()
        }

    }

    override fun onStart() {
        super.onStart()
        if (updateAppDto.forceUpdate == true) {
            // This is done in onStart because the dialog window exists by then.
            isCancelable = false
            dialog?.setCanceledOnTouchOutside(false)
        }
    }



    interface UpdateAppListener {
        fun onUpdate()
        fun onCancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This fires after the close button and after any other dismissal too.
        TrackingUtils.trackUpdateApp("cancel")
    }
}
