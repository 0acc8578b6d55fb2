/*
 * Creates the binding by reflection: onCreateView finds the VB type argument and calls its static
 * inflate method. onViewCreated then runs initView, so binding is already set when initView runs.
 */
package com.welnoren.global.remote.roku.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.reflect.ParameterizedType

/**
 * A bottom sheet whose content is the view binding named by the type argument, so a subclass only
 * binds its views in initView().
 */
abstract class BaseBottomSheetFragment<VB : ViewBinding> : BottomSheetDialogFragment() {
    lateinit var binding: VB

    abstract fun initView()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var type = javaClass.genericSuperclass
        // Walks up the superclass chain until a parameterized type appears, so a subclass of a
        // subclass still resolves VB; the first type argument found there is used.
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        val bindingClass = type.actualTypeArguments[0] as Class<VB>
        // The generated inflate(LayoutInflater, ViewGroup, boolean) is static, hence the null
        // receiver; passing false leaves attaching the view to the fragment.
        binding = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
