/*
 * Unlike the SDK's listener, only onAdClosed exists here.
 */
package com.google.android.gms.ads;

/** Stand-in for the ad SDK's listener: since no ad loads here, none of it is ever called. */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
