/*
 * Shows the TVs found on the local network in two lists and connects to the one the user taps. The
 * lists are split by the favorite TV type saved in preferences. Each discovery callback refills
 * connectableDevices from DiscoveryManager's compatible devices, groups them by name with
 * getArrayTV, filters them, and pushes the result into the two adapters. A tap goes to
 * processItemClick, which picks one service entry of the group and starts either the Samsung path
 * or connectToDevice. The shared device listener then sends a ready device to a brand-specific
 * handshake in connectDeviceReady. Success ends in checkConnected, which stores the device on
 * TVConnectController and opens SaveRemoteActivity; failure ends in checkConnectFail's status
 * panel, while a Wi-Fi receiver toggles a no-network dialog for as long as the screen lives.
 */
package com.welnoren.global.remote.roku.ui.screen.connect

import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.NetworkInfo
import android.net.Uri
import android.os.Handler
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.welnoren.global.remote.roku.base.BaseActivity
import com.welnoren.global.remote.roku.ui.screen.connect.TVObject
import com.welnoren.global.remote.roku.ui.screen.dialog.CheckKeySamsungDialog
import com.welnoren.global.remote.roku.ui.screen.dialog.DialogConnectFireTV
import com.welnoren.global.remote.roku.ui.screen.dialog.PinCodeDialog
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.PairingPinListener
import com.welnoren.global.remote.roku.ui.screen.service.ChannelApi
import com.welnoren.global.remote.roku.utils.remoteutils.androidtv.AndroidTVManager
import com.welnoren.global.remote.roku.utils.remoteutils.firetv.FireTVManager
import com.welnoren.global.remote.roku.utils.remoteutils.other.SamSungRemoteController
import com.welnoren.global.remote.roku.utils.remoteutils.rukutv.CallApiRuku
import com.welnoren.global.remote.roku.utils.remoteutils.sony.DialogPinCode
import com.welnoren.global.remote.roku.utils.remoteutils.sony.RemoteSonyManager
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.function.TCLConnectControl
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.VizioRemoter
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.function.VizioConnectControl
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import io.reactivex.disposables.CompositeDisposable

import com.welnoren.rokuremote.R

