/*
 * Mutable, unsynchronized holder of one track's tags, file facts and bitmaps; readers fill its
 * fields in place, so a track can be seen part-filled while its fields are still null.
 */
package app.model;

import android.graphics.Bitmap;

/**
 * Tags and cover art of one queued track, filled by the tag readers (AudioMetadataReader,
 * DocumentImporter) and the web cover lookup, and read by the media session. Fields stay null
 * (0 for trackCount) until a reader sets them.
 */
public final class TrackMetadata {
    public String title;
    public String artist;
    public String album;
    public String albumArtist;
    public String year;
    /** As the tag reader reports it, e.g. "320" or "~192". */
    public String bitrate;
    /** Milliseconds as decimal text; "-1" when the file reports no length. */
    public String duration;
    public Bitmap cover;
    public Bitmap thumbnail;
    public String path;
    public String mimeType;
    public String format;
    /**
     * Boxed so that an unknown size stays null rather than 0.
     */
    public Long size;
    /**
     * Stays 0 until a reader sets it, unlike the nullable fields.
     */
    public int trackCount;
    /** 1-based place among the folder's sorted media files; null until known. */
    public Integer trackNumber;
}
