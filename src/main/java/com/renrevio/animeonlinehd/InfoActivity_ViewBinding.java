/*
 * Wires InfoActivity's header, summary, episode grid, favorite icon and ad container to the
 * layout, and attaches click listeners to the favorite icon and to btnDrawer. Every lookup is
 * required and throws on a missing or mistyped view. unbind clears the six stored fields and its
 * own target but leaves the listeners on their views.
 */
package com.renrevio.animeonlinehd;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.anime.core.DrawerClickListener;
import app.anime.core.FavoriteClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InfoActivity_ViewBinding implements Unbinder {
    private InfoActivity target;

    public InfoActivity_ViewBinding(final InfoActivity target, View source) {
        this.target = target;
        target.tvNameHeader = Utils.findRequiredViewAsType(source, R.id.tv_name_header, "field 'tvNameHeader'", TextView.class);
        target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
        target.recyclerEpisode = Utils.findRequiredViewAsType(source, R.id.recycler_episode, "field 'recyclerEpisode'", RecyclerView.class);
        View view;
        // The favorite view is fetched once, then cast and stored, and given a
        // FavoriteClickListener holding this binding and the activity.
        view = Utils.findRequiredView(source, R.id.img_favorite, "field 'img_favorite' and method 'img_favoriteClick'");
        target.img_favorite = Utils.castView(view, R.id.img_favorite, "field 'img_favorite'", ImageView.class);
        view.setOnClickListener(new FavoriteClickListener(this, target));
        target.nativeview = Utils.findRequiredViewAsType(source, R.id.nativeview, "field 'nativeview'", FrameLayout.class);
        // btnDrawer only gets a DrawerClickListener and is not stored on the activity, so unbind
        // has no field to clear for it.
        view = Utils.findRequiredView(source, R.id.btnDrawer, "method 'btnDrawerClick'");
        view.setOnClickListener(new DrawerClickListener(this, target));
    }

    @Override
    public void unbind() {
        InfoActivity target = this.target;
        this.target = null;
        target.tvNameHeader = null;
        target.imgHeader = null;
        target.tvSum = null;
        target.recyclerEpisode = null;
        target.img_favorite = null;
        target.nativeview = null;
    }
}
