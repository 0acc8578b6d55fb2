/*
 * Reads the app's bundled remote config defaults XML and returns the values as a JSONObject. It
 * returns null when building the config container throws a JSONException.
 */
package com.meltato.sdk.common.sdk_ads

import android.content.Context

import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser

import org.json.JSONException
import org.json.JSONObject

internal class DefaultXmlConfigMap(private val context: Context) {
    fun load(): JSONObject? {
        val xml = DefaultsXmlParser.getDefaultsFromXml(
            context,
            R.xml.remote_config_defaults,
        )
        // A JSONException from the builder is logged and turned into null, so load returns null
        // instead of throwing.
        val container =
            try {
                ConfigContainer.newBuilder()
                    .replaceConfigsWith(xml)
                    .build()
            } catch (ex: JSONException) {
                LoggerAds.e("getDefaultXml could not be processed:$ex")
                null
            }
        return container?.getConfigs()
    }
}
