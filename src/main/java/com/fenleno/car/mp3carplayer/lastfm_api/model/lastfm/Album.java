/*
 * Gson model of a Last.fm album: its name, artist, release date, image list and track list, filled
 * from JSON by key.
 */
package com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Last.fm album: album.getInfo names it under "name", track.getInfo's nested album under "title".
 */
public class Album {
    /**
     * Either JSON key fills name; when both keys appear, the one read last wins.
     */
    @SerializedName(value = "name", alternate = "title")
    public String name;
    @SerializedName("artist")
    public String artist;
    @SerializedName("releasedate")
    public String releaseDate;
    @SerializedName("image")
    public List<Image> images;
    @SerializedName("tracks")
    public Tracks tracks;
}
