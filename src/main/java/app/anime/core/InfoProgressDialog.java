/*
 * Back on the title screen's loading dialog abandons the page load and leaves the screen.
 */
package app.anime.core;

import android.app.ProgressDialog;

import com.renrevio.animeonlinehd.InfoActivity;

/**
 * The title screen's loading dialog; back while it shows stops the task and closes InfoActivity.
 */
public class InfoProgressDialog extends ProgressDialog {
    private final InfoActivity.LoadInfoTask task;
    private final InfoActivity activity;

    public InfoProgressDialog(InfoActivity.LoadInfoTask task, InfoActivity activity, int theme) {
        super(activity, theme);
        this.task = task;
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        // cancel(true) also interrupts running background work, and AsyncTask then skips
        // onPostExecute, so the abandoned load never fills the finishing screen.
        task.cancel(true);
        dismiss();
        activity.finish();
    }
}
