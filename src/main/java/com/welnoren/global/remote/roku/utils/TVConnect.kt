/*
 * Connects to a TV picked from discovery and reports the result. connectDevice chooses one
 * ConnectableDevice from the TVObject's list. connectToDevice attaches the shared
 * connectableDeviceListener and starts the connection after a delay. When the device reports
 * ready, connectDeviceReady sends it down a pairing path chosen by TVType. Each path reports
 * through onSuccess or onFail on the ConnectDeviceListener set by addDeviceListener, though some
 * early returns report nothing. connectDevice must run first, because the later pairing steps read
 * the activity and scope it stores.
 */
package com.welnoren.global.remote.roku.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.welnoren.global.remote.roku.ui.screen.connect.TVObject
import com.welnoren.global.remote.roku.ui.screen.dialog.CheckKeySamsungDialog
import com.welnoren.global.remote.roku.ui.screen.dialog.DialogConnectFireTV
import com.welnoren.global.remote.roku.ui.screen.dialog.PinCodeDialog
import com.welnoren.global.remote.roku.ui.screen.service.ChannelApi
import com.welnoren.global.remote.roku.utils.remoteutils.androidtv.AndroidTVManager
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.firetv.FireTVManager
import com.welnoren.global.remote.roku.utils.remoteutils.other.SamSungRemoteController
import com.welnoren.global.remote.roku.utils.remoteutils.sony.DialogPinCode
import com.welnoren.global.remote.roku.utils.remoteutils.sony.RemoteSonyManager
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.VizioRemoter
import com.welnoren.global.remote.roku.utils.tracking.Tracking

import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotefiretv.GuideFireTVActivity
import com.welnoren.global.remote.roku.ui.screen.service.data.Pin
import com.welnoren.global.remote.roku.ui.screen.service.data.Description
import com.welnoren.global.remote.roku.ui.screen.service.data.TVDevice
import com.welnoren.global.remote.roku.utils.remoteutils.firetv.Key
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.DeviceService.PairingType
import com.connectsdk.service.command.ServiceCommandError

import kotlinx.coroutines.CoroutineScope

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One shared instance, taken from getInstance, serves every caller. Its fields hold the state of
 * the latest connection attempt, so each new connectDevice call replaces the activity and scope,
 * and each connectToDevice call replaces the pairing dialogs.
 */
class TVConnect {
    /**
     * Only one listener is kept, and addDeviceListener overwrites it. When it is null, every
     * success and failure report is silently dropped.
     */
    private var connectDeviceListener: ConnectDeviceListener? = null
    /**
     * Set by connectDevice. The PIN dialogs, the ADB fallback, Android TV pairing and the Vizio
     * and TCL connects all read it, and most of them skip their work or return when it is null.
     */
    var mActivity: Activity? = null

    /**
     * Rebuilt for each device in connectToDevice's delayed block and shown only on FIRST_SCREEN
     * pairing. Its Cancel button runs hConnectToggle.
     */
    private var pairingAlertDialog: AlertDialog? = null
    /**
     * Rebuilt with a PinCodeListener bound to the device being connected. onPairingRequired shows
     * it for PIN_CODE and MIXED pairing.
     */
    private var pinCodeDialog: PinCodeDialog? = null
    /**
     * Created and shown by setDataSamsung. connectDeviceReady dismisses it once any device becomes
     * ready.
     */
    private var dialogCheck: CheckKeySamsungDialog? = null
    /**
     * Stored by connectDevice. The Vizio and TCL branches of connectDeviceReady return without any
     * report when it is null.
     */
    private var scope: CoroutineScope? = null

    /**
     * This single object is added to every device that connectToDevice connects. Using the same
     * instance lets hConnectToggle and removeListener detach it again by reference.
     */
    val connectableDeviceListener: ConnectableDeviceListener =
        object : ConnectableDeviceListener {
            override fun onDeviceReady(device: ConnectableDevice) {
                connectDeviceReady(device)
            }

            override fun onDeviceDisconnected(device: ConnectableDevice) {
                // A disconnect counts as a failure, so a device that drops after a successful
                // connection also reaches onFail.
                connectDeviceListener?.onFail(device)
            }

