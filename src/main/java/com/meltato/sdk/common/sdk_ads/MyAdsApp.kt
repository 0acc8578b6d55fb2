/*
 * Keeps one process-wide holder of the Application and a weak reference to the most recently
 * created or resumed activity. start builds the holder, opens BaseAdsPreferences and registers the
 * holder for activity callbacks; any later start call returns at once. getApplication and context
 * read the lateinit instance, so they throw if start has not run yet.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import com.meltato.sdk.common.sdk_ads.utils.BaseAdsPreferences
import java.lang.ref.WeakReference

/**
 * The ads SDK's process state: the application and the activity in front. The app's Application
 * calls start once in onCreate, which opens the SDK's preferences; from then on it follows the
 * activities.
 */
class MyAdsApp private constructor(private val application: Application) :
    Application.ActivityLifecycleCallbacks {
    /**
     * Weak, so an activity the system finishes is not kept in memory; get() can return null
     * afterwards.
     */
    var mCurrentActivity: WeakReference<Activity>? = null
    val mDeviceModel: String = "${Build.MANUFACTURER} ${Build.MODEL}"

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        mCurrentActivity = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        mCurrentActivity = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit

    companion object {
        lateinit var instance: MyAdsApp
            private set

        @JvmStatic
        fun start(application: Application) {
            // Makes repeated start calls no-ops, so preferences are opened and the callbacks
            // registered only once.
            if (::instance.isInitialized) return
            instance = MyAdsApp(application)
            BaseAdsPreferences.init(application)
            application.registerActivityLifecycleCallbacks(instance)
        }

        @JvmStatic
        fun getApplication(): Application = instance.application

        @JvmStatic
        fun context(): Context = instance.application
    }
}
