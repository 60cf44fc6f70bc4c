package app.player.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import images.IntentLauncher;
import storage.StorageAdapter;
import storage.StorageClickListener;
import routes.SongItem;
import scrolling.ScrollIdleTask;
import scrolling.ScrollIdleTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Playlist screen: builds the list, its gestures and swipe handling, player controls and the
 * storage popup, and reports screen geometry.
 */
public class PlayerFragment2 extends BaseFragment implements PlaybackCallbacks, ScreenInfo {
    /**
     * Posts to the main thread. X() clears every pending message, so nothing posted here runs
     * after teardown.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PlayerSettings settings;
    public RecyclerView playlistView;
    public PlayerControlView playerControl;
    public MainViewModel viewModel;
    public ScrollIdleTimer idleTimer;
    public final BackgroundTask refreshCallback = new BackgroundTask(0, this);
    public boolean userScrolling;
    public int scrollPosition;
    public boolean ready;
    public boolean seekPending;

    @Override
    public final View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // settings is first assigned here; g0 and isSeekEnabled read it, so they rely on this
        // having run.
        this.settings = getSettings();
        if (settings.isCompactLayout()) {
            return inflater.inflate(2131558579, container, false);
        }
        return inflater.inflate(2131558578, container, false);
    }

    @Override
    public final void X() {
        X = true;
        PlayerControlView playerControlView = this.playerControl;
        if (playerControlView != null) {
            // Detaches the player so the control view stops driving it once the view is gone.
            playerControlView.setPlayer(null);
        }
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final int getScreenWidth() {
        return l0().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The empty gesture callbacks here do nothing on this screen.
     */
    @Override
    public final void release() {
    }

