/*
 * Hosts a full-screen native ad layout and lets callers restyle its call-to-action button and
 * headline. The layout is inflated into this FrameLayout once, at construction. Each setter then
 * looks up its target view by id and applies a drawable or color resource. The lookup runs inside
 * runCatching, so a bad resource id or a failed lookup is silently ignored.
 */
package com.meltato.android.sdk.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.meltato.android.sdk.R
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdmobFullScreenView : FrameLayout {
    private var mView: View? = null
    private var mNativeAdView: NativeAdView? = null
    private var mVideoController: VideoController? = null

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // With attachToRoot set to true, inflate returns the root, so mView is this layout and
        // later lookups search the inflated children.
        mView = LayoutInflater.from(context)
            .inflate(R.layout.ad_mob_native_full_screen, this, true)
        mNativeAdView = mView?.findViewById(R.id.nativeFullScreenAdView)

    }

    fun setActionButtonBackground(@DrawableRes drawableInt: Int) {
        context?.let { context ->
            runCatching {
                // If the view is missing, the safe call skips the assignment; a missing drawable
                // throws, and runCatching absorbs the exception.
                mView?.findViewById<TextView>(R.id.nativeFullScreen_call_to_action)
                    ?.background = ContextCompat.getDrawable(context, drawableInt)
            }
        }
    }

    fun setActionButtonTextColor(@ColorRes colorInt: Int) {
        context?.let { _ ->
            runCatching {
                mView?.findViewById<TextView>(R.id.nativeFullScreen_call_to_action)
                    ?.setTextColor(ContextCompat.getColor(context, colorInt))
            }
        }
    }

    fun setTitleTextColor(@ColorRes colorInt: Int) {
        context?.let { _ ->
            runCatching {
                mView?.findViewById<TextView>(R.id.nativeFullScreen_headline)
                    ?.setTextColor(ContextCompat.getColor(context, colorInt))
            }
        }
    }

    /**
     * Returns the stored controller, which may be null.
     */
    fun getAdVideoController(): VideoController? {
        return mVideoController
    }
}
