/*
 * Wraps Roku calls made through Jaku requests: loading the channel list, waiting until a given
 * channel appears, launching a channel and sending key presses. Channel loads run a ChannelTask on
 * the io scheduler and deliver the result on the main thread, and their subscriptions are held in
 * one shared CompositeDisposable. checkChannelAdded and onLoadFinished call each other, reloading
 * until the list contains ChannelRokuID.MY_CHANNEL. Once it does, the list is stored on
 * TVConnectController and the shared action callback runs. Key presses are sent only while
 * TVConnectController reports a connection; otherwise the connect screen opens.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.rukutv

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.jaku.core.JakuRequest
import com.jaku.core.KeypressKeyValues
import com.jaku.model.Channel
import com.jaku.request.KeypressRequest
import com.jaku.request.LaunchAppRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity
import com.welnoren.global.remote.roku.utils.ChannelTask
import com.connectsdk.TVConnectController
import com.connectsdk.util.CommandHelper
import com.connectsdk.util.RequestCallback
import com.connectsdk.util.RequestTask
import com.connectsdk.util.RokuRequestTypes
import com.connectsdk.util.RxRequestTask

abstract class CallApiRuku {

    companion object {
        /**
         * Holds the channel-load subscriptions; the performRequest subscription is not added here.
         */
        private val bin = CompositeDisposable()
        /**
         * Set once a loaded list contains MY_CHANNEL. Because it lives on the companion, every
         * caller shares it.
         */
        var isChannelAdded = false
        /**
         * Runs each time onLoadFinished finds the channel; when it is null, that step does
         * nothing.
         */
        var action: (() -> Unit)? = null

        fun getListChannel(context: Context?) {
            try {
                // Errors from the task or from the cast below arrive after subscribe returns, so
                // the surrounding try/catch does not see them.
                bin.add(Observable.fromCallable(ChannelTask(context)).subscribeOn(
                    Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    TVConnectController.getInstance().setRokuChanelList(it as MutableList<Channel>)
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * A null list matches nothing; it is still passed to setRokuChanelList if the flag was set
         * by an earlier call.
         */
        fun onLoadFinished(list: List<Channel>?, context: Context?) {
            list?.forEach {
                if (it.id == ChannelRokuID.MY_CHANNEL.id) {
                    isChannelAdded = true
                }
            }
            // isChannelAdded is never cleared here, so one earlier match keeps this branch taken.
            // Otherwise, while the asking screen lives, checkChannelAdded loads the list again and
            // calls back into this method.
            if (isChannelAdded) {
                TVConnectController.getInstance().setRokuChanelList(list)
                action?.invoke()
            } else if (context is Activity && !context.isDestroyed) {
                checkChannelAdded(context)
            }
        }

        /**
         * Starts the wait loop: each load result goes to onLoadFinished, which may come back here
         * for another load with no delay between rounds.
         */
        fun checkChannelAdded(context: Context?) {
            try {
                bin.add(Observable.fromCallable(ChannelTask(context)).subscribeOn(
                    Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    onLoadFinished(it as List<Channel>, context)
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Sends a launch request for deviceId to the device URL from CommandHelper; both callbacks
         * are empty, so success and failure are ignored.
         */
        fun openChannel(deviceId: String?, context: Context?) {
            try {
                val device = CommandHelper.getDeviceURL(context)
                val launcherMenuRequest = LaunchAppRequest(device, deviceId)
                val jakuRequest = JakuRequest(launcherMenuRequest, null)
                RequestTask(jakuRequest, object : RequestCallback() {
                    override fun onErrorResponse(result: RequestTask.Result) {

                    }

                    override fun requestResult(rokuRequestType: RokuRequestTypes, result: RequestTask.Result) {

                    }
                }).execute(
                    RokuRequestTypes.launch
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Maps the key to its Jaku value and sends it through performRequest.
         */
        fun clickButtonRemote(keypressKeyValue: KeypressKeyValues, context: Context) {
            try {
                // When there is no connection, the key is dropped rather than queued, and the
                // connect screen is opened instead.
                if (TVConnectController.getInstance().isConnected){
                    val device = CommandHelper.getDeviceURL(context)
                    val keypressRequest = KeypressRequest(device, keypressKeyValue.value)
                    performRequest(
                        JakuRequest(keypressRequest, null), RokuRequestTypes.keypress, context
                    )
                }else{
                    context.startActivity(Intent(context, ConnectActivity::class.java))
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Runs RxRequestTask on the io scheduler and passes it only the application context. The
         * request result is discarded.
         */
        fun performRequest(
            jakuRequest: JakuRequest?, type: RokuRequestTypes?, context: Context?
        ) {
            try {
                // A null context or null application context ends the call without sending
                // anything.
                context ?: return
                context.applicationContext ?: return
                // This subscription is not kept in bin and is never disposed here.
                Observable.fromCallable(RxRequestTask(context.applicationContext, jakuRequest, type))
                    .subscribeOn(
                        Schedulers.io()
                    ).observeOn(AndroidSchedulers.mainThread()).subscribe {

                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
