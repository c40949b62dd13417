/*
 * Fills the stream screen's web view field and its two layout fields from the given root view by
 * id, failing if any of them is absent, and unbind sets the same three fields and its target to
 * null.
 */
package com.renrevio.animeonlinehd;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevio.animeonlinehd.customview.VideoEnabledWebView;

public class StreamActivity_ViewBinding implements Unbinder {
  private StreamActivity target;

  public StreamActivity_ViewBinding(StreamActivity target, View source) {
    this.target = target;
    // Cast to the project's video-capable web view, so the layout must declare that type for this
    // id.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webview'", VideoEnabledWebView.class);
    target.nonVideoLayout = Utils.findRequiredViewAsType(source, R.id.nonVideoLayout, "field 'nonVideoLayout'", RelativeLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StreamActivity target = this.target;
    this.target = null;
    target.webview = null;
    target.nonVideoLayout = null;
    target.videoLayout = null;
  }
}
