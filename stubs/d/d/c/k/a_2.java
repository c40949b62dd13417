package d.d.c.k;

import android.app.ActivityThread;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import d.d.b.b.g.c.o;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Stand-in for the remote config client, whose server can't be reached here. It keeps the
 * defaults, the fetched and the active values in memory. A fetch completes at once and succeeds,
 * bringing no values since there is no server; activating makes the fetched values active over
 * the defaults.
 */
public class a_2 {
    private static final String NAMESPACE = "configns:firebase";
    private static a_2 instance;

    public final ReentrantReadWriteLock h = new ReentrantReadWriteLock();
    public final o e = new o();
    public final Context f;

    private final Map<String, Map<String, Object>> defaults = new HashMap<>();
    private Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    private a_2(Context context) {
        f = context;
    }

    /** The one instance of the running application. */
    public static synchronized a_2 a() {
        Context application = ActivityThread.currentApplication();
        if (instance == null || instance.f != application) {
            instance = new a_2(application);
        }
        return instance;
    }

    /** Activates the fetched values; the version in e.b goes up when that changes any value. */
    public boolean b() {
        h.writeLock().lock();
        try {
            boolean changed = false;
            for (Map.Entry<String, String> entry : fetched.entrySet()) {
                changed |= !entry.getValue().equals(active.put(entry.getKey(), entry.getValue()));
            }
            fetched = new HashMap<>();
            e.d = false;
            if (changed) {
                e.b++;
            }
            return changed;
        } finally {
            h.writeLock().unlock();
        }
    }

    /** Sets the defaults of a namespace; with keepOthers, its defaults not in values stay. */
    public void a(Map<String, Object> values, String namespace, boolean keepOthers) {
        h.writeLock().lock();
        try {
            Map<String, Object> namespaceDefaults = keepOthers && defaults.containsKey(namespace)
                    ? defaults.get(namespace) : new HashMap<>();
            namespaceDefaults.putAll(values);
            defaults.put(namespace, namespaceDefaults);
        } finally {
            h.writeLock().unlock();
        }
    }

    /** Starts a fetch; with no server it brings no values, and flags them for activation. */
    public Task<Void> a(long cacheExpirationSeconds) {
        h.writeLock().lock();
        try {
            fetched = new HashMap<>();
            e.d = true;
        } finally {
            h.writeLock().unlock();
        }
        return Tasks.forResult(null);
    }

    /** The active value of a key, else its default, else "". */
    public String a(String key) {
        h.readLock().lock();
        try {
            if (active.containsKey(key)) {
                return active.get(key);
            }
            Map<String, Object> namespaceDefaults = defaults.get(NAMESPACE);
            Object value = namespaceDefaults == null ? null : namespaceDefaults.get(key);
            return value == null ? "" : value.toString();
        } finally {
            h.readLock().unlock();
        }
    }
}
