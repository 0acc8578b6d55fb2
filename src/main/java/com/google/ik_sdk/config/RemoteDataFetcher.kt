/*
 * A suspend wrapper that starts a remote data fetch through IKFirebaseRemote.
 */
package com.google.ik_sdk.config

import com.dortalor.android.firebase_sdk.IKFirebaseRemote

class RemoteDataFetcher {

    suspend fun fetch() {
        IKFirebaseRemote.fetchRemoteData()
    }
}
