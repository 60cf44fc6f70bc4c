/*
 * Chooses between the album lookup and the track lookup of CoverService.api and turns the reply
 * into a FoundCover through the matching handler, which is also given the service.
 */
package app.mediastore;

import app.covers.AlbumCoverHandler;
import app.covers.CoverService;
import app.covers.TrackCoverHandler;
import app.network.interceptor.FoundCover;

import io.reactivex.rxjava3.core.Single;

/**
 * Last.fm cover lookup: by album when one is given, else by track title.
 */
public final class LastFmCoverSource {
    public final CoverService service;

    public LastFmCoverSource(CoverService service) {
        this.service = service;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Single<FoundCover> findCover(String artist, String album, String title) {
        // Any non-null album takes the album lookup and title is ignored; a null album takes the
        // track lookup, and album is then unused.
        if (album != null) {
            return (Single) service.api.getAlbumInfo(artist, album).flatMap(new AlbumCoverHandler(service));
        }
        return (Single) service.api.getTrackInfo(artist, title).flatMap(new TrackCoverHandler(service));
    }
}
