/*
 * Attaches the episode-name TextView of one episode cell to
 * InfoActivity.EpisodeAdapter.MyViewHolder, throwing if the cell layout lacks it, and clears that
 * field and its own target on unbind.
 */
package com.renrevio.animeonlinehd;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InfoActivity$EpisodeAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private InfoActivity.EpisodeAdapter.MyViewHolder target;

    public InfoActivity$EpisodeAdapter$MyViewHolder_ViewBinding(InfoActivity.EpisodeAdapter.MyViewHolder target, View source) {
        this.target = target;
        target.tvNameEpisode = Utils.findRequiredViewAsType(source, R.id.tv_name_episode, "field 'tvNameEpisode'", TextView.class);
    }

    @Override
    public void unbind() {
        InfoActivity.EpisodeAdapter.MyViewHolder target = this.target;
        this.target = null;
        target.tvNameEpisode = null;
    }
}
