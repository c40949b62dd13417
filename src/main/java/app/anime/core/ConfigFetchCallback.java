/*
 * Leaves the launch screen once the remote config fetch completes, whether it succeeded or failed,
 * and opens the search screen.
 */
package app.anime.core;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.renrevio.animeonlinehd.FirstActivity;
import com.renrevio.animeonlinehd.SearchAniActivity;

/**
 * Ends the launch once the remote config fetch is done: opens the search screen.
 */
public class ConfigFetchCallback implements OnCompleteListener<Void> {
    private final FirstActivity activity;

    public ConfigFetchCallback(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Dismissed before finish() so the dialog's window is gone before the activity is.
        activity.progressDialog.dismiss();
        activity.startActivity(new Intent(activity, SearchAniActivity.class));
        // Finishing keeps the launch screen out of the back stack behind the search screen.
        activity.finish();
    }
}
