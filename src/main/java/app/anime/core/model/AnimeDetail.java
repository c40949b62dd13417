/*
 * Pairs a title with its episode list; both start empty, not null.
 */
package app.anime.core.model;

import java.util.ArrayList;

/**
 * A title with its episodes.
 */
public class AnimeDetail {
    public Anime anime = new Anime();
    public ArrayList<Episode> episodes = new ArrayList<>();
}
