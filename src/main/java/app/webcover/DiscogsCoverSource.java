/*
 * Turns a search request into a single cover: the HTTP response is checked, the first result with
 * a non-empty url is taken, and its image is downloaded before the Single succeeds. An
 * unsuccessful response or no usable result ends as a CoverNotFoundException error.
 */
package app.webcover;

import app.network.interceptor.FoundCover;

import binding.DiscogsClients;

import com.fenleno.car.mp3carplayer.discogs.model.Result;
import com.fenleno.car.mp3carplayer.discogs.model.SearchResponse;
import com.fenleno.car.mp3carplayer.network.CoverNotFoundException;

import io.reactivex.rxjava3.core.Single;

/**
 * Second web cover source: the first Discogs release found by artist and album (or track title)
 * that has a cover image.
 */
public final class DiscogsCoverSource {
    public final DiscogsClients binding;

    public DiscogsCoverSource(DiscogsClients binding) {
        this.binding = binding;
    }

    public Single<FoundCover> findCover(String artist, String album, String title) {
        return binding.api.search(artist, album, title, binding.token).flatMap(response -> {
            if (!response.isSuccessful()) {
                // A non-2xx status keeps its code in the error; a missing body or no usable result
                // gives the code-less form below.
                return Single.error(new CoverNotFoundException(response.code()));
            }
            SearchResponse body = response.body();
            if (body != null && body.results != null) {
                for (Result result : body.results) {
                    if (result.url != null && !result.url.isEmpty()) {
                        // Picasso's get() downloads synchronously inside flatMap, on whichever
                        // thread the search emits on, and must not run on the main thread; a
                        // failed download becomes the Single's error. With urls "", null, "x", the
                        // third result is used.
                        return Single.just(new FoundCover(result.getArtist(), result.getAlbum(),
                                result.year, binding.picasso.load(result.url).get()));
                    }
                }
            }
            return Single.error(new CoverNotFoundException());
        });
    }
}
