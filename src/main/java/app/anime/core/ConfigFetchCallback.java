package app.anime.core;

import android.content.Intent;

import com.renrevio.animeonlinehd.FirstActivity;
import com.renrevio.animeonlinehd.SearchAniActivity;

import d.d.b.b.k.c;
import d.d.b.b.k.g;

/**
 * Ends the launch once the remote config fetch is done: opens the search screen.
 */
public class ConfigFetchCallback implements c<Void> {
    private final FirstActivity activity;

    public ConfigFetchCallback(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(g<Void> task) {
        activity.progressDialog.dismiss();
        activity.startActivity(new Intent(activity, SearchAniActivity.class));
        activity.finish();
    }
}
