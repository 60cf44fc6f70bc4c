package app.move;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.player2.PlaybackState;
import app.player2.RecentDiskStore;
import app.player2.TrackHistory;
import config.ConfigStore;
import mapping.ItemMapper;
import storage.FileScanner;

/**
 * Stand-in. The disk browser's "move file" action (MoveTrackTask, behind its two settings). Where a file is
 * moved to is not in the source this app was rebuilt from, so move() leaves the file where it is
 * and logs the request; the browser then rescans the folder as MoveTrackTask does.
 */
public final class TrackMover {
    public static final Logger LOG = LoggerFactory.getLogger(TrackMover.class);

    public final PlaybackState playbackState;
    public final ItemMapper itemMapper;
    public final FileScanner fileScanner;
    public final RecentDiskStore recentDiskStore;
    public final TrackHistory trackHistory;
    public final ConfigStore configStore;

    public TrackMover(PlaybackState playbackState, ItemMapper itemMapper, FileScanner fileScanner,
            RecentDiskStore recentDiskStore, TrackHistory trackHistory, ConfigStore configStore) {
        this.playbackState = playbackState;
        this.itemMapper = itemMapper;
        this.fileScanner = fileScanner;
        this.recentDiskStore = recentDiskStore;
        this.trackHistory = trackHistory;
        this.configStore = configStore;
    }

    public void move(File file) {
        LOG.warn("move target unknown, file left in place: {}", file);
    }
}
