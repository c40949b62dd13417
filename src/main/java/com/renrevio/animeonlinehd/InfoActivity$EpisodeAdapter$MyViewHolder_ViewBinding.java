package com.renrevio.animeonlinehd;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InfoActivity$EpisodeAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public InfoActivity$EpisodeAdapter$MyViewHolder_ViewBinding(InfoActivity.EpisodeAdapter.MyViewHolder target, View source) {
        // A required view. An item_episode layout without tv_name_episode throws when the holder
        // is created.
        target.tvNameEpisode = Utils.findRequiredViewAsType(source, R.id.tv_name_episode, "field 'tvNameEpisode'", TextView.class);
    }
}