            override fun onPairingRequired(
                device: ConnectableDevice,
                service: DeviceService,
                pairingType: PairingType
            ) {
                when (pairingType) {
                    PairingType.FIRST_SCREEN -> {
                        // Stays null until connectToDevice's delayed block has run. If no dialog
                        // exists yet, the request shows nothing.
                        if (pairingAlertDialog != null) {
                            pairingAlertDialog?.show()
                        }
                    }

                    PairingType.PIN_CODE, PairingType.MIXED -> {
                        // Waits 1000 ms on the main thread, then shows the PIN dialog only if the
                        // activity still exists and is neither destroyed nor finishing, since a
                        // finished activity cannot host a dialog.
                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            if (mActivity != null) {
                                if (!mActivity!!.isDestroyed) {
                                    if (!mActivity!!.isFinishing) {
                                        if (pinCodeDialog != null) {
                                            pinCodeDialog?.show()
                                        }
                                    }
                                }
                            }
                        }, 1000)


                    }

                    // NONE shows no dialog.
                    PairingType.NONE -> {}
                }

            }

            // The ServiceCommandError is discarded. Only the device reaches the listener.
            override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
                connectDeviceListener?.onFail(device)
            }

            // Capability changes are ignored.
            override fun onCapabilityUpdated(
                connectableDevice: ConnectableDevice,
                added: List<String>,
                removed: List<String>
            ) {

            }
        }

    companion object {
        private var tvConnect: TVConnect? = null
        /**
         * Creates the instance on first call and returns the same one afterwards.
         */
        fun getInstance(): TVConnect {
                if (tvConnect == null) {
                    tvConnect = TVConnect()
                }
                return tvConnect!!
            }
    }

    /** The pairing helpers report the outcome of the attempt through these. */
    fun onConnectSuccess(device: ConnectableDevice?) {
        connectDeviceListener?.onSuccess(device)
    }

    fun onConnectFail(device: ConnectableDevice?) {
        connectDeviceListener?.onFail(device)
    }

    /** Connects a TV whose brand check has passed (Samsung's key check). */
    fun connectCheckedDevice(device: ConnectableDevice) {
        // Does nothing until connectDevice has stored an activity.
        mActivity?.let { connectToDevice(it, device) }
    }


    fun addDeviceListener(connectDeviceListener: ConnectDeviceListener) {
        this.connectDeviceListener = connectDeviceListener
    }

    /**
     * Picks one entry from tvObject.arrType and starts connecting it. The order is: a "Chromecast"
     * service, then an "AndroidTV" service, then a "webOS TV" service, then the first entry.
     * Devices that TVType.isSamsungTV flags go through setDataSamsung instead. arrType must hold
     * at least one element, because index 0 is read unconditionally.
     */
    fun connectDevice(scope: CoroutineScope, activity: Activity, tvObject: TVObject) {
        this.mActivity = activity
        this.scope = scope
        // Drops the controller's current connection before a new attempt begins.
        TVConnectController.getInstance().disconnect()
        TVConnectController.getInstance().isClickItem = true
        // The chosen name is saved before any result is known, so it is saved even if the
        // connection later fails.
        SharedPrefsUtil.getInstance().put(Const.KEY_NAME_DEVICE, tvObject.tvName)
        // The first entry becomes the clicked device by default. The Chromecast branch may replace
        // it.
        TVConnectController.getInstance()
            .setConnectableDeviceClick(tvObject.arrType[0])

        // Several entries describe the same TV found through several services.
        if (tvObject.arrType.size != 1) {
            var chromecast = false
            var androidTV = false
            var chromIndex = 0
            var androidTVIndex = 0

            // find device Chromecast and AndroidTV
            run {
                var i = 0
                val size: Int = tvObject.arrType.size
                while (i < size) {
                    if (tvObject.arrType[i]!!.serviceId.contains("Chromecast")) {
                        chromecast = true
                        chromIndex = i
                    }
                    if (tvObject.arrType[i]!!.serviceId.contains("AndroidTV")) {
                        androidTV = true
                        androidTVIndex = i
                    }
                    i++
                }
            }

            if (chromecast) {
                TVConnectController.getInstance()
                    .setConnectableDeviceClick(tvObject.arrType[chromIndex])
                // The Chromecast entry is the one connected. The AndroidTV entry, if any, is only
                // stored on the controller, where connectToAndroidTv later reads it.
                connectToDevice(activity, tvObject.arrType[chromIndex] as ConnectableDevice)

                if (androidTV) {
                    TVConnectController.getInstance()
                        .setConnectableDeviceAndroidTV(tvObject.arrType[androidTVIndex])
                }
            } else if (androidTV) {
                // Here connectableDeviceAndroidTV is not updated, so connectToAndroidTv will see
                // whatever the controller already held.
                connectToDevice(activity, tvObject.arrType[androidTVIndex] as ConnectableDevice)
            } else {
                // 0: nothing checked, 1: webOS device connected, 2: fall back to the first device
                var webOsResult = 0

                // The first "webOS TV" entry decides the outcome: either the Samsung check runs
                // and the method ends, or the entry is connected and the loop stops. Any non-webOS
                // entry with a serviceId sets 2, but a later webOS match overwrites it. For
                // example, [other, webOS] gives 2 then 1, so there is no fallback. If every
                // serviceId is null, the value stays 0 and nothing connects or reports.
                var i = 0
                val size: Int = tvObject.arrType.size
                while (i < size) {
                    // The cast throws for a null entry.
                    val connectableDevice = tvObject.arrType[i] as ConnectableDevice
                    if (connectableDevice.serviceId != null) {
                        if (connectableDevice.serviceId.equals(
                                "webOS TV",
                                ignoreCase = true
                            )
                        ) {
                            if (TVType.isSamsungTV(connectableDevice)) {
                                setDataSamsung(activity, connectableDevice)
                                return
                            } else {
                                webOsResult = 1
                                connectToDevice(activity, connectableDevice)
                                break
                            }
                        } else {
                            webOsResult = 2
                        }
                    }
                    i++
                }

                // This fallback takes the first entry even when a different one set the flag. A
                // Samsung first entry still goes through the key check.
                if (webOsResult == 2) {
                    if (tvObject.arrType[0] != null && TVType.isSamsungTV(tvObject.arrType[0])) {
                        setDataSamsung(activity, tvObject.arrType[0] as ConnectableDevice)
                        return
                    }
                    connectToDevice(activity, tvObject.arrType[0] as ConnectableDevice)
                }
            }
        } else {
            // A single null entry ends the call with no connection and no report.
            if (tvObject.arrType[0] != null) {

                if (TVType.isSamsungTV(tvObject.arrType[0])) {
                    setDataSamsung(activity, tvObject.arrType[0] as ConnectableDevice)
                } else {
                    connectToDevice(activity, tvObject.arrType[0] as ConnectableDevice)
                }
            }
        }
    }

    /**
     * Records the attempt with Tracking, then after 1000 ms on the main thread attaches the shared
     * listener, forces PIN_CODE pairing, connects, and builds both pairing dialogs. The dialogs
     * are assigned after connect(), so a FIRST_SCREEN request arriving during connect() finds the
     * previous attempt's dialog or null. The PIN path's extra 1000 ms lets pinCodeDialog be set
     * first.
     */
    private fun connectToDevice(activity: Activity, device: ConnectableDevice) {
        Tracking.connectDevice(device)
        Handler(
            Looper.getMainLooper()
        ).postDelayed(Runnable {
            // The handler already runs on the main looper, so runOnUiThread executes the block
            // immediately.
            activity.runOnUiThread(Runnable {
                device.addListener(connectableDeviceListener)
                device.setPairingType(PairingType.PIN_CODE)
                device.connect()
                pairingAlertDialog = AlertDialog.Builder(activity)
                    .setTitle("Pairing with TV")
                    .setMessage("Please confirm the connection on your TV")
                    .setPositiveButton("Okay", null)
                    .setNegativeButton(
                        "Cancel"
                    ) { _: DialogInterface?, _: Int -> hConnectToggle() }
                    .create()
                pinCodeDialog =
                    PinCodeDialog(
                        activity,
                        false,
                        PinCodeListener(device, this)
                    )
            })
        }, 1000)
    }

    /**
     * Acts on the controller's connectableDevice, which only connectDeviceReady sets, so it may
     * not be the device whose pairing was cancelled. Removing the shared listener stops that
     * device's later events from reaching connectDeviceListener.
     */
    private fun hConnectToggle() {
        if (TVConnectController.getInstance().connectableDevice != null) {
            // if connected, disconnect and clear the previous device
            if (TVConnectController.getInstance().connectableDevice.isConnected) {
                TVConnectController.getInstance().connectableDevice.disconnect()
            }
            TVConnectController.getInstance().connectableDevice
                .removeListener(connectableDeviceListener)
            TVConnectController.getInstance().connectableDevice.disconnect()
        }
    }

    /**
     * Makes the ready device the controller's current one with IR mode off, then chooses a pairing
     * path. TVType.isAndroidTV() takes no device argument, so it is checked before any brand test
     * on the device. Types that match no branch are reported as successful immediately.
     */
    fun connectDeviceReady(device: ConnectableDevice) {
        TVConnectController.getInstance().connectableDevice = device
        TVConnectController.getInstance().isIRMode = false

        if (TVType.getTVType(device) == "Roku") {
            // The flag is only set to true here, never cleared.
            SharedPrefsUtil.getInstance().put("USER_ROKU", true)
        }

        if (TVType.isAndroidTV()) {
            connectToAndroidTv(device)
        } else {
            if (TVType.isFireTV(device)) {
                connectToRemoteFireTV(device)
                // Returning here skips the dismissal of dialogCheck at the end.
                return
            } else if (TVType.isSonyTV(device)) {
                connectToSonyTV(device)
            } else if (TVType.isVizio(device)) {
                // Without a scope the whole method returns. Nothing is reported, and dialogCheck
                // is not dismissed.
                scope ?: return
                val vizioRemoter = VizioRemoter.newInstance(device)
                val connectControl = vizioRemoter.connectControl
                // When connectControl is null no callback is registered and no result is ever
                // reported. The same holds in the TCL branch.
                connectControl?.connect(
                    scope!!,
                    mActivity,
                    object : ResultCallback {
                        override fun onSuccess() {
                            connectDeviceListener?.onSuccess(device)
                        }

                        override fun onFail(error: com.welnoren.global.remote.roku.utils.remoteutils.common.Error) {
                            connectDeviceListener?.onFail(device)
                        }
                    })
            } else if (TVType.isTclTV(device)) {
                scope ?: return
                val tclRemoter = TCLRemoter.newInstance(device)
                val connectControl = tclRemoter.connectControl
                // TclResultCallback receives this instance so it can report the outcome back.
                connectControl?.connect(
                    scope!!,
                    mActivity, TclResultCallback(device, this)
                )
            } else {
                connectDeviceListener?.onSuccess(device)
            }
        }

        // Any device becoming ready closes the Samsung key-check dialog if it is still showing.
        if (dialogCheck != null) {
            if (dialogCheck!!.isShowing) {
                dialogCheck?.dismiss()
            }
        }
    }

    /**
     * An IP looked up from the friendly name decides the route. Without one, the ADB fallback
     * runs; otherwise the HTTP pairing flow runs. A null device is looked up under an empty name.
     */
    private fun connectToRemoteFireTV(device: ConnectableDevice?) {
        val name = device?.friendlyName ?: ""
        val ipAddressFireTV = TVHandleUtils.getIpAddressFireTV(name)
        if (ipAddressFireTV.isNullOrEmpty()) {
            onFailureStartConnectByAdb(device)
        } else {
            processDataFireTV(device)
        }

    }

    private fun processDataFireTV(device: ConnectableDevice?) {
        if (device == null) {
            connectDeviceListener?.onFail(null)
            return
        }

        val ip = TVHandleUtils.getIpAddressFireTV(device.friendlyName)
        // The lambda passed to handlePing continues the flow, using the HTTPS address built from
        // the same IP and Key.port.
        ChannelApi.handlePing("${Const.HTTP}${ip}${Key.pingPort}/apps/FireTVRemote") {
            val url = "${Const.HTTPS}${ip}${Key.port}"
            val fireTVToken = SharedPrefsUtil.getInstance().getFireTVToken()
            // A saved token is tried first with checkHealth. An HTTP success means the earlier
            // pairing still works. An error status or network failure falls back to a new pairing.
            // An empty token skips the check, and a null one throws.
            if (fireTVToken!!.isNotEmpty()) {
                ChannelApi
                    .getService(url)
                    .checkHealth(Key.apiKey, fireTVToken)
                    .enqueue(object : Callback<Any?> {
                        override fun onResponse(
                            call: Call<Any?>,
                            response: Response<Any?>
                        ) {
                            if (response.isSuccessful) {
                                connectDeviceListener?.onSuccess(device)
                            } else {
                                pairFireTV(url, device)
                            }
                        }

                        override fun onFailure(call: Call<Any?>, t: Throwable) {
                            pairFireTV(url, device)
                        }

                    })
            } else {
                pairFireTV(url, device)
            }

        }

    }

    /**
     * pinDisplay asks the TV to show a PIN. Success opens the PIN entry dialog, while an error
     * status or network failure switches to the ADB route.
     */
    private fun pairFireTV(url: String, connectableDevice: ConnectableDevice?) {
        if (connectableDevice == null) return

        val eDevice = TVDevice(connectableDevice.friendlyName)
        ChannelApi.getService(url).pinDisplay(
            Key.apiKey, eDevice
        ).enqueue(
            object : Callback<Description?> {
                override fun onResponse(call: Call<Description?>, response: Response<Description?>) {
                    if (response.isSuccessful) {
                        connectToFireTV(url, connectableDevice)
                    } else {
                        onFailureStartConnectByAdb(connectableDevice)
                    }
                }

                override fun onFailure(call: Call<Description?>, t: Throwable) {
                    onFailureStartConnectByAdb(connectableDevice)
                }

            }
        )
    }

    /**
     * Cancelling the dialog reports failure. Confirming sends the typed code to pinVerify, and
     * PinVerifyCallback reports the result through this instance. Nothing happens without an
     * activity.
     */
    private fun connectToFireTV(url: String, device: ConnectableDevice?) {
        mActivity ?: return

         val dialog = PinCodeDialog(
            mActivity!!,
            false,
             object : PinCodeDialog.DialogListener {
                 override fun onCancel() {
                     connectDeviceListener?.onFail(device)
                 }

                 override fun onOk(inputCode: String) {
                     ChannelApi.getService(url)
                         .pinVerify(Key.apiKey, Pin(inputCode))
                         .enqueue(
                             PinVerifyCallback(
                                 this@TVConnect,
                                 device
                             )
                         )
                 }

             }

        )
        mActivity?.runOnUiThread {
            dialog.show()
        }
    }

    /**
     * Last route for these devices, taken when there is no IP, when pairing fails, or from the
     * first lookup. A null device or missing activity is reported as failure right away. The IP
     * may be null or empty here when it is reached from connectToRemoteFireTV.
     */
    private fun onFailureStartConnectByAdb(device: ConnectableDevice?) {

        if (device == null || mActivity == null) {
            connectDeviceListener?.onFail(device)
            return
        }

        val ipAddress = TVHandleUtils.getIpAddressFireTV(device.friendlyName)
        // The guide screen opens each time until FIRST_REMOTE_FIRE_TV is true. This method never
        // sets that flag.
        if (!SharedPrefsUtil.getInstance().getDataBoolean(Const.FIRST_REMOTE_FIRE_TV)) {
            mActivity?.startActivity(Intent(mActivity, GuideFireTVActivity::class.java))
            mActivity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        val dialog = DialogConnectFireTV(
            mActivity!!,
            ipAddress
        )

        // The manager is stored in ConnectActivity's static field, replacing any earlier one, so
        // other screens can reach the same connection.
        ConnectActivity.fireTVManager = FireTVManager(mActivity)
        ConnectActivity.fireTVManager?.createConnection(ipAddress)

        // The connection dialog is shown only when createConnection has not produced an
        // adbConnection by the time this check runs.
        if (ConnectActivity.fireTVManager?.adbConnection == null) {
            mActivity?.let {
                if (!it.isFinishing) {
                    dialog.show()
                }
            }
        }

        ConnectActivity.fireTVManager?.setListener(object : FireTVManager.FireTVListener {
            // A PIN request closes the connection dialog. No PIN entry is opened from here.
            override fun onPinRequested() {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }

            override fun onConnected() {
                connectDeviceListener?.onSuccess(device)
            }

            override fun onConnectionFailed(error: String?) {
                connectDeviceListener?.onFail(device)
            }

        })
    }

    /**
     * Pairs using the AndroidTV entry stored on the controller, not the device argument, but
     * reports results with the argument. The port comes from the "AndroidTV" service normally and
     * from "AndroidTV2" when TVType.isNewAndroidTV() is true. If no entry is stored, no activity
     * exists, or neither service is present, success is reported at once.
     */
    private fun connectToAndroidTv(device: ConnectableDevice?) {
        val connectableDeviceAndroidTV =
            TVConnectController.getInstance().connectableDeviceAndroidTV
        if (connectableDeviceAndroidTV != null && mActivity != null) {
            if (TVType.isAndroidTV() && (
                        connectableDeviceAndroidTV.getServiceByName("AndroidTV") != null ||
                                connectableDeviceAndroidTV.getServiceByName("AndroidTV2") != null)
            ) {
                val isNewAndroidTv: Boolean = TVType.isNewAndroidTV()
                val port =
                    if (!isNewAndroidTv) connectableDeviceAndroidTV.getServiceByName("AndroidTV").serviceDescription.port
                    else connectableDeviceAndroidTV.getServiceByName("AndroidTV2").serviceDescription.port

                AndroidTVManager
                    .getInstance(mActivity!!).connect(
                        connectableDeviceAndroidTV.ipAddress, port, isNewAndroidTv
                    )
                // The PIN request opens showAndroidPairingCode. Connected and failed map directly
                // to onSuccess and onFail.
                AndroidTVManager.getInstance(mActivity!!).setListener(
                    object : AndroidTVManager.ConnectionListener {
                        override fun onPinRequested() {
                            showAndroidPairingCode(mActivity!!)
                        }

                        override fun onConnected() {
                            connectDeviceListener?.onSuccess(device)
                        }

                        override fun onConnectionFailed() {
                            connectDeviceListener?.onFail(device)
                        }

                    }
                )
            } else {
                connectDeviceListener?.onSuccess(device)
            }
        } else {
            connectDeviceListener?.onSuccess(device)
        }
    }

    /**
     * Built on the UI thread, with AndroidPinCodeListener handling the entered code. This PIN
     * dialog passes true where the others pass false. It is skipped for a destroyed activity but
     * still shown for a finishing one.
     */
    private fun showAndroidPairingCode(activity: Activity) {
        activity.runOnUiThread {
            val pinCodeDialog = PinCodeDialog(
                activity, true, AndroidPinCodeListener(
                    this, activity
                )
            )
            if (!activity.isDestroyed) {
                pinCodeDialog.show()
            }
        }
    }


    /**
     * The first accessControlWithPIN call passes a null PIN. A generated result of true is
     * reported as success. Otherwise DialogPinCode asks for the code and repeats the call with it,
     * and SonyRegistrationCallback reports that outcome. Without an activity, the false case
     * returns silently.
     */
    private fun connectToSonyTV(connectableDevice: ConnectableDevice) {
        RemoteSonyManager.getInstance().accessControlWithPIN(
            mActivity, null,
            RemoteSonyManager.TEST_IP, connectableDevice.ipAddress,
            object : RemoteSonyManager.NetworkListener {
                override fun onDevicePincodeGenerated(generated: Boolean) {
                    if (generated) {
                        connectDeviceListener?.onSuccess(connectableDevice)
                    } else {
                        mActivity ?: return
                        val dialogPinCode = DialogPinCode(mActivity!!)
                        dialogPinCode.setCodeListener { code ->
                            RemoteSonyManager.getInstance().accessControlWithPIN(
                                mActivity, code,
                                RemoteSonyManager.TEST_IP, connectableDevice.ipAddress,
                                SonyRegistrationCallback(
                                    this@TVConnect,
                                    connectableDevice
                                )
                            )
                        }
                        dialogPinCode.show()
                    }
                }

                override fun onDeviceRegistrationCompleted(success: Boolean) {
                    connectDeviceListener?.onSuccess(connectableDevice)
                }

                override fun onFailedToConnect() {
                    connectDeviceListener?.onFail(connectableDevice)
                }

            })
    }

    /**
     * Shows CheckKeySamsungDialog, whose callback reports failure for this device, then asks
     * SamSungRemoteController to connect to the device IP with 8002 and false.
     * SamsungConnectListener gets this instance so it can continue through connectCheckedDevice.
     * The dialog stays open until connectDeviceReady dismisses it.
     */
    private fun setDataSamsung(activity: Activity?, connectableDevice: ConnectableDevice) {
        dialogCheck = CheckKeySamsungDialog(activity) {
            connectDeviceListener?.onFail(
                connectableDevice
            )
        }
        dialogCheck?.show()

        val samSungRemoteController =
            SamSungRemoteController.getInstance(activity)
        val apiListener = SamsungConnectListener(
            samSungRemoteController, connectableDevice, this,
            activity
        )
        samSungRemoteController.connect(
            connectableDevice.ipAddress,
            8002, false, apiListener
        )
    }

    /**
     * Detaches the shared listener from the controller's current device, but only while a
     * ConnectDeviceListener is registered. connectDeviceListener itself is left in place.
     */
    fun removeListener() {
        if (TVConnectController.getInstance().connectableDevice != null && connectDeviceListener != null) {
            TVConnectController.getInstance().connectableDevice
                .removeListener(connectableDeviceListener)
        }
    }
}
