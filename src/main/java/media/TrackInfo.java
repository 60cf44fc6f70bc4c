/*
 * An immutable value that keeps artwork, title and artist together; all three are set once, with
 * no null check.
 */
package media;

import android.graphics.Bitmap;

/**
 * The current track as the notification, the widgets and the song-change overlay show it.
 */
public final class TrackInfo {
    public final Bitmap artwork;
    public final String title;
    public final String artist;

    public TrackInfo(Bitmap artwork, String title, String artist) {
        this.artwork = artwork;
        this.title = title;
        this.artist = artist;
    }
}
