/*
 * Reads the bundled ik_sdk_config XML defaults through the Firebase Remote Config parser and
 * returns them as a single JSON object.
 */
package com.google.ik_sdk.config

import android.content.Context
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.dortalor.android.sdk.R
import org.json.JSONException
import org.json.JSONObject

class DefaultConfigLoader(val context: Context) {
    fun load(): JSONObject? {
        val defaultsMap = DefaultsXmlParser.getDefaultsFromXml(context, R.xml.ik_sdk_config)
        // A JSONException while building the container yields null instead of propagating.
        val container = try {
            ConfigContainer.newBuilder().replaceConfigsWith(defaultsMap).build()
        } catch (e: JSONException) {
            null
        }
        return container?.configs
    }
}
