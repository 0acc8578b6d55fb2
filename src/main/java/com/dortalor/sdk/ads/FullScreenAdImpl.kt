/*
 * Turns a decoded bid answer into a showable full-screen ad and launches the ad activity with it.
 * setResponse must succeed before show, because the screen reads adm, format and vastAd from this
 * object.
 */
package com.dortalor.sdk.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dortalor.android.sdk.ads.data.sources.remote.model.DortaLorAdResponse
import com.dortalor.android.sdk.ads.model.DortaLorAdFormat
import com.dortalor.android.sdk.ads.view.DortaLorAdActivity

/**
 * The full-screen ad shared by DortaLorInterstitialAd and DortaLorOpenAd.
 */
class FullScreenAdImpl : FullScreenAd() {
    /**
     * Takes a decoded bid answer. Returns false when it holds no content, or a VIDEO ad whose VAST
     * document names no media file; a video is cached ahead of the show.
     */
    fun setResponse(context: Context, response: DortaLorAdResponse): Boolean {
        val data = response.data
        // This check runs before anything is stored, so an empty answer leaves earlier fields
        // untouched.
        if (data?.content.isNullOrEmpty()) return false
        adm = AdNameHelper.format(data?.content)
        format = data?.format
        network = data?.network
        price = data?.price
        if (format == DortaLorAdFormat.VIDEO.value) {
            // Malformed VAST markup fails the load, but by then adm, format, network and price are
            // already set.
            val vast = VastAd.parse(adm!!) ?: return false
            val media = AdNameHelper.format(vast.mediaUrl())
            // A blank media URL also fails the load, for example a MediaFile element that holds
            // only white space.
            if (media.isEmpty()) return false
            vastAd = vast
            VideoCacheHelper.init(context)
            VideoCacheHelper.preloadVideo(media)
        }
        return true
    }

    /**
     * Opens the ad screen; the ad travels in-process as a binder in the "full_screen_ads" extra.
     */
    fun show(activity: Activity) {
        val intent = Intent(activity, DortaLorAdActivity::class.java)
        intent.putExtras(Bundle().apply { putBinder("full_screen_ads", DataBinder(this@FullScreenAdImpl)) })
        activity.startActivity(intent)
    }
}
