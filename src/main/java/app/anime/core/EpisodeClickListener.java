/*
 * Handles a tap on one episode cell of InfoActivity's list. The first tap on an unwatched episode
 * appends it to the title's stored watched list and rebinds the cell. Every tap then opens the
 * player with the episode's url and search text.
 */
package app.anime.core;

import android.content.Intent;
import android.view.View;

import app.anime.core.model.Episode;

import com.renrevio.animeonlinehd.InfoActivity;
import com.renrevio.animeonlinehd.StreamActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click on an episode cell: stores the episode as watched for its title, marks the cell and opens
 * StreamActivity with the episode's url and "keysearch" (the title and the episode's name).
 */
public class EpisodeClickListener implements View.OnClickListener {
    private final InfoActivity.EpisodeAdapter adapter;
    private final int position;
    private final InfoActivity.EpisodeAdapter.MyViewHolder holder;

    public EpisodeClickListener(InfoActivity.EpisodeAdapter adapter, int position, InfoActivity.EpisodeAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The cell's context must be the InfoActivity that owns the episode list and the title's
        // url.
        InfoActivity activity = (InfoActivity) holder.itemView.getContext();
        // position is the one captured when the cell was bound.
        Episode episode = activity.detail.episodes.get(position);
        // Already watched episodes skip storage, so repeat taps never add duplicates.
        if (!episode.watched) {
            // The stored list is reread and rewritten whole: for example, stored [EP 1] plus a tap
            // on EP 2 saves [EP 1, EP 2].
            ArrayList<Episode> watched = AnimeStorage.getWatchedEpisodes(activity, activity.animeUrl);
            watched.add(episode);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < watched.size(); i++) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", watched.get(i).name);
                    jsonObject.put("url", watched.get(i).url);
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            AnimeStorage.save(activity, jsonArray.toString(), AnimeStorage.WATCHED_KEY + activity.animeUrl);
            episode.watched = true;
            // Rebinding lets the adapter redraw the cell in its watched colour.
            adapter.notifyItemChanged(position);
        }

        Intent intent = new Intent(activity, StreamActivity.class);
        intent.putExtra("url", episode.url);
        // For the title "Naruto" and the episode "EP 2" this gives "Naruto EP 2".
        intent.putExtra("keysearch", activity.detail.anime.title + " " + episode.name);
        activity.startActivity(intent);
    }
}
