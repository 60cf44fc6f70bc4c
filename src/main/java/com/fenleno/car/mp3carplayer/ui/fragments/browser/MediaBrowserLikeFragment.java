/*
 * Shows one track list bound to a LikedTracksViewModel taken from the activity's ViewModel store,
 * so other fragments of the same activity share that view model and its list. A first creation
 * queues one DispatchRunnable. After that, taps on the rows, the load button and the floating
 * button become work on the view model's executor. Results come back through three LiveData
 * observers bound to the view lifecycle.
 */
package com.fenleno.car.mp3carplayer.ui.fragments.browser;

import androidx.core.content.res.ResourcesCompat;

import app.sheet.DispatchRunnable;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.player2.PlayerSettings;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.adapters.CenterLayoutManager;

import items.ViewClickListener;

import tracks.TrackActionListener;
import tracks.TrackAdapter;

import app.player.ui.BaseFragment;
import app.player.ui.ListObserver;

import callbacks.PlayClickListener;
import callbacks.PlayerDataObserver;
import callbacks.VoidEventObserver;

import app.playback4.LikedTracksViewModel;
import app.playback4.SelectTrackTask;
import app.playback4.RemoveLikedTrackTask;

/**
 * Track list screen backed by LikedTracksViewModel. Tasks are passed straight to the executor and no
 * handle is kept, so nothing here cancels an earlier task before a later one runs.
 */
public class MediaBrowserLikeFragment extends BaseFragment {
    /**
     * Set in onViewCreated and given a null player in onDestroy, so the view drops its player
     * reference when the fragment goes away.
     */
    public PlayerControlView playerView;
    public AlertDialog dialog;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the inflated view itself.
        return inflater.inflate(R.layout.fragment_like, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A dialog that is still visible is dismissed so it does not outlive the fragment that
        // created it.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

        if (this.playerView != null) {
            this.playerView.setPlayer(null);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Unlike the other two browser screens, this one is scoped to the activity, so the view
        // model and its list survive this fragment being replaced while the activity lives.
        LikedTracksViewModel viewModel = new ViewModelProvider(requireActivity()).get(LikedTracksViewModel.class);
        // This runs only on a first creation, not when the fragment is rebuilt from saved state
        // with a view model already in place.
        if (savedInstanceState == null) {
            viewModel.executor.execute(new DispatchRunnable(1, viewModel));
        }
        RecyclerView trackView = view.findViewById(R.id.list2);
        FloatingActionButton playButton = view.findViewById(R.id.open);
        Button loadButton = view.findViewById(R.id.load_button);

        this.playerView = view.findViewById(R.id.player_view);
        PlayerSettings settings = this.getSettings();

        // The visibility of both the control view and the floating button is read from player
        // settings once, when the view is built.
        this.playerView.setVisibility(settings.isPlayerControlVisible() ? View.VISIBLE : View.GONE);
        TrackAdapter trackAdapter = new TrackAdapter();

        // Track rows are separated by a vertical divider drawn with the divider drawable.
        DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable d = ResourcesCompat.getDrawable(requireActivity().getResources(), R.drawable.divider, null);
        divider.setDrawable(d);
        trackView.addItemDecoration(divider);
        trackView.setLayoutManager(new CenterLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        trackView.setHasFixedSize(false);
        trackView.setAdapter(trackAdapter);

        // Only the next button is shown; fast-forward, rewind and shuffle are hidden.
        this.playerView.setShowNextButton(true);
        this.playerView.setShowFastForwardButton(false);
        this.playerView.setShowRewindButton(false);
        this.playerView.setShowShuffleButton(false);

        playButton.setVisibility(settings.isFabVisible() ? View.VISIBLE : View.GONE);

        // Here the floating button goes to PlayClickListener, while on the external screen the
        // same view id submits a browser action.
        playButton.setOnClickListener(new PlayClickListener(viewModel));

        loadButton.setOnClickListener(new ViewClickListener(this, 1, viewModel));

        viewModel.playerLiveData.observe(getViewLifecycleOwner(), new PlayerDataObserver(this));
        // Track list updates reach the adapter through ListObserver; because it is bound to the
        // view lifecycle, a rebuilt view gets one observer, not two.
        viewModel.playlistLiveData.observe(getViewLifecycleOwner(), new ListObserver(trackAdapter, 1, trackView));
        viewModel.messageLiveData.observe(getViewLifecycleOwner(), new VoidEventObserver(this));

        trackAdapter.listener = new TrackActionListener() {
            @Override
            public void onTrackClick(int i) {
                // The row position i is passed straight through; select and remove both use the
                // index as the adapter reports it.
                viewModel.executor.execute(new SelectTrackTask(viewModel, i));
            }

            // Move, alternate click, download and folder toggle have empty bodies, so only select
            // and remove act on this screen.
            @Override
            public void onMove(int i) {

            }

            // The remove action is routed to RemoveLikedTrackTask with the same index.
            @Override
            public void onTrackRemove(int i) {
                viewModel.executor.execute(new RemoveLikedTrackTask(viewModel, i));
            }

            @Override
            public void onTrackAltClick(int i) {

            }

            @Override
            public void onDownload(int i) {

            }

            @Override
            public void onFolderToggle(int i) {

            }
        };
    }
}
