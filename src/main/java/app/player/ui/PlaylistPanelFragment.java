/*
 * Runs the playlist screen. onCreateView picks one of two layouts from the compact-layout setting.
 * onViewCreated then wires the list, its divider, gesture, swipe and scroll listeners, the player
 * control view and a storage popup to MainViewModel's live data. The fragment is itself the
 * callback target for the gesture listener and the swipe helper: it forwards play/pause, seek and
 * queue selection to the view model and leaves the other gesture callbacks empty. The scroll
 * listener starts a 5000 ms ScrollIdleTimer when a user drag ends, and selectQueueItem cancels it;
 * both hold the timer's lock. Fields are public so the package's observers and listeners can read
 * and set them.
 */
package app.player.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import history.HistoryAdapter;
import adapters.SwipeCallback;
import app.crypto.StringTable;
import app.player2.PlaybackState;
import app.player2.PlayerSettings;
import app.playback4.SingleEvent;
import strings.StringDecoder;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.adapters.playlist.TopLayoutManager;
import com.fenleno.car.mp3carplayer.ui.viewmodels.MainViewModel;
import dividers.DividerDecoration;
import events.PlaybackEvent;
import gestures.GestureTouchListener;
import images.ScreenImages;
import storage.StorageAdapter;
import storage.StorageClickListener;
import routes.ProfileItem;
import scrolling.ScrollIdleTask;
import scrolling.ScrollIdleTimer;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Playlist screen: builds the list, its gestures and swipe handling, player controls and the
 * storage popup, and reports screen geometry.
 */
public class PlaylistPanelFragment extends BaseFragment implements PlaybackCallbacks, ScreenInfo {
    /**
     * Posts to the main thread. onDestroyView clears every pending message, so nothing posted here runs
     * after teardown.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PlayerSettings settings;
    public RecyclerView playlistView;
    /**
     * Null until onViewCreated runs, which is why onDestroyView checks it before detaching the
     * player.
     */
    public PlayerControlView playerControl;
    public MainViewModel viewModel;
    /**
     * Created in onViewCreated. Its timer, lock and cancelled flag are changed both by the scroll
     * listener and by selectQueueItem.
     */
    public ScrollIdleTimer idleTimer;
    public final BackgroundTask refreshCallback = new BackgroundTask(0, this);
    /**
     * True from the start of a drag until the next idle state. It tells an idle that ends a drag
     * apart from an idle after a programmatic scroll.
     */
    public boolean userScrolling;
    public int scrollPosition;
    /**
     * Reset to false in onViewCreated. PlaylistRepeatModeObserver shows a toast only while this is
     * true and then clears it.
     */
    public boolean pendingToast;
    public boolean seekPending;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // settings is first assigned here; onViewCreated and isSeekEnabled read it, so they rely on this
        // having run.
        this.settings = getSettings();
        // Read once per view creation, so a changed compact-layout setting takes effect only when
        // the view is recreated.
        if (settings.isCompactLayout()) {
            return inflater.inflate(2131558579, container, false);
        }
        return inflater.inflate(2131558578, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.playerControl != null) {
            // Detaches the player so the control view stops driving it once the view is gone.
            this.playerControl.setPlayer(null);
        }
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final int getScreenWidth() {
        // Gives the full display width in pixels from the activity's resources, not the width of
        // this fragment's view.
        return requireActivity().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The empty gesture callbacks here do nothing on this screen.
     */
    @Override
    public final void nextVisualizerEffect() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes the queue list each time the screen returns to the foreground, so observers
        // get current data rather than what was there when the view was built.
        this.viewModel.updateQueueList();
    }

    @Override
    public final void previousVisualizerEffect() {
    }

    @Override
    public final void seekTo(int index) {
        this.viewModel.serviceController.seekTo(index);
        // The seek position is logged after the request is forwarded.
        MainViewModel.LOG.debug(StringDecoder.decode(-97074850769582L, StringTable.data), index);
    }

