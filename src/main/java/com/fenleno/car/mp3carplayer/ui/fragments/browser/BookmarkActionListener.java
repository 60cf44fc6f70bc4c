/*
 * Forwards taps on the bookmarks playlist to SavedFoldersViewModel. Opening or removing an item
 * queues a task on the ViewModel's executor, so the work runs off the calling thread.
 */
package com.fenleno.car.mp3carplayer.ui.fragments.browser;

import utils.AppUtils;

import items.ItemListener;

import app.playback4.RemoveSavedFolderTask;
import app.playback4.SelectIndexTask;
import app.playback4.SavedFoldersViewModel;

public final class BookmarkActionListener implements ItemListener {

    public final SavedFoldersViewModel viewModel;

    public BookmarkActionListener(SavedFoldersViewModel playerViewModel2) {
        viewModel = playerViewModel2;
    }

    @Override
    public final void onOpen(int position) {
        SelectIndexTask task = new SelectIndexTask(viewModel, position);
        viewModel.executor.execute(task);
        // The refresh runs immediately on the calling thread and does not wait for SelectIndexTask
        // to finish on the executor.
        AppUtils.refresh(viewModel.getApplication());
    }

    @Override
    public final void onRemove(int position) {
        RemoveSavedFolderTask task = new RemoveSavedFolderTask(viewModel, position);
        viewModel.executor.execute(task);
    }
}
