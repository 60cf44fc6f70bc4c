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
        // Expects a title like "Artist - Album"; "A - B" gives album "B". A title that does not
        // split in two is the album's name alone, with no artist.
        String[] parts = title.split(" - ");
        return parts.length > 1 ? parts[1] : title;
    }

    public String getArtist() {
        String[] parts = title.split(" - ");
        return parts.length > 1 ? parts[0] : null;
    }
}
