/*
 * Shows the language picker as an activity, both on first launch and when opened from settings.
 * getData rebuilds a fixed list of nine languages, moves the device language to the second row and
 * marks the chosen row. Each tap redraws the list, flips the layout direction for Arabic and
 * reloads the ad. The confirm button saves the choice. From settings it restarts at the splash
 * screen; otherwise it applies the locale, shows an interstitial and routes on stored flags. A
 * native ad fills the ad area, with a banner as fallback and the area hidden if both fail.
 */
package com.welnoren.global.remote.roku.ui.screen.language

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.welnoren.global.remote.roku.base.BaseActivity
import com.welnoren.global.remote.roku.base.ContextUtilsLanguage
import com.welnoren.global.remote.roku.ui.screen.dialog.language.ObjectLanguage
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.welnoren.global.remote.roku.databinding.ActivityLanguageBinding
import com.welnoren.global.remote.roku.ui.screen.MainActivity
import com.welnoren.global.remote.roku.ui.screen.SplashRemoteActivity
import com.welnoren.global.remote.roku.ui.screen.intro.IntroActivity
import com.welnoren.global.remote.roku.ui.screen.select_tv.SelectTVActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.UtilApp
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.rokuremote.R
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import java.util.Collections
import java.util.Locale

class LanguageFirstActivity : BaseActivity() {

    /**
     * Starts with an empty list; getData fills it and is called again on every tap.
     */
    lateinit var adapter: LanguageFirstAdapter
    var isFromSetting = false
    /**
     * Stays null until the user taps a row, so saving without a tap falls back to "en".
     */
    var objectLanguage: ObjectLanguage? = null
    lateinit var binding: ActivityLanguageBinding

