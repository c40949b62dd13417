package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad SDK's native ad view: like AdView, it never shows an ad. */
public class NativeExpressAdView extends AdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
