package com.fenleno.car.mp3carplayer.ui.fragments.browser;

import utils.AppUtils;

import items.ItemListener;

import app.playback4.SelectItemTask;
import app.playback4.SelectIndexTask;
import app.playback4.PlayerViewModel2;

/**
 * Turns playlist item events into tasks on the view model's executor.
 */
public final class BookmarkActionListener implements ItemListener {

    public final PlayerViewModel2 viewModel;

    public BookmarkActionListener(PlayerViewModel2 playerViewModel2) {
        viewModel = playerViewModel2;
    }

    @Override
    public final void onOpen(int position) {
        SelectIndexTask task = new SelectIndexTask(viewModel, position);
        viewModel.executor.execute(task);
        // Runs right after the task is queued, without waiting for SelectIndexTask to finish.
        AppUtils.refresh(viewModel.getApplication());
    }

    @Override
    public final void onRemove(int position) {
        SelectItemTask task = new SelectItemTask(viewModel, position);
        viewModel.executor.execute(task);
    }
}
