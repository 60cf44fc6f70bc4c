/*
 * Gson maps a search response's "results" array onto this list of Result entries.
 */
package com.fenleno.car.mp3carplayer.discogs.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SearchResponse {

    @SerializedName("results")
    public List<Result> results;
}
