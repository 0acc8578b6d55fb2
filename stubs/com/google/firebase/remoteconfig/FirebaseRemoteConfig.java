// Stand-in for Firebase Remote Config, which no reachable registry serves. A small local
// replacement: defaults come from the app's XML (setDefaultsAsync), and the "server" is a local
// source that a run or a test sets with FirebaseRemoteConfig.setFetchSource(map). fetch, activate
// and fetchAndActivate are real Tasks (play-services-tasks) that complete on a background thread;
// with no source set, a fetch fails as it does on a device that cannot reach the service. Setting
// a source while config-update listeners are registered fetches it and tells them which keys
// changed, as a real-time update would.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static final List<String> TRUE_VALUES = Arrays.asList("1", "true", "t", "yes", "y", "on");
    private static final Map<String, FirebaseRemoteConfig> INSTANCES = new HashMap<>();
    private static volatile Map<String, String> fetchSource;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    private final List<ConfigUpdateListener> updateListeners = new CopyOnWriteArrayList<>();
    private Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private boolean fetchedActivated;
    private long fetchedAt;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static FirebaseRemoteConfig getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseRemoteConfig getInstance(FirebaseApp app) {
        synchronized (INSTANCES) {
            FirebaseRemoteConfig config = INSTANCES.get(app.getName());
            if (config == null) {
                config = new FirebaseRemoteConfig(app.getApplicationContext());
                INSTANCES.put(app.getName(), config);
            }
            return config;
        }
    }

    /**
     * Sets what the next fetch gets, as the service would serve it (values are kept as text);
     * null makes fetches fail again. Instances with config-update listeners fetch it at once and
     * tell their listeners the keys that differ from their active values.
     */
    public static void setFetchSource(Map<String, ?> values) {
        Map<String, String> source = null;
        if (values != null) {
            source = new HashMap<>();
            for (Map.Entry<String, ?> entry : values.entrySet()) {
                source.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        fetchSource = source;
        if (source == null) return;
        synchronized (INSTANCES) {
            for (FirebaseRemoteConfig config : INSTANCES.values()) {
                if (!config.updateListeners.isEmpty()) config.executor.execute(config::pushUpdate);
            }
        }
    }

    /**
     * Stores the defaults before returning a finished task; the real method stores them in the
     * background, so its task completes later.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> xml = DefaultsXmlParser.getDefaultsFromXml(context, resourceId);
        synchronized (this) {
            defaults = new HashMap<>(xml);
        }
        return Tasks.forResult(null);
    }

    /**
     * Takes effect at once with a finished task; the real method saves the settings in the
     * background.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            this.settings = settings;
        }
        return Tasks.forResult(null);
    }

    /** Fetches unless the last fetch is younger than the settings' minimum fetch interval. */
    public Task<Void> fetch() {
        return Tasks.call(executor, () -> {
            fetchNow();
            return null;
        });
    }

    /** Makes the last fetched values active; true when there were fetched values not yet active. */
    public Task<Boolean> activate() {
        return Tasks.call(executor, this::activateNow);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            fetchNow();
            return activateNow();
        });
    }

    public Task<Void> reset() {
        return Tasks.call(executor, () -> {
            synchronized (this) {
                defaults = new HashMap<>();
                active = new HashMap<>();
                fetched = null;
                fetchedActivated = false;
                settings = new FirebaseRemoteConfigSettings.Builder().build();
            }
            return null;
        });
    }

    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        updateListeners.add(listener);
        return () -> updateListeners.remove(listener);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    public double getDouble(String key) {
        return getValue(key).asDouble();
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        String remote = active.get(key);
        if (remote != null) return new Value(remote, VALUE_SOURCE_REMOTE);
        String byDefault = defaults.get(key);
        if (byDefault != null) return new Value(byDefault, VALUE_SOURCE_DEFAULT);
        return new Value("", VALUE_SOURCE_STATIC);
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Set<String> keys = new HashSet<>(defaults.keySet());
        keys.addAll(active.keySet());
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : keys) all.put(key, getValue(key));
        return all;
    }

    private synchronized void fetchNow() throws FirebaseRemoteConfigException {
        long interval = settings.getMinimumFetchIntervalInSeconds() * 1000L;
        if (fetched != null && System.currentTimeMillis() - fetchedAt < interval) return;
        Map<String, String> source = fetchSource;
        if (source == null) {
            throw new FirebaseRemoteConfigException("The config service could not be reached.");
        }
        storeFetched(source);
    }

    private synchronized boolean activateNow() {
        if (fetched == null || fetchedActivated) return false;
        active = fetched;
        fetchedActivated = true;
        return true;
    }

    private void storeFetched(Map<String, String> source) {
        fetched = new HashMap<>(source);
        fetchedAt = System.currentTimeMillis();
        fetchedActivated = false;
    }

    private void pushUpdate() {
        Set<String> changed = new HashSet<>();
        synchronized (this) {
            Map<String, String> source = fetchSource;
            if (source == null) return;
            storeFetched(source);
            Set<String> keys = new HashSet<>(source.keySet());
            keys.addAll(active.keySet());
            for (String key : keys) {
                if (!Objects.equals(source.get(key), active.get(key))) changed.add(key);
            }
        }
        if (changed.isEmpty()) return;
        ConfigUpdate update = ConfigUpdate.create(Collections.unmodifiableSet(changed));
        for (ConfigUpdateListener listener : updateListeners) listener.onUpdate(update);
    }

    private static final class Value implements FirebaseRemoteConfigValue {
        private final String value;
        private final int source;

        Value(String value, int source) {
            this.value = value;
            this.source = source;
        }

        @Override
        public long asLong() {
            // Text that is not a whole number gives 0 here, where the real value's asLong throws
            // IllegalArgumentException; getLong on the config gives 0 in both.
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                return 0L;
            }
        }

        @Override
        public double asDouble() {
            // Likewise, text that is not a number gives 0.0, where the real asDouble throws
            // IllegalArgumentException.
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                return 0.0;
            }
        }

        @Override
        public String asString() {
            return value;
        }

        @Override
        public boolean asBoolean() {
            // Text outside the true list gives false, where the real asBoolean throws for text
            // matching neither its true nor its false words.
            return TRUE_VALUES.contains(value.trim().toLowerCase(java.util.Locale.ROOT));
        }

        @Override
        public int getSource() {
            return source;
        }
    }
}
