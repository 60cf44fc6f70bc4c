package com.fenleno.car.mp3carplayer.discogs.model;

import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("title")
    public String title;
    @SerializedName("cover_image")
    public String url;
    @SerializedName("year")
    public String year;

    public String getAlbum() {
        // Expects a title like "Artist - Album"; "A - B" gives album "B".
        return title.split(" - ")[1];
    }

    public String getArtist() {
        return title.split(" - ")[0];
    }
}
