package app.player2;

import callbacks.ControllerCallback;

import media.QueueUpdater;

import strings.StringDecoder;

import app.crypto.StringTable;
import app.dao.RepeatMode;
import player.ControllerTask;
import app.player.PlaybackController;
import player.ToastTask;

import com.fenleno.car.mp3carplayer.database.PlayerStateEntity;
import com.fenleno.car.mp3carplayer.framework.service.PlayerService;

import connection.ServiceConnectionHolder;

/**
 * Each method does nothing or returns a default while no binder is set.
 */
public final class PlayerServiceController {

    public final ServiceConnectionHolder service;

    public PlayerServiceController(ServiceConnectionHolder serviceConnectionHolder) {
        service = serviceConnectionHolder;
    }

    public final void setRepeatMode(int mode) {

        PlayerService.LocalBinder binder = service.binder;
        if (binder != null) {
            PlaybackController controller = binder.playerService.playbackController;
            String message = StringDecoder.decode(-51999168998062L, StringTable.data);
            Integer value = mode;
            PlaybackController.logger.debug(message, value);
            controller.player.W(mode);
            QueueUpdater updater = controller.queueUpdater;
            com.google.android.exoplayer2.k_2 player = controller.player;
            // The queue update reports back through ControllerCallback index 1.
            updater.update(player, player.x(), new ControllerCallback(1, controller));
        }
    }

    public final com.google.android.exoplayer2.j_2 getPlayer() {
        PlayerService.LocalBinder binder = service.binder;
        if (binder != null) {
            PlaybackController controller = binder.playerService.playbackController;
            return controller.player;
        }
        // Null while no binder is set.
        return null;
    }

    public final RepeatMode getRepeatMode() {
        PlayerService.LocalBinder binder = service.binder;
        if (binder != null) {
            PlaybackController controller = binder.playerService.playbackController;

            return controller.playerStateStore.loadState().repeatMode;
        }
        // NORMAL while no binder is set.
        return RepeatMode.NORMAL;
    }

    public final void showToast(String message) {
        PlayerService.LocalBinder binder = service.binder;
        if (binder != null) {
            PlaybackController controller = binder.playerService.playbackController;

            String format = StringDecoder.decode(-51960514292398L, StringTable.data);
            PlaybackController.logger.info(format, message);
            // Posted to the controller's handler, so the toast is shown on that handler's thread.
            controller.handler.post(new ToastTask(controller, message));
        }
    }

    public final void restoreState() {
        PlayerService.LocalBinder binder = service.binder;
        if (binder != null) {
            PlaybackController controller = binder.playerService.playbackController;

            com.google.android.exoplayer2.k_2 player = controller.player;
            PlaybackState state = controller.playerStateStore;
            // A stored ONE maps to 1; every other repeat mode maps to 0.
            player.r(state.loadState().repeatMode == RepeatMode.ONE ? 1 : 0);
            controller.player.y(state.loadState().shuffle);
            // The file is loaded before restorePosition, so the saved position applies to it.
            controller.loadFile(state.getCurrentFile(), true);
            String file = state.getCurrentFile();
            PlayerStateEntity entity = state.loadState();
            String format = StringDecoder.decode(-69479685892782L, StringTable.data);
            Long position = entity.currentPosition;
            PlaybackState.logger.debug(format, position);
            controller.restorePosition(entity.currentPosition, file, false);
        }
    }

    /**
     * True only when bound and the player reports a non-null x().
     */
    public final boolean seekBy(int seconds) {
        PlayerService.LocalBinder binder = service.binder;
        boolean   value  = false;
        if (binder != null) {
            PlaybackController controller = binder.playerService.playbackController;
            com.google.android.exoplayer2.k_2    player     = controller.player;
            if (player.x() != null) {

                // Clamped at 0. For example, 3 plus -10 gives 0, not -7.
                player.b(5,
                           Math.max(player.f0() + seconds,
                                  0L));

                value = true;

            }
        }
        return value;
    }


    public final void stopPlayback() {
        PlayerService.LocalBinder binder = service.binder;
        if (binder != null) {
            PlaybackController controller = binder.playerService.playbackController;

            // Stopping is posted as ControllerTask index 0 and runs on the handler's thread.
            controller.handler.post(new ControllerTask(0, controller));
        }
    }
}
