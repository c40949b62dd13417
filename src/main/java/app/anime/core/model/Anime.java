/*
 * Plain holder for a title; its strings start empty rather than null, and updateTime starts at 0.
 */
package app.anime.core.model;

/**
 * A title as its info page and the stored favourites give it.
 */
public class Anime {
    public String title = "";
    public String img = "";
    public String url = "";
    public String description = "";
    public long updateTime;
}
