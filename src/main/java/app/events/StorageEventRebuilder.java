/*
 * Ignores the intent's contents entirely. Any delivered intent hands one task to the view model's
 * executor, so several events in a row queue several rebuilds.
 */
package app.events;

import android.content.Intent;

import app.playback4.SavedFoldersViewModel;
import app.player.ui.BackgroundTask;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Storage broadcasts from the app bus for the saved-folders browser: each one queues a full
 * rebuild (BackgroundTask kind 1), as a fresh start of the page does.
 */
public final class StorageEventRebuilder implements Consumer<Intent> {
    public final SavedFoldersViewModel viewModel;

    public StorageEventRebuilder(SavedFoldersViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Intent intent) {
        // The task gets the view model itself, so it works on that view model's current state when
        // it runs.
        this.viewModel.executor.execute(new BackgroundTask(1, this.viewModel));
    }
}
