/*
 * Holds a "track" value as a list of Track. The field's adapter accepts a single object or an
 * array, so a lone track arrives as a one-element list.
 */
package com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm;

import java.util.List;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class Tracks {

    @SerializedName("track")
    @JsonAdapter(TrackTypeAdapterFactory.class)
    public List<Track> tracks;

    @Override
    public String toString() {
        return "Tracks{" +
                "tracks=" + tracks +
                '}';
    }
}
