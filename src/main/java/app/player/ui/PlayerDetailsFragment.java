/*
 * Player details screen. It picks a compact or regular layout from the settings, then connects
 * views to the activity-scoped MainViewModel through LiveData observers for metadata, the player
 * instance and repeat mode. It also sets control visibility from settings and preferences, colors
 * the time bar from the stored playback state, and builds a storage popup whose list comes from
 * queueLiveData and is opened by a long press. onCreateView sets settings, which onViewCreated
 * then reads, and onDestroyView detaches the player again.
 */
package app.player.ui;

import storage.StorageClickListener;
import storage.StorageAdapter;
import app.crypto.StringTable;
import app.format.MetadataFormatter;
import app.player2.PlaybackState;
import app.player2.PlayerSettings;
import strings.StringDecoder;
import routes.ProfileItem;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.viewmodels.MainViewModel;

import java.util.ArrayList;

public class PlayerDetailsFragment extends BaseFragment {
    public MainViewModel viewModel;
    public PlayerControlView playerView;
    public boolean pendingToast;
    public PlayerSettings settings;

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        settings = getSettings();
        // The compact layout setting selects the car-mode layout; otherwise the regular player
        // layout is used.
        return settings.isCompactLayout() ?
                inflater.inflate(R.layout.fragment_car_mode, container, false) :
                inflater.inflate(R.layout.fragment_player, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaching the player keeps the control view from holding it after the view is gone.
        // playerView is null if onViewCreated never ran.
        if (playerView != null) {
            playerView.setPlayer(null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The queue is reloaded on every resume. viewModel is assigned in onViewCreated, which
        // runs before onResume.
        viewModel.updateQueueList();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // Getting a reference to the existing MainViewModel using activity scope
        // to be able to share data between fragments
        PlaybackState playbackState = ((PlayerApplication) requireActivity().getApplication()).appComponent.playbackState();
        viewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);

        playerView = view.findViewById(R.id.player_view);
        // pendingToast is reset each time the view is created.
        pendingToast = false;

        TextSwitcher titleView = view.findViewById(R.id.title);
        TextSwitcher artistView = view.findViewById(R.id.artist);
        TextSwitcher albumView = view.findViewById(R.id.album);
        TextSwitcher durationView = view.findViewById(R.id.duration);
        TextView durationTextView = view.findViewById(R.id.duration_text);
        TextSwitcher metaView = view.findViewById(R.id.meta);
        ImageButton primaryButton = view.findViewById(R.id.primary);
        ImageButton secondaryButton = view.findViewById(R.id.secondary);

        // The formatter gets the settings and whether the screen is in narrow multi-window mode.
        MetadataFormatter formatter = new MetadataFormatter(settings, isNarrowMultiWindow());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(settings.context);
        String[] table = StringTable.entries;
        // One boolean preference controls both duration views. Because it defaults to true, they
        // show unless it is stored as false.
        durationView.setVisibility(
                preferences.getBoolean(StringDecoder.decode(-71824738036398L, table), true)
                        ? View.VISIBLE : View.GONE);
        durationTextView.setVisibility(
                PreferenceManager.getDefaultSharedPreferences(settings.context)
                        .getBoolean(StringDecoder.decode(-71824738036398L, table), true)
                        ? View.VISIBLE : View.GONE);

        // Every observer is registered with the view lifecycle owner, so each one receives
        // updates only under that owner.
        viewModel.playlistLiveData
                .observe(getViewLifecycleOwner(), new MetadataObserver(
                        this,
                        titleView,
                        formatter,
                        artistView,
                        albumView,
                        durationView,
                        metaView));

        viewModel.playerLiveData
                .observe(getViewLifecycleOwner(), new DetailsPlayerObserver(this));

        viewModel.repeatModeLiveData
                .observe(getViewLifecycleOwner(), new DetailsRepeatModeObserver(this, secondaryButton));

        // When settings hide repeat, the secondary button is removed from the layout, but its
        // observer and click listener are still attached.
        if (settings.isRepeatHidden()) {
            secondaryButton.setVisibility(View.GONE);
        }
        // Fast forward and rewind are always hidden, and shuffle follows the setting.
        playerView.setShowFastForwardButton(false);
        playerView.setShowRewindButton(false);
        playerView.setShowShuffleButton(!settings.isShuffleHidden());


        DefaultTimeBar timeBar = view.findViewById(R.id.exo_progress);
        // The buffered color is gray when the stored playback mode is 4, and the primary color
        // otherwise.
        if (playbackState.loadState().mode == 4) {
            timeBar.setBufferedColor(getResources().getColor(R.color.gray_mid, requireActivity().getTheme()));
        } else {
            timeBar.setBufferedColor(getResources().getColor(R.color.colorPrimary, requireActivity().getTheme()));
        }

        // Both click listeners are created with kind 0.
        secondaryButton.setOnClickListener(new BrowserClickListener(0, this));
        primaryButton.setOnClickListener(new BrowserActionClickListener(0, this));

        // The inflater is fetched as a system service and cast. The popup layout is inflated
        // without a parent.
        LayoutInflater inflater = (LayoutInflater) requireActivity()
                .getSystemService(StringDecoder.decode(-87930865396398L, table));
        View popupView = inflater.inflate(R.layout.popup_storage_list, null);
        // The same list goes to ProfileListObserver, the item click handler and the long-press
        // listener. Position lookups therefore use whatever the list holds at the moment of the
        // click.
        ArrayList<ProfileItem> items = new ArrayList<>();
        // The popup is focusable and sized to its content.
        PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RecyclerView popupRecycler = popupView.findViewById(R.id.storagesList);
        StorageAdapter popupAdapter =
                new StorageAdapter(new StorageClickListener() {
                    @Override
                    public final void onItemClick(int position) {
                        // The clicked position is mapped to an entry of items, and that entry's id
                        // goes to the view model. Dismissal is posted to the main looper, so it
                        // runs after the current click handling returns.
                        viewModel.updateStorageSelection(items.get(position).id);
                        new Handler(Looper.getMainLooper()).post(popup::dismiss);
                    }

                    @Override
                    public final void onDismiss() {
                        // A dismiss request from the adapter closes the popup directly.
                        popup.dismiss();
                    }
                });
        popupRecycler.setAdapter(popupAdapter);
        viewModel.queueLiveData.observe(getViewLifecycleOwner(), new ProfileListObserver(items, popupAdapter));

        // A long press on the primary button opens the storage popup. A short press goes to
        // BrowserActionClickListener.
        primaryButton.setOnLongClickListener(new ProfilePopupLongClickListener(
                this, items, popupView, popup, primaryButton));
    }
}
