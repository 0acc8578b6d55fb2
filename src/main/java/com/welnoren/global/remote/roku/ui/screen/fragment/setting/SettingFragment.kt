/*
 * Builds the settings screen from a view binding and shows the Wi-Fi state, the premium status,
 * the saved language and the haptic preference. Each row tap goes to a system screen, an in-app
 * activity, a dialog or a device command. initView registers a broadcast receiver that rewrites
 * the Wi-Fi label when the network state changes, and onDestroy unregisters it, so the two must
 * stay paired. Most rows route through the single onClick, which dispatches on view id. The
 * find-remote row leads either to the premium flow or to a keypress, which goes from
 * performKeypress to performRequest and runs on an IO thread.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.setting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welnoren.global.remote.roku.base.BaseFragment
import com.welnoren.global.remote.roku.ui.screen.dialog.rate.RateDialog
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils
import com.jaku.core.JakuRequest
import com.jaku.core.KeypressKeyValues
import com.jaku.request.KeypressRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.welnoren.global.remote.roku.databinding.ActivitySettingBinding
import com.welnoren.global.remote.roku.ui.screen.fragment.setting.FeedbackActivity
import com.welnoren.global.remote.roku.ui.screen.howty.FAQsActivity
import com.welnoren.global.remote.roku.ui.screen.howty.HowToYouActivity
import com.welnoren.global.remote.roku.ui.screen.language.LanguageFirstActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.LanguageUtils
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.SharefUtils
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import com.connectsdk.util.CommandHelper
import com.connectsdk.util.RokuRequestTypes
import com.connectsdk.util.RxRequestTask

/**
 * The fragment is the click listener for every row wired in initView; only the vibrate toggle uses
 * its own lambda.
 */
class SettingFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView; the receiver and every click handler read it, so none of them may
     * run before the view exists.
     */
    lateinit var binding: ActivitySettingBinding

    // Plain field so it does not clash with Fragment.isResumed()
    @JvmField
    var isResumed = false
    /**
     * The view does not come from this id: onCreateView below builds it from the binding.
     */
    override fun getIdLayout(): Int {
        return -1
    }

    override fun initData() {

    }

    /**
     * The label reads connected only for a network-state broadcast whose NetworkInfo state is
     * CONNECTED; for example, a CONNECTING or DISCONNECTED state, or any other action, shows the
     * no-Wi-Fi text.
     */
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION == intent.action) {
                val info = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)!!
                if (info.state == NetworkInfo.State.CONNECTED) {
                    binding.tvSettingFrWifi.text = getText(R.string.connected)
                } else {
                    binding.tvSettingFrWifi.text = getText(R.string.no_wifi)
                }
            } else {
                binding.tvSettingFrWifi.text = getText(R.string.no_wifi)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, so the inflater and
        // container passed in are not used.
        binding = ActivitySettingBinding.inflate(
            layoutInflater
        )
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        isResumed = true
        // Runs the same payment check as initView again on each resume; it only ever shows the
        // member row and hides the premium icon, and never reverts them.
        if (IapUtils.isPayment()) {
            binding.viewHeader.imvPremium.visibility = View.GONE
            binding.llMemberVip.visibility = View.VISIBLE
        }
    }

    fun registerReceiverWifi() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        // With a null context nothing is registered, and the unregister in onDestroy then throws
        // and is caught there.
        context?.registerReceiver(receiver, intentFilter)
    }

    override fun initView() {
        // Registered first, so the Wi-Fi label is driven by the receiver rather than set here.
        registerReceiverWifi()
        binding.tvSettingFrVersion.text = "282"
        val lang = SharedPrefsUtil.getInstance().keyLanguage
        val langText = LanguageUtils.checkLanguage(context, lang)
        binding.tvSettingFrLanguage.text = langText
        binding.viewHeader.imvMenu.visibility = View.GONE
        binding.viewHeader.imvArrow.visibility = View.GONE
        binding.viewHeader.tvTitle.text = getText(R.string.title_setting)
        if (IapUtils.isPayment()) {
            binding.viewHeader.imvPremium.visibility = View.GONE
            binding.llMemberVip.visibility = View.VISIBLE
        }
        // The toggle's selected state mirrors the stored haptic preference on every view creation.
        val isUsedhapfeed = SharefUtils.getInstance(context).hapticFeedBack
        binding.tbVibrate.isSelected = isUsedhapfeed
        val isRated = SharedPrefsUtil.getInstance().getDataBoolean(Const.KEY_RATED)
        // Once the rated flag is stored, the rate row stays hidden.
        if (isRated) {
            binding.rlSettingFrRate.visibility = View.GONE
        }
        // Flips the selection and saves the new value, keeping the view and the preference equal:
        // tapping a selected toggle unselects it and saves false.
        binding.tbVibrate.setOnClickListener { view ->
            val selected = view!!.isSelected
            view.isSelected = !selected
            SharefUtils.getInstance(context).setHapticFeedBack(!selected)
        }
        // The header animation starts only while the fragment is attached to an activity.
        activity?.let { loadAnimationPre(binding.viewHeader.shine, binding.viewHeader.cardVip, it, true) }
        binding.rlSettingFrVibrate.setOnClickListener(this)
        binding.rlSettingFrWifi.setOnClickListener(this)
        binding.tvSettingFrWifi.setOnClickListener(this)
        binding.llFindRemote.setOnClickListener(this)
        binding.rlSettingFrLanguage.setOnClickListener(this)
        binding.tvSettingFrLanguage.setOnClickListener(this)
        binding.rlSettingFrUse.setOnClickListener(this)
        binding.rlSettingFrRate.setOnClickListener(this)
        binding.rlSettingFrFeedback.setOnClickListener(this)
        binding.rlSettingFrPolicy.setOnClickListener(this)
        binding.rlSettingFrVersion.setOnClickListener(this)
        binding.rlSettingFrShare.setOnClickListener(this)
        binding.viewHeader.imvBack.setOnClickListener(this)
        binding.viewHeader.imvPremium.setOnClickListener(this)
        binding.rlFaqsCast.setOnClickListener(this)
        binding.rlFaqsConnect.setOnClickListener(this)
        binding.rlFaqsRemote.setOnClickListener(this)
    }

    fun performKeypress(values: KeypressKeyValues) {
        // The device URL comes from CommandHelper, and the key's value becomes the keypress
        // payload; the request is wrapped with a null second argument.
        val deviceURL = CommandHelper.getDeviceURL(context)
        val keypressRequest = KeypressRequest(deviceURL, values.value)
        performRequest(JakuRequest(keypressRequest, null), RokuRequestTypes.keypress)
    }

    fun performRequest(request: JakuRequest, types: RokuRequestTypes) {
        // The request task runs as a callable on the IO scheduler, and its result is observed on
        // the main thread. The empty subscriber drops the result, and the subscription is not
        // kept.
        Observable.fromCallable(RxRequestTask(context, request, types))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { }
    }

    override fun onClick(v: View) {
        // Ids without a branch here, including rlSettingFrVibrate, do nothing when tapped.
        when (v.id) {
            R.id.rlSettingFrWifi -> {
                // startActivity throws ActivityNotFoundException when no app handles the intent,
                // so the failure is caught and logged.
                try {
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The share text embeds this app's package name in a store link, and a chooser lets
            // the user pick the target app.
            R.id.rlSettingFrShare -> try {
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, R.string.app_name)
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=${context?.packageName}\n\n"
                )
                startActivity(Intent.createChooser(sendIntent, "Choose one"))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            R.id.rlSettingFrPolicy -> {
                val policy = Uri.parse("https://app-policy.example/policy.html")
                val intent = Intent(Intent.ACTION_VIEW, policy)
                startActivity(intent)
            }
            R.id.rlSettingFrRate -> {
                // RateDialog needs a non-null context, so the tap is ignored when the fragment is
                // detached.
                if (context == null) {
                    return
                }
                RateDialog(
                    context!!
                ).show()
            }
            R.id.rlSettingFrFeedback -> {
                gotoActivity(FeedbackActivity::class.java)
            }
            R.id.rlSettingFrUse -> startActivity(
                Intent(
                    context,
                    FAQsActivity::class.java
                )
            )
            R.id.rlSettingFrLanguage -> {
                val intent = Intent(context, LanguageFirstActivity::class.java)
                intent.putExtra(Const.IS_FROM_SETTING, true)
                startActivity(intent)
            }
            // All three FAQ rows open HowToYouActivity and differ only in the integer passed to
            // start.
            R.id.rlFaqsCast -> HowToYouActivity.start(activity, 2)
            R.id.rlFaqsConnect -> HowToYouActivity.start(activity, 0)
            R.id.rlFaqsRemote -> HowToYouActivity.start(activity, 1)
            R.id.imvPremium -> {
                gotoPremiumF()
            }
            R.id.llFindRemote -> {
                // A keypress is sent if the user has paid or the controller's reward flag is set.
                // Only an unpaid user without the reward is sent to the premium flow instead.
                if (!IapUtils.isPayment() && !TVConnectController.getInstance().isRewardRemote) {
                    gotoPremiumF()
                } else {
                    performKeypress(KeypressKeyValues.FIND_REMOTE)
                }
            }
        }
    }

    /**
     * Hands the base class's premium navigation a fixed label that names this screen as the
     * source.
     */
    fun gotoPremiumF() {
        gotoPremium("screen_setting")
    }

    override fun onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so the failure is caught and teardown still reaches super.onDestroy.
        try {
            context?.unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }
}
