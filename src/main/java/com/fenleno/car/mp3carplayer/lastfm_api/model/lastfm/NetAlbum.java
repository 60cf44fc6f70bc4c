/*
 * Wrapper for a response whose top-level "album" object Gson maps to Album.
 */
package com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm;

import com.google.gson.annotations.SerializedName;

public class NetAlbum {

    @SerializedName("album")
    public Album album;

}
