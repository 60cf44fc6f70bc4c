package com.fenleno.car.mp3carplayer.ui.fragments.browser;

import androidx.core.content.res.ResourcesCompat;

import S2.O_2;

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

import handlers.ControlsClickHandler;

import callbacks.IndexEventObserver;
import callbacks.PlayerDataObserver;
import callbacks.StateObserver;
import callbacks.VoidEventObserver;

import app.player.ui.BaseFragment;
import app.player.ui.ActionClickListener;
import app.player.ui.ShortcutClickListener;
import app.player.ui.ControlClickListener;
import app.player.ui.BackgroundTask;

import app.playback4.PlayerViewModel2;

/**
 * Fragment containing a list of bookmarks.
 */
public class MediaBrowserBookmarksFragment extends BaseFragment {

    public androidx.appcompat.app.AlertDialog dialog;
    public PlayerControlView playerView;

    @Override
    public final View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media_browser_bookmarks, container, false);
    }

    @Override
    public final void W() {
        // A showing dialog is dismissed. The player is detached from the control view, so the view
        // stops listening to a player that outlives it.
        super.W();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (playerView != null) {
            playerView.setPlayer(null);
        }
    }

    @Override
    public final void g0(View view, Bundle savedInstanceState) {

        ViewModelStore viewModelStoreOwner = getViewModelStore();
        ViewModelProvider.Factory factory = t();
        PlayerViewModel2 viewModel = new ViewModelProvider(viewModelStoreOwner, factory)
                .get(PlayerViewModel2.class);

        // Queued only on a fresh start, so restoring from saved state does not queue it again.
        if (savedInstanceState == null) {
            viewModel.executor.execute(new BackgroundTask(1, viewModel));
        }

        RecyclerView playlistView = view.findViewById(R.id.player_bookmarks_playlist);
        RecyclerView bookmarksView = view.findViewById(R.id.player_bookmarks_list);
        RecyclerView controlsView = view.findViewById(R.id.player_controls);

        View emptyLabel = view.findViewById(R.id.player_empty_label);
        // Starts hidden. Of the code here, only StateObserver receives the label afterwards.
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
        playerView.setVisibility(visibility);

        ItemAdapter adapter = new ItemAdapter();
        TrackAdapter adapter2 = new TrackAdapter();
        FolderAdapter controlsAdapter = new FolderAdapter();

        // Landscape lists the playlist vertically (1); portrait lists it horizontally (0).
        if (I().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            F();
            playlistView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        } else {
            F();
            playlistView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        }
        playlistView.setHasFixedSize(false);
        playlistView.setAdapter(adapter);

        // Divider orientation 1 matches the vertical bookmarks list it decorates.
        DividerItemDecoration itemDecoration1 = new DividerItemDecoration(
                m0(), 1);
        Resources resources1 = l0().getResources();
        Drawable d1 = ResourcesCompat.getDrawable(resources1, R.drawable.recyclerview_divider_horizontal, null);
        itemDecoration1.setDrawable(d1);
        bookmarksView.addItemDecoration(itemDecoration1);

        F();
        // The centering scroller makes a smooth scroll to a bookmark bring it to the middle of the
        // list.
        bookmarksView.setLayoutManager(new CenterLayoutManager(1));
        bookmarksView.setHasFixedSize(false);
        // Keeps up to 20 off-screen rows attached to this list before they go to the recycled
        // pool.
        bookmarksView.setItemViewCacheSize(20);
        bookmarksView.setAdapter(adapter2);

        DividerItemDecoration itemDecoration2 = new DividerItemDecoration(
                m0(), 0);
        Drawable d2 = O_2.c(m0(), R.drawable.recyclerview_divider_vertical);
        // The controls divider is only added when the drawable resolves; otherwise the controls
        // show without a divider.
        if (d2 != null) {
            itemDecoration2.setDrawable(d2);
            controlsView.addItemDecoration(itemDecoration2);
        }
        F();
        controlsView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        controlsView.setHasFixedSize(false);
        controlsView.setAdapter(controlsAdapter);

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
        togglePlaylistButton.setOnClickListener(new ActionClickListener(1, viewModel));

        ShortcutClickListener listener = new ShortcutClickListener(this, viewModel, 1);
        View.OnClickListener listener2 = (View.OnClickListener) listener;
        shortcutButton.setOnClickListener(listener2);

        emptyLabel.setOnClickListener(new ControlClickListener(1, viewModel));

        PlayerDataObserver playerListener = new PlayerDataObserver(this);
        viewModel.playerLive.observe(L(), playerListener);

        // StateObserver is the only observer given the empty label and the bookmark and controls
        // views.
        StateObserver stateListener = new StateObserver(this, adapter, emptyLabel, adapter2, bookmarksView, controlsAdapter, controlsView);
        viewModel.stateLive.observe(L(), stateListener);

        VoidEventObserver pendingListener = new VoidEventObserver(this);
        viewModel.pendingEvent.observe(L(), pendingListener);

        IndexEventObserver indexListener = new IndexEventObserver(adapter2);
        viewModel.indexEvent.observe(L(), indexListener);

        ControlsClickHandler controlsClickListener = new ControlsClickHandler(viewModel);
        controlsAdapter.toggleListener = controlsClickListener;

        // The playlist adapter gets BookmarkActionListener and the bookmark adapter gets
        // BookmarkMenuListener. Both turn item events into tasks on this view model's executor.
        BookmarkActionListener playlistClickListener = new BookmarkActionListener(viewModel);
        adapter.listener = playlistClickListener;

        BookmarkMenuListener bookmarksMenuListener = new BookmarkMenuListener(viewModel);
        adapter2.listener = bookmarksMenuListener;
    }
}
