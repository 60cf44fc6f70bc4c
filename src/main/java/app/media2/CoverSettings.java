package app.media2;

/**
 * The cover and tag options of the library settings, read when the queue's loader is built.
 */
public final class CoverSettings {
    /** Look covers up through the Last.fm client (DataSourceFactory). */
    public final boolean useMediaStore;
    /** Look covers up through the second web source (CacheManager). */
    public final boolean useWeb;
    /** Let a found cover's artist, album and year replace the tags, and look up items that have a cover. */
    public final boolean replaceExisting;
    /** Take the album from the folder name when the tags give none. */
    public final boolean fillAlbum;
    /** Look for a cover image in the folder when the tags hold none. */
    public final boolean fillCoverArt;

    public CoverSettings(boolean useMediaStore, boolean useWeb, boolean replaceExisting,
                         boolean fillAlbum, boolean fillCoverArt) {
        this.useMediaStore = useMediaStore;
        this.useWeb = useWeb;
        this.replaceExisting = replaceExisting;
        this.fillAlbum = fillAlbum;
        this.fillCoverArt = fillCoverArt;
    }
}
