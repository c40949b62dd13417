package com.renrevio.animeonlinehd;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import c.a.c_2;

import com.renrevio.animeonlinehd.customview.VideoEnabledWebView;

public class StreamActivity_ViewBinding implements Unbinder {
  /**
   * Assigns the web view and both layout containers from activity_stream; each id must exist with
   * the matching view type.
   */
  public StreamActivity_ViewBinding(StreamActivity target, View source) {
    target.webview = c_2.b(source, R.id.webView, "field 'webview'", VideoEnabledWebView.class);
    target.nonVideoLayout = c_2.b(source, R.id.nonVideoLayout, "field 'nonVideoLayout'", RelativeLayout.class);
    target.videoLayout = c_2.b(source, R.id.videoLayout, "field 'videoLayout'", RelativeLayout.class);
  }
}
