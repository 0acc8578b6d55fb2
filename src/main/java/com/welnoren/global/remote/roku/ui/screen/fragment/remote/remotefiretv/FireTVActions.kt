/*
 * Small adapter classes that tie the Fire TV remote screen to ad and network callbacks. Key
 * listeners call back into RemoteFireTVFragment, ad listeners pass control on to a wrapped
 * ActionListener, and the callbacks receive REST and Roku request results. None holds state beyond
 * the object it wraps.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotefiretv

import androidx.recyclerview.widget.GridLayoutManager
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.welnoren.global.remote.roku.ui.screen.service.ChannelApi
import com.welnoren.global.remote.roku.ui.screen.service.data.App
import com.welnoren.global.remote.roku.ui.screen.service.data.Description
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.listener.ActionListener
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.listener.RewardListener
import com.welnoren.global.remote.roku.utils.remoteutils.firetv.FireTVButtonKeyEvent
import com.welnoren.global.remote.roku.utils.remoteutils.firetv.Key
import com.connectsdk.util.RequestCallback
import com.connectsdk.util.RequestTask
import com.connectsdk.util.RokuRequestTypes
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The d-pad keys of the Fire TV remote, run once checkShowAds lets them through. OK over ADB goes
 * through pressOkAdbFireTV, like the keyboard dialog's.
 */
class ClickOkAction(private val fragment: RemoteFireTVFragment) : RemoteListener {
    override fun actionRemote() = fragment.fireTVButtonPress(FireTVButtonKeyEvent.OK, false)
}

class ClickUpAction(private val fragment: RemoteFireTVFragment) : RemoteListener {
    override fun actionRemote() = fragment.fireTVButtonPress(FireTVButtonKeyEvent.UP, false)
}

class ClickRightAction(private val fragment: RemoteFireTVFragment) : RemoteListener {
    override fun actionRemote() = fragment.fireTVButtonPress(FireTVButtonKeyEvent.RIGHT, false)
}

class ClickLeftAction(private val fragment: RemoteFireTVFragment) : RemoteListener {
    override fun actionRemote() = fragment.fireTVButtonPress(FireTVButtonKeyEvent.LEFT, false)
}

class ClickDownAction(private val fragment: RemoteFireTVFragment) : RemoteListener {
    override fun actionRemote() = fragment.fireTVButtonPress(FireTVButtonKeyEvent.DOWN, false)
}

/**
 * Opens the tapped app on the TV through its REST API.
 */
class ChannelAdsAction(
    private val url: String,
    private val app: App,
    private val fragment: RemoteFireTVFragment
) : ActionListener {
    override fun action() {
        try {
            // enqueue runs the call asynchronously. The catch only covers building and enqueueing
            // it, while network failures reach RemoteKeyCallback.onFailure, which drops them. The
            // token is read from SharedPrefsUtil on each tap, so a newly saved token is used at
            // once.
            ChannelApi.getService(url)
                .openApp(Key.apiKey, SharedPrefsUtil.getInstance().fireTVToken, app.appId)
                .enqueue(RemoteKeyCallback())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

/**
 * App rows take one of three columns; an ad row takes the whole line.
 */
class ChannelSpanSizeLookup(private val adapter: ChannelFireTVAdapter) :
    GridLayoutManager.SpanSizeLookup() {
    /**
     * Every view type other than 0 counts as an ad row. For example, types 0,0,0,1 put three apps
     * on one line and the ad alone on the next.
     */
    override fun getSpanSize(position: Int): Int = if (adapter.getItemViewType(position) == 0) 1 else 3
}

/**
 * Any outcome of the reward ad runs the action, except choosing premium.
 */
class CheckAdsRewardAction(private val listener: ActionListener) : RewardListener {
    /**
     * A failed ad still runs the action, so the key works when no ad can be shown.
     */
    override fun actionAdsDone() = listener.action()
    override fun onAdsRewarded() = listener.action()
    override fun actionPremium() {}
    override fun actionAdsFail() = listener.action()
}

class CheckAdsFullAction(private val listener: ActionListener) : ActionListener {
    override fun action() = listener.action()
}

/**
 * The action runs once the interstitial has closed or failed to show.
 */
class FullAdsAction(private val listener: ActionListener) : IKShowAdListener {
    override fun onAdsDismiss() = listener.action()
    /**
     * A failed interstitial runs the action too, so a missing ad does not hold back the key.
     */
    override fun onAdsShowFail(error: IKAdError) = listener.action()
}

/**
 * The REST API's answers to keys, media keys, backspace and text; none is shown.
 */
open class RemoteKeyCallback : Callback<Description?> {
    /**
     * Declared open only for the three subclasses below, which override nothing. A response with
     * an error status also lands in onResponse and is dropped.
     */
    override fun onResponse(call: Call<Description?>, response: Response<Description?>) {}
    override fun onFailure(call: Call<Description?>, t: Throwable) {}
}

class MediaRemoteCallback : RemoteKeyCallback()

class BackspaceCallback : RemoteKeyCallback()

class TextCallback : RemoteKeyCallback()

/**
 * Results of Roku requests made through connectsdk's RequestTask are dropped, for both success and
 * error.
 */
class SendStringLiteralCallback : RequestCallback() {
    override fun requestResult(rokuRequestType: RokuRequestTypes, result: RequestTask.Result) {}
    override fun onErrorResponse(result: RequestTask.Result) {}
}
