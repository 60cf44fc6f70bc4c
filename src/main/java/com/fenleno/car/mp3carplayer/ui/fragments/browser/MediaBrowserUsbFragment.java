/*
 * Sets up a disk browser with an item strip, a track list and a folder strip, fed by a
 * DiskBrowserViewModel held in this fragment's own store. Taps are queued on the view model's
 * executor with execute, so no earlier task is cancelled. Results come back through four LiveData
 * observers bound to the view lifecycle; one of them is given only the track adapter. Two shared
 * preferences decide whether rows can be moved and whether a move asks for confirmation first; the
 * first is read at view creation and read again on each move request.
 */
package com.fenleno.car.mp3carplayer.ui.fragments.browser;

import androidx.core.content.res.ResourcesCompat;

import androidx.appcompat.content.res.AppCompatResources;
import strings.StringDecoder;

import app.crypto.StringTable;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player2.PlayerSettings;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.adapters.CenterLayoutManager;

import items.ItemAdapter;
import items.ItemListener;

import tracks.TrackActionListener;
import tracks.TrackAdapter;

import folders.FolderAdapter;

import helpers.ContextHelper;
import helpers.ContextHelpers;

import app.player.ui.BaseFragment;
import app.player.ui.ViewActionClickListener;

import callbacks.CancelClickListener;
import callbacks.ConfirmClickListener;
import callbacks.IndexEventObserver;
import callbacks.OpenClickListener;
import callbacks.PlayerDataObserver;
import callbacks.StateObserver;
import callbacks.VoidEventObserver;

import app.playback4.ToggleLikeTask;
import app.playback4.DirectoryRefreshTask;
import app.playback4.ItemSelectTask;
import app.playback4.MoveTrackTask;
import app.playback4.NavigateToItemTask;
import app.playback4.DiskBrowserViewModel;
import app.playback4.ToggleFolderTask;

/**
 * Browser screen driven by DiskBrowserViewModel. viewModel and settings live in fields because the
 * track listener still reads them after onViewCreated returns.
 */
public class MediaBrowserUsbFragment extends BaseFragment {
    public DiskBrowserViewModel viewModel;
    public PlayerSettings settings;
    public PlayerControlView playerView;
    public AlertDialog dialog;
    /**
     * Null until the first onResume, which is the only place it is assigned.
     */
    public ContextHelper helper;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager attaches the inflated view.
        return inflater.inflate(R.layout.fragment_usb, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // On this screen the dialog is the move confirmation built in onMove; it is dismissed here
        // so it cannot outlive the fragment.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

        if (this.playerView != null) {
            this.playerView.setPlayer(null);
        }
    }

