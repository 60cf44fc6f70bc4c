/*
 * Immutable set of five flags that choose which cover sources CoverRepository uses, and how found
 * data and folder data fill gaps in the tags.
 */
package app.media2;

/**
 * The cover and tag options of the library settings, read when the queue's loader is built.
 */
public final class CoverSettings {
    /** Look covers up through the Last.fm client (LastFmCoverSource). */
    public final boolean useLastFm;
    /** Look covers up through Discogs (DiscogsCoverSource). */
    public final boolean useDiscogs;
    /** Let a found cover's artist, album and year replace the tags, and look up items that have a cover. */
    public final boolean replaceExisting;
    /** Take the album from the folder name when the tags give none. */
    public final boolean fillAlbum;
    /** Look for a cover image in the folder when the tags hold none. */
    public final boolean fillCoverArt;

    /**
     * Arguments are stored in declaration order; since all five are boolean, callers must pass
     * them in exactly this order.
     */
    public CoverSettings(boolean useLastFm, boolean useDiscogs, boolean replaceExisting,
                         boolean fillAlbum, boolean fillCoverArt) {
        this.useLastFm = useLastFm;
        this.useDiscogs = useDiscogs;
        this.replaceExisting = replaceExisting;
        this.fillAlbum = fillAlbum;
        this.fillCoverArt = fillCoverArt;
    }
}
