package com.fenleno.car.mp3carplayer.ui.fragments.browser;

import tracks.TrackActionListener;

import app.playback4.ItemPlayTask;
import app.playback4.ToggleFolderTask2;
import app.playback4.ToggleFavoriteTask;
import app.playback4.PlayerViewModel2;

/**
 * Queues bookmark item actions as tasks on the view model's executor. onDismiss and onSelect do
 * nothing.
 */
public final class BookmarkMenuListener implements TrackActionListener {

    public final PlayerViewModel2 viewModel;

    public BookmarkMenuListener(PlayerViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFolderToggle(int position) {
        ToggleFolderTask2 task = new ToggleFolderTask2(viewModel, position);
        viewModel.executor.execute(task);
    }

    @Override
    public final void onMove(int position) {
    }

    @Override
    public final void onTrackRemove(int position) {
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
        ItemPlayTask task = new ItemPlayTask(viewModel, position, true);
        viewModel.executor.execute(task);
    }
}
