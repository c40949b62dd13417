/*
 * Holds one episode; watched stays false until storage or a tap sets it.
 */
package app.anime.core.model;

/**
 * An episode of a title.
 */
public class Episode {
    public String name = "";
    public String url = "";
    public boolean watched;
}
