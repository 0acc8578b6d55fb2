/*
 * Loads one brand's IR table at a time into a shared map. readCommands clears commands and fills
 * it from that brand's asset. One instance serves the whole app and holds only the application
 * context.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.ircontrol

import android.annotation.SuppressLint
import android.content.Context
import org.json.JSONObject

/**
 * The IR codes of the chosen brand: commands maps a button name ("power", "volup", "button0"…) to
 * its pattern "frequency,duration,duration,…" for ConsumerIrManager.transmit. A brand's table is
 * the asset ir/<brand>.json, a JSON object of those pairs; a brand without one has no commands.
 */
class IRCommandsControl private constructor(private val context: Context) {
    val commands = HashMap<String, String>()

    fun readCommands(nameBranch: String?) {
        // Cleared first, so no code of the previously chosen brand remains, and a failed read
        // leaves the map empty.
        commands.clear()
        try {
            // A missing asset, such as "ir/null.json" for a null brand, or malformed JSON is
            // caught and only logged.
            val json = context.assets.open("ir/$nameBranch.json").bufferedReader().use { it.readText() }
            val table = JSONObject(json)
            for (key in table.keys()) commands[key] = table.getString(key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: IRCommandsControl? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): IRCommandsControl =
            instance ?: IRCommandsControl(context!!.applicationContext).also { instance = it }
    }
}
