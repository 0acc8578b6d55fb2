/*
 * Wraps Play Core's in-app update API for one activity. checkAvailable asynchronously reports
 * whether an immediate update is both available and allowed. updateApp either fetches the update
 * info again and starts the immediate update flow, or, when not asked to, sends the user to the
 * app's Play Store page.
 */
package com.welnoren.global.remote.roku.utils

import android.app.Activity
import com.welnoren.global.remote.roku.ui.screen.dialog.rate.UtilsRateApp
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class UpdateAppImmediateHelper(var activity: Activity) {

    /**
     * Created once from the constructor's activity; reassigning activity later does not change
     * this manager.
     */
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)

    /**
     * response runs only from the success listener; if the info task fails, it is never called.
     */
    fun checkAvailable(response: (Boolean) -> Unit) {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if ((appUpdateInfo.updateAvailability()
                        == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
            ) {
                response.invoke(true)
            } else {
                response.invoke(false)
            }

        }
    }

    /**
     * Only true starts the in-app flow; false and null both open the Play Store.
     */
    fun updateApp(isChecked: Boolean?) {
        if (isChecked == true) {
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            // Checks that the platform will allow the specified type of update.
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if ((appUpdateInfo.updateAvailability()
                            == UpdateAvailability.UPDATE_AVAILABLE
                            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                ) {
                    TrackingUtils.trackUpdateApp("start")

                    // Request the update.
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        activity,
                        688
                    )
                } else {
                    TrackingUtils.trackUpdateApp("error")
                }
            }
        } else {
            UtilsRateApp.goToGooglePlay(activity, activity.packageName)
        }
    }

    companion object
}
