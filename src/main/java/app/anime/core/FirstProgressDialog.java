/*
 * Makes back on the launch dialog close the launch screen along with the dialog.
 */
package app.anime.core;

import android.app.ProgressDialog;
import android.content.Context;

import com.renrevio.animeonlinehd.FirstActivity;

/**
 * The launch's loading dialog; back while it shows closes FirstActivity.
 */
public class FirstProgressDialog extends ProgressDialog {
    private final FirstActivity activity;

    public FirstProgressDialog(FirstActivity activity, Context context, int theme) {
        super(context, theme);
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        // Dismissed first so the dialog's window is gone before its activity finishes.
        dismiss();
        activity.finish();
    }
}
