/*
 * Persists the player state row for one profile and notifies registered listeners after each
 * change. Every getter and setter reloads the row through loadState. loadState inserts a default
 * row (mode 1, repeat NORMAL) when none exists for profileId, so callers never get null. Writes go
 * through persistState, which updates the row when its id exists and inserts it otherwise.
 * notifyListeners then runs each listener's onStateChanged.
 */
package app.player2;

import strings.StringDecoder;

import app.crypto.StringTable;
import app.dao.RepeatMode;
import app.model.FileEntry;

import com.fenleno.car.mp3carplayer.database.PlayerDatabase;
import com.fenleno.car.mp3carplayer.database.PlayerStateEntity;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PlaybackState {

    public static final Logger logger = LoggerFactory.getLogger(PlaybackState.class);
    public final PlayerDatabase database;
    public final ArrayList<StateListener> listeners = new ArrayList<>();
    /**
     * The active profile, whose state row loadState looks up; if no row is found, one is created.
     */
    public int profileId = -1;

    public PlaybackState(PlayerDatabase playerDatabase) {
        database = playerDatabase;
    }

    public final void addListener(StateListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }

    }

    public final void notifyListeners() {

        // The lock is held while listeners run, so add and remove calls from other threads wait
        // until notification finishes.
        synchronized (listeners) {
            for (StateListener listener : listeners) {
                listener.onStateChanged();
            }
        }

    }

    public final FileEntry getCurrentDisk() {
        PlayerStateEntity state = loadState();
        return new FileEntry(state.diskName, state.diskPath);
    }

    public final String getCurrentFile() {

        PlayerStateEntity state = loadState();

        logger.debug(StringDecoder.decode(-69243462691502L,
                StringTable.data),
                     state.currentFile);

        return state.currentFile;
    }

    public final PlayerStateEntity loadState() {

        PlayerStateEntity entity = database.getPlaylistDao().getByProfile(profileId);
        if (entity == null) {
            entity = new PlayerStateEntity(profileId);
            entity.mode = 1;
            entity.repeatMode = RepeatMode.NORMAL;
            // The generated id is stored on the entity, so a later persistState finds the row with
            // hasState and updates it instead of inserting a second one.
            entity.id = (int) database.getPlaylistDao().insert(entity);
        }
        return entity;
    }

    public final void removeListener(StateListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public final void saveProgress(String file, long position) {

        logger.debug(StringDecoder.decode(-69320772102830L, StringTable.data), file, position);

        // Reloading first keeps every other stored field; only the file and position are
        // overwritten.
        PlayerStateEntity entity = loadState();
        entity.currentFile     = file;
        entity.currentPosition = position;
        persistState(entity);

        notifyListeners();
    }

    public final void persistState(PlayerStateEntity entity) {
        if (database.getPlaylistDao().hasState(entity.id)) {
            database.getPlaylistDao().update(entity);
        }
        else {
            database.getPlaylistDao().insert(entity);
        }
    }

    public final void setCurrentDisk(FileEntry disk, int mode) {
        PlayerStateEntity state = loadState();
        state.diskName = disk.getName();
        state.diskPath = disk.getPath();
        state.mode     = mode;

        persistState(state);

        notifyListeners();
    }


    public interface StateListener {

        void onStateChanged();

    }
}
