/*
 * Top-level search response. Gson maps its "results" object to SearchResults.
 */
package com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm;

import com.google.gson.annotations.SerializedName;

public class NetSearchResult {

    @SerializedName("results")
    public SearchResults results;

}
