/*
 * Immutable result of a web cover lookup: the bitmap plus the artist, album and year the source
 * reported, any of which may be null.
 */
package app.network.interceptor;

import android.graphics.Bitmap;

/**
 * A cover a web source found, with the artist, album and year it gives for it.
 */
public final class FoundCover {
    public final String artist;
    public final String album;
    public final String year;
    /**
     * The constructor stores each argument as given, with no null checks.
     */
    public final Bitmap cover;

    public FoundCover(String artist, String album, String year, Bitmap cover) {
        this.artist = artist;
        this.album = album;
        this.year = year;
        this.cover = cover;
    }
}
