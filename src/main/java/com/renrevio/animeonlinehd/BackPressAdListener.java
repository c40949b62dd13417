/*
 * Defers closing the player screen until the back-press interstitial has been dismissed, so the ad
 * is seen before the screen goes.
 */
package com.renrevio.animeonlinehd;

import com.google.android.gms.ads.AdListener;

/**
 * The interstitial shown on back: once it closes, StreamActivity finishes.
 */
public class BackPressAdListener extends AdListener {
    private final StreamActivity activity;

    public BackPressAdListener(StreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
