/*
 * On confirm, the view model's executor runs a background job. The job deletes every row returned
 * by the track DAO's loadAll, one at a time, then runs BackgroundTask(1, viewModel) on that same
 * thread.
 */
package app.browser;

import android.content.DialogInterface;

import app.dao.CacheEntry;
import app.playback4.SavedFoldersViewModel;
import app.player.ui.BackgroundTask;
import com.fenleno.car.mp3carplayer.database.PlayerDatabase;

/** The confirm button of the "clear all" dialog: forgets every saved folder and lists the page again. */
public final class ClearBookmarksListener implements DialogInterface.OnClickListener {
    public final SavedFoldersViewModel viewModel;

    public ClearBookmarksListener(SavedFoldersViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        viewModel.executor.execute(() -> {
            PlayerDatabase database = viewModel.recentDiskStore.database;
            for (Object entry : database.getTrackDao().loadAll()) {
                // Each element is cast to CacheEntry; a row of any other type would throw
                // ClassCastException.
                database.getTrackDao().delete((CacheEntry) entry);
            }
            new BackgroundTask(1, viewModel).run();
        });
    }
}
