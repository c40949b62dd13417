package com.renrevio.animeonlinehd;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import c.a.c_2;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class SearchAniActivity_ViewBinding implements Unbinder {
  /**
   * Assigns the toolbar and result list from activity_search_ani; both ids must be present there.
   */
  public SearchAniActivity_ViewBinding(SearchAniActivity target, View source) {
    target.toolbar = c_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = c_2.b(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
  }
}
