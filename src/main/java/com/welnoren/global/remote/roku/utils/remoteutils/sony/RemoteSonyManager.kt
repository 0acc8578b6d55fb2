/*
 * A process-wide singleton drives a Sony TV with OkHttp calls. accessControlWithPIN registers the
 * phone and stores the auth cookie; after that, remoteButton, getTVApps and openTVApp send
 * requests built by request, which picks the host and attaches the cookie. App-list and launch
 * calls share appControl, which turns the JSON-RPC reply into its result array or null. The client
 * id and one auth cookie per host live in the sony_auth preferences, and the last host and cookie
 * are also kept in fields.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.sony

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.connectsdk.TVConnectController
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.util.UUID

/**
 * Sony BRAVIA over its REST API: registration (/sony/accessControl, with the PIN the TV shows),
 * keys over IRCC (/sony/IRCC, SOAP) and apps (/sony/appControl). The TV's auth cookie is kept in
 * the app's preferences. Listeners hear back on the main thread.
 */
class RemoteSonyManager private constructor() {
    private val client = OkHttpClient()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The last host given to accessControlWithPIN. request falls back to it when neither the
     * caller nor the connect SDK names a TV.
     */
    private var ip: String? = null
    /**
     * In-memory copy of the last auth cookie, used when preferences hold none for the host.
     */
    private var cookie: String? = null
    /**
     * Holds only the application context, kept so later calls that pass null can still read
     * preferences.
     */
    private var context: Context? = null

    interface NetworkListener {
        fun onDevicePincodeGenerated(accepted: Boolean)
        fun onDeviceRegistrationCompleted(registered: Boolean)
        fun onFailedToConnect()
    }

    interface CommandListener {
        fun onCommandSucceeded()
        fun onUnauthorizedError()
    }

    /**
     * Registers this phone with the TV at ip (testIp when ip is null). Without a PIN: a TV that
     * knows the phone answers 200 (onDevicePincodeGenerated(true)), else it shows a PIN and
     * answers 401 (onDevicePincodeGenerated(false)). With the PIN: onDeviceRegistrationCompleted
     * says whether the TV accepted it.
     */
    fun accessControlWithPIN(context: Context?, pin: String?, testIp: String, ip: String?, listener: NetworkListener) {
        val host = ip ?: testIp
        this.ip = host
        // A null context keeps the previous one. With no context at all, nothing is read or saved,
        // and every call makes a fresh client id.
        if (context != null) this.context = context.applicationContext
        val prefs = this.context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        var clientId = prefs?.getString(KEY_CLIENT, null)
        // The id is generated once and reused, so repeated registrations present the same clientid
        // to the TV.
        if (clientId == null) {
            clientId = "remote:" + UUID.randomUUID()
            prefs?.edit()?.putString(KEY_CLIENT, clientId)?.apply()
        }
        // actRegister uses the phone model as the nickname, or "Android" when Build.MODEL is null,
        // and passes a WOL yes entry as its second parameter.
        val body = JSONObject().put("method", "actRegister").put("id", 8).put("version", "1.0").put(
            "params", JSONArray()
                .put(JSONObject().put("clientid", clientId).put("nickname", Build.MODEL ?: "Android").put("level", "private"))
                .put(JSONArray().put(JSONObject().put("value", "yes").put("function", "WOL")))
        )
        val request = Request.Builder().url("http://$host/sony/accessControl")
            .post(body.toString().toRequestBody(JSON))
        // Only the PIN call carries credentials, as HTTP Basic with the PIN as the password and no
        // user name.
        if (pin != null) {
            request.header("Authorization", "Basic " + Base64.encodeToString(":$pin".toByteArray(), Base64.NO_WRAP))
        }
        client.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                handler.post { listener.onFailedToConnect() }
            }