    @Override
    public final void c0() {
        X = true;
        this.viewModel.updateQueueList();
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void seekTo(int i) {
        this.viewModel.serviceController.seekTo(i);
        // The seek position is logged after the request is forwarded.
        MainViewModel.LOG.debug(StringDecoder.decode(-97074850769582L, StringTable.data), Integer.valueOf(i));
    }

    @Override
    public final void pause() {
        this.viewModel.togglePlayPause();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final void g0(View view, Bundle bundle) {
        String[] strArr = StringTable.data;
        PlaybackState state = ((PlayerApplication) l0().getApplication()).appComponent.getPlaybackState();
        FragmentActivity activity = l0();
        this.viewModel = new ViewModelProvider(activity).get(MainViewModel.class);
        PlayerControlView playerControlView = (PlayerControlView) view.findViewById(R.id.player_control);
        this.playerControl = playerControlView;
        this.ready = false;
        BackgroundTask timerAction = new BackgroundTask(0, this);
        this.idleTimer = new ScrollIdleTimer(timerAction);
        RecyclerView listView = (RecyclerView) view.findViewById(R.id.list);
        this.playlistView = listView;
        F();
        listView.setLayoutManager(new TopLayoutManager(1));
        DividerDecoration dividerDecoration = new DividerDecoration(m0());
        Resources resources = l0().getResources();
        ThreadLocal<TypedValue> typedValues = F.f_2.a;
        Drawable divider = F.f_2.a_2.a(resources, 2131231039, null);
        // A missing divider drawable aborts setup instead of adding a decoration with no drawable.
        if (divider == null) {
            throw new IllegalArgumentException(StringDecoder.decode(-101571681528494L, strArr));
        }
        dividerDecoration.divider = divider;
        this.playlistView.addItemDecoration(dividerDecoration);
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.button_storage);
        ImageButton imageButton2 = (ImageButton) view.findViewById(R.id.button_toggle);
        TextView textView = (TextView) view.findViewById(R.id.list_empty);
        Context context = m0();
        // A restricted context gets a null typeface.
        Typeface typeface = context.isRestricted() ? null : F.f_2.a(context, 2131296256, new TypedValue(), 0, null, false, false);
        HistoryAdapter playlistAdapter = new HistoryAdapter(IntentLauncher.loadBackdrop(this.viewModel.getApplication()), PreferenceManager.getDefaultSharedPreferences(this.settings.context).getBoolean(StringDecoder.decode(-73199127571118L, strArr), false), PreferenceManager.getDefaultSharedPreferences(this.settings.context).getBoolean(StringDecoder.decode(-73727408548526L, strArr), false), typeface);
        SwipeCallback swipeCallback = new SwipeCallback(this);
        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeCallback);
        RecyclerView recyclerView = this.playlistView;
        GestureTouchListener gestureTouchListener = new GestureTouchListener(recyclerView, this, this);
        // The gesture listener is registered before the adapter and the swipe helper.
        recyclerView.addOnItemTouchListener(gestureTouchListener);
        this.playlistView.setAdapter(playlistAdapter);
        touchHelper.attachToRecyclerView(this.playlistView);
        this.playlistView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView6, int i) {
                // State 1 is a drag and 0 is idle. Only an idle that ends a user drag restarts the
                // timer, so programmatic scrolls do not.
                if (i == 1) {
                    PlayerFragment2.this.userScrolling = true;
                }
                if (i == 0) {
                    PlayerFragment2 fragment = PlayerFragment2.this;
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
                            timer.schedule(new ScrollIdleTask(scrollIdleTimer), 5000L);
                            scrollIdleTimer.timer = timer;
                            scrollIdleTimer.cancelled = false;
                        }
                    }
                }
            }
        });
        this.viewModel.playlistLiveData.observe(getViewLifecycleOwner(), new ItemListObserver(this, textView, playlistAdapter));
        this.viewModel.playerLiveData.observe(getViewLifecycleOwner(), new PlayerViewObserver(this));
        this.viewModel.repeatModeLiveData.observe(getViewLifecycleOwner(), new PlayButtonObserver(this, imageButton2));
        if (this.settings.isRepeatHidden()) {
            // 8 is View.GONE, so the hidden button takes no space.
            imageButton2.setVisibility(8);
        }
        this.playerControl.setShowFastForwardButton(false);
        this.playerControl.setShowRewindButton(false);
        this.playerControl.setShowShuffleButton(!this.settings.isShuffleHidden());
        DefaultTimeBar defaultTimeBar = (DefaultTimeBar) view.findViewById(R.id.exo_progress);
        // The buffered-bar colour depends on whether the stored mode is 4.
        if (state.loadState().mode == 4) {
            defaultTimeBar.setBufferedColor(I().getColor(2131100446, l0().getTheme()));
        } else {
            defaultTimeBar.setBufferedColor(I().getColor(2131100459, l0().getTheme()));
        }
        imageButton2.setOnClickListener(new ViewActionClickListener(this, 0));
        imageButton.setOnClickListener(new OpenDialogClickListener(this));
        View inflate = ((LayoutInflater) l0().getSystemService(StringDecoder.decode(-88068304349870L, strArr))).inflate(2131558482, null);
        // Shared with ListUpdateObserver and the long-click listener. onEntryClick reads it by
        // clicked position, so it has to stay in the same order as the popup adapter.
        final ArrayList arrayList5 = new ArrayList();
        // Wraps its content in both directions; true makes the window focusable.
        final PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, true);
        RecyclerView popupList = (RecyclerView) inflate.findViewById(R.id.storagesList);
        StorageClickListener popupListener = new StorageClickListener() {
            @Override
            public final void onItemClick(int i) {
                PlayerFragment2.this.viewModel.updateStorageSelection(((SongItem) ((List) arrayList5).get(i)).id);
                // Posted to the main looper so it runs after this click callback returns.
                new Handler(Looper.getMainLooper()).post(popupWindow::dismiss);
            }

            @Override
            public final void onDismiss() {
                popupWindow.dismiss();
            }
        };
        StorageAdapter popupAdapter = new StorageAdapter(popupListener);
        popupList.setAdapter(popupAdapter);
        this.viewModel.queueLiveData.observe(getViewLifecycleOwner(), new ListUpdateObserver(arrayList5, popupAdapter));
        imageButton.setOnLongClickListener(new FragmentPopupLongClickListener(this, arrayList5, inflate, popupWindow, imageButton));
    }

    @Override
    public final void clearQueue() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final boolean isSeekEnabled() {
        // Seek gestures need the preference, off by default, and an unlocked screen.
        return PreferenceManager.getDefaultSharedPreferences(this.settings.context).getBoolean(StringDecoder.decode(-73826192796334L, StringTable.data), false) && !isNarrowMultiWindow();
    }

    @Override
    public final void setRepeatMode(int i) {
        ScrollIdleTimer scrollIdleTimer = this.idleTimer;
        // Stops any pending idle timer and marks it cancelled before the queue index changes.
        synchronized (scrollIdleTimer.lock) {
            Timer timer = scrollIdleTimer.timer;
            if (timer != null) {
                timer.cancel();
            }
            scrollIdleTimer.cancelled = true;
        }
        this.viewModel.seekToQueueIndex(i);
    }

    @Override
    public final int getScreenX() {
        int[] iArr = new int[2];
        l0().findViewById(16908290).getLocationOnScreen(iArr);
        // Index 0 of getLocationOnScreen is the x coordinate of the view's top-left corner.
        return iArr[0];
    }

    @Override
    public final void shuffle() {
    }

    @Override
    public final void skipNext() {
    }

    @Override
    public final void load() {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void start2() {
    }

    @Override
    public final void unbind() {
        MainViewModel viewModel = this.viewModel;
        // Steps 10,000 ms; the indicator event is posted only if seekBy reports success.
        if (viewModel.serviceController.seekBy(10000)) {
            viewModel.eventLiveData.j(new SingleEvent<>(PlaybackEvent.FORWARD));
        }
    }

    @Override
    public final void prepare() {
        MainViewModel viewModel = this.viewModel;
        // Steps back 10,000 ms; the indicator event is posted only if seekBy reports success.
        if (viewModel.serviceController.seekBy(-10000)) {
            viewModel.eventLiveData.j(new SingleEvent<>(PlaybackEvent.BACKWARD));
        }
    }
}
