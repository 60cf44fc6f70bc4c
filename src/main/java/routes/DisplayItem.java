/*
 * An immutable row model for the queue screens that carries the entry's text, art, media id, play
 * range and liked flag; only the nested Bounds can change.
 */
package routes;

import android.graphics.Bitmap;

/**
 * One row of the play queue as the player screens show it (Selection.history and .current).
 * known is true when the track is in the liked list; bounds is null unless the entry has both a
 * start and an end.
 */
public final class DisplayItem {
    public final String id;
    public final String title;
    public final String album;
    public final String genre;
    public final String artist;
    public final int position;
    public final Bitmap cover;
    public final Bitmap thumbnail;
    public final String mediaId;
    /**
     * Null when the entry lacks a start or an end, so readers must check it before use.
     */
    public final Bounds bounds;
    public final boolean known;

    public DisplayItem(String id, String title, String album, String genre, String artist, int position,
                       Bitmap cover, Bitmap thumbnail, String mediaId, Bounds bounds, boolean known) {
        this.id = id;
        this.title = title;
        this.album = album;
        this.genre = genre;
        this.artist = artist;
        this.position = position;
        this.cover = cover;
        this.thumbnail = thumbnail;
        this.mediaId = mediaId;
        this.bounds = bounds;
        this.known = known;
    }

    /**
     * Public, mutable start and end, both 0 until assigned.
     */
    public static final class Bounds {
        public int start;
        public int end;
    }
}
