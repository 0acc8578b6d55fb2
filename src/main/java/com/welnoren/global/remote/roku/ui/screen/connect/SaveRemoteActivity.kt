/*
 * Lets the user name a TV that was just reached over IR or the network, pick a room, and save it
 * as a TVConnected row through TVDao. The row is inserted, or, after a confirm dialog, it replaces
 * a row that has the same name and room. After saving, checkDoneConnect shows a rating dialog or
 * an interstitial ad, and both routes end by opening RemoteActivity and finishing. bindView reads
 * fromIR and isFromRemote from the intent: fromIR chooses where the name and device data come
 * from, and isFromRemote chooses where leaving the screen goes. handleType sets currentRoom, which
 * the Done handler reads.
 */
package com.welnoren.global.remote.roku.ui.screen.connect

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.welnoren.global.remote.roku.data.model.MessageEvent
import com.welnoren.global.remote.roku.ui.screen.dialog.rate.RateDialog
import com.welnoren.global.remote.roku.ui.screen.select_tv.ListTVUtils
import com.welnoren.global.remote.roku.utils.remoteutils.ircontrol.IRCommandsControl
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.welnoren.global.remote.roku.data.db.model.TVConnected
import com.welnoren.global.remote.roku.data.db.model.TVDao
import com.welnoren.global.remote.roku.databinding.ActivitySaveRemoteBinding
import com.welnoren.global.remote.roku.ui.screen.RemoteActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.DialogUtils
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.TVHandleUtils
import com.welnoren.global.remote.roku.utils.TVType
import com.welnoren.global.remote.roku.utils.focus
import com.welnoren.global.remote.roku.utils.setOnSingleAnimClick
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import dagger.hilt.android.AndroidEntryPoint
import com.welnoren.global.remote.roku.base.BaseActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

/**
 * Hilt injects tvDao before the lifecycle callbacks below use it.
 */
@AndroidEntryPoint(BaseActivity::class)
class SaveRemoteActivity : Hilt_SaveRemoteActivity() {

    /**
     * Assigned in initBinding. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySaveRemoteBinding

    /**
     * Filled only when fromIR is false. In IR mode it stays null, so its id and
     * connectedServiceNames are null in what gets saved and tracked.
     */
    private var connectableDevice: ConnectableDevice? = null

    @Inject
    lateinit var tvDao: TVDao
    /**
     * When true, the name comes from the TV_NAME extra and the saved row gets a brand instead of a
     * device id.
     */
    private var fromIR = false
    /**
     * When true, back, the back icon and the rate button open RemoteActivity before finishing;
     * when false, they only finish.
     */
    private var isFromRemote = false
    /**
     * Starts as DEFAULT, which matches txtDefault being marked selected in bindView.
     */
    private var currentRoom: TypeRoom = TypeRoom.DEFAULT
    /**
     * The IR brand from the intent. It stays empty on the network path, where nothing reads it.
     */
    private var tvName = ""

    override fun initData() {
        // Posts the same "connect" event that checkShowAds posts again once the ad is closed or
        // fails.
        EventBus.getDefault().post(MessageEvent("connect"))
    }

