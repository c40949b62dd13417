package com.google.android.gms.ads;

/** Stand-in for the ad SDK's ad request (see AdView). */
public final class AdRequest {
    /** Builds a request. */
    public static final class Builder {
        public AdRequest build() {
            // Carries no request settings, unlike the SDK's builder.
            return new AdRequest();
        }
    }
}
