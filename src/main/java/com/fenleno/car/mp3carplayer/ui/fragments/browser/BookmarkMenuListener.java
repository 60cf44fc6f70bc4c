/*
 * Forwards track-row actions from the bookmarks list to SavedFoldersViewModel. Each action that
 * does work wraps the row position in a task and queues it on the ViewModel's executor. The
 * listener therefore returns immediately, and tasks run in the order the executor takes them.
 */
package com.fenleno.car.mp3carplayer.ui.fragments.browser;

import tracks.TrackActionListener;

import app.playback4.ItemPlayTask;
import app.playback4.ToggleSavedFolderTask;
import app.playback4.ToggleFavoriteTask;
import app.playback4.SavedFoldersViewModel;

public final class BookmarkMenuListener implements TrackActionListener {

    public final SavedFoldersViewModel viewModel;

    public BookmarkMenuListener(SavedFoldersViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFolderToggle(int position) {
        ToggleSavedFolderTask task = new ToggleSavedFolderTask(viewModel, position);
        viewModel.executor.execute(task);
    }

    @Override
    public final void onMove(int position) {
    }

    @Override
    public final void onTrackRemove(int position) {
        // The remove action on a track row queues ToggleFavoriteTask for that position rather than
        // a delete task.
        ToggleFavoriteTask task = new ToggleFavoriteTask(viewModel, position);
        viewModel.executor.execute(task);
    }

    @Override
    public final void onDownload(int position) {
    }

    @Override
    public final void onTrackClick(int position) {
        // onTrackClick and onTrackAltClick differ only in the flag passed to ItemPlayTask: false here,
        // true in onTrackAltClick.
        ItemPlayTask task = new ItemPlayTask(viewModel, position, false);
        viewModel.executor.execute(task);
    }

    @Override
    public final void onTrackAltClick(int position) {
        // The same ItemPlayTask as onTrackClick, with the flag set to true.
        ItemPlayTask task = new ItemPlayTask(viewModel, position, true);
        viewModel.executor.execute(task);
    }
}
