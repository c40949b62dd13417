package com.google.android.gms.ads;

/** Stand-in for the ad SDK's ad size (see AdView). */
public final class AdSize {
    /** The size a native ad view takes. */
    public static final AdSize FLUID = new AdSize();
}
