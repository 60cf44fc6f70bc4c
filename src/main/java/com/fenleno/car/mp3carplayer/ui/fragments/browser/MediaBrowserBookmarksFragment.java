/*
 * Bookmarks screen with three lists (playlist, bookmarks and a horizontal control strip), an
 * ExoPlayer control view, a floating toggle button and a shortcut button. Everything talks to a
 * fragment-scoped SavedFoldersViewModel. On first creation a BackgroundTask is queued to load
 * data. StateObserver then fills all three adapters and the empty label from stateLive, while
 * other observers handle the player, pending events and index events. Clicks on adapter rows reach
 * the ViewModel through BreadcrumbClickHandler, BookmarkActionListener and BookmarkMenuListener.
 */
package com.fenleno.car.mp3carplayer.ui.fragments.browser;

import androidx.core.content.res.ResourcesCompat;

import androidx.appcompat.content.res.AppCompatResources;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player2.PlayerSettings;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.adapters.CenterLayoutManager;

import items.ItemAdapter;

import tracks.TrackAdapter;

import folders.FolderAdapter;

import handlers.BreadcrumbClickHandler;

import callbacks.IndexEventObserver;
import callbacks.PlayerDataObserver;
import callbacks.StateObserver;
import callbacks.VoidEventObserver;

import app.player.ui.BaseFragment;
import app.player.ui.ActionClickListener;
import app.player.ui.ShortcutClickListener;
import app.player.ui.ControlClickListener;
import app.player.ui.BackgroundTask;

import app.playback4.SavedFoldersViewModel;

/**
 * Fragment containing a list of bookmarks.
 */
public class MediaBrowserBookmarksFragment extends BaseFragment {

    /**
     * May be null; onDestroy dismisses it only when it exists and is still showing.
     */
    public androidx.appcompat.app.AlertDialog dialog;
    /**
     * Assigned in onViewCreated. onDestroy detaches its player so the view no longer holds a
     * reference to it.
     */
    public PlayerControlView playerView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media_browser_bookmarks, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing in onDestroy keeps a dialog still open when the fragment goes away from
        // outliving it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (playerView != null) {
            playerView.setPlayer(null);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        ViewModelStore viewModelStoreOwner = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        SavedFoldersViewModel viewModel = new ViewModelProvider(viewModelStoreOwner, factory)
                .get(SavedFoldersViewModel.class);

        // The fragment-scoped ViewModel survives recreation, so the initial load is queued only
        // once and not again when the view is rebuilt from saved state.
        if (savedInstanceState == null) {
            viewModel.executor.execute(new BackgroundTask(1, viewModel));
        }

        RecyclerView playlistView = view.findViewById(R.id.player_bookmarks_playlist);
        RecyclerView bookmarksView = view.findViewById(R.id.player_bookmarks_list);
        RecyclerView controlsView = view.findViewById(R.id.player_controls);

        View emptyLabel = view.findViewById(R.id.player_empty_label);
        // The label starts hidden; StateObserver receives it and decides later whether it is
        // shown.
        emptyLabel.setVisibility(View.GONE);

        FloatingActionButton togglePlaylistButton = view.findViewById(R.id.player_toggle_playlist);
        Button shortcutButton = view.findViewById(R.id.player_multi_button);
        playerView = view.findViewById(R.id.player_view);

        final PlayerSettings settings = getSettings();
        int visibility;
        if (settings.isPlayerControlVisible()) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        // The control view's visibility is read from the settings once per view creation; changing
        // the setting takes effect the next time the view is built.
        playerView.setVisibility(visibility);

        ItemAdapter playlistAdapter = new ItemAdapter();
        TrackAdapter bookmarksAdapter = new TrackAdapter();
        FolderAdapter controlsAdapter = new FolderAdapter();

