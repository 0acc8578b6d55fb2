/*
 * Drives the home screen that lists remembered TVs and connects to the one the user picks through
 * the shared TVConnectController singleton. handleConnect is the entry point: it drops the
 * controller's current connection, sends TVType.isSamsungTV devices through a key check first, and
 * otherwise shows dialogAnim in the connecting state and starts a brand-specific handshake.
 * Results come back through connectableDeviceListener or brand manager callbacks and lead to
 * connectDeviceReady, then to checkConnected on success or connectFailed on failure, so connect
 * dialogs only appear once initData has built dialogAnim. The fragment also places native ads with
 * a banner fallback, and hides ads when an EventBus "payment" message arrives and IapUtils reports
 * a purchase.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import com.welnoren.global.remote.roku.base.BaseFragment
import javax.inject.Inject
import com.welnoren.global.remote.roku.data.db.model.toDTO
import com.welnoren.global.remote.roku.data.model.MessageEvent
import com.welnoren.global.remote.roku.ui.screen.dialog.CheckKeySamsungDialog
import com.welnoren.global.remote.roku.ui.screen.dialog.DialogConnectFireTV
import com.welnoren.global.remote.roku.ui.screen.dialog.PinCodeDialog
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters.HomeAdapter
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.TVConnectedDTO
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.dummyData
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils
import com.welnoren.global.remote.roku.ui.screen.service.ChannelApi
import com.welnoren.global.remote.roku.utils.remoteutils.androidtv.AndroidTVManager
import com.welnoren.global.remote.roku.utils.remoteutils.firetv.FireTVManager
import com.welnoren.global.remote.roku.utils.remoteutils.other.SamSungRemoteController
import com.welnoren.global.remote.roku.utils.remoteutils.rukutv.CallApiRuku
import com.welnoren.global.remote.roku.utils.remoteutils.sony.DialogPinCode
import com.welnoren.global.remote.roku.utils.remoteutils.sony.RemoteSonyManager
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.VizioRemoter
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.welnoren.global.remote.roku.data.db.model.TVConnected
import com.welnoren.global.remote.roku.data.db.model.TVDao
import com.welnoren.global.remote.roku.databinding.FragmentHomeBinding
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity
import com.welnoren.global.remote.roku.ui.screen.service.data.Description
import com.welnoren.global.remote.roku.ui.screen.service.data.TVDevice
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.DialogUtils
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.Status
import com.welnoren.global.remote.roku.utils.TVHandleUtils
import com.welnoren.global.remote.roku.utils.TVType
import com.welnoren.global.remote.roku.utils.UtilApp
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.setOnSingleAnimClick
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.global.remote.roku.utils.remoteutils.firetv.Key
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint(BaseFragment::class)
class HomeFragment : Hilt_HomeFragment() {

    lateinit var binding: FragmentHomeBinding

    /**
     * A single reusable progress dialog built in initData. DialogUtils.showDialogConnect switches
     * it between CONNECTING and CONNECTED, and the failure and PIN paths dismiss it before showing
     * their own dialogs.
     */
    internal var dialogAnim: Dialog? = null
    internal var pinCodeDialog: PinCodeDialog? = null
    internal var pairingAlertDialog: AlertDialog? = null
    /**
     * Holds the key-check dialog that setDataSamsung creates, so connectDeviceReady and the error
     * callback can dismiss it later.
     */
    private var dialogCheck: CheckKeySamsungDialog? = null

    @Inject lateinit var tvDao: TVDao

    override fun getIdLayout(): Int {
        return R.layout.fragment_home
    }
    /**
     * Created lazily on its first access in initView. Each callback is an action object that holds
     * this fragment, so item events are handled outside the adapter while still reaching the
     * fragment's members.
     */
    val homeAdapter by lazy {
        HomeAdapter(
            onClickEdit = EditTvDialogAction(this),
            onClickDelete = DeleteTvAction(this),
            onUpdateItem = SetEditableAction(this),
            onClickNewItem = ShowRemoteTypeDialogAction(this),
            onClickConnectedItem = TvItemClickAction(this)
        )
    }

    /**
     * Every callback that does anything first checks that ConnectActivity.isRunning is false, so
     * this fragment does not react while the connect screen is running. connectFailed removes this
     * listener from the controller's current device.
     */
    internal val connectableDeviceListener: ConnectableDeviceListener = object : ConnectableDeviceListener {
        override fun onPairingRequired(
            device: ConnectableDevice,
            service: DeviceService,
            pairingType: DeviceService.PairingType
        ) {
             if (!ConnectActivity.isRunning) {
                 when (pairingType) {
                     DeviceService.PairingType.FIRST_SCREEN -> {
                         try {
                             // The alert is shown only if it is non-null, and a failure to show it
                             // is only logged.
                             pairingAlertDialog?.apply {
                                 show()
                             }
                         } catch (e: Exception) {
                             e.printStackTrace()
                         }
                     }
                     DeviceService.PairingType.PIN_CODE, DeviceService.PairingType.MIXED -> {
                         try {
                             // Runs dismissPairingAnimation in lifecycleScope, so that work is
                             // cancelled together with the fragment. The PIN entry itself is not
                             // opened from here.
                             lifecycleScope.launch {
                                 dismissPairingAnimation()
                             }
                         } catch (e : Exception) {
                             e.printStackTrace()
                         }
                     }
                     // No pairing is needed, so there is nothing to show.
                     DeviceService.PairingType.NONE -> {
                     }
                 }
             }
        }

        override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
            if (!ConnectActivity.isRunning) {
               connectFailed(device)
            }
        }

        override fun onCapabilityUpdated(device: ConnectableDevice, added: List<String?>, removed: List<String?>) {
        }

        override fun onDeviceDisconnected(device: ConnectableDevice) {
        }

        override fun onDeviceReady(device: ConnectableDevice) {
            if (!ConnectActivity.isRunning) {
                // connectDeviceReady posts its own work to the UI thread, so it can be called
                // straight from this callback.
                connectDeviceReady(device)
            }
        }
    }


    /**
     * Always clears the controller's existing connection and records device as the clicked one
     * before starting. A null device goes straight to connectFailed(null), which tracks the
     * failure as "IR". Samsung devices pass through setDataSamsung and reach connectToDevice only
     * after that check succeeds.
     */
    fun handleConnect(device: ConnectableDevice?) {
        if (device != null){
            TVConnectController.getInstance().disconnect()
            TVConnectController.getInstance().isClickItem = true
            TVConnectController.getInstance().setConnectableDeviceClick(device)
            if(TVType.isSamsungTV(device)) {
                setDataSamsung(device)
            } else {
                connectToDevice(device)
            }
        }else {
            connectFailed(null)
        }
    }


    /**
     * Tracks the click, with manufacturer and model defaulting to empty strings, and switches
     * dialogAnim to CONNECTING. TCL devices then connect through TCLRemoter and report to
     * ConnectToDeviceCallback. Every other type goes through schedulePairingDialog in
     * lifecycleScope.
     */
    private fun connectToDevice(device: ConnectableDevice) {
        val deviceName = device.friendlyName
        val tvType = TVType.getTVType(device)
        val nameBrand = device.serviceDescription?.manufacturer ?: ""
        val model = device.serviceDescription?.modelName ?: ""
        FirebaseTracking.trackClickConnect(deviceName, tvType, nameBrand, model)
        activity?.apply {
            dialogAnim?.let {
                DialogUtils.showDialogConnect(it, this, Status.CONNECTING) {}
            }
        }

        if (TVType.isTclTV(device)) {
            // If connectControl is null, the connect call is skipped.
            TCLRemoter.newInstance(device).connectControl?.apply {
                connect(lifecycleScope, context, ConnectToDeviceCallback(device, this@HomeFragment))
            }
        } else {
            lifecycleScope.launch {
                schedulePairingDialog(device)
            }
        }
    }
    /**
     * Stores the device on the controller with IR mode off, and writes "USER_ROKU" as true when
     * the type is "Roku". It then takes exactly one brand path, and the first TVType check that
     * matches wins. The Fire TV branch returns early, so it skips the dialogCheck dismissal below.
     * Any exception is only logged.
     */
    private fun connectDeviceReady(device: ConnectableDevice?) {
        activity?.runOnUiThread {
            try {
                TVConnectController.getInstance().connectableDevice = device
                TVConnectController.getInstance().isIRMode = false
                if (device != null && TVType.getTVType(device) == "Roku") {
                    SharedPrefsUtil.getInstance().put("USER_ROKU", true)
                }
                // TVType.isAndroidTV() is not given device, so this branch does not depend on the
                // device passed in.
                if (TVType.isAndroidTV()) {
                    connectToAndroidTv(device)
                }  else if (TVType.isFireTV(device)) {
                    connectToRemoteFireTV(device)
                    return@runOnUiThread
                } else if (TVType.isSonyTV(device)) {
                    device?.let {
                        connectToSonyTV(it)
                    }
                } else if (TVType.isVizio(device)) {
                    // Vizio and TCL connect through their own controls, and their callbacks
                    // receive this fragment so they can continue the flow.
                    device?.let {
                        VizioRemoter.newInstance(it).connectControl?.apply {
                            connect(lifecycleScope, context, SetDeviceAndCheckCallback(it, this@HomeFragment))
                        }
                    }
                } else if (TVType.isTclTV(device)) {
                    device?.let {
                        TCLRemoter.newInstance(it).connectControl?.apply {
                            connect(lifecycleScope, context, CheckConnectedCallback(this@HomeFragment, it))
                        }
                    }
                } else {
                    // Any other type is treated as connected right away.
                    device?.let {
                        checkConnected(it)
                    }
                }

                // Closes the key-check dialog if it is still on screen. This has its own try so a
                // failure here is logged on its own.
                try {
                    if (dialogCheck != null) {
                        if (dialogCheck?.isShowing == true) {
                            dialogCheck?.dismiss()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Asks the TV for access with a null PIN first, using RemoteSonyManager.TEST_IP and the device
     * address. When the reply is not accepted, DialogPinCode collects the code and the same
     * request is sent again with it. On that second request only a registered result leads to
     * checkConnected. A connection failure on either request calls connectFailed.
     */
    private fun connectToSonyTV(connectableDevice: ConnectableDevice) {
        RemoteSonyManager.getInstance().accessControlWithPIN(
            activity,
            null,
            RemoteSonyManager.TEST_IP,
            connectableDevice.ipAddress,
            object : RemoteSonyManager.NetworkListener{
                override fun onDevicePincodeGenerated(accepted: Boolean) {
                    if (accepted) {
                        connectFailed(connectableDevice)
                    } else {
                        // When the fragment is detached, activity is null, so no PIN dialog is
                        // created or shown.
                        val dialogPinCode = activity?.let { DialogPinCode(it) }
                        dialogPinCode?.setCodeListener { code ->
                            RemoteSonyManager.getInstance().accessControlWithPIN(
                                activity,
                                code,
                                RemoteSonyManager.TEST_IP,
                                connectableDevice.ipAddress,
                                object : RemoteSonyManager.NetworkListener{
                                    override fun onDevicePincodeGenerated(accepted: Boolean) {}

                                    override fun onDeviceRegistrationCompleted(registered: Boolean) {
                                        if (registered) {
                                            checkConnected(connectableDevice)
                                        }
                                    }

                                    override fun onFailedToConnect() {
                                        connectFailed(connectableDevice)
                                    }
                                }
                            )
                        }
                        dialogPinCode?.show()
                    }
                }

                // On the first request, a completed registration leads to checkConnected whatever
                // the registered flag is.
                override fun onDeviceRegistrationCompleted(registered: Boolean) {
                    checkConnected(connectableDevice)
                }

                override fun onFailedToConnect() {
                    connectFailed(connectableDevice)
                }
            }
        )
    }

    /**
     * The address is looked up through TVHandleUtils by friendly name, using an empty name when
     * device is null. With no address it goes straight to the ADB path; otherwise it first probes
     * the remote app over HTTP.
     */
    private fun connectToRemoteFireTV(device: ConnectableDevice?) {
        val ipAddress = TVHandleUtils.getIpAddressFireTV(device?.friendlyName ?: "")
        if (ipAddress.isNullOrEmpty()) {
            onFailureStartConnectByAdb(device)
        } else {
            processDataFireTV(device)
        }
    }

    /**
     * Pings the app path on Key.pingPort. On success, pairing starts against the base URL without
     * the "/apps/FireTVRemote" path. On failure it falls back to the ADB connection.
     */
    private fun processDataFireTV(device: ConnectableDevice?) {
        // connectFailed returns Unit, so this line both reports the failure and exits.
        device ?: return connectFailed(null)
        val ipAddress = TVHandleUtils.getIpAddressFireTV(device.friendlyName)
        ChannelApi.handlePing(Const.HTTP + ipAddress + Key.pingPort + "/apps/FireTVRemote") { isSuccess ->
            if (isSuccess) {
                pairFireTV(Const.HTTP + ipAddress + Key.pingPort, device)
            } else {
                onFailureStartConnectByAdb(device)
            }
        }
    }



    /**
     * Replaces ConnectActivity's shared fireTVManager with a new one and asks it to connect to the
     * stored address. If adbConnection is still null straight after createConnection,
     * DialogConnectFireTV is shown in place of the progress dialog. A null device ends in
     * connectFailed(null).
     */
    private fun onFailureStartConnectByAdb(device: ConnectableDevice?) {
        device ?: return connectFailed(null)
        val ipAddress = TVHandleUtils.getIpAddressFireTV(device.friendlyName)
        val dialogAdb = activity?.let { DialogConnectFireTV(it, ipAddress) }
        ConnectActivity.fireTVManager = FireTVManager(activity)
        ConnectActivity.fireTVManager?.createConnection(ipAddress)
        val adbConnection = ConnectActivity.fireTVManager?.adbConnection
        if (adbConnection == null) {
            dialogAdb?.show()
            if (dialogAnim != null && dialogAnim!!.isShowing) {
                dialogAnim?.dismiss()
            }
        }
        // On success the ADB dialog closes and the device goes back through connectDeviceReady. On
        // failure the attempt is reported through connectFailed and the dialog closes.
        ConnectActivity.fireTVManager?.setListener(object : FireTVManager.FireTVListener {
            override fun onConnected() {
                dialogAdb?.dismiss()
                connectDeviceReady(device)
            }

            override fun onConnectionFailed(error: String?) {
                connectFailed(device)
                dialogAdb?.dismiss()
            }

        })
    }

    /**
     * Asks the app at url to display a PIN, sending Key.apiKey and the friendly name.
     * connectableDevice must be non-null, or the !! throws before any request is made. A
     * successful HTTP response opens the PIN dialog through connectToFireTV. An error status or a
     * network failure falls back to the ADB path.
     */
    private fun pairFireTV(url: String, connectableDevice: ConnectableDevice?){
        val service = ChannelApi.getService(url)
        val call = service.pinDisplay(Key.apiKey, TVDevice(connectableDevice!!.friendlyName))
        call.enqueue(object : Callback<Description?> {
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
        })
    }

    /**
     * Records the failure, using "IR" and "null" placeholders for missing fields. It then detaches
     * this fragment's listener from the controller's current device so later events no longer
     * reach it. If a different Android TV device with an Android TV service is remembered on the
     * controller, the attempt continues through connectToAndroidTv instead of showing the failure
     * dialog.
     */
    fun connectFailed(device: ConnectableDevice?) {
        try {
            FirebaseTracking.trackConnected(
                false,
                device?.friendlyName ?: "IR",
                if (device != null) TVType.getTVType(device) else null,
                device?.connectedServiceNames ?: "IR",
                false,
                if (device == null || device.serviceDescription == null) "null" else device.serviceDescription.manufacturer ?: "null",
                if (device == null || device.serviceDescription == null) "null" else device.serviceDescription.modelName ?: "null"
            )
            if (device != null) {
                "Failed to connect to ${device.ipAddress}"
            }
            if (TVConnectController.getInstance().connectableDevice != null) {
                TVConnectController.getInstance().connectableDevice.removeListener(
                    connectableDeviceListener
                )
            }
            val androidTv = TVConnectController.getInstance().connectableDeviceAndroidTV
            // The fallback requires a remembered Android TV that is not the failing device itself.
            // When connectToAndroidTv later reports that same remembered device as failed, the
            // identity check fails and the flow stops at checkConnectFail instead of starting
            // again.
            if (androidTv != null && androidTv !== device && TVType.isAndroidTV() &&
                (androidTv.getServiceByName("AndroidTV") != null || androidTv.getServiceByName("AndroidTV2") != null)) {
                connectToAndroidTv(device)
            } else {
                checkConnectFail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it closes the progress dialog and
     * shows the failure dialog. That dialog's action opens ConnectActivity with FROM_REMOTE set,
     * the same intent the brand icons build in initView.
     */
    private fun checkConnectFail() {
        activity?.let {
            dialogAnim?.dismiss()
            DialogUtils.showDialogConnectFail(it) {
                FirebaseTracking.connectFrom("screen_main")
                val intent = Intent(
                    context,
                    ConnectActivity::class.java
                )
                intent.putExtra("FROM_REMOTE", true)
                gotoActivity(intent)
            }
        }
    }

    /**
     * The PIN dialog is built on the calling thread but shown on the UI thread. It replaces the
     * progress dialog, which is dismissed first.
     */
    private fun connectToFireTV(s: String, device: ConnectableDevice) {
        dialogAnim?.dismiss()
        val dialog = context?.let {
            PinCodeDialog(it, false, FireTVPinListener(s, this, device))
        }
        activity?.runOnUiThread {
            dialog?.show()
        }
    }


    /**
     * The last step of every successful brand path. The Roku channel list is fetched when the
     * controller's current device is Roku, not when device is, so it relies on connectDeviceReady
     * having set the controller first. It then stores device through TVHandleUtils, tracks a
     * successful connection, and switches dialogAnim to CONNECTED with CheckConnectedAction. If
     * device is null, that dialog step is skipped by returning from apply.
     */
    fun checkConnected(device: ConnectableDevice?) {
        if (TVType.isRokuTV(TVConnectController.getInstance().connectableDevice)) {
            CallApiRuku.getListChannel(context)
        }

        TVHandleUtils.setConnectableDevice(device)
        FirebaseTracking.trackConnected(
            false,
            if (device?.friendlyName == null) "IR" else device.friendlyName,
            TVType.getTVType(device),
            if (device?.connectedServiceNames == null) "IR" else device.connectedServiceNames,
            true,
            if (device == null || device.serviceDescription == null) "null" else device.serviceDescription.manufacturer ?: "null",
            if (device == null || device.serviceDescription == null) "null" else device.serviceDescription.modelName ?: "null",
        )

        activity?.apply {
            dialogAnim?.let {
                DialogUtils.showDialogConnect(it, this, Status.CONNECTED, CheckConnectedAction(device ?: return@apply, this@HomeFragment))
            }
        }
    }

    /**
     * Works from the controller's remembered Android TV device, not from device, which is only
     * passed on to checkConnected. With no remembered device, or no AndroidTV or AndroidTV2
     * service on it, the connection is treated as done. Otherwise AndroidTVManager connects to
     * that device's address. A PIN request opens showAndroidPairingCode, and a failure calls
     * connectFailed with the remembered device.
     */
    private fun connectToAndroidTv(device: ConnectableDevice?) {
        val connectableDeviceAndroid = TVConnectController.getInstance().connectableDeviceAndroidTV
        if (connectableDeviceAndroid == null) {
            device?.let {
                checkConnected(it)
            }
            return
        }
        if (TVType.isAndroidTV() && (connectableDeviceAndroid.getServiceByName("AndroidTV") != null ||
                connectableDeviceAndroid.getServiceByName("AndroidTV2") != null)) {
            val isAndroidTv2024 = TVType.isNewAndroidTV()
            // Takes the port from the AndroidTV service, or from AndroidTV2 when
            // TVType.isNewAndroidTV() is true. The same flag is also passed to connect.
            val port = if (!isAndroidTv2024){connectableDeviceAndroid.getServiceByName("AndroidTV").serviceDescription.port } else {
                connectableDeviceAndroid.getServiceByName("AndroidTV2").serviceDescription.port
            }
            AndroidTVManager.getInstance(context).connect(connectableDeviceAndroid.ipAddress, port, isAndroidTv2024)
            AndroidTVManager.getInstance(context).setListener(object : AndroidTVManager.ConnectionListener {
                override fun onPinRequested() {
                    showAndroidPairingCode()
                }

                override fun onConnected() {
                    device?.let {
                        checkConnected(it)
                    }
                }

                override fun onConnectionFailed() {
                    connectFailed(connectableDeviceAndroid)
                }

            })
        } else {
            device?.let {
                checkConnected(it)
            }
            return
        }
    }


    /**
     * Dismisses the progress dialog and shows a PinCodeDialog on the UI thread. OK forwards the
     * entered text, which may be null, to the shared AndroidTVManager. Cancel does nothing, so no
     * failure is reported from here.
     */
    private fun showAndroidPairingCode() {
        dialogAnim?.dismiss()
        activity?.runOnUiThread {
            val pinCodeDialog = context?. let {
                PinCodeDialog(it, true, object : PinCodeDialog.DialogListener {
                    override fun onOk(pinCode: String?) {
                        AndroidTVManager.getInstance(it).sendPinCode(pinCode)
                    }

                    override fun onCancel() {}
                })
            }
            pinCodeDialog?.show()
        }
    }

    /**
     * Needs an attached context, because dialogCheck!! throws otherwise. After showing the
     * key-check dialog, it opens a test connection with SamSungRemoteController to
     * device.ipAddress on port 8002. On success that connection is closed and connectToDevice
     * starts on the UI thread. On error the dialog closes and connectFailed runs off the UI-thread
     * block.
     */
    private fun setDataSamsung(device: ConnectableDevice) {
        dialogCheck = context?.let { CheckKeySamsungDialog(it) }
        dialogCheck!!.show()
        val samSungRemoteController = SamSungRemoteController.getInstance(context)
        samSungRemoteController.connect(
            device.ipAddress,
            8002,
            false,
            object : SamSungRemoteController.SamSungConnectListener {
                override fun onSuccess() {
                    samSungRemoteController.disconnect()

                    activity?.runOnUiThread {
                        connectToDevice(device)
                    }
                }

                override fun onError(isPinCode: Boolean) {
                    activity?.runOnUiThread {
                        dialogCheck?.dismiss()
                    }
                    connectFailed(device)
                }
            }
        )
    }


    /**
     * Registers with EventBus only when not already registered, because EventBus throws on a
     * second registration when the view is rebuilt. It then starts the ads and wires the clicks.
     * Every brand icon opens the same ConnectActivity with FROM_REMOTE set, tracked as coming from
     * screen_main.
     */
    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initAds()

        binding.run {
            txtAddRemote.setOnSingleAnimClick{
                ShowRemoteTypeDialogAction(this@HomeFragment)()
            }

            imgAndroid.setOnSingleAnimClick {
                FirebaseTracking.connectFrom("screen_main")
                val intent = Intent(
                    context,
                    ConnectActivity::class.java
                )
                intent.putExtra("FROM_REMOTE", true)
                gotoActivity(intent)
            }

            imgSamsung.setOnSingleAnimClick {
                FirebaseTracking.connectFrom("screen_main")
                val intent = Intent(
                    context,
                    ConnectActivity::class.java
                )
                intent.putExtra("FROM_REMOTE", true)
                gotoActivity(intent)
            }

            imgFireTv.setOnSingleAnimClick {
                FirebaseTracking.connectFrom("screen_main")
                val intent = Intent(
                    context,
                    ConnectActivity::class.java
                )
                intent.putExtra("FROM_REMOTE", true)
                gotoActivity(intent)
            }

            imgRoku.setOnSingleAnimClick {
                FirebaseTracking.connectFrom("screen_main")
                val intent = Intent(
                    context,
                    ConnectActivity::class.java
                )
                intent.putExtra("FROM_REMOTE", true)
                gotoActivity(intent)
            }

            imgLg.setOnSingleAnimClick {
                FirebaseTracking.connectFrom("screen_main")
                val intent = Intent(
                    context,
                    ConnectActivity::class.java
                )
                intent.putExtra("FROM_REMOTE", true)
                gotoActivity(intent)
            }

            include.imvPremium.setOnSingleAnimClick{
                FirebaseTracking.trackFunction()
                gotoPremium("screen_main")
            }
            // The click reaches the host activity only if it implements View.OnClickListener;
            // otherwise null is passed and the listener is cleared.
            include.imvSelectRemote.setOnClickListener(activity as? View.OnClickListener)

            rcvListTv.apply {
                adapter = homeAdapter
            }
        }
    }

    /**
     * Builds dialogAnim with no title and makes it non-cancelable by outside touch or back, so
     * only code can close it. The TV list is collected only while the view is RESUMED.
     * repeatOnLifecycle cancels the collection on pause and restarts it on resume, and tying it to
     * viewLifecycleOwner stops it together with the view.
     */
    override fun initData() {
        dialogAnim = context?.let { Dialog(it) }
        dialogAnim?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogAnim?.setCanceledOnTouchOutside(false)
        dialogAnim?.setCancelable(false)

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectTvList(this@HomeFragment)
            }
        }
    }

    /**
     * Maps saved rows to DTOs and marks as active each row whose connectableDevice equals the
     * controller's current device id. It then moves active rows first and puts dummyData at index
     * 0. A row with no id is compared as "none", and an absent current device as "", so neither
     * gets marked. Example: with rows A, B, C and B current, the result is dummyData, B, A, C,
     * because the sort keeps the order of equal rows.
     */
    fun handleListConnected(listTV: List<TVConnected>): List<TVConnectedDTO> {
        val newList = listTV.map { it.toDTO() }.toMutableList()
        val size = newList.size
        for (i in 0 until size) {
            val id = newList[i].connectableDevice ?: "none"
            if (id == TVConnectController.getInstance().connectableDevice?.id ?: "") {
                newList[i].isActive = true
            }
        }
        if (newList.size > 1) {
            newList.sortByDescending { it.isActive }
        }
        newList.add(0, dummyData)
        return newList
    }

    /**
     * Hides the ad view and the premium button once IapUtils reports a purchase. reCallLoadAd is
     * called on every resume when adsView reports a loaded ad.
     */
    override fun onResume() {
        super.onResume()
        if (IapUtils.isPayment()) {
            binding.adsView.gone()
            binding.include.imvPremium.gone()
        }

        if (binding.adsView.isAdLoaded) {
            binding.adsView.reCallLoadAd(null)
        }
    }


    /**
     * EventBus delivers this on the main thread. Only a "payment" message is handled, and only
     * when IapUtils confirms the purchase. It hides the same views that onResume hides, so the
     * change shows without waiting for a resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        try {
            if (event == null || event.message == null) return
            if ("payment" == event.message) {
                if (IapUtils.isPayment()) {
                    binding.include.imvPremium.visibility = View.GONE
                    binding.adsView.gone()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Inflates without attaching to container, because the fragment manager adds the returned root
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Tries the native ad in adsView under "native_main" first. setUpAdsFail swaps to adsBanner
     * only when that ad fails to show.
     */
    private fun initAds() {
        binding.adsBanner.gone()
        binding.adsView.visible()
        UtilApp.handleNativeAds(this, binding.adsView, R.layout.layout_custom_admob_v2, R.layout.shimmer_loading_admob_v2, "native_main",
            object : IKShowWidgetAdListener {
                override fun onAdShowed() {

                }

                override fun onAdShowFail(error: IKAdError) {
                    setUpAdsFail()
                }

            })
    }

    /**
     * Second attempt, with the same layouts in adsBanner under "banner_main". If it also fails,
     * adsView stays hidden and adsBanner stays visible.
     */
    private fun setUpAdsFail() {
        binding.adsBanner.visible()
        binding.adsView.gone()
        UtilApp.handleNativeAds(this, binding.adsBanner, R.layout.layout_custom_admob_v2, R.layout.shimmer_loading_admob_v2, "banner_main",
            object : IKShowWidgetAdListener {
                override fun onAdShowed() {

                }

                override fun onAdShowFail(error: IKAdError) {
                    binding.adsView.gone()
                }

            })
    }

    /**
     * Unregisters when the fragment is destroyed rather than when its view is, which matches the
     * isRegistered guard in initView that allows the view to be rebuilt.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
