/*
 * Sets up a browser screen whose three lists, buttons and progress bar all read from, or send work
 * to, one DocumentTreeViewModel held in this fragment's own ViewModel store. Data moves in a loop:
 * taps become tasks submitted to the view model's executor, and the view model's LiveData values
 * come back through observers bound to the view lifecycle, which refresh the adapters. Each tap
 * handler that submits a task first calls cancelLoadTask and then stores the new handle in
 * loadTask, so the newest task's handle replaces the one just cancelled. Downloads take a separate
 * path and go to WorkManager instead of the executor.
 */
package com.fenleno.car.mp3carplayer.ui.fragments.browser;

import androidx.core.content.res.ResourcesCompat;

import app.playback4.TreeRouteTask;

import androidx.appcompat.content.res.AppCompatResources;
import strings.StringDecoder;

import app.crypto.StringTable;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import items.ItemListener;

import tracks.TrackActionListener;
import tracks.TrackAdapter;

import folders.FolderAdapter;

import app.player.ui.BaseFragment;
import app.player.ui.BrowserActionClickListener;
import app.player.ui.BrowserClickListener;

import callbacks.LaunchClickListener;
import callbacks.LoadingObserver;
import callbacks.ForgetTreesClickListener;
import callbacks.PlayerDataObserver;
import callbacks.StateObserver;
import callbacks.ResultCallback;
import callbacks.VoidEventObserver;

import app.playback4.DocumentSelectTask;
import app.playback4.DocumentTreeViewModel;
import app.playback4.SelectTreeTask;
import app.playback4.RemoveTreeTask;



import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.fenleno.car.mp3player.murglar.worker.DownloadWorker;

import java.util.Collections;
import java.util.HashMap;

/**
 * Browser screen with a playlist strip, a track list and a folder strip, all fed by
 * DocumentTreeViewModel. Each playlist or track action becomes a task on the view model's executor.
 */