    @Override
    public final void togglePlayPause() {
        this.viewModel.togglePlayPause();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final void onViewCreated(View view, Bundle bundle) {
        String[] strArr = StringTable.data;
        // Taken from the application component. It is used below only for its stored mode, which
        // picks the buffered-bar colour.
        PlaybackState state = ((PlayerApplication) requireActivity().getApplication()).appComponent.playbackState();
        FragmentActivity activity = requireActivity();
        // Scoped to the activity, so this fragment shares one MainViewModel instance with the
        // activity's other fragments, and the instance outlives this view.
        this.viewModel = new ViewModelProvider(activity).get(MainViewModel.class);
        this.playerControl = view.findViewById(R.id.player_control);
        // Reset on each new view, so a toast request left over from an earlier view does not carry
        // over.
        this.pendingToast = false;
        BackgroundTask timerAction = new BackgroundTask(0, this);
        // The idle timer keeps this BackgroundTask as its action; ScrollIdleTask is scheduled
        // against the timer when a drag ends.
        this.idleTimer = new ScrollIdleTimer(timerAction);
        this.playlistView = view.findViewById(R.id.list);
        this.playlistView.setLayoutManager(new TopLayoutManager(RecyclerView.VERTICAL));
        DividerDecoration dividerDecoration = new DividerDecoration(requireContext());
        Resources resources = requireActivity().getResources();
        // Looked up with a null theme, so theme attributes inside the drawable are not resolved.
        Drawable divider = ResourcesCompat.getDrawable(resources, 2131231039, null);
        // A missing divider drawable aborts setup instead of adding a decoration with no drawable.
        if (divider == null) {
            throw new IllegalArgumentException(StringDecoder.decode(-101571681528494L, strArr));
        }
        dividerDecoration.divider = divider;
        this.playlistView.addItemDecoration(dividerDecoration);
        ImageButton storageButton = view.findViewById(R.id.button_storage);
        ImageButton repeatButton = view.findViewById(R.id.button_toggle);
        TextView emptyView = view.findViewById(R.id.list_empty);
        Context context = requireContext();
        // A restricted context gets a null typeface.
        Typeface typeface = context.isRestricted() ? null : ResourcesCompat.getFont(context, 2131296256);
        // Two boolean preferences, both false by default, are read once here. Changing either one
        // takes effect only when the view is rebuilt.
        HistoryAdapter playlistAdapter = new HistoryAdapter(ScreenImages.loadBackdrop(this.viewModel.getApplication()), PreferenceManager.getDefaultSharedPreferences(this.settings.context).getBoolean(StringDecoder.decode(-73199127571118L, strArr), false), PreferenceManager.getDefaultSharedPreferences(this.settings.context).getBoolean(StringDecoder.decode(-73727408548526L, strArr), false), typeface);
        SwipeCallback swipeCallback = new SwipeCallback(this);
        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeCallback);
        // The fragment is passed for both of the listener's callback arguments.
        GestureTouchListener gestureTouchListener = new GestureTouchListener(this.playlistView, this, this);
        // The gesture listener is registered before the adapter and the swipe helper.
        this.playlistView.addOnItemTouchListener(gestureTouchListener);
        this.playlistView.setAdapter(playlistAdapter);
        touchHelper.attachToRecyclerView(this.playlistView);
        this.playlistView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only an idle that ends a user drag restarts the
                // timer, so programmatic scrolls do not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    PlaylistPanelFragment.this.userScrolling = true;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    PlaylistPanelFragment fragment = PlaylistPanelFragment.this;
                    if (fragment.userScrolling) {
                        fragment.userScrolling = false;
                        ScrollIdleTimer scrollIdleTimer = fragment.idleTimer;
                        // Same lock as onItemSelected, since the timer fires on its own thread.
                        synchronized (scrollIdleTimer.lock) {
                            Timer previous = scrollIdleTimer.timer;
                            if (previous != null) {
                                // Cancels any earlier timer so only the last drag's 5000 ms timer
                                // fires.
                                previous.cancel();
                            }
                            Timer timer = new Timer(StringDecoder.decode(-2929167641262L, StringTable.data));
                            // Timer runs ScrollIdleTask on its own background thread after 5000
                            // ms. A new Timer is made on every restart because a cancelled Timer
                            // cannot schedule again.
                            timer.schedule(new ScrollIdleTask(scrollIdleTimer), 5000L);
                            scrollIdleTimer.timer = timer;
                            // Resets cancelled to false for the new timer; selectQueueItem is
                            // where it is set to true.
                            scrollIdleTimer.cancelled = false;
                        }
                    }
                }
            }
        });
        // All observers are bound to the view lifecycle owner. They are removed when the view is
        // destroyed and added again by the next onViewCreated, so they never pile up.
        this.viewModel.playlistLiveData.observe(getViewLifecycleOwner(), new ItemListObserver(this, emptyView, playlistAdapter));
        this.viewModel.playerLiveData.observe(getViewLifecycleOwner(), new PlaylistPlayerObserver(this));
        this.viewModel.repeatModeLiveData.observe(getViewLifecycleOwner(), new PlaylistRepeatModeObserver(this, repeatButton));
        if (this.settings.isRepeatHidden()) {
            // GONE, so the hidden button takes no space.
            repeatButton.setVisibility(View.GONE);
        }
        this.playerControl.setShowFastForwardButton(false);
        this.playerControl.setShowRewindButton(false);
        // Read once here, like the repeat setting, so a change applies only to a new view.
        this.playerControl.setShowShuffleButton(!this.settings.isShuffleHidden());
        DefaultTimeBar defaultTimeBar = view.findViewById(R.id.exo_progress);
        // The buffered-bar colour depends on whether the stored mode is 4.
        if (state.loadState().mode == 4) {
            defaultTimeBar.setBufferedColor(getResources().getColor(2131100446, requireActivity().getTheme()));
        } else {
            defaultTimeBar.setBufferedColor(getResources().getColor(2131100459, requireActivity().getTheme()));
        }
        repeatButton.setOnClickListener(new ViewActionClickListener(this, 0));
        storageButton.setOnClickListener(new OpenBrowserClickListener(this));
        // Inflated without a parent, so no container's layout params are applied to the popup's
        // root.
        View popupView = ((LayoutInflater) requireActivity().getSystemService(StringDecoder.decode(-88068304349870L, strArr))).inflate(2131558482, null);
        // Shared with ProfileListObserver and the long-click listener. onEntryClick reads it by
        // clicked position, so it has to stay in the same order as the popup adapter.
        final ArrayList profiles = new ArrayList();
        // Wraps its content in both directions; true makes the window focusable.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView popupList = popupView.findViewById(R.id.storagesList);
        StorageClickListener popupListener = new StorageClickListener() {
            @Override
            public final void onItemClick(int i) {
                // The clicked position indexes profiles. This relies on ProfileListObserver
                // keeping that list in the same order as the adapter's. The item's id, not its
                // position, is what goes to the view model.
                PlaylistPanelFragment.this.viewModel.updateStorageSelection(((ProfileItem) profiles.get(i)).id);
                // Posted to the main looper so it runs after this click callback returns.
                new Handler(Looper.getMainLooper()).post(popupWindow::dismiss);
            }

            @Override
            public final void onDismiss() {
                // Unlike onItemClick, this dismisses at once, inside the callback.
                popupWindow.dismiss();
            }
        };
        StorageAdapter popupAdapter = new StorageAdapter(popupListener);
        popupList.setAdapter(popupAdapter);
        // One ProfileListObserver fills both profiles and the adapter's list on each queueLiveData
        // emission.
        this.viewModel.queueLiveData.observe(getViewLifecycleOwner(), new ProfileListObserver(profiles, popupAdapter));
        // The long click reads profiles only for its size; the popup opens when there are two or
        // more entries.
        storageButton.setOnLongClickListener(new ProfilePopupLongClickListener(this, profiles, popupView, popupWindow, storageButton));
    }

    @Override
    public final void skipToPreviousItem() {
    }

    @Override
    public final void toggleVisualizer() {
    }

    @Override
    public final boolean isSeekEnabled() {
        // Seek gestures need the preference, off by default, and an unlocked screen.
        return PreferenceManager.getDefaultSharedPreferences(this.settings.context).getBoolean(StringDecoder.decode(-73826192796334L, StringTable.data), false) && !isNarrowMultiWindow();
    }

    @Override
    public final void selectQueueItem(int index) {
        ScrollIdleTimer scrollIdleTimer = this.idleTimer;
        // Stops any pending idle timer and marks it cancelled before the queue index changes.
        synchronized (scrollIdleTimer.lock) {
            Timer timer = scrollIdleTimer.timer;
            if (timer != null) {
                timer.cancel();
            }
            scrollIdleTimer.cancelled = true;
        }
        // The timer is stopped before the index changes, so a pending idle task cannot act on the
        // old selection.
        this.viewModel.seekToQueueIndex(index);
    }

    @Override
    public final int getScreenX() {
        int[] location = new int[2];
        // Measures the activity's content view, not this fragment's view, so the result is the app
        // window's left edge on screen.
        requireActivity().findViewById(android.R.id.content).getLocationOnScreen(location);
        // Index 0 of getLocationOnScreen is the x coordinate of the view's top-left corner.
        return location[0];
    }

    @Override
    public final void openMainWindow() {
    }

    @Override
    public final void seekToNext() {
    }

    @Override
    public final void seekToPrevious() {
    }

    @Override
    public final void skipToNextItem() {
    }

    @Override
    public final void showControls() {
    }

    @Override
    public final void seekForward() {
        MainViewModel viewModel = this.viewModel;
        // Steps 10,000 ms; the indicator event is posted only if seekBy reports success.
        if (viewModel.serviceController.seekBy(10000)) {
            viewModel.eventLiveData.postValue(new SingleEvent<>(PlaybackEvent.FORWARD));
        }
    }

    @Override
    public final void seekBackward() {
        MainViewModel viewModel = this.viewModel;
        // Steps back 10,000 ms; the indicator event is posted only if seekBy reports success.
        if (viewModel.serviceController.seekBy(-10000)) {
            viewModel.eventLiveData.postValue(new SingleEvent<>(PlaybackEvent.BACKWARD));
        }
    }
}
