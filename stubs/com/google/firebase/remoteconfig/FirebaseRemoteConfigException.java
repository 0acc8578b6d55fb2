// Stand-in for Firebase Remote Config, which no reachable registry serves: a small local
// replacement (see FirebaseRemoteConfig).
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