public class MediaBrowserExternalFragment extends BaseFragment {
    /**
     * Parsed once when the class is initialised and shared by every instance; its text is decoded
     * from an entry of the string table at that moment.
     */
    public static final Uri baseUri = Uri.parse(StringDecoder.decode(-85018877569710L, StringTable.values));
    public AlertDialog dialog;
    /**
     * Assigned in onViewCreated and given a null player in onDestroy, so the control view stops
     * referencing the player once the fragment is destroyed.
     */
    public PlayerControlView playerView;
    /**
     * Holds the document-tree picker registered in onViewCreated; it is a public field, so
     * anything holding the fragment can launch the picker.
     */
    public ActivityResultLauncher<Uri> launcher;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_external, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A dialog that is still visible is dismissed here so its window does not outlive the
        // fragment whose context built it.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        if (this.playerView != null) {
            this.playerView.setPlayer(null);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The fragment's own store is used, so the view model lasts as long as this fragment,
        // survives configuration changes with it, and is not shared with other fragments.
        DocumentTreeViewModel viewModel = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory()).get(DocumentTreeViewModel.class);
        // savedInstanceState is null only on a first creation, so the initial route load runs once
        // and is not requested again when the view is rebuilt from saved state.
        if (savedInstanceState == null) {
            viewModel.cancelLoadTask();
            viewModel.loadTask = viewModel.executor.submit(new TreeRouteTask(1, viewModel));
        }

        RecyclerView playlistView = view.findViewById(R.id.list);
        RecyclerView trackView = view.findViewById(R.id.list2);
        RecyclerView folderView = view.findViewById(R.id.list3);

        FloatingActionButton openButton = view.findViewById(R.id.open);
        Button openTreeButton = view.findViewById(R.id.open_tree);
        Button launchButton = view.findViewById(R.id.button);
        Button playButton = view.findViewById(R.id.play_button);

        ProgressBar progressBar = view.findViewById(R.id.progress_horizontal);

        playerView = view.findViewById(R.id.player_view);
        PlayerSettings settings = this.getSettings();
        playerView.setVisibility(settings.isPlayerControlVisible() ? View.VISIBLE : View.GONE);

        ItemAdapter itemAdapter = new ItemAdapter();
        TrackAdapter trackAdapter = new TrackAdapter();
        FolderAdapter folderAdapter = new FolderAdapter();

        // In landscape the playlist strip scrolls vertically; in portrait it scrolls horizontally.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playlistView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        } else {
            playlistView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }
        playlistView.setHasFixedSize(false);
        playlistView.setAdapter(itemAdapter);

        // Track rows are separated by a vertical divider drawn with the app's divider drawable.
        DividerItemDecoration trackDivider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable divider = ResourcesCompat.getDrawable(requireActivity().getResources(), R.drawable.divider, null);
        trackDivider.setDrawable(divider);
        trackView.addItemDecoration(trackDivider);
        trackView.setLayoutManager(new CenterLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        trackView.setHasFixedSize(false);
        trackView.setAdapter(trackAdapter);

        // The folder divider is attached only when its drawable resolves; otherwise the strip is
        // shown without separators.
        DividerItemDecoration folderDivider = new DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL);
        Drawable folderDividerDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.divider2);
        if (folderDividerDrawable != null) {
            folderDivider.setDrawable(folderDividerDrawable);
            folderView.addItemDecoration(folderDivider);
        }
        folderView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        folderView.setHasFixedSize(false);
        folderView.setAdapter(folderAdapter);

        // Only the next button is forced on; fast-forward, rewind and shuffle are hidden.
        playerView.setShowNextButton(true);
        playerView.setShowFastForwardButton(false);
        playerView.setShowRewindButton(false);
        playerView.setShowShuffleButton(false);

        openButton.setVisibility(settings.isFabVisible() ? View.VISIBLE : View.GONE);

        // Every observer uses the view lifecycle owner, so observers stop at onDestroyView and are
        // not stacked twice when the view is recreated while the fragment lives on.
        viewModel.loadingLiveData.observe(getViewLifecycleOwner(), new LoadingObserver(progressBar));

        ActivityResultContracts.OpenDocumentTree openTreeContract = new ActivityResultContracts.OpenDocumentTree();

        // The picker's result goes to ResultCallback, which holds both this fragment and the view
        // model.
        launcher = registerForActivityResult(openTreeContract, new ResultCallback(this, viewModel));

        launchButton.setOnClickListener(new LaunchClickListener(this));

        playButton.setOnClickListener(new BrowserClickListener(1, viewModel));

        openButton.setOnClickListener(new BrowserActionClickListener(1, viewModel));

        openTreeButton.setOnClickListener(new ForgetTreesClickListener(this, viewModel));

        viewModel.playerLiveData.observe(getViewLifecycleOwner(), new PlayerDataObserver(this));

        // Unlike the disk browser screen, this one passes null where an action view would go.
        viewModel.routeLiveData.observe(getViewLifecycleOwner(), new StateObserver(this, itemAdapter, null, trackAdapter, trackView,
                folderAdapter, folderView));
        viewModel.taskResultLiveData.observe(getViewLifecycleOwner(), new VoidEventObserver(this));

        folderAdapter.clickListener = new external.BreadcrumbClickListener(viewModel);

        // Opening and removing an entry both cancel the tracked task first, and the new task is
        // chosen by the entry's position i.
        itemAdapter.listener = new ItemListener() {
            @Override
            public final void onOpen(int i) {
                viewModel.cancelLoadTask();
                viewModel.loadTask = viewModel.executor.submit(new SelectTreeTask(viewModel, i));
            }

            @Override
            public final void onRemove(int i) {
                viewModel.cancelLoadTask();
                viewModel.loadTask = viewModel.executor.submit(new RemoveTreeTask(viewModel, i));
            }
        };

        // Turns on the download action for track rows; neither of the other browser screens sets
        // this flag.
        trackAdapter.downloadEnabled = true;
        trackAdapter.listener = new TrackActionListener() {
            @Override
            public void onTrackClick(int i) {
                viewModel.cancelLoadTask();
                // false marks a normal click; onTrackAltClick submits the same task with true.
                viewModel.loadTask = viewModel.executor.submit(new DocumentSelectTask(viewModel, i, false));
            }

            // Move, remove and folder toggle have empty bodies, so these actions do nothing on
            // this screen.
            @Override
            public void onMove(int i) {

            }

            @Override
            public void onTrackRemove(int i) {

            }

            @Override
            public void onTrackAltClick(int i) {
                viewModel.cancelLoadTask();
                viewModel.loadTask = viewModel.executor.submit(new DocumentSelectTask(viewModel, i, true));
            }

            @Override
            public final void onDownload(final int index) {
                // The download request is not stored in loadTask, so cancelLoadTask and later taps
                // do not replace it.
                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(DownloadWorker.class);

                HashMap hashMap = new HashMap();
                // The index must be a valid position in viewModel.routeState.stops at tap time, or
                // get throws IndexOutOfBoundsException.
                hashMap.put(StringDecoder.decode(-95451353131694L, StringTable.values),
                        viewModel.routeState.stops.get(index).path);
                // The worker's input is built from a one-entry map that holds the tapped stop's
                // path under a single key.
                Data data = new Data(hashMap);
                builder.setInputData(data);

                OneTimeWorkRequest request = builder.build();

                // The instance is taken from the view model's application context, so the work
                // manager holds neither the fragment nor the activity.
                final WorkManager workManager = WorkManager.getInstance(viewModel.getApplication());
                // Every tap enqueues a new, separate one-request list, so tapping twice queues two
                // downloads.
                workManager.enqueue(Collections.singletonList(request));
            }

            @Override
            public void onFolderToggle(int i) {

            }
        };
    }
}
