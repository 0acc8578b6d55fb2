/*
 * Provides the public entry points of a widget ad view whose loading and display logic lives in
 * IKWidgetAdViewCore. Each loadAd overload only stores a layout, loading layout or native template
 * in inherited fields, then calls loadAdCore, so those fields are set before that call. The reload
 * and full-screen paths launch their core work on uiScope with the main dispatcher.
 * attachLifecycle binds that scope to a Lifecycle and destroys the ad when that lifecycle is
 * destroyed.
 */
package com.dortalor.android.sdk.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope

import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView

import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.data.dto.pub.IKNativeTemplate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IkmWidgetAdView : IKWidgetAdViewCore {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun attachLifecycle(life: Lifecycle) {
        // Work that reCallLoadAd and loadAdFS launch later is cancelled together with this
        // lifecycle.
        uiScope = life.coroutineScope
        life.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // The flag is set before destroyAd runs, and the observer removes itself so this
                // runs only once; any failure while removing it is ignored.
                parentDestroy = true
                runCatching { life.removeObserver(this) }
                destroyAd()
            }
        })
    }

    fun enableFullView() {
        mEnableFullView = true
    }

    fun loadAd(screen: String, listener: IKShowWidgetAdListener?) = loadAdCore(screen, listener)

    fun loadAd(loadingAdLayout: Int,
               layoutAd: IkmWidgetAdLayout,
               screen: String,
               listener: IKShowWidgetAdListener?) {
        mAdLayout = layoutAd
        mLoadingAdLayout = loadingAdLayout
        loadAdCore(screen, listener)
    }

    fun loadAd(screen: String, template: IKNativeTemplate, listener: IKShowWidgetAdListener?) {
        nativeTemplate = template
        loadAdCore(screen, listener)
    }

    fun reCallLoadAd(listener: IKShowWidgetAdListener?) {
        // While a load is in progress this returns at once and does not store the listener.
        if (isAdLoading) return
        fallbackShowListener = listener
        reloadPending = true
        adLoadRequested = true
        uiScope.launch(Dispatchers.Main) {
            reCallLoadAdCore(this@IkmWidgetAdView)
        }
    }

    fun loadAdFS(layoutAd: IkmWidgetAdLayout,
                         screen: String,
                         listener: IKShowWidgetAdListener?) {
        // A new FrameLayout carrying the loading-layout id becomes the loading container; it has
        // no content of its own here.
        val view = FrameLayout(context)
        view.id = R.id.ikWidgetAdLoadingLayoutView
        loadingAdContainer = view
        screenName = screen
        showListener = listener
        adLayout = layoutAd
        // Existing children are removed so the ad container is the only child, filling the view
        // and centered.
        removeAllViews()
        addView(adContainerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        })
        uiScope.launch(Dispatchers.Main) {
            loadAdFSCore(this@IkmWidgetAdView, screen)
        }
    }

    fun showWithDisplayAdView(loadingAdLayout: Int,
              layoutAd: IkmWidgetAdLayout,
              screen: String,
              displayWidgetAdView: IkmDisplayWidgetAdView,
              listener: IKShowWidgetAdListener?) {
        mAdLayout = layoutAd
        mLoadingAdLayout = loadingAdLayout
        // Works like the layout overload of loadAd, but also passes the display view on to
        // loadAdCore.
        loadAdCore(screen, displayWidgetAdView, listener)
    }

}
