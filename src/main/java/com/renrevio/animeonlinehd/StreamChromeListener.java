/*
 * Forces landscape while a video plays full screen, then restores whatever orientation was
 * requested before.
 */
package com.renrevio.animeonlinehd;

import android.content.pm.ActivityInfo;

import com.renrevio.animeonlinehd.web.VideoChromeClient;

/**
 * Turns StreamActivity to landscape while a video is full screen, and back after.
 */
public class StreamChromeListener implements VideoChromeClient.Listener {
    private final StreamActivity activity;
    private int orientation;

    public StreamChromeListener(StreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen) {
        if (fullscreen) {
            // The field carries this value from the entering call to the leaving one.
            orientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            // Puts back the value saved when full screen began.
            activity.setRequestedOrientation(orientation);
        }
    }
}
