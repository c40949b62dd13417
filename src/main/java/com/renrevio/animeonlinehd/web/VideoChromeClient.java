/*
 * Swaps the page for the WebView's full-screen video and back. onShowCustomView keeps the video
 * view and its callback, hides the page layout and fills videoLayout. onHideCustomView undoes each
 * step, calls the callback and clears both fields. The listener is told at each change.
 */
package com.renrevio.animeonlinehd.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows a page's full-screen video in videoLayout, with nonVideoLayout hidden, until it ends.
 */
public class VideoChromeClient extends WebChromeClient {
    /** Told when a video enters or leaves full screen. */
    public interface Listener {
        void onFullscreenChanged(boolean fullscreen);
    }

    /**
     * Must be set before a page goes full screen, since both transitions call it directly.
     */
    public Listener listener;

    private final View nonVideoLayout;
    private final ViewGroup videoLayout;
    private final View loadingView;
    private View videoView;
    private CustomViewCallback videoCallback;

    /** webView is the page's view, inside nonVideoLayout. */
    public VideoChromeClient(View nonVideoLayout, ViewGroup videoLayout, View loadingView, WebView webView) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.loadingView = loadingView;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoView = view;
        videoCallback = callback;
        // INVISIBLE rather than GONE keeps the page's layout in place for the return.
        nonVideoLayout.setVisibility(View.INVISIBLE);
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        listener.onFullscreenChanged(true);
    }

    @Override
    public void onHideCustomView() {
        // Nothing is full screen, so a repeated hide does nothing.
        if (videoView == null) {
            return;
        }
        videoLayout.setVisibility(View.INVISIBLE);
        videoLayout.removeView(videoView);
        nonVideoLayout.setVisibility(View.VISIBLE);
        // Tells the web view that its full-screen view has gone.
        videoCallback.onCustomViewHidden();
        videoView = null;
        videoCallback = null;
        listener.onFullscreenChanged(false);
    }

    @Override
    public View getVideoLoadingProgressView() {
        return loadingView;
    }
}
