// Stand-in for Firebase Remote Config, which no reachable registry serves: a small local
// replacement (see FirebaseRemoteConfig).
package com.google.firebase.remoteconfig;

/** One parameter's value and where it came from (VALUE_SOURCE_* of FirebaseRemoteConfig). */
public interface FirebaseRemoteConfigValue {
    long asLong();

    double asDouble();

    String asString();

    boolean asBoolean();

    int getSource();
}
