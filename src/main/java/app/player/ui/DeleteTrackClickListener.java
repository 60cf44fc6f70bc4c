/*
 * Removes the track that is playing now. It drops the item from the track history and from the
 * service queue by its index, then deletes the file named by its media id, logging and showing a
 * toast if the delete fails.
 */
package app.player.ui;

import android.view.View;
import android.widget.Toast;

import com.fenleno.car.mp3carplayer.ui.viewmodels.MainViewModel;

import strings.StringDecoder;
import app.crypto.StringTable;
import app.player.PlaybackController;
import app.player2.TrackHistory;

import java.io.File;

public final class DeleteTrackClickListener implements View.OnClickListener {

    public final ControlsBarFragment owner;

    public DeleteTrackClickListener(ControlsBarFragment o) {
        owner = o;
    }

    @Override
    public final void onClick(View view) {
        MainViewModel viewModel = owner.viewModel;
        PlaybackController controller = viewModel.playerController;
        com.google.android.exoplayer2.MediaItem current = controller.player.getCurrentMediaItem();
        int index = controller.player.getCurrentMediaItemIndex();
        if (current != null) {
            TrackHistory history = viewModel.trackRepository;
            String path = current.mediaId;
            // The history and queue entries are removed before the file delete is tried, so they
            // are gone even when the delete fails.
            history.removeTrack(path);
            viewModel.serviceController.removeAt(index);
            if (!new File(path).delete()) {
                MainViewModel.LOG.debug(StringDecoder.decode(-97306779003566L, StringTable.entries), path);
                Toast.makeText(viewModel.getApplication(), 2132017270, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