    /**
     * Records the TV type under OLD_CONNECTED, then asks for a rating only if the user has not
     * rated and isTier4 is false. Otherwise it goes straight to the ad path. Any exception in here
     * is caught and ignored.
     */
    private fun checkDoneConnect() {
        try {
            SharedPrefsUtil.getInstance().put(Const.OLD_CONNECTED, TVType.getTVType(false))
            if (
                !SharedPrefsUtil.getInstance().getDataBoolean(Const.KEY_RATED) &&
                !SharedPrefsUtil.getInstance().isTier4
            ) {
                // Building and showing the dialog is posted to the UI thread. runOnUiThread runs
                // it at once if the caller is already on that thread.
                runOnUiThread {
                    val dialog = RateDialog(this@SaveRemoteActivity)
                    dialog.setClickButton(object : RateDialog.ButtonClick {
                        override fun clickButtonRate() {
                            try {
                                // Pressing rate skips the ad and the "connect" event. It finishes,
                                // or opens RemoteActivity first when the screen was opened from
                                // the remote.
                                if (!isFromRemote) {
                                    onFinish()
                                } else {
                                    FirebaseTracking.remoteFrom(
                                        "home_new",
                                        if (TVConnectController.getInstance().isIRMode) "ir" else "wifi"
                                    )
                                    gotoActivity(RemoteActivity::class.java)
                                    onFinish()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun clickButtonDismiss() {
                            // Closing the rating dialog without rating takes the same ad path as
                            // users who skip the dialog.
                            checkShowAds("connected")
                        }
                    })
                    dialog.show()
                }
            } else {
                checkShowAds("connected")
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Both outcomes of the interstitial, closed or failed to show, end in dismissAds, so
     * navigation happens whether or not an ad appears. Only the "connected" type posts the event,
     * and that is the only type passed here.
     */
    private fun checkShowAds(type: String) {
        showInterAd(type, object : IKShowAdListener {
            override fun onAdsDismiss() {
                if (type == "connected") {
                    EventBus.getDefault().post(MessageEvent("connect"))
                }
                dismissAds()
            }

            override fun onAdsShowFail(error: IKAdError) {
                if (type == "connected") {
                    EventBus.getDefault().post(MessageEvent("connect"))
                }
                dismissAds()
            }
        })
    }

    /**
     * Unlike the back handling, this always opens RemoteActivity, whatever isFromRemote is. The
     * tracked source is "ir" or "wifi", taken from the controller's current isIRMode.
     */
    private fun dismissAds() {
        try {
            FirebaseTracking.remoteFrom(
                "home_new",
                if (TVConnectController.getInstance().isIRMode) "ir" else "wifi"
            )
            gotoActivity(RemoteActivity::class.java)
            onFinish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same branching as the back icon in bindView, so the system back key and the icon end the
     * same way.
     */
    override fun onBackPressed() {
        if (!isFromRemote) {
            onFinish()
        } else {
            FirebaseTracking.remoteFrom(
                "home_new",
                if (TVConnectController.getInstance().isIRMode) "ir" else "wifi"
            )
            gotoActivity(RemoteActivity::class.java)
            onFinish()
        }
    }

    override fun bindView() {
        FirebaseTracking.trackOnCreate("save_remote_activity")
        // Both extras default to false, so an intent without them is treated as a network
        // connection that was not opened from the remote.
        fromIR = intent.getBooleanExtra("FROM_IR", false)
        isFromRemote = intent.getBooleanExtra("FROM_REMOTE", false)
        if (fromIR) {
            // A missing TV_NAME becomes an empty string, which prefills an empty field that Done
            // will reject.
            tvName = intent.getStringExtra("TV_NAME") ?: ""
            binding.edtRemoteName.setText(tvName)
        } else {
            connectableDevice = TVHandleUtils.connectableDevice
            // On the network path the name shown is the device's friendlyName. If no device is
            // held, the field is set from null.
            binding.edtRemoteName.setText(connectableDevice?.friendlyName)
        }

        // Moves focus into the name field so the user can edit the suggested name straight away.
        binding.edtRemoteName.focus()
        binding.txtDefault.isSelected = true
        binding.imvBack.apply {
            setOnSingleAnimClick {
                if (!isFromRemote) {
                    onFinish()
                } else {
                    FirebaseTracking.remoteFrom(
                        "home_new",
                        if (TVConnectController.getInstance().isIRMode) "ir" else "wifi"
                    )
                    gotoActivity(RemoteActivity::class.java)
                    onFinish()
                }
            }
        }

        binding.btnDelete.apply {
            setOnSingleAnimClick {
                // Clears the name. Done then refuses to save until something non-blank is typed.
                binding.edtRemoteName.setText("")
            }
        }

        binding.txtDefault.apply {
            setOnSingleAnimClick {
                handleType(TypeRoom.DEFAULT)
            }
        }

        binding.txtLivingRoom.apply {
            setOnSingleAnimClick {
                handleType(TypeRoom.LIVING_ROOM)
            }
        }

        binding.txtBedRoom.apply {
            setOnSingleAnimClick {
                handleType(TypeRoom.BED_ROOM)
            }
        }

        binding.txtDinningRoom.apply {
            setOnSingleAnimClick {
                handleType(TypeRoom.DINNING_ROOM)
            }
        }

        binding.txtMediaRoom.apply {
            setOnSingleAnimClick {
                handleType(TypeRoom.MEDIA_ROOM)
            }
        }

        binding.txtOffice.apply {
            setOnSingleAnimClick {
                handleType(TypeRoom.OFFICE)
            }
        }

        binding.btnDone.apply {
            setOnSingleAnimClick {
                // The check trims the text, so a name of only spaces is rejected, but the name
                // that is saved and compared is the untrimmed text.
                if (binding.edtRemoteName.text.toString().trim().isEmpty()) {
                    Toast.makeText(
                        this@SaveRemoteActivity,
                        getString(R.string.text_invalid),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // The second argument is the room label stored as position. For example,
                    // BED_ROOM becomes "bed room" and then "Bed room"; DEFAULT becomes "Default".
                    val listTV: TVConnected = if (fromIR) {
                        TVConnected(
                            binding.edtRemoteName.text.toString(),
                            currentRoom.name.replace("_", " ").lowercase().replaceFirstChar { it.uppercase() },
                            ListTVUtils.getTypeTV(this@SaveRemoteActivity, tvName),
                            null,
                            tvName
                        )
                    } else {
                        TVConnected(
                            binding.edtRemoteName.text.toString(),
                            currentRoom.name.replace("_", " ").lowercase().replaceFirstChar { it.uppercase() },
                            TVType.getTVTypeData(connectableDevice),
                            connectableDevice?.id,
                            null
                        )
                    }

                    // Runs in lifecycleScope, so the database work is cancelled if the activity is
                    // destroyed.
                    lifecycleScope.launch {
                        // first() takes a single snapshot of the stored TVs instead of collecting
                        // further updates.
                        val listTvTemp = tvDao.getAllTV().first()
                        // A row counts as the same only if both the name and the room match, so
                        // the same name in another room is inserted as a new row.
                        val currentTV = listTvTemp.firstOrNull { currentTv ->
                            currentTv.nameDevice == binding.edtRemoteName.text.toString() && currentTv.position == listTV.position
                        }

                        // The controller gets the new name before the insert or replace, whichever
                        // branch follows.
                        TVConnectController.getInstance()
                            .setDeviceName(binding.edtRemoteName.text.toString())

                        if (currentTV == null) {
                            FirebaseTracking.trackSaveDevice(
                                binding.edtRemoteName.text.toString(),
                                if (fromIR) tvName else TVType.getTVType(connectableDevice),
                                connectableDevice?.connectedServiceNames,
                                listTV.position,
                                "save_new"
                            )

                            // A result of -1 is treated as a failed insert: a toast is shown and
                            // the screen stays open.
                            val id = tvDao.insertTV(listTV)
                            if (id != -1L) {
                                // In IR mode the controller is switched to IR and the commands for
                                // the brand are loaded before leaving.
                                if (fromIR) {
                                    TVConnectController.getInstance().isIRMode = true
                                    IRCommandsControl.getInstance(this@SaveRemoteActivity)
                                        .readCommands(tvName)
                                }
                                checkDoneConnect()
                            } else {
                                Toast.makeText(
                                    this@SaveRemoteActivity,
                                    "Connect failed",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        } else {
                            // The replace happens only in the confirm callback, so if the dialog
                            // is closed without confirming, nothing is written.
                            DialogUtils.showDialogReplace(this@SaveRemoteActivity) {
                                lifecycleScope.launch {
                                    // Unlike the insert path, a missing device here is tracked
                                    // with "IR" in place of null service names.
                                    FirebaseTracking.trackSaveDevice(
                                        binding.edtRemoteName.text.toString(),
                                        if (fromIR) tvName else TVType.getTVType(connectableDevice),
                                        connectableDevice?.connectedServiceNames ?: "IR",
                                        currentTV.position,
                                        "replace"
                                    )
                                    // The stored row keeps its id and room. The name comes from
                                    // the field, and the type, device and brand come from listTV.
                                    tvDao.updateTV(
                                        currentTV.id,
                                        binding.edtRemoteName.text.toString(),
                                        currentTV.position,
                                        listTV.type,
                                        listTV.connectableDevice,
                                        listTV.nameBranch
                                    )
                                    // Same IR setup as after an insert, so both ways of saving
                                    // leave the controller in the same mode.
                                    if (fromIR) {
                                        TVConnectController.getInstance().isIRMode = true
                                        IRCommandsControl.getInstance(this@SaveRemoteActivity)
                                            .readCommands(tvName)
                                    }
                                    checkDoneConnect()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets currentRoom and marks exactly one of the six room views as selected. A null type
     * reaches the empty else branch and changes nothing.
     */
    private fun handleType(type: TypeRoom?) {
        when (type) {
            TypeRoom.DEFAULT -> {
                currentRoom = TypeRoom.DEFAULT
                binding.txtDefault.isSelected = true
                binding.txtLivingRoom.isSelected = false
                binding.txtBedRoom.isSelected = false
                binding.txtDinningRoom.isSelected = false
                binding.txtMediaRoom.isSelected = false
                binding.txtOffice.isSelected = false
            }

            TypeRoom.LIVING_ROOM -> {
                currentRoom = TypeRoom.LIVING_ROOM
                binding.txtDefault.isSelected = false
                binding.txtLivingRoom.isSelected = true
                binding.txtBedRoom.isSelected = false
                binding.txtDinningRoom.isSelected = false
                binding.txtMediaRoom.isSelected = false
                binding.txtOffice.isSelected = false
            }

            TypeRoom.BED_ROOM -> {
                currentRoom = TypeRoom.BED_ROOM
                binding.txtDefault.isSelected = false
                binding.txtLivingRoom.isSelected = false
                binding.txtBedRoom.isSelected = true
                binding.txtDinningRoom.isSelected = false
                binding.txtMediaRoom.isSelected = false
                binding.txtOffice.isSelected = false
            }

            TypeRoom.DINNING_ROOM -> {
                currentRoom = TypeRoom.DINNING_ROOM
                binding.txtDefault.isSelected = false
                binding.txtLivingRoom.isSelected = false
                binding.txtBedRoom.isSelected = false
                binding.txtDinningRoom.isSelected = true
                binding.txtMediaRoom.isSelected = false
                binding.txtOffice.isSelected = false
            }

            TypeRoom.MEDIA_ROOM -> {
                currentRoom = TypeRoom.MEDIA_ROOM
                binding.txtDefault.isSelected = false
                binding.txtLivingRoom.isSelected = false
                binding.txtBedRoom.isSelected = false
                binding.txtDinningRoom.isSelected = false
                binding.txtMediaRoom.isSelected = true
                binding.txtOffice.isSelected = false
            }

            TypeRoom.OFFICE -> {
                currentRoom = TypeRoom.OFFICE
                binding.txtDefault.isSelected = false
                binding.txtLivingRoom.isSelected = false
                binding.txtBedRoom.isSelected = false
                binding.txtDinningRoom.isSelected = false
                binding.txtMediaRoom.isSelected = false
                binding.txtOffice.isSelected = true
            }

            else -> {

            }
        }
    }

    override fun initBinding() {
        // Must run before bindView, which reads binding straight away.
        binding = ActivitySaveRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Returns -1 instead of a layout id. The view is set from the inflated binding in initBinding.
     */
    override fun getIdLayout(): Int = -1
}
