/*
 * Gson model for one image entry. The URL comes from the JSON key "#text" and the size label from
 * "size".
 */
package com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm;

import com.google.gson.annotations.SerializedName;

public class Image {

    @SerializedName("#text")
    public String url;
    @SerializedName("size")
    public String size;

    @Override
    public String toString() {
        return "Image{" +
                "url='" + url + '\'' +
                ", size='" + size + '\'' +
                '}';
    }
}
