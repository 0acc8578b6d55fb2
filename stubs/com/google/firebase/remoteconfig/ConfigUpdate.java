// Stand-in for Firebase Remote Config, which no reachable registry serves: a small local
// replacement (see FirebaseRemoteConfig).
package com.google.firebase.remoteconfig;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The keys whose fetched values differ from the active ones, handed to ConfigUpdateListener. */
public abstract class ConfigUpdate {

    public abstract Set<String> getUpdatedKeys();

    public static ConfigUpdate create(Set<String> updatedKeys) {
        final Set<String> keys = Collections.unmodifiableSet(new HashSet<>(updatedKeys));
        return new ConfigUpdate() {
            @Override
            public Set<String> getUpdatedKeys() {
                return keys;
            }
        };
    }
}