            override fun onResponse(call: Call, response: Response) {
                // Only 200 counts as success. The auth= cookie is cut at its first ';', so
                // "auth=abc; Path=/" is stored under the host as "auth=abc".
                val ok = response.code == 200
                if (ok) {
                    response.headers("Set-Cookie").firstOrNull { it.startsWith("auth=") }?.let {
                        cookie = it.substringBefore(';')
                        prefs?.edit()?.putString(host, cookie)?.apply()
                    }
                }
                // The body is never read, so the response is closed before posting.
                response.close()
                // 401 stays on the pairing path (no PIN yet, or a wrong one) and reports false;
                // any other status counts as a connection failure.
                if (!ok && response.code != 401) {
                    handler.post { listener.onFailedToConnect() }
                } else if (pin == null) {
                    handler.post { listener.onDevicePincodeGenerated(ok) }
                } else {
                    handler.post { listener.onDeviceRegistrationCompleted(ok) }
                }
            }
        })
    }

    /** Sends one IRCC code (SonyButtonKeyCode.value) to the connected TV. */
    fun remoteButton(context: Context?, code: String, listener: CommandListener?) {
        if (context != null) this.context = context.applicationContext
        val body = "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
            "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" +
            "<u:X_SendIRCC xmlns:u=\"urn:schemas-sony-com:service:IRCC:1\"><IRCCCode>$code</IRCCCode>" +
            "</u:X_SendIRCC></s:Body></s:Envelope>"
        // With no known host, the call ends at once with onUnauthorizedError on the caller's
        // thread, not the main thread.
        val request = request("IRCC") ?: return run { listener?.onUnauthorizedError() }
        // IRCC is SOAP: the SOAPACTION header names X_SendIRCC and the envelope carries code
        // exactly as given.
        request.header("SOAPACTION", "\"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\"")
            .post(body.toRequestBody("text/xml; charset=UTF-8".toMediaType()))
        client.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A network failure is reported as unauthorized too, so callers cannot tell the
                // two apart.
                handler.post { listener?.onUnauthorizedError() }
            }

            override fun onResponse(call: Call, response: Response) {
                // Any 2xx status succeeds; every other status goes to onUnauthorizedError.
                val ok = response.isSuccessful
                response.close()
                handler.post { if (ok) listener?.onCommandSucceeded() else listener?.onUnauthorizedError() }
            }
        })
    }

    /** The TV's app list (getApplicationList). */
    fun getTVApps(listener: AppsListener) {
        // No ip is passed, so request chooses the connect SDK's device or the last registered
        // host.
        appControl(JSONObject().put("method", "getApplicationList").put("params", JSONArray()).put("id", 60)
            .put("version", "1.0"), null) { result ->
            if (result == null) {
                listener.onError()
            } else {
                val apps = ArrayList<TVApp>()
                // The app list is the first element of result; a reply without it gives an empty
                // list rather than an error.
                val list = result.optJSONArray(0) ?: JSONArray()
                for (i in 0 until list.length()) {
                    val app = list.getJSONObject(i)
                    // optString turns a missing title, uri or icon into an empty string, so icon
                    // is never null here.
                    apps.add(TVApp(app.optString("title"), app.optString("uri"), app.optString("icon")))
                }
                listener.onAppsFetched(apps)
            }
        }
    }

    /**
     * Passing null makes request target the connected TV instead of a fixed address.
     */
    fun openTVApp(tvApp: TVApp, listener: SimpleNetworkListener?) = openTVApp(null, tvApp.uri, listener)

    /** Starts the app at uri (setActiveApp) on the TV at ip, or on the connected TV. */
    fun openTVApp(ip: String?, uri: String, listener: SimpleNetworkListener?) {
        // A launch with any result array reports onFinish(true); this method never sends
        // onFinish(false).
        appControl(JSONObject().put("method", "setActiveApp").put("id", 601).put("version", "1.0")
            .put("params", JSONArray().put(JSONObject().put("uri", uri))), ip) { result ->
            if (result == null) listener?.onError() else listener?.onFinish(true)
        }
    }

    private fun appControl(body: JSONObject, ip: String?, done: (JSONArray?) -> Unit) {
        // With no known host, done(null) runs at once on the calling thread.
        val request = request("appControl", ip) ?: return done(null)
        request.post(body.toString().toRequestBody(JSON))
        client.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                handler.post { done(null) }
            }

            override fun onResponse(call: Call, response: Response) {
                val result = try {
                    // A missing body, unreadable JSON, an error member, or a result that is not an
                    // array all give null.
                    response.body?.string()?.let { JSONObject(it) }?.takeIf { !it.has("error") }?.optJSONArray("result")
                } catch (e: Exception) {
                    null
                }
                response.close()
                // Network outcomes always reach done on the main thread.
                handler.post { done(result) }
            }
        })
    }

    /** A request to the TV's service, with the auth cookie; null when no TV is known. */
    private fun request(service: String, ip: String? = null): Request.Builder? {
        // Host order is the explicit ip, then the connect SDK's current device, then the last
        // registered host.
        val host = ip ?: TVConnectController.getInstance().connectableDevice?.ipAddress ?: this.ip ?: return null
        // The stored cookie for this host wins over the in-memory one. With neither, the request
        // goes out without a Cookie header.
        val auth = context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.getString(host, null) ?: cookie
        val builder = Request.Builder().url("http://$host/sony/$service")
        if (auth != null) builder.header("Cookie", auth)
        return builder
    }

    companion object {
        private const val PREFS = "sony_auth"
        private const val KEY_CLIENT = "client_id"
        private val JSON = "application/json; charset=UTF-8".toMediaType()

        /** The TV address used when a caller has none (a setting: the system property sony.test_ip). */
        @JvmField
        val TEST_IP: String = System.getProperty("sony.test_ip", "")

        /**
         * Created eagerly; every caller shares its fields, so ip and cookie follow the latest
         * registration.
         */
        private val instance = RemoteSonyManager()

        @JvmStatic
        fun getInstance(): RemoteSonyManager = instance
    }
}
