/*
 * Shows a searchable list of TV brands from ListTVUtils, lets the user tick one and continues to
 * ConnectActivity with it. mCurrentList holds the full list and every tick flag. The adapter's
 * click callback and the debounced search watcher both filter it by the search text and submit the
 * result, so ticks survive filtering. Done saves the first ticked brand name in preferences, while
 * Back or Done with no tick return to MainActivity. When isTier4 is set, navigation waits for an
 * interstitial, and a native ad falls back to a banner placement before hiding.
 */
package com.welnoren.global.remote.roku.ui.screen.select_tv

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.welnoren.global.remote.roku.base.BaseActivity
import com.welnoren.global.remote.roku.ui.screen.select_tv.ListTVUtils
import com.welnoren.global.remote.roku.ui.screen.select_tv.SelectTVAdapter
import com.welnoren.global.remote.roku.ui.screen.select_tv.TVItemDTO
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.welnoren.global.remote.roku.databinding.ActivitySelectTvBinding
import com.welnoren.global.remote.roku.ui.screen.MainActivity
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.UtilApp
import com.welnoren.global.remote.roku.utils.focusAndShowKeyboard
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.setOnSingleAnimClick
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

class SelectTVActivity : BaseActivity() {

    lateinit var binding: ActivitySelectTvBinding
    lateinit var mCurrentList: MutableList<TVItemDTO>

    /**
     * Built lazily on first use. The click callback rewrites every tick flag and then resubmits
     * the list, reapplying the current search text so a filtered view stays filtered after a tap.
     */
    val selectTVAdapter: SelectTVAdapter by lazy {
        SelectTVAdapter { tvItem ->
            for (i in mCurrentList.indices) {
                // Matches by icon, not by identity. Clicking an item with icon X ticks every item
                // whose icon equals X and unticks all others, so selection is single-choice only
                // while icons are unique.
                mCurrentList[i].isTick = mCurrentList[i].tvItem.icon == tvItem.tvItem.icon
            }

            if (binding.edtSearch.text.toString().isNotEmpty()) {
                // dang search
                val filteredList = mCurrentList.filter { item ->
                    item.tvItem.name.lowercase(Locale.ROOT)
                        .contains(binding.edtSearch.text.toString().trim().lowercase(Locale.ROOT))
                }

                selectTVAdapter.submitList(filteredList.toMutableList())
            } else {
                selectTVAdapter.submitList(mCurrentList)
            }
        }
    }

    companion object {
    }

    /**
     * Logs "none" as the chosen brand, then opens MainActivity and finishes. With isTier4 this
     * happens only after the interstitial closes or fails.
     */
    override fun onBackPressed() {
        FirebaseTracking.selectBranchTV("none")
        if (SharedPrefsUtil.getInstance().isTier4) {
            showInter {
                gotoActivity(MainActivity::class.java)
                finish()
            }
        } else {
            gotoActivity(MainActivity::class.java)
            finish()
        }
    }

