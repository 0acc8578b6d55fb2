/*
 * Abstract FrameLayout base for banner views that also acts as a DefaultLifecycleObserver. All six
 * lifecycle callbacks are empty, so subclasses override only the ones they need.
 */
package com.welnoren.global.remote.roku.customview.slider

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The callbacks fire only after the view is added to a Lifecycle as an observer, and this class
 * never adds itself.
 */
abstract class BannerBaseView(
    context: Context, attrs: AttributeSet, defStyle: Int
) : FrameLayout(context, attrs, defStyle), DefaultLifecycleObserver {
    private val TAG = "BannerBaseView"


    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }
}
