/*
 * Moves a file into a Moved subfolder of its own folder by renaming it, creating the folder if
 * needed. It then rewrites the file's TrackHistory entry to the new path. Any failure logs a
 * warning and leaves both the file and the history untouched.
 */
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
 * The disk browser's "move file" action (MoveTrackTask, behind its two settings): the file goes into the
 * folder FOLDER beside it, and a liked file stays liked under its new path.
 */
public final class TrackMover {
    public static final Logger LOG = LoggerFactory.getLogger(TrackMover.class);
    /** Where a moved file goes, inside its own folder. */
    public static final String FOLDER = "Moved";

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
        // For /music/a.mp3 the folder is /music/Moved and the target is /music/Moved/a.mp3; a file
        // with no parent gets a Moved folder relative to the working directory.
        File folder = new File(file.getParentFile(), FOLDER);
        File target = new File(folder, file.getName());
        // The checks short-circuit in order: the folder must exist or be created, then the target
        // name must be free so nothing is overwritten, and only then is renameTo tried; renameTo
        // can fail, e.g. across file systems.
        if (!(folder.isDirectory() || folder.mkdirs()) || target.exists() || !file.renameTo(target)) {
            LOG.warn("could not move {} to {}", file, folder);
            return;
        }
        // History is keyed by the old path. The entry is removed and re-added with the file's name
        // and new path, and a file not in history stays out of it.
        if (trackHistory.findTrack(file.getPath()) != null) {
            trackHistory.removeTrack(file.getPath());
            trackHistory.addTrack(target.getName(), target.getPath());
        }
    }
}
