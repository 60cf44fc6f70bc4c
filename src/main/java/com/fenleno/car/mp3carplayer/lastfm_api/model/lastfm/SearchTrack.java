/*
 * One track match from a search, with the name and artist as plain strings plus a list of images.
 * Gson fills the images from the key "images" or, as an alternate, from "image".
 */
package com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SearchTrack {

    @SerializedName("name")
    public String name;
    @SerializedName("artist")
    public String artist;
    @SerializedName(value = "images", alternate = "image")
    public List<Image> images;

    @Override
    public String toString() {
        return "SearchTrack{" +
                "name='" + name + '\'' +
                ", artist='" + artist + '\'' +
                ", images=" + images +
                '}';
    }
}
