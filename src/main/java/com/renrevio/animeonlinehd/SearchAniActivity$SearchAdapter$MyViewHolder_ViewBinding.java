package com.renrevio.animeonlinehd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.c_2;

/**
 * Assigns the three item_popular views to the holder; each id must exist in that layout with the
 * matching view type.
 */
public class SearchAniActivity$SearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public SearchAniActivity$SearchAdapter$MyViewHolder_ViewBinding(SearchAniActivity.SearchAdapter.MyViewHolder target, View source) {
    target.imgPopular = c_2.b(source, R.id.img_popular, "field 'imgPopular'", ImageView.class);
    target.tvNameAnime = c_2.b(source, R.id.tv_name_anime, "field 'tvNameAnime'", TextView.class);
    target.tvSumAnime = c_2.b(source, R.id.tv_sum_anime, "field 'tvSumAnime'", TextView.class);
  }
}
