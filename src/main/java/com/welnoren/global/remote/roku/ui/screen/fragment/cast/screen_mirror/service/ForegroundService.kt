/*
 * Turns the mirroring screen's commands into calls on the injected streaming module and reports
 * the shared app state back through a process-wide flow. onCreate starts the module and forwards
 * every AppState change, while onStartCommand decodes each start intent with
 * IntentAction.fromIntent. The message flow lives in the companion, so screens collect it without
 * binding and it outlives any one service instance.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.base.common.AppState
import com.base.common.AppStateFlowProvider
import com.base.common.module.StreamingModule
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.service.helper.IntentAction
import com.welnoren.rokuremote.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * Runs the MJPEG streaming module for the mirroring screen: the screen's IntentActions drive it,
 * and each change of the module's state goes out on [serviceMessageFlow]. The service goes
 * foreground, as a media projection, when the capture permission's result arrives.
 */
class ForegroundService : Service() {

    private val streamingModule: StreamingModule by inject(named("MjpegStreamingModule"))
    private val appStateFlowProvider: AppStateFlowProvider by inject()
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others; Main.immediate skips an
     * extra dispatch when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        streamingModule.startModule(this)
        // Collecting a StateFlow delivers its current value first, so a state message goes out as
        // soon as the service is created, then one per change.
        scope.launch { appStateFlowProvider.mutableAppStateFlow.collect { sendState(it) } }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (val action = IntentAction.fromIntent(intent)) {
            // The flow keeps no replay, so a screen that starts collecting late has missed earlier
            // states; this re-sends the current one.
            IntentAction.GetServiceState -> sendState(appStateFlowProvider.mutableAppStateFlow.value)
            IntentAction.StartStream -> streamingModule.startStream()
            IntentAction.CastPermissionsDenied -> streamingModule.castPermissionsDenied()
            is IntentAction.CastIntent -> {
                // The service must already be foreground with the media-projection type before the
                // projection starts, since newer Android versions refuse a projection otherwise.
                startForeground()
                streamingModule.startProjection(action.intent)
            }
            IntentAction.StopStream -> {
                streamingModule.stopStream()
                // StopStream keeps the module and the service alive; only the stream stops and the
                // notification goes. Exit below also stops the module and the service.
                ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
            }
            IntentAction.Exit -> {
                streamingModule.stopModule()
                _serviceMessageFlow.tryEmit(ServiceMessage.FinishActivity)
                ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
            null -> Unit
        }
        // If the system kills the service it is not recreated; a new command intent is needed to
        // start it again.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Runs on every destruction, so after Exit stopModule is called a second time.
        streamingModule.stopModule()
        scope.cancel()
        super.onDestroy()
    }

    private fun sendState(state: AppState) {
        // tryEmit never suspends: with no collector the message is dropped, and when 16 messages
        // already wait for a slow collector it returns false and this one is lost.
        _serviceMessageFlow.tryEmit(
            ServiceMessage.ServiceState(
                state.isStreaming, state.waitingForCastPermission, state.netInterfaces, state.appError
            )
        )
    }

    private fun startForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.screen_mirror), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_cast_on)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.screen_mirror))
            .setOngoing(true)
            .build()
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION else 0
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, type)
    }

    companion object {
        private const val CHANNEL_ID = "screen_mirror"
        private const val NOTIFICATION_ID = 1001

        private val _serviceMessageFlow = MutableSharedFlow<ServiceMessage>(extraBufferCapacity = 16)
        val serviceMessageFlow: SharedFlow<ServiceMessage> = _serviceMessageFlow.asSharedFlow()
    }
}
