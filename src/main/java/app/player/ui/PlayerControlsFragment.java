/*
 * Fragment showing compact playback controls. onViewCreated takes the app's playback state and the
 * activity-scoped MainViewModel. It attaches two observers to playlistLiveData, for the mode
 * button and the track text, and one to playerLiveData that gives the ExoPlayer to the control
 * view. onResume refreshes the queue list, and onDestroy detaches the player.
 */
package app.player.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextSwitcher;

import androidx.lifecycle.ViewModelProvider;

import app.player2.PlaybackState;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.viewmodels.MainViewModel;

/**
 * Compact controls screen: track text, a mode button and player controls.
 */
public class PlayerControlsFragment extends BaseFragment {
    public MainViewModel viewModel;
    public PlayerControlView playerControl;
    public PlaybackState playbackState;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558580, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // setPlayer(null) stops the control view listening to the player; the null check covers a
        // fragment destroyed before its view was created.
        if (this.playerControl != null) {
            this.playerControl.setPlayer(null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // viewModel is set in onViewCreated, which runs before onResume because onCreateView
        // always inflates a view.
        this.viewModel.updateQueueList();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // This must come before the observers are registered below, since both mode-button classes
        // read playbackState.
        this.playbackState = ((PlayerApplication) requireActivity().getApplication()).appComponent.playbackState();
        // Scoped to the activity, so fragments using the same activity's provider share this
        // MainViewModel instance.
        this.viewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        this.playerControl = view.findViewById(R.id.player_control);
        TextSwitcher titleView = view.findViewById(R.id.text_title);
        TextSwitcher artistView = view.findViewById(R.id.text_artist);
        TextSwitcher albumView = view.findViewById(R.id.text_album);
        TextSwitcher timeView = view.findViewById(R.id.text_time);
        ImageButton modeButton = view.findViewById(R.id.button_mode);
        this.viewModel.playlistLiveData.observe(getViewLifecycleOwner(), new ModeButtonObserver(this, modeButton));
        modeButton.setOnClickListener(new ModeButtonClickListener(this));
        this.viewModel.playlistLiveData.observe(getViewLifecycleOwner(), new TrackInfoObserver(this, titleView, artistView, albumView, timeView));
        this.viewModel.playerLiveData.observe(getViewLifecycleOwner(), new PlayerObserver(this));
        this.playerControl.setShowNextButton(true);
        this.playerControl.setShowFastForwardButton(false);
        this.playerControl.setShowRewindButton(false);
        this.playerControl.setShowShuffleButton(false);
        DefaultTimeBar defaultTimeBar = view.findViewById(R.id.exo_progress);
        // The buffered colour is fixed from the mode at view creation; a later mode change does
        // not update it.
        if (this.playbackState.loadState().mode == 4) {
            defaultTimeBar.setBufferedColor(getResources().getColor(2131100446, requireActivity().getTheme()));
        } else {
            defaultTimeBar.setBufferedColor(getResources().getColor(2131100459, requireActivity().getTheme()));
        }
    }
}
