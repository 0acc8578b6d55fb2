/*
 * Each command travels as a start intent whose action is the prefix plus the command's name, and
 * fromIntent decodes it back; only CastIntent adds an extra, the permission result intent.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.service.helper

import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.service.ForegroundService

/** The commands that the screens send to ForegroundService, carried as intent actions. */
sealed class IntentAction(private val name: String) {
    object GetServiceState : IntentAction("GetServiceState")
    object StartStream : IntentAction("StartStream")
    object StopStream : IntentAction("StopStream")
    object Exit : IntentAction("Exit")
    object CastPermissionsDenied : IntentAction("CastPermissionsDenied")

    /** [intent] is the screen-capture permission's result. */
    class CastIntent(val intent: Intent) : IntentAction("CastIntent")

    /**
     * For StartStream the action becomes com.welnoren.rokuremote.mirror.StartStream; CastIntent
     * also puts its result intent under the cast_intent extra.
     */
    fun toAppServiceIntent(context: Context): Intent =
        Intent(context, ForegroundService::class.java).setAction(PREFIX + name).also {
            if (this is CastIntent) it.putExtra(EXTRA_CAST_INTENT, intent)
        }

    fun sendToAppService(context: Context) {
        context.startService(toAppServiceIntent(context))
    }

    /**
     * removePrefix leaves an action without the prefix unchanged, so a bare StartStream also
     * matches. A CastIntent action with no extra, a null intent and an unknown action all give
     * null, which the service ignores.
     */
    companion object {
        private const val PREFIX = "com.welnoren.rokuremote.mirror."
        private const val EXTRA_CAST_INTENT = "cast_intent"

        /** The command an intent carries, or null when it carries none. */
        fun fromIntent(intent: Intent?): IntentAction? = when (intent?.action?.removePrefix(PREFIX)) {
            "GetServiceState" -> GetServiceState
            "StartStream" -> StartStream
            "StopStream" -> StopStream
            "Exit" -> Exit
            "CastPermissionsDenied" -> CastPermissionsDenied
            "CastIntent" -> IntentCompat.getParcelableExtra(intent, EXTRA_CAST_INTENT, Intent::class.java)
                ?.let { CastIntent(it) }
            else -> null
        }
    }
}
