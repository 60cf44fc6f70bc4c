/*
 * Holds a search's "trackmatches" object, mapped to SearchTracks.
 */
package com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm;

import com.google.gson.annotations.SerializedName;

public class SearchResults {

    @SerializedName("trackmatches")
    public SearchTracks tracks;
}
