package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad SDK's interstitial ad: no ad network is reached here, so it never loads. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads an ad for the request: none ever loads. */
    public void loadAd(AdRequest request) {
    }

    /** Sets the listener, told when a shown ad closes. */
    public void setAdListener(AdListener listener) {
    }

    /**
     * Always false here; the SDK returns true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad. */
    public void show() {
    }
}
