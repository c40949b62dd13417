/*
 * Holds one search hit; all four strings start empty, not null.
 */
package com.renrevio.animeonlinehd.model;

/**
 * A search result.
 */
public class Anime {
    public String name = "";
    public String url = "";
    public String thumbnail = "";
    public String released = "";
}
