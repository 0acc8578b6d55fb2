/*
 * Sets up Firebase and Remote Config, then fetches and activates remote values, snapshots them as
 * strings into remoteConfigData, notifies the registered listeners and saves the snapshot as JSON
 * in the DataStore. initFirebase must run before fetchRemoteData because it creates the
 * IKRemoteDataStoreCore store; without it the save step throws, and that error is swallowed.
 */
package com.dortalor.android.firebase_sdk

import android.content.Context

import androidx.datastore.preferences.core.stringPreferencesKey

import com.google.firebase.FirebaseApp
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings

import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList

object IKFirebaseRemote {

    private val mRemoteConfig by lazy { Firebase.remoteConfig }
    /**
     * Copy-on-write, so listeners can be added or removed while a fetch callback is iterating
     * them.
     */
    private val listCallback: MutableList<IKFirebaseRemoteConfigListener> = CopyOnWriteArrayList()
    private val listUpdateCallback: MutableList<Any> = mutableListOf()
    private val REMOTE_CONFIG_DATA = stringPreferencesKey("ik_remote_config_data")

    /**
     * Replaced as a whole on each successful fetch; a failed fetch keeps the previous map, which
     * is empty before the first success.
     */
    var remoteConfigData: HashMap<String, Any> = hashMapOf()

    fun getRemoteConfig() = mRemoteConfig

    fun initFirebase(context: Context) {
        try {
            FirebaseApp.initializeApp(context.applicationContext)
        } catch (ignore: Throwable) {}
        IKRemoteDataStoreCore.create(context)
        // SET LOCAL CACHE
        mRemoteConfig?.setConfigSettingsAsync(
            remoteConfigSettings {
                // Fetches within 300 seconds of the last successful one are served from the local
                // cache, and each fetch gives up after 30 seconds.
                minimumFetchIntervalInSeconds = 300
                fetchTimeoutInSeconds = 30
            }
        )
    }

    fun addCompleteListener(callback: IKFirebaseRemoteConfigListener) {
        listCallback.let {
            // Duplicates are skipped, so each listener is notified once per fetch.
            if (!it.contains(callback)) {
                it.add(callback)
            }
        }
    }

    fun removeCompleteListener(callback: IKFirebaseRemoteConfigListener) {
        listCallback.let {
            if (it.contains(callback)) {
                try {
                    it.remove(callback)
                } catch (ignore: Throwable) {}
            }
        }
    }

    suspend fun fetchRemoteData() {
        withContext(Dispatchers.Default) {
            // withContext only covers starting the fetch; the task listeners run later on the main
            // thread, after this function has returned.
            mRemoteConfig?.fetchAndActivate()?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    remoteConfigData = HashMap(mRemoteConfig.all.mapValues { it.value.asString() })
                }
                // Notifying stops at the first listener that throws
                for (listener in listCallback) {
                    try {
                        listener.onComplete(task)
                    } catch (e: Exception) {
                        break
                    }
                }
                // Runs after failed fetches too, saving the previous or empty map.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        IKRemoteDataStoreCore.putString(
                            REMOTE_CONFIG_DATA,
                            Gson().toJson(remoteConfigData)
                        )
                    } catch (ignore: Throwable) {
                    }
                }
            }?.addOnFailureListener { e ->
                for (listener in listCallback) {
                    try {
                        listener.onError(e)
                    } catch (e: Exception) {
                        break
                    }
                }
            }
        }
    }
}
