/*
 * Robolectric tests of the launch screen. With a connection, it applies the config defaults, shows
 * its loading dialog and, once the fetch completes, opens the search screen and finishes. Without
 * a connection, it shows a toast and no dialog at all.
 */
package com.renrevio.animeonlinehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import app.anime.core.FirstProgressDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renrevio.animeonlinehd.config.RemoteConfigKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Test
    public void launchAppliesDefaultsAndOpensSearch() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();

        // These values come from the bundled defaults, which are in place before any fetch has
        // returned.
        assertEquals("0", FirebaseRemoteConfig.getInstance().getString(RemoteConfigKeys.UPDATE_REQUIRED));
        assertFalse(FirebaseRemoteConfig.getInstance().getString(RemoteConfigKeys.UPDATE_MESSAGE).isEmpty());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FirstProgressDialog);
        // The dialog must have been shown, though it is already closed by now, as the checks below
        // show.
        assertTrue(ShadowDialog.getShownDialogs().contains(dialog));

        // setup() has run the main looper, where the fetch's listeners are told
        assertEquals(SearchAniActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Dismissed, with the launch screen finishing, as ConfigFetchCallback does on completion.
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noConnectionShowsNoticeInsteadOfDialog() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connection check report no connection.
        shadowOf(manager).setActiveNetworkInfo(null);

        Robolectric.buildActivity(FirstActivity.class).setup();

        assertNull(ShadowDialog.getLatestDialog());
        // No dialog is ever created; the user sees only the toast.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }
}
