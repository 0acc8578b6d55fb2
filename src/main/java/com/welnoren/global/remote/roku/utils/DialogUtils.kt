/*
 * Builds and shows modal dialogs for choosing a remote type, confirming a replace or delete,
 * reporting a failed connection, and showing connection progress. The first four methods each
 * create their own Dialog, inflate a view binding, make the window background transparent, size
 * the window, and wire buttons that run the caller's callback and then dismiss. showDialogConnect
 * instead receives a Dialog from the caller and replaces its content on every call. For FAIL and
 * for every status other than CONNECTING, it dismisses that Dialog when the played animation ends.
 */
package com.welnoren.global.remote.roku.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.welnoren.global.remote.roku.databinding.DialogConfirmDeleteBinding
import com.welnoren.global.remote.roku.databinding.DialogConnectBinding
import com.welnoren.global.remote.roku.databinding.DialogConnectFailBinding
import com.welnoren.global.remote.roku.databinding.DialogReplaceTvBinding
import com.welnoren.global.remote.roku.databinding.DialogTypeRemoteBinding
import com.welnoren.rokuremote.R
import android.animation.Animator

object DialogUtils {
    fun showDialogTypeRemote(
        activity: Activity, onClickWifi: () -> Unit, onClickIR: () -> Unit,
    ) {
        val dialog = Dialog(activity)
        // The no-title feature has to be requested before setContentView, because the window
        // rejects feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogTypeRemoteBinding.inflate(LayoutInflater.from(activity))

        dialog.setContentView(binding.root)
        val window = dialog.window
        // With a transparent window background, only the layout's own drawing is visible instead
        // of the default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog spans the full width, and its height follows the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setCanceledOnTouchOutside(true)
        // A tap outside or the back button closes the dialog without running either callback.
        dialog.setCancelable(true)
        binding.clWifi.setOnSingleAnimClick {
            // The callback runs while the dialog is still showing, and the dismiss comes after it.
            onClickWifi()
            dialog.dismiss()
        }
        binding.clIr.setOnSingleAnimClick {
            onClickIR()
            dialog.dismiss()
        }
        dialog.show()
    }

    fun showDialogReplace(
        activity: Activity, onReplaceListener: () -> Unit,
    ) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogReplaceTvBinding.inflate(LayoutInflater.from(activity))

        dialog.setContentView(binding.root)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The window fills the screen, so an outside tap cannot happen anyway; only the back
        // button cancels.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)

        binding.txtReplace.setOnSingleAnimClick {
            onReplaceListener.invoke()
            dialog.dismiss()
        }
        // This button only closes the dialog, and onReplaceListener is not called.
        binding.txtRename.setOnSingleAnimClick {
            dialog.dismiss()
        }
        dialog.show()
    }

    fun showDialogDelete(
        activity: Activity, nameDevice: String, onDeleteListener: () -> Unit,
    ) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogConfirmDeleteBinding.inflate(LayoutInflater.from(activity))

        dialog.setContentView(binding.root)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)

        // The device name fills the placeholder in the resource string. For example, a resource
        // "Delete %s?" with "Living Room" gives "Delete Living Room?". Formatting uses the default
        // locale.
        binding.txtDetail.text =
            String.format(activity.getString(R.string.text_confirm_delete_detail), nameDevice)
        binding.txtDelete.setOnSingleAnimClick {
            onDeleteListener.invoke()
            dialog.dismiss()
        }
        binding.txtCancel.setOnSingleAnimClick {
            dialog.dismiss()
        }
        dialog.show()
    }

    fun showDialogConnectFail(
        activity: Activity, onClickConnect: () -> Unit,
    ) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogConnectFailBinding.inflate(LayoutInflater.from(activity))

        dialog.setContentView(binding.root)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        // This is the only button; whatever happens next is left to onClickConnect.
        binding.btnConnect.setOnSingleAnimClick {
            onClickConnect.invoke()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The dialog is not created here and no window feature is requested, so any title handling is
     * whatever the caller set up. Each call inflates a new binding and replaces the dialog's
     * content view, so repeated calls with the same Dialog update it in place.
     */
    fun showDialogConnect(
        dialog: Dialog,
        activity: Activity,
        status: Status,
        onDoneAnim: () -> Unit,
    ) {
        val binding = DialogConnectBinding.inflate(LayoutInflater.from(activity))
        dialog.setContentView(binding.root)

        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // FAIL and CONNECTING get their own branches. Every other Status value is shown as a
        // successful connection.
        when (status) {
            Status.FAIL -> {
                // This branch does not touch llConnected, so it keeps the visibility set in the
                // layout until the animation ends.
                binding.lottieConnecting.visibility = View.GONE
                binding.lottieConnected.visibility = View.GONE
                binding.lottieConnectFail.visibility = View.VISIBLE
                binding.tvStatusConnect.text = activity.getString(R.string.connect_fail)
                binding.lottieConnectFail.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // Posting to the UI thread keeps view changes and the dismiss on the main
                        // thread. If the call is already on that thread, it runs immediately.
                        activity.runOnUiThread {
                            binding.llConnected.visibility = View.GONE
                            // On failure, the callback runs before the dismiss; the success branch
                            // uses the opposite order.
                            onDoneAnim.invoke()
                            dialog.dismiss()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}

                })
                binding.lottieConnectFail.playAnimation()
            }

            // No listener is attached and nothing dismisses the dialog here. It stays open until
            // the caller calls again with another status or dismisses it.
            Status.CONNECTING -> {
                binding.llConnected.visibility = View.VISIBLE
                binding.lottieConnecting.visibility = View.VISIBLE
                binding.lottieConnected.visibility = View.GONE
                binding.lottieConnectFail.visibility = View.GONE
                binding.tvStatusConnect.text = activity.getString(R.string.connecting)
            }

            else -> {
                binding.llConnected.visibility = View.VISIBLE
                binding.lottieConnectFail.visibility = View.GONE
                binding.lottieConnecting.visibility = View.GONE
                binding.lottieConnected.visibility = View.VISIBLE
                binding.tvStatusConnect.text = activity.getString(R.string.connected_successfully)
                binding.lottieConnected.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        activity.runOnUiThread {
                            binding.llConnected.visibility = View.GONE
                            dialog.dismiss()
                            // On success, the dialog is already dismissed when the callback runs.
                            onDoneAnim.invoke()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                binding.lottieConnected.playAnimation()

            }
        }
        // Calling show() on a dialog that is already showing keeps it on screen with the new
        // content.
        dialog.show()
    }
}