        // Landscape lists the playlist vertically; portrait lists it horizontally.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playlistView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        } else {
            playlistView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }
        // Item sizes may change with content, so RecyclerView remeasures the list when the adapter
        // changes.
        playlistView.setHasFixedSize(false);
        playlistView.setAdapter(playlistAdapter);

        DividerItemDecoration bookmarksDivider = new DividerItemDecoration(
                requireContext(), DividerItemDecoration.VERTICAL);
        Resources resources = requireActivity().getResources();
        Drawable bookmarksDividerDrawable = ResourcesCompat.getDrawable(resources, R.drawable.recyclerview_divider_horizontal, null);
        bookmarksDivider.setDrawable(bookmarksDividerDrawable);
        bookmarksView.addItemDecoration(bookmarksDivider);

        // With CenterLayoutManager, any smoothScrollToPosition on this list ends with the target
        // bookmark centered rather than just brought into view.
        bookmarksView.setLayoutManager(new CenterLayoutManager(RecyclerView.VERTICAL));
        bookmarksView.setHasFixedSize(false);
        // Keeps up to 20 off-screen rows bound, so scrolling back over them does not rebind.
        bookmarksView.setItemViewCacheSize(20);
        bookmarksView.setAdapter(bookmarksAdapter);

        DividerItemDecoration controlsDivider = new DividerItemDecoration(
                requireContext(), DividerItemDecoration.HORIZONTAL);
        Drawable controlsDividerDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.recyclerview_divider_vertical);
        // When the vertical divider drawable cannot be resolved, the control strip is shown
        // without a divider rather than with the default one.
        if (controlsDividerDrawable != null) {
            controlsDivider.setDrawable(controlsDividerDrawable);
            controlsView.addItemDecoration(controlsDivider);
        }
        controlsView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        controlsView.setHasFixedSize(false);
        controlsView.setAdapter(controlsAdapter);

        // Only the next button is forced on; fast-forward, rewind and shuffle are hidden
        // regardless of the player attached later.
        playerView.setShowNextButton(true);
        playerView.setShowFastForwardButton(false);
        playerView.setShowRewindButton(false);
        playerView.setShowShuffleButton(false);

        int v;
        if (settings.isFabVisible()) {
            v = View.VISIBLE;
        } else {
            v = View.GONE;
        }
        togglePlaylistButton.setVisibility(v);
        // The FAB's visibility follows isFabVisible, and its click goes straight to the ViewModel.
        togglePlaylistButton.setOnClickListener(new ActionClickListener(1, viewModel));

        shortcutButton.setOnClickListener(new ShortcutClickListener(this, viewModel, 1));

        // Taps on the empty label are routed to the ViewModel, so the placeholder acts as a
        // control when shown.
        emptyLabel.setOnClickListener(new ControlClickListener(1, viewModel));

        PlayerDataObserver playerListener = new PlayerDataObserver(this);
        viewModel.playerLive.observe(getViewLifecycleOwner(), playerListener);

        // StateObserver gets every adapter and list plus the empty label, so one stateLive
        // emission updates all three lists and the placeholder together.
        StateObserver stateListener = new StateObserver(this, playlistAdapter, emptyLabel, bookmarksAdapter, bookmarksView, controlsAdapter, controlsView);
        viewModel.stateLive.observe(getViewLifecycleOwner(), stateListener);

        VoidEventObserver pendingListener = new VoidEventObserver(this);
        viewModel.pendingEvent.observe(getViewLifecycleOwner(), pendingListener);

        // Index events go to the bookmarks adapter alone; the playlist and control lists do not
        // react to them.
        IndexEventObserver indexListener = new IndexEventObserver(bookmarksAdapter);
        viewModel.indexEvent.observe(getViewLifecycleOwner(), indexListener);

        // Listeners are set as adapter fields. The control strip, playlist rows and bookmark rows
        // each route clicks to the same ViewModel through their own handler.
        BreadcrumbClickHandler controlsClickListener = new BreadcrumbClickHandler(viewModel);
        controlsAdapter.clickListener = controlsClickListener;

        BookmarkActionListener playlistClickListener = new BookmarkActionListener(viewModel);
        playlistAdapter.listener = playlistClickListener;

        BookmarkMenuListener bookmarksMenuListener = new BookmarkMenuListener(viewModel);
        bookmarksAdapter.listener = bookmarksMenuListener;
    }
}
