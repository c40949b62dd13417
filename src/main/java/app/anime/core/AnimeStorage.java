/*
 * Stores favourites and watched episodes as JSON arrays in one private preferences file and
 * rebuilds model objects from them. Each key holds a whole array, so writers read the current
 * list, change it and save it back in full. Reads never throw: an absent or unreadable value
 * counts as an empty list.
 */
package app.anime.core;

import android.content.Context;

import app.anime.core.model.Anime;
import app.anime.core.model.Episode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Favourites and watched episodes, kept as JSON text in the app's preferences.
 */
public class AnimeStorage {
    /**
     * Holds an array of objects with the fields title, img, url and updatetime.
     */
    public static final String FAVORITES_KEY = "favorites";
    /** Followed by a title's url, the key of its watched episodes. */
    public static final String WATCHED_KEY = "watched:";
    private static final String PREFERENCES = "anime_storage";

    /**
     * Replaces the whole value under the key; apply() writes to disk later, but the next load
     * already sees the new text.
     */
    public static void save(Context context, String json, String key) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, json).apply();
    }

    /** The stored array under the key; an empty one when none or unreadable. */
    private static JSONArray load(Context context, String key) {
        try {
            // "[]" is the default for a key never written, so a title never opened starts with no
            // watched episodes.
            return new JSONArray(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, "[]"));
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    public static ArrayList<Anime> getFavorites(Context context) {
        JSONArray jsonArray = load(context, FAVORITES_KEY);
        ArrayList<Anime> favorites = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            Anime anime = new Anime();
            anime.title = jsonObject.optString("title");
            anime.img = jsonObject.optString("img");
            anime.url = jsonObject.optString("url");
            // The stored field name is lowercase "updatetime"; the opt getters give "" or 0 for
            // absent fields.
            anime.updateTime = jsonObject.optLong("updatetime");
            favorites.add(anime);
        }
        return favorites;
    }

    public static boolean isFavorite(Context context, Anime anime) {
        for (Anime favorite : getFavorites(context)) {
            // Favourites are matched by url alone, and the list is reloaded from storage on every
            // call.
            if (favorite.url.equals(anime.url)) {
                return true;
            }
        }
        return false;
    }

    public static ArrayList<Episode> getWatchedEpisodes(Context context, String animeUrl) {
        JSONArray jsonArray = load(context, WATCHED_KEY + animeUrl);
        ArrayList<Episode> episodes = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            Episode episode = new Episode();
            episode.name = jsonObject.optString("name");
            episode.url = jsonObject.optString("url");
            // Only name and url are stored, and everything under this key counts as watched.
            episode.watched = true;
            episodes.add(episode);
        }
        return episodes;
    }
}
