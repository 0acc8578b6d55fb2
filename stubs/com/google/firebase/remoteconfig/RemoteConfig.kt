// Stand-in for Firebase Remote Config's Kotlin helpers, which no reachable registry serves: a
// small local replacement (see FirebaseRemoteConfig). They sit where current Firebase keeps them,
// on com.google.firebase.Firebase: the served firebase-common 23 no longer has the ktx object.
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
