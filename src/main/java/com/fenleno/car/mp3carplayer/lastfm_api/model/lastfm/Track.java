/*
 * Full track details read by Gson: name, an int duration, and nested artist and album objects. A
 * duration absent from the JSON stays 0. toString leaves out the album.
 */
package com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm;

import com.google.gson.annotations.SerializedName;

public class Track {

    @SerializedName("name")
    public String name;
    @SerializedName("duration")
    public int duration;
    @SerializedName("artist")
    public Artist artist;
    @SerializedName("album")
    public Album album;

    @Override
    public String toString() {
        return "Track{" +
                "name='" + name + '\'' +
                ", duration=" + duration +
                ", artist=" + artist +
                '}';
    }
}
