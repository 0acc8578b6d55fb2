/*
 * Shows a screen over the keyguard for a pushed notification, waking the screen and showing a
 * clock and date. setupContent logs a "showed" event, reads flags from the intent and wires three
 * click areas. Each click either finishes or opens a target screen: requestUnlock asks for
 * keyguard dismissal first, while startTargetActivity opens it directly. The target class, feature
 * and unlock flag are local variables captured by the listeners and filled in later by a
 * coroutine. A click before that coroutine finishes therefore uses a null class, an empty feature
 * and no unlock.
 */
package com.dortalor.android.sdk.activity

import android.app.KeyguardManager
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextClock
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.sdk.ik_sdk.activity.LockScreenDismissCallback
import com.dortalor.sdk.ik_sdk.activity.loadLockScreenTarget
import com.dortalor.sdk.ik_sdk.tracking.EventLogger
import com.dortalor.sdk.ik_sdk.tracking.EventTracker
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch

class IkmASideLock : AppCompatActivity() {

    /**
     * Empty when the extra is missing; sent with every log event and added to the target intent.
     */
    var notifySendId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These flags let the window show over the keyguard and turn the screen on and keep it on.
        @Suppress("DEPRECATION")
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
        )
        window.statusBarColor = Color.TRANSPARENT
        setContentView(com.dortalor.android.sdk.R.layout.ikm_at_nf_lock)
        setupContent()
    }

    fun setupContent() {
        var targetClass: Class<*>? = null
        notifySendId = intent.getStringExtra("notify_send_id") ?: ""
        EventLogger.logEvent(
            "ik_feature_fcm_track",
            false,
            "action" to "track_mid",
            "status" to "showed",
            "notify_send_id" to notifySendId
        )
        runCatching {
            // The !! calls throw if a view is missing; runCatching then skips the rest of the
            // clock and date setup.
            findViewById<TextClock>(com.dortalor.android.sdk.R.id.textClock)!!.format12Hour = null
            val sdf = SimpleDateFormat("EEE, MMMM d")
            findViewById<TextView>(com.dortalor.android.sdk.R.id.tvDateTime)!!.text = sdf.format(Date())
        }
        val ikFFun = SDKDataHolder.FFun
        // The same isEnableTrans value decides both whether this container is visible and whether
        // a full-screen click does anything.
        val featureRequestUnlock = intent.getStringExtra(ikFFun.transContainerKey())
        val isEnableTrans = ikFFun.isFiltered(featureRequestUnlock, true)
        findViewById<View>(com.dortalor.android.sdk.R.id.ikAsTransContainer)?.visibility =
            if (isEnableTrans) View.VISIBLE else View.GONE
        // Captured by the click listeners below and overwritten by the coroutine once the target
        // is resolved.
        var requireUnlock = false
        var targetFeature = ""
        lifecycleScope.launch {
            // Resolves the screen, feature and unlock requirement used by the click handlers
            loadLockScreenTarget(this@IkmASideLock) { activityClass, feature, unlockFirst ->
                targetClass = activityClass
                targetFeature = feature
                requireUnlock = unlockFirst
            }
        }
        // If reading or filtering the extra throws, this becomes true, so the close button just
        // finishes.
        val isClickClose = runCatching {
            ikFFun.isFiltered(intent.getStringExtra(ikFFun.closeActionKey()), true)
        }.getOrNull() ?: true
        findViewById<View>(com.dortalor.android.sdk.R.id.ikAsContainerContent)
            ?.setOnClickListener {
                onContentClick(requireUnlock, this@IkmASideLock, targetClass, targetFeature, it)
            }
        findViewById<View>(com.dortalor.android.sdk.R.id.ikAsClose)
            ?.setOnClickListener {
                onCloseClick(isClickClose, this@IkmASideLock, requireUnlock, targetClass, targetFeature, it)
            }
        findViewById<View>(com.dortalor.android.sdk.R.id.ikAsFullScreenContainer)
            ?.setOnClickListener {
                onFullScreenClick(isEnableTrans, requireUnlock, this@IkmASideLock, targetClass, targetFeature, it)
            }
    }

    /**
     * Logs "click_wait_unlock". If the keyguard is locked, on API 26 and up it asks the system to
     * dismiss it and passes the target to LockScreenDismissCallback; below API 26 a locked
     * keyguard leads to nothing. If the keyguard is not locked, or any step throws, it opens the
     * target directly.
     */
    fun requestUnlock(targetClass: Class<*>?, targetFeature: String) {
        runCatching {
            EventLogger.logEvent(
                "ik_feature_fcm_track",
                false,
                "action" to "track_mid",
                "status" to "click_wait_unlock",
                "notify_send_id" to notifySendId
            )
        }
        runCatching {
            val km = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            if (km.isKeyguardLocked) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    km.requestDismissKeyguard(this, LockScreenDismissCallback(this, targetClass, targetFeature))
                }
            } else {
                launchTargetFromLock(this, targetClass, targetFeature)
            }
        }.onFailure {
            launchTargetFromLock(this, targetClass, targetFeature)
        }
    }

    /**
     * Opens the target in a new task with CLEAR_TOP and logs "clicked". It then asks to dismiss
     * the keyguard with no callback and finishes. If building or starting the intent fails,
     * onFailure still finishes without logging.
     */
    fun startTargetActivity(targetClass: Class<*>?, targetFeature: String) {
        runCatching {
            val intent = Intent(this, targetClass).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("ik_hp_ntf_from", "ik_feature_fcm")
                putExtra("ik_sdk_action", "ik_sdk_action")
                putExtra("ik_notify_feature", targetFeature)
                putExtra("notify_send_id", notifySendId)
            }
            startActivity(intent)
            EventLogger.logEvent(
                "ik_feature_fcm_track",
                false,
                "action" to "track_mid",
                "status" to "clicked",
                "notify_send_id" to notifySendId
            )
            // Runs after startActivity, so the target is already launched even if dismissing the
            // keyguard fails.
            runCatching {
                val km = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
                if (km.isKeyguardLocked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    km.requestDismissKeyguard(this@IkmASideLock, null)
                }
            }
            finish()
        }.onFailure {
            finish()
        }
    }

    companion object {
        private fun onContentClick(
            requireUnlock: Boolean,
            ikAS: IkmASideLock,
            targetClass: Class<*>?,
            targetFeature: String,
            view: View?,
        ) {
            // The content area always opens the target, through an unlock first when required.
            if (requireUnlock) {
                ikAS.requestUnlock(targetClass, targetFeature)
            } else {
                ikAS.startTargetActivity(targetClass, targetFeature)
            }
        }

        private fun onCloseClick(
            isClickClose: Boolean,
            ikAS: IkmASideLock,
            requireUnlock: Boolean,
            targetClass: Class<*>?,
            targetFeature: String,
            view: View?,
        ) {
            // When isClickClose is false, the close button acts like a content click.
            if (isClickClose) {
                ikAS.finish()
            } else {
                if (requireUnlock) {
                    ikAS.requestUnlock(targetClass, targetFeature)
                } else {
                    ikAS.startTargetActivity(targetClass, targetFeature)
                }
            }
        }

        private fun onFullScreenClick(
            isEnableTrans: Boolean,
            requireUnlock: Boolean,
            ikAS: IkmASideLock,
            targetClass: Class<*>?,
            targetFeature: String,
            view: View?,
        ) {
            // Matches the container's visibility: with isEnableTrans false, the click does
            // nothing.
            if (isEnableTrans) {
                if (requireUnlock) {
                    ikAS.requestUnlock(targetClass, targetFeature)
                } else {
                    ikAS.startTargetActivity(targetClass, targetFeature)
                }
            }
        }

        /**
         * Builds the same intent as startTargetActivity but logs through EventTracker and does not
         * ask for keyguard dismissal. finish runs only after a successful start, so a failure
         * leaves this screen open.
         */
        fun launchTargetFromLock(
            ikAS: IkmASideLock,
            targetClass: Class<*>?,
            targetFeature: String,
        ) {
            runCatching {
                val intent = Intent(ikAS, targetClass).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra("ik_hp_ntf_from", "ik_feature_fcm")
                    putExtra("ik_sdk_action", "ik_sdk_action")
                    putExtra("ik_notify_feature", targetFeature)
                    putExtra("notify_send_id", ikAS.notifySendId)
                }
                ikAS.startActivity(intent)
                EventTracker.trackEvent(
                    "ik_feature_fcm_track",
                    ("action") to "track_mid",
                    ("status") to "clicked",
                    ("notify_send_id") to ikAS.notifySendId
                )
                ikAS.finish()
            }
        }
    }
}
