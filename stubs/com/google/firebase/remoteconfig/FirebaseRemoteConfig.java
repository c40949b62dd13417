package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Stand-in for the remote config client, whose server can't be reached here. It keeps the
 * defaults, the fetched and the active values in memory. A fetch completes at once and succeeds,
 * bringing no values since there is no server; activating makes the fetched values active over
 * the defaults.
 */
public class FirebaseRemoteConfig {
    private static final String NAMESPACE = "configns:firebase";
    private static FirebaseRemoteConfig instance;

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final ConfigMetadata metadata = new ConfigMetadata();
    public final Context context;

    private final Map<String, Map<String, Object>> defaults = new HashMap<>();
    private Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** The one instance of the running application. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Context application = ActivityThread.currentApplication();
        // A new instance with empty state is made whenever the running application changes, so
        // each Robolectric test starts fresh; the SDK keeps one instance per Firebase app instead.
        if (instance == null || instance.context != application) {
            instance = new FirebaseRemoteConfig(application);
        }
        return instance;
    }

    /** Activates the fetched values; metadata.activeVersion goes up when that changes any value. */
    public boolean activateFetched() {
        lock.writeLock().lock();
        try {
            boolean changed = false;
            for (Map.Entry<String, String> entry : fetched.entrySet()) {
                changed |= !entry.getValue().equals(active.put(entry.getKey(), entry.getValue()));
            }
            fetched = new HashMap<>();
            metadata.activationPending = false;
            if (changed) {
                metadata.activeVersion++;
            }
            // True only when some active value changed; the SDK's activateFetched returns true
            // whenever a fetched config was there to activate, even with equal values.
            return changed;
        } finally {
            lock.writeLock().unlock();
        }
    }

    /** Sets the defaults of a namespace; with keepOthers, its defaults not in values stay. */
    public void setDefaults(Map<String, Object> values, String namespace, boolean keepOthers) {
        lock.writeLock().lock();
        try {
            Map<String, Object> namespaceDefaults = keepOthers && defaults.containsKey(namespace)
                    ? defaults.get(namespace) : new HashMap<>();
            namespaceDefaults.putAll(values);
            defaults.put(namespace, namespaceDefaults);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /** Starts a fetch; with no server it brings no values, and flags them for activation. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        lock.writeLock().lock();
        try {
            fetched = new HashMap<>();
            metadata.activationPending = true;
        } finally {
            lock.writeLock().unlock();
        }
        // The task is already complete when returned, with no network round trip as the SDK's
        // fetch makes.
        return Tasks.forResult(null);
    }

    /** The active value of a key, else its default, else "". */
    public String getString(String key) {
        lock.readLock().lock();
        try {
            if (active.containsKey(key)) {
                return active.get(key);
            }
            Map<String, Object> namespaceDefaults = defaults.get(NAMESPACE);
            Object value = namespaceDefaults == null ? null : namespaceDefaults.get(key);
            return value == null ? "" : value.toString();
        } finally {
            lock.readLock().unlock();
        }
    }
}
