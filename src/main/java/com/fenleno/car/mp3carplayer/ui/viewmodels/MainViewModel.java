/*
 * Backs the player screen by connecting LiveData for the UI with the bound player service, the
 * per-profile stores and the playback controller's queue stream. The constructor takes its
 * collaborators from the application component, points the stores at the stored profile,
 * subscribes to storage events and throttled queue snapshots, and binds PlayerService; onCleared
 * unbinds and disposes those subscriptions. Each snapshot goes to setQueue, which keeps the latest
 * QueueState under lock and posts a Selection of DisplayItems from toDisplayItem;
 * persistCurrentTrack and seekToQueueIndex read that state under the same lock. Commands reach the
 * controller through the service binder and skip that step while no binder is set.
 */
package com.fenleno.car.mp3carplayer.ui.viewmodels;

import events.PlaybackEvent;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import strings.StringDecoder;

import app.crypto.StringTable;

import app.license.LicenseManager;
import app.license.PurchaseStore;

import app.playback4.PlayerConnectedCallback;

import app.player.PlaybackController;
import app.playback4.ProfileItemMapper;
import app.playback4.SingleEvent;

import app.player.state.ProfileRepositories;

import app.player2.DiskScanner;
import app.player2.PlaybackState;
import app.player2.PlayerServiceController;
import app.player2.PlayerSettings;
import app.player2.RecentDiskStore;
import app.player2.ProfileCreator;
import app.player2.TrackHistory;

import app.playback3.LikeToggler;

import app.player.internal.DispatchTask;

import app.dao.RepeatMode;

import routes.DisplayItem;
import routes.Selection;
import routes.ProfileItem;

import callbacks.ErrorCallback;
import callbacks.KeySelector;

