/*
 * The isActive flag lives in the companion, so every caller shares it and it outlives any one
 * service instance. toggleState flips the flag and applyState then does the matching work on the
 * device. A failure while turning on is undone by resetActive, which clears the flag, releases the
 * locks and leaves foreground.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.remoteaudio

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.network.RokuDeviceAudio
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.utils.NotificationUtils

/**
 * Roku private listening: while active, the current device (set through the binder) is asked
 * over its ECP session to send its audio to this phone ("datagram", RokuDeviceAudio's
 * destination) and the Wi-Fi and CPU locks are held; turned off, the audio goes back to the TV.
 */
class RemoteAudio : Service() {
    private val audio = RokuDeviceAudio()

    override fun onCreate() {
        super.onCreate()
        // Sets the companion's remoteAudioService. Reading it before any onCreate throws, because
        // the lateinit property is still unset.
        remoteAudioService = this
    }

    override fun onBind(intent: Intent?): IBinder = RemoteAudioInterfaceImpl(this)

    fun toggleState() {
        // Only flips the shared flag; applyState must follow for the device and the locks to
        // change.
        isActive = !isActive
    }

    fun applyState() {
        val manager = DeviceManager.getInstance()
        val device = manager.getCurrentDevice()
        try {
            if (isActive) {
                RemoteAudioLocks.acquireLocks(this)
                manager.getRokuDeviceAudioState(device, audio)
                    .andThen(manager.setRokuAudioDevice(device, audio.destination))
                    .subscribe({}, {
                        it.printStackTrace()
                        // Reset only if still active, since listening may have been turned off
                        // while the request was running.
                        if (isActive) resetActive()
                    })
            } else {
                RemoteAudioLocks.releaseLocks()
                manager.setRokuAudioDevice(device, "speaker").subscribe({}, { it.printStackTrace() })
                stopForeground()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (isActive) resetActive()
        }
    }

    private fun resetActive() {
        isActive = false
        RemoteAudioLocks.releaseLocks()
        stopForeground()
    }

    /** Keeps listening alive while the app is in the background. */
    fun startForeground() {
        startForeground(NOTIFICATION_ID, NotificationUtils.buildNotification(this))
    }

    fun stopForeground() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        NotificationUtils.removeNotify(this)
    }

    override fun onDestroy() {
        // Only the flag and the locks are reset here; no request goes to the device.
        if (isActive) {
            isActive = false
            RemoteAudioLocks.resetLocks()
        }
        super.onDestroy()
    }

    companion object {
        private const val NOTIFICATION_ID = 99

        @JvmField
        var isActive = false

        lateinit var remoteAudioService: RemoteAudio
    }
}