    override fun initData() {
        // Every brand starts unticked.
        mCurrentList = ListTVUtils.getListTV(this).map { TVItemDTO(it, false) }.toMutableList()

        selectTVAdapter.submitList(mCurrentList)

        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let { text ->
                    searchJob?.cancel()
                    // The previous job is cancelled first, so only the last edit within 200 ms
                    // filters. Typing "sa" quickly drops the job for "s".
                    searchJob = lifecycleScope.launch {
                        delay(200) // debounce
                        // The emptiness check uses the untrimmed text. Spaces only trim to "",
                        // which every name contains, so the full list is shown.
                        if (text.isNotEmpty()) {
                            val filteredList = mCurrentList.filter { tvItem ->
                                tvItem.tvItem.name.lowercase(Locale.ROOT).contains(
                                    text.trim().toString().lowercase(Locale.ROOT)
                                )
                            }
                            selectTVAdapter.submitList(filteredList.toMutableList())
                        } else {
                            selectTVAdapter.submitList(mCurrentList)
                        }
                    }
                }
            }
        })
    }

    override fun setStatusBar(statusBarColor: Int) {
        // Ignores the passed colour and always uses color_intro.
        super.setStatusBar(R.color.color_intro)
    }

    override fun bindView() {
        FirebaseTracking.trackOnCreate("select_tv_activity")
        binding.rcvTv.adapter = selectTVAdapter

        binding.edtSearch.setOnClickListener {
            // Touch-mode focus is enabled before focusAndShowKeyboard requests focus.
            binding.edtSearch.isFocusableInTouchMode = true
            binding.edtSearch.focusAndShowKeyboard()
        }

        binding.btnDone.setOnSingleAnimClick {
            // Reads ticks from the full list, not the adapter's filtered one, so a tick hidden by
            // the search still counts. Only the first ticked item is used.
            val listTv = mCurrentList.filter { it.isTick }
            if (listTv.isEmpty()) {
                // With nothing ticked, Done acts like the back button.
                binding.imvBack.performClick()
            } else {
                FirebaseTracking.selectBranchTV(listTv.first().tvItem.name)
                FirebaseTracking.connectFrom("select_tv_activity")
                SharedPrefsUtil.getInstance()
                    .put(Const.KEY_SAVE_FAVORITE_TV, listTv.first().tvItem.name)
                if (SharedPrefsUtil.getInstance().isTier4) {
                    showInter {
                        startActivity(Intent(this, ConnectActivity::class.java).apply {
                            putExtra("from_select", true)
                        })
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        finish()
                    }
                } else {
                    startActivity(Intent(this, ConnectActivity::class.java).apply {
                        putExtra("from_select", true)
                    })
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    finish()
                }
            }
        }

        binding.imvBack.setOnSingleAnimClick { onBackPressed() }

        if (SharedPrefsUtil.getInstance().isTier4) {
            setUpAds()
        }
    }


    /**
     * Runs the callback whether the ad fails to show or is dismissed, so navigation continues in
     * both cases.
     */
    fun showInter(callback: () -> Unit) {
        showInterAd("select_tv", object : IKShowAdListener {
            override fun onAdsShowFail(error: IKAdError) {
                callback()
            }

            override fun onAdsDismiss() {
                callback()
            }
        })
    }

    override fun getIdLayout(): Int {
        // Returns no layout id because the content view is set from the binding in initBinding.
        return -1
    }

    override fun initBinding() {
        binding = ActivitySelectTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        // Cancels a pending debounced search before the activity is torn down.
        searchJob?.cancel()
        super.onDestroy()
    }

    /**
     * Holds only the most recent debounced search coroutine.
     */
    var searchJob: Job? = null

    /**
     * Preloads the "main" native placement and shows the ads view. It then tries
     * "native_select_tv" and calls setUpAdsFail if that fails.
     */
    fun setUpAds() {
        preloadNative("main")
        binding.adsView.visible()
        UtilApp.handleNativeAds(
            this, binding.adsView,
            R.layout.layout_custom_admob_v2,
            R.layout.shimmer_loading_admob_v2,
            "native_select_tv",
            object : IKShowWidgetAdListener {
                override fun onAdShowFail(error: IKAdError) {
                    setUpAdsFail()
                }

                override fun onAdShowed() {}
            }
        )
    }

    /**
     * Retries the same view and layouts with "banner_select_tv". If that also fails, the ads view
     * is hidden.
     */
    fun setUpAdsFail() {
        UtilApp.handleNativeAds(
            this, binding.adsView,
            R.layout.layout_custom_admob_v2,
            R.layout.shimmer_loading_admob_v2,
            "banner_select_tv",
            object : IKShowWidgetAdListener {
                override fun onAdShowFail(error: IKAdError) {
                    binding.adsView.gone()
                }

                override fun onAdShowed() {}
            })
    }
}
