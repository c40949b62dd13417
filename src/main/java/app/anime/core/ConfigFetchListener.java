/*
 * Runs only after a successful fetch and makes the fetched values the active ones; after a failed
 * fetch, the values already active stay in use.
 */
package app.anime.core;

import com.google.android.gms.tasks.OnSuccessListener;
import com.renrevio.animeonlinehd.FirstActivity;

/**
 * Activates the fetched remote config once the fetch has succeeded.
 */
public class ConfigFetchListener implements OnSuccessListener<Void> {
    private final FirstActivity activity;

    public ConfigFetchListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void result) {
        activity.remoteConfig.activateFetched();
    }
}