    /**
     * Only the base class runs here; the observers need no manual removal because they are bound
     * to the view lifecycle.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * helper is rebuilt from the activity every time onResume runs.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.helper = ContextHelpers.create(requireActivity());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoped to this fragment's own store, so the view model survives configuration changes
        // but is not shared with other fragments.
        this.viewModel = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory()).get(DiskBrowserViewModel.class);
        this.settings = this.getSettings();
        // The directory refresh runs only on a first creation, not when the view is restored from
        // saved state.
        if (savedInstanceState == null) {
            this.viewModel.executor.execute(new DirectoryRefreshTask(this.viewModel));
        }

        RecyclerView itemListView = view.findViewById(R.id.list);
        RecyclerView trackListView = view.findViewById(R.id.list2);
        RecyclerView folderListView = view.findViewById(R.id.folder_list);

        View actionButton = view.findViewById(R.id.action_button);
        // Hidden at start; the same view is handed to StateObserver and then given
        // ViewActionClickListener.
        actionButton.setVisibility(View.GONE);

        FloatingActionButton fab = view.findViewById(R.id.open);
        this.playerView = view.findViewById(R.id.player_view);
        // This local copy points at the same object as the field, and the track listener below
        // captures the local.
        PlayerSettings settings = this.settings;
        this.playerView.setVisibility(settings.isPlayerControlVisible() ? View.VISIBLE : View.GONE);

        ItemAdapter itemAdapter = new ItemAdapter();
        TrackAdapter trackAdapter = new TrackAdapter();
        FolderAdapter folderAdapter = new FolderAdapter();
        // In landscape the item strip scrolls vertically; in portrait it scrolls horizontally.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            itemListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        } else {
            itemListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }
        itemListView.setHasFixedSize(false);
        itemListView.setAdapter(itemAdapter);

        DividerItemDecoration trackDivider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable divider = ResourcesCompat.getDrawable(requireActivity().getResources(), R.drawable.divider, null);
        trackDivider.setDrawable(divider);
        trackListView.addItemDecoration(trackDivider);
        trackListView.setLayoutManager(new CenterLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        trackListView.setHasFixedSize(false);
        // Up to 20 off-screen track rows are kept bound before they go back to the shared pool, so
        // scrolling back to them needs no rebinding.
        trackListView.setItemViewCacheSize(20);
        trackListView.setAdapter(trackAdapter);

        DividerItemDecoration folderDivider = new DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL);
        Drawable folderDividerDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.divider2);
        // The folder divider is added only when its drawable resolves.
        if (folderDividerDrawable != null) {
            folderDivider.setDrawable(folderDividerDrawable);
            folderListView.addItemDecoration(folderDivider);
        }
        folderListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        folderListView.setHasFixedSize(false);
        folderListView.setAdapter(folderAdapter);

        // Only the next button is forced on; fast-forward, rewind and shuffle are hidden.
        playerView.setShowNextButton(true);
        playerView.setShowFastForwardButton(false);
        playerView.setShowRewindButton(false);
        playerView.setShowShuffleButton(false);

        viewModel.playerData.observe(getViewLifecycleOwner(), new PlayerDataObserver(this));

        fab.setVisibility(settings.isFabVisible() ? View.VISIBLE : View.GONE);
        // OpenClickListener receives the fragment, not the view model.
        fab.setOnClickListener(new OpenClickListener(this));

        viewModel.stateData.observe(getViewLifecycleOwner(), new StateObserver(this, itemAdapter, actionButton, trackAdapter,
                trackListView, folderAdapter, folderListView));

        actionButton.setOnClickListener(new ViewActionClickListener(this, 1));
        viewModel.voidEventData.observe(getViewLifecycleOwner(), new VoidEventObserver(this));
        // Only the track adapter receives index events; the item and folder adapters are updated
        // through StateObserver.
        viewModel.indexEventData.observe(getViewLifecycleOwner(), new IndexEventObserver(trackAdapter));

        folderAdapter.clickListener = new usb.BreadcrumbClickListener(viewModel);

        itemAdapter.listener = new ItemListener() {
            @Override
            public final void onOpen(int i) {
                // Opening an item queues navigation to its position; remove has an empty body
                // here.
                viewModel.executor.execute(new NavigateToItemTask(viewModel, i));
            }

            @Override
            public void onRemove(int i) {

            }
        };

        // Read once at view creation with a default of false and stored in
        // trackAdapter.moveEnabled.
        boolean moveEnabled = PreferenceManager.getDefaultSharedPreferences(this.settings.context).
                getBoolean(StringDecoder.decode(-71532680260270L, StringTable.values), false);

        trackAdapter.moveEnabled = moveEnabled;
        trackAdapter.listener = new TrackActionListener() {
            @Override
            public void onTrackClick(int i) {
                // false marks a normal click; onTrackAltClick queues the same task with true.
                viewModel.executor.execute(new ItemSelectTask(viewModel, i, false));
            }

            @Override
            public void onMove(int i) {
                // The same key as moveEnabled is read again at tap time, so a change made after
                // the view was built is seen here; when the value is false, the move request is
                // ignored.
                boolean confirmEnable = PreferenceManager.getDefaultSharedPreferences(settings.
                        context).getBoolean(StringDecoder.
                        decode(-71532680260270L, StringTable.values), false);
                if (confirmEnable) {
                    // This second preference defaults to true. With the first flag on and this one
                    // off, MoveTrackTask runs at once for index i; with both on, a dialog is shown
                    // and its OK button passes the fragment and i to ConfirmClickListener.
                    boolean confirm = PreferenceManager.getDefaultSharedPreferences(settings.context).getBoolean(
                            StringDecoder.decode(-71614284638894L, StringTable.values), true);
                    if (confirm) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                        builder.setTitle(R.string.q_move_title);
                        builder.setMessage(R.string.q_move_msg);
                        builder.setNegativeButton(android.R.string.cancel, new CancelClickListener());
                        builder.setPositiveButton(android.R.string.ok,
                                new ConfirmClickListener(MediaBrowserUsbFragment.this, i));
                        // Kept in the field so onDestroy can dismiss it if the view is torn down while
                        // it is showing.
                        dialog = builder.show();
                    } else {
                        viewModel.executor.execute(new MoveTrackTask(viewModel, i));
                    }
                }
            }

            @Override
            public void onTrackRemove(int i) {
                // On this screen the remove action is routed to ToggleLikeTask with the row index.
                viewModel.executor.execute(new ToggleLikeTask(viewModel, i));
            }

            @Override
            public void onTrackAltClick(int i) {
                viewModel.executor.execute(new ItemSelectTask(viewModel, i, true));
            }

            // Download has an empty body on this screen.
            @Override
            public void onDownload(int i) {

            }

            @Override
            public void onFolderToggle(int i) {
                // Folder rows are toggled by the same row index through ToggleFolderTask.
                viewModel.executor.execute(new ToggleFolderTask(viewModel, i));
            }
        };
    }
}
