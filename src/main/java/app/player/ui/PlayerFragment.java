/*
 * Builds the player screen. onCreateView picks one of two layouts from the settings. onViewCreated
 * then connects view-model live data to observers for metadata, player and repeat mode, and
 * configures the control buttons and the time bar's buffered colour. It also builds the storage
 * chooser popup, whose item list is filled by a ListObserver on queueLiveData. settings is
 * assigned in onCreateView and read in onViewCreated, so onCreateView must run first.
 */
package app.player.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.StringTable;
import app.player2.PlaybackState;
import app.player2.PlayerSettings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.viewmodels.MainViewModel;

import app.format.MetadataFormatter;
import routes.ProfileItem;
import storage.StorageAdapter;
import storage.StorageClickListener;
import strings.StringDecoder;

import java.util.ArrayList;

/**
 * Player screen: track metadata, playback controls, and a storage chooser popup opened by a long
 * press on the browser button.
 */
public class PlayerFragment extends BaseFragment {
    public MainViewModel viewModel;
    public PlayerControlView playerView;
    public PlayerSettings settings;
    public boolean pendingToast;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Kept in the field because onViewCreated reads it for the formatter, the repeat button's
        // visibility and the shuffle button.
        settings = getSettings();
        // Either layout is inflated without attaching to container, since the fragment framework
        // attaches the returned view itself.
        return settings.isCompactLayout() ?
                inflater.inflate(2131558577, container, false) :
                inflater.inflate(2131558576, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // playerView is still null if the view was destroyed before onViewCreated ran; otherwise
        // the player is detached from the control view being discarded.
        if (playerView != null) {
            playerView.setPlayer(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        this.viewModel.updateQueueList();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        PlayerApplication application = (PlayerApplication) requireActivity().getApplication();
        PlaybackState playbackState = application.appComponent.playbackState();

        // Scoped to the activity, so this fragment shares one MainViewModel instance with other
        // fragments of the same activity.
        viewModel = (new ViewModelProvider(requireActivity())).get(MainViewModel.class);
        playerView = view.findViewById(R.id.player_view);
        // No repeat-mode toast is pending when the view is created.
        pendingToast = false;

        TextSwitcher textTitle = view.findViewById(R.id.title);
        TextSwitcher textArtist = view.findViewById(R.id.artist);
        TextSwitcher textAlbum = view.findViewById(R.id.album);
        TextSwitcher textExtra = view.findViewById(R.id.meta);
        ImageButton browserButton = view.findViewById(R.id.primary);
        ImageButton repeatModeButton = view.findViewById(R.id.secondary);

        MetadataFormatter formatter = new MetadataFormatter(settings, isNarrowMultiWindow());
        PanelMetadataObserver metadataObserver = new PanelMetadataObserver(this, textTitle, formatter, textArtist, textAlbum, textExtra);
        // Observers are tied to the view lifecycle owner, so they stop with the destroyed view and
        // are not duplicated when onViewCreated runs again.
        viewModel.playlistLiveData.observe(getViewLifecycleOwner(), metadataObserver);
        viewModel.playerLiveData.observe(getViewLifecycleOwner(), new PanelPlayerObserver(this));
        viewModel.repeatModeLiveData.observe(getViewLifecycleOwner(), new RepeatModeObserver(this, repeatModeButton));

        if (settings.isRepeatHidden()) {
            repeatModeButton.setVisibility(View.GONE);
        }

        playerView.setShowFastForwardButton(false);
        playerView.setShowRewindButton(false);
        playerView.setShowShuffleButton(!settings.isShuffleHidden());

        DefaultTimeBar timeBar = view.findViewById(R.id.exo_progress);

        // The buffered colour depends only on whether the loaded playback state's mode equals 4;
        // both colours are resolved against the activity theme.
        if (playbackState.loadState().mode == 4) {
            int bufferedColor = getResources().getColor(2131100446, requireActivity().getTheme());
            timeBar.setBufferedColor(bufferedColor);
        } else {
            int bufferedColor = getResources().getColor(2131100459, requireActivity().getTheme());
            timeBar.setBufferedColor(bufferedColor);
        }

        repeatModeButton.setOnClickListener(new RepeatClickListener(this));
        browserButton.setOnClickListener(new OpenBrowserClickListener(this));

        // Inflated with a null root because the popup window, not a view group, becomes its
        // parent.
        View popupView = ((LayoutInflater) requireActivity().getSystemService(StringDecoder.decode(-87999584873134L, StringTable.data)))
                .inflate(2131558482, null);

        // Shared mutable list that ListObserver fills from queueLiveData; adapter positions passed
        // to the click handler index into it, and the long-click listener receives it too.
        ArrayList items = new ArrayList();
        // Wraps its content in both directions; the popup is focusable.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RecyclerView recyclerView = popupView.findViewById(R.id.storagesList);
        StorageAdapter adapter = new StorageAdapter(new StorageClickListener() {
            @Override
            public final void onItemClick(int i) {
                // Maps the clicked position to its item in items and hands that item's id to the
                // view model.
                PlayerFragment.this.viewModel.updateStorageSelection(((ProfileItem) items.get(i)).id);

                (new Handler(Looper.getMainLooper())).post(popupWindow::dismiss);
            }

            @Override
            public final void onDismiss() {
                popupWindow.dismiss();
            }
        });

        recyclerView.setAdapter(adapter);
        viewModel.queueLiveData.observe(getViewLifecycleOwner(), new ListObserver(items, 0, adapter));
        browserButton.setOnLongClickListener(new ProfilePopupLongClickListener(this, items, popupView, popupWindow, browserButton));
    }
}
