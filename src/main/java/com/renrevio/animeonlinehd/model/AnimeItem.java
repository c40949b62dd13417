/*
 * Wraps a search hit as one list row; anime starts null.
 */
package com.renrevio.animeonlinehd.model;

/**
 * A row of the search results.
 */
public class AnimeItem {
    public Anime anime;
}
