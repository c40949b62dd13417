/*
 * Drives StreamActivity under Robolectric against a local PageServer that serves a scraped episode
 * page and a JSON video search, with remote config defaults choosing which path runs. Each test
 * goes through open, which sets the defaults, points the activity's search URL at the server
 * before its lifecycle starts, and waits until no progress dialog is showing. Tests then check
 * what the WebView last loaded, which requests reached the server, the update dialog, back
 * handling, the link filter and full-screen video.
 */
package com.renrevio.animeonlinehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StreamActivityTest {
    private PageServer server;

    @Before
    public void setUp() throws Exception {
        // Background work of any AsyncTask runs inline on the calling thread, so it has finished
        // before the test checks results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = new PageServer();
        // The iframe src has no scheme; pagePlayerLoadsScrapedIframe expects it loaded with https:
        // put in front.
        server.pages.put("/naruto-episode-1", "<div class=\"play-video\"><iframe src=\"//127.0.0.1/embed?id=1\"></iframe></div>");
        // Two results, so videoSearchLoadsFirstResult can tell that the first one was picked.
        server.pages.put("/videos", "{\"items\":[{\"id\":{\"videoId\":\"first\"}},{\"id\":{\"videoId\":\"second\"}}]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    private StreamActivity open(String updateRequired, String useYoutube, String videoSearchPath) throws Exception {
        Map<String, Object> config = new HashMap<>();
        config.put("update_required", updateRequired);
        config.put("use_youtube", useYoutube);
        config.put("update_message", "Please update the app");
        // keepOthers is false, so each call replaces all defaults of this namespace, the one the
        // stub's getString reads.
        FirebaseRemoteConfig.getInstance().setDefaults(config, "configns:firebase", false);
        ActivityController<StreamActivity> controller = Robolectric.buildActivity(StreamActivity.class, new Intent()
                .putExtra("url", server.url() + "/naruto-episode-1").putExtra("keysearch", "Naruto"));
        // get() makes the activity without running its lifecycle, so this URL is in place before
        // setup() starts it.
        controller.get().videoSearchUrl = server.url() + videoSearchPath + "?q=";
        StreamActivity activity = controller.setup().get();
        // The latest dialog is taken once; the condition holds when it is not a ProgressDialog
        // (null included, when none was shown) or no longer shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        PageServer.runUntil(() -> !(dialog instanceof ProgressDialog) || !dialog.isShowing());
        return activity;
    }

    @Test
    public void pagePlayerLoadsScrapedIframe() throws Exception {
        StreamActivity activity = open("0", "0", "/videos");

        assertEquals("https://127.0.0.1/embed?id=1", shadowOf(activity.webview).getLastLoadedUrl());
    }

    @Test
    public void videoSearchLoadsFirstResult() throws Exception {
        StreamActivity activity = open("0", "1", "/videos");

        assertEquals("https://www.youtube.com/embed/first", shadowOf(activity.webview).getLastLoadedUrl());
        // The query is the keysearch extra, followed by a key parameter.
        assertTrue(server.requests.get(0).startsWith("/videos?q=Naruto&key="));
    }

    @Test
    public void failedVideoSearchLoadsNothing() throws Exception {
        // No page is put under /missing, so the search request reaches the server but yields
        // nothing to load.
        StreamActivity activity = open("0", "1", "/missing");

        assertFalse(server.requests.isEmpty());
        assertNull(shadowOf(activity.webview).getLastLoadedUrl());
    }

    @Test
    public void updateRequiredShowsDialogAndLoadsNothing() throws Exception {
        StreamActivity activity = open("1", "0", "/videos");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please update the app", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // With an update required, not even the episode page is requested.
        assertTrue(server.requests.isEmpty());
        assertNull(shadowOf(activity.webview).getLastLoadedUrl());
    }

    @Test
    public void backLeavesWithNoAdLoaded() throws Exception {
        StreamActivity activity = open("0", "0", "/videos");

        // The stub InterstitialAd never reports a loaded ad, so back goes straight to finishing.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkFilterAdmitsAllowedHostsAndPaths() throws Exception {
        StreamActivity activity = open("0", "0", "/videos");
        WebViewClient client = shadowOf(activity.webview).getWebViewClient();

        // false lets the WebView load the URL and true swallows it: only https links to these
        // hosts and paths pass, so the http form, an unknown host and a relative path are all
        // blocked.
        assertFalse(client.shouldOverrideUrlLoading(activity.webview, "https://vidstreaming.io/streaming.php?id=1"));
        assertFalse(client.shouldOverrideUrlLoading(activity.webview, "https://www.rapidvideo.com/e/abc"));
        assertTrue(client.shouldOverrideUrlLoading(activity.webview, "http://vidstreaming.io/streaming.php"));
        assertTrue(client.shouldOverrideUrlLoading(activity.webview, "https://ads.example.com/"));
        assertTrue(client.shouldOverrideUrlLoading(activity.webview, "/streaming.php"));
    }

    @Test
    public void fullScreenVideoSwapsLayoutsAndTurnsScreen() throws Exception {
        StreamActivity activity = open("0", "0", "/videos");
        WebChromeClient client = shadowOf(activity.webview).getWebChromeClient();
        View video = new View(activity);
        // A one-element array lets the callback lambda record that it ran.
        boolean[] hidden = {false};

        client.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(video, activity.videoLayout.getChildAt(0));
        assertEquals(View.VISIBLE, activity.videoLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.nonVideoLayout.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // Hiding must run the callback given to onShowCustomView, empty videoLayout and restore
        // the layouts and orientation.
        client.onHideCustomView();
        assertTrue(hidden[0]);
        assertEquals(0, activity.videoLayout.getChildCount());
        assertEquals(View.VISIBLE, activity.nonVideoLayout.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }
}
