/*
 * Links the activity's toolbar and list fields to the views with the matching ids in the given
 * root view, and unbind sets both fields and its own target back to null.
 */
package com.renrevio.animeonlinehd;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class SearchAniActivity_ViewBinding implements Unbinder {
  private SearchAniActivity target;

  public SearchAniActivity_ViewBinding(SearchAniActivity target, View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchAniActivity target = this.target;
    // The target is read into a local first, so its fields can still be cleared after this
    // reference is dropped.
    this.target = null;
    target.toolbar = null;
    target.recyclerView = null;
  }
}
