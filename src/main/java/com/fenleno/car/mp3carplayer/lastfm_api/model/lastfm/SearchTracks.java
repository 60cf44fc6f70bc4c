/*
 * Holds the "track" array of search matches as a list of SearchTrack.
 */
package com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SearchTracks {

    @SerializedName("track")
    public List<SearchTrack> tracks;
}
