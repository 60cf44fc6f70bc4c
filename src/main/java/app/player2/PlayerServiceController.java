/*
 * Forwards player commands to the PlaybackController of a bound PlayerService, reached through the
 * connector's binder. While no binder is set, each method does nothing or returns a default: null,
 * false or RepeatMode.NORMAL. Most calls act on the ExoPlayer from the calling thread. playPath
 * and stopPlayback instead post tasks to the controller's handler and return before those tasks
 * run. The stored repeat mode, shuffle flag, current file and position come from the controller's
 * PlaybackState.
 */
package app.player2;

import callbacks.ControllerCallback;

import strings.StringDecoder;

import app.crypto.StringTable;
import app.dao.RepeatMode;
import player.ControllerTask;
import app.player.PlaybackController;
import player.PlayPathTask;

import com.fenleno.car.mp3carplayer.database.PlayerStateEntity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.fenleno.car.mp3carplayer.framework.service.PlayerService;

import service.ServiceConnector;

public final class PlayerServiceController {

    /**
     * Its binder field is read on every call, so commands start working as soon as the connector
     * sets it.
     */
    public final ServiceConnector connector;

    public PlayerServiceController(ServiceConnector connector) {
        this.connector = connector;
    }

    public final void setRepeatMode(int mode) {

        // Copying the binder into a local means the null check and the later use see the same
        // value, even if the field changes in between.
        PlayerService.LocalBinder binder = connector.binder;
        if (binder != null) {
            PlaybackController controller = binder.service.playbackController;
            PlaybackController.LOGGER.debug(StringDecoder.decode(-51999168998062L, StringTable.data), mode);
            // mode uses ExoPlayer's Player.REPEAT_MODE_* numbering and is applied only to the
            // player; nothing here writes it to PlaybackState.
            controller.player.setRepeatMode(mode);
            ExoPlayer player = controller.player;
            // The queue update reports back through ControllerCallback kind 1.
            controller.mediaSource.ensureLoaded(player, player.getCurrentMediaItem(), new ControllerCallback(1, controller));
        }
    }

    /**
     * Returns the live player instance, or null while no binder is set.
     */
    public final ExoPlayer getPlayer() {
        PlayerService.LocalBinder binder = connector.binder;
        if (binder != null) {
            PlaybackController controller = binder.service.playbackController;
            return controller.player;
        }
        return null;
    }

    public final void removeAt(int index) {
        PlayerService.LocalBinder binder = connector.binder;
        if (binder != null) {
            PlaybackController controller = binder.service.playbackController;
            // index counts from 0 in the player's current playlist.
            controller.player.removeMediaItem(index);
        }
    }

    public final void seekTo(long position) {
        PlayerService.LocalBinder binder = connector.binder;
        if (binder != null) {
            PlaybackController controller = binder.service.playbackController;
            // position is in milliseconds within the current item, as ExoPlayer.seekTo(long) takes
            // it.
            controller.player.seekTo(position);
        }
    }

    public final RepeatMode getRepeatMode() {
        PlayerService.LocalBinder binder = connector.binder;
        if (binder != null) {
            PlaybackController controller = binder.service.playbackController;

            // Comes from the stored state row, not from the player's current repeat mode.
            return controller.playerStateStore.loadState().repeatMode;
        }
        return RepeatMode.NORMAL;
    }

    public final void playPath(String path) {
        PlayerService.LocalBinder binder = connector.binder;
        if (binder != null) {
            PlaybackController controller = binder.service.playbackController;

            PlaybackController.LOGGER.info(StringDecoder.decode(-51960514292398L, StringTable.data), path);
            // Posted to the controller's handler, so the path plays on that handler's thread (PlayPathTask).
            controller.handler.post(new PlayPathTask(controller, path));
        }
    }

    public final void restoreState() {
        PlayerService.LocalBinder binder = connector.binder;
        if (binder != null) {
            PlaybackController controller = binder.service.playbackController;

            ExoPlayer player = controller.player;
            PlaybackState state = controller.playerStateStore;
            // A stored ONE maps to REPEAT_MODE_ONE; every other repeat mode maps to REPEAT_MODE_OFF.
            player.setRepeatMode(state.loadState().repeatMode == RepeatMode.ONE ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
            // Each loadState call here is a separate database read.
            controller.player.setShuffleModeEnabled(state.loadState().shuffle);
            // The file is loaded before playFileAt, so the saved position applies to it.
            controller.prepareSource(state.getCurrentFile(), true);
            String file = state.getCurrentFile();
            PlayerStateEntity entity = state.loadState();
            PlaybackState.logger.debug(StringDecoder.decode(-69479685892782L, StringTable.data), entity.currentPosition);
            // Passes the saved position and false as the last flag, whereas playFolder passes 0
            // and true.
            controller.playFileAt(entity.currentPosition, file, false);
        }
    }

    /**
     * True only when bound and the player reports a current item.
     */
    public final boolean seekBy(int offsetMs) {
        PlayerService.LocalBinder binder = connector.binder;
        boolean   value  = false;
        if (binder != null) {
            PlaybackController controller = binder.service.playbackController;
            ExoPlayer    player     = controller.player;
            if (player.getCurrentMediaItem() != null) {

                // Clamped at 0; for example, an offset of -10000 at 4000 ms seeks to 0. Seeking
                // past the end is left to ExoPlayer.
                player.seekTo(
                           Math.max(player.getCurrentPosition() + offsetMs,
                                  0L));

                value = true;

            }
        }
        return value;
    }


    public final void stopPlayback() {
        PlayerService.LocalBinder binder = connector.binder;
        if (binder != null) {
            PlaybackController controller = binder.service.playbackController;

            // Stopping is posted as ControllerTask kind 0 and runs on the handler's thread.
            controller.handler.post(new ControllerTask(0, controller));
        }
    }
    /**
     * Plays a file, or a folder from its first file, with the queue built for the current mode.
     */
    public final void playFolder(String path) {
        PlayerService.LocalBinder binder = connector.binder;
        if (binder != null) {
            PlaybackController controller = binder.service.playbackController;
            // Unlike restoreState, the source is prepared with false and playback starts at
            // position 0.
            controller.prepareSource(path, false);
            controller.playFileAt(0L, path, true);
        }
    }

    /**
     * Null while no binder is set or nothing is queued.
     */
    public final MediaItem getCurrentItem() {
        PlayerService.LocalBinder binder = connector.binder;
        return binder != null ? binder.service.playbackController.player.getCurrentMediaItem() : null;
    }
}
