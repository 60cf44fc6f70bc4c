/*
 * Wrapper for a response whose top-level "track" object becomes a Track.
 */
package com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm;

import com.google.gson.annotations.SerializedName;

public class NetTrack {

    @SerializedName("track")
    public Track track;

}