import service.ServiceConnector;
import consumers.StorageEventConsumer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;
import javax.inject.Provider;
import app.events.QueueState;
import queue.QueueEntry;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.fenleno.car.mp3carplayer.PlayerApplication;
import com.fenleno.car.mp3carplayer.database.PlayerStateEntity;
import com.fenleno.car.mp3carplayer.framework.service.PlayerService;
import com.fenleno.car.mp3player.murglar.worker.DownloadWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MainViewModel extends AndroidViewModel implements DefaultLifecycleObserver {

    public static final Logger LOG = LoggerFactory.getLogger(MainViewModel.class);
    public static final long QUEUE_THROTTLE_MS = 250L;
    @SuppressWarnings("Convert2Diamond")
    public final MutableLiveData<Selection> playlistLiveData = new MutableLiveData<Selection>();
    @SuppressWarnings("Convert2Diamond")
    public final MutableLiveData<ExoPlayer> playerLiveData = new MutableLiveData<ExoPlayer>();
    @SuppressWarnings("Convert2Diamond")
    public final MutableLiveData<Integer> indexLiveData = new MutableLiveData<Integer>();
    @SuppressWarnings("Convert2Diamond")
    public final MutableLiveData<RepeatMode> repeatModeLiveData =
            new MutableLiveData<RepeatMode>();
    @SuppressWarnings("Convert2Diamond")
    public final MutableLiveData<List<ProfileItem>> queueLiveData = new MutableLiveData<List<ProfileItem>>();
    @SuppressWarnings("Convert2Diamond")
    public final MutableLiveData<SingleEvent<PlaybackEvent>> eventLiveData =
            new MutableLiveData<SingleEvent<PlaybackEvent>>();
    public final Provider<DiskScanner> cacheProvider;
    public final PlaybackState playerStateRepository;
    public final PlayerServiceController serviceController;
    public final PlayerSettings preferences;
    public final TrackHistory trackRepository;
    public final Provider<LicenseManager> licenseProvider;
    public final Provider<PurchaseStore> licenseProxyProvider;
    public final RecentDiskStore settingsStore;
    public final ProfileCreator mediaLibrary;
    public final PlaybackController playerController;
    public final CompositeDisposable disposables;
    /**
     * Written only inside setQueue under lock; observers receive a new Selection built from it,
     * never this object.
     */
    public final Selection playlistState = new Selection();
    /**
     * Guards playQueue and playlistState, since setQueue runs on the queue subscription's thread,
     * which throttleLatest may move to the computation scheduler, while the other methods run on
     * their callers' threads.
     */
    public final Object lock = new Object();
    /**
     * Null until the first queue snapshot arrives; the methods below that read it return early
     * until then.
     */
    public QueueState playQueue;

    public MainViewModel(Application application) {
        super(application);

        // Requires the Application to be a PlayerApplication; the cast fails otherwise.
        final PlayerApplication playerApplication = (PlayerApplication) application;
        this.cacheProvider = playerApplication.appComponent.diskScannerProvider;
        this.playerStateRepository = playerApplication.appComponent.playbackState();
        this.serviceController = playerApplication.appComponent.playerServiceController();
        this.preferences = playerApplication.appComponent.playerSettings();
        this.trackRepository = playerApplication.appComponent.trackHistory();
        this.licenseProvider = playerApplication.appComponent.licenseManagerProvider;
        this.licenseProxyProvider = playerApplication.appComponent.purchaseStoreProvider;
        this.settingsStore = playerApplication.appComponent.recentDiskStoreProvider.get();
        this.mediaLibrary = playerApplication.appComponent.trackCounterProvider.get();
        this.playerController = playerApplication.appComponent.playbackControllerProvider.get();

        final ProfileRepositories repositories = new ProfileRepositories(
                this.trackRepository, this.settingsStore,
                this.playerStateRepository,
                this
                        .mediaLibrary, this.preferences);
        // Points the repositories at the saved storage index's profile; updateStorageSelection
        // sets the same three fields.
        repositories.selectStoredProfile(application);
        this.disposables = new CompositeDisposable();
        final Observable<Intent> source = playerApplication.appComponent.storageEventsProvider.get();
        // A storage event whose KeySelector key equals the previous event's is dropped, so
        // back-to-back repeats reach StorageEventConsumer only once.
        final Observable<Intent> registry1 = source.distinctUntilChanged(new KeySelector());
        // An error goes to ErrorCallback and ends this subscription.
        this.disposables.add(registry1.subscribe(new StorageEventConsumer(this), new ErrorCallback()));
        final Observable<QueueState> subject = this.playerController.queueState;
        final TimeUnit unit = TimeUnit.MILLISECONDS;
        final Scheduler scheduler = Schedulers.computation();
        // At most one queue snapshot per QUEUE_THROTTLE_MS reaches the screen, the latest one last.
        final Observable<QueueState> timedRegistry = subject.throttleLatest(QUEUE_THROTTLE_MS, unit, scheduler, true);
        // No error handler here: an error on the queue stream is passed to RxJava's global error
        // hook as not handled.
        this.disposables.add(timedRegistry.subscribe(this::setQueue,
                                                    Functions.ON_ERROR_MISSING));
        final PlayerServiceController controller = this.serviceController;
        final PlayerConnectedCallback callback = new PlayerConnectedCallback(this);
        controller.connector.callback = callback;
        // Posts the controller's current player, which may still be null before the service
        // connects.
        playerLiveData.postValue(controller.getPlayer());

        final ServiceConnector connector = controller.connector;
        final Context context = connector.context;
        // BIND_AUTO_CREATE starts the service if needed; bound is set only on success, so
        // onCleared unbinds only a binding that exists.
        if (context.bindService(new Intent(context, PlayerService.class), connector.connection, Context.BIND_AUTO_CREATE)) {
            connector.bound = true;
        }
    }

    @Override
    public final void onStart(@NonNull final LifecycleOwner owner) {
        // foreground is true only between this onStart and the matching onStop, and only while
        // this view model observes a lifecycle.
        this.preferences.foreground = true;
    }

    @Override
    public final void onStop(@NonNull final LifecycleOwner owner) {
        this.preferences.foreground = false;
    }

    @Override
    public final void onResume(@NonNull final LifecycleOwner owner) {
        this.refreshPlaybackService();
    }

    /**
     * Acts only when a player exists and is not playing. Any of the stored boolean, startup
     * enabled together with silent startup, or headset mode clears the was-playing flag and posts
     * DelayedStart on the main looper after 2000 ms.
     */
    public final void refreshPlaybackService() {
        final PlayerServiceController controller = this.serviceController;
        final ExoPlayer player = controller.getPlayer();
        if (player != null && !player.isPlaying()) {
            final Logger log = MainViewModel.LOG;
            final String decode = StringDecoder.decode(-96314641558190L, StringTable.entries);
            final Object[] args = new Object[4];
            final PlayerSettings preferences = this.preferences;
            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(preferences.context);

            // This boolean uses the same key the condition below checks, so the log shows the
            // exact inputs of that decision.
            args[0] = sharedPreferences.getBoolean(StringDecoder.decode(-69737383930542L, StringTable.entries), false);
            args[1] = preferences.isStartupEnabled();
            args[2] = preferences.isStartupSilent();
            args[3] = preferences.isHeadsetMode();
            log.info(decode, args);
            final PlayerSettings preferences1 = this.preferences;
            // Example: startup enabled but not silent, headset mode off and the stored boolean
            // false leaves playback untouched.
            if (PreferenceManager.getDefaultSharedPreferences(preferences1.context).getBoolean(StringDecoder.decode(
                                    -69737383930542L, StringTable.entries), false) || (preferences1.isStartupEnabled() && preferences1.isStartupSilent()) || preferences1.isHeadsetMode()) {
                LOG.info(StringDecoder.decode(-96632469138094L, StringTable.entries));
                preferences1.setWasPlaying(false);
                // The dispatch runs 2000 ms later on the main thread, whatever thread called this
                // method.
                new Handler(Looper.getMainLooper()).postDelayed(
                        new DispatchTask(2, controller), 2000L);
            }
        } else if (player == null) {
            LOG.debug(StringDecoder.decode(-96684008745646L, StringTable.entries));
        } else {
            LOG.debug(StringDecoder.decode(-96769908091566L, StringTable.entries));
        }
    }

    @Override
    public final void onCleared() {
        // Pairs with bindService in the constructor.
        final ServiceConnector connector = this.serviceController.connector;
        if (connector.bound) {
            connector.context.unbindService(connector.connection);
            connector.bound = false;
        }
        final CompositeDisposable disposables = this.disposables;
        if (disposables == null) {
            return;
        }
        if (disposables.isDisposed()) {
            return;
        }
        this.disposables.dispose();
    }

    /**
     * Returns early without a queue or with an index outside the list (negative, or past its end
     * as setQueue accepts).
     */
    public final void persistCurrentTrack() {
        // Held across togglePath and setQueue, so a queue snapshot can't replace playQueue between
        // the check and its use.
        synchronized (this.lock) {
            QueueState state = this.playQueue;
            if (state == null) {
                return;
            }
            if (state.index < 0 || state.index >= state.items.size()) {
                return;
            }

            // Built per call with a fresh DiskScanner from cacheProvider; togglePath gets the
            // mediaId of the entry at the queue index.
            LikeToggler opener = new LikeToggler(this.trackRepository,
                    this.playerStateRepository, this.cacheProvider.get(),
                    this.serviceController);
            opener.togglePath(this.playQueue.items.get(this.playQueue.index).mediaId);
            // Re-posting the same queue rebuilds every DisplayItem, so each known flag is re-read
            // from trackRepository after togglePath.
            this.setQueue(this.playQueue);
        }
    }

    public final void cycleRepeatMode() {
        PlayerServiceController controller = this.serviceController;
        PlayerService.LocalBinder binder = controller.connector.binder;
        if (binder != null) {
            PlaybackController playbackController = binder.service.playbackController;
            PlaybackState playbackState = playbackController.playerStateStore;
            // Both the repeat mode and the mode are taken from the stored player state, not from
            // the player.
            int ordinal = playbackState.loadState().repeatMode.ordinal();
            int mode = playbackState.loadState().mode;
            RepeatMode repeatMode;
            // Steps to the next RepeatMode, wrapping from the last back to the first; in mode 2 or
            // 4 it keeps stepping until it lands on OFF or ONE.
            do {
                repeatMode = RepeatMode.values()[(++ordinal) % RepeatMode.values().length];
            } while ((mode == 2 || mode == 4) && repeatMode != RepeatMode.OFF &&
                    repeatMode != RepeatMode.ONE);

            // Only ONE uses the player's own repeat; every other mode turns it off and, below,
            // re-prepares the current media and refreshes the queue.
            playbackController.player.setRepeatMode(repeatMode != RepeatMode.ONE ? Player.REPEAT_MODE_OFF : Player.REPEAT_MODE_ONE);
            PlayerStateEntity entity = playbackState.loadState();
            entity.repeatMode = repeatMode;
            playbackState.persistState(entity);
            if (repeatMode != RepeatMode.ONE) {
                playbackController.prepareSource(playbackController.getCurrentMediaId(), false);
                playbackController.refreshQueue();
            }
        }
        // Posted even without a binder, so the screen shows the controller's mode either way.
        this.repeatModeLiveData.postValue(controller.getRepeatMode());
    }

    public final void enqueueDownload() {
        final OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(DownloadWorker.class);
        final HashMap map = new HashMap<>();
        // The current file goes in under a single input key for DownloadWorker.
        map.put(StringDecoder.decode(-97057670900398L, StringTable.entries),
                this.playerStateRepository.getCurrentFile());
        final Data data = new Data(map);
        // Serializes the data and throws IllegalStateException if it exceeds WorkManager's input
        // size limit; the bytes themselves are discarded.
        Data.toByteArrayInternal(data);
        builder.setInputData(data);

        final OneTimeWorkRequest request = builder.build();
        WorkManager workQueue = WorkManager.getInstance(this.getApplication());
        // Enqueuing a plain list adds a new request on every call, since no unique work name is
        // used.
        workQueue.enqueue(Collections.singletonList(request));
    }

    public final void togglePlayPause() {
        PlayerServiceController controller = this.serviceController;
        PlayerService.LocalBinder binder = controller.connector.binder;
        if (binder != null) {
            // Pausing acts on the player directly, while resuming goes through the controller's
            // resumePlayback.
            if (binder.service.playbackController.player.isPlaying()) {
                binder.service.playbackController.player.pause();
            } else {
                binder.service.playbackController.resumePlayback();
            }
        }
    }

    public final void seekToQueueIndex(final int n) {
        final Object lock = this.lock;
        synchronized (lock) {
            // Skips without a queue and when n is already the current index.
            if (this.playQueue != null && this.playQueue.index != n) {
                LOG.info(StringDecoder.decode(-96954591685294L, StringTable.entries), this.playQueue.index, n);
                PlaybackController controller = this.playerController;
                // n must be at least 0 and below the item count, and the controller must be
                // initialized.
                if (controller.initialized && controller.player.getMediaItemCount() > n && n >= 0) {
                    controller.player.seekTo(n, 0L);
                    // Example: at index 2 with 8 items, n 5 seeks to the start of item 5 and
                    // starts playback.
                    controller.player.setPlayWhenReady(true);
                }
            }
        }
    }

    public final void updateStorageSelection(final int n) {
        final PlayerServiceController controller = this.serviceController;
        final PlayerService.LocalBinder binder = controller.connector.binder;
        if (binder != null) {
            // Saves the current position before any profile switch, and also when the index
            // doesn't change.
            binder.service.playbackController.savePosition();
        }
        final PlayerSettings preferences = this.preferences;
        // Switches only to a different index that has a profile row.
        if (preferences.getStorageIndex() != n && this.mediaLibrary.database.getProfileDao().hasEntry(n)) {
            this.trackRepository.profileId = n;
            this.settingsStore.profileId = n;
            this.playerStateRepository.profileId = n;
            preferences.setStorageIndex(n);
            // Profile list, restored state and repeat mode are all refreshed after the three
            // stores and the stored index point at n.
            this.updateQueueList();
            controller.restoreState();
            this.repeatModeLiveData.postValue(controller.getRepeatMode());
        }
    }

    public final void updateQueueList() {
        // getAll is mapped through ProfileItemMapper and then reversed, so the last row returned
        // comes first.
        List<ProfileItem> profiles = (List<ProfileItem>) this.mediaLibrary.database.getProfileDao().getAll().stream()
                .map(new ProfileItemMapper(this)).collect(Collectors.toList());
        Collections.reverse(profiles);
        // setValue, unlike postValue, must run on the main thread, so this method and
        // updateStorageSelection need that thread.
        this.queueLiveData.setValue(profiles);
    }

    public final void setQueue(final QueueState playQueue) {
        synchronized (this.lock) {
            this.playQueue = playQueue;
            final ArrayList list = new ArrayList();
            for (final QueueEntry entry : playQueue.items) {
                list.add(this.toDisplayItem(entry));
            }
            // Example: index -1 clears current but leaves position at its earlier value.
            if (playQueue.index < 0) {
                this.playlistState.current = null;
            } else {
                // An index past the end also clears current, yet position still takes that index.
                if (playQueue.items.size() > playQueue.index) {
                    this.playlistState.current = this.toDisplayItem(playQueue.items.get(playQueue.index));
                } else {
                    this.playlistState.current = null;
                }
                this.playlistState.position = playQueue.index;
            }
            // history gets the same new list that the posted Selection holds.
            this.playlistState.history = (List<DisplayItem>) list;
            final MutableLiveData<Selection> playlistLiveData = this.playlistLiveData;
            final DisplayItem current = this.playlistState.current;
            final int position = this.playlistState.position;
            final Selection selection = new Selection(0);
            selection.current = current;
            selection.history = (List<DisplayItem>) list;
            selection.position = position;

            // postValue works from any thread; if several posts land before the main thread runs,
            // only the last is delivered.
            playlistLiveData.postValue(selection);
        }
    }

    public final DisplayItem toDisplayItem(final QueueEntry entry) {
        final String id = entry.id;
        // entry.number is narrowed to int for the display position.
        final int position = (int) entry.number;
        DisplayItem.Bounds bounds = null;
        String title = entry.title;
        String artist;
        // A null or empty title is replaced by a string resource, and the artist is then dropped
        // as well.
        if (title != null && !title.isEmpty()) {
            artist = entry.artist;
        } else {
            title = this.getApplication().getString(2132017349);
            artist = null;
        }
        final long start = entry.start;
        // Bounds are set only when start and end are both non-zero, cast to int: start 0 with end
        // 90000 gives no bounds.
        if (start != 0L) {
            final long end = entry.end;
            if (end != 0L) {
                bounds = new DisplayItem.Bounds();
                bounds.start = (int) start;
                bounds.end = (int) end;
            }
        }
        // known is true when trackRepository has a track for this mediaId.
        final boolean known = this.trackRepository.findTrack(entry.mediaId) != null;
        return new DisplayItem(id, title, entry.album, entry.genre, artist, position,
                entry.cover, entry.thumbnail, entry.mediaId, bounds, known);
    }

}
