package app.covers;

import W6.k_2;

import com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm.NetAlbum;
import com.fenleno.car.mp3carplayer.lastfm_api.model.lastfm.NetTrack;

import t8.A_2;

import w8.f_2;
import w8.t_2;

/**
 * Paths are query strings only, resolved against the base URL; results come wrapped, so handlers
 * can inspect failed responses.
 */
public interface LastFmApi {
        @f_2("?method=track.getInfo&format=json&autocorrect=1")
        k_2<A_2<NetTrack>> getTrackInfo(
                @t_2("artist") String artist,
                @t_2("track") String trackTitle
        );
        @f_2("?method=album.getInfo&format=json&autocorrect=1")
        k_2<A_2<NetAlbum>> getAlbumInfo(
                @t_2("artist") String artist,
                @t_2("album") String albumTitle
        );
    }
