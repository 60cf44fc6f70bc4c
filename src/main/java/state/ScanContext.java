/*
 * Groups the five collaborators of the disk browser's first build into one value, all final and
 * set in the constructor; it does no work of its own.
 */
package state;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.player2.DiskScanner;
import app.player2.KeyedCache;
import app.player2.PlaybackState;
import mapping.ItemMapper;
import storage.FileScanner;

/**
 * The pieces the disk browser's first build works with.
 */
public final class ScanContext {
    /**
     * A static logger named after this class.
     */
    public static final Logger logger = LoggerFactory.getLogger(ScanContext.class);

    public final ItemMapper itemMapper;
    public final DiskScanner diskScanner;
    public final KeyedCache keyedCache;
    public final PlaybackState playbackState;
    public final FileScanner fileScanner;

    public ScanContext(ItemMapper itemMapper, DiskScanner diskScanner, KeyedCache keyedCache,
            PlaybackState playbackState, FileScanner fileScanner) {
        this.itemMapper = itemMapper;
        this.diskScanner = diskScanner;
        this.keyedCache = keyedCache;
        this.playbackState = playbackState;
        this.fileScanner = fileScanner;
    }
}
