/*
 * Declares the Retrofit endpoints for track and album lookups. Each GET query fixes the method
 * name, JSON format and autocorrect, adds artist and title, and returns the raw Response so
 * callers check the HTTP status themselves.
 */
package app.covers;

import io.reactivex.rxjava3.core.Single;

import com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm.NetAlbum;
import com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm.NetTrack;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LastFmApi {
        @GET("?method=track.getInfo&format=json&autocorrect=1")
        Single<Response<NetTrack>> getTrackInfo(
                @Query("artist") String artist,
                @Query("track") String trackTitle
        );
        @GET("?method=album.getInfo&format=json&autocorrect=1")
        Single<Response<NetAlbum>> getAlbumInfo(
                @Query("artist") String artist,
                @Query("album") String albumTitle
        );
    }
