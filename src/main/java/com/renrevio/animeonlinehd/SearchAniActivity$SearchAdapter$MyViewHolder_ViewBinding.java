/*
 * Connects the three views of one search-result row to the public fields of its view holder, and
 * later clears them. The constructor looks each view up by id in the row's view and casts it to
 * the field's type. unbind drops both the holder reference and the view references.
 */
package com.renrevio.animeonlinehd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchAniActivity$SearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchAniActivity.SearchAdapter.MyViewHolder target;

  public SearchAniActivity$SearchAdapter$MyViewHolder_ViewBinding(SearchAniActivity.SearchAdapter.MyViewHolder target, View source) {
    this.target = target;
    // Fails with an exception naming the field when the view is missing or has another type.
    target.imgPopular = Utils.findRequiredViewAsType(source, R.id.img_popular, "field 'imgPopular'", ImageView.class);
    target.tvNameAnime = Utils.findRequiredViewAsType(source, R.id.tv_name_anime, "field 'tvNameAnime'", TextView.class);
    target.tvSumAnime = Utils.findRequiredViewAsType(source, R.id.tv_sum_anime, "field 'tvSumAnime'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchAniActivity.SearchAdapter.MyViewHolder target = this.target;
    this.target = null;
    target.imgPopular = null;
    target.tvNameAnime = null;
    target.tvSumAnime = null;
  }
}
