/*
 * Follows the chain of screens the app opens on its own after launch and dumps the last one's
 * visible text. run takes the launcher intent from the package manager and builds that activity.
 * It drains the main looper so posted work can start a next screen, then repeats with whatever
 * intent was started. print walks the final window's view tree depth first.
 */
package com.renrevio.animeonlinehd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a phone's launcher does: the manifest's launcher activity,
 * then each activity that a screen starts in turn; prints the screen shown. Not a test: the
 * default test run leaves it out; README.md gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, the state a user would
            // see.
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Work the screen posted to the main looper, such as a completed fetch that opens the
            // next screen, only runs here.
            shadowOf(Looper.getMainLooper()).idle();
            // Null once a screen starts nothing, which ends the loop; the last screen built is the
            // one printed.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so returning here also skips all of its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
