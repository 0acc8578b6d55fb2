/*
 * A DialogFragment whose binding comes from initBinding in onCreateView. initView runs in
 * onViewCreated, onStart makes the window full width with a transparent background, and
 * onDestroyView drops the binding.
 */
package com.welnoren.global.remote.roku.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * A full-width dialog whose content is the binding initBinding() makes; the subclass sets up its
 * views in initView().
 */
abstract class BaseDialogApp<VB : ViewBinding> : DialogFragment() {
    /**
     * Null before onCreateView and after onDestroyView, so read it only between those two.
     */
    var mBinding: VB? = null

    abstract fun initBinding(): VB

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = initBinding()
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, after the dialog exists, and repeated each time the dialog starts
        // again.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    fun show(manager: FragmentManager) {
        // Uses the class's simple name as the fragment tag.
        show(manager, javaClass.simpleName)
    }

    override fun onDestroyView() {
        mBinding = null
        super.onDestroyView()
    }
}
