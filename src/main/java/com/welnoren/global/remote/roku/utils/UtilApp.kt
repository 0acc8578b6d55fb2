/*
 * Shares text through the clipboard or a send chooser, and fills native ad widgets. Each
 * handleNativeAds overload has the same flow: it only asks for a reload when the widget already
 * holds an ad. Otherwise it shows the widget, builds or takes a template, attaches a lifecycle and
 * calls collapseBigBanner. It then loads with a listener that forwards events and hides the widget
 * when showing fails. Failures in the text helpers and in collapseBigBanner are swallowed, so
 * callers get no error back.
 */
package com.welnoren.global.remote.roku.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.children
import com.welnoren.global.remote.roku.base.BaseActivity
import com.welnoren.global.remote.roku.base.BaseFragment
import com.welnoren.rokuremote.R
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKNativeTemplate
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.dortalor.android.sdk.widgets.IkmWidgetAdView

object UtilApp {

    fun copyText(context: Context?, text: String?) {
        // runCatching discards its Result, so any exception here ends the call silently. With a
        // null context the clip is still built, but setPrimaryClip is skipped because
        // clipboardManager is null.
        runCatching {
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE)
            val clipboardManager: ClipboardManager? = clipboard as? ClipboardManager?
            val clip = ClipData.newPlainText(context?.getString(com.welnoren.rokuremote.R.string.app_name), text)
            clipboardManager?.setPrimaryClip(clip)
            Toast.makeText(context, context?.getString(R.string.success), Toast.LENGTH_SHORT)
                .show()
        }
    }

    fun shareText(context: Context?, text: String?) {
        runCatching {
            // The intent is wrapped in a chooser below, so the user picks a target each time. A
            // null context skips the launch, and runCatching swallows any exception from
            // startActivity.
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "URl")
            sendIntent.putExtra(Intent.EXTRA_TEXT, text)

            context?.startActivity(Intent.createChooser(sendIntent, "URl"))
        }
    }

    /**
     * Overload for an activity with a layout resource; format and screen go straight to loadAd.
     */
    fun handleNativeAds(
        activity: BaseActivity,
        adsView: IkmWidgetAdView,
        layoutNative: Int,
        format: Int,
        screen: String,
        listener: IKShowWidgetAdListener?
    ) {
        // An already loaded widget is only asked to reload, so no template is inflated and the
        // listener passed in is not attached on this path.
        if (adsView.isAdLoaded) {
            adsView.reCallLoadAd(null)
            return
        }

        adsView.visible()
        // The view is inflated with the application context and no parent. The safe cast yields
        // null when the layout root is not an IkmWidgetAdLayout, and the slot bindings below then
        // do nothing.
        val templateView = LayoutInflater.from(activity.applicationContext)
            .inflate(layoutNative, null, false) as? IkmWidgetAdLayout
        // The ad slots are bound by fixed ids. A layout missing one of custom_headline,
        // custom_body, custom_call_to_action, custom_app_icon or custom_media leaves that slot
        // null.
        templateView?.titleView = templateView?.findViewById(R.id.custom_headline)
        templateView?.bodyView = templateView?.findViewById(R.id.custom_body)
        templateView?.callToActionView = templateView?.findViewById(R.id.custom_call_to_action)
        templateView?.iconView = templateView?.findViewById(R.id.custom_app_icon)
        templateView?.mediaView = templateView?.findViewById(R.id.custom_media)

        // The widget was made visible above, so it is hidden again when no template could be
        // built.
        if (templateView == null) {
            adsView.gone(); return
        }

        adsView.attachLifecycle(activity.lifecycle)
        collapseBigBanner()
        adsView.loadAd(format, templateView, screen, object : IKShowWidgetAdListener {
            override fun onAdShowed() {
                listener?.onAdShowed()
            }

            // The caller's listener hears the failure before the widget is hidden; the template
            // overload does these in the reverse order.
            override fun onAdShowFail(adError: IKAdError) {
                listener?.onAdShowFail(adError)

                /*Collapse failed ad areas*/
                try {
                    adsView.visibility = View.GONE
                } catch (e: Throwable) {

                }
            }

        })
    }

    /**
     * Overload taking a ready template instead of a layout. Only a BaseActivity supplies a
     * lifecycle; any other activity loads with none attached.
     */
    fun handleNativeAds(
        adsView: IkmWidgetAdView,
        template: IKNativeTemplate,
        activity: Activity,
        screen: String,
        listener: IKShowWidgetAdListener?
    ) {
        if (adsView.isAdLoaded) {
            adsView.reCallLoadAd(null)
            return
        }

        adsView.visible()
        (activity as? BaseActivity)?.lifecycle?.let { adsView.attachLifecycle(it) }
        collapseBigBanner()
        adsView.loadAd(screen, template, object : IKShowWidgetAdListener {
            override fun onAdShowed() {
                listener?.onAdShowed()
            }

            override fun onAdShowFail(adError: IKAdError) {
                /*Collapse failed ad areas*/
                try {
                    adsView.visibility = View.GONE
                } catch (e: Throwable) {

                }
                listener?.onAdShowFail(adError)
            }

        })
    }

    /**
     * Same flow as the activity overload, but it inflates with the fragment's context and attaches
     * the fragment's lifecycle.
     */
    fun handleNativeAds(
        fragment: BaseFragment,
        adsView: IkmWidgetAdView,
        layoutNative: Int,
        format: Int,
        screen: String,
        listener: IKShowWidgetAdListener?
    ) {
        if (adsView.isAdLoaded) {
            adsView.reCallLoadAd(null)
            return
        }

        adsView.visible()
        val templateView = LayoutInflater.from(fragment.context)
            .inflate(layoutNative, null, false) as? IkmWidgetAdLayout
        templateView?.titleView = templateView?.findViewById(R.id.custom_headline)
        templateView?.bodyView = templateView?.findViewById(R.id.custom_body)
        templateView?.callToActionView = templateView?.findViewById(R.id.custom_call_to_action)
        templateView?.iconView = templateView?.findViewById(R.id.custom_app_icon)
        templateView?.mediaView = templateView?.findViewById(R.id.custom_media)

        if (templateView == null) {
            adsView.gone(); return
        }

        adsView.attachLifecycle(fragment.lifecycle)
        collapseBigBanner()
        adsView.loadAd(format, templateView, screen, object : IKShowWidgetAdListener {
            override fun onAdShowed() {
                listener?.onAdShowed()
            }

            override fun onAdShowFail(adError: IKAdError) {
                listener?.onAdShowFail(adError)

                /*Collapse failed ad areas*/
                try {
                    adsView.visibility = View.GONE
                } catch (e: Throwable) {

                }
            }

        })
    }

    /**
     * Runs before the load in all three overloads.
     */
    fun collapseBigBanner() {
        @SuppressLint("PrivateApi")
        fun viewsFromWM(wmgClazz: Class<*>, wmgInstance: Any): Any? {
            // Reads the private mViews field of WindowManagerGlobal, which is expected to be a
            // List of root views; the safe cast by the caller yields null otherwise.
            val f = wmgClazz.getDeclaredField("mViews"); f.isAccessible = true
            return f.get(wmgInstance)
        }

        try {
            val wmgClazz = Class.forName("android.view.WindowManagerGlobal")
            val getInst = wmgClazz.getMethod("getInstance").invoke(null)
            val mViews = if (getInst != null) viewsFromWM(wmgClazz, getInst) as? List<*> else null
            // Picks the first root whose class name starts with android.widget.PopupWindow and
            // whose first child group directly holds a view from the
            // com.google.android.gms.ads.internal package. For example, popup root, then decor
            // group, then an internal ad view qualifies. With no match the function returns.
            val targetRoot = mViews?.map { it as View }?.filter {
                it.javaClass.name.startsWith("android.widget.PopupWindow")
            }?.firstOrNull { popup ->
                val decor = (popup as? ViewGroup)?.children?.firstOrNull() as? ViewGroup
                decor?.children?.firstOrNull { child ->
                    child.javaClass.name.startsWith("com.google.android.gms.ads.internal")
                } != null
            } ?: return

            // Walks the same path again to that ad view and takes its parent, the group holding
            // the view and its siblings.
            val internalContainer = (((targetRoot as? ViewGroup)?.children?.firstOrNull() as? ViewGroup)
                ?.children?.firstOrNull { c ->
                    c.javaClass.name.startsWith("com.google.android.gms.ads.internal")
                })?.parent as? ViewGroup ?: return

            // callOnClick runs the last child's click listener without a touch event. Any
            // reflection or cast error is caught and ignored.
            internalContainer.children.lastOrNull()?.callOnClick()
        } catch (e: Throwable) { }
    }

}