import com.airbnb.lottie.LottieAnimationView
import com.welnoren.global.remote.roku.databinding.DialogTurnOnWifiBinding
import com.welnoren.global.remote.roku.ui.screen.MainActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotefiretv.GuideFireTVActivity
import com.welnoren.global.remote.roku.ui.screen.howty.HowToYouActivity
import com.welnoren.global.remote.roku.ui.screen.service.ApiService
import com.welnoren.global.remote.roku.ui.screen.service.data.Description
import com.welnoren.global.remote.roku.ui.screen.service.data.TVDevice
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.FileUtils
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.TVHandleUtils
import com.welnoren.global.remote.roku.utils.TVType
import com.welnoren.global.remote.roku.utils.UtilApp
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.global.remote.roku.utils.remoteutils.firetv.Key
import com.connectsdk.TVConnectController
import com.connectsdk.core.Util
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.widgets.IkmWidgetAdView

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConnectActivity : BaseActivity(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener, DiscoveryManagerListener {
    /**
     * Disposed in onDestroy together with the other teardown steps.
     */
    private val bin = CompositeDisposable()
    /**
     * Rebuilt by connectToDevice on each attempt, bound through PairingPinListener to the device
     * being connected. onPairingRequired shows it for PIN_CODE and MIXED pairing. It stays null
     * until the first attempt, so an earlier callback shows nothing.
     */
    private var pinCodeDialog: PinCodeDialog? = null
    /**
     * Snapshot of DiscoveryManager's compatible devices. Every discovery callback clears and
     * refills it. It feeds both lists and is also what the refresh button regroups; that button
     * starts no new scan.
     */
    val connectableDevices = ArrayList<ConnectableDevice>()
    private var isResumed = false
    private lateinit var txtDeviceFavorite: TextView
    private var progressBar: ProgressBar? = null
    private var txtOther: TextView? = null
    /**
     * Read in initData from the intent extra whose key is the companion FROM value.
     */
    private var type: String? = ""
    private lateinit var tvTitle: TextView
    private lateinit var tvTutorial: TextView
    private var animLoading: LottieAnimationView? = null
    private var giftAds: LottieAnimationView? = null
    /**
     * Rebuilt on each connectToDevice call; only FIRST_SCREEN pairing shows it.
     */
    private var pairingAlertDialog: AlertDialog? = null
    private var rcvListDevice: RecyclerView? = null
    private var deviceListAdapter: DeviceListAdapter? = null
    private var rcvListDeviceOther: RecyclerView? = null

    private var deviceListAdapterOther: DeviceListAdapter? = null
    /**
     * Created and shown by setDataSamsung. connectDeviceReady and checkConnectFail dismiss it, so
     * it does not stay on screen after either outcome.
     */
    private var dialogCheck: CheckKeySamsungDialog? = null
    private lateinit var imvMenu: ImageView
    private lateinit var imvPremium: LinearLayout
    private lateinit var imvArrow: ImageView
    private lateinit var imvBack: ImageView
    private var llSearch: LinearLayout? = null
    private var llConnect: LinearLayout? = null
    private var tvDes: TextView? = null
    private var llNoWifi: LinearLayout? = null
    private lateinit var lottieSupport: LottieAnimationView
    var llConnected: LinearLayout? = null
    private var tvStatusConnect: TextView? = null
    private var lottieConnectFail: LottieAnimationView? = null
    private var lottieConnecting: LottieAnimationView? = null
    private var loading: ProgressBar? = null
    private lateinit var imvRefresh: ImageView
    /**
     * Favorite TV label read from preferences in bindView. Both filters compare it for exact
     * equality with localized string resources, so a stored value that matches none of them
     * changes which list every device lands in.
     */
    private var typeTV: String? = null
    /**
     * From the KEY_MENU extra; dismissAds uses it to reopen MainActivity with the theme flag.
     */
    private var isMenu: Boolean = false
    /**
     * This flag and isFromSelectTV both make the SaveRemoteActivity intent carry FROM_REMOTE =
     * true.
     */
    private var isFromRemote: Boolean = false
    private var nativeAds: IkmWidgetAdView? = null
    private var bannerAds: IkmWidgetAdView? = null
    private var isFromSelectTV: Boolean = false
    private lateinit var imvHTY: ImageView
    private var llGuide: LinearLayout? = null

    /**
     * One listener instance is attached in connectToDevice and removed in connectFailed and
     * onDestroy. removeListener can only detach it because the same object is passed each time.
     */
    private val connectableDeviceListener: ConnectableDeviceListener =
        object : ConnectableDeviceListener {
            override fun onDeviceReady(device: ConnectableDevice) {
                connectDeviceReady(device)
            }

            override fun onPairingRequired(
                device: ConnectableDevice, service: DeviceService,
                pairingType: DeviceService.PairingType,
            ) {
                // Chooses what to show for the pairing method the TV asks for.
                when (pairingType) {
                    // FIRST_SCREEN shows the confirm-on-TV alert built in connectToDevice; a show
                    // failure is only logged.
                    DeviceService.PairingType.FIRST_SCREEN -> {
                        try {
                            pairingAlertDialog?.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    DeviceService.PairingType.PIN_CODE, DeviceService.PairingType.MIXED -> {
                        try {
                            // Handler() binds to the looper of the thread that delivers this
                            // callback, and the show runs one second (1000 ms) later.
                            val handler = Handler()
                            handler.postDelayed({
                                try {
                                    // Checked after the wait because the activity may have closed
                                    // in the meantime, and showing a dialog on a finished activity
                                    // throws.
                                    if (this@ConnectActivity.isDestroyed || this@ConnectActivity.isFinishing) {
                                        return@postDelayed
                                    }
                                    // Hides the connecting panel so only the PIN dialog is on
                                    // screen.
                                    llConnected?.visibility = View.GONE
                                    pinCodeDialog?.show()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }, 1000)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // With no pairing the result arrives later through onDeviceReady or
                    // onConnectionFailed.
                    DeviceService.PairingType.NONE -> {}
                    else -> {}
                }
            }

            // Every failure reported by the device goes through connectFailed, which may retry
            // through a stored AndroidTV entry before showing the failure panel.
            override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
                connectFailed(device)
            }

            override fun onCapabilityUpdated(
                device: ConnectableDevice,
                added: List<String>,
                removed: List<String>,
            ) {
            }

            override fun onDeviceDisconnected(device: ConnectableDevice) {
            }
        }
    private var nameTV = ""
    /**
     * Toggles between the device lists and the no-Wi-Fi state whenever the Wi-Fi network state
     * changes.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only NETWORK_STATE_CHANGED_ACTION is registered. Any other action falls to the else
            // branch and is treated as offline, without touching the dialog.
            if (android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION == intent.action) {
                val networkInfo: NetworkInfo =
                    intent.getParcelableExtra<NetworkInfo>(android.net.wifi.WifiManager.EXTRA_NETWORK_INFO)!!
                val state = networkInfo.state
                // Only CONNECTED counts as online. Every other state, including CONNECTING, shows
                // the no-Wi-Fi view and the dialog.
                if (state == NetworkInfo.State.CONNECTED) {
                    llNoWifi?.gone()
                    try {
                        // Dismissing can fail if the window is already gone; the error is only
                        // logged so the lists still become visible.
                        dialogNoConnect.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    llConnect!!.visibility = View.VISIBLE
                } else {
                    llNoWifi?.visible()
                    try {
                        // The isShowing check keeps repeated broadcasts from stacking show calls
                        // on the same dialog.
                        if (!dialogNoConnect.isShowing) {
                            dialogNoConnect.show()
                        }
                    } catch (_: Exception) {

                    }
                    llConnect!!.visibility = View.GONE
                }
            } else {
                llNoWifi?.visible()
                llConnect!!.visibility = View.GONE
            }
        }
    }
    /**
     * Assigned by initDialog, which bindView calls before registerReceiverWifi, so the receiver
     * never sees it uninitialised.
     */
    private lateinit var dialogNoConnect: Dialog
    override fun getIdLayout(): Int = R.layout.activity_connect

    /**
     * Binds the views, sets the header for device selection, wires clicks, reads the entry flags
     * and favorite type, then starts ads and the Wi-Fi receiver. isRunning stays true until
     * onDestroy.
     */
    override fun bindView() {
        isRunning = true
        loading = findViewById(com.welnoren.rokuremote.R.id.loading)
        llConnected = findViewById(R.id.llConnected)
        tvStatusConnect = findViewById(R.id.tvStatusConnect)
        lottieConnectFail = findViewById(R.id.lottieConnectFail)
        lottieConnecting = findViewById(R.id.lottieConnecting)
        lottieSupport = findViewById(R.id.lottieSupport)
        tvTutorial = findViewById(R.id.tvTutorial)
        llSearch = findViewById(R.id.llSearch)
        llConnect = findViewById(R.id.llConnect)
        imvRefresh = findViewById(R.id.imvRefresh)
        rcvListDevice = findViewById(R.id.rcv_list_device)
        rcvListDeviceOther = findViewById(R.id.rcv_list_device_other)
        imvPremium = findViewById(R.id.imvPremium)
        imvArrow = findViewById(R.id.imvArrow)
        imvMenu = findViewById(R.id.imvMenu)
        imvBack = findViewById(R.id.imvBack)
        giftAds = findViewById<LottieAnimationView?>(R.id.giftAds)
        animLoading = findViewById(R.id.anim_loading_dot)
        tvTitle = findViewById(R.id.tvTitle)
        imvHTY = findViewById(R.id.imvHTY)
        tvTitle.text = getString(R.string.select_device)
        imvArrow.visibility = View.GONE
        imvPremium.visibility = View.GONE
        imvRefresh.visibility = View.VISIBLE
        imvHTY.visibility = View.VISIBLE
        imvMenu.visibility = View.GONE
        imvBack.visibility = View.VISIBLE
        llNoWifi = findViewById(R.id.llNoWifi)
        progressBar = findViewById(com.welnoren.rokuremote.R.id.progressBar)
        txtDeviceFavorite = findViewById(R.id.txt_device_favorite)
        txtOther = findViewById(R.id.txt_other_device)
        nativeAds = findViewById(R.id.main_ads_native)
        tvDes = findViewById<TextView>(R.id.tvDes)
        llGuide = findViewById<LinearLayout>(R.id.llGuide)
        tvTutorial.setOnClickListener(this)
        imvRefresh.setOnClickListener(this)
        imvBack.setOnClickListener(this)
        // Must run before registerReceiverWifi below, because the receiver uses dialogNoConnect.
        initDialog()
        bannerAds = findViewById(R.id.ads_banner)
        imvHTY.setOnClickListener {
            HowToYouActivity.start(this, 1)
            FileUtils.nextScreen(this)
        }
        // Entry flags that later decide where checkConnected and dismissAds navigate.
        isFromRemote = intent.getBooleanExtra("FROM_REMOTE", false)
        isFromSelectTV = intent.getBooleanExtra("from_select", false)
        // Both filters read typeTV. The header shows this label followed by the device text.
        typeTV = SharedPrefsUtil.getInstance().getString(Const.KEY_SAVE_FAVORITE_TV)
        txtDeviceFavorite.text = typeTV + " " + getString(R.string.text_device)
        lottieSupport.setOnClickListener {
            checkOpenSupport()
        }
        // Starts with the native ad; setUpAdsFail swaps to the banner if that fails.
        setUpAds()
        registerReceiverWifi()
    }

    // Groups discovered devices by name, ignoring case
    fun getArrayTV(connectableDevicesTemp: List<ConnectableDevice>?): ArrayList<TVObject>? {
        // Created at the top of the try, so the method returns an empty list rather than null when
        // the input is null. If an exception occurs partway, it returns the groups built so far.
        var arrayList: ArrayList<TVObject>? = null
        try {
            arrayList = ArrayList()
            val size = connectableDevicesTemp!!.size
            // After the inner loop this is 2 exactly when no existing group matched. The loop
            // breaks right after setting 1, and every non-matching pass sets 2.
            var checkAdd = 0
            for (a in 0 until size) {
                val connectableDevice = connectableDevicesTemp[a]
                // Falls back to modelName when there is no friendly name. A missing model name
                // throws, and the exception is caught below.
                var tvName = connectableDevice.friendlyName
                if (tvName == null) {
                    tvName = connectableDevice.modelName!!
                }
                // One-element list used only if this device starts a new group.
                val arrayList1 = ArrayList<ConnectableDevice>()
                arrayList1.add(connectableDevice)
                if (arrayList.size != 0) {
                    for (i in arrayList.indices) {
                        val tvObject = arrayList[i]
                        val tvName2 = tvObject.tvName
                        // Example: "Living Room", "living room" and "Kitchen" give two groups. The
                        // first group holds both Living Room devices, and "Kitchen" is added when
                        // checkAdd ends at 2.
                        if (tvName.equals(tvName2, ignoreCase = true)) {
                            tvObject.arrType.add(connectableDevice)
                            checkAdd = 1
                            break
                        } else {
                            checkAdd = 2
                        }
                    }
                    if (checkAdd == 2) {
                        arrayList.add(TVObject(tvName, arrayList1))
                    }
                } else {
                    arrayList.add(TVObject(tvName, arrayList1))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only a non-empty result marks the controller as having a device. The first group's name
        // is recorded as nameTvContain.
        if (arrayList != null && arrayList.size > 0) {
            try {
                TVConnectController.getInstance().isContainDevice = true
                TVConnectController.getInstance().nameTvContain = arrayList[0].tvName
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Sends the tracking event on every call, and each refresh calls this method several
        // times.
        if (arrayList != null) {
            FirebaseTracking.connectSize(arrayList)
        }
        return arrayList
    }

    /**
     * Builds the no-Wi-Fi dialog with no title and a fully transparent background (color 0). Only
     * outside touches are blocked, so the back key can still cancel it. Its button opens the
     * system Wi-Fi settings.
     */
    fun initDialog() {
        dialogNoConnect = Dialog(this)
        dialogNoConnect.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogNoConnect.window?.setBackgroundDrawable(ColorDrawable(0))
        val binding = DialogTurnOnWifiBinding.inflate(LayoutInflater.from(this))
        dialogNoConnect.setCanceledOnTouchOutside(false)
        dialogNoConnect.setContentView(binding.root)
        binding.llTurnOn.setOnClickListener {
            startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
        }
    }

    /**
     * Opens a support chat. If the package checked below is installed, it uses that app's URI
     * scheme; otherwise it opens a web link. A NameNotFoundException leaves info null, which
     * selects the web link.
     */
    fun checkOpenSupport() {
        var info: PackageInfo? = null
        try {
            info = packageManager.getPackageInfo("com.facebook.orca", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        if (info != null) {
            try {
                val uri = Uri.parse("fb-messenger://user/")
                val id = "123456789012345".toLong()
                // ContentUris.withAppendedId adds the number as the last path segment of the URI.
                val intent = Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(uri, id))
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                val url = "https://m.me/123456789012345"
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Connects one group of same-named entries. It first drops any current connection, then stores
     * the group name, and records the first entry as the clicked device.
     */
    fun processItemClick(tvObject: TVObject) {
        try {
            TVConnectController.getInstance().disconnect()
            TVConnectController.getInstance().isClickItem = true
            SharedPrefsUtil.getInstance().put(Const.KEY_NAME_DEVICE, tvObject.tvName)
            nameTV = tvObject.tvName
            // Spaces become underscores, e.g. "Living Room TV" becomes "Living_Room_TV".
            if (nameTV.contains(" ")) {
                nameTV = nameTV.replace(" ".toRegex(), "_")
            }
            TVConnectController.getInstance().setConnectableDeviceClick(tvObject.arrType[0])
            // A single entry connects directly: Samsung TVs take the socket path in
            // setDataSamsung, and everything else goes through connectToDevice.
            if (tvObject.arrType.size == 1) {
                if (tvObject.arrType[0] != null) {
                    if (TVType.isSamsungTV(tvObject.arrType[0])) {
                        setDataSamsung(tvObject.arrType[0])
                    } else {
                        connectToDevice(tvObject.arrType[0])
                    }
                }
            } else {
                // With several entries the order of preference is Chromecast, then AndroidTV, then
                // the first "webOS TV" entry, then the first entry. When several entries match,
                // the last matching index is kept.
                var isCheckChromecast = false
                var idChromecast = 0
                var isCheckAndroidTV = false
                var idAndroidTV = 0
                for (a in tvObject.arrType.indices) {
                    if (tvObject.arrType[a].serviceId.contains("Chromecast")) {
                        isCheckChromecast = true
                        idChromecast = a
                    }
                    if (tvObject.arrType[a].serviceId.contains("AndroidTV")) {
                        isCheckAndroidTV = true
                        idAndroidTV = a
                    }
                }
                // Example: a group of a Chromecast entry and an AndroidTV entry connects through
                // the Chromecast entry. It keeps the AndroidTV entry on the controller, where
                // connectToAndroidTv and connectFailed pick it up.
                if (isCheckChromecast) {
                    TVConnectController.getInstance().setConnectableDeviceClick(tvObject.arrType[idChromecast])
                    connectToDevice(tvObject.arrType[idChromecast])
                    if (isCheckAndroidTV) {
                        TVConnectController.getInstance().connectableDeviceAndroidTV =
                            tvObject.arrType[idAndroidTV]
                    }
                } else if (isCheckAndroidTV) {
                    connectToDevice(tvObject.arrType[idAndroidTV])
                } else {
                    // 1 means an entry was connected in the loop; 2 means no "webOS TV" entry was
                    // found, so the first entry is used below. An entry with a null serviceId is
                    // skipped.
                    var checkConnectWebOS = 1

                    for (s in tvObject.arrType) {
                        if (s.serviceId === null) {
                            checkConnectWebOS = 2
                            continue
                        } else {
                            if (s.serviceId.equals("webOS TV", ignoreCase = true)) {
                                if (TVType.isSamsungTV(s)) {
                                    setDataSamsung(s)
                                } else {
                                    connectToDevice(s)
                                }
                                checkConnectWebOS = 1
                                break
                            } else {
                                checkConnectWebOS = 2
                            }
                        }
                    }
                    if (checkConnectWebOS == 2) {
                        if (tvObject.arrType[0] != null) {
                            if (TVType.isSamsungTV(tvObject.arrType[0])) {
                                setDataSamsung(tvObject.arrType[0])
                            } else {
                                connectToDevice(tvObject.arrType[0])
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Routes after an ad closes. "connected" opens SaveRemoteActivity. Otherwise the screen
     * returns to MainActivity (with the theme flag when opened from the menu, plain when from the
     * TV selection) or simply closes.
     */
    fun dismissAds(s: String) {
        if (s == "connected") {
            try {
                val intent = Intent(this, SaveRemoteActivity::class.java)
                if (isFromRemote || isFromSelectTV) {
                    intent.putExtra("FROM_REMOTE", true)
                }
                gotoActivity(intent)
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (isMenu) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra(Const.KEY_THEME_LOAD, true)
            startActivity(intent)
            FileUtils.nextScreen(this)
            finish()
        } else if (isFromSelectTV) {
            gotoActivity(MainActivity::class.java)
            onFinish()
        } else {
            onFinish()
        }
    }

    /**
     * Registers for discovery events and seeds the lists from devices already known to
     * DiscoveryManager, so earlier finds show up at once. It then builds both adapters from the
     * same grouped snapshot.
     */
    override fun initData() {
        FirebaseTracking.trackOnCreate("connect_act")
        val intent = intent
        type = intent.getStringExtra(FROM)
        isMenu = intent.getBooleanExtra(Const.KEY_MENU, false)
        DiscoveryManager.getInstance().addListener(this)
        connectableDevices.clear()
        connectableDevices.addAll(DiscoveryManager.getInstance().compatibleDevices.values)
        // Sets the guide and ad views for an empty or non-empty list before the adapters are
        // filled.
        updateGuideConnect(connectableDevices)
        deviceListAdapter = DeviceListAdapter(filterFavoriteTV(getArrayTV(connectableDevices)))
        deviceListAdapterOther = DeviceListAdapter(filterNonRoku(getArrayTV(connectableDevices)))
        checkListDevice()
        // Written every time this screen opens, whatever happens next.
        SharedPrefsUtil.getInstance().put(Const.KEY_INTRO, true)
        rcvListDevice!!.layoutManager = LinearLayoutManager(this)
        rcvListDevice!!.setAdapter(deviceListAdapter)
        rcvListDeviceOther!!.layoutManager = LinearLayoutManager(this)
        rcvListDeviceOther!!.setAdapter(deviceListAdapterOther)
        // Both lists send taps to processItemClick; the position argument is ignored.
        deviceListAdapter!!.setItemClick { tvObject: TVObject, _: Int -> processItemClick(tvObject) }
        deviceListAdapterOther!!.setItemClick { tvObject: TVObject, _: Int -> processItemClick(tvObject) }
    }

    override fun onRefresh() {

    }

    /**
     * With no devices it shows the guide and the gift animation and hides both ad views. With
     * devices it shows the description and hides the guide and gift animation, leaving the ad
     * views as setUpAds set them.
     */
    fun updateGuideConnect(listDevice: ArrayList<ConnectableDevice>) {
        if (listDevice.isEmpty()) {
            tvDes?.gone()
            llGuide?.visible()
            giftAds?.visible()
            nativeAds?.gone()
            bannerAds?.gone()
        } else {
            tvDes?.visible()
            llGuide?.gone()
            giftAds?.gone()
        }
    }

    /**
     * The IP comes from the device's friendly name; a null device passes an empty name. Without an
     * IP it goes straight to the ADB fallback, otherwise it pings the TV first.
     */
    fun connectToRemoteFireTV(device: ConnectableDevice?) {
        val ipFire = TVHandleUtils.getIpAddressFireTV(device?.friendlyName.orEmpty())
        if (ipFire.isNullOrEmpty()) {
            onFailureStartConnectByAdb(device)
        } else {
            processDataFireTV(device)
        }
    }

    /**
     * A null device is reported through connectFailed(null), which tracks it under the "IR" name.
     * Otherwise the URL is built from Const.HTTP, the IP, the ping port and the app path, and the
     * reply is handled by the callback built from the IP and device.
     */
    fun processDataFireTV(device: ConnectableDevice?) {
        if (device == null) {
            connectFailed(null)
            return
        }
        val ipFire = TVHandleUtils.getIpAddressFireTV(device.friendlyName)
        ChannelApi.handlePing(
            Const.HTTP + ipFire + Key.pingPort + "/apps/FireTVRemote",
            processDataFireTVCallback(ipFire, this, device)
        )
    }

    /**
     * Asks the TV at baseUrl to show a PIN, sending the API key and the device's friendly name. A
     * successful HTTP status opens the PIN entry. An error status and a network failure both fall
     * back to the ADB connection.
     */
    fun pairFireTV(baseUrl: String, connectableDevice: ConnectableDevice?) {
        val service: ApiService = ChannelApi.getService(baseUrl)
        service.pinDisplay(
            Key.apiKey,
            TVDevice(connectableDevice!!.friendlyName)
        ).enqueue(object : Callback<Description?> {
            override fun onResponse(call: Call<Description?>, response: Response<Description?>) {
                if (response.isSuccessful) {
                    connectToFireTV(baseUrl, connectableDevice)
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
     * ADB fallback. It opens the Fire TV guide until the FIRST_REMOTE_FIRE_TV flag is set. It then
     * replaces the shared fireTVManager with a new one for this IP and shows the connect dialog
     * when no ADB connection exists right after createConnection.
     */
    fun onFailureStartConnectByAdb(device: ConnectableDevice?) {
        if (device == null) {
            connectFailed(null)
            return
        }
        val ipFire = TVHandleUtils.getIpAddressFireTV(device.friendlyName)
        if (!SharedPrefsUtil.getInstance().getDataBoolean(Const.FIRST_REMOTE_FIRE_TV)) {
            gotoActivity(GuideFireTVActivity::class.java)
        }

        val dialogConnectFireTV = DialogConnectFireTV(
            this,
            ipFire
        )
        fireTVManager = FireTVManager(this)
        fireTVManager?.createConnection(ipFire)
        if (fireTVManager?.adbConnection == null) {
            dialogConnectFireTV.show()
        }
        // The listener gets the same dialog instance so it can act on the dialog shown above.
        fireTVManager?.setListener(
            onFailureStartConnectByAdbListener(
                dialogConnectFireTV,
                this,
                device
            )
        )
    }

    /**
     * May be called from a network callback, so every view change is posted to the UI thread. The
     * status panel is hidden before the PIN dialog appears.
     */
    fun connectToFireTV(baseUrl: String, connectableDevice: ConnectableDevice) {
        runOnUiThread {
            llConnected?.visibility = View.GONE
        }
        val pinCodeDialogFireTV = PinCodeDialog(
            this,
            false, connectToFireTVPinCodeListener(
                baseUrl,
                connectableDevice,
                this
            )
        )
        runOnUiThread {
            pinCodeDialogFireTV.show()
        }
    }

    /**
     * Tracks the attempt, shows the connecting panel, and starts the connection one second later.
     */
    fun connectToDevice(connectableDevice: ConnectableDevice) {
        val nameDevice = connectableDevice.friendlyName
        val type = TVType.getTVType(connectableDevice)
        val producer: String = connectableDevice.serviceDescription?.manufacturer ?: "null"
        val model: String = connectableDevice.serviceDescription?.modelName ?: "null"
        FirebaseTracking.trackClickConnect(nameDevice, type, producer, model)
        runOnUiThread {
            llConnected?.let {
                it.visibility = View.VISIBLE
                lottieConnecting!!.visibility = View.VISIBLE
                lottieConnectFail!!.visibility = View.GONE
                tvStatusConnect!!.text = getString(R.string.connecting)
            }
        }
        // Inside the delayed block, PIN_CODE pairing is forced before connect(). The pairing alert
        // and PIN dialog are then rebuilt for this device, so onPairingRequired shows dialogs
        // bound to the latest attempt.
        Handler().postDelayed({
            runOnUiThread {
                connectableDevice.addListener(this.connectableDeviceListener)
                connectableDevice.setPairingType(DeviceService.PairingType.PIN_CODE)
                connectableDevice.connect()

                pairingAlertDialog = AlertDialog.Builder(this@ConnectActivity)
                    .setTitle("Pairing with TV")
                    .setMessage("Please confirm the connection on your TV")
                    .setPositiveButton("Okay", null)
                    .setNegativeButton(
                        "Cancel"
                    ) { _, _ -> hConnectToggle() }
                    .create()
                val input = EditText(this@ConnectActivity)
                input.inputType = InputType.TYPE_CLASS_TEXT
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                pinCodeDialog = PinCodeDialog(
                    this, false, PairingPinListener(
                        connectableDevice
                    )
                )
            }
        }, 1000)
    }


    /**
     * When the native ad view already holds an ad, it asks it to load again on return to the
     * screen.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        nativeAds?.apply {
            if (isAdLoaded) {
                reCallLoadAd(null)
            }
        }
    }

    /**
     * Runs on the UI thread. It first stores the device on the controller and turns IR mode off,
     * then starts the brand-specific handshake. Each handshake ends in checkConnected or
     * connectFailed.
     */
    fun connectDeviceReady(device: ConnectableDevice?) {
        runOnUiThread {
            try {
                TVConnectController.getInstance().connectableDevice = device
                TVConnectController.getInstance().isIRMode = false
                if (device != null) {
                    // Sets the USER_ROKU preference when the type name is exactly "Roku".
                    if (TVType.getTVType(device) == "Roku") {
                        SharedPrefsUtil.getInstance().put("USER_ROKU", true)
                    }
                }
                // isAndroidTV() takes no device here, so this branch depends on state held by
                // TVType, not on the ready device.
                if (TVType.isAndroidTV()) {
                    connectToAndroidTv(device)
                } else {
                    // The Fire TV path returns early, so the Samsung check dialog is not dismissed
                    // on this route.
                    if (TVType.isFireTV(device)) {
                        connectToRemoteFireTV(device)
                        return@runOnUiThread
                    } else if (TVType.isSonyTV(device)) {
                        if (device != null) {
                            connectToSonyTV(device)
                        }
                    } else if (TVType.isVizio(device)) {
                        if (device != null) {
                            // Vizio and TCL connections run in lifecycleScope, so their coroutines
                            // are cancelled when the activity is destroyed.
                            var connectControl: VizioConnectControl? =
                                VizioRemoter.newInstance(device)
                                    .connectControl
                            connectControl?.connect(
                                lifecycleScope,
                                this,
                                vizioConnectListener(this, device)
                            )

                        }
                    } else if (TVType.isTclTV(device)) {
                        if (device != null) {
                            var connectControl: TCLConnectControl? =
                                TCLRemoter.newInstance(device)
                                    .connectControl
                            connectControl?.connect(
                                lifecycleScope,
                                this,
                                tclConnectListener(device, this)
                            )

                        }
                    } else {
                        // Brands with no extra handshake count as connected as soon as the device
                        // is ready.
                        if (device != null) {
                            checkConnected(device)
                        }
                    }
                }
                // Closes the Samsung check dialog, if showing, after the chosen route has started.
                try {
                    dialogCheck?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * First call has no PIN. A true result means access is already granted. A false result asks
     * the user for the PIN and repeats the call with it; that second result goes to the listener
     * built from this activity and device.
     */
    fun connectToSonyTV(connectableDevice: ConnectableDevice) {
        RemoteSonyManager.getInstance().accessControlWithPIN(this, null, RemoteSonyManager.TEST_IP,
            connectableDevice.ipAddress,
            object : RemoteSonyManager.NetworkListener {
                override fun onDevicePincodeGenerated(result: Boolean) {
                    if (result) {
                        checkConnected(connectableDevice)
                    } else {
                        val code =
                            DialogPinCode(this@ConnectActivity)
                        code.setCodeListener { pinCode ->
                            RemoteSonyManager.getInstance().accessControlWithPIN(
                                this@ConnectActivity,
                                pinCode,
                                RemoteSonyManager.TEST_IP,
                                connectableDevice.ipAddress,
                                sonyPinCodeListener(this@ConnectActivity, connectableDevice)
                            )
                        }
                        code.show()
                    }
                }

                override fun onDeviceRegistrationCompleted(registered: Boolean) {
                    checkConnected(connectableDevice)
                }

                // Any failure of the Sony handshake ends in the shared failure handling.
                override fun onFailedToConnect() {
                    connectFailed(connectableDevice)
                }
            })
    }

    /**
     * Logs the failure, using "IR" for the name and method when device is null. It then detaches
     * the listener from the device that failed. If a usable AndroidTV alternative was stored by
     * processItemClick, it retries through that device instead of showing the failure.
     */
    fun connectFailed(device: ConnectableDevice?) {
        try {
            val nameDevice = device?.friendlyName ?: "IR"
            var type = TVType.getTVType(device)
            val method = device?.connectedServiceNames ?: "IR"
            val producer: String = device?.serviceDescription?.manufacturer ?: "null"
            val model: String = device?.serviceDescription?.modelName ?: "null"
            FirebaseTracking.trackConnected(false, nameDevice, type, method, false, producer, model)
            // Detaches the shared listener so later callbacks from this device no longer reach the
            // activity.
            device?.removeListener(connectableDeviceListener)
            val deviceAndroidTV = TVConnectController.getInstance().connectableDeviceAndroidTV
            if (deviceAndroidTV != null && TVType.isAndroidTV() && (deviceAndroidTV.getServiceByName("AndroidTV") != null || deviceAndroidTV.getServiceByName("AndroidTV2") != null)) {
                connectToAndroidTv(device)
            } else {
                checkConnectFail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the check dialog, then connects the shared Samsung controller to the device IP on
     * fixed port 8002. The result goes to the listener built from the controller, device and
     * activity.
     */
    fun setDataSamsung(connectableDevice: ConnectableDevice) {
        dialogCheck = CheckKeySamsungDialog(this)
        dialogCheck?.show()
        val samSungRemoteManager = SamSungRemoteController.getInstance(this)
        samSungRemoteManager.connect(
            connectableDevice.ipAddress,
            8002,
            false,
            setDataSamsungListener(samSungRemoteManager, connectableDevice, this)
        )
    }

    /**
     * Final success step. It does nothing once the activity is destroyed. Otherwise it tracks the
     * connection and opens SaveRemoteActivity, passing FROM_REMOTE when this screen was entered
     * from the remote or the TV selection, then closes this screen.
     */
    fun checkConnected(device: ConnectableDevice) {
        if (isDestroyed) {
            return
        }
        // Reads the controller's device before the assignment below, so it checks whatever was
        // stored last; on the normal path connectDeviceReady already stored this device.
        if (TVType.isRokuTV(TVConnectController.getInstance().connectableDevice)) {
            CallApiRuku.getListChannel(this)
        }
        // The device is stored both in TVHandleUtils and on the controller.
        TVHandleUtils.setConnectableDevice(device)
        TVConnectController.getInstance().connectableDevice = device
        val nameDevice = device.friendlyName ?: "IR"
        val type = TVType.getTVType(device)
        val method = device.connectedServiceNames ?: "IR"
        val producer: String = device.serviceDescription?.manufacturer ?: "null"
        val model: String = device.serviceDescription?.modelName ?: "null"
        FirebaseTracking.trackConnected(true, nameDevice, type, method, true, producer, model)
        try {
            val intent = Intent(this, SaveRemoteActivity::class.java)
            if (isFromRemote || isFromSelectTV) {
                intent.putExtra("FROM_REMOTE", true)
            }
            gotoActivity(intent)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the failure state on the status panel: connecting animation hidden, failure animation
     * played with its listener, and the Samsung dialog dismissed. It returns at once if the
     * activity is destroyed.
     */
    fun checkConnectFail() {
        if (isDestroyed) {
            return
        }
        runOnUiThread {
            try {
                dialogCheck?.dismiss()
                llConnected?.let {
                    it.visibility = View.VISIBLE
                    lottieConnecting!!.visibility = View.GONE
                    lottieConnectFail!!.visibility = View.VISIBLE
                    tvStatusConnect!!.text = getString(R.string.connect_fail)
                    lottieConnectFail!!.addAnimatorListener(
                        checkConnectFailListener(
                            this
                        )
                    )
                    lottieConnectFail!!.playAnimation()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the Android TV PIN entry on the UI thread after hiding the status panel. The dialog is
     * skipped if the activity is destroyed.
     */
    fun showAndroidPairingCode() {
        runOnUiThread {
            if (llConnected != null) {
                llConnected!!.visibility = View.GONE
            }
            val pinCodeDialogAndroidTV = PinCodeDialog(
                this,
                true,
                showAndroidPairingCodeListener(this)
            )
            if (!this.isDestroyed) {
                pinCodeDialogAndroidTV.show()
            }
        }
    }

    /**
     * Opens the connection through the AndroidTV entry stored by processItemClick, not through the
     * device argument. The argument is what checkConnected receives on success and connectFailed
     * on failure. With no stored entry, no Android TV mode, or no AndroidTV service, the device
     * counts as connected at once.
     */
    fun connectToAndroidTv(device: ConnectableDevice?) {
        val connectableDeviceAndroidTV =
            TVConnectController.getInstance().connectableDeviceAndroidTV
        if (connectableDeviceAndroidTV != null) {
            if (TVType.isAndroidTV()) {
                if (connectableDeviceAndroidTV.getServiceByName("AndroidTV") != null || connectableDeviceAndroidTV.getServiceByName(
                        "AndroidTV2"
                    ) != null
                ) {
                    // Older TVs use the port of the "AndroidTV" service, newer ones the port of
                    // "AndroidTV2".
                    val isNewTV: Boolean = TVType.isNewAndroidTV()
                    val port: Int = if (!isNewTV) connectableDeviceAndroidTV.getServiceByName(
                        "AndroidTV"
                    ).serviceDescription.port else connectableDeviceAndroidTV.getServiceByName(
                        "AndroidTV2"
                    ).serviceDescription.port
                    AndroidTVManager.getInstance(
                        this
                    ).connect(connectableDeviceAndroidTV.ipAddress, port, isNewTV)
                    // The listener is set on the same singleton right after connect. A PIN request
                    // shows the pairing dialog.
                    AndroidTVManager.getInstance(this)
                        .setListener(object : AndroidTVManager.ConnectionListener {
                            override fun onPinRequested() {
                                showAndroidPairingCode()
                            }

                            override fun onConnected() {
                                if (device != null) {
                                    checkConnected(device)
                                }
                            }

                            override fun onConnectionFailed() {
                                this@ConnectActivity.connectFailed(device)
                            }
                        })
                } else {
                    if (device != null) {
                        checkConnected(device)
                    }
                }
            } else {
                if (device != null) {
                    checkConnected(device)
                }
            }
        } else {
            if (device != null) {
                checkConnected(device)
            }
        }
    }

    fun hConnectToggle() {
    }


    /**
     * Shows the native ad slot and hides the banner. If the native view is missing it returns
     * before loading. A failed native ad switches to the banner through setUpAdsFail.
     */
    fun setUpAds() {
        nativeAds?.visible()
        bannerAds?.gone()
        UtilApp.handleNativeAds(this,
            nativeAds ?: return,
            R.layout.layout_custom_admob_v2,
            R.layout.shimmer_loading_admob_v2,
            "native_connect",
            object : IKShowWidgetAdListener {
                override fun onAdShowFail(error: IKAdError) {
                    setUpAdsFail()
                }

                override fun onAdShowed() {
                }


            })
    }

    /**
     * Banner fallback: the native view is hidden, and if the banner also fails it is hidden,
     * leaving no ad.
     */
    fun setUpAdsFail() {
        nativeAds?.gone()
        bannerAds?.visible()
        UtilApp.handleNativeAds(this,
            bannerAds ?: return,
            R.layout.layout_custom_admob_v2,
            R.layout.shimmer_loading_admob_v2,
            "banner_connect",
            object : IKShowWidgetAdListener {
                override fun onAdShowed() {

                }

                override fun onAdShowFail(error: IKAdError) {
                    bannerAds?.gone()
                }


            })
    }

    /**
     * Back goes through the interstitial step, the tutorial opens a video link, and refresh
     * regroups the current snapshot.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.imvBack -> checkShowAds("back_connect")
            R.id.tvTutorial -> {
                try {
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://youtu.be/exampleVideo")
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Refresh doubles the gift animation speed and empties both lists. Two seconds later
            // it restores the speed and refills from connectableDevices. Example: favorite Roku
            // with only LG devices found gives a favorite list of size 0, so both headers are
            // hidden and the LG groups appear in the other list.
            R.id.imvRefresh -> {
                giftAds!!.apply {
                    speed = 2f
                }
                deviceListAdapter!!.setData(ArrayList<TVObject>())
                deviceListAdapterOther!!.setData(ArrayList<TVObject>())
                Handler().postDelayed({
                    giftAds!!.apply {
                        speed = 1f
                    }
                    val sizeRoku = filterFavoriteTV(getArrayTV(connectableDevices)).size
                    if (sizeRoku == 0) {
                        txtDeviceFavorite.visibility = View.GONE
                        txtOther!!.visibility = View.GONE
                    } else {
                        txtDeviceFavorite.visibility = View.VISIBLE
                        txtOther!!.visibility = View.VISIBLE
                    }
                    deviceListAdapter!!.setData(filterFavoriteTV(getArrayTV(connectableDevices)))


                    deviceListAdapterOther!!.setData(filterNonRoku(getArrayTV(connectableDevices)))
                    checkListDevice()
                }, 2000)
            }
        }
    }

    /**
     * Shows an interstitial tagged with the given placement; what happens next is decided by the
     * listener built from it.
     */
    fun checkShowAds(from: String) {
        showInterAd(from, checkShowAdsListener(from, this))


    }

    /**
     * Back never finishes directly here; it goes through the same ad step as the back icon.
     */
    override fun onBackPressed() {
        checkShowAds("back_connect")
    }

    override fun onDeviceAdded(manager: DiscoveryManager, device: ConnectableDevice) {
        // Discovery callbacks may arrive off the main thread, so list and view updates are posted
        // to the UI thread.
        Util.runOnUI {
            connectableDevices.clear()
            connectableDevices.addAll(DiscoveryManager.getInstance().compatibleDevices.values)
            updateGuideConnect(connectableDevices)
            deviceListAdapter!!.setData(filterFavoriteTV(getArrayTV(connectableDevices)))
            // Headers are shown only when the favorite list has entries.
            val sizeRoku = filterFavoriteTV(getArrayTV(connectableDevices)).size
            if (sizeRoku == 0) {
                txtDeviceFavorite.visibility = View.GONE
                txtOther!!.visibility = View.GONE
            } else {
                txtDeviceFavorite.visibility = View.VISIBLE
                txtOther!!.visibility = View.VISIBLE
            }


            deviceListAdapterOther!!.setData(filterNonRoku(getArrayTV(connectableDevices)))
        }
    }

    override fun onDeviceUpdated(manager: DiscoveryManager, device: ConnectableDevice) {
        Util.runOnUI {
            connectableDevices.clear()
            connectableDevices.addAll(DiscoveryManager.getInstance().compatibleDevices.values)
            updateGuideConnect(connectableDevices)
            deviceListAdapter!!.setData(filterFavoriteTV(getArrayTV(connectableDevices)))
            val sizeRoku = filterFavoriteTV(getArrayTV(connectableDevices)).size
            if (sizeRoku == 0) {
                txtDeviceFavorite.visibility = View.GONE
                txtOther!!.visibility = View.GONE
            } else {
                txtDeviceFavorite.visibility = View.VISIBLE
                txtOther!!.visibility = View.VISIBLE
            }
            deviceListAdapterOther!!.setData(filterNonRoku(getArrayTV(connectableDevices)))
            checkListDevice()
        }
    }

    override fun onDeviceRemoved(manager: DiscoveryManager, device: ConnectableDevice) {
        Util.runOnUI {
            connectableDevices.clear()
            connectableDevices.addAll(DiscoveryManager.getInstance().compatibleDevices.values)
            updateGuideConnect(connectableDevices)
            // Empties both lists first, then refills them two seconds later from the updated
            // snapshot.
            deviceListAdapter!!.setData(ArrayList<TVObject>())
            deviceListAdapterOther!!.setData(ArrayList<TVObject>())

            Handler().postDelayed({
                giftAds!!.apply {
                    speed = 1f
                }
                deviceListAdapter!!.setData(filterFavoriteTV(getArrayTV(connectableDevices)))
                val sizeRoku = filterFavoriteTV(getArrayTV(connectableDevices)).size
                if (sizeRoku == 0) {
                    txtDeviceFavorite.visibility = View.GONE
                    txtOther!!.visibility = View.GONE
                } else {
                    txtDeviceFavorite.visibility = View.VISIBLE
                    txtOther!!.visibility = View.VISIBLE
                }

                deviceListAdapterOther!!.setData(filterNonRoku(getArrayTV(connectableDevices)))
                checkListDevice()
            }, 2000)
        }
    }

    override fun onDiscoveryFailed(manager: DiscoveryManager, error: ServiceCommandError) {
        Util.runOnUI {
            try {
                // Clearing the snapshot makes both lists empty, so sizeRoku is always 0 here and
                // both headers are hidden.
                connectableDevices.clear()

                val sizeRoku = filterFavoriteTV(getArrayTV(connectableDevices)).size
                if (sizeRoku == 0) {
                    txtDeviceFavorite.visibility = View.GONE
                    txtOther!!.visibility = View.GONE
                } else {
                    txtDeviceFavorite.visibility = View.VISIBLE
                    txtOther!!.visibility = View.VISIBLE
                }

                deviceListAdapter!!.setData(filterFavoriteTV(getArrayTV(connectableDevices)))
                deviceListAdapterOther!!.setData(filterNonRoku(getArrayTV(connectableDevices)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Keeps only the devices matching the favorite TV type
    fun filterFavoriteTV(arr: ArrayList<TVObject>?): ArrayList<TVObject> {

        // Only the first entry of each group decides its type. The Android TV and Chromecast
        // favorites both accept either kind. A typeTV matching no label adds nothing, so the
        // favorite list is empty.
        val listDevice = ArrayList<TVObject>()
        for (i in arr!!.indices) {
            if (typeTV == getString(R.string.text_android_tv)) {
                if (TVType.isAndroidTV(arr[i]?.arrType?.get(0))
                    || TVType.isChromecastTV(arr[i]?.arrType?.get(0))
                ) {
                    listDevice.add(arr[i])
                }
            } else if (typeTV == getString(R.string.text_fire_tv)) {
                if (TVType.isFireTV(arr[i]?.arrType?.get(0))) {
                    listDevice.add(arr[i])
                }
            } else if (typeTV == getString(R.string.text_lg)) {
                if (TVType.isLGTV(arr[i]?.arrType?.get(0))) {
                    listDevice.add(arr[i])
                }
            } else if (typeTV == getString(R.string.text_roku)) {
                if (TVType.isRokuTV(arr[i]?.arrType?.get(0))) {
                    listDevice.add(arr[i])
                }
            } else if (typeTV == getString(R.string.text_samsung)) {
                if (TVType.isSamsungTV(arr[i]?.arrType?.get(0))) {
                    listDevice.add(arr[i])
                }
            } else if (typeTV == getString(R.string.text_sony)) {
                if (TVType.isSonyTV(arr[i]?.arrType?.get(0))) {
                    listDevice.add(arr[i])
                }
            } else if (typeTV == getString(R.string.text_tcl)) {
                if (TVType.isTclTV(arr[i]?.arrType?.get(0))) {
                    listDevice.add(arr[i])
                }
            } else if (typeTV == getString(R.string.text_chromecast)) {
                if (TVType.isAndroidTV(arr[i]?.arrType?.get(0))
                    || TVType.isChromecastTV(arr[i]?.arrType?.get(0))
                ) {
                    listDevice.add(arr[i])
                }
            }
        }
        return listDevice
    }

    // Keeps the devices not matching the favorite TV type
    fun filterNonRoku(arr: ArrayList<TVObject>?): ArrayList<TVObject> {
        // Mirror of filterFavoriteTV on each group's first entry. A typeTV matching no label falls
        // to the final else, so every group goes to this list.
        val listDevice = ArrayList<TVObject>()
        for (i in arr!!.indices) {
            if (typeTV == getString(R.string.text_android_tv)) {
                if (!TVType.isAndroidTV(arr[i]?.arrType?.get(0)) && !TVType.isChromecastTV(
                        arr[i]?.arrType?.get(
                            0
                        )
                    )
                ) {
                    listDevice.add(arr[i])
                }
            } else if (typeTV == getString(R.string.text_fire_tv)) {
                if (!TVType.isFireTV(arr[i]?.arrType?.get(0))) {
                    listDevice.add(arr[i])
                }
            } else if (typeTV == getString(R.string.text_lg)) {
                if (!TVType.isLGTV(arr[i]?.arrType?.get(0))) {
                    listDevice.add(arr[i])
                }
            } else if (typeTV == getString(R.string.text_roku)) {
                if (!TVType.isRokuTV(arr[i]?.arrType?.get(0))) {
                    listDevice.add(arr[i])
                }
            } else if (typeTV == getString(R.string.text_samsung)) {
                if (!TVType.isSamsungTV(arr[i]?.arrType?.get(0))) {
                    listDevice.add(arr[i])
                }
            } else if (typeTV == getString(R.string.text_sony)) {
                if (!TVType.isSonyTV(arr[i]?.arrType?.get(0))) {
                    listDevice.add(arr[i])
                }
            } else if (typeTV == getString(R.string.text_tcl)) {
                if (!TVType.isTclTV(arr[i]?.arrType?.get(0))) {
                    listDevice.add(arr[i])
                }
            } else if (typeTV == getString(R.string.text_chromecast)) {
                if (!TVType.isAndroidTV(arr[i]?.arrType?.get(0)) && !TVType.isChromecastTV(
                        arr[i]?.arrType?.get(
                            0
                        )
                    )
                ) {
                    listDevice.add(arr[i])
                }
            } else {
                listDevice.add(arr[i])
            }
        }
        return listDevice
    }

    /**
     * Registered from bindView and unregistered in onDestroy. This Wi-Fi action is a sticky
     * broadcast, so the receiver usually gets the current state as soon as it registers.
     */
    fun registerReceiverWifi() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION)
        registerReceiver(receiver, intentFilter)
    }

    /**
     * The discovery listener is removed outside the try. The other steps run in order inside it,
     * so an exception in removeListener, for example with no stored device, comes after dispose
     * and unregister have already run.
     */
    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        DiscoveryManager.getInstance().removeListener(this)
        try {
            bin.dispose()
            unregisterReceiver(receiver)
            TVConnectController.getInstance().connectableDevice.removeListener(
                connectableDeviceListener
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With no compatible devices it shows the gift animation and hides the loading dots; otherwise
     * the reverse. Any exception is rethrown wrapped in a RuntimeException rather than logged.
     */
    fun checkListDevice() {
        try {
            if (DiscoveryManager.getInstance().compatibleDevices.values.isEmpty()) {
                animLoading!!.visibility = View.GONE
                giftAds!!.visibility = View.VISIBLE
            } else {
                giftAds!!.visibility = View.GONE
                animLoading!!.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
            throw RuntimeException(ex)
        }
    }

    companion object {
        /**
         * Shared across activity instances; onFailureStartConnectByAdb replaces it on each ADB
         * attempt.
         */
        var fireTVManager: FireTVManager? = null

        @JvmField
        var FROM: String? = "from"
        /**
         * Readable anywhere but set only here: true from bindView until onDestroy.
         */
        var isRunning: Boolean = false
            private set
    }
}
