/*
 * A WebView subclass that only adds the two-argument constructor used by layout inflation, so it
 * can be declared in XML.
 */
package com.renrevio.animeonlinehd.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The episode player's web view; VideoChromeClient shows its full-screen videos.
 */
public class VideoEnabledWebView extends WebView {
    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
