package app.anime.core;

import com.renrevio.animeonlinehd.FirstActivity;

import d.d.b.b.k.c;
import d.d.b.b.k.g;

/**
 * Activates the fetched remote config once the fetch has succeeded.
 */
public class ConfigFetchListener implements c<Void> {
    private final FirstActivity activity;

    public ConfigFetchListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(g<Void> task) {
        activity.remoteConfig.b();
    }
}