    override fun initBinding() {
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun bindView() {

    }

    /**
     * Ignores the colour passed in and always uses the intro colour.
     */
    override fun setStatusBar(color: Int) {
        super.setStatusBar(R.color.color_intro)
    }

    override fun initData() {

    }

    override fun getIdLayout(): Int {
        return -1
    }


    /**
     * When opened from settings, the normal back stack is used; on the first-run flow there is no
     * earlier screen, so back goes forward to the intro and closes this one.
     */
    override fun onBackPressed() {
        if (isFromSetting) super.onBackPressed()
        else {
            gotoActivity(IntroActivity::class.java)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracking runs before super.onCreate. binding is only assigned in initBinding, so every
        // line below relies on it having been set by the time super.onCreate returns.
        FirebaseTracking.trackOnCreate("language_first")
        super.onCreate(savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        adapter = LanguageFirstAdapter(arrayListOf())
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        // pos is the row index in the reordered list, and getData rebuilds that same order, so the
        // same row is marked again. getData also overwrites the label set here with the word for
        // "language" in the chosen locale.
        adapter.setListener { pos, objectLanguage ->
            this.objectLanguage = objectLanguage
            binding.txtLanguage.text = objectLanguage.name
            getData(pos)
            // Right-to-left is chosen by matching the Arabic icon, not the key.
            if (objectLanguage.icon == R.drawable.ic_language_ar) {
                binding.root.layoutDirection = View.LAYOUT_DIRECTION_RTL
            } else binding.root.layoutDirection = View.LAYOUT_DIRECTION_LTR
            recallAds()
        }
        isFromSetting = intent.getBooleanExtra(Const.IS_FROM_SETTING, false)
        if (isFromSetting) {
            binding.icBack.visibility = View.VISIBLE
            binding.icBack.setOnClickListener { onBackPressed() }
        }
        setUpAds()
        getData(0)
        // Pulses the confirm button between 90% and 110% size. With REVERSE and 700 ms, one
        // grow-and-shrink cycle takes 1.4 s and repeats until the view is gone.
        val valueAnimator = ValueAnimator.ofFloat(0.9f, 1.1f)
        valueAnimator.duration = 700L
        valueAnimator.addUpdateListener { animation ->
            binding.tvOke.scaleX = animation.animatedValue as Float
            binding.tvOke.scaleY = animation.animatedValue as Float
        }
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.repeatMode = ValueAnimator.REVERSE
        valueAnimator.start()
        binding.tvOke.setOnClickListener {
            setLanguage()
        }
    }

    fun setLanguage() {
        // The settings path only stores the key and restarts from the splash screen. The first-run
        // path also applies the locale to this context straight away before continuing.
        if (isFromSetting) {
            val language = objectLanguage?.key ?: "en"
            SharedPrefsUtil.getInstance().put(Const.KEY_LANGUAGE_SAVE, language)
            gotoActivity(SplashRemoteActivity::class.java)
            finish()
        } else {
            val language = objectLanguage?.key ?: "en"
            ContextUtilsLanguage.updateLocale(this, language)
            SharedPrefsUtil.getInstance().put(Const.KEY_LANGUAGE_SAVE, language)
            goToIntro()
        }
    }



    var nativeMedium = false



    /**
     * The "native_medium_onboard" flag picks the v2 ad and shimmer layouts. The same choice is
     * reused by the banner fallback.
     */
    fun setUpAds() {
        preloadNative("native_intro")
        nativeMedium =
            SharedPrefsUtil.getInstance().getDataBoolean("native_medium_onboard")
        UtilApp.handleNativeAds(
            this,
            binding.adsView,
            if (nativeMedium) R.layout.layout_custom_admob_v2 else R.layout.layout_custom_admob,
            if (nativeMedium) R.layout.shimmer_loading_admob_v2 else R.layout.shimmer_loading_admob,
            "native_language",
            object : IKShowWidgetAdListener {
                // If the native ad cannot be shown, the same view tries the banner placement
                // instead.
                override fun onAdShowFail(error: IKAdError) {
                    setUpAdsFail()
                }

                override fun onAdShowed() {
                }

            }
        )
    }

    fun setUpAdsFail() {
        UtilApp.handleNativeAds(
            this,
            binding.adsView,
            if (nativeMedium) R.layout.layout_custom_admob_v2 else R.layout.layout_custom_admob,
            if (nativeMedium) R.layout.shimmer_loading_admob_v2 else R.layout.shimmer_loading_admob,
            "banner_language",
            object : IKShowWidgetAdListener {
                // If the banner also fails, the ad area is hidden entirely.
                override fun onAdShowFail(error: IKAdError) {
                    binding.adsView.gone()
                }

                override fun onAdShowed() {
                }

            }
        )
    }

    /**
     * Reloads only an ad that has already loaded, so a tap during the first load does not start a
     * second request.
     */
    fun recallAds() {
        if (binding.adsView.isAdLoaded) {
            binding.adsView.reCallLoadAd(null)
        }
    }


    /**
     * Builds a new list on each call, so any earlier isSelected flags are dropped.
     */
    fun getData(pos: Int) {
        val objectLanguages = arrayListOf<ObjectLanguage>()
        objectLanguages.add(
            ObjectLanguage(
                getString(R.string.lag_english),
                "en",
                R.drawable.ic_language_en
            )
        )
        objectLanguages.add(
            ObjectLanguage(
                getString(R.string.lag_portuguese),
                "pt",
                R.drawable.ic_language_pt
            )
        )
        objectLanguages.add(
            ObjectLanguage(
                getString(R.string.lag_spanish),
                "es",
                R.drawable.ic_language_es
            )
        )
        objectLanguages.add(
            ObjectLanguage(
                getString(R.string.lag_german),
                "de",
                R.drawable.ic_language_de
            )
        )
        objectLanguages.add(
            ObjectLanguage(
                getString(R.string.lag_french),
                "fr",
                R.drawable.ic_language_fr
            )
        )
        objectLanguages.add(
            ObjectLanguage(
                getString(R.string.lag_italy),
                "it",
                R.drawable.ic_language_it
            )
        )
        objectLanguages.add(
            ObjectLanguage(
                getString(R.string.lag_hindi),
                "hi",
                R.drawable.ic_language_in
            )
        )
        objectLanguages.add(
            ObjectLanguage(
                getString(R.string.lag_indonesian),
                "in",
                R.drawable.ic_language_id
            )
        )
        objectLanguages.add(
            ObjectLanguage(
                getString(R.string.lag_arabic),
                "ar",
                R.drawable.ic_language_ar
            )
        )

        // Move the device's language to the second position
        val defLang = Locale.getDefault().language
        // Swaps the device language into index 1. For example, with a German device, "de" at index
        // 3 is swapped with "pt", giving en, de, es, pt. With an English device, "en" and "pt"
        // trade places, so Portuguese comes first. The swap only replaces elements, so the
        // iteration is not disturbed.
        objectLanguages.forEachIndexed { index, objectLanguage ->
            if (objectLanguage.key == defLang) {
                Collections.swap(objectLanguages, 1, index)
            }
        }

        // Marks at most one row, and none if pos is past the last index. The label is shown in
        // that row's own language.
        objectLanguages.forEachIndexed { index, objectLanguage ->
            if (pos == index) {
                objectLanguages[index].isSelected = true
                binding.txtLanguage.text =
                    getStringFromResLocale(objectLanguages[index].key, R.string.language)
            }
        }
        adapter.setData(objectLanguages)
        // Keeps the chosen row on screen after the list is replaced.
        binding.recyclerView.scrollToPosition(pos)
    }

    /**
     * Copies the current configuration, sets the requested locale and reads the string from a
     * context built on it. For example, "fr" returns the French text of resId. If that context is
     * null, the string comes from the activity's own locale.
     */
    fun getStringFromResLocale(langCode: String, resId: Int): String {
        val configuration = Configuration(resources?.configuration)
        configuration.setLocale(Locale(langCode))
        val localizedContext: Context? = createConfigurationContext(configuration)
        return localizedContext?.resources?.getString(resId) ?: getString(resId)
    }


    /**
     * Both the dismiss and the show-failure callbacks move on, so the flow continues whether or
     * not the interstitial appears.
     */
    fun goToIntro() {
        showInterAd("language", object : IKShowAdListener {
            override fun onAdsDismiss() {
                nextScreen()
            }

            override fun onAdsShowFail(error: IKAdError) {
                nextScreen()
            }

        })
    }

    fun nextScreen() {
        // On first open, loopIntroLanguage decides between the intro and the main screen. Later,
        // the intro config comes first, then the select-device flag decides between main and TV
        // selection.
        if (SharedPrefsUtil.getInstance().firstOpen) {
            if (SharedPrefsUtil.getInstance().loopIntroLanguage) gotoActivity(IntroActivity::class.java)
            else gotoActivity(MainActivity::class.java)
        } else {
            if (SharedPrefsUtil.getInstance().enableIntroConfig) gotoActivity(IntroActivity::class.java)
            else if (SharedPrefsUtil.getInstance().disableSelectDevice) gotoActivity(MainActivity::class.java)
            else gotoActivity(SelectTVActivity::class.java)
        }
        // Closes the picker after any route, so back will not return to it.
        finish()

    }
}
