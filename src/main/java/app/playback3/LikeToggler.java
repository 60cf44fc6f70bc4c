/*
 * Adds a file path to the track history or removes it, and in playback mode 2 keeps the player in
 * line with that change. togglePath edits TrackHistory first and then reads PlaybackState. When
 * the history has become empty, it picks the scanned disk from DiskScanner's disks list that holds
 * the current file and sets it with mode 1. Last, it asks the service controller to stop playback.
 */
package app.playback3;

import app.model.FileEntry;
import app.player2.DiskScanner;
import app.player2.PlaybackState;
import app.player2.PlayerServiceController;
import app.player2.TrackHistory;

import java.io.File;
import java.util.Iterator;

public final class LikeToggler {
    public final TrackHistory trackHistory;
    public final PlaybackState playbackState;
    public final DiskScanner diskScanner;
    public final PlayerServiceController serviceController;

    public LikeToggler(TrackHistory trackHistory, PlaybackState playbackState, DiskScanner diskScanner, PlayerServiceController serviceController) {
        this.trackHistory = trackHistory;
        this.playbackState = playbackState;
        this.diskScanner = diskScanner;
        this.serviceController = serviceController;
    }

    /**
     * Toggles the path in the history, then, only in mode 2, may switch disk and always stops
     * playback.
     */
    public final void togglePath(String path) {
        // Removes a known path, otherwise adds it when the file exists
        if (trackHistory.findTrack(path) != null) {
            trackHistory.removeTrack(path);
        } else {
            File file = new File(path);
            if (file.exists()) {
                // The file's name becomes the entry's title. A path whose file does not exist is
                // ignored, so the history stays unchanged.
                trackHistory.addTrack(file.getName(), path);
            }
        }
        // Other modes return here, but the history change above has already happened.
        if (playbackState.loadState().mode != 2) {
            return;
        }
        // With no tracks left, switch to the disk that holds the current file
        if (trackHistory.getTracks().isEmpty() && playbackState.loadState().currentFile != null) {
            // Disks are tried in list order. With nested disk paths, the entry listed earlier is
            // chosen even if a later one matches more closely.
            Iterator it = diskScanner.disks.iterator();
            while (it.hasNext()) {
                FileEntry fileEntry = (FileEntry) it.next();
                // The first disk whose path prefixes the current file wins; if none matches, the
                // disk stays unchanged.
                if (playbackState.loadState().currentFile.startsWith(fileEntry.getPath())) {
                    playbackState.setCurrentDisk(fileEntry, 1);
                    break;
                }
            }
        }
        // Reached in mode 2 whether or not tracks remain or a disk matched.
        this.serviceController.stopPlayback();
    }
}
