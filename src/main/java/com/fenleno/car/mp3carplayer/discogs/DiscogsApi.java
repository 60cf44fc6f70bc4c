/*
 * Declares the Retrofit call for a Discogs release search, which takes artist, album title, track
 * and token as query parameters and emits the raw HTTP response once through an RxJava Single.
 */
package com.fenleno.car.mp3carplayer.discogs;

import com.fenleno.car.mp3carplayer.discogs.model.SearchResponse;

import io.reactivex.rxjava3.core.Single;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Discogs release search; a null parameter is left out of the query.
 */
public interface DiscogsApi {
    @GET("database/search?type=release")
    Single<Response<SearchResponse>> search(
            @Query("artist") String artist,
            @Query("release_title") String album,
            @Query("track") String track,
            @Query("token") String token
    );
}
