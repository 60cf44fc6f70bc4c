/*
 * Gson model for an artist, read from the JSON "name" field. toString prints only that name.
 */
package com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm;

import com.google.gson.annotations.SerializedName;

public class Artist {
    @SerializedName("name")
    public String name;

    @Override
    public String toString() {
        return "Artist{" +
                "name='" + name + '\'' +
                '}';
    }
}
